/*
 * Holds one looked-up item: either just a lookup status, or the code, name and quantity strings
 * that are listed and passed to the quantity dialog.
 */
package com.example.konkurent.ui.revision;

public class Record {
    String CODE;
    String NAME;
    String KILK;
    String ADD_KILK;
    String RECORD_ID;
    int IS_WEIGHT;
    int status;

    public Record(int status) {
        this.status = status;
    }

    public Record(String RECORD_ID, String CODE, String NAME, String KILK, String ADD_KILK, int IS_WEIGHT) {
        this.RECORD_ID = RECORD_ID;
        this.IS_WEIGHT = IS_WEIGHT;
        this.CODE = CODE;
        this.NAME = NAME;
        this.KILK = KILK;
        this.ADD_KILK = ADD_KILK;
    }

    public String getCODE() {
        return CODE;
    }
    public String getNAME() {
        return NAME;
    }
    /**
     * Weighted items (IS_WEIGHT 1) keep their text plus " кг". For others, the value is truncated
     * and stored back, so "12.7" returns "12 шт".
     */
    public String getKILK() {
        String weight_string;
        if (this.IS_WEIGHT == 1) {
            weight_string = " кг";
        } else {
            weight_string = " шт";
            float kilk = Float.parseFloat(this.KILK);
            this.KILK = "" + (int)kilk;
        }
        return this.KILK + weight_string;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
