/*
 * Builds a dialog that shows an item's code, name and current stock, and lets the user type a new
 * quantity, pre-filled from the ADD_KILK argument. The caller passes every value as a string
 * argument, and IS_WEIGHT chooses between whole-number entry and decimal entry. Input is accepted
 * only when it parses as a float no greater than 1000, and the dialog stays open with an error
 * otherwise. returnResult packs an accepted value into a Bundle and sends it both as a fragment
 * result and to a parent fragment that implements DialogListener.
 */
package com.example.konkurent.ui.revision;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.example.konkurent.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

public class KilkDialogFragment extends DialogFragment {

    /**
     * Implemented by the parent fragment to receive the entered quantity, which returnResult
     * passes with REQUEST_KEY.
     */
    public interface DialogListener {
        void onDialogResultListener(String requestKey, Bundle bundleResult);
    }

    private static final String TAG = KilkDialogFragment.class.getSimpleName();
    /**
     * Same text as RevisionFragment.KILK_REQUEST_KEY, which the receiver compares against before
     * accepting a result.
     */
    private static final String REQUEST_KEY = "KILK_REQUEST_KEY";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() == null) {
            throw new AssertionError();
        }

        String CODE = getArguments().getString("CODE");
        String NAME = getArguments().getString("NAME");
        String KILK = getArguments().getString("KILK_NEW");
        // IS_WEIGHT arrives as text such as "0" or "1". A missing value counts as 0, and a
        // non-integer string makes parseInt throw.
        int IS_WEIGHT = Integer.parseInt(getArguments().getString("IS_WEIGHT", "0"));
        String ADD_KILK = getArguments().getString("ADD_KILK");
        String RECORD_ID = getArguments().getString("RECORD_ID");

        // нестандартний діалог
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.item_revrecord, null);

        TextInputEditText editText = view.findViewById(R.id.editTextKilk);

        Number KILK_NEW;
        String ADD_KILK_NEW;
        // For counted items, both strings are parsed and cut to whole numbers, so KILK "12.0"
        // shows as 12 and ADD_KILK "3.0" pre-fills "3". Any other case, including a missing KILK
        // or ADD_KILK, keeps decimals and shows 0 as stock when KILK is absent.
        if ((KILK != null & ADD_KILK != null) && IS_WEIGHT == 0) {
            // ЦІЛЕ ЧИСЛО
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            float kilk = Float.parseFloat(KILK);
            float add_kilk = Float.parseFloat(ADD_KILK);
            KILK_NEW = (int) kilk;
            ADD_KILK_NEW = "" + (int) add_kilk;
        } else {
            // РОБОЧА ВАГА
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            KILK_NEW = (KILK != null) ? (Number) Float.valueOf(KILK) : Integer.valueOf(0);
            ADD_KILK_NEW = ADD_KILK;
        }

        editText.setText(ADD_KILK_NEW);
        // The selection below needs the pre-fill text. It can be null only on the decimal path,
        // when ADD_KILK was not supplied.
        if (ADD_KILK_NEW == null) {
            throw new AssertionError();
        }
        // Selecting the whole pre-filled text lets the first keystroke replace it.
        editText.setSelection(0,ADD_KILK_NEW.length());

        // Слушатель кнопок
        DialogInterface.OnClickListener listener = (dialogInterface, which) -> {
            switch (which) {
                case Dialog.BUTTON_POSITIVE:
                    Log.d("BUTTON_POSITIVE", "pressed");
                    break;

                case Dialog.BUTTON_NEGATIVE:
                    Log.d("BUTTON_NEGATIVE", "pressed");
                    break;

                case Dialog.BUTTON_NEUTRAL:
                    Log.d("BUTTON_NEUTRAL", "pressed");
                    break;
            }
            dialogInterface.dismiss();
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        builder.setView(view);
        builder.setTitle(R.string.rev_dialog);
        builder.setMessage(CODE + " " + NAME + "\nПоточний залишок: " + KILK_NEW);
        builder.setPositiveButton("OK", listener);
        builder.setNeutralButton("Скасувати", listener);
        AlertDialog dialog = builder.create();

        // The keyboard Done action applies the same checks as the OK button.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String new_kilk = Objects.requireNonNull(editText.getText()).toString();
                if (new_kilk.trim().isEmpty()) {
                    editText.setError(getString(R.string.empty_value));
                } else if (!isNumber(new_kilk) || Float.parseFloat(new_kilk) > 1000 ) {
                    editText.setError(getString(R.string.invalid_value));
                } else {
                    returnResult(CODE, new_kilk, RECORD_ID, ADD_KILK, NAME, IS_WEIGHT);
                    dialog.dismiss();
                }
                return true;
            }
            return false;
        });
        // getButton returns the button only once the dialog is shown, so the positive click is
        // rewired here. Overriding the button's own listener stops AlertDialog from closing it
        // automatically.
        DialogInterface.OnShowListener onShowListener = dialogInterface -> {
            editText.requestFocus();
            showKeyboard(editText);

            Button dialogButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
            dialogButton.setOnClickListener(v -> {
                String new_kilk = Objects.requireNonNull(editText.getText()).toString();

                if (new_kilk.trim().isEmpty()) {
                    editText.setError(getString(R.string.empty_value));
                } else if (!isNumber(new_kilk) || Float.parseFloat(new_kilk) > 1000 ) {
                    editText.setError(getString(R.string.invalid_value));
                } else {
                    returnResult(CODE, new_kilk, RECORD_ID, ADD_KILK, NAME, IS_WEIGHT);
                    dialog.dismiss();
                }
            });
        };
        dialog.setOnShowListener(onShowListener);
        return dialog;
    }

    /**
     * KILK carries the newly typed text. ADD_KILK returns the original pre-fill value unchanged,
     * along with the identifying fields the receiver needs.
     */
    public void returnResult(String CODE, String new_kilk, String RECORD_ID, String ADD_KILK, String NAME, int IS_WEIGHT) {
        Bundle result = new Bundle();
        result.putString("CODE", CODE);
        result.putString("KILK", new_kilk);
        result.putString("RECORD_ID", RECORD_ID);
        result.putInt("IS_WEIGHT", IS_WEIGHT);
        result.putString("ADD_KILK", ADD_KILK);
        result.putString("NAME", NAME);
        getChildFragmentManager().setFragmentResult(REQUEST_KEY, result);
        // Besides the fragment result, the Bundle goes straight to a parent that implements
        // DialogListener. Otherwise only logging happens here.
        if (getParentFragment() instanceof DialogListener) {
            Log.d("getActivity", "true");
            ((DialogListener) getParentFragment()).onDialogResultListener(REQUEST_KEY, result);
        } else {
            Log.d("getActivity() instanceof DialogListener", "false");
            Log.d("getActivity() instanceof DialogListener", "false" + getActivity());
        }
    }

    // отображение диалоговой фрагментной клавиатуры
    private void showKeyboard(@NonNull final View view) {
        // Posting defers the request to a later UI pass, after the focus requested in the show
        // listener has taken effect.
        view.post(() ->
                getInputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT));
    }

    /** Whether the text reads as a number; a lone decimal separator or a comma does not. */
    private static boolean isNumber(String text) {
        try {
            Float.parseFloat(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // Получение экземпляра InputMethodManager
    private InputMethodManager getInputMethodManager(@NonNull final View view) {
        return (InputMethodManager) view.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.d(TAG, "Dialog dismissed");
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        Log.d(TAG, "Dialog cancalled");
    }

    public static String getTAG() {
        return TAG;
    }

    public static String getREQUEST_KEY() {
        return REQUEST_KEY;
    }
}
