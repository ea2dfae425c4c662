/*
 * Gives the home screen its loading text. The text is set once in the constructor and exposed as
 * read-only LiveData.
 */
package com.example.konkurent.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public HomeViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("Завантажуємо список магазинів, очікуйте...");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
