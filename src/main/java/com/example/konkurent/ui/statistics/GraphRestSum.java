/*
 * Plots each record's OREST_SUM through BaseGraph. initLimits must set minValue and maxValue
 * before calcMarkerValue measures a record as its distance above minValue, floored at 0.
 */
package com.example.konkurent.ui.statistics;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GraphRestSum extends BaseGraph {

    public GraphRestSum(Context context, List<AnalRecord> records) {
        super(context, records);
    }

    @Override
    public String getStringTwo() {
        // Appends the currency unit to the raw value without rounding or formatting.
        return records.get(selectedIndex).getOREST_SUM()+ "грн";
    }

    @Override
    public void initLimits() {
        Log.d("initLimits", "child");
        AnalRecord rMax = Collections.max(records, Comparator.comparingDouble(AnalRecord::getOREST_SUM));
        AnalRecord rMin = Collections.min(records, Comparator.comparingDouble(AnalRecord::getOREST_SUM));

        graduations.clear();
        maxValue = rMax.getOREST_SUM();
        minValue = rMin.getOREST_SUM();
        // A negative top becomes 0 rather than 1, so all-zero or all-negative sums give limits
        // 0..0.
        if (maxValue < 0) maxValue = 0;

        if((minValue < 0) | (minValue == maxValue))  minValue =0;
        Log.d("child", "maxValue "+maxValue);
    };

    @Override
    public float calcMarkerValue(AnalRecord item) {

        float point = (float)(item.getOREST_SUM() - minValue);

        if(point < 0) point =0;

        return  point;
    };
}
