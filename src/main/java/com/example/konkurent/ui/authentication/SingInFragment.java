/*
 * Sign-in screen: it fills in the phone saved at registration, validates phone and password, and
 * posts them with the device name to the login endpoint. A successful, approved login stores the
 * tokens, user name and client address in SettingSet and inserts each returned base into
 * DatabaseHelper. It then removes this fragment and calls loginDone(true) on the hosting activity
 * through Login. The registration button opens RegistrationFragment with a back stack entry, and
 * the forget button sends a password reset request for the typed phone.
 */
package com.example.konkurent.ui.authentication;

import android.os.Bundle;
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
import com.example.konkurent.databinding.FragmentSinginBinding;
import com.example.konkurent.db.DatabaseHelper;
import com.example.konkurent.ui.settings.SettingSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingInFragment extends Fragment {

    private FragmentSinginBinding binding;
    /**
     * Created in onCreateView and reused later by the login callback to store the session.
     */
    private SettingSet server_setting;
    private TextView login, password;
    Button btnForget, btnSingIn;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSinginBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        login = binding.phoneField;
        password = binding.editTextPassword;
        server_setting = new SettingSet(getContext());
        //Якщо телефон збережений то прописуємо його
        String phone = server_setting.getPhone();
        // Fills the field only when a non-empty phone was saved, for example after a successful
        // registration.
        if (phone != null && !phone.isEmpty()) login.setText(phone);
        btnSingIn = binding.btnSingin;
        btnForget = binding.btnForget;
        //Реєстрація
        Button btnRegistration = binding.btnRegistration;
        btnRegistration.setOnClickListener(v -> {
            // Створення новго фрагмента
            Fragment fragment = new RegistrationFragment();

            //Кнопка назад
            FragmentManager fragmentManager = getParentFragmentManager();
            // The back stack entry lets RegistrationFragment return here through popBackStack.
            fragmentManager.beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .addToBackStack(null)
                    .commit();
        });
        btnSingIn.setOnClickListener(v -> {//Кнопка вхід в програму
            // Both values are trimmed and sent trimmed. The phone is checked first, so only the
            // first empty field gets an error.
            String loginStr = login.getText().toString().trim();
            String passwordStr = password.getText().toString().trim();
            if (loginStr.isEmpty()){
                login.setError(getString(R.string.empty_value));
            } else if (passwordStr.isEmpty()) {
                password.setError(getString(R.string.empty_value));
            } else {
                // Stays disabled until a callback restores it, so only one login request is
                // pending at a time.
                btnSingIn.setEnabled(false); // Blocking button
                btnSingIn.setText(R.string.loading);
                singInUser(loginStr, passwordStr);
            }
         });

        btnForget.setOnClickListener(v -> {//Кнопка відновлення паролю
            String loginStr = login.getText().toString().trim();
            if (loginStr.isEmpty()){
                login.setError(getString(R.string.empty_value));
            }
            else{
                // Hidden once a reset is requested; only a rejected login makes it visible again.
                btnForget.setVisibility(View.GONE);
                restorePassword(loginStr);
            }
        });
        return root;
    }

    /**
     * The removal is committed before the activity is told. If the activity does not implement
     * Login, the cast throws and the exception is ignored, so only the removal takes effect.
     */
    private void onLogined() {
        try {
            getParentFragmentManager().beginTransaction().remove(SingInFragment.this).commit();
            if (getActivity() != null) {
                ((Login) getActivity()).loginDone(true);
            }
        } catch (ClassCastException ignored) { }
    }

    private void singInUser(String phone, String pass) {
        UserApiService apiService = RetrofitClient.getClient().create(UserApiService.class);
        // Name and email are null here, so the request carries only the phone, password and device
        // name.
        User user = new User(null, pass, phone, null, RegistrationFragment.getDeviceName());
        Call<LoginResponse> call = apiService.loginUser(user);

        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                // The & operators evaluate both sides. A null body or a non-2xx status falls
                // through to the wrong-password branch at the end.
                if ((response.body() != null) & (response.isSuccessful())) {
                                 // The ban check comes first, so a banned account is refused and
                                 // stores nothing even if it is also approved.
                                 if (response.body().isBan() & (getActivity() != null) & (binding != null)) {//Блокировочка
                                Log.d("isBan", "BANED!!");
                                Toast.makeText(getActivity(), "Акаунт заблоковано!", Toast.LENGTH_LONG).show();
                                btnSingIn.setEnabled(true);
                                btnSingIn.setText(R.string.login);
                            }
                             else if (response.body().isProofed() & (getActivity() != null) & (binding != null)) { // Проверка на null
                                Toast.makeText(getActivity(), "Авторизовано!", Toast.LENGTH_SHORT).show();
                                Log.d("onResponse", "User login successfully");
                                //save sharepref in settings
                                server_setting.setAccess_token(response.body().getAccess_token());
                                server_setting.setRefresh_token(response.body().getRefresh_token());
                                server_setting.setUser_name(response.body().getUser_name());
                                server_setting.setMy_ip(response.body().getClient_ip());
                                //Save baze info in db
                                if (response.body().getBases().length>0) {
                                    // try-with-resources closes the helper after the last insert.
                                    try (DatabaseHelper dbHelper = new DatabaseHelper( getContext())) {
                                        for (LoginResponse.Base base : response.body().getBases()) {
                                            dbHelper.insertRecord(
                                                        base.server_title,
                                                        base.base_title,
                                                        base.base_way,
                                                        base.local_ip,
                                                        base.global_ip);
                                        }
                                    }
                                }
                                onLogined();
                            }
                             else if ((getActivity() != null) & (binding != null)) {
                                        btnSingIn.setEnabled(true);
                                        btnSingIn.setText(R.string.login);
                                        Toast.makeText(getActivity(), "Спробуйте пізніше, обліковий запис на реєстрації!", Toast.LENGTH_LONG).show();
                            }
                } else if ((getActivity() != null) & (binding != null)) {
                            //Ошибка в паролях
                            password.setError("Невірний пароль");
                            btnSingIn.setEnabled(true); // Unblocking button
                            btnSingIn.setText(R.string.login);
                            // Showing the forget button offers a reset after a rejected login.
                            btnForget.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), "Невірний логін або пароль!", Toast.LENGTH_LONG).show();
                            Log.d("onResponse", "Login failed");
                }
            }

            // After a network or conversion error the button is restored if the view still exists.
            // The log call runs either way.
            @Override
            public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                // Проверка на null
                if ((getActivity() != null) & (binding != null)) {
                    btnSingIn.setEnabled(true); // Unblocking button
                    btnSingIn.setText(R.string.login);
                    Toast.makeText(getActivity(), "Registration failed", Toast.LENGTH_LONG).show();
                }
                Log.d("onResponse", "Registration failed");
            }
        });
    }

    /**
     * Sends only the phone and device name. Status 1 shows the request-sent toast and any other
     * status shows the wrong-number toast. A non-2xx status or empty body shows nothing.
     */
    private void restorePassword(String phone) {
        UserApiService apiService = RetrofitClient.getClient().create(UserApiService.class);
        User user = new User(null, null, phone, null, RegistrationFragment.getDeviceName());
        Call<ResetResponse> call = apiService.resetPassword(user);

        call.enqueue(new Callback<ResetResponse>() {

            @Override
            public void onResponse(@NonNull Call<ResetResponse> call, @NonNull Response<ResetResponse> response) {
                // These callbacks only show toasts, so they check the activity but not the
                // binding.
                if ((response.body() != null) & (response.isSuccessful())) {
                    if (response.body().isStatusGod() & (getActivity() != null)) {
                        Toast.makeText(getActivity(), "Запит на відновлення паролю відправлено очікуйте...", Toast.LENGTH_LONG).show();
                    }
                    else if (getActivity() != null) Toast.makeText(getActivity(), "Номер телефону не вірний!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResetResponse> call, @NonNull Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Не вдалося відправити запит(", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the binding nulled, pending login callbacks skip their view updates once the view
        // is destroyed.
        binding = null;
    }


}
