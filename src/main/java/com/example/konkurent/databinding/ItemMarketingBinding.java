/*
 * Binds the item_marketing layout, a CardView root with four TextViews and a FrameLayout, to typed
 * fields. inflate builds the layout and calls bind, which checks each child in a fixed order and
 * throws on the first one missing. One field, cardAction, is the root itself rather than a child,
 * so it is never looked up.
 */
package com.example.konkurent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.konkurent.R;

public final class ItemMarketingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView actionCount;

  @NonNull
  public final TextView actionName;

  @NonNull
  public final TextView actionParam;

  @NonNull
  public final TextView actionText;

  /**
   * Refers to the same object as rootView, because bind assigns the root to it.
   */
  @NonNull
  public final CardView cardAction;

  @NonNull
  public final FrameLayout frameBack;

  private ItemMarketingBinding(@NonNull CardView rootView, @NonNull TextView actionCount,
      @NonNull TextView actionName, @NonNull TextView actionParam, @NonNull TextView actionText,
      @NonNull CardView cardAction, @NonNull FrameLayout frameBack) {
    this.rootView = rootView;
    this.actionCount = actionCount;
    this.actionName = actionName;
    this.actionParam = actionParam;
    this.actionText = actionText;
    this.cardAction = cardAction;
    this.frameBack = frameBack;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false; the parent only supplies layout params,
   * and attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ItemMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_marketing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, the error path can name the view that
    // was missing.
    missingId: {
      id = R.id.actionCount;
      TextView actionCount = ViewBindings.findChildViewById(rootView, id);
      if (actionCount == null) {
        break missingId;
      }

      id = R.id.actionName;
      TextView actionName = ViewBindings.findChildViewById(rootView, id);
      if (actionName == null) {
        break missingId;
      }

      id = R.id.actionParam;
      TextView actionParam = ViewBindings.findChildViewById(rootView, id);
      if (actionParam == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // No lookup is done here, and id is left at R.id.actionText; that value is never reported
      // because nothing breaks before id is set for frameBack. A root that is not a CardView
      // throws ClassCastException here, before frameBack is checked.
      CardView cardAction = (CardView) rootView;

      id = R.id.frameBack;
      // Searched among the root's children like the TextViews; a null result sends control to the
      // error path with id set to R.id.frameBack.
      FrameLayout frameBack = ViewBindings.findChildViewById(rootView, id);
      if (frameBack == null) {
        break missingId;
      }

      // rootView and cardAction are passed as the same object.
      return new ItemMarketingBinding((CardView) rootView, actionCount, actionName, actionParam,
          actionText, cardAction, frameBack);
    }
    // For example, if actionParam is missing, actionCount and actionName were found, id holds
    // R.id.actionParam, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
