/*
 * Holds one day's sales figures (date, weekday, sold and purchase check sums, check count and a
 * remainder sum) and derives markup, markup percent and average check from them; WEEK is only
 * written, through setWEEK.
 */
package com.example.konkurent.ui.statistics;

public class AnalRecord {
    int WEEK;
    String ODATE;
    int OWEEK_DAY;
    float OO_CH_SUM; // out check sum
    float OI_CH_SUM; // in check sum
    int OCH_COUNT; // checks count
    float OREST_SUM;

    public AnalRecord(String ODATE, int OWEEK_DAY, float OO_CH_SUM, float OI_CH_SUM, int OCH_COUNT, float OREST_SUM) {
        this.ODATE = ODATE;
        this.OWEEK_DAY = OWEEK_DAY;
        this.OO_CH_SUM = OO_CH_SUM;
        this.OI_CH_SUM = OI_CH_SUM;
        this.OCH_COUNT = OCH_COUNT;
        this.OREST_SUM = OREST_SUM;
    }
    public String getODATE() {
        return this.ODATE;
    }
    public int getOCH_COUNT() {
        return this.OCH_COUNT;
    }
    public float getOI_CH_SUM(){
        return OI_CH_SUM;
    }
    /**
     * Markup is sold sum minus purchase sum, so 120 sold against 100 bought gives 20.
     */
    public float getMarkupSum(){
        return OO_CH_SUM-OI_CH_SUM;
    }
    /**
     * A zero or negative purchase sum is replaced by 0.01, so the divisor is always positive; 20
     * markup over 100 bought gives 20 percent.
     */
    public float getMarkupProcent(){
        float pr = OI_CH_SUM;
        if(pr<=0) pr=0.01f;
        return getMarkupSum() / pr *100;
    }
    /**
     * Average check is sold sum over check count, for example 300 over 3 checks gives 100; zero
     * checks yield 0 instead of a division by zero.
     */
    public float getMidleCheck(){
        if(OCH_COUNT==0) return 0;
        return OO_CH_SUM/OCH_COUNT ;
    }
    public float getOO_CH_SUM(){
        return OO_CH_SUM;
    }
    public float getOREST_SUM(){
        return OREST_SUM;
    }
    public int getOWEEK_DAY(){
        return OWEEK_DAY;
    }
    public double getValue() {
        return OO_CH_SUM;
    }
    public void setWEEK(int w){
        WEEK=w;
    }
}
