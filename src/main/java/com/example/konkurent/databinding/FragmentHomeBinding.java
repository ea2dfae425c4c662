/*
 * Holds typed references to six child views of the home layout under a ConstraintLayout root, so
 * callers look each view up once instead of on every use. inflate builds the view tree and passes
 * it to bind. bind resolves each child by ID and either returns a filled binding or throws, naming
 * the first view it could not find. Every reference is final, so a binding stays tied to the tree
 * it was built from, and a new inflation needs a new binding.
 */
package com.example.konkurent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.konkurent.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardMessage;

  @NonNull
  public final TextView msgCount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView serverType;

  @NonNull
  public final SwitchCompat switchType;

  @NonNull
  public final TextView textHome;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardMessage,
      @NonNull TextView msgCount, @NonNull RecyclerView recyclerView, @NonNull CardView serverType,
      @NonNull SwitchCompat switchType, @NonNull TextView textHome) {
    this.rootView = rootView;
    this.cardMessage = cardMessage;
    this.msgCount = msgCount;
    this.recyclerView = recyclerView;
    this.serverType = serverType;
    this.switchType = switchType;
    this.textHome = textHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root and nothing is attached yet, so the
    // attach step below is optional. Passing attachToParent as true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the ID that failed. Lookups run in field order, so if both msgCount and text_home are
    // absent, the message names msgCount and text_home is never searched.
    missingId: {
      id = R.id.cardMessage;
      CardView cardMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardMessage == null) {
        break missingId;
      }

      id = R.id.msgCount;
      TextView msgCount = ViewBindings.findChildViewById(rootView, id);
      if (msgCount == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.serverType;
      CardView serverType = ViewBindings.findChildViewById(rootView, id);
      if (serverType == null) {
        break missingId;
      }

      id = R.id.switchType;
      SwitchCompat switchType = ViewBindings.findChildViewById(rootView, id);
      if (switchType == null) {
        break missingId;
      }

      id = R.id.text_home;
      TextView textHome = ViewBindings.findChildViewById(rootView, id);
      if (textHome == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, cardMessage, msgCount,
          recyclerView, serverType, switchType, textHome);
    }
    // getResourceName returns the full resource name, of the form package:id/msgCount, so the
    // exception text says exactly which required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
