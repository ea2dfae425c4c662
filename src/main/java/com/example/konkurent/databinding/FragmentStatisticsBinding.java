/*
 * Holds typed references to the statistics layout: two custom chart views, five cards, five
 * buttons and seven text views. Both inflate forms pass the view tree to bind, which resolves the
 * ids one by one in a fixed order. The first missing id ends the process with a
 * NullPointerException carrying its resource name, so a returned binding has all nineteen fields
 * non-null. getRoot hands back the ScrollView for the fragment to show.
 */
package com.example.konkurent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.konkurent.R;
import com.example.konkurent.ui.statistics.BarChartView;
import com.example.konkurent.ui.statistics.GraphSimpleView;

/**
 * Binds fragment_statistics, whose root is a ScrollView. All nineteen views are required.
 */
public final class FragmentStatisticsBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BarChartView barChart;

  @NonNull
  public final Button buttonCount;

  @NonNull
  public final Button buttonMiddle;

  @NonNull
  public final Button buttonPre;

  @NonNull
  public final Button buttonRest;

  @NonNull
  public final CardView cardGraph;

  @NonNull
  public final CardView cardGraph2;

  @NonNull
  public final CardView cardGraph3;

  @NonNull
  public final CardView cardGraph4;

  @NonNull
  public final CardView cardGraph5;

  @NonNull
  public final TextView checkCount;

  @NonNull
  public final Button datePickerButton;

  @NonNull
  public final GraphSimpleView graphSimpleView;

  @NonNull
  public final TextView middleCheck;

  @NonNull
  public final TextView sumIn;

  @NonNull
  public final TextView sumMarkup;

  @NonNull
  public final TextView sumOut;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtMiddle;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded;
   * the arguments follow the same order as the lookups.
   */
  private FragmentStatisticsBinding(@NonNull ScrollView rootView, @NonNull BarChartView barChart,
      @NonNull Button buttonCount, @NonNull Button buttonMiddle, @NonNull Button buttonPre,
      @NonNull Button buttonRest, @NonNull CardView cardGraph, @NonNull CardView cardGraph2,
      @NonNull CardView cardGraph3, @NonNull CardView cardGraph4, @NonNull CardView cardGraph5,
      @NonNull TextView checkCount, @NonNull Button datePickerButton,
      @NonNull GraphSimpleView graphSimpleView, @NonNull TextView middleCheck,
      @NonNull TextView sumIn, @NonNull TextView sumMarkup, @NonNull TextView sumOut,
      @NonNull TextView txtCount, @NonNull TextView txtMiddle) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.buttonCount = buttonCount;
    this.buttonMiddle = buttonMiddle;
    this.buttonPre = buttonPre;
    this.buttonRest = buttonRest;
    this.cardGraph = cardGraph;
    this.cardGraph2 = cardGraph2;
    this.cardGraph3 = cardGraph3;
    this.cardGraph4 = cardGraph4;
    this.cardGraph5 = cardGraph5;
    this.checkCount = checkCount;
    this.datePickerButton = datePickerButton;
    this.graphSimpleView = graphSimpleView;
    this.middleCheck = middleCheck;
    this.sumIn = sumIn;
    this.sumMarkup = sumMarkup;
    this.sumOut = sumOut;
    this.txtCount = txtCount;
    this.txtMiddle = txtMiddle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when a parent is given, so the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      // Attaching happens here, and only when requested; attachToParent set to true with a null
      // parent is not supported by this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block before the constructor runs, with id
    // still set to the id being searched. If cardGraph3 is absent, for example, the lookups for
    // barChart through cardGraph2 succeed and id equals R.id.cardGraph3 at the throw.
    missingId: {
      // The custom BarChartView is resolved by the same generic lookup as the stock widgets, so
      // its id must name a BarChartView in the layout.
      id = R.id.barChart;
      BarChartView barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.buttonCount;
      Button buttonCount = ViewBindings.findChildViewById(rootView, id);
      if (buttonCount == null) {
        break missingId;
      }

      id = R.id.buttonMiddle;
      Button buttonMiddle = ViewBindings.findChildViewById(rootView, id);
      if (buttonMiddle == null) {
        break missingId;
      }

      id = R.id.buttonPre;
      Button buttonPre = ViewBindings.findChildViewById(rootView, id);
      if (buttonPre == null) {
        break missingId;
      }

      id = R.id.buttonRest;
      Button buttonRest = ViewBindings.findChildViewById(rootView, id);
      if (buttonRest == null) {
        break missingId;
      }

      // The five cards are checked in numeric order, so a layout missing several of them reports
      // only the first.
      id = R.id.cardGraph;
      CardView cardGraph = ViewBindings.findChildViewById(rootView, id);
      if (cardGraph == null) {
        break missingId;
      }

      id = R.id.cardGraph2;
      CardView cardGraph2 = ViewBindings.findChildViewById(rootView, id);
      if (cardGraph2 == null) {
        break missingId;
      }

      id = R.id.cardGraph3;
      CardView cardGraph3 = ViewBindings.findChildViewById(rootView, id);
      if (cardGraph3 == null) {
        break missingId;
      }

      id = R.id.cardGraph4;
      CardView cardGraph4 = ViewBindings.findChildViewById(rootView, id);
      if (cardGraph4 == null) {
        break missingId;
      }

      id = R.id.cardGraph5;
      CardView cardGraph5 = ViewBindings.findChildViewById(rootView, id);
      if (cardGraph5 == null) {
        break missingId;
      }

      id = R.id.checkCount;
      TextView checkCount = ViewBindings.findChildViewById(rootView, id);
      if (checkCount == null) {
        break missingId;
      }

      id = R.id.datePickerButton;
      Button datePickerButton = ViewBindings.findChildViewById(rootView, id);
      if (datePickerButton == null) {
        break missingId;
      }

      // GraphSimpleView, like barChart, must be the declared type of the view with this id for the
      // typed lookup to return it.
      id = R.id.graphSimpleView;
      GraphSimpleView graphSimpleView = ViewBindings.findChildViewById(rootView, id);
      if (graphSimpleView == null) {
        break missingId;
      }

      id = R.id.middleCheck;
      TextView middleCheck = ViewBindings.findChildViewById(rootView, id);
      if (middleCheck == null) {
        break missingId;
      }

      id = R.id.sumIn;
      TextView sumIn = ViewBindings.findChildViewById(rootView, id);
      if (sumIn == null) {
        break missingId;
      }

      id = R.id.sumMarkup;
      TextView sumMarkup = ViewBindings.findChildViewById(rootView, id);
      if (sumMarkup == null) {
        break missingId;
      }

      id = R.id.sumOut;
      TextView sumOut = ViewBindings.findChildViewById(rootView, id);
      if (sumOut == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtMiddle;
      TextView txtMiddle = ViewBindings.findChildViewById(rootView, id);
      if (txtMiddle == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new FragmentStatisticsBinding((ScrollView) rootView, barChart, buttonCount,
          buttonMiddle, buttonPre, buttonRest, cardGraph, cardGraph2, cardGraph3, cardGraph4,
          cardGraph5, checkCount, datePickerButton, graphSimpleView, middleCheck, sumIn, sumMarkup,
          sumOut, txtCount, txtMiddle);
    }
    // getResourceName turns the int id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
