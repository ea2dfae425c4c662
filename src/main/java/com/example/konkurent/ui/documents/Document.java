/*
 * Holds a document header (id, date, number, note, type, client and total) and builds its display
 * strings. Type 1 gets the incoming labels, type 2 the outgoing ones, and any other type gets
 * generic labels. The total is always shown through one two-decimal formatter.
 */
package com.example.konkurent.ui.documents;

import java.text.DecimalFormat;

public class Document {
    String ODOCUMENT_ID;
    String ODOC_DATE;
    String ODOC_NUM;
    String ODOC_MARK;
    int OTYPEDOC_ID;
    String OCLIENT_NAME;
    float ODOC_SUM;
    /**
     * Prints at most two decimals with trailing zeros dropped and the default locale's decimal
     * separator, e.g. 10.0 gives 10 and 1234.5 gives 1234.5; having no grouping in the pattern
     * means no thousands separators.
     */
    DecimalFormat df = new DecimalFormat("#.##");

    public Document(String ODOCUMENT_ID,
                    String ODOC_DATE,
                    String ODOC_NUM,
                    String ODOC_MARK,
                    int OTYPEDOC_ID,
                    String OCLIENT_NAME,
                    float ODOC_SUM
    ) {
        this.ODOCUMENT_ID = ODOCUMENT_ID;
        this.ODOC_DATE = ODOC_DATE;
        this.ODOC_NUM = ODOC_NUM;
        this.ODOC_MARK = ODOC_MARK;
        this.OTYPEDOC_ID = OTYPEDOC_ID;
        this.OCLIENT_NAME = OCLIENT_NAME;
        this.ODOC_SUM = ODOC_SUM;
    }

    // getters
    public String getODOC_NUM() {
        // Puts the type name before the number, e.g. type 2 with number 15 gives Розхідна № 15.
        String tyoDocName;
        switch (OTYPEDOC_ID) {
            case 1:
                tyoDocName = "Прихідна";
                break;
            case 2:
                tyoDocName = "Розхідна";
                break;
            default:
                tyoDocName = "Невідомий тип";
                break;

        }
        return tyoDocName + " № " + this.ODOC_NUM;
    }

    public int getOTYPEDOC_ID() {
        return OTYPEDOC_ID;
    }

    public String getODOCUMENT_ID() {
        return ODOCUMENT_ID;
    }

    /**
     * The labels carry their own surrounding spaces. For type 1, id 7, sum 10 and client X the
     * result is ID: 7 CЗ: 10грн від: X.
     */
    public String getDocInfo() {
        String counterpartyLabel;
        String sumLabel;
        switch (OTYPEDOC_ID) {
            case 1:
                counterpartyLabel = " від: ";
                sumLabel = " CЗ: ";
                break;
            case 2:
                counterpartyLabel = " кому: ";
                sumLabel = " CР: ";
                break;
            default:
                counterpartyLabel = " контрагент: ";
                sumLabel = " сума: ";
                break;
        }
        return "ID: " + ODOCUMENT_ID + sumLabel + this.getODOC_SUM() + "грн" + counterpartyLabel + OCLIENT_NAME;
    }

    public String getODOC_SUM() {
        return df.format(this.ODOC_SUM);
    }

    public String getDocDate() {
        return "Дата: " + ODOC_DATE + " примітка: " + ODOC_MARK;
    }
}
