/*
 * Binds the item_nomen layout, a ConstraintLayout root holding a Barrier, an ImageView, two
 * TextViews, a Space and a plain View, to typed fields. inflate builds the layout and calls bind,
 * which looks the six children up in a fixed order and throws on the first one missing. Because
 * the constructor runs only after all lookups succeed, every public field is non-null.
 */
package com.example.konkurent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.konkurent.R;

public final class ItemNomenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView btnPlus;

  @NonNull
  public final TextView nomenInfo;

  @NonNull
  public final TextView nomenName;

  @NonNull
  public final Space space;

  /**
   * Typed as View, so bind accepts any kind of view carrying this ID.
   */
  @NonNull
  public final View view1;

  private ItemNomenBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView btnPlus, @NonNull TextView nomenInfo, @NonNull TextView nomenName,
      @NonNull Space space, @NonNull View view1) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnPlus = btnPlus;
    this.nomenInfo = nomenInfo;
    this.nomenName = nomenName;
    this.space = space;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNomenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false; the parent only supplies layout params,
   * and attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ItemNomenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_nomen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNomenBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block; id is set before each lookup so that the error
    // path reports the ID that failed.
    missingId: {
      id = R.id.barrier;
      // The Barrier and Space are also required, so a layout missing one of them fails here even
      // though callers may never use them.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      ImageView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.nomenInfo;
      TextView nomenInfo = ViewBindings.findChildViewById(rootView, id);
      if (nomenInfo == null) {
        break missingId;
      }

      id = R.id.nomenName;
      TextView nomenName = ViewBindings.findChildViewById(rootView, id);
      if (nomenName == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemNomenBinding((ConstraintLayout) rootView, barrier, btnPlus, nomenInfo,
          nomenName, space, view1);
    }
    // The lookup order decides what is reported: if both nomenName and view1 are missing, the
    // break happens at nomenName, so only its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
