/*
 * Binds the item_revrecord layout, a LinearLayout root holding a Material text field and its input
 * box, to typed fields. inflate builds the layout and calls bind, which finds both views by ID and
 * throws on the first one missing.
 */
package com.example.konkurent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.konkurent.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ItemRevrecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editTextKilk;

  @NonNull
  public final TextInputLayout textInputLayoutKilk;

  private ItemRevrecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editTextKilk, @NonNull TextInputLayout textInputLayoutKilk) {
    this.rootView = rootView;
    this.editTextKilk = editTextKilk;
    this.textInputLayoutKilk = textInputLayoutKilk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRevrecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false; the parent only supplies layout params,
   * and attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ItemRevrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_revrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRevrecordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that failed.
    missingId: {
      id = R.id.editTextKilk;
      // Both lookups start from the root's children, so the edit text is found by its own ID
      // whether it sits directly under the root or inside textInputLayoutKilk.
      TextInputEditText editTextKilk = ViewBindings.findChildViewById(rootView, id);
      if (editTextKilk == null) {
        break missingId;
      }

      id = R.id.textInputLayoutKilk;
      TextInputLayout textInputLayoutKilk = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutKilk == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemRevrecordBinding((LinearLayout) rootView, editTextKilk, textInputLayoutKilk);
    }
    // For example, if editTextKilk is found but textInputLayoutKilk is not, id holds
    // R.id.textInputLayoutKilk and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
