/*
 * Lists documents for a chosen date. DocumentsTask fetches them into documentList, which
 * DocumentAdapter shows, and tapping a row's edit control navigates to nav_documentedit with that
 * document's number, type id and id. The date is kept in DocumentViewModel. Both the date picker
 * and the refresh menu item switch to the waiting text and fetch again for the stored date.
 * setWait and setDone toggle between the list and the preload text, which also shows fetch errors.
 */
package com.example.konkurent.ui.documents;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.konkurent.R;
import com.example.konkurent.databinding.FragmentDocumentsBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DocumentsFragment extends Fragment {

    private FragmentDocumentsBinding binding;
    private DocumentViewModel documentViewModel; // Для зберіганнь дати
    private List<Document> documentList; // Для зберіганя отриманих даних від сервака
    private DocumentAdapter adapter;
    /**
     * Overwritten by initDatePicker through getDateFormatStr before the menu is created, so the
     * calendar title shows the stored date.
     */
    private String selectDate = "16.10.2024";
    private DatePickerDialog datePickerDialog;
    private RecyclerView recyclerView;
    /**
     * Saved on the first tap of the calendar item so the date-set listener can retitle it.
     */
    private MenuItem calendarItem;
    private TextView preload;
    private DocumentsTask getDoc;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the chosen date survives the view being recreated.
        documentViewModel = new ViewModelProvider(this).get(DocumentViewModel.class);
        binding = FragmentDocumentsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        preload = binding.textDocuments;
        recyclerView = binding.recyclerView;


        // Ініціалізуємо список і адаптер
        documentList = new ArrayList<>();// Список для зберігання даних
        // Must follow the view model lookup above; its listener uses getDoc, which is assigned
        // below but only read once a date is picked.
        initDatePicker(getContext());
        adapter = new DocumentAdapter(documentList,
                d -> {
            Log.d("BTN + press!", ":"+d.getDocInfo());
            if (getActivity() != null) {
                NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment_content_main);
                Bundle bundle = new Bundle();
                // DocumentEditFragment reads OTYPEDOC_ID as an int and parses ODOCUMENT_ID to an
                // int; ODOC_NUM is not read there.
                bundle.putString("ODOC_NUM", d.getODOC_NUM());
                bundle.putInt("OTYPEDOC_ID", d.getOTYPEDOC_ID());
                bundle.putString("ODOCUMENT_ID", d.getODOCUMENT_ID());
                navController.navigate(R.id.nav_documentedit, bundle);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The preload text follows the view model's text for as long as the view lives.
        documentViewModel.getText().observe(getViewLifecycleOwner(), preload::setText);

// Створюємо наш callback для отримання даних
        DocumentsTask.Callback queryCallback = new DocumentsTask.Callback() {
            @Override
            public void onSuccess(List<Document> newDocuments) {
                Log.d("Ловимо зворотній виклик","result");
                // Очищення списку та додавання нових даних
                documentList.clear();
                // The list is refilled in place, keeping the same object the adapter holds.
                documentList.addAll(newDocuments);
                setDone();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMessage) {
                Log.d("Ловимо onError","msg: "+errorMessage);
                // The error replaces the preload text; the list itself is left as it was.
                preload.setText(errorMessage);
            }
        };
        //Отримання данних документу

        getDoc = new DocumentsTask(getContext(),queryCallback);
        if(documentViewModel.isHaveDate()) {
            getDoc.getDocuments(documentViewModel.getDate());
        }else getDoc.getDocuments(null);

        // Tied to the view lifecycle, so the menu is added while resumed and removed when the view
        // is destroyed.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                // Інфлейтимо меню
                menuInflater.inflate(R.menu.menu_documents, menu);
                MenuItem calendar = menu.findItem(R.id.calendar);
                calendar.setTitle(selectDate);
            }

            // Обробка вибору пункту меню
            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                // Обробка вибору
                if(menuItem.getItemId() == R.id.refresh){
                    // While a fetch is still running the refresh is ignored and false is returned,
                    // so requests do not overlap.
                    if(!getDoc.isActive()) {
                        documentList.clear();
                        adapter.notifyDataSetChanged();
                        setWait();
                        getDoc.getDocuments(documentViewModel.getDate());
                        return true;
                    }else return false;
                }
                if(menuItem.getItemId() == R.id.calendar){
                    calendarItem = menuItem;
                    datePickerDialog.show();
                    return  true;
                }
                return false;
            }
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        if(getDoc != null) {
            getDoc.stopThread();
        }
    }

    private void setWait(){
        recyclerView.setVisibility(View.GONE);
        preload.setVisibility(View.VISIBLE);
        preload.setText("Завантажуємо документи, очікуйте...");
    }
    private void setDone(){
        recyclerView.setVisibility(View.VISIBLE);
        preload.setVisibility(View.GONE);
    }


    /**
     * Month is 0-based and only the month is padded: day 5, month 2, year 2024 gives "5.03.2024";
     * month 9 gives "5.10.2024". The date is also stored in the view model.
     */
    private String getDateFormatStr(int day, int month, int year){
        String add = ".";
        if(month<9)
        {add = ".0";}
        selectDate = day +add+ (month + 1)+"."+year;
        documentViewModel.setDate(day,month,year);
        return selectDate;

    }
    private void initDatePicker(Context context){
        DatePickerDialog.OnDateSetListener dateSetListener =
            (datePicker, year, month, day) -> {
            if (calendarItem != null) {
                calendarItem.setTitle(getDateFormatStr(day, month, year));
            }
            setWait();
            getDoc.getDocuments(documentViewModel.getDate());
        };
        // Визначаємо значення для місяця, дня та року
        int year;
        int month;
        int day;
        // Months here are 0-based, the same convention Calendar and DatePickerDialog use.
        if (documentViewModel.isHaveDate()) {
            // Використовуємо значення з ViewModel, оскільки дата існує
            year = documentViewModel.getYear();
            month = documentViewModel.getMonth();
            day = documentViewModel.getDay();
        } else {
            // Якщо дата не існує, беремо поточну дату
            Calendar cal = Calendar.getInstance();
            year = cal.get(Calendar.YEAR);
            month = cal.get(Calendar.MONTH);
            day = cal.get(Calendar.DAY_OF_MONTH);
            // Зберігаємо поточну дату в ViewModel
            documentViewModel.setDate(day, month, year);
        }
        // Sets selectDate and the view model before the dialog is built with the same date.
        getDateFormatStr(day, month, year);
        datePickerDialog = new DatePickerDialog(context,dateSetListener, year, month, day);
    }
}
