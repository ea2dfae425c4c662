/*
 * Registration form: it checks that phone, name and password are not blank, then posts a User with
 * the device name to the register endpoint through Retrofit. While the request runs, the button is
 * disabled and shows a loading text, and any failure restores it. On success the server message is
 * toasted and the phone is saved in SettingSet, so the sign-in screen can fill it in. The back
 * stack is then popped to return there. The binding is nulled in onDestroyView, and both callbacks
 * check it before touching views.
 */
package com.example.konkurent.ui.authentication;

import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.example.konkurent.R;
import com.example.konkurent.databinding.FragmentRegistrationBinding;
import com.example.konkurent.ui.settings.SettingSet;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationFragment extends Fragment {

    private FragmentRegistrationBinding binding;
    /**
     * Kept as a field so the callbacks can restore it. It still refers to the old button after the
     * binding is cleared, so the callbacks test the binding first.
     */
    Button btnRegistration;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRegistrationBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        TextView textUrl = binding.txtUrl;
        btnRegistration = binding.btnRegister;
        Button btnCancel = binding.btnCancel;
        textUrl.setMovementMethod(LinkMovementMethod.getInstance());
        btnCancel.setOnClickListener(v -> //Button click listener
                goBack());
        // Fields are checked in the order phone, name, password, and only the first blank one gets
        // an error; email may be left empty. Blankness is tested on trimmed text, but the
        // untrimmed text is what gets sent.
        btnRegistration.setOnClickListener(v -> {//Обработчик нажатия на кнопку
            String email = Objects.requireNonNull(binding.emailField.getText()).toString();
            String phone = Objects.requireNonNull(binding.phoneField.getText()).toString();
            String name = Objects.requireNonNull(binding.editTextName.getText()).toString();
            String password = Objects.requireNonNull(binding.editTextPassword.getText()).toString();
            if (phone.trim().isEmpty()){
                binding.phoneField.setError(getString(R.string.empty_value));
            } else if (name.trim().isEmpty()) {
                binding.editTextName.setError(getString(R.string.empty_value));
            } else if (password.trim().isEmpty()) {
                binding.editTextPassword.setError(getString(R.string.empty_value));
            } else {
                // Disabling the button stops a second request from starting while this one is
                // pending.
                btnRegistration.setEnabled(false); // Blocking button
                btnRegistration.setText(R.string.loading);
                registerUser(name, password, phone, email);
            }
        });
        return root;
    }



    /**
     * Builds the request and enqueues it asynchronously. Retrofit delivers the callbacks on the
     * main thread, possibly after this fragment's view is gone.
     */
    private void registerUser(String username, String password, String phone, String email) {
        UserApiService apiService = RetrofitClient.getClient().create(UserApiService.class);
        User user = new User(username, password, phone, email, getDeviceName());
        Call<UserResponse> call = apiService.registerUser(user);

        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<UserResponse> call, @NonNull Response<UserResponse> response) {
                // Success needs both a non-null body and a 2xx status. Anything else takes the
                // failure branch, which re-enables the button.
                if ((response.body() != null) & (response.isSuccessful())) {
                    // Проверка на null
                    if ((getActivity() != null) && (binding != null)) {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                        Log.d("onResponse", "User registered successfully");
                        //save phone record
                        SettingSet server_setting = new SettingSet(getContext());
                        // Saving the phone lets SingInFragment fill its login field the next time
                        // it builds its view.
                        server_setting.setPhone(phone);
                        goBack();
                    }
                } else {
                    if ((getActivity() != null) && (binding != null)) {
                        btnRegistration.setEnabled(true); // Unblocking button
                        // Replaces the loading text set when the request started.
                        btnRegistration.setText(R.string.registration_done);
                        Toast.makeText(getActivity(), "Registration failed", Toast.LENGTH_LONG).show();
                        Log.d("onResponse", "Registration failed");
                    }
                }
            }

            // Runs on network or conversion errors. The button is restored so the user can try
            // again.
            @Override
            public void onFailure(@NonNull Call<UserResponse> call, @NonNull Throwable t) {
                // Проверка на null
                if ((getActivity() != null) && (binding != null)) {
                    btnRegistration.setEnabled(true); // Unblocking button
                    btnRegistration.setText(R.string.registration_done);
                    Toast.makeText(getActivity(), "An error occurred: " + t.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Pops only when an entry exists, so nothing happens if this fragment was shown without one.
     * SingInFragment adds it with addToBackStack, so a pop returns to sign-in.
     */
    private void goBack() {
        // Возврат к предыдущему фрагменту
        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;// To prevent memory leaks
    }

    //get device name for proofication
    public static String getDeviceName() {
        // Device name sent with every User. Example: manufacturer "abc" and model "abc 5" give
        // "Abc 5", while model "Q1" gives "Abc Q1".
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // startsWith is case-sensitive, so a model beginning with "ABC" still gets the
        // manufacturer prepended.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases only the first character. Null or empty input gives "", and text already
     * starting in uppercase is returned unchanged.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }
}
