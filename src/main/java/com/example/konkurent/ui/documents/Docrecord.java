/*
 * Holds one document line as strings: the line's ids, product code and name, quantity, price and
 * sum. The display getters add Ukrainian labels and a currency suffix for the adapter rows, while
 * the raw getters return the bare values, for example to fill the edit dialog. updDocrec stores a
 * new quantity and price and recomputes the sum from them.
 */
package com.example.konkurent.ui.documents;

public class Docrecord {
    String ODOCREC_ID;
    String OTYPEDOC_ID;
    String ONOMEN_ID;
    String ONOMEN_CODE;
    String ONOMEN_NAME;
    String OIS_DIVIDEND;
    String OQNT;
    String OPRICE;
    String OSUM;

    public Docrecord(String ODOCREC_ID,
                     String OTYPEDOC_ID,
                     String ONOMEN_ID,
                     String ONOMEN_CODE,
                     String ONOMEN_NAME,
                     String OIS_DIVIDEND,
                     String OQNT,
                     String OPRICE,
                     String OSUM
    ) {
        this.ODOCREC_ID = ODOCREC_ID;
        this.OTYPEDOC_ID = OTYPEDOC_ID;
        this.ONOMEN_ID = ONOMEN_ID;
        this.ONOMEN_CODE = ONOMEN_CODE;
        this.ONOMEN_NAME = ONOMEN_NAME;
        this.OIS_DIVIDEND = OIS_DIVIDEND;
        this.OQNT = OQNT;
        this.OPRICE = OPRICE;
        this.OSUM = OSUM;
    }

    // getters
    public String getDocrecInfo() {
        return ONOMEN_CODE + " " + ONOMEN_NAME;
    }

    public String getQnt() {
        return "К-ть: " + OQNT;
    }

    public String getPrice() {
        return "Ціна: " + OPRICE + "грн";
    }

    public String getONOMEN_CODE() {
        return ONOMEN_CODE;
    }

    public String getODOCREC_ID() {
        return ODOCREC_ID;
    }

    public String getONOMEN_NAME() {
        return ONOMEN_NAME;
    }

    public String getOQNT() {
        return OQNT;
    }

    public String getOPRICE() {
        return OPRICE;
    }

    public String getSum() {
        return "Сума: " + OSUM + "грн";
    }

    // setters
    public void setOQNT(String OQNT) {
        this.OQNT = OQNT;
    }

    public void setOPRICE(String OPRICE) {
        this.OPRICE = OPRICE;
    }

    public void setOSUM(String OSUM) {
        this.OSUM = OSUM;
    }

    /**
     * Both strings are stored before parsing, so an input that Double.parseDouble rejects throws
     * NumberFormatException with the new values kept and the sum left as it was. The sum is
     * written with Double.toString, so 2.5 × 3 gives 7.5, while 3 × 0.1 gives 0.30000000000000004.
     */
    public void updDocrec(String OQNT, String OPRICE) {
        this.setOQNT(OQNT);
        this.setOPRICE(OPRICE);
        Double kilk = Double.parseDouble(OQNT);
        Double price = Double.parseDouble(OPRICE);
        double sum = kilk * price;
        this.setOSUM(Double.toString(sum));
    }
}
