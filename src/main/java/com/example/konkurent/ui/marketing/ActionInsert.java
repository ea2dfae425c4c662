/*
 * Bundles the inputs for creating an action: a name, an optional date range, a pack type and id,
 * filter strings and a profit string. Every field is assigned once in the constructor, and only
 * getters follow, with no setters. The filters list is stored as passed, so later changes to the
 * caller's list show through getFilters.
 */
package com.example.konkurent.ui.marketing;

import java.sql.Date;
import java.util.List;

public class ActionInsert {

    private String name;
    private Date date_begin;
    private Date date_end;
    private String PACK_TYPE;
    private int PACK_ID;
    private List<String> filters;
    private String profit;
    public ActionInsert(String name, Date date_begin,
                        Date date_end, String PACK_TYPE, int PACK_ID, List<String> filters,
                        String profit) {
        this.name = name;
        this.date_begin = date_begin;
        this.date_end = date_end;
        this.PACK_TYPE = PACK_TYPE;
        this.PACK_ID = PACK_ID;
        this.filters = filters;
        this.profit = profit;
    }

    public String getProfit() {
        return profit;
    }

    public String getName() {
        return name;
    }

    public Date getDate_begin() {
        return date_begin;
    }

    public Date getDate_end() {
        return date_end;
    }


    public int getPACK_ID() {
        return PACK_ID;
    }

    public String getPACK_TYPE() {
        return PACK_TYPE;
    }

    public List<String> getFilters() {
        return filters;
    }

    /**
     * Only the begin date decides this, so it returns true even when date_end is null.
     */
    public boolean isHaveDate(){
        return getDate_begin() != null;
    }


}
