/*
 * Gives typed access to the views of the fragment_docrec_dialog layout: a ConstraintLayout root
 * with two TextInputEditText fields and two TextInputLayout containers. Both inflate overloads end
 * in bind(), which finds each view by ID below the root. The private constructor runs only after
 * all four are found. A missing view stops binding with a NullPointerException that names its ID,
 * so a caller gets either a complete binding or an exception.
 */
package com.example.konkurent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.konkurent.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentDocrecDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editTextKilk;

  @NonNull
  public final TextInputEditText editTextPrice;

  @NonNull
  public final TextInputLayout textInputLayoutKilk;

  @NonNull
  public final TextInputLayout textInputLayoutPrice;

  private FragmentDocrecDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editTextKilk, @NonNull TextInputEditText editTextPrice,
      @NonNull TextInputLayout textInputLayoutKilk,
      @NonNull TextInputLayout textInputLayoutPrice) {
    this.rootView = rootView;
    this.editTextKilk = editTextKilk;
    this.editTextPrice = editTextPrice;
    this.textInputLayoutKilk = textInputLayoutKilk;
    this.textInputLayoutPrice = textInputLayoutPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocrecDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a container. Use the
    // three-argument form when the root will be placed in a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocrecDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters. Attaching is
    // done by hand below, and passing attachToParent true with a null parent fails at addView
    // before bind() runs.
    View root = inflater.inflate(R.layout.fragment_docrec_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocrecDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, so when several views are absent the
      // first in that order is reported. For example, with both editTextPrice and
      // textInputLayoutKilk missing, id still holds R.id.editTextPrice when the break happens.
      id = R.id.editTextKilk;
      TextInputEditText editTextKilk = ViewBindings.findChildViewById(rootView, id);
      if (editTextKilk == null) {
        break missingId;
      }

      id = R.id.editTextPrice;
      TextInputEditText editTextPrice = ViewBindings.findChildViewById(rootView, id);
      if (editTextPrice == null) {
        break missingId;
      }

      id = R.id.textInputLayoutKilk;
      TextInputLayout textInputLayoutKilk = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutKilk == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPrice;
      TextInputLayout textInputLayoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, and it is
      // reached only after all four lookups succeeded.
      return new FragmentDocrecDialogBinding((ConstraintLayout) rootView, editTextKilk,
          editTextPrice, textInputLayoutKilk, textInputLayoutPrice);
    }
    // getResourceName yields the package:type/entry form, so the message ends in something like
    // :id/editTextPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
