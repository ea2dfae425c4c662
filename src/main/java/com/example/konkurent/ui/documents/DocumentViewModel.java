package com.example.konkurent.ui.documents;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.sql.Date;
import java.util.Calendar;

/**
 * Supplies the loading text and keeps the chosen day across view recreation. month is zero-based,
 * as DatePickerDialog and Calendar give it.
 */
public class DocumentViewModel extends ViewModel {

    private final MutableLiveData<String> mText;
    private int day, month, year;
    private boolean haveDate = false;

    public DocumentViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("Завантажуємо документи, очікуйте...");
    }

    public LiveData<String> getText() {
        return mText;
    }

    public void setDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
        haveDate = true;
    }

    /**
     * Midnight of the chosen day, or null while no day is set.
     */
    public Date getDate() {
        if (!haveDate) return null;
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month, day);
        return new Date(cal.getTimeInMillis());
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public boolean isHaveDate() {
        return haveDate;
    }
}
