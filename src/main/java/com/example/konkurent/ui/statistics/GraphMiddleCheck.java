/*
 * Supplies the average-check series to BaseGraph, with limits and marker values taken from each
 * record's getMidleCheck and texts for the selected day or the whole period.
 */
package com.example.konkurent.ui.statistics;

import android.content.Context;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GraphMiddleCheck extends BaseGraph {

    public GraphMiddleCheck(Context context, List<AnalRecord> records){
        super(context,records);
    }
    @Override
    public String getStringTwo() {
        return "Сума: "+String.format("%.2f", records.get(selectedIndex).getMidleCheck())+"грн";
    }

    public String getMiddleCheck(){
        float all=0;
        int allChCount=0;
        float mch=0; // середній чек
        for(AnalRecord m : records){
            all+=m.getOO_CH_SUM();
            allChCount+=m.getOCH_COUNT();
        }
        // The period figure is total sum over total checks, not the mean of the daily averages:
        // 200 over 1 check and 300 over 3 give 500/4 = 125, not 150. With no checks it stays 0.
        if(allChCount>0) mch= all/allChCount;
        return String.format("%.2f",mch)+" \u20b4";
    }

    @Override
    public void initLimits() {
        AnalRecord recMax = Collections.max(records, Comparator.comparingDouble(AnalRecord::getMidleCheck));
        AnalRecord recMin = Collections.min(records, Comparator.comparingDouble(AnalRecord::getMidleCheck));
        graduations.clear();
        maxValue = recMax.getMidleCheck();
        minValue = recMin.getMidleCheck();
        if (maxValue<=0)
            maxValue=1;
        // max is positive by now and min is not above it, so resetting a negative or equal min to
        // 0 keeps max - min above zero.
        if(minValue<0 | minValue == maxValue)
            minValue = 0;
    }

    @Override
    public float calcMarkerValue(AnalRecord rec) {
        float res = (float) (rec.getMidleCheck() - minValue);
        if(res<0) res =0;
        return res;
    }

}
