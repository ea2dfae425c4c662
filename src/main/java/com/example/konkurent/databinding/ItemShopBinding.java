/*
 * Binds the item_shop layout, a ConstraintLayout root with a CardView, an ImageView, nine
 * TextViews and a Space, to typed fields. inflate builds the layout and passes its root to bind.
 * bind checks the twelve children one by one in a fixed order and throws on the first missing ID,
 * so a returned instance holds no null field. Callers fill the text fields through these
 * references instead of looking views up again.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.konkurent.R;

public final class ItemShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardShop;

  @NonNull
  public final TextView docMiddle;

  @NonNull
  public final TextView docOut;

  @NonNull
  public final TextView docRest;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView lastUpd;

  @NonNull
  public final TextView middle;

  @NonNull
  public final TextView relase;

  @NonNull
  public final TextView rest;

  @NonNull
  public final TextView shopAdr;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final Space space;

  /**
   * Private so that bind, which calls it only after all twelve lookups succeed, is the only way to
   * build an instance.
   */
  private ItemShopBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardShop,
      @NonNull TextView docMiddle, @NonNull TextView docOut, @NonNull TextView docRest,
      @NonNull ImageView imgStatus, @NonNull TextView lastUpd, @NonNull TextView middle,
      @NonNull TextView relase, @NonNull TextView rest, @NonNull TextView shopAdr,
      @NonNull TextView shopName, @NonNull Space space) {
    this.rootView = rootView;
    this.cardShop = cardShop;
    this.docMiddle = docMiddle;
    this.docOut = docOut;
    this.docRest = docRest;
    this.imgStatus = imgStatus;
    this.lastUpd = lastUpd;
    this.middle = middle;
    this.relase = relase;
    this.rest = rest;
    this.shopAdr = shopAdr;
    this.shopName = shopName;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false; the parent only supplies layout params,
   * and attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, looks the view up among the root's children and breaks on null, so after
    // a break id holds the ID that failed.
    missingId: {
      id = R.id.cardShop;
      // A CardView with this ID must be a child of the root; the root itself is never matched by
      // these lookups.
      CardView cardShop = ViewBindings.findChildViewById(rootView, id);
      if (cardShop == null) {
        break missingId;
      }

      id = R.id.docMiddle;
      TextView docMiddle = ViewBindings.findChildViewById(rootView, id);
      if (docMiddle == null) {
        break missingId;
      }

      id = R.id.docOut;
      TextView docOut = ViewBindings.findChildViewById(rootView, id);
      if (docOut == null) {
        break missingId;
      }

      id = R.id.docRest;
      TextView docRest = ViewBindings.findChildViewById(rootView, id);
      if (docRest == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.lastUpd;
      TextView lastUpd = ViewBindings.findChildViewById(rootView, id);
      if (lastUpd == null) {
        break missingId;
      }

      // Lookups continue in this order (middle, relase, rest); when several are missing, only the
      // first in this order is reported.
      id = R.id.middle;
      TextView middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.relase;
      TextView relase = ViewBindings.findChildViewById(rootView, id);
      if (relase == null) {
        break missingId;
      }

      id = R.id.rest;
      TextView rest = ViewBindings.findChildViewById(rootView, id);
      if (rest == null) {
        break missingId;
      }

      id = R.id.shopAdr;
      TextView shopAdr = ViewBindings.findChildViewById(rootView, id);
      if (shopAdr == null) {
        break missingId;
      }

      id = R.id.shopName;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      // The Space is required too, so a layout without it fails here even though it holds no
      // content.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemShopBinding((ConstraintLayout) rootView, cardShop, docMiddle, docOut, docRest,
          imgStatus, lastUpd, middle, relase, rest, shopAdr, shopName, space);
    }
    // For example, if docOut and lastUpd are both absent, the break happens at docOut, so id holds
    // R.id.docOut, the message ends with that resource name, and lastUpd is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
