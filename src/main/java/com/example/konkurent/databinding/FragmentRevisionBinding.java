/*
 * Holds typed references to the views of the revision layout: a start button, a list, a scan
 * label, a sheet, a camera surface and a preview frame. Both inflate forms end in bind, which
 * finds each child by id in a fixed order and throws on the first one missing, so every field of a
 * built binding is non-null. The custom AutoFitSurfaceView is found the same way as the stock
 * widgets.
 */
package com.example.konkurent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.konkurent.R;
import com.example.konkurent.ui.camera.AutoFitSurfaceView;

/**
 * Binds fragment_revision, whose root is a CoordinatorLayout. All six views are required.
 */
public final class FragmentRevisionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView scanText;

  @NonNull
  public final FrameLayout sheet;

  @NonNull
  public final AutoFitSurfaceView texture;

  @NonNull
  public final FrameLayout tsdPreview;

  /**
   * The constructor is reached only from bind, after all six lookups have succeeded.
   */
  private FragmentRevisionBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnStart,
      @NonNull RecyclerView recyclerView, @NonNull TextView scanText, @NonNull FrameLayout sheet,
      @NonNull AutoFitSurfaceView texture, @NonNull FrameLayout tsdPreview) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.recyclerView = recyclerView;
    this.scanText = scanText;
    this.sheet = sheet;
    this.texture = texture;
    this.tsdPreview = tsdPreview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRevisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRevisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always passed as false, and the view is added to the parent below only when
    // attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_revision, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRevisionBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the constructor call, and id keeps the id that failed. If
    // sheet is absent, for example, id equals R.id.sheet at the throw.
    missingId: {
      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scanText;
      TextView scanText = ViewBindings.findChildViewById(rootView, id);
      if (scanText == null) {
        break missingId;
      }

      id = R.id.sheet;
      FrameLayout sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }

      id = R.id.texture;
      // The texture id must point at an AutoFitSurfaceView in the layout; the generic lookup
      // returns it already typed as that class.
      AutoFitSurfaceView texture = ViewBindings.findChildViewById(rootView, id);
      if (texture == null) {
        break missingId;
      }

      id = R.id.tsdPreview;
      FrameLayout tsdPreview = ViewBindings.findChildViewById(rootView, id);
      if (tsdPreview == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, otherwise the cast throws ClassCastException.
      return new FragmentRevisionBinding((CoordinatorLayout) rootView, btnStart, recyclerView,
          scanText, sheet, texture, tsdPreview);
    }
    // The resource name of the failed id, in package:type/name form, is placed into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
