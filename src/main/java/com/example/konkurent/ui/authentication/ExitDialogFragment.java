/*
 * Asks the user to confirm signing out and, on acceptance, wipes the saved session. The tokens
 * kept by SettingSet are dropped, every record in DatabaseHelper is deleted, and the hosting
 * activity is recreated so it is rebuilt from scratch. Declining only closes the dialog.
 */
package com.example.konkurent.ui.authentication;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.konkurent.R;
import com.example.konkurent.db.DatabaseHelper;
import com.example.konkurent.ui.settings.SettingSet;

public class ExitDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // No parent exists before the dialog is built, so the custom view is inflated without one.
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.fragment_exit_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(view);

        builder.setTitle("Увага!");
        // One listener serves both buttons and branches on the button id it receives.
        DialogInterface.OnClickListener listener = (dialog, id) -> {
            switch (id) {
                case Dialog.BUTTON_POSITIVE -> {
                    dialog.dismiss();
                    // The tokens and database are cleared before recreate runs, so the rebuilt
                    // activity reads the emptied state.
                    SettingSet server_setting = new SettingSet(getContext());
                    server_setting.dropTokens();
                    // try-with-resources closes the helper once all records are deleted.
                    try (DatabaseHelper dbHelper = new DatabaseHelper( getContext())) {
                        dbHelper.deleteAllRecords();
                    }
                    // Перезапуск активності
                    if (getActivity() != null) {
                        getActivity().recreate();
                    }
                }
                case Dialog.BUTTON_NEGATIVE -> dialog.dismiss();

                // Other ids, such as the neutral button registered below, take no action here, and
                // the dialog still closes after any button press.
                default -> {
                }
            }
        };

        builder.setMessage(R.string.exit);
        builder.setPositiveButton("Прийняти", listener);
        builder.setNeutralButton("Відмова", listener);

        return builder.create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog)
    {
        super.onCancel(dialog);
    }
}
