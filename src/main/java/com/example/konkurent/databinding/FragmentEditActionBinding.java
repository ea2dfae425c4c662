/*
 * Binds the fragment_edit_action layout: a ScrollView root whose content holds thirty-seven
 * required views. These are checkboxes, text inputs, LinearLayout sections, a Slider, two
 * spinners, a dropdown, a button and a plain View. inflate() builds the tree and passes it to
 * bind(), which looks every view up by ID in alphabetical order of field name. The private
 * constructor is called only after every lookup succeeds. Callers get either a binding whose
 * public fields are all non-null or a NullPointerException naming the first missing ID.
 */
package com.example.konkurent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.konkurent.R;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEditActionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout addParam;

  @NonNull
  public final CheckBox amountCheckbox;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final CheckBox checkboxBirthday;

  @NonNull
  public final CheckBox checkboxBonuses;

  @NonNull
  public final CheckBox checkboxDate;

  @NonNull
  public final CheckBox checkboxGroup;

  @NonNull
  public final CheckBox checkboxMaker;

  @NonNull
  public final CheckBox checkboxNomen;

  @NonNull
  public final CheckBox checkboxPeriodTime;

  @NonNull
  public final CheckBox checkboxWeekDay;

  @NonNull
  public final CheckBox countCheckbox;

  @NonNull
  public final TextInputEditText dateBegin;

  @NonNull
  public final TextInputEditText dateEnd;

  @NonNull
  public final LinearLayout datePeriod;

  @NonNull
  public final LinearLayout discountPercent;

  /**
   * Material Slider; nothing shown here sets its range or step, so those come from the layout.
   */
  @NonNull
  public final Slider discountSlider;

  @NonNull
  public final LinearLayout discountSum;

  /**
   * discountTypeDropdown and discountTypeSpinner are looked up separately, and both must exist for
   * bind() to succeed; nothing here links one to the other.
   */
  @NonNull
  public final AutoCompleteTextView discountTypeDropdown;

  @NonNull
  public final Spinner discountTypeSpinner;

  @NonNull
  public final TextInputEditText editActionCheckSum;

  @NonNull
  public final TextInputEditText editActionCount;

  @NonNull
  public final TextInputEditText editActionName;

  @NonNull
  public final TextInputEditText editActionSum;

  @NonNull
  public final TextInputEditText editFilter;

  /**
   * Found by its own ID, independently of editFilter; bind() does not check that editFilter sits
   * inside this layout.
   */
  @NonNull
  public final TextInputLayout editFilterLayout;

  @NonNull
  public final LinearLayout minCount;

  @NonNull
  public final LinearLayout minSum;

  @NonNull
  public final LinearLayout minTime;

  @NonNull
  public final TextView textAddParam;

  @NonNull
  public final TextView textDiscountPercent;

  @NonNull
  public final TextInputEditText timeBegin;

  @NonNull
  public final CheckBox timeCheckbox;

  @NonNull
  public final TextInputEditText timeEnd;

  @NonNull
  public final LinearLayout timeMenu;

  /**
   * Declared as plain View, so a view of any class under R.id.view1 is accepted and its lookup can
   * fail only by being absent. Callers must cast it to reach class-specific methods.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final Spinner weekDaySpinner;

  /**
   * Many parameters share a type (eleven CheckBoxes, nine TextInputEditTexts, eight
   * LinearLayouts). Swapping two of them here or in the call from bind() still compiles but wires
   * the wrong view, so keep both lists in the same order.
   */
  private FragmentEditActionBinding(@NonNull ScrollView rootView, @NonNull LinearLayout addParam,
      @NonNull CheckBox amountCheckbox, @NonNull Button btnDone,
      @NonNull CheckBox checkboxBirthday, @NonNull CheckBox checkboxBonuses,
      @NonNull CheckBox checkboxDate, @NonNull CheckBox checkboxGroup,
      @NonNull CheckBox checkboxMaker, @NonNull CheckBox checkboxNomen,
      @NonNull CheckBox checkboxPeriodTime, @NonNull CheckBox checkboxWeekDay,
      @NonNull CheckBox countCheckbox, @NonNull TextInputEditText dateBegin,
      @NonNull TextInputEditText dateEnd, @NonNull LinearLayout datePeriod,
      @NonNull LinearLayout discountPercent, @NonNull Slider discountSlider,
      @NonNull LinearLayout discountSum, @NonNull AutoCompleteTextView discountTypeDropdown,
      @NonNull Spinner discountTypeSpinner, @NonNull TextInputEditText editActionCheckSum,
      @NonNull TextInputEditText editActionCount, @NonNull TextInputEditText editActionName,
      @NonNull TextInputEditText editActionSum, @NonNull TextInputEditText editFilter,
      @NonNull TextInputLayout editFilterLayout, @NonNull LinearLayout minCount,
      @NonNull LinearLayout minSum, @NonNull LinearLayout minTime, @NonNull TextView textAddParam,
      @NonNull TextView textDiscountPercent, @NonNull TextInputEditText timeBegin,
      @NonNull CheckBox timeCheckbox, @NonNull TextInputEditText timeEnd,
      @NonNull LinearLayout timeMenu, @NonNull View view1, @NonNull Spinner weekDaySpinner) {
    // Each final field is assigned straight from its parameter, so after construction the binding
    // cannot be pointed at other views.
    this.rootView = rootView;
    this.addParam = addParam;
    this.amountCheckbox = amountCheckbox;
    this.btnDone = btnDone;
    this.checkboxBirthday = checkboxBirthday;
    this.checkboxBonuses = checkboxBonuses;
    this.checkboxDate = checkboxDate;
    this.checkboxGroup = checkboxGroup;
    this.checkboxMaker = checkboxMaker;
    this.checkboxNomen = checkboxNomen;
    this.checkboxPeriodTime = checkboxPeriodTime;
    this.checkboxWeekDay = checkboxWeekDay;
    this.countCheckbox = countCheckbox;
    this.dateBegin = dateBegin;
    this.dateEnd = dateEnd;
    this.datePeriod = datePeriod;
    this.discountPercent = discountPercent;
    this.discountSlider = discountSlider;
    this.discountSum = discountSum;
    this.discountTypeDropdown = discountTypeDropdown;
    this.discountTypeSpinner = discountTypeSpinner;
    this.editActionCheckSum = editActionCheckSum;
    this.editActionCount = editActionCount;
    this.editActionName = editActionName;
    this.editActionSum = editActionSum;
    this.editFilter = editFilter;
    this.editFilterLayout = editFilterLayout;
    this.minCount = minCount;
    this.minSum = minSum;
    this.minTime = minTime;
    this.textAddParam = textAddParam;
    this.textDiscountPercent = textDiscountPercent;
    this.timeBegin = timeBegin;
    this.timeCheckbox = timeCheckbox;
    this.timeEnd = timeEnd;
    this.timeMenu = timeMenu;
    this.view1 = view1;
    this.weekDaySpinner = weekDaySpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditActionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters from the layout are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout parameters; attachment, if
    // asked for, is the separate addView step.
    View root = inflater.inflate(R.layout.fragment_edit_action, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws before any view
      // is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditActionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      id = R.id.addParam;
      // The generic lookup casts to the declared type, so a view of the wrong class under an ID
      // throws ClassCastException instead of the missing-view message. If rootView is not a
      // ViewGroup, this first lookup returns null and addParam is the name reported.
      LinearLayout addParam = ViewBindings.findChildViewById(rootView, id);
      if (addParam == null) {
        break missingId;
      }

      id = R.id.amountCheckbox;
      // Lookups follow alphabetical field order, which decides which ID is reported when several
      // are missing. With both dateEnd and timeEnd absent, the break happens at dateEnd and
      // timeEnd is never searched.
      CheckBox amountCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (amountCheckbox == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.checkboxBirthday;
      CheckBox checkboxBirthday = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBirthday == null) {
        break missingId;
      }

      id = R.id.checkboxBonuses;
      CheckBox checkboxBonuses = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBonuses == null) {
        break missingId;
      }

      id = R.id.checkboxDate;
      CheckBox checkboxDate = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDate == null) {
        break missingId;
      }

      id = R.id.checkboxGroup;
      CheckBox checkboxGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkboxGroup == null) {
        break missingId;
      }

      id = R.id.checkboxMaker;
      CheckBox checkboxMaker = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMaker == null) {
        break missingId;
      }

      id = R.id.checkboxNomen;
      CheckBox checkboxNomen = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNomen == null) {
        break missingId;
      }

      id = R.id.checkboxPeriodTime;
      CheckBox checkboxPeriodTime = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPeriodTime == null) {
        break missingId;
      }

      id = R.id.checkboxWeekDay;
      CheckBox checkboxWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (checkboxWeekDay == null) {
        break missingId;
      }

      id = R.id.countCheckbox;
      CheckBox countCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (countCheckbox == null) {
        break missingId;
      }

      id = R.id.dateBegin;
      // Each lookup walks the tree again from rootView's children, so one bind() call makes
      // thirty-seven separate searches; keep the returned binding rather than calling bind() again
      // on the same tree.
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

      id = R.id.discountPercent;
      LinearLayout discountPercent = ViewBindings.findChildViewById(rootView, id);
      if (discountPercent == null) {
        break missingId;
      }

      id = R.id.discountSlider;
      // Only a Material Slider or a subclass of it passes here; any other view class under
      // R.id.discountSlider fails with ClassCastException.
      Slider discountSlider = ViewBindings.findChildViewById(rootView, id);
      if (discountSlider == null) {
        break missingId;
      }

      id = R.id.discountSum;
      LinearLayout discountSum = ViewBindings.findChildViewById(rootView, id);
      if (discountSum == null) {
        break missingId;
      }

      id = R.id.discountTypeDropdown;
      AutoCompleteTextView discountTypeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (discountTypeDropdown == null) {
        break missingId;
      }

      id = R.id.discountTypeSpinner;
      Spinner discountTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (discountTypeSpinner == null) {
        break missingId;
      }

      id = R.id.editActionCheckSum;
      TextInputEditText editActionCheckSum = ViewBindings.findChildViewById(rootView, id);
      if (editActionCheckSum == null) {
        break missingId;
      }

      id = R.id.editActionCount;
      TextInputEditText editActionCount = ViewBindings.findChildViewById(rootView, id);
      if (editActionCount == null) {
        break missingId;
      }

      id = R.id.editActionName;
      TextInputEditText editActionName = ViewBindings.findChildViewById(rootView, id);
      if (editActionName == null) {
        break missingId;
      }

      id = R.id.editActionSum;
      TextInputEditText editActionSum = ViewBindings.findChildViewById(rootView, id);
      if (editActionSum == null) {
        break missingId;
      }

      id = R.id.editFilter;
      TextInputEditText editFilter = ViewBindings.findChildViewById(rootView, id);
      if (editFilter == null) {
        break missingId;
      }

      id = R.id.editFilterLayout;
      // If two views share an ID, the one under the lowest-indexed child of rootView is the one
      // bound.
      TextInputLayout editFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (editFilterLayout == null) {
        break missingId;
      }

      id = R.id.minCount;
      LinearLayout minCount = ViewBindings.findChildViewById(rootView, id);
      if (minCount == null) {
        break missingId;
      }

      id = R.id.minSum;
      LinearLayout minSum = ViewBindings.findChildViewById(rootView, id);
      if (minSum == null) {
        break missingId;
      }

      id = R.id.minTime;
      LinearLayout minTime = ViewBindings.findChildViewById(rootView, id);
      if (minTime == null) {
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

      id = R.id.timeBegin;
      TextInputEditText timeBegin = ViewBindings.findChildViewById(rootView, id);
      if (timeBegin == null) {
        break missingId;
      }

      id = R.id.timeCheckbox;
      CheckBox timeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (timeCheckbox == null) {
        break missingId;
      }

      id = R.id.timeEnd;
      TextInputEditText timeEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeEnd == null) {
        break missingId;
      }

      id = R.id.timeMenu;
      LinearLayout timeMenu = ViewBindings.findChildViewById(rootView, id);
      if (timeMenu == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.weekDaySpinner;
      // This is the last lookup, so getting past it means all thirty-seven views were found.
      Spinner weekDaySpinner = ViewBindings.findChildViewById(rootView, id);
      if (weekDaySpinner == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after every lookup has succeeded, and a root of any other
      // type throws ClassCastException here.
      return new FragmentEditActionBinding((ScrollView) rootView, addParam, amountCheckbox, btnDone,
          checkboxBirthday, checkboxBonuses, checkboxDate, checkboxGroup, checkboxMaker,
          checkboxNomen, checkboxPeriodTime, checkboxWeekDay, countCheckbox, dateBegin, dateEnd,
          datePeriod, discountPercent, discountSlider, discountSum, discountTypeDropdown,
          discountTypeSpinner, editActionCheckSum, editActionCount, editActionName, editActionSum,
          editFilter, editFilterLayout, minCount, minSum, minTime, textAddParam,
          textDiscountPercent, timeBegin, timeCheckbox, timeEnd, timeMenu, view1, weekDaySpinner);
    }
    // id still holds the ID set just before the failing lookup. For example, a layout without
    // weekDaySpinner but with every other view produces a message ending in :id/weekDaySpinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
