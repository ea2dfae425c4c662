/*
 * Binds the action-editing form, a ScrollView holding 22 required child views: buttons, check
 * boxes, text inputs, a list, a progress bar and several labels. inflate builds the tree from the
 * layout and hands it to bind. bind looks up each child in a fixed order and builds the binding
 * only after all of them are found. If any lookup fails, bind throws with the name of the first
 * missing ID, so a binding object always carries 22 non-null references.
 */
package com.example.konkurent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.konkurent.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentInfoActionBinding implements ViewBinding {
  /**
   * getRoot returns this same ScrollView instance on every call, and so do the child fields; none
   * of them is looked up again after bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout addParam;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final CheckBox checkboxActive;

  /**
   * Typed as TextView, unlike checkboxActive and checkboxFix, so only TextView members are
   * reachable through this field and through checkboxBonuses without a further cast.
   */
  @NonNull
  public final TextView checkboxBirthday;

  @NonNull
  public final TextView checkboxBonuses;

  @NonNull
  public final CheckBox checkboxFix;

  @NonNull
  public final TextInputEditText dateBegin;

  @NonNull
  public final TextInputEditText dateEnd;

  @NonNull
  public final LinearLayout datePeriod;

  @NonNull
  public final TextInputEditText discountType;

  @NonNull
  public final TextInputEditText editActionName;

  @NonNull
  public final FrameLayout frameProfit;

  @NonNull
  public final RecyclerView makerRecycler;

  @NonNull
  public final TextView nomenActionCount;

  @NonNull
  public final TextInputEditText priority;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textAddParam;

  @NonNull
  public final TextView textDiscountPercent;

  @NonNull
  public final TextView timeCheckbox;

  @NonNull
  public final TextView timeFilter;

  @NonNull
  public final TextView txtError;

  private FragmentInfoActionBinding(@NonNull ScrollView rootView, @NonNull LinearLayout addParam,
      @NonNull Button btnCancel, @NonNull Button btnDone, @NonNull CheckBox checkboxActive,
      @NonNull TextView checkboxBirthday, @NonNull TextView checkboxBonuses,
      @NonNull CheckBox checkboxFix, @NonNull TextInputEditText dateBegin,
      @NonNull TextInputEditText dateEnd, @NonNull LinearLayout datePeriod,
      @NonNull TextInputEditText discountType, @NonNull TextInputEditText editActionName,
      @NonNull FrameLayout frameProfit, @NonNull RecyclerView makerRecycler,
      @NonNull TextView nomenActionCount, @NonNull TextInputEditText priority,
      @NonNull ProgressBar progressBar, @NonNull TextView textAddParam,
      @NonNull TextView textDiscountPercent, @NonNull TextView timeCheckbox,
      @NonNull TextView timeFilter, @NonNull TextView txtError) {
    this.rootView = rootView;
    this.addParam = addParam;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.checkboxActive = checkboxActive;
    this.checkboxBirthday = checkboxBirthday;
    this.checkboxBonuses = checkboxBonuses;
    this.checkboxFix = checkboxFix;
    this.dateBegin = dateBegin;
    this.dateEnd = dateEnd;
    this.datePeriod = datePeriod;
    this.discountType = discountType;
    this.editActionName = editActionName;
    this.frameProfit = frameProfit;
    this.makerRecycler = makerRecycler;
    this.nomenActionCount = nomenActionCount;
    this.priority = priority;
    this.progressBar = progressBar;
    this.textAddParam = textAddParam;
    this.textDiscountPercent = textDiscountPercent;
    this.timeCheckbox = timeCheckbox;
    this.timeFilter = timeFilter;
    this.txtError = txtError;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens in the next step and
    // only when asked, and a null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.fragment_info_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoActionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // failed. For example, if addParam through dateEnd exist but datePeriod does not, the break
    // happens with id equal to R.id.datePeriod, and the twelve later lookups are never attempted.
    missingId: {
      id = R.id.addParam;
      // findChildViewById searches below the root, not the root itself. A view with this ID but a
      // different class fails the implicit cast with ClassCastException instead of reaching the
      // null check.
      LinearLayout addParam = ViewBindings.findChildViewById(rootView, id);
      if (addParam == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.checkboxActive;
      CheckBox checkboxActive = ViewBindings.findChildViewById(rootView, id);
      if (checkboxActive == null) {
        break missingId;
      }

      id = R.id.checkboxBirthday;
      TextView checkboxBirthday = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBirthday == null) {
        break missingId;
      }

      id = R.id.checkboxBonuses;
      TextView checkboxBonuses = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBonuses == null) {
        break missingId;
      }

      id = R.id.checkboxFix;
      CheckBox checkboxFix = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFix == null) {
        break missingId;
      }

      id = R.id.dateBegin;
      TextInputEditText dateBegin = ViewBindings.findChildViewById(rootView, id);
      if (dateBegin == null) {
        break missingId;
      }

      id = R.id.dateEnd;
      TextInputEditText dateEnd = ViewBindings.findChildViewById(rootView, id);
      if (dateEnd == null) {
        break missingId;
      }

      id = R.id.datePeriod;
      LinearLayout datePeriod = ViewBindings.findChildViewById(rootView, id);
      if (datePeriod == null) {
        break missingId;
      }

      id = R.id.discountType;
      TextInputEditText discountType = ViewBindings.findChildViewById(rootView, id);
      if (discountType == null) {
        break missingId;
      }

      id = R.id.editActionName;
      TextInputEditText editActionName = ViewBindings.findChildViewById(rootView, id);
      if (editActionName == null) {
        break missingId;
      }

      id = R.id.frameProfit;
      FrameLayout frameProfit = ViewBindings.findChildViewById(rootView, id);
      if (frameProfit == null) {
        break missingId;
      }

      id = R.id.makerRecycler;
      RecyclerView makerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (makerRecycler == null) {
        break missingId;
      }

      id = R.id.nomenActionCount;
      TextView nomenActionCount = ViewBindings.findChildViewById(rootView, id);
      if (nomenActionCount == null) {
        break missingId;
      }

      id = R.id.priority;
      TextInputEditText priority = ViewBindings.findChildViewById(rootView, id);
      if (priority == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textAddParam;
      TextView textAddParam = ViewBindings.findChildViewById(rootView, id);
      if (textAddParam == null) {
        break missingId;
      }

      id = R.id.textDiscountPercent;
      TextView textDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (textDiscountPercent == null) {
        break missingId;
      }

      id = R.id.timeCheckbox;
      TextView timeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (timeCheckbox == null) {
        break missingId;
      }

      id = R.id.timeFilter;
      TextView timeFilter = ViewBindings.findChildViewById(rootView, id);
      if (timeFilter == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all children are found, so a layout whose root has
      // another type fails here with ClassCastException rather than with the missing-view message.
      return new FragmentInfoActionBinding((ScrollView) rootView, addParam, btnCancel, btnDone,
          checkboxActive, checkboxBirthday, checkboxBonuses, checkboxFix, dateBegin, dateEnd,
          datePeriod, discountType, editActionName, frameProfit, makerRecycler, nomenActionCount,
          priority, progressBar, textAddParam, textDiscountPercent, timeCheckbox, timeFilter,
          txtError);
    }
    // The exception text is built from the full resource name of the failed ID, of the form
    // package:id/datePeriod.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
