/*
 * Price-check screen: a code comes either from a text field (when get_tsd is true) or from the
 * inherited camera scanner. SearchPriceTask looks it up on a background thread and posts the rows
 * back, and addNomens puts them at the top of a list shared with NomenAdapter. Marking a row sends
 * its ID to the server through the same task. The list is saved in a ViewModel so a rebuilt view
 * restores it, and the task's threads are interrupted when the view is destroyed.
 */
package com.example.konkurent.ui.pricecheck;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.konkurent.R;
import com.example.konkurent.databinding.FragmentPricecheckBinding;
import com.example.konkurent.ui.camera.CameraFragment;
import com.example.konkurent.ui.settings.SettingSet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.ImageScanner;

public class PriceCheckFragment extends CameraFragment {


    static {
        // Loads the native iconv library once, when the class is first initialized, before any
        // fragment instance is created.
        System.loadLibrary("iconv");
    }

    private PriceCheckViewModel priceCheckViewModel;
    private SettingSet server_setting;
    private List<Nomen> nomenList;

    private NomenAdapter adapter;
    private RecyclerView recyclerView;
    private SearchPriceTask priceTask;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Scoped to this fragment, so the same ViewModel, and the list it holds, is returned when
        // the view is rebuilt.
        priceCheckViewModel = new ViewModelProvider(this).get(PriceCheckViewModel.class);
        FragmentPricecheckBinding binding = FragmentPricecheckBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        autoFocusHandler = new Handler();
        preview = binding.tsdPreview;
        surfaceView = binding.texture;
        scanText = binding.scanTextPC;
        final Button btn_start = binding.btnStartPC;

        server_setting = new SettingSet(getContext());
        scanner = new ImageScanner();
        // Symbology 0 applies the density setting to every barcode type.
        scanner.setConfig(0, Config.X_DENSITY, 3);
        scanner.setConfig(0, Config.Y_DENSITY, 3);

        // A fresh list on each view creation; the adapter, addNomens and the ViewModel all hold
        // this same instance.
        nomenList = new ArrayList<>();

        // SearchPriceTask posts these calls to the main thread, so they can change the list and
        // adapter directly.
        SearchPriceTask.Callback callback = new SearchPriceTask.Callback() {
            @Override
            public void onSuccess(List<Nomen> nomens) {
                Log.d("CALBACK","ADD_NOMENS");
                addNomens(nomens);
            }

            @Override
            public void onError(String errorMessage) {
                toastShow(errorMessage);
            }
        };

        priceTask = new SearchPriceTask(getContext(),callback);

        // Если есть ТСД то отобразим поле ручного ввода
        if(server_setting.get_tsd()){
            // Counts as having a code, so the start button's handler would search lastScannedCode
            // rather than ask for a scan; the button itself is hidden in this mode.
            barcodeScanned = true;

            View itemLayout = inflater.inflate(R.layout.item_tsd_input, binding.getRoot(),false);

            surfaceView.setVisibility(View.INVISIBLE);
            preview.setVisibility(View.VISIBLE);
            preview.removeAllViews();
            preview.addView(itemLayout);
            scanText.setVisibility(View.INVISIBLE);
            btn_start.setVisibility(View.INVISIBLE);

            binding.sheetPC.setVisibility(View.GONE);

            recyclerView = itemLayout.findViewById(R.id.recyclerViewTSD);
            recyclerView.setFocusable(false);

            TextInputEditText codeInput = preview.findViewById(R.id.editTextCode);
            ImageView btnSrc = preview.findViewById(R.id.btnSrc);

            codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            codeInput.requestFocus();
            // событие Enter
            codeInput.setOnEditorActionListener((v, actionId, event) -> {
                // Either the keyboard's search action or a hardware Enter triggers a search. Only
                // key-down counts, so one press searches once: the key-up, which also comes with
                // the search action, is only consumed. Returning true consumes the event.
                if (event != null && event.getAction() == KeyEvent.ACTION_UP) return true;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    lastScannedCode = Objects.requireNonNull(codeInput.getText()).toString();
                    // Blank or whitespace-only input shows an error on the field and sends no
                    // request.
                    if(lastScannedCode.trim().isEmpty()){
                        codeInput.setError(getString(R.string.empty_value));
                        Log.d("IME_ACTION_DONE","None");
                    }else {
                        // Selecting all of the text lets the next typed or scanned code replace it
                        // instead of appending to it.
                        codeInput.setSelection(0, codeInput.length());
                        priceTask.getPrice(lastScannedCode);
                        Log.d("IME_ACTION_DONE","Done");
                    }
                    return true; // Возвращаем true, чтобы указать, что событие обработано
                }
                return false; // Возвращаем false, если событие не обработано
            });
            // Обработчик нажатия на ImageView для поиска товара
            btnSrc.setOnClickListener(v -> {
                // Same steps as the Enter handler, for a tap on the search icon.
                lastScannedCode = Objects.requireNonNull(codeInput.getText()).toString();
                if(lastScannedCode.trim().isEmpty()){
                    codeInput.setError(getString(R.string.empty_value));
                }else {
                    codeInput.setSelection(0, codeInput.length());
                    priceTask.getPrice(lastScannedCode);
                }

            });


        }else {
            //  Запрашиваем разрешение на использование камеры
            if ( (getContext() != null & getActivity() != null) & (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                // MY_PERMISSIONS_REQUEST_CAMERA is the request code reported back with the permission result.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
            }

            // Camera mode uses the list in the bottom sheet; the get_tsd mode uses the one inside
            // the inflated input layout.
            recyclerView = binding.recyclerView;
            recyclerView.setFocusable(false);
            // The sheet starts collapsed, showing a 400-pixel strip.
            BottomSheetBehavior.from(binding.sheetPC).setPeekHeight(400);
            BottomSheetBehavior.from(binding.sheetPC).setState(BottomSheetBehavior.STATE_COLLAPSED);

        }
        // Built after both branches so recyclerView is set either way. Marking an item sends its
        // ID to the server and sets STAN; unmarking only clears STAN, with no server call.
        this.adapter = new NomenAdapter(nomenList, new NomenAddListener() {
            @Override
            public void add(Nomen nomen) {
                priceTask.addNomen(nomen.ONOMEN_ID);
                nomen.setNomenStan(true);
            }

            @Override
            public void remove(Nomen nomen) {
                nomen.setNomenStan(false);
            }
        });
        recyclerView.setAdapter(adapter);

        // Устанавливаем LayoutManager для RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Searches the last code held in the inherited fields, or asks for a scan when none has
        // been taken.
        btn_start.setOnClickListener(view -> {
            if(barcodeScanned){
                priceTask.getPrice(lastScannedCode);
            }else {
                toastShow("Проскануйте штрихкод");
            }
        });

        // On a rebuilt view the saved items are copied into the new list; they are the same Nomen
        // objects, so their marks survive.
        if(priceCheckViewModel.isHave_list()) {
            nomenList.addAll(priceCheckViewModel.getNomenList());
            adapter.notifyDataSetChanged();
        }

        return root;
    }

    /**
     * For each result, an item whose ID is already listed is removed and the new object put at the
     * top, with a full refresh and a notice; otherwise it is inserted at the top. Example: list
     * [A, B, C] and result B give [B, A, C], and B's mark resets, since a new Nomen starts
     * unmarked. A repeated ID within one batch is handled the same way.
     */
    public void addNomens(List<Nomen> nomens) {

        for (Nomen nomen : nomens) {
            //Проверим не добавляли ли мы
            boolean in_list = false;
            for (int i = 0; i < nomenList.size(); i++) {
                if (nomenList.get(i).getONOMEN_ID().equals(nomen.getONOMEN_ID())) {
                    nomenList.remove(i);
                    nomenList.add(0, nomen);
                    in_list = true;
                    break;
                }
            }
            if (!in_list) {
                nomenList.add(0, nomen);
                adapter.notifyItemInserted(0);
            } else {
                // A move is not a single insert, so the whole list is redrawn.
                adapter.notifyDataSetChanged();
                toastShow("Здається це вже було?");
            }
            recyclerView.scrollToPosition(0);
        }
        // Stores the list by reference and sets the ViewModel's have_list flag, so a rebuilt view
        // restores it.
        priceCheckViewModel.setNomenList(nomenList);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Без ТСД возобновляем камеру
        if(!server_setting.get_tsd()){
            resumeCamera();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the inherited binding field, then interrupts the lookup threads so their results
        // are not posted to a view that is gone.
        binding = null;
        if (priceTask != null) {
            priceTask.stopThreads(); // Остановка всех потоков
        }
    }
}
