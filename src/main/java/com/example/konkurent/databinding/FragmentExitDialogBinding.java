/*
 * Wraps the exit-dialog layout, whose root is a ConstraintLayout, and exposes only that root
 * because no child views are looked up. Both inflate overloads end in bind, and bind can also wrap
 * a view tree that already exists.
 */
package com.example.konkurent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.konkurent.R;

public final class FragmentExitDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentExitDialogBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here and the inflater never attaches the root, so
    // the value returned is always the new root. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExitDialogBinding bind(@NonNull View rootView) {
    // This null check is the only validation. A root that is not a ConstraintLayout fails at the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentExitDialogBinding((ConstraintLayout) rootView);
  }
}
