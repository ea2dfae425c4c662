package com.example.konkurent.ui.revision;

import androidx.lifecycle.ViewModel;

import java.util.List;

/**
 * Keeps the counted items across view recreation. have_list becomes true on the first set and is
 * never reset.
 */
public class RevisionViewModel extends ViewModel {

    private List<Record> recordList;

    private boolean have_list = false;

    public List<Record> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<Record> recordList) {
        this.recordList = recordList;
        have_list = true;
    }

    public boolean isHave_list() {
        return have_list;
    }
}
