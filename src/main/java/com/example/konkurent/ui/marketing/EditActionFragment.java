/*
 * Builds the form for creating a marketing action and turns its inputs into an ActionInsert, which
 * MarketingTasks then submits. onCreateView wires listeners that keep related checkboxes mutually
 * exclusive and show or hide their input blocks; picker and dialog results are kept in fields. The
 * done button first puts the button into a waiting state, then getAction validates the form and
 * collects filter and profit strings from SimpleXmlParser. Any failure goes through warn, which
 * re-enables the button and returns null. A successful add tells the shared MarketingViewModel via
 * setDrop and pops this screen; onError re-enables the button.
 */
package com.example.konkurent.ui.marketing;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.example.konkurent.R;
import com.example.konkurent.databinding.FragmentEditActionBinding;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Form state lives in fields rather than in the views, so listeners, pickers and getAction all
 * read and write the same values.
 */
public class EditActionFragment extends Fragment {
    private FragmentEditActionBinding binding;
    private MarketingTasks marketingTasks;
    /**
     * action_type is 0 for percent, 1 for fixed sum and 2 for the remaining type; select_day is
     * the zero-based week-day spinner position.
     */
    private int action_type, select_day;
    private String select_grp, select_maker, select_nomen;
    /**
     * An id of -1 means nothing has been chosen yet, and getAction rejects a checked scope whose
     * id is still -1; discount_percent keeps 20 until the slider moves.
     */
    private int discount_percent = 20, select_grp_id = -1, select_maker_id = -1, select_nomen_id = -1;
    /**
     * These are only the initial picker values: 20:00 for the start and 23:00 for the end until
     * the user picks other times.
     */
    private int begin_hour = 20, begin_minutes = 0, end_hour = 23, end_minutes = 0;
    /**
     * Months are zero-based, as in Calendar; a year of 0 means not yet set, which initDate and
     * checkDate rely on.
     */
    private int year_begin,month_begin,day_begin,year_end,month_end,day_end;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEditActionBinding.inflate(inflater, container, false);
        AutoCompleteTextView discont_type = binding.discountTypeDropdown;
        NavController controller = NavHostFragment.findNavController(EditActionFragment.this);
        // The ViewModel is scoped to the nav_marketing back stack entry, so this screen and that
        // destination share one instance; getBackStackEntry throws if that entry is not on the
        // back stack.
        MarketingViewModel marketingViewModel = new ViewModelProvider(controller.getBackStackEntry(R.id.nav_marketing)).get(MarketingViewModel.class);
        // The adapter's item ids equal positions, so the order of the discount_types array decides
        // which action type each entry selects.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, getResources().getStringArray(R.array.discount_types) );
        discont_type.setAdapter(arrayAdapter);
        // onSuccess informs the shared ViewModel and leaves the screen; onError only restores the
        // button so the user can retry.
        marketingTasks = new MarketingTasks(getContext(), new MarketingTasks.CallbackAdd() {
            @Override
            public void onSuccess(String msg) {
                warn(msg);
                marketingViewModel.setDrop();
                controller.popBackStack();
            }
            @Override
            public void onError(String errorMessage) {
                setFalse();
                warn(errorMessage);
            }
        });

        // Must run after inflation, because it writes the default dates into binding views.
        initDate();

        // ArrayAdapter ids equal positions: 0 shows the percent block, 1 shows the sum block, and
        // any other entry hides both and selects type 2.
        discont_type.setOnItemClickListener((parent, view, position, id) -> {
            if (id == 0) {
                action_type = 0;
                binding.discountPercent.setVisibility(View.VISIBLE);
                binding.discountSum.setVisibility(View.GONE);
            } else if (id == 1) {
                action_type = 1;
                binding.discountPercent.setVisibility(View.GONE);
                binding.discountSum.setVisibility(View.VISIBLE);
            } else {
                action_type = 2;
                binding.discountPercent.setVisibility(View.GONE);
                binding.discountSum.setVisibility(View.GONE);
            }
        });
        // The float value is truncated, so 15.0 becomes 15 and is shown as "-15%".
        binding.discountSlider.addOnChangeListener((slider, value, fromUser) -> {
            binding.textDiscountPercent.setText("-" + (int) value + "%");
            discount_percent = (int) value;
        });

        // Time, count and check-sum conditions are exclusive: checking one unchecks the others,
        // whose own listeners then hide their fields. Unchecking time also clears the period-time
        // option and hides its block.
        binding.timeCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (binding.countCheckbox.isChecked()) binding.countCheckbox.setChecked(false);
                if (binding.amountCheckbox.isChecked()) binding.amountCheckbox.setChecked(false);
                binding.timeMenu.setVisibility(View.VISIBLE);
            } else {
                if (binding.checkboxPeriodTime.isChecked()) {
                    binding.minTime.setVisibility(View.GONE);
                    binding.checkboxPeriodTime.setChecked(false);
                }
                binding.timeMenu.setVisibility(View.GONE);
            }
        });
        binding.countCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (binding.timeCheckbox.isChecked()) binding.timeCheckbox.setChecked(false);
                if (binding.amountCheckbox.isChecked()) binding.amountCheckbox.setChecked(false);
                binding.minCount.setVisibility(View.VISIBLE);
            } else {
                binding.minCount.setVisibility(View.GONE);
            }
        });
        binding.amountCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (binding.timeCheckbox.isChecked()) binding.timeCheckbox.setChecked(false);
                if (binding.countCheckbox.isChecked()) binding.countCheckbox.setChecked(false);
                binding.minSum.setVisibility(View.VISIBLE);
            } else {
                binding.minSum.setVisibility(View.GONE);
            }
        });

        // Period time and week day exclude each other, so getAction adds at most one of their
        // filters.
        binding.checkboxPeriodTime.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.minTime.setVisibility(View.VISIBLE);
                binding.checkboxWeekDay.setChecked(false);
            } else  binding.minTime.setVisibility(View.GONE);
        });
        binding.checkboxWeekDay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) binding.checkboxPeriodTime.setChecked(false);
        });
        // select_day stays zero-based here; getAction adds 1 when building the day filter.
        binding.weekDaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                select_day = position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        binding.checkboxDate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) binding.datePeriod.setVisibility(View.VISIBLE);
            else binding.datePeriod.setVisibility(View.GONE);
        });

        // Group, maker and item scopes are exclusive and share one input. Each re-registers the
        // click listener on editFilter, so the scope checked last decides which dialog opens. A
        // previous choice is restored as the hint.
        binding.checkboxGroup.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (binding.checkboxMaker.isChecked()) binding.checkboxMaker.setChecked(false);
                if (binding.checkboxNomen.isChecked()) binding.checkboxNomen.setChecked(false);
                binding.editFilterLayout.setVisibility(View.VISIBLE);
                if (select_grp_id > -1) binding.editFilterLayout.setHint(select_grp);
                else binding.editFilterLayout.setHint("\u0412\u0438\u0431\u0435\u0440\u0456\u0442\u044c \u0433\u0440\u0443\u043f\u0443 \u0442\u043e\u0432\u0430\u0440\u0456\u0432");
                binding.editFilter.setOnClickListener(view -> openDialog(1));
            } else {
                binding.editFilterLayout.setVisibility(View.GONE);
            }
        });
        binding.checkboxMaker.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (binding.checkboxGroup.isChecked()) binding.checkboxGroup.setChecked(false);
                if (binding.checkboxNomen.isChecked()) binding.checkboxNomen.setChecked(false);
                binding.editFilterLayout.setVisibility(View.VISIBLE);
                if (select_maker_id > -1) binding.editFilterLayout.setHint(select_maker);
                else binding.editFilterLayout.setHint("\u0412\u0438\u0431\u0435\u0440\u0456\u0442\u044c \u0432\u0438\u0440\u043e\u0431\u043d\u0438\u043a\u0430");
                binding.editFilter.setOnClickListener(view -> openDialog(2));
            } else {
                binding.editFilterLayout.setVisibility(View.GONE);
            }
        });
        binding.checkboxNomen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (binding.checkboxMaker.isChecked()) binding.checkboxMaker.setChecked(false);
                if (binding.checkboxGroup.isChecked()) binding.checkboxGroup.setChecked(false);
                binding.editFilterLayout.setVisibility(View.VISIBLE);
                if (select_nomen_id > -1) binding.editFilterLayout.setHint(select_nomen);
                else binding.editFilterLayout.setHint("\u0412\u0438\u0431\u0435\u0440\u0456\u0442\u044c \u0442\u043e\u0432\u0430\u0440");
                binding.editFilter.setOnClickListener(view -> openDialog(0));
            } else {
                binding.editFilterLayout.setVisibility(View.GONE);
            }
        });

        // Toggles the extra-parameters block and switches the arrow at the end of the label to
        // match.
        binding.textAddParam.setOnClickListener(view -> {
            if (binding.addParam.getVisibility() == View.VISIBLE) {
                binding.textAddParam.setText("\u0414\u043e\u0434\u0430\u0442\u043a\u043e\u0432\u0456 \u043f\u0430\u0440\u0430\u043c\u0435\u0442\u0440\u0438 \u25bc");
                binding.addParam.setVisibility(View.GONE);
            } else {
                binding.textAddParam.setText("\u0414\u043e\u0434\u0430\u0442\u043a\u043e\u0432\u0456 \u043f\u0430\u0440\u0430\u043c\u0435\u0442\u0440\u0438 \u25b2");
                binding.addParam.setVisibility(View.VISIBLE);
            }
        });

        // Type 1 edits the begin value and type 2 the end value, for both time and date pickers.
        binding.timeBegin.setOnClickListener(view ->openTimePicker(1));
        binding.timeEnd.setOnClickListener(view -> openTimePicker(2));
        binding.dateBegin.setOnClickListener(view -> openDatePicker(1));
        binding.dateEnd.setOnClickListener(view -> openDatePicker(2));
        binding.btnDone.setOnClickListener(v -> fixAction());
        return binding.getRoot();
    }
    /**
     * The binding is dropped with the view; stopThreads is then called on MarketingTasks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        if (marketingTasks != null) marketingTasks.stopThreads();
    }

    /**
     * dialog_type 1 selects a group, 2 a maker and any other value an item. The dialog receives it
     * as the "TYPE" argument, and the listener stores the chosen id and name and shows the name as
     * the hint.
     */
    private void openDialog(int dialog_type) {
        DialogListener listener = (int id, String name) -> {
            Log.d("DialogListener listener", "id " + id + " name " + name);
            binding.editFilterLayout.setHint(name);
            if (dialog_type == 1) {
                select_grp_id = id;
                select_grp = name;
            } else if (dialog_type == 2) {
                select_maker_id = id;
                select_maker = name;
            } else {
                select_nomen_id = id;
                select_nomen = name;
            }
        };

        FragmentActivity activity = getActivity();
        // No dialog is shown when the fragment is detached or its view is already destroyed.
        if (activity != null && binding != null) {
            MakerDialogFragment dialog = new MakerDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", dialog_type);
            dialog.setArguments(bundle);
            dialog.setListener(listener);
            dialog.show(getChildFragmentManager(), MakerDialogFragment.getTAG());
        }
    }

    /**
     * Opens a 24-hour picker seeded with the last chosen begin or end time.
     */
    private void openTimePicker(int type) {
        int start_hour, start_minutes;
        if (type == 1) {
            start_hour = begin_hour;
            start_minutes = begin_minutes;
        } else {
            start_hour = end_hour;
            start_minutes = end_minutes;
        }
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), (timePicker, selectedHour, selectedMinute) -> {
            String times;
            String prefix_hour = "", prefix_minute = "";
            // Values up to 9 get a leading zero, so hour 7 and minute 5 give "07:05".
            if (selectedHour <= 9) prefix_hour = "0";
            if (selectedMinute <= 9) prefix_minute = "0";
            // Отримуємо обраний час у зручному форматі
            times = prefix_hour + selectedHour + ":" + prefix_minute + selectedMinute;
            if (type == 1) {
                begin_hour = selectedHour;
                begin_minutes = selectedMinute;
                binding.timeBegin.setText(times);
            } else {
                end_hour = selectedHour;
                end_minutes = selectedMinute;
                binding.timeEnd.setText(times);
            }
        }, start_hour, start_minutes, true);
        timePickerDialog.show();
    }

    /**
     * Opens a date picker seeded with the stored begin or end date; the picker uses the same
     * zero-based months as the fields.
     */
    private void openDatePicker(int type) {
        int year, month, day;
        if(type == 1) {
            year = year_begin;
            month = month_begin;
            day = day_begin;
        } else {
            year = year_end;
            month = month_end;
            day = day_end;
        }
        DatePickerDialog.OnDateSetListener dateSetListener = (datePicker, selectedYear, selectedMonth, selectedDay) -> {
            String prefix = ".";
            // A month index below 9 is displayed as 1 to 9 and gets a leading zero, while the day
            // is never padded: day 5 with month index 2 gives "5.03." followed by the year.
            if (selectedMonth < 9) prefix = ".0";
            String selectDate = selectedDay + prefix + (selectedMonth + 1) + "." + selectedYear;
            if(type == 1) {
                year_begin = selectedYear;
                month_begin = selectedMonth;
                day_begin = selectedDay;
                binding.dateBegin.setText(selectDate);
            } else {
                year_end = selectedYear;
                month_end = selectedMonth;
                day_end = selectedDay;
                binding.dateEnd.setText(selectDate);
            }
        };
        DatePickerDialog dialog = new DatePickerDialog(getContext(), dateSetListener, year, month, day);
        dialog.show();
    }

    /**
     * Fills begin and end with today's date only when they are unset, so dates already stored in
     * the fields are not overwritten.
     */
    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String prefix = ".";
        if (month < 9) prefix = ".0";
        String selectDate = day + prefix + (month + 1) + "." + year;
        if(year_begin == 0) {
            year_begin = year;
            month_begin = month;
            day_begin = day;
            binding.dateBegin.setText(selectDate);
        }
        if(year_end == 0) {
            year_end = year;
            month_end = month;
            day_end = day;
            binding.dateEnd.setText(selectDate);
        }
    }

    /**
     * The button is disabled before validation; if getAction returns null, warn has already
     * re-enabled it, and nothing is submitted.
     */
    private void fixAction(){
        setWait();
        ActionInsert action = getAction();
        if (action != null) marketingTasks.addAction(action);
    }
    /**
     * Validates the form in order and returns null, after a toast, at the first problem. Otherwise
     * it returns the name, optional dates, the scope letter and id, the filter list and the profit
     * string.
     */
    public ActionInsert getAction() {
        SimpleXmlParser parser = new SimpleXmlParser();
        Date date_begin = null;
        Date date_end = null;
        String profit;
        int bonus = 0, key = 0;
        List<String> filters = new ArrayList<>();
        String pack;
        // The default filter is always first, so the list is never empty.
        filters.add(parser.getFilterDefault());//Default filter
        if (binding.editActionName.getText().toString().isEmpty()) {
            binding.editActionName.setError("\u041d\u0456\u0447\u043e\u0433\u043e \u043d\u0435 \u0432\u0432\u0435\u0434\u0435\u043d\u043e!");
            return warn("\u0412\u0432\u0435\u0434\u0456\u0442\u044c \u043d\u0430\u0437\u0432\u0443 \u0430\u043a\u0446\u0456\u0457!");
        }
        String name = binding.editActionName.getText().toString();
        // Dates are sent only when the date checkbox is on, otherwise both stay null. An end date
        // before the begin date is replaced by the begin date.
        if (binding.checkboxDate.isChecked()) {
            date_begin = getDateBegin();
            if(!checkDate()) date_end = date_begin;
            else date_end = getDateEnd();
        }
        // Birthday overrides bonuses: with both checked, bonus is 2. The bonus filter is added
        // once when either is checked.
        if (binding.checkboxBonuses.isChecked()) bonus = 1;
        if (binding.checkboxBirthday.isChecked()) bonus = 2;
        if (bonus > 0) filters.add(parser.getFilterBonus());
        // The profit string depends on the type: percent uses the slider value, sum needs a whole
        // number, and the remaining type needs only the bonus mode.
        if (action_type == 0){
            profit = parser.getProfitPercent(discount_percent, bonus);
        } else if (action_type == 1){
            if (binding.editActionSum.getText().toString().isEmpty()) {
                return warn("\u0412\u0432\u0435\u0434\u0456\u0442\u044c \u0441\u0443\u043c\u0443 \u0437\u043d\u0438\u0436\u043a\u0438!");
            }
            int sum = 0;
            try {
                // Empty input is rejected above, and so is a sum that is not a whole number.
                sum = Integer.parseInt(binding.editActionSum.getText().toString());
            } catch (NumberFormatException e) {
                return warn("\u0412\u0432\u0435\u0434\u0456\u0442\u044c \u0441\u0443\u043c\u0443 \u0437\u043d\u0438\u0436\u043a\u0438!");
            }
            profit = parser.getProfitSum(sum, bonus);
        } else {
            profit = parser.getProfitGurt(bonus);
        }
        // When the time condition is on, the count and check-sum inputs are ignored. If neither
        // time option is checked, no time filter is added.
        if(binding.timeCheckbox.isChecked()) {
            if(binding.checkboxPeriodTime.isChecked()){
                filters.add(parser.getFilterTime(binding.timeBegin.getText().toString(), binding.timeEnd.getText().toString()));
            }
            if(binding.checkboxWeekDay.isChecked()){
                // Converts the zero-based spinner position to a 1-based day, so position 0 becomes
                // 1.
                filters.add(parser.getFilterDay(select_day+1));
            }
        } else {
            if(binding.countCheckbox.isChecked()) {
                if (binding.editActionCount.getText().toString().isEmpty())
                    return warn("\u0412\u0432\u0435\u0434\u0456\u0442\u044c \u043a-\u0442\u044c \u0442\u043e\u0432\u0430\u0440\u0443 \u0434\u043b\u044f \u0430\u043a\u0442\u0438\u0432\u0430\u0446\u0456\u0457 \u0437\u043d\u0438\u0436\u043a\u0438!");
                int counts = 0;
                try {
                    // Count must be a whole number; empty or non-numeric input returns null
                    // through warn.
                    counts = Integer.parseInt(binding.editActionCount.getText().toString());
                } catch (NumberFormatException e) {
                    return warn("\u0412\u0432\u0435\u0434\u0456\u0442\u044c \u043a-\u0442\u044c \u0442\u043e\u0432\u0430\u0440\u0443 \u0434\u043b\u044f \u0430\u043a\u0442\u0438\u0432\u0430\u0446\u0456\u0457 \u0437\u043d\u0438\u0436\u043a\u0438!");
                }
                filters.add(parser.getFilterCount(counts));
            } else if (binding.amountCheckbox.isChecked()){
                if (binding.editActionCheckSum.getText().toString().isEmpty())
                    return warn("\u0412\u0432\u0435\u0434\u0456\u0442\u044c \u0441\u0443\u043c\u0443 \u0447\u0435\u043a\u0443 \u0434\u043b\u044f \u0430\u043a\u0442\u0438\u0432\u0430\u0446\u0456\u0457 \u0437\u043d\u0438\u0436\u043a\u0438!");
                float sum = 0;
                try {
                    // The check sum is parsed as a float, so decimal input such as 12.5 is
                    // accepted, unlike the count and discount sum.
                    sum = Float.parseFloat(binding.editActionCheckSum.getText().toString());
                } catch (NumberFormatException e) {
                    return warn("\u0412\u0432\u0435\u0434\u0456\u0442\u044c \u0441\u0443\u043c\u0443 \u0447\u0435\u043a\u0443 \u0434\u043b\u044f \u0430\u043a\u0442\u0438\u0432\u0430\u0446\u0456\u0457 \u0437\u043d\u0438\u0436\u043a\u0438!");
                }
                filters.add(parser.getFilterSum(sum));
            }
        }

        // Exactly one scope is required. The letter G, M or N selects group, maker or item, and
        // key carries the chosen id.
        if (binding.checkboxGroup.isChecked()) {
            pack = "G";
            if (select_grp_id == -1){
                binding.editFilter.setError("\u041d\u0456\u0447\u043e\u0433\u043e \u043d\u0435 \u0432\u0438\u0431\u0440\u0430\u043d\u043e");
                return warn("\u0412\u0438\u0431\u0435\u0440\u0456\u0442\u044c \u0433\u0440\u0443\u043f\u0443 \u0442\u043e\u0432\u0430\u0440\u0456\u0432!");
            } else key = select_grp_id;
        } else if (binding.checkboxMaker.isChecked()) {
            pack = "M";
            if (select_maker_id == -1) {
                binding.editFilter.setError("\u041d\u0456\u0447\u043e\u0433\u043e \u043d\u0435 \u0432\u0438\u0431\u0440\u0430\u043d\u043e");
                return warn("\u0412\u0438\u0431\u0435\u0440\u0456\u0442\u044c \u0432\u0438\u0440\u043e\u0431\u043d\u0438\u043a\u0430!");
            }
            else key = select_maker_id;
        } else if (binding.checkboxNomen.isChecked()) {
            pack = "N";
            if (select_nomen_id == -1){
                binding.editFilter.setError("\u041d\u0456\u0447\u043e\u0433\u043e \u043d\u0435 \u0432\u0438\u0431\u0440\u0430\u043d\u043e");
                return warn("\u0412\u0438\u0431\u0435\u0440\u0456\u0442\u044c \u0442\u043e\u0432\u0430\u0440!");
            } else key = select_nomen_id;
        } else {
            return warn("\u0412\u0438\u0431\u0435\u0440\u0456\u0442\u044c \u043f\u043e\u0437\u0438\u0446\u0456\u0457 \u044f\u043a\u0456 \u0431\u0435\u0440\u0443\u0442\u044c \u0443\u0447\u0430\u0441\u0442\u044c!");
        }
        Log.d("FILTERS", ""+filters.size());
        // Builds the action only after every check above has passed.
        return new ActionInsert(name,date_begin,date_end,pack,key,filters,profit);
    }
    /**
     * Calendar.getInstance keeps the current time of day; only year, month and day are replaced,
     * so the resulting millis include that time.
     */
    private Date getDateBegin() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year_begin);
        calendar.set(Calendar.MONTH, month_begin);
        calendar.set(Calendar.DAY_OF_MONTH, day_begin);
        java.util.Date utilDate = calendar.getTime();
        return new Date(utilDate.getTime());
    }
    /**
     * Same as getDateBegin, but built from the end fields.
     */
    private Date getDateEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year_end);
        calendar.set(Calendar.MONTH, month_end);
        calendar.set(Calendar.DAY_OF_MONTH, day_end);
        java.util.Date utilDate = calendar.getTime();
        return new Date(utilDate.getTime());
    }


    /**
     * Returns null so callers can write return warn(...) both to report the problem and to abort
     * getAction.
     */
    private ActionInsert warn(String msg) {
        setFalse();
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        return null;
    }
    /**
     * Disables the button while saving, so a second click cannot start another add.
     */
    private void setWait() {
        binding.btnDone.setText("\u0417\u0431\u0435\u0440\u0435\u0436\u0435\u043d\u043d\u044f...");
        binding.btnDone.setEnabled(false);
    }
    /**
     * Restores the button with retry text after a validation failure or an add error.
     */
    private void setFalse() {
        binding.btnDone.setText("\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0438 \u0437\u0431\u0435\u0440\u0435\u0436\u0435\u043d\u043d\u044f");
        binding.btnDone.setEnabled(true);
    }

    // True when the end date is unset or not earlier than the begin date
    private boolean checkDate() {
        if( year_end == 0) return true;
        // Compares year, then month, then day. For example, the same year and month with begin day
        // 10 and end day 9 gives false, and getAction then uses the begin date as the end date.
        if (year_begin != year_end) return year_begin < year_end;
        if (month_begin != month_end) return month_begin < month_end;
        return day_begin <= day_end;
    }


}
