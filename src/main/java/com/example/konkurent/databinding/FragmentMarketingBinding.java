/*
 * Binds the marketing layout, a ConstraintLayout root with one list and one label. inflate builds
 * the tree and defers to bind. bind finds both children or throws, naming the first absent ID, so
 * a returned binding never holds null views.
 */
package com.example.konkurent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.konkurent.R;

public final class FragmentMarketingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewMarketing;

  @NonNull
  public final TextView textMarketing;

  private FragmentMarketingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewMarketing, @NonNull TextView textMarketing) {
    this.rootView = rootView;
    this.recyclerViewMarketing = recyclerViewMarketing;
    this.textMarketing = textMarketing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout parameters from the parent without attaching; a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.fragment_marketing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketingBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order, recyclerViewMarketing first, so when both views are absent only
    // recyclerViewMarketing is reported. findChildViewById does not match the root itself.
    missingId: {
      id = R.id.recyclerViewMarketing;
      RecyclerView recyclerViewMarketing = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMarketing == null) {
        break missingId;
      }

      id = R.id.textMarketing;
      TextView textMarketing = ViewBindings.findChildViewById(rootView, id);
      if (textMarketing == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only here, after both lookups; a root of another type
      // throws ClassCastException.
      return new FragmentMarketingBinding((ConstraintLayout) rootView, recyclerViewMarketing,
          textMarketing);
    }
    // getResourceName turns the stored ID into a full name, of the form package:id/textMarketing,
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
