/*
 * Binds the maker dialog layout: a ConstraintLayout root with a list, a progress bar and a waiting
 * label. inflate creates the tree and passes it to bind. bind finds the three children in order
 * and returns a binding only when all of them exist; otherwise it throws, naming the first one it
 * could not find.
 */
package com.example.konkurent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.konkurent.R;

public final class FragmentMakerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView makerRecycler;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textWait;

  private FragmentMakerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView makerRecycler, @NonNull ProgressBar progressBar,
      @NonNull TextView textWait) {
    this.rootView = rootView;
    this.makerRecycler = makerRecycler;
    this.progressBar = progressBar;
    this.textWait = textWait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters; the root is attached in the next step only on
    // request, and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_maker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakerDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the failed ID. If
    // makerRecycler exists but progressBar does not, the message names progressBar and textWait is
    // never searched.
    missingId: {
      id = R.id.makerRecycler;
      RecyclerView makerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (makerRecycler == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textWait;
      TextView textWait = ViewBindings.findChildViewById(rootView, id);
      if (textWait == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. A root that is not a ConstraintLayout fails
      // at this cast with ClassCastException.
      return new FragmentMakerDialogBinding((ConstraintLayout) rootView, makerRecycler, progressBar,
          textWait);
    }
    // The full resource name, of the form package:id/textWait, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
