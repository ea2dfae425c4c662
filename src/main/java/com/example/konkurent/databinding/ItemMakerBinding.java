/*
 * Binds the item_maker layout, whose LinearLayout root holds a TextView and a plain View, to typed
 * fields. inflate builds the layout and hands its root to bind, which throws if either child ID is
 * absent.
 */
package com.example.konkurent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.konkurent.R;

public final class ItemMakerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView makerName;

  @NonNull
  public final View view1;

  private ItemMakerBinding(@NonNull LinearLayout rootView, @NonNull TextView makerName,
      @NonNull View view1) {
    this.rootView = rootView;
    this.makerName = makerName;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the parent only supplies layout params; passing
   * attachToParent true requires a non-null parent for addView.
   */
  @NonNull
  public static ItemMakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_maker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break out of this block it names the view that was
    // missing.
    missingId: {
      id = R.id.makerName;
      TextView makerName = ViewBindings.findChildViewById(rootView, id);
      if (makerName == null) {
        break missingId;
      }

      // The lookup is typed as View, so any kind of view carrying this ID is accepted.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemMakerBinding((LinearLayout) rootView, makerName, view1);
    }
    // For example, if makerName is found but view1 is not, id holds R.id.view1 and the message
    // ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
