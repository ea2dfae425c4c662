/*
 * Holds one marketing action. The active and fixed flags are stored as 1/0 ints, with boolean
 * views and boolean setters kept consistent. Begin and end dates are java.sql.Date values,
 * returned either raw or as dd.MM.yyyy text through a formatter owned by each instance. Filter and
 * profit are each stored together with a type string.
 */
package com.example.konkurent.ui.marketing;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class Action {
    int OACTION_ID;
    int ONOMEN_KILK;
    String filter,profit,filter_type,profit_type;
    int OIS_ACTIVE, OIS_FIXED;
    String OTOKEN;
    /**
     * The pattern gives a two-digit day, a two-digit month and a four-digit year separated by
     * dots. Each Action has its own formatter instance.
     */
    SimpleDateFormat outputFormat = new SimpleDateFormat("dd.MM.yyyy");
    Date ODATE_BEGIN, ODATE_END;
    float OWEIGHT;
    String OALL_XML;



    /**
     * Filter, profit and their types are not set here and stay null until setFilter or setProfit
     * is called.
     */
    public Action(int OACTION_ID, int OIS_FIXED, int OIS_ACTIVE, String OTOKEN, Date ODATE_BEGIN,
                  Date ODATE_END, float OWEIGHT, String OALL_XML, int ONOMEN_KILK) {
        this.OACTION_ID = OACTION_ID;
        this.OIS_FIXED = OIS_FIXED;
        this.OIS_ACTIVE = OIS_ACTIVE;
        this.OTOKEN = OTOKEN;
        this.ODATE_BEGIN = ODATE_BEGIN;
        this.ODATE_END = ODATE_END;
        this.OWEIGHT = OWEIGHT;
        this.OALL_XML = OALL_XML;
        this.ONOMEN_KILK = ONOMEN_KILK;
    }

    public boolean isActive(){
        // Only exactly 1 counts as active; 0, 2 or -1 all give false.
        return OIS_ACTIVE == 1;
    }
    public boolean isFixed(){
        return OIS_FIXED == 1;
    }

    public String getODATE_BEGIN() {
        return outputFormat.format(ODATE_BEGIN);
    }


    public String getODATE_END() {
        // A missing end date yields null instead of a formatted string.
        if (ODATE_END==null) return null;
        return outputFormat.format(ODATE_END);
    }

    public float getOWEIGHT() {
        return OWEIGHT;
    }

    public int getOACTION_ID() {
        return OACTION_ID;
    }

    public int getONOMEN_KILK() {
        return ONOMEN_KILK;
    }

    public String getOALL_XML() {
        return OALL_XML;
    }

    public String getOTOKEN() {
        return OTOKEN;
    }

    public String getFilter() {
        return filter;
    }

    public String getProfit() {
        return profit;
    }

    /**
     * The value and its type are always replaced together, so they cannot be set separately.
     */
    public void setFilter(String filter,String type) {
        this.filter = filter;
        this.filter_type=type;
    }

    public void setProfit(String profit,String type) {
        this.profit = profit;
        this.profit_type=type;
    }

    public String getProfit_type() {
        return profit_type;
    }

    public String getFilter_type() {
        return filter_type;
    }

    public void setOIS_ACTIVE(boolean OIS_ACTIVE) {
        // Maps the boolean back to 1 or 0 so isActive and getOIS_ACTIVE stay in agreement.
        if (OIS_ACTIVE) this.OIS_ACTIVE=1;
        else this.OIS_ACTIVE=0;
    }

    public void setOIS_FIXED(boolean OIS_FIXED) {
        if (OIS_FIXED) this.OIS_FIXED=1;
        else this.OIS_FIXED=0;
    }

    public void setOTOKEN(String OTOKEN) {
        this.OTOKEN = OTOKEN;
    }

    public void setODATE_BEGIN(Date ODATE_BEGIN) {
        this.ODATE_BEGIN = ODATE_BEGIN;
    }

    public void setODATE_END(Date ODATE_END) {
        this.ODATE_END = ODATE_END;
    }

    /**
     * Returns the raw Date, unlike getODATE_BEGIN, which returns formatted text.
     */
    public Date getBegin() {
        return ODATE_BEGIN;
    }
    public Date getEnd() {
        return ODATE_END;
    }

    public int getOIS_FIXED() {
        return OIS_FIXED;
    }

    public int getOIS_ACTIVE() {
        return OIS_ACTIVE;
    }

    public void setOWEIGHT(float OWEIGHT) {
        this.OWEIGHT = OWEIGHT;
    }
}
