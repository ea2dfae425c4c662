/*
 * Binds the fragment_documents layout, whose ConstraintLayout root must contain a RecyclerView and
 * a TextView under fixed IDs. inflate() builds the view tree and passes it to bind(), which finds
 * both views below the root and returns a binding holding them. A missing view ends in a
 * NullPointerException naming its ID.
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

public final class FragmentDocumentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textDocuments;

  private FragmentDocumentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textDocuments) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textDocuments = textDocuments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only lends layout parameters during inflation; attaching happens on the
    // next lines if asked for.
    View root = inflater.inflate(R.layout.fragment_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // rootView itself is never matched, only its children's subtrees. If the root is not a
      // ViewGroup, every lookup returns null, so bind() throws naming recyclerView first.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textDocuments;
      TextView textDocuments = ViewBindings.findChildViewById(rootView, id);
      if (textDocuments == null) {
        break missingId;
      }

      return new FragmentDocumentsBinding((ConstraintLayout) rootView, recyclerView,
          textDocuments);
    }
    // With recyclerView present but textDocuments absent, id was last set to R.id.textDocuments,
    // so that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
