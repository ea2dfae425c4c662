/*
 * Binds the fragment_documentedit layout, whose CoordinatorLayout root must hold a button, a
 * RecyclerView, a text view, two FrameLayouts and an AutoFitSurfaceView. Either inflate overload
 * leads into bind(), which finds the six views by ID under the root and builds the binding only
 * when every one exists. The first absent ID, in the alphabetical order of the lookups, is
 * reported through a NullPointerException, so a partly filled binding is never returned.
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

public final class FragmentDocumenteditBinding implements ViewBinding {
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

  @NonNull
  public final AutoFitSurfaceView texture;

  @NonNull
  public final FrameLayout tsdPreview;

  private FragmentDocumenteditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnStartPC, @NonNull RecyclerView recyclerView, @NonNull TextView scanTextPC,
      @NonNull FrameLayout sheetPC, @NonNull AutoFitSurfaceView texture,
      @NonNull FrameLayout tsdPreview) {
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
  public static FragmentDocumenteditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumenteditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the root is added to parent
    // once, by the addView call below.
    View root = inflater.inflate(R.layout.fragment_documentedit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumenteditBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      id = R.id.btnStartPC;
      // findChildViewById is generic, so this assignment casts whatever view carries the ID. A
      // view of another class under R.id.btnStartPC throws ClassCastException here instead of
      // producing the missing-view message.
      Button btnStartPC = ViewBindings.findChildViewById(rootView, id);
      if (btnStartPC == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Only the children of rootView and their subtrees are searched, in child index order. If
      // two views share R.id.recyclerView, the one under the lowest-indexed child wins.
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
      // Succeeds only for an AutoFitSurfaceView or a subclass of it; any other view class under
      // R.id.texture fails with ClassCastException.
      AutoFitSurfaceView texture = ViewBindings.findChildViewById(rootView, id);
      if (texture == null) {
        break missingId;
      }

      id = R.id.tsdPreview;
      FrameLayout tsdPreview = ViewBindings.findChildViewById(rootView, id);
      if (tsdPreview == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout throws ClassCastException for any other root type, and it is
      // reached only once all six views were found.
      return new FragmentDocumenteditBinding((CoordinatorLayout) rootView, btnStartPC, recyclerView,
          scanTextPC, sheetPC, texture, tsdPreview);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null. For example, a
    // layout lacking both sheetPC and texture reports sheetPC, because that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
