/*
 * Holds typed references to the views of the item_document layout, so callers avoid repeated
 * lookups. An instance comes from inflate, which builds the layout and passes its root to bind, or
 * from bind used directly on an existing root. bind resolves every required child before building
 * the object and fails on the first one missing, so a returned instance never holds a null field.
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

public final class ItemDocumentBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot; its type follows from the cast bind applies to
   * the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final TextView docDate;

  @NonNull
  public final TextView docInfo;

  @NonNull
  public final TextView docNum;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final Space space;

  /**
   * Private so that bind is the only caller, and bind calls it only after every lookup has
   * succeeded.
   */
  private ItemDocumentBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView btnEdit, @NonNull TextView docDate, @NonNull TextView docInfo,
      @NonNull TextView docNum, @NonNull ImageView imgType, @NonNull Space space) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnEdit = btnEdit;
    this.docDate = docDate;
    this.docInfo = docInfo;
    this.docNum = docNum;
    this.imgType = imgType;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching is
    // done separately below, which means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error path; id is set before each
    // lookup so that, after a break, it still names the view that was not found.
    missingId: {
      id = R.id.barrier;
      // The search covers rootView's children, not rootView itself; null means the layout has no
      // view with this ID.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.docDate;
      TextView docDate = ViewBindings.findChildViewById(rootView, id);
      if (docDate == null) {
        break missingId;
      }

      id = R.id.docInfo;
      TextView docInfo = ViewBindings.findChildViewById(rootView, id);
      if (docInfo == null) {
        break missingId;
      }

      id = R.id.docNum;
      TextView docNum = ViewBindings.findChildViewById(rootView, id);
      if (docNum == null) {
        break missingId;
      }

      id = R.id.imgType;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // If the bound root is not a ConstraintLayout, this cast throws ClassCastException.
      return new ItemDocumentBinding((ConstraintLayout) rootView, barrier, btnEdit, docDate,
          docInfo, docNum, imgType, space);
    }
    // Reached only by a break; for example, if docDate is absent while barrier and btnEdit were
    // found, id still holds R.id.docDate and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
