/*
 * Holds the item list across view rebuilds; have_list turns true on the first set and never back,
 * and getNomenList returns null until then.
 */
package com.example.konkurent.ui.pricecheck;

import androidx.lifecycle.ViewModel;

import java.util.List;

public class PriceCheckViewModel extends ViewModel {

    private List<Nomen> nomenList;

    private boolean have_list = false;

    public List<Nomen> getNomenList() {
        return nomenList;
    }

    public void setNomenList(List<Nomen> nomenList) {
        this.nomenList = nomenList;
        have_list = true;
    }


    public boolean isHave_list() {
        return have_list;
    }
}
