/*
 * Supplies the check-count series to BaseGraph: scale limits from the smallest and largest daily
 * count, marker values as counts above that minimum, and texts for the selected day's count or the
 * period total.
 */
package com.example.konkurent.ui.statistics;

import android.content.Context;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GraphCheckCount extends BaseGraph {

    public  GraphCheckCount(Context context, List<AnalRecord> records){
        super(context, records);
    }
    @Override
    public String getStringTwo() {
        return "Чеків: "+records.get(selectedIndex).getOCH_COUNT();
    }

    public String getCheckCount(){
        int all=0;
        for(AnalRecord m : records){
            all+=m.getOCH_COUNT();
        }
        return ""+all;
    }

    @Override
    public void initLimits() {
        // Collections.max and min throw on an empty list, so records needs at least one entry
        // here.
        AnalRecord recMax = Collections.max(records, Comparator.comparingDouble(AnalRecord::getOCH_COUNT));
        AnalRecord recMin = Collections.min(records, Comparator.comparingDouble(AnalRecord::getOCH_COUNT));
        graduations.clear();
        maxValue = recMax.getOCH_COUNT();
        minValue = recMin.getOCH_COUNT();
        if (maxValue<=0)
            maxValue=2;
        // When every day has the same count, say 5, min becomes 0, so the range max - min is 5
        // rather than 0.
        if(minValue<0 | minValue == maxValue)
            minValue = 0;
    }

    @Override
    public float calcMarkerValue(AnalRecord rec) {
        float res = (float) (rec.getOCH_COUNT() - minValue);
        if(res<0) res =0;
        return res;
    }
}
