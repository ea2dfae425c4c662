/*
 * Shows the cached store list from the local database, lets the user pick a store and switch
 * between its local and global address, and polls the server for account status. onCreateView
 * builds the list, wires the address switch and the menu, then calls update. On a 401, update
 * calls refreshTokens, which on success calls update again. A tap flows from HomeAdapter through
 * selectBase into SettingSet and the activity's BaseName. The network callbacks and the menu share
 * the allowed and refresh_base flags to limit retries, and they skip UI work once binding is null.
 */
package com.example.konkurent.ui.home;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.view.MenuHost;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.konkurent.R;
import com.example.konkurent.databinding.FragmentHomeBinding;
import com.example.konkurent.db.DatabaseHelper;
import com.example.konkurent.ui.AlertDialogFragment;
import com.example.konkurent.ui.authentication.GetUpdResponse;
import com.example.konkurent.ui.authentication.RefreshResponse;
import com.example.konkurent.ui.authentication.RetrofitClient;
import com.example.konkurent.ui.authentication.UserApiService;
import com.example.konkurent.ui.settings.SettingSet;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    private FragmentHomeBinding binding;
    DatabaseHelper dbHelper;
    TextView msgCount;
    SettingSet setting;
    private SwitchCompat switchType;
    /**
     * Store last tapped in this view; while it is null the address switch looks up IPs by the
     * saved base id.
     */
    private Database base;
    /**
     * Whether a 401 may start one token refresh; it is cleared after a successful refresh so the
     * retried poll cannot loop, and the menu sets it again.
     */
    boolean allowed = true;
    /**
     * True when no poll is pending; the menu starts update only while this is true, clearing it
     * first.
     */
    boolean refresh_base = true;


    @SuppressLint({"DiscouragedApi", "MissingInflatedId"})
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        HomeViewModel homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        RecyclerView recyclerView = binding.recyclerView;
        final TextView textView = binding.textHome;
        homeViewModel.getText().observe(getViewLifecycleOwner(), textView::setText);

        setting = new SettingSet(getContext());

        switchType = binding.switchType;
        // Set before the change listener is attached below, so this initial state is not written
        // back to the settings.
        switchType.setChecked(setting.getLocal());


        dbHelper = new DatabaseHelper(getContext());

        CardView cardMsg = binding.cardMessage;
        msgCount = binding.msgCount;


        cardMsg.setOnClickListener(view -> {
            Log.d("cardMsg", "Click");
            if(getActivity() != null) {
                NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment_content_main);
                navController.navigate(R.id.nav_messages);
            }
        });


        // Rows are read once for each view creation; the list is rebuilt only when the view is
        // recreated.
        Cursor cursor = dbHelper.getAllRecords();
        if (cursor.moveToFirst()) {
            List<Database> databases = new ArrayList<>();
            textView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Connect the RecyclerView to an adapter
            HomeAdapter adapter = new HomeAdapter(databases, database -> {
                Log.d("DatabaseListener", database.getBase_title());
                // base is assigned before selectBase so that, if smart connect flips the switch,
                // its listener reads this store's addresses.
                base = database;
                selectBase(database);

            }, getContext());
            recyclerView.setAdapter(adapter);

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            do {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                String serverTitle = cursor.getString(cursor.getColumnIndexOrThrow("server_title"));
                String baseTitle = cursor.getString(cursor.getColumnIndexOrThrow("base_title"));
                String baseWay = cursor.getString(cursor.getColumnIndexOrThrow("base_way"));
                String localIp = cursor.getString(cursor.getColumnIndexOrThrow("local_ip"));
                String globalIp = cursor.getString(cursor.getColumnIndexOrThrow("global_ip"));
                Double outSum = cursor.getDouble(cursor.getColumnIndexOrThrow("out_sum"));
                Double middleSum = cursor.getDouble(cursor.getColumnIndexOrThrow("middle_sum"));
                Double restSum = cursor.getDouble(cursor.getColumnIndexOrThrow("rest_sum"));
                String last_upd = cursor.getString(cursor.getColumnIndexOrThrow("last_upd"));
                // Inserting at index 0 reverses the cursor order: rows A, B, C display as C, B, A.
                databases.add(0, new Database(id, serverTitle, baseTitle, baseWay, localIp, globalIp, outSum, middleSum, restSum, last_upd));
                // Получаем значения из курсора и выполняем необходимые действия

                Log.d("GET ALL BASE", serverTitle + "-" + baseTitle + "-" + baseWay + "-" + localIp + "-" + globalIp);
            } while (cursor.moveToNext());
            // A saved id of -1 means no base was chosen, so the head of the list, which is the
            // last cursor row, becomes the base.
            if(setting.getBase_id() == -1 && databases.size() > 0){
                selectBase(databases.get(0));
            }
            adapter.notifyDataSetChanged();
        } else {
            // With no rows, this error text replaces the loading text from the view model.
            textView.setText("Вибачте не вдалося отримати список Магазинів, спробуйте ще раз");
        }
        // Closed in both branches, after every row has been copied into Database objects.
        cursor.close();

        switchType.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The flag is stored first, then the active IP is switched to match.
            setting.setIs_local(isChecked);
            if(base != null) {
                if(isChecked){
                    setting.setIp(base.getLocal_ip());
                }else {
                    setting.setIp(base.getGlobal_ip());
                }
            }else{
                // The helper's array holds the local IP at index 0 and the global IP at index 1.
                String[] ips = dbHelper.getBaseIpById(setting.getBase_id());
                if(isChecked){
                    setting.setIp(ips[0]);
                }else{
                    setting.setIp(ips[1]);
                }
            }
        });

        initMenu();
        update();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Async callbacks test binding for null to tell whether this view still exists.
        binding = null;
    }

    /**
     * Polls account status with the stored access token; the result can log out, update the
     * message counter, save the client IP or warn about payment.
     */
    private void update(){
        UserApiService apiService = RetrofitClient.getClient().create(UserApiService.class);
        Call<GetUpdResponse> call = apiService.getUpd("Bearer " + setting.getAccess_token());
        call.enqueue(new Callback<GetUpdResponse>() {
            @Override
            public void onResponse(Call<GetUpdResponse> call, Response<GetUpdResponse> response) {
                // Retrofit leaves body() null on a 401, so the body check below skips it and only
                // the refresh runs. Any other end of the poll lets the menu refresh again.
                if(response.code() != HttpURLConnection.HTTP_UNAUTHORIZED || !allowed) refresh_base = true;
                // A 401 starts a refresh only while allowed is set and the view exists, so a 401
                // on the retried poll ends here.
                if(response.code() == HttpURLConnection.HTTP_UNAUTHORIZED){
                    if(binding != null){
                        if(allowed){
                            refreshTokens();
                        }
                    }
                }
                if (response.body() != null & response.isSuccessful()) {
                    if(getActivity() != null) {
                        if(binding != null) {
                            // A banned account ends the session at once, and the other checks are
                            // skipped.
                            if(response.body().isBan()){
                                Toast.makeText(getActivity(), "Акаунт заблоковано!", Toast.LENGTH_LONG).show();
                                exitSession();
                            }else{
                                refresh_base = true;

                                // A count of zero leaves the counter text unchanged.
                                if(response.body().getMsg_count() > 0){
                                    msgCount.setText("Важливих сповіщень: "+response.body().getMsg_count());
                                }

                                if(response.body().getClient_ip() != null) {
                                    saveIp(response.body().getClient_ip());
                                }
                                // Shown for each successful poll that reports the account as
                                // unpaid.
                                if(!response.body().isPay()){
                                    payAlert();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUpdResponse> call, Throwable t) {
                // Network failures show a toast and unlock the menu refresh only while the view
                // exists.
                if (getActivity() != null) {
                    if(binding != null) {
                        Toast.makeText(getActivity(), "Failed", Toast.LENGTH_LONG).show();
                        refresh_base = true;
                        Log.d("onResponse", "Registration failed");
                    }
                }
            }
        });
    }

    /**
     * Swaps the refresh token for a new token pair; success stores both tokens and retries update
     * once.
     */
    private void refreshTokens(){
        Log.d("refreshTokens", "start refresh");
        UserApiService apiService = RetrofitClient.getClient().create(UserApiService.class);
        Call<RefreshResponse> call = apiService.refreshToken("Bearer " + setting.getRefresh_token());

        call.enqueue(new Callback<RefreshResponse>() {
            @Override
            public void onResponse(Call<RefreshResponse> call, Response<RefreshResponse> response) {
                if (response.body() != null & response.isSuccessful()) {
                    setting.setAccess_token(response.body().getAccess_token());
                    setting.setRefresh_token(response.body().getRefresh_token());
                    // Cleared before the retry so that a second 401 does not start another
                    // refresh.
                    allowed = false;
                    update();
                } else {
                    // Only a 401 on refresh ends the session; other failures leave tokens as they
                    // are, and the menu can refresh again.
                    refresh_base = true;
                    if(response.code() == HttpURLConnection.HTTP_UNAUTHORIZED){
                        if(getActivity() != null) {
                            if(binding != null) {
                                Toast.makeText(getActivity(), "Деавторизовано!", Toast.LENGTH_LONG).show();
                                exitSession();
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<RefreshResponse> call, Throwable t) {
                Log.d("refreshTokens", "refresh failed" + t);
                refresh_base = true;
            }
        });

    }

    private void initMenu(){
        // The provider is tied to the view lifecycle and is only active while it is RESUMED, so it
        // goes away with the view.
        MenuHost menuHost = requireActivity();
        menuHost.addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu_home, menu);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                // Handle the menu selection
                if(menuItem.getItemId() == R.id.refreshBase) {
                    // A manual refresh allows one more token refresh even after an earlier one
                    // cleared the flag.
                    allowed = true;
                    // Taps while a poll is pending are still consumed but start nothing.
                    if (refresh_base) {
                        refresh_base = false;
                        update();
                    }
                    return true;
                }
                // Other items are left for other providers or the activity.
                return false;
            }
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    /**
     * Drops both tokens and every cached row, then recreates the activity so it restarts without a
     * session.
     */
    public void exitSession() {
        setting.dropTokens();
        dbHelper.deleteAllRecords();
        if(getActivity() != null){
            getActivity().recreate();
        }
    }

    /**
     * Shows a dialog carrying its text under the key "msg", only while the fragment is attached
     * and has a view.
     */
    public void payAlert(){
        if(getActivity() != null){
            if(binding != null){
                AlertDialogFragment alert = new AlertDialogFragment();
                Bundle msg = new Bundle();
                msg.putString("msg", "У вас заборгованість по оплаті за техпідтримку!");
                alert.setArguments(msg);
                alert.show(getChildFragmentManager(), AlertDialogFragment.getTAG());
            }
        }
    }

    /**
     * Makes d the active base. With smart connect on, it may choose local or global first, then
     * stores that IP, the base path and the id.
     */
    private void selectBase(Database d){
        if(setting.getSmart_connect()){
            Log.d("MY_IP", setting.getMy_ip());
            // Local is chosen when the base has no global IP, or when the device's last seen
            // public IP equals it, meaning both are on the same network.
            switchType.setChecked(d.getGlobal_ip() == null || d.getGlobal_ip().trim().isEmpty() || setting.getMy_ip().equals(d.getGlobal_ip()));
            setting.setIs_local(switchType.isChecked());
        }
        // Reads the flag just written when smart connect is on, or the user's switch choice
        // otherwise.
        if(setting.getLocal()){
            setting.set_base(d.getLocal_ip(), d.getBase_way(), d.getId());
        }else{
            setting.set_base(d.getGlobal_ip(), d.getBase_way(), d.getId());
        }
        // The cast requires the hosting activity to implement BaseName, or it throws
        // ClassCastException.
        if(getActivity() != null) {
            ((BaseName) getActivity()).updateBaseName(d.getBase_title());
        }
    }

    /**
     * Keeps the first entry of a comma-and-space separated value: "A, B" saves "A", and a single
     * value is kept as is.
     */
    private void saveIp(String resp){
        String myIp;
        if(resp.contains(", ")){
            myIp = resp.split(", ")[0];
        }else{
            myIp = resp;
        }

        // Writes only when the IP changed, which avoids a settings write on every poll.
        if(!setting.getMy_ip().equals(myIp)){
            setting.setMy_ip(myIp);
        }
    }

}
