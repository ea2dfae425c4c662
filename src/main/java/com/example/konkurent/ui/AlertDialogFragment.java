/*
 * Shows a simple alert with a fixed title, the text passed in the fragment arguments under the key
 * "msg", and an OK button that closes it.
 */
package com.example.konkurent.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class AlertDialogFragment extends DialogFragment {

    @NonNull
    private static final String TAG = AlertDialogFragment.class.getSimpleName();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Callers must set arguments before showing the dialog, or building it throws
        // AssertionError. A missing "msg" key leaves the message null.
        if (getArguments() == null) throw new AssertionError();
        String alertMsg = getArguments().getString("msg");

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        builder.setTitle("Увага!");

        builder.setMessage(alertMsg);

        builder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());

        return builder.create();

    }

    /**
     * Returns the simple class name, "AlertDialogFragment".
     */
    public static String getTAG() {
        return TAG;
    }
}
