/*
 * Holds typed references to the views of the registration layout. Both inflate forms build the
 * view tree and hand it to bind. bind looks up each required child by id in a fixed order, and the
 * first absent one ends the lookup with a NullPointerException naming that id's resource name. A
 * binding is therefore only built when every field is non-null, and getRoot returns the root for
 * the fragment to display.
 */
package com.example.konkurent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.konkurent.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binds fragment_registration, whose root is a ScrollView. All seven views are required.
 */
public final class FragmentRegistrationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final TextInputEditText editTextName;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final TextInputEditText phoneField;

  @NonNull
  public final TextView txtUrl;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * view.
   */
  private FragmentRegistrationBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
      @NonNull Button btnRegister, @NonNull TextInputEditText editTextName,
      @NonNull TextInputEditText editTextPassword, @NonNull TextInputEditText emailField,
      @NonNull TextInputEditText phoneField, @NonNull TextView txtUrl) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRegister = btnRegister;
    this.editTextName = editTextName;
    this.editTextPassword = editTextPassword;
    this.emailField = emailField;
    this.phoneField = phoneField;
    this.txtUrl = txtUrl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the parent only supplies layout params.
    // Attaching happens on the next lines and only when asked; attachToParent set to true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump past the constructor to the error code, with
    // id still holding the id being searched. For example, if btnRegister is absent, id equals
    // R.id.btnRegister when the block is left.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.editTextName;
      TextInputEditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.emailField;
      TextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.phoneField;
      TextInputEditText phoneField = ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      id = R.id.txtUrl;
      TextView txtUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtUrl == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentRegistrationBinding((ScrollView) rootView, btnCancel, btnRegister,
          editTextName, editTextPassword, emailField, phoneField, txtUrl);
    }
    // getResourceName gives the full package:type/name form of the id, which ends up in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
