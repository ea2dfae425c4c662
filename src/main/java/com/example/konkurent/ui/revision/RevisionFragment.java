/*
 * Runs the stock-revision screen. An item code comes either from a text field (TSD mode, chosen by
 * a saved setting) or from the inherited camera barcode scanner, and is looked up through
 * SearchNomenTask. A status-4 result opens KilkDialogFragment, whose answer returns through
 * onDialogResultListener. That method saves the quantity with updNomen and puts the item at the
 * top of the list. The list is shared with RevisionAdapter and stored in RevisionViewModel after
 * each change, so a recreated view refills from there. Other statuses and task errors appear in an
 * AlertDialogFragment.
 */
package com.example.konkurent.ui.revision;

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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.konkurent.R;
import com.example.konkurent.databinding.FragmentRevisionBinding;
import com.example.konkurent.ui.AlertDialogFragment;
import com.example.konkurent.ui.camera.CameraFragment;
import com.example.konkurent.ui.settings.SettingSet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.ImageScanner;

public class RevisionFragment extends CameraFragment implements KilkDialogFragment.DialogListener {

    /**
     * Must match KilkDialogFragment's request key, since results with any other key are ignored.
     */
    public static String KILK_REQUEST_KEY = "KILK_REQUEST_KEY";
    private RevisionViewModel revisionViewModel;
    private List<Record> recordList;
    private RecyclerView recyclerView;
    private RevisionAdapter adapter;
    private SearchNomenTask nomenTask;
    private SettingSet server_setting;

    static {
        // Loaded when the class is initialised, before onCreateView creates the ZBar ImageScanner.
        System.loadLibrary("iconv");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        revisionViewModel = new ViewModelProvider(this).get(RevisionViewModel.class);

        FragmentRevisionBinding binding = FragmentRevisionBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        autoFocusHandler = new Handler();

        preview = binding.tsdPreview;
        surfaceView = binding.texture;
        // Each view gets a fresh list. Saved entries are copied back in from the ViewModel at the
        // end of onCreateView.
        recordList = new ArrayList<>();

        scanner = new ImageScanner();
        // In ZBar the density is the scan-line stride, so 3 samples every third row and column of
        // each frame.
        scanner.setConfig(0, Config.X_DENSITY, 3);
        scanner.setConfig(0, Config.Y_DENSITY, 3);
        scanText = binding.scanText;

        server_setting = new SettingSet(getContext());

        final Button btn_start = binding.btnStart;
        // Both outcomes of a lookup arrive here. A returned Record goes through onPostExecute, and
        // a failure message is shown as is in an alert.
        final SearchNomenTask.Callback callback = new SearchNomenTask.Callback() {

            @Override
            public void onSuccess(Record r) {
                onPostExecute(r);
            }

            @Override
            public void onError(String errorMessage) {
                Bundle msg = new Bundle();
                msg.putString("msg", errorMessage);
                AlertDialogFragment alert = new AlertDialogFragment();
                alert.setArguments(msg);
                alert.show(getChildFragmentManager(), AlertDialogFragment.getTAG());
            }
        };
        nomenTask = new SearchNomenTask(getContext(), callback);

        // TSD mode replaces the camera preview with a typed-code panel and its own list, and hides
        // the scan text, start button and bottom sheet.
        if (server_setting.get_tsd()) {
            // No camera scan happens in this mode, so the inherited flag is set from the start.
            barcodeScanned = true;

            View itemLayout = inflater.inflate(R.layout.item_tsd_input, binding.getRoot(), false);
            surfaceView.setVisibility(View.INVISIBLE);
            preview.setVisibility(View.VISIBLE);
            preview.removeAllViews();
            preview.addView(itemLayout);
            scanText.setVisibility(View.INVISIBLE);
            btn_start.setVisibility(View.INVISIBLE);
            binding.sheet.setVisibility(View.GONE);

            recyclerView = itemLayout.findViewById(R.id.recyclerViewTSD);
            recyclerView.setFocusable(false);
            final TextInputEditText codeInput = preview.findViewById(R.id.editTextCode);
            final ImageView btnSrc = preview.findViewById(R.id.btnSrc);

            codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            codeInput.requestFocus();

            codeInput.setOnEditorActionListener((v, actionId, event) -> {
                // Handles both the IME search action and a hardware Enter key. Only ACTION_DOWN is
                // accepted; the matching key-up, which also comes with the search action, is only
                // consumed, so it does not trigger a second lookup.
                if (event != null && event.getAction() == KeyEvent.ACTION_UP) return true;
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The field accepts digits only. A blank entry gets an error and triggers no
                    // lookup.
                    lastScannedCode = Objects.requireNonNull(codeInput.getText()).toString();
                    if (lastScannedCode.trim().isEmpty()) {
                        codeInput.setError(getString(R.string.empty_value));
                        Log.d("IME_ACTION_DONE", "None");
                    } else {
                        // Selecting the whole code lets the next scan or keystroke replace it.
                        codeInput.setSelection(0, codeInput.length());
                        nomenTask.getNomen(lastScannedCode);
                        Log.d("IME_ACTION_DONE", "Done");
                    }
                    return true;
                }
                return false;
            });
            // The search icon runs the same check and lookup as the keyboard action.
            btnSrc.setOnClickListener(v -> {
                lastScannedCode = Objects.requireNonNull(codeInput.getText()).toString();
                if (lastScannedCode.trim().isEmpty()) {
                    codeInput.setError(getString(R.string.empty_value));
                } else {
                    codeInput.setSelection(0, codeInput.length());
                    nomenTask.getNomen(lastScannedCode);
                }
            });

        } else {
            // Camera mode asks for the camera permission only while it is not yet granted.
            if (getContext() != null & getActivity() != null & (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) { //permission not granted
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA); // Prompt the user for permission.
            }

            recyclerView = binding.recyclerView;
            recyclerView.setFocusable(false);
            // The list sheet starts collapsed, showing 400 pixels of its height.
            BottomSheetBehavior.from(binding.sheet).setPeekHeight(400);
            BottomSheetBehavior.from(binding.sheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        adapter = new RevisionAdapter(recordList);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Repeats the lookup for the last scanned code. Before any scan, it only shows a prompt.
        btn_start.setOnClickListener(view -> {
            if (barcodeScanned) {
                nomenTask.getNomen(lastScannedCode);
            } else toastShow("Проскануйте штрихкод");
        });

        // Restores records kept by the ViewModel when the view is recreated.
        if (revisionViewModel.isHave_list()) {
            recordList.addAll(revisionViewModel.getRecordList());
            adapter.notifyDataSetChanged();
        }

        return root;
    }

    @Override
    public void onDialogResultListener(String requestKey, Bundle bundleResult) {
        if (requestKey.equals(KILK_REQUEST_KEY)) {
            Log.d("onDialogResultListener", "KILK_REQUEST_KEY");
            String CODE = bundleResult.getString("CODE");
            String KILK = bundleResult.getString("KILK");
            String RECORD_ID = bundleResult.getString("RECORD_ID");
            String ADD_KILK = bundleResult.getString("ADD_KILK");
            String NAME = bundleResult.getString("NAME");
            int IS_WEIGHT = bundleResult.getInt("IS_WEIGHT");

            // The typed quantity is sent for the record first. The list entry is then built from
            // the same Bundle values.
            nomenTask.updNomen(RECORD_ID, KILK);

            addRecord(new Record(RECORD_ID, CODE, NAME, KILK, ADD_KILK, IS_WEIGHT));

        }
    }

    protected void onPostExecute(Record record) {
        Log.d("status", "" + record.getStatus());
        // Only status 4 opens the quantity dialog. Codes 0 to 3 each map to a fixed message, and
        // any other value gets the unknown-error text.
        if (record.getStatus() == 4) {
            KilkDialogFragment kilkDialog = new KilkDialogFragment();
            Bundle nomen = new Bundle();
            nomen.putString("CODE", record.CODE);
            nomen.putString("NAME", record.NAME);
            nomen.putString("KILK_NEW", record.KILK);
            // IS_WEIGHT is sent as text because the dialog reads every argument with getString.
            nomen.putString("IS_WEIGHT", "" + record.IS_WEIGHT);
            nomen.putString("ADD_KILK", record.ADD_KILK);
            nomen.putString("RECORD_ID", record.RECORD_ID);
            kilkDialog.setArguments(nomen);
            kilkDialog.show(getChildFragmentManager(), KilkDialogFragment.getTAG());
        } else {
            Bundle msg = new Bundle();
            AlertDialogFragment alert = new AlertDialogFragment();
            switch (record.getStatus()) {
                case 0:
                    msg.putString("msg", "Немає зв'язку з сервером");
                    break;
                case 1:
                    msg.putString("msg", "Не вдалося знайти товар");
                    break;
                case 2:
                    msg.putString("msg", "Знайдено більше одного товару");
                    break;
                case 3:
                    msg.putString("msg", "Помилка бази даних");
                    break;
                default:
                    msg.putString("msg", "Невідома помилка");
            }
            alert.setArguments(msg);
            alert.show(getChildFragmentManager(), AlertDialogFragment.getTAG());
        }
    }

    /**
     * Keeps one entry per code, with the newest edit on top. For example, with [A, B, C], editing
     * C again removes C and inserts the new record at index 0, giving [C', A, B]. A code not yet
     * listed is simply inserted at index 0.
     */
    private void addRecord(Record r) {
        boolean in_list = false;
        for (int i = 0; i < recordList.size(); i++) {
            if (recordList.get(i).getCODE().equals(r.getCODE())) {
                recordList.remove(i);
                recordList.add(0, r);
                in_list = true;
                break;
            }
        }

        if (!in_list) {
            recordList.add(0, r); // add at 0 index
            adapter.notifyItemInserted(0);
        } else {
            // Moving an entry shifts several positions, so the whole list is refreshed rather than
            // a single insertion.
            adapter.notifyDataSetChanged();
            toastShow("Позиція відредагована!");
        }
        recyclerView.scrollToPosition(0);
        // Hands the same list to the ViewModel so it survives view recreation.
        revisionViewModel.setRecordList(recordList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera is resumed only in camera mode, since TSD mode has no camera preview.
        if (!server_setting.get_tsd()) {
            resumeCamera();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // Stops the lookup task's threads together with the view.
        if (nomenTask != null){
            nomenTask.stopThreads();
        }
    }
}
