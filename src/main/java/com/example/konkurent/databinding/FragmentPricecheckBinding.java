/*
 * Binds the price-check layout: a CoordinatorLayout root with a start button, a result list, a
 * scan label, two FrameLayouts and an AutoFitSurfaceView. inflate creates the tree and passes it
 * to bind. bind resolves the six children in a fixed order and returns a binding only when every
 * one is present. Otherwise it throws with the full name of the first missing ID, so callers never
 * receive a partly filled binding.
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

public final class FragmentPricecheckBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnStartPC;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView scanTextPC;

  @NonNull
  public final FrameLayout sheetPC;

  /**
   * Declared with the app's AutoFitSurfaceView class, so the lookup below casts to that class, and
   * a view of another class with this ID fails with ClassCastException.
   */
  @NonNull
  public final AutoFitSurfaceView texture;

  @NonNull
  public final FrameLayout tsdPreview;

  private FragmentPricecheckBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnStartPC, @NonNull RecyclerView recyclerView,
      @NonNull TextView scanTextPC, @NonNull FrameLayout sheetPC,
      @NonNull AutoFitSurfaceView texture, @NonNull FrameLayout tsdPreview) {
    this.rootView = rootView;
    this.btnStartPC = btnStartPC;
    this.recyclerView = recyclerView;
    this.scanTextPC = scanTextPC;
    this.sheetPC = sheetPC;
    this.texture = texture;
    this.tsdPreview = tsdPreview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPricecheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPricecheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters for the root but the inflater does not attach it.
    // Attaching waits for the flag below, and a null parent with that flag set throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_pricecheck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPricecheckBinding bind(@NonNull View rootView) {
    int id;
    // id records each ID before its lookup so the error path can report it. If btnStartPC and
    // recyclerView exist but scanTextPC does not, the break leaves id equal to R.id.scanTextPC,
    // and sheetPC, texture and tsdPreview are never searched.
    missingId: {
      id = R.id.btnStartPC;
      Button btnStartPC = ViewBindings.findChildViewById(rootView, id);
      if (btnStartPC == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scanTextPC;
      TextView scanTextPC = ViewBindings.findChildViewById(rootView, id);
      if (scanTextPC == null) {
        break missingId;
      }

      id = R.id.sheetPC;
      FrameLayout sheetPC = ViewBindings.findChildViewById(rootView, id);
      if (sheetPC == null) {
        break missingId;
      }

      id = R.id.texture;
      AutoFitSurfaceView texture = ViewBindings.findChildViewById(rootView, id);
      if (texture == null) {
        break missingId;
      }

      id = R.id.tsdPreview;
      FrameLayout tsdPreview = ViewBindings.findChildViewById(rootView, id);
      if (tsdPreview == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. A root that is not a CoordinatorLayout fails
      // at this cast.
      return new FragmentPricecheckBinding((CoordinatorLayout) rootView, btnStartPC, recyclerView,
          scanTextPC, sheetPC, texture, tsdPreview);
    }
    // The failed ID is turned into a full name, of the form package:id/scanTextPC, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
