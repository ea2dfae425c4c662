/*
 * Shows one marketing action from the MarketingViewModel shared through the nav_marketing back
 * stack entry, lets the user edit its name, active and fixed flags, dates and priority, and saves
 * only what changed. Each editable field has a numeric key in paramSet (1 active, 2 fixed, 3 name,
 * 4 begin date, 5 end date, 6 priority) that its listener adds on a change and, for all but the
 * dates, removes when the value returns to the loaded one. The done button is shown only while
 * that set is non-empty. The participating makers are fetched through MarketingTasks and listed
 * read-only. Saving copies the keyed fields into the action and sends it through updAction, whose
 * callback either closes the screen or re-enables the button.
 */
package com.example.konkurent.ui.marketing;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.konkurent.R;
import com.example.konkurent.databinding.FragmentInfoActionBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

public class InfoActionFragment extends Fragment {

    private FragmentInfoActionBinding binding;
    private MarketingTasks task;
    private NavController navController;
    private MakerAdapter adapter;
    private List<Maker> makerList;
    /**
     * Keys of the fields edited since loading; being a set, adding a key twice or removing an
     * absent key does nothing.
     */
    private HashSet<Integer> paramSet;
    /**
     * Parts of the chosen begin and end dates in Calendar form, so months run 0 to 11; they feed
     * the date pickers, checkDate and the dates sent on save.
     */
    private int year_begin, month_begin, day_begin;
    private int year_end, month_end, day_end;
    /**
     * Last priority typed that parsed as a number; it is written to the action only while key 6 is
     * in paramSet.
     */
    private float weight;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        navController = NavHostFragment.findNavController(InfoActionFragment.this);
        // The view model is scoped to the nav_marketing entry, so this screen reads the action
        // that the marketing list placed there.
        NavBackStackEntry backStackEntry = navController.getBackStackEntry(R.id.nav_marketing);
        MarketingViewModel marketingViewModel = new ViewModelProvider(backStackEntry)
                .get(MarketingViewModel.class);
        task = new MarketingTasks(getContext(), getCallback(), getAddCallback());
        paramSet = new HashSet<>();
        makerList = new ArrayList<>();
        // With a null listener the adapter ignores clicks, so the makers here cannot be selected.
        adapter = new MakerAdapter(makerList, null);

        binding = FragmentInfoActionBinding.inflate(inflater, container, false);

        // When isHave_list is false the bare layout is returned, with no values filled in and no
        // listeners attached.
        if (!marketingViewModel.isHave_list()) {
            return binding.getRoot();
        }
        Action action = marketingViewModel.getAction();
        binding.editActionName.setText(action.getOTOKEN());
        binding.discountType.setText(action.getProfit_type());
        binding.textDiscountPercent.setText(action.getProfit());
        binding.timeFilter.setText(action.getFilter());
        binding.timeCheckbox.setText(action.getFilter_type());
        RecyclerView recyclerView = binding.makerRecycler;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no participating goods, no request is made and the message replaces the progress
        // bar.
        if(action.getONOMEN_KILK() == 0){
            setError("Жоден товар не бере участь");
        }else{
            task.getActionMakers(action.OACTION_ID);
        }
        binding.nomenActionCount.setText("Задіяно товарів: "+action.getONOMEN_KILK());
        binding.dateBegin.setText(action.getODATE_BEGIN());
        binding.dateEnd.setText(action.getODATE_END());
        binding.checkboxFix.setChecked(action.isFixed());
        binding.checkboxActive.setChecked(action.isActive());
        // The weight is shown as its string form; the priority watcher compares against the same
        // form, so retyping the loaded value drops key 6.
        binding.priority.setText(action.getOWEIGHT() + "");
        setActive(action.isActive());

        // Listeners are attached only after the fields are filled, so loading the saved values
        // does not mark anything as changed.
        binding.checkboxActive.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setActive(isChecked);
            if (isChecked != action.isActive()) {
                addSet(1);
            } else {
                removeSet(1);
            }
        });
        binding.checkboxFix.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked != action.isFixed()) {
                addSet(2);
            } else {
                removeSet(2);
            }
        });

        binding.editActionName.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                // An empty name counts as unchanged, so the name cannot be saved blank.
                if (binding.editActionName.getText().toString().isEmpty() ||
                        binding.editActionName.getText().toString().equals(action.getOTOKEN())) {
                    removeSet(3);
                } else {
                    addSet(3);
                }
            }
        });

        // Must run before either date picker opens, as the pickers start from the fields it sets.
        initDate(action);
        binding.dateBegin.setOnClickListener(v -> openDatePicker(1));
        binding.dateEnd.setOnClickListener(v -> openDatePicker(2));

        binding.priority.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                if (binding.priority.getText().toString().isEmpty() ||
                        binding.priority.getText().toString().equals(action.getOWEIGHT()+"")) {
                    removeSet(6);
                } else {
                    // weight is updated only when the text differs from the loaded value and is
                    // a number; a lone point or minus being typed changes nothing yet.
                    try {
                        weight = Float.parseFloat(s.toString());
                        addSet(6);
                    } catch (NumberFormatException e) {
                        removeSet(6);
                    }
                }
            }
        });

        binding.btnCancel.setOnClickListener(v -> navController.popBackStack());
        // The action passed here is the same object held by the view model, so saveAction edits it
        // in place.
        binding.btnDone.setOnClickListener(v -> saveAction(action));

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        if(task != null){
            // Stops the background work of the task; callbacks that still arrive see a null
            // binding and do nothing.
            task.stopThreads();
        }
    }

    private void setDone(){
        binding.progressBar.setVisibility(View.GONE);
        binding.makerRecycler.setVisibility(View.VISIBLE);
    }

    private void setError(String msg){
        binding.txtError.setText(msg);
        binding.txtError.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
    }

    private void setActive(boolean active){
        if(active){
            binding.frameProfit.setBackgroundColor(ContextCompat
                    .getColor(getContext(), R.color.colorBackgroundLight));
        }else{
            binding.frameProfit.setBackgroundColor(ContextCompat
                    .getColor(getContext(), R.color.bgGray));
        }
    }

    /**
     * The button is shown on the first key only; it stays visible while more keys are added.
     */
    private void addSet(int id){
        if(paramSet.isEmpty()){
            binding.btnDone.setVisibility(View.VISIBLE);
        }
        paramSet.add(id);
    }

    /**
     * The button is hidden once the last key is gone, so reverting every edit leaves nothing to
     * save.
     */
    private void removeSet(int id){
        paramSet.remove(id);
        if(paramSet.isEmpty()){
            binding.btnDone.setVisibility(View.GONE);
        }
    }

    /**
     * type 1 edits the begin date and any other value the end date; the picker opens on the date
     * last chosen or loaded.
     */
    private void openDatePicker(int type){
        int now_year, now_month, now_day;
        if(type==1){
            now_year = year_begin;
            now_month = month_begin;
            now_day = day_begin;
        }else{
            now_year = year_end;
            now_month = month_end;
            now_day = day_end;
        }
        DatePickerDialog.OnDateSetListener dateSetListener = (view, year, month, day) -> {
            String date;
            // month is 0-based, so indexes below 9 mean months 1 to 9 and get a leading zero:
            // index 2 gives "03", index 10 gives "11". The day is not padded.
            if(month < 9){
                date = day+".0"+(month+1)+"."+year;
            }else{
                date = day+"."+(month+1)+"."+year;
            }
            if(type==1){
                year_begin = year;
                month_begin = month;
                day_begin = day;
                binding.dateBegin.setText(date);
                // Picking any date adds its key, even the date already loaded; date keys are never
                // removed.
                addSet(4);
            }else{
                year_end = year;
                month_end = month;
                day_end = day;
                binding.dateEnd.setText(date);
                addSet(5);
            }
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getContext(), dateSetListener,
                now_year, now_month, now_day);

        datePickerDialog.show();
    }

    /**
     * Splits the stored begin and end dates into the year, month and day fields; a null date
     * leaves its fields unchanged.
     */
    private void initDate(Action action){
        java.util.Date date_begin = action.ODATE_BEGIN;
        java.util.Date date_end = action.ODATE_END;
        if(date_begin != null){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date_begin);
            year_begin = calendar.get(Calendar.YEAR);
            month_begin = calendar.get(Calendar.MONTH);
            day_begin = calendar.get(Calendar.DAY_OF_MONTH);
        }
        if(date_end != null){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date_end);
            year_end = calendar.get(Calendar.YEAR);
            month_end = calendar.get(Calendar.MONTH);
            day_end = calendar.get(Calendar.DAY_OF_MONTH);
        }
        Calendar calendar = Calendar.getInstance();
        int now_year = calendar.get(Calendar.YEAR);
        int now_month = calendar.get(Calendar.MONTH);
        int now_day = calendar.get(Calendar.DAY_OF_MONTH);
        // A begin year of 1900 or earlier, or zero because no date was loaded, is replaced by
        // today; the end date falls back to today only when its year is still zero.
        if(year_begin <= 1900){
            year_begin = now_year;
            month_begin = now_month;
            day_begin = now_day;
        }
        if(year_end == 0){
            year_end = now_year;
            month_end = now_month;
            day_end = now_day;
        }
    }

    private java.sql.Date getDateBegin(){
        // Only year, month and day are set, so the result keeps the current time of day from
        // getInstance.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year_begin);
        calendar.set(Calendar.MONTH, month_begin);
        calendar.set(Calendar.DAY_OF_MONTH, day_begin);
        java.util.Date date = calendar.getTime();
        return new java.sql.Date(date.getTime());
    }

    private java.sql.Date getDateEnd(){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year_end);
        calendar.set(Calendar.MONTH, month_end);
        calendar.set(Calendar.DAY_OF_MONTH, day_end);
        java.util.Date date = calendar.getTime();
        return new java.sql.Date(date.getTime());
    }

    private void saveAction(Action action){
        // The button is disabled first so a second tap cannot send the update again while it runs.
        setWait();
        if(paramSet.contains(1)){
            action.setOIS_ACTIVE(binding.checkboxActive.isChecked());
        }
        if(paramSet.contains(2)){
            action.setOIS_FIXED(binding.checkboxFix.isChecked());
        }
        if(paramSet.contains(3)){
            action.setOTOKEN(binding.editActionName.getText().toString());
        }
        // A date is written only when begin is not after end; if the check fails the date is left
        // as loaded but the other changes are still sent.
        if(paramSet.contains(4) && checkDate()){
            action.setODATE_BEGIN(getDateBegin());
        }
        if(paramSet.contains(5) && checkDate()){
            action.setODATE_END(getDateEnd());
        }
        if(paramSet.contains(6)){
            action.setOWEIGHT(weight);
        }
        if(!paramSet.isEmpty()){
            task.updAction(action);
        }
    }

    private MarketingTasks.CallbackMakers getCallback(){
        return new MarketingTasks.CallbackMakers() {
            @Override
            public void onSuccess(List<Maker> makers) {
                // The request may finish after the view is destroyed, when binding is null and
                // nothing is touched.
                if(binding != null){
                    if(makers.size() > 0){
                        setDone();
                        // makerList is the same list the adapter holds, so adding to it and
                        // notifying is enough to show the rows.
                        makerList.addAll(makers);
                        adapter.notifyDataSetChanged();
                    }else{
                        setError("Не вдалося отримати");
                    }
                }
            }
            @Override
            public void onError(String errorMessage) {
                if(binding != null) {
                    setError(errorMessage);
                }
            }
        };
    }

    private MarketingTasks.CallbackAdd getAddCallback(){
        return new MarketingTasks.CallbackAdd() {
            // A result that arrives after the view is gone changes nothing, as for the makers.
            @Override
            public void onSuccess(String msg) {
                if(binding != null) {
                    // On success the screen closes and the server message is shown as a toast.
                    navController.popBackStack();
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(String errorMessage) {
                if(binding != null) {
                    // On failure the button is enabled again with a retry label, and paramSet is
                    // kept, so a second tap resends the same changes.
                    setFalse();
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    private void setWait(){
        binding.btnDone.setText("Збереження...");
        binding.btnDone.setEnabled(false);
    }

    private void setFalse(){
        binding.btnDone.setText("Повторити збереження");
        binding.btnDone.setEnabled(true);
    }

    // begin date must not be later than end date
    private boolean checkDate(){
        // Comparison is year, then month, then day, so equal dates pass. An action without an end
        // date (its field empty) takes any begin date.
        if(binding.dateEnd.length() == 0){
            return true;
        }
        if(year_begin != year_end){
            return year_begin < year_end;
        }
        if(month_begin != month_end){
            return month_begin < month_end;
        }
        // Example: begin on the 10th and end on the 9th of the same month and year reach this line
        // and give false.
        return day_begin <= day_end;
    }
}
