/*
 * Holds the last loaded action list, the selected position and the shop it was loaded for, so a
 * caller can check for a cached list before querying again.
 */
package com.example.konkurent.ui.marketing;

import androidx.lifecycle.ViewModel;

import java.util.List;

public class MarketingViewModel extends ViewModel {

    private List<Action> actionList;
    private boolean have_list = false;
    private int position;
    private int shop_id;

    public List<Action> getActionList() {
        return actionList;
    }
    public void setActionList(List<Action> actionList) {
        this.actionList = actionList;
        have_list = true;
    }
    public boolean isHave_list() {
        return have_list;
    }
    /**
     * Counts the cached list only for the shop stored with setShop_id. For example, with shop_id
     * 3, asking for 5 gives false even after setActionList.
     */
    public boolean isHave_list(int id) {
        if (shop_id == id) return have_list;
        else
            return false;
    }
    public void setPosition(int position) {
        this.position = position;
    }
    /**
     * Uses the last position set, which is 0 until setPosition is called, and needs setActionList
     * to have run first.
     */
    public Action getAction() {
        return actionList.get(position);
    }
    /**
     * Clears only the flag; the list stays readable through getActionList.
     */
    public void setDrop() {
        have_list = false;
    }
    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }
}
