/*
 * Binds the item_revrec layout, a LinearLayout root with three TextViews, to typed fields. inflate
 * builds the layout and passes its root to bind, which resolves each child in a fixed order and
 * throws on the first missing ID.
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

public final class ItemRevrecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recordCode;

  @NonNull
  public final TextView recordCount;

  @NonNull
  public final TextView recordName;

  private ItemRevrecBinding(@NonNull LinearLayout rootView, @NonNull TextView recordCode,
      @NonNull TextView recordCount, @NonNull TextView recordName) {
    this.rootView = rootView;
    this.recordCode = recordCode;
    this.recordCount = recordCount;
    this.recordName = recordName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRevrecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the parent only supplies layout params; passing
   * attachToParent true requires a non-null parent for addView.
   */
  @NonNull
  public static ItemRevrecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_revrec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRevrecBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the view that was not found.
    missingId: {
      // The order of these lookups (code, count, name) decides which missing ID is reported when
      // several are absent.
      id = R.id.recordCode;
      TextView recordCode = ViewBindings.findChildViewById(rootView, id);
      if (recordCode == null) {
        break missingId;
      }

      id = R.id.recordCount;
      TextView recordCount = ViewBindings.findChildViewById(rootView, id);
      if (recordCount == null) {
        break missingId;
      }

      id = R.id.recordName;
      TextView recordName = ViewBindings.findChildViewById(rootView, id);
      if (recordName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemRevrecBinding((LinearLayout) rootView, recordCode, recordCount, recordName);
    }
    // For example, if recordCode is found but recordCount is not, id holds R.id.recordCount, the
    // message ends with that resource name, and recordName is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
