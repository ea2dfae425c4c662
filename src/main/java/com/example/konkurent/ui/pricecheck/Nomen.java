/*
 * One item from a price lookup: the constructor takes the nine columns of a result row, two
 * getters build the display lines, and STAN is a selection flag, false at creation, that the
 * adapter reads and the fragment sets.
 */
package com.example.konkurent.ui.pricecheck;

import java.text.DecimalFormat;

public class Nomen {

    boolean STAN;
    String CODE;
    String ONOMEN_NAME;
    String ONOMEN_ID;
    float OPRICE;
    float OINPRICE;
    String OREST;
    String OBARCODES;

    String OIS_WEIGHT;
    String OIS_ACTIVE;

    /**
     * The pattern prints at most two decimals and drops trailing zeros, so a price with three
     * decimals is rounded to two and a whole price shows none.
     */
    DecimalFormat df = new DecimalFormat("#.##");

    public Nomen(String CODE, String ONOMEN_NAME, String ONOMEN_ID, float OPRICE, float OINPRICE, String OREST, String OBARCODES, String OIS_WEIGHT, String OIS_ACTIVE) {
        this.CODE = CODE;
        this.ONOMEN_NAME = ONOMEN_NAME;
        this.ONOMEN_ID = ONOMEN_ID;
        this.OPRICE = OPRICE;
        this.OINPRICE = OINPRICE;
        this.OREST = OREST;
        this.OBARCODES = OBARCODES;
        this.OIS_WEIGHT = OIS_WEIGHT;
        this.OIS_ACTIVE = OIS_ACTIVE;
        STAN = false;
    }

    public String getNomenName(){
        return df.format(OPRICE)+" грн "+ONOMEN_NAME;
    }

    public String getONOMEN_ID() {
        return ONOMEN_ID;
    }

    public boolean getNomenStan() {
        return STAN;
    }

    public void setNomenStan(boolean newStan) {
        STAN = newStan;
    }

    public String getNomenInfo(){
        String unit = "шт";
        if(OIS_WEIGHT.equals("1")){
            unit = "кг";
        }else {
            // For piece items the remainder is cut to its whole part and written back, so "3.75"
            // becomes "3" on the first call.
            float rest = Float.parseFloat(OREST);
            OREST = "" + (int)rest;
        }
        return "код: "+CODE+" зал: "+OREST+unit+" цз: "+df.format(OINPRICE)+"грн шк: "+OBARCODES;
    }

}
