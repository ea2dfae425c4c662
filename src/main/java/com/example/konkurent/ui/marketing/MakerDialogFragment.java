/*
 * Dialog that loads one list of makers, lets the user pick a row and hands the picked id and name
 * to a DialogListener on OK. The TYPE argument picks the list: 1 asks getMakers(0), 2 asks
 * getMakers(1), and any other value, including a missing argument, asks getMakers(2); the title is
 * chosen in the same step. Each row click through MakerAdapter updates select_id and select_name,
 * so OK reports the last row clicked, or -1 and the default text if none was. setListener must be
 * called before OK is pressed, otherwise only a toast is shown.
 */
package com.example.konkurent.ui.marketing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.konkurent.R;

import java.util.ArrayList;
import java.util.List;

public class MakerDialogFragment extends DialogFragment {

    private static final String TAG = "MAKER_DIALOG";

    private int type;
    private TextView textWait;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private DialogListener listener;
    private List<Maker> makerList;
    private String title = "Виберіть групу:";
    /**
     * -1 and the text below are what OK reports when no row has been clicked.
     */
    private int select_id = -1;
    private String select_name = "нічого не вибрано";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if(getArguments() != null){
            type = getArguments().getInt("TYPE");
        }

        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.fragment_maker_dialog, null);
        recyclerView = view.findViewById(R.id.makerRecycler);
        progressBar = view.findViewById(R.id.progressBar);
        textWait = view.findViewById(R.id.textWait);

        makerList = new ArrayList<>();
        MakerAdapter adapter = new MakerAdapter(makerList, m -> {
            Log.d("SELECT", "name: "+m.getName());
            select_id = m.getId();
            select_name = m.getName();
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Unlike InfoActionFragment, these callbacks do not check whether the dialog is still
        // shown before touching its views.
        MarketingTasks.CallbackMakers callback = new MarketingTasks.CallbackMakers() {
            @Override
            public void onSuccess(List<Maker> makers) {
                setDone();
                makerList.addAll(makers);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMessage) {
                setError(errorMessage);
            }
        };


        MarketingTasks makerTasks = new MarketingTasks(getContext(), callback);
        // The title is set here, before the builder reads it further down.
        if(type == 1){
            makerTasks.getMakers(0);
        }else if(type == 2){
            makerTasks.getMakers(1);
            title = "Виберіть виробинка:";
        }else{
            makerTasks.getMakers(2);
            title = "Виберіть товар:";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title);
        builder.setPositiveButton("ОК", (dialog, which) -> {
            if(listener != null){
                listener.done(select_id, select_name);
            }else{
                Toast.makeText(getContext(), "Не вдалося зберегти, повторіть спробу!",
                        Toast.LENGTH_SHORT).show();
            }
            // The dialog closes whether or not a listener received the choice.
            dismiss();
        });

        builder.setNeutralButton("Скасувати", (dialog, which) -> dismiss());

        builder.setView(view);
        return builder.create();
    }

    private void setDone(){
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void setError(String msg){
        progressBar.setVisibility(View.GONE);
        textWait.setText(msg);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    //это что типо для идентификации диалога
    public static String getTAG() {
        return TAG;
    }
}
