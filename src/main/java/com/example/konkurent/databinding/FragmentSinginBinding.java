/*
 * Holds typed references to the sign-in layout's three buttons and its two text fields. inflate
 * produces the view tree and passes it to bind, which resolves each id in a fixed order. A missing
 * view raises a NullPointerException carrying that id's resource name, so a returned binding never
 * has a null field.
 */
package com.example.konkurent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.konkurent.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binds fragment_singin, whose root is a ScrollView. All five views are required.
 */
public final class FragmentSinginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnForget;

  @NonNull
  public final Button btnRegistration;

  @NonNull
  public final Button btnSingin;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputEditText phoneField;

  /**
   * The constructor is private and is only called from bind once all five views are found.
   */
  private FragmentSinginBinding(@NonNull ScrollView rootView, @NonNull Button btnForget,
      @NonNull Button btnRegistration, @NonNull Button btnSingin,
      @NonNull TextInputEditText editTextPassword, @NonNull TextInputEditText phoneField) {
    this.rootView = rootView;
    this.btnForget = btnForget;
    this.btnRegistration = btnRegistration;
    this.btnSingin = btnSingin;
    this.editTextPassword = editTextPassword;
    this.phoneField = phoneField;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSinginBinding inflate(@NonNull LayoutInflater inflater) {
    // This form gives no parent, so the root's XML layout attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSinginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView below does that only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_singin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSinginBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of the labelled block, with id left at the id being searched. A
    // missing btnSingin, for example, leaves id equal to R.id.btnSingin.
    missingId: {
      id = R.id.btnForget;
      Button btnForget = ViewBindings.findChildViewById(rootView, id);
      if (btnForget == null) {
        break missingId;
      }

      id = R.id.btnRegistration;
      Button btnRegistration = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistration == null) {
        break missingId;
      }

      id = R.id.btnSingin;
      Button btnSingin = ViewBindings.findChildViewById(rootView, id);
      if (btnSingin == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.phoneField;
      TextInputEditText phoneField = ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      // The root view must be a ScrollView for this cast to succeed.
      return new FragmentSinginBinding((ScrollView) rootView, btnForget, btnRegistration, btnSingin,
          editTextPassword, phoneField);
    }
    // The id's full resource name makes the message point at the exact view absent from the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
