/*
 * Shows a dialog for editing the quantity and price of one record. Its arguments must carry
 * ODOCREC_ID, ONOMEN_CODE, ONOMEN_NAME, OQNT and OPRICE, and without an arguments bundle
 * onCreateDialog throws. Input is checked either when Done is pressed in the price field or when
 * the positive button is tapped. On success returnResult sends a Bundle to the parent fragment and
 * the dialog is dismissed. The result arrives only when the dialog is shown as a child of a
 * fragment that implements DialogListener; otherwise it is logged and dropped.
 */
package com.example.konkurent.ui.documents;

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

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.example.konkurent.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

/**
 * Dialog for editing the quantity and price of a document record.
 */
public class DocrecDialogFragment extends DialogFragment {
    /**
     * The simple class name, used as the log tag for dismiss and cancel events and returned by
     * getTAG.
     */
    private static final String TAG = DocrecDialogFragment.class.getSimpleName();

    /**
     * Implemented by the parent fragment. The bundle carries ODOCREC_ID, OPRICE and OQNT as
     * strings, exactly as the user typed them.
     */
    public interface DialogListener {
        void onDialogResultListener(Bundle bndl);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog;
        if (getArguments() != null) {
            String ODOCREC_ID = getArguments().getString("ODOCREC_ID");
            String ONOMEN_CODE = getArguments().getString("ONOMEN_CODE");
            String ONOMEN_NAME = getArguments().getString("ONOMEN_NAME");
            String OQNT = getArguments().getString("OQNT");
            String OPRICE = getArguments().getString("OPRICE");

            LayoutInflater inflater = requireActivity().getLayoutInflater();
            // Inflated with no parent because the AlertDialog supplies the container when the view
            // is set on the builder.
            View myView = inflater.inflate(R.layout.fragment_docrec_dialog, null);

            TextInputEditText editKilk = myView.findViewById(R.id.editTextKilk);
            TextInputEditText editPrice = myView.findViewById(R.id.editTextPrice);
            // Opens a numeric keypad that also allows a decimal point.
            editKilk.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editKilk.setText(OQNT);
            editPrice.setText(OPRICE);
            // Preselecting the current quantity lets the first keystroke replace it.
            editKilk.setSelection(0, editKilk.length());
            // Done in the quantity field moves focus to the price field and selects its text, so
            // both fields can be filled from the keyboard.
            editKilk.setOnEditorActionListener((v, actionId, event) -> {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            editPrice.requestFocus();
                            editPrice.setSelection(0, editPrice.length());
                            return true;
                        }
                        return false;
                    }
            );

            // The positive button's click is replaced in the show listener below, so this listener
            // in effect serves the neutral button, which closes the dialog without a result.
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
            builder.setView(myView);
            builder.setTitle(R.string.docrec_dialog);
            builder.setMessage(ONOMEN_CODE + " " + ONOMEN_NAME + "\n");
            builder.setPositiveButton("Прийняти", listener);
            builder.setNeutralButton("Відмова", listener);
            // The dialog is built here, before the listeners below, because they refer to it in
            // order to dismiss it.
            dialog = builder.create();

            // Checks run in order and only the first failure shows an error: empty quantity, empty
            // price, a non-numeric quantity or one above 10000, then a non-numeric price or one
            // not above 0. For example, 12.5 and 30 are accepted, while a quantity of 20000 marks
            // the quantity field.
            editPrice.setOnEditorActionListener((v, actionId, event) -> {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            String enteredKilk = Objects.requireNonNull(editKilk.getText()).toString();
                            String enteredPrice = Objects.requireNonNull(editPrice.getText()).toString();
                            if (enteredKilk.trim().isEmpty()) {
                                editKilk.setError(getString(R.string.empty_value));
                            } else {
                                if (enteredPrice.trim().isEmpty()) {
                                    editPrice.setError(getString(R.string.empty_value));
                                } else {
                                    if (!isNumber(enteredKilk) || Float.parseFloat(enteredKilk) > 10000) {
                                        editKilk.setError(getString(R.string.invalid_value));
                                    } else {
                                        if (!isNumber(enteredPrice) || Float.parseFloat(enteredPrice) <= 0) {
                                            editPrice.setError(getString(R.string.invalid_value));
                                        } else {
                                            // Note the argument order: price comes before
                                            // quantity.
                                            returnResult(ODOCREC_ID, enteredPrice, enteredKilk);
                                            dialog.dismiss();
                                        }
                                    }

                                }
                            }
                            return true;
                        }
                        return false;
                    }
            );


            // Buttons exist only once the dialog is shown, so the positive button is reached here.
            // Setting the button's own click listener bypasses the builder listener and its
            // automatic dismiss, which keeps the dialog open while the input is invalid.
            DialogInterface.OnShowListener showListener = dialogInterface -> {
                editKilk.requestFocus();
                showKeyboard(editKilk);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
                    String enteredKilk = Objects.requireNonNull(editKilk.getText()).toString();
                    String enteredPrice = Objects.requireNonNull(editPrice.getText()).toString();
                    if (enteredKilk.trim().isEmpty()) {
                        editKilk.setError(getString(R.string.empty_value));
                    } else {
                        if (enteredPrice.trim().isEmpty()) {
                            editPrice.setError(getString(R.string.empty_value));
                        } else {
                            // These are the same rules as the Done path, checked one at a time,
                            // and each failure returns early so only one field is marked.
                            if (!isNumber(enteredKilk)) {
                                editKilk.setError(getString(R.string.invalid_value));
                                return;
                            }
                            if (!isNumber(enteredPrice)) {
                                editPrice.setError(getString(R.string.invalid_value));
                                return;
                            }
                            float kilk = Float.parseFloat(enteredKilk);
                            float price = Float.parseFloat(enteredPrice);
                            // 10000 itself is allowed; only larger quantities are rejected.
                            if (kilk > 10000) {
                                editKilk.setError(getString(R.string.invalid_value));
                                return;
                            }
                            if (price <= 0) {
                                editPrice.setError(getString(R.string.invalid_value));
                            } else {
                                returnResult(ODOCREC_ID, enteredPrice, enteredKilk);
                                dialog.dismiss();
                            }
                        }
                    }
                });
            };
            dialog.setOnShowListener(showListener);
        } else {
            throw new AssertionError();
        }
        return dialog;
    }

    /**
     * Values are passed unnormalized, so an entry such as 5. reaches the listener as typed even
     * though it parses as 5.0.
     */
    private void returnResult(String ODOCREC_ID, String price, String qnt) {
        Bundle bndl = new Bundle();
        bndl.putString("ODOCREC_ID", ODOCREC_ID);
        bndl.putString("OPRICE", price);
        bndl.putString("OQNT", qnt);
        // Only the parent fragment is checked, not the activity, so a dialog shown from an
        // activity's fragment manager never delivers its result.
        if (getParentFragment() instanceof DialogListener) {
            Log.d("getParentFragment", "true");
            ((DialogListener) getParentFragment()).onDialogResultListener(bndl);
        } else {
            Log.d("getParentFragment", "false" + getParentFragment());
        }
    }

    private void showKeyboard(View view) {
        // Posting waits until the view is attached and focused; an input method request made
        // before that may be ignored.
        view.post(() -> {
            InputMethodManager imm = getInputMethodManager(view);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    /** Whether the text reads as a number; a lone decimal separator or a comma does not. */
    private static boolean isNumber(String text) {
        try {
            // Float.parseFloat ignores leading and trailing whitespace and also accepts forms such
            // as 1e3 or 2.5f, so these count as numbers.
            Float.parseFloat(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private InputMethodManager getInputMethodManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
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

}
