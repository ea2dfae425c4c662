/*
 * Shows monthly sales statistics: it asks ReportsTask for one month's report rows, turns each row
 * into an AnalRecord and gives the same list to five card graphs, a simple middle-check graph, a
 * bar chart and the summary texts. The first load, for the current month, goes through callback,
 * which creates and sizes the card graphs. Picking a month in the shared date picker goes through
 * callbackUpd, which passes the new records to the graphs that already exist. UI work in both
 * callbacks is posted to the main looper, and binding is cleared in onDestroyView so that late
 * results are dropped. Totals from a load done through callback while saveForHome is true are
 * written to the local database.
 */
package com.example.konkurent.ui.statistics;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.example.konkurent.R;
import com.example.konkurent.databinding.FragmentStatisticsBinding;
import com.example.konkurent.db.DatabaseHelper;
import com.example.konkurent.ui.settings.SettingSet;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StatisticsFragment extends Fragment {
    private Button dateButton, dateButtonPre, dateButtonCount, dateButtonMid, dateButtonRest;
    private TextView sumOut, sumIn, sumMarkup, txtMiddle, txtCount, middleCheck, checkCount;
    private FragmentStatisticsBinding binding;
    private DatePickerDialog datePickerDialog;
    /**
     * Month label such as the current month's name plus year, built by makeDateString;
     * enabledButtons copies it into every button caption.
     */
    private String selectedDate;
    private GraphSimpleView     graphSimpleMiddleCheck;
    private BarChartView barChart;
    private GraphOutSum         graph;
    private GraphPrecent        graphPrecent;
    private GraphMiddleCheck    graphMiddleCheck;
    private GraphRestSum        graphRestSum;
    private GraphCheckCount     graphCheckCount;
    private ReportsTask reportsTask;
    /**
     * callback handles the first load and builds the graphs; callbackUpd handles loads for a
     * picked month and reuses those graphs.
     */
    private ReportsTask.Callback callback, callbackUpd;
    /**
     * Starts true and is set to false only when callbackUpd has to route a picked month through
     * callback, so only a current-month load saves to the local base.
     */
    private boolean saveForHome = true;

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentStatisticsBinding.inflate(inflater, container, false);
        initDatePicker(getContext());
        dateButton = binding.datePickerButton;

        dateButtonPre = binding.buttonPre;
        dateButtonCount = binding.buttonCount;
        dateButtonMid = binding.buttonMiddle;
        dateButtonRest = binding.buttonRest;

        // Set before enabledButtons, which reads it for the button captions.
        selectedDate = getTodaysDate();
        enabledButtons();

        // All five buttons open the same dialog, so any of them picks the month for every graph.
        dateButton.setOnClickListener( v -> datePickerDialog.show() );
        dateButtonPre.setOnClickListener( v -> datePickerDialog.show() );
        dateButtonCount.setOnClickListener( v -> datePickerDialog.show() );
        dateButtonMid.setOnClickListener( v -> datePickerDialog.show() );
        dateButtonRest.setOnClickListener( v -> datePickerDialog.show() );

        sumIn = binding.sumIn;
        sumOut = binding.sumOut;
        sumMarkup = binding.sumMarkup;
        txtMiddle = binding.txtMiddle;
        txtCount = binding.txtCount;
        middleCheck = binding.middleCheck;
        checkCount = binding.checkCount;
        graphSimpleMiddleCheck = binding.graphSimpleView;
        barChart = binding.barChart;

        // запити до сервера повертають результат через callback:
        // один для першого завантаження, другий для оновлення за обраний місяць
        reportsTask = new ReportsTask(getContext());

        callback = new ReportsTask.Callback() {
            @Override
            public void onSuccess(String[][] all_result) {
                // binding is null once the view is destroyed, so a result that arrives after that
                // is ignored instead of touching released views.
                if (binding == null) {
                    return;
                }
                Handler uiHandler = new Handler(Looper.getMainLooper());
                // The parsed list is in reverse row order; the week figures below depend on that
                // order.
                List<AnalRecord> analList = getAnalList(all_result);

                CardView cardView = binding.cardGraph;
                CardView cardView2 = binding.cardGraph2;
                CardView cardView3 = binding.cardGraph3;
                CardView cardView4 = binding.cardGraph4;
                CardView cardView5 = binding.cardGraph5;

                graph = new GraphOutSum(getContext(), analList);
                graphPrecent = new GraphPrecent(getContext(), analList);
                graphCheckCount = new GraphCheckCount(getContext(), analList);
                graphMiddleCheck = new GraphMiddleCheck(getContext(), analList);
                graphRestSum = new GraphRestSum(getContext(), analList);

                graph.setPadding(20, 20, 0, 0);
                graphPrecent.setPadding(20, 20, 0, 0);
                graphCheckCount.setPadding(20, 20, 0, 0);
                graphMiddleCheck.setPadding(20, 20, 0, 0);
                graphRestSum.setPadding(20, 20, 0, 0);

                // простий графік середньої ціни чеку
                graphSimpleMiddleCheck.setData(analList);

                // бар графік суми продаж в залежності від часу
                barChart.setData(analList);

                // Sizing and adding views and setting text are posted to the main looper so they run
                // on the UI thread, after the cards are laid out, whichever thread delivers the result.
                uiHandler.post(() -> {
                    // The cards must already be laid out here, or these sizes are zero. Height
                    // example: a card 800 tall with a 100-tall date button gives 800 - 100 - 100 =
                    // 600, with a 100 top margin so the graph starts below the button.
                    int parent_with =  cardView.getWidth();
                    int parent_height = cardView.getHeight();
                    LinearLayout.LayoutParams param = new LinearLayout.
                            LayoutParams(parent_with, parent_height - parent_height / 8 - dateButton.getHeight());
                    param.setMargins(0,dateButton.getHeight(),0,0);
                    // One params object is shared by all five graphs, so they all get the same
                    // size and margin.
                    graph.setLayoutParams(param);
                    graphPrecent.setLayoutParams(param);
                    graphCheckCount.setLayoutParams(param);
                    graphMiddleCheck.setLayoutParams(param);
                    graphRestSum.setLayoutParams(param);

                    // Each graph view is added once here; later months only replace its records,
                    // which keeps a graph from being added to a card twice.
                    cardView.addView(graph);
                    cardView2.addView(graphPrecent);
                    cardView3.addView(graphCheckCount);
                    cardView4.addView(graphMiddleCheck);
                    cardView5.addView(graphRestSum);
                    setMonthRalase(analList);
                    middleCheck.setText(graphMiddleCheck.getMiddleCheck());
                    checkCount.setText(graphCheckCount.getCheckCount());
                    txtCount.setText(getCountTxt(analList));
                    txtMiddle.setText(getMidleTxt(analList));
                });

                // Runs on the thread that delivered the result, outside the posted block, and only
                // for current-month loads.
                if (saveForHome) saveDataInLocalBase(analList);
            }

            @Override
            public void onError(String errorMessage) {
                if (binding == null) {
                    return;
                }
                Handler uiHandler = new Handler(Looper.getMainLooper());
                // A failed first load leaves graph null, which callbackUpd checks before it reuses
                // the graphs.
                uiHandler.post(() -> Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show());
            }
        };

        callbackUpd = new ReportsTask.Callback() {
            @Override
            public void onSuccess(String[][] all_result) {
                if (binding == null) {
                    return;
                }
                Log.d("Ловимо зворотній виклик", "onSuccess");

                Handler uiHandler = new Handler(Looper.getMainLooper());
                // After a failed first load there are no graph views yet: the first load's
                // callback builds them for this month, but Home keeps the current month's figures.
                if (graph == null) {
                    saveForHome = false;
                    callback.onSuccess(all_result);
                    // callback never re-enables the buttons, so this path does it after the posted
                    // view setup.
                    uiHandler.post(() -> enabledButtons());
                    return;
                }
                List<AnalRecord> analList = getAnalList(all_result);

                // The graphs already sit in their cards, so only their data changes; sizes and
                // margins stay as first set.
                graph.setRecords(analList);
                graphPrecent.setRecords(analList);
                graphCheckCount.setRecords(analList);
                graphMiddleCheck.setRecords(analList);
                graphRestSum.setRecords(analList);

                // простий графік середньої ціни чеку
                graphSimpleMiddleCheck.setData(analList);

                // бар графік суми продаж з залежністю від часу
                barChart.setData(analList);

                uiHandler.post(() -> {
                    setMonthRalase(analList);
                    txtCount.setText(getCountTxt(analList));
                    txtMiddle.setText(getMidleTxt(analList));
                    middleCheck.setText(graphMiddleCheck.getMiddleCheck());
                    checkCount.setText(graphCheckCount.getCheckCount());
                    // Re-enabling also rewrites the captions with the month chosen in the picker.
                    enabledButtons();
                });
            }

            @Override
            public void onError(String errorMessage) {
                if (binding == null) {
                    return;
                }
                Handler uiHandler = new Handler(Looper.getMainLooper());
                uiHandler.post(() -> {
                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                    // Buttons come back on failure too, otherwise they would stay disabled with
                    // "Loading..." and no month could be picked again.
                    enabledButtons();
                });
            }
        };

        // The first load goes through callback, which creates the graph views that callbackUpd
        // reuses.
        getRalaseReport(getFirstDayOfThisMonth());

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing binding makes every callback return early from now on.
        binding = null;
        // Interrupts a report request that is still running so it does not outlive the view.
        if (reportsTask != null && reportsTask.getThread().isAlive()) {
            Log.d("getThread","is isAlive");
            reportsTask.getThread().interrupt();
        }
    }

    /**
     * Always uses callback, the path that creates the graph views; month changes from the picker
     * use callbackUpd instead.
     */
    public void getRalaseReport(Date date){
        reportsTask.executeRalaseAnal(callback, date);
    }

    private String getMidleTxt(List<AnalRecord> records) {
        double sum_week = 0;
        double sum_month = 0;
        for( int i = 0; i < records.size(); i++ ) {
            AnalRecord record = records.get(i);
            // Because getAnalList reverses the rows, the first seven records are the last seven
            // rows returned by the report.
            if (i < 7) {
                sum_week = sum_week + record.getMidleCheck();
            }
            sum_month = sum_month + record.getMidleCheck();
        }
        String result = "";
        // Zero records or an all-zero total gives "0% за місяць", which also avoids dividing by
        // zero.
        if ( records.size() == 0 | sum_month == 0) {
            result = "0";
        } else {
            // The week average divides by the week's days that are there (at most 7), and the
            // result is positive when that average is below the average over all records.
            // Example: 840/7 = 120 against 3000/30 = 100 gives 100 - 120 = -20, shown as
            // "-20.00% за місяць".
            float procent = 100 - ((float) (sum_week / Math.min(7, records.size())) / ((float) sum_month / records.size()) * 100);
            if (procent > 0) {
                result = "+";
            }
            result = result + String.format("%.2f", procent);
        }
        return result + "% за місяць";
    }

    private String getCountTxt(List<AnalRecord> records) {
        int count_week = 0;
        int count_month = 0;
        for( int i = 0; i < records.size(); i++) {
            AnalRecord record = records.get(i);
            if (i < 7) {
                // Counts are summed as ints and only cast to float for the division.
                count_week = count_week + record.getOCH_COUNT();
            }
            count_month = count_month + record.getOCH_COUNT();
        }
        String result = "";
        if ( records.size() == 0 | count_month == 0) {
            result = "0";
        } else {
            // With fewer than 7 records the week covers every record, so both averages match and
            // the result is 0. Example: 70/7 = 10 against 300/30 = 10 gives 100 - 100 = 0, shown
            // as "0.00% за місяць" with no plus sign.
            float procent = 100 - (((float) count_week / Math.min(7, records.size())) / ((float) count_month / records.size()) * 100);
            if (procent > 0) {
                result = "+";
            }
            result = result + String.format("%.2f", procent);
        }

        Log.d("procent", count_week + "/7 / " + count_month + "/" + records.size());
        return result + "% за місяць";
    }

    /**
     * month is zero-based, as the date picker delivers it. Only the year, month and day are reset,
     * so the time of day stays the current one.
     */
    private Date getDateOfInt(int month, int year){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        return new Date(calendar.getTimeInMillis());
    }

    /**
     * Same as getDateOfInt but for the current year and month.
     */
    public Date getFirstDayOfThisMonth(){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return new Date(calendar.getTimeInMillis());
    }

    /**
     * Markup is the out total minus the in total over every record. Example: 1234567.6 formats as
     * "1,234,568" and is shown as "1 234 568".
     */
    public void setMonthRalase(List<AnalRecord> records){
        double out = 0;
        double in = 0;
        for(AnalRecord record: records){
            out = out + record.getOO_CH_SUM();
            in = in + record.getOI_CH_SUM();
        }
        sumOut.setText(String.format("%,.0f", out)
                .replace(',', ' '));
        sumIn.setText(String.format("%,.0f", in)
                .replace(',', ' '));
        sumMarkup.setText(String.format("%,.0f", ((out - in ) ))
                .replace(',', ' '));
    }

    /**
     * An empty list writes zeros. middle is the total sales divided by the total check count, and
     * stays 0 when the count is 0.
     */
    public void saveDataInLocalBase(List<AnalRecord> records){
        double sum = 0;
        int count = 0;
        double middle = 0;
        double rest = 0;
        for(AnalRecord record: records){
            sum = sum + record.getOO_CH_SUM();
            count = count + record.getOCH_COUNT();
            // Overwritten on each pass, so rest comes from the last record in list order, which is
            // the first row of the report.
            rest = record.getOREST_SUM();
        }
        if (count > 0) { middle = sum / count; }
        // The context is null when the fragment is detached; the save is then skipped.
        if (getContext() != null) {
            SettingSet serverSettings = new SettingSet(getContext());
            // try-with-resources closes the helper after the single update.
            try (DatabaseHelper dbHelper = new DatabaseHelper(getContext())) {
                dbHelper.updateSum(serverSettings.getBase_id(), sum, middle, rest);
            }
        }
    }

    private String getTodaysDate(){
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        return makeDateString(month, year);
    }

    /**
     * Each row must hold at least six columns: date, weekday, out sum, in sum, check count and
     * rest sum. A number that cannot be parsed throws, and the exception leaves onSuccess before
     * any view changes.
     */
    public List<AnalRecord> getAnalList(String[][] results) {
        List<AnalRecord> analList = new ArrayList<>();

        for (String[] result : results) {
            String ODATE = result[0];
            int OWEEK_DAY = Integer.parseInt(result[1]);
            float OO_CH_SUM = Float.parseFloat(result[2]);
            float OI_CH_SUM = Float.parseFloat(result[3]);
            int OCH_COUNT = Integer.parseInt(result[4]);
            float OREST_SUM = Float.parseFloat(result[5]);
            AnalRecord ralaseRecord = new AnalRecord(ODATE, OWEEK_DAY, OO_CH_SUM, OI_CH_SUM, OCH_COUNT, OREST_SUM);
            // Inserting at index 0 reverses the row order.
            analList.add(0, ralaseRecord);
        }
        return analList;
    }

    /**
     * Called at start and after each update, success or failure, to put back the month captions.
     */
    private void enabledButtons(){
        dateButton.setText("Продажі за " + selectedDate);
        dateButtonPre.setText("Націнка за " + selectedDate);
        dateButtonCount.setText("К-ть чеків за " + selectedDate);
        dateButtonMid.setText("Середній чек за " + selectedDate);
        dateButtonRest.setText("Залишок товару за " + selectedDate);
        dateButton.setEnabled(true);
        dateButtonPre.setEnabled(true);
        dateButtonCount.setEnabled(true);
        dateButtonMid.setEnabled(true);
        dateButtonRest.setEnabled(true);
    }

    /**
     * Blocks a second request while one is running; enabledButtons undoes this.
     */
    private void disabledButtons(){
        dateButton.setEnabled(false);
        dateButtonPre.setEnabled(false);
        dateButtonCount.setEnabled(false);
        dateButtonMid.setEnabled(false);
        dateButtonRest.setEnabled(false);
        dateButton.setText("Loading...");
        dateButtonPre.setText("Loading...");
        dateButtonCount.setText("Loading...");
        dateButtonMid.setText("Loading...");
        dateButtonRest.setText("Loading...");
    }

    private void initDatePicker(Context context){
        DatePickerDialog.OnDateSetListener dateSetListener
                = (datePicker, year, month, day) -> {
            // This listener runs on the main thread, and each enabledButtons call in the callbacks
            // is posted to the main looper, so selectedDate is set before any of them can run.
            disabledButtons();
            // Only the month and year are used; the chosen day is ignored and the request starts
            // on the first of the month.
            reportsTask.executeRalaseAnal(callbackUpd, getDateOfInt(month, year));
            selectedDate = makeDateString(month, year);
         };
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int style = AlertDialog.THEME_HOLO_LIGHT;

        // The dialog opens on today's date.
        datePickerDialog = new DatePickerDialog(context, style, dateSetListener, year, month, day);

        // Dates after now cannot be picked, so no future month is requested.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    }

    private String makeDateString(int month, int year){
        // month is a zero-based index into this array. getResources needs the fragment attached to
        // a context.
        String[] months = getResources().getStringArray(R.array.ukrainian_months);
        return months[month] + " " + year;
    }
}
