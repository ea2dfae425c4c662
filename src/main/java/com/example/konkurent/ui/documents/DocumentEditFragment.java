/*
 * Shows and edits the records of one document. GetDocRecTask loads the records into docrecordList,
 * which DocrecAdapter shows. A scanned or typed code is looked up, its record is moved or added to
 * the top, and DocrecDialogFragment opens for it. In TSD mode codes come from a numeric field in
 * an inflated input layout; otherwise the camera preview and bottom sheet are used and camera
 * permission is requested. The dialog's result returns through onDialogResultListener, which sends
 * quantity and price to the task and updates the shown record.
 */
package com.example.konkurent.ui.documents;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.konkurent.R;
import com.example.konkurent.databinding.FragmentDocumenteditBinding;
import com.example.konkurent.ui.camera.CameraFragment;
import com.example.konkurent.ui.settings.SettingSet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.ImageScanner;

public class DocumentEditFragment extends CameraFragment implements DocrecDialogFragment.DialogListener{

    /**
     * Shared by reference with DocrecAdapter, so every change here is followed by a notify call on
     * the adapter.
     */
    List<Docrecord> docrecordList;
    private DocrecAdapter adapter;
    /**
     * Filled from the navigation arguments in onCreateView; stays 0 when the argument is absent.
     */
    private int document_id;
    private int document_type;
    RecyclerView recyclerView;
    private FragmentDocumenteditBinding binding;
    /**
     * Both are assigned late in onCreateView, but the input listeners read these fields only when
     * an event arrives, after the method has returned.
     */
    GetDocRecTask.Callback callback;
    GetDocRecTask getDocRec;
    SettingSet server_setting;

    static {
        // Runs once, when the class is first loaded, before any view of this fragment is built.
        System.loadLibrary("iconv");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,@NonNull ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDocumenteditBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        autoFocusHandler = new Handler();
        preview = binding.tsdPreview;
        surfaceView = binding.texture;
        scanText = binding.scanTextPC;
        Button btn_start = binding.btnStartPC;
        scanner = new ImageScanner();
        // ZBar density 3 on both axes makes the scanner sample every third line of the image.
        scanner.setConfig(0, Config.X_DENSITY, 3);
        scanner.setConfig(0, Config.Y_DENSITY, 3);

        server_setting = new SettingSet(getContext());
        docrecordList = new ArrayList<>();
        // TSD mode replaces the camera preview with the inflated input layout and hides the scan
        // text, start button and bottom sheet.
        if (server_setting.get_tsd()) {
            // Codes are typed or keyed in, so the scanned flag is set at once; the start button
            // that reads it is hidden in this mode.
            barcodeScanned = true;
            View itemLayout = inflater.inflate(R.layout.item_tsd_input, binding.getRoot(), false);
            surfaceView.setVisibility(View.INVISIBLE);
            preview.setVisibility(View.VISIBLE);
            preview.removeAllViews();
            preview.addView(itemLayout);
            scanText.setVisibility(View.INVISIBLE);
            btn_start.setVisibility(View.INVISIBLE);
            binding.sheetPC.setVisibility(View.GONE);
            // Taken from the inflated layout rather than the binding, so the shared adapter setup
            // below works for both modes.
            recyclerView = itemLayout.findViewById(R.id.recyclerViewTSD);
            recyclerView.setFocusable(false);
            TextInputEditText codeInput = preview.findViewById(R.id.editTextCode);
            ImageView btnSrc = preview.findViewById(R.id.btnSrc);

            codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            codeInput.requestFocus();
            //Обробник подій
            codeInput.setOnEditorActionListener((v, actionId, event) -> {
                // The key-up of a hardware Enter, which also comes with the search action, is
                // only consumed, so one Enter searches once.
                if (event != null && event.getAction() == KeyEvent.ACTION_UP) return true;
                // Перевіряємо код дії
                if (actionId == EditorInfo.IME_ACTION_SEARCH || // Search
                        (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        // Whitespace-only input counts as empty, but non-empty text is sent
                        // untrimmed to findRecord.
                        lastScannedCode = Objects.requireNonNull(codeInput.getText()).toString();
                        if (lastScannedCode.trim().isEmpty()) {
                            codeInput.setError(getString(R.string.empty_value));
                            Log.d("IME_ACTION_DONE", "None");
                        } else {
                            // Selecting the whole code makes the next typed or keyed code replace
                            // it instead of being appended.
                            codeInput.setSelection(0, codeInput.length() );
                            getDocRec.findRecord(callback,lastScannedCode);
                            Log.d("IME_ACTION_DONE", "Done");
                        }
                    // The action is consumed whether or not a search was made; any other action
                    // falls through to the default handling below.
                    return true;
                }
                return false;
            });
            // The search icon applies the same empty check and lookup as the keyboard action.
            btnSrc.setOnClickListener(v -> {
                lastScannedCode = Objects.requireNonNull(codeInput.getText()).toString();
                if (lastScannedCode.trim().isEmpty()) {
                    codeInput.setError(getString(R.string.empty_value));
                }else {
                    codeInput.setSelection(0, codeInput.length() );
                    getDocRec.findRecord(callback, lastScannedCode);
                }
            });
        } else { // Вебка, Мобілка

            boolean hasContext = !(getContext() == null);
            boolean hasActivity = !(getActivity() == null);
            boolean cameraNotGranted = !(ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA) ==
                            PackageManager.PERMISSION_GRANTED);
            // Asks for the camera only when it is not granted yet.
            if (hasContext & hasActivity & cameraNotGranted) {
                ActivityCompat.requestPermissions(
                        getActivity(),
                        new String[]{android.Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST_CAMERA);
            }
            recyclerView = binding.recyclerView;
            recyclerView.setFocusable(false);
            // The sheet starts collapsed with 400 px still visible above the camera view.
            BottomSheetBehavior.from(binding.sheetPC).setPeekHeight(400);
            BottomSheetBehavior.from(binding.sheetPC).setState(BottomSheetBehavior.STATE_COLLAPSED);
        }



        // Tapping a record's control opens the edit dialog for that record.
        adapter = new DocrecAdapter(docrecordList,
                d -> {Log.d("BTN + press!", ":"+d.getDocrecInfo());
                    getDocrecDialog(d);});
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        // These keys match the bundle DocumentsFragment passes when navigating here; a missing int
        // reads as 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            document_type = arguments.getInt("OTYPEDOC_ID");
            String odocument_id = arguments.getString("ODOCUMENT_ID");
            if( odocument_id != null) {
                // Integer.parseInt throws NumberFormatException on a non-numeric id.
                document_id = Integer.parseInt(odocument_id);
            }

        }
        // Built after the arguments are read so it gets the document id, and before the query
        // below uses it.
        getDocRec = new GetDocRecTask(getContext(),document_id);

        // Створюємо наш callback для отримання даних
        callback = new GetDocRecTask.Callback() {

            @Override
            public void onSuccess(String[][] all_result) {
                Log.d("Ловимо зворотній виклик","result");
                setDocRecList(all_result); // Обробка результату
            }

            @Override
            public void onDocrec(String[] result) {
                Log.d("Ловимо зворотній виклик","Doc rec result");
                // A non-empty result[0] carries an error message; only the toast is shown and the
                // list is left as is.
                if(result[0].length()>0) {
                    Log.d("Помилка", result[0]);
                    Toast.makeText(getActivity(), result[0], Toast.LENGTH_SHORT).show();
                }else{
                    Log.d("Результат", result[1]);
                    // Columns 1 to 7 are record id, nomen id, code, name, dividend flag, quantity
                    // and price; the type comes from this fragment's argument.
                    Docrecord docrec = new Docrecord(result[1],""+document_type,
                            result[2],result[3],result[4],result[5],result[6],result[7],"0.01");
                    // The sum is quantity × price, worked out as for a saved line.
                    docrec.updDocrec(result[6], result[7]);
                    // Matching is by code. Found at index 3: that entry is removed and the new
                    // record is inserted at 0. Found at index 0: the list is left untouched. Not
                    // found: the new record is inserted at 0.
                    int index = getDocrecOnList(docrec);
                    if (index != -1) {
                        if (index != 0) {
                            docrecordList.remove(index);
                            docrecordList.add(0, docrec);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        docrecordList.add(0, docrec);
                        adapter.notifyItemInserted(0);
                    }


                    // The dialog opens for the new record in every case that reaches here.
                    getDocrecDialog(docrec);
                }
            }

            @Override
            public void onError(String errorMessage) {
                Log.d("Ловимо onError","msg: "+errorMessage);
                // Posting to the main looper lets the toast be shown even when onError is called
                // from a worker thread.
                Handler uiHandler = new Handler(Looper.getMainLooper());
                uiHandler.post(() -> {
                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                });
            }
        };
        // Loads the document's existing records; they arrive through onSuccess.
        getDocRec.executeQueryAsync(callback);
        btn_start.setOnClickListener(view->{
            // Looks up lastScannedCode only when barcodeScanned is set; otherwise a toast asks for
            // a scan.
            if(barcodeScanned){
                getDocRec.findRecord(callback,lastScannedCode);
            }else{
                toastShow("Проскануйте штрихкод");
            }
        });

        return root;
    }
    public void getDocrecDialog(Docrecord d) {
        // ODOCREC_ID, OQNT and OPRICE are the keys read back from the dialog's result in
        // onDialogResultListener.
        Bundle dialogBundle = new Bundle();
        dialogBundle.putString("ODOCREC_ID", d.getODOCREC_ID());
        dialogBundle.putString("ONOMEN_CODE", d.getONOMEN_CODE());
        dialogBundle.putString("ONOMEN_NAME", d.getONOMEN_NAME());
        dialogBundle.putString("OQNT", d.getOQNT());
        dialogBundle.putString("OPRICE", d.getOPRICE());
        // Передаємо в Dialog
        DocrecDialogFragment docrecDialogFragment = new DocrecDialogFragment();
        docrecDialogFragment.setArguments(dialogBundle);
        // Показуємо Dialog
        docrecDialogFragment.show(getChildFragmentManager(), DocrecDialogFragment.getTAG());
    }
    /**
     * Linear scan returning the first index whose nomen code equals the given record's, or -1 when
     * none does.
     */
    public int getDocrecOnList(Docrecord d) {
        int index = -1;
        for (int i = 0; i < docrecordList.size(); i++) {
            if (docrecordList.get(i).getONOMEN_CODE().equals(d.getONOMEN_CODE())) {
                index = i;
                break;
            }
        }
        return index;
    }
    /**
     * Matches by record id string and updates only the first match; an unknown id changes nothing.
     */
    public void updDocrecOnList( String docrec_id, String qnt, String price) {
        for (int i = 0; i < docrecordList.size(); i++) {
            if (docrecordList.get(i).getODOCREC_ID().equals(docrec_id)) {
                docrecordList.get(i).updDocrec(qnt, price);
                adapter.notifyDataSetChanged();
                break; // Припиняємо цикл, якщо елемент знайдено та оновлено
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding and stops the task's threads once the view is gone.
        binding = null;
        if(getDocRec != null) {
            getDocRec.stopThreads();
        }
    }

    public void setDocRecList(String[][] all_result){
        // Each row carries 9 columns. Every row is inserted at index 0, so rows A, B, C end up as
        // C, B, A ahead of anything already listed; the list is not cleared first.
        for (String[] result : all_result) {
            String ODOCREC_ID = result[0];
            String OTYPEDOC_ID = result[1];
            String ONOMEN_ID = result[2];
            String ONOMEN_CODE = result[3];
            String ONOMEN_NAME = result[4];
            String OIS_DIVIDEND = result[5];
            String OQNT = result[6];
            String OPRICE = result[7];
            String OSUM = result[8];

            Docrecord docrec = new Docrecord(ODOCREC_ID,OTYPEDOC_ID,ONOMEN_ID,ONOMEN_CODE,ONOMEN_NAME,OIS_DIVIDEND,OQNT,OPRICE,OSUM);
            docrecordList.add(0, docrec);
        }
        // One full refresh after the loop instead of one notification per row.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDialogResultListener(Bundle result) {
        Log.d("res", "KILK_REQUEST_KEY");
        String ODOCREC_ID = result.getString("ODOCREC_ID");
        String OPRICE = result.getString("OPRICE");
        String OQNT = result.getString("OQNT");
        // Парсимо дані
        int docrec_id = 0;
        // A missing id stays 0 and a missing quantity or price stays null; a non-numeric string
        // throws NumberFormatException.
        Double qnt = null;
        Double price = null;
        if(ODOCREC_ID!= null) {
            docrec_id = Integer.parseInt(ODOCREC_ID);
        }
        if (OQNT != null) {
            qnt = Double.parseDouble(OQNT);
        }
        if (OPRICE != null) {
            price = Double.parseDouble(OPRICE);
        }
        // The save is sent first and the list updated right after with the raw strings, without
        // waiting for the save's result.
        getDocRec.saveRecord(callback,docrec_id,qnt,price);
        updDocrecOnList(ODOCREC_ID,OQNT,OPRICE);
    }
    @Override
    public void onResume() {
        super.onResume();
        //Якщо вебка або мобілка, то активуємо
        if(!server_setting.get_tsd()){
            resumeCamera();
        }
    }
}
