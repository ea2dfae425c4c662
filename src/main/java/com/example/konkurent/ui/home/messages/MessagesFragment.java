/*
 * Shows the user's messages in a vertical RecyclerView, filled by one asynchronous Retrofit
 * request made when the view is created. onCreateView builds the list, its adapter and the
 * settings object, then calls getMessage. The Retrofit callback later appends into that same list
 * and refreshes the adapter. Because the response can arrive after onDestroyView has cleared the
 * binding, both callbacks check binding and getActivity before touching the list or the UI.
 */
package com.example.konkurent.ui.home.messages;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.konkurent.databinding.FragmentMessagesBinding;
import com.example.konkurent.ui.authentication.RetrofitClient;
import com.example.konkurent.ui.authentication.UserApiService;
import com.example.konkurent.ui.settings.SettingSet;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessagesFragment extends Fragment {

    private FragmentMessagesBinding binding;
    List<Message> messageList;
    MessageAdapter adapter;
    SettingSet setting;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentMessagesBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        setting=new SettingSet(getContext());
        // This list instance is the one the callback later fills, so it must not be replaced after
        // the adapter is created.
        messageList = new ArrayList<>();
        adapter = new MessageAdapter(messageList);
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Must run after setting and adapter are assigned, since the request reads the token and
        // the callback notifies the adapter.
        getMessage();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null binding marks the view as gone; the pending callbacks test it to skip work.
        binding = null;
    }

    private void getMessage() {
        UserApiService apiService= RetrofitClient.getClient().create(UserApiService.class);
        // The access token from SettingSet is sent as a bearer Authorization value.
        Call<MessagesResponse> call = apiService.getMessages( "Bearer " + setting.getAccess_token());
        call.enqueue(new Callback<MessagesResponse>() {
            @Override
            public void onResponse(Call<MessagesResponse> call, Response<MessagesResponse> response) {
                // A 401 is only logged, not shown. If the view is already gone, control falls
                // through to the next check, which also returns.
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED&&binding!=null){
                    Log.d("onResponse", "401");
                    return;
                }
                // Non-short-circuit & and | evaluate every operand, but none of them dereferences
                // anything. The method proceeds only with a non-null body, a successful status, an
                // attached activity and a live binding.
                if (!(response.body() != null & response.isSuccessful())|
                        getActivity()==null|binding==null) return;
                // Messages are appended, so a second call would add to the existing entries rather
                // than replace them.
                messageList.addAll(response.body().getMessagList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<MessagesResponse> call, Throwable t) {
                // No toast is shown once the fragment is detached or its view is destroyed.
                if (getActivity()==null|binding==null)return;
                Toast.makeText(getActivity(), "Failed",Toast.LENGTH_LONG).show();
                Log.d("onResponse", "Registration failed");
            }
        });
    }

}
