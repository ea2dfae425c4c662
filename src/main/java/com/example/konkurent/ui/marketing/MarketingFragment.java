/*
 * Hosts the marketing grid and hands its actions to MarketingAdapter. It either reuses the list
 * cached in a MarketingViewModel, scoped to the marketing navigation entry, or loads the actions
 * through MarketingTasks. A placeholder Action goes at index 0 before the list is stored, matching
 * the adapter's add tile. A tap records the chosen index in the view model and navigates to the
 * info or edit screen.
 */
package com.example.konkurent.ui.marketing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.konkurent.R;
import com.example.konkurent.databinding.FragmentMarketingBinding;
import com.example.konkurent.ui.settings.SettingSet;

import java.util.ArrayList;
import java.util.List;

public class MarketingFragment extends Fragment {
    private MarketingViewModel marketingViewModel;
    private FragmentMarketingBinding binding;
    private NavController navController;
    private RecyclerView recyclerView;
    private TextView preload;
    private List<Action> actionList;
    private MarketingAdapter adapter;
    private MarketingTasks marketingTasks;
    private int base_id;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        navController = NavHostFragment.findNavController(this);
        SettingSet settingSet = new SettingSet(getContext());
        base_id = settingSet.getBase_id();
        // Scoping to the nav_marketing back-stack entry keeps the cached list and the selected
        // position alive while the info or edit screen is on top.
        marketingViewModel = new ViewModelProvider(navController.getBackStackEntry(R.id.nav_marketing)).get(MarketingViewModel.class);
        binding = FragmentMarketingBinding.inflate(inflater, container, false);

        recyclerView = binding.recyclerViewMarketing;
        preload = binding.textMarketing;
        actionList = new ArrayList<>();
        adapter = new MarketingAdapter(actionList, getListener());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        marketingTasks = new MarketingTasks(getContext(), getCallback());
        // The cache only counts for the current base id. The cached list already holds the
        // placeholder, so it is added unchanged.
        if (marketingViewModel.isHave_list(base_id)) {
            actionList.addAll(marketingViewModel.getActionList());
            setDone();
            adapter.notifyDataSetChanged();
        }else{
            marketingTasks.getActions();
            setWait();
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // Stops the loader's threads once the view is gone.
        if(marketingTasks!=null) marketingTasks.stopThreads();
    }

    private void setWait(){
        recyclerView.setVisibility(View.GONE);
        preload.setVisibility(View.VISIBLE);
        preload.setText("Завантажуєм акції, очікуйте...");
    }
    private void setDone(){
        recyclerView.setVisibility(View.VISIBLE);
        preload.setVisibility(View.GONE);
    }

    private MarketingListener getListener() {
        return new MarketingListener() {
            @Override
            public void open(Action action) {
                // The stored index counts the placeholder, so it addresses the same list the view
                // model holds; indexOf finds the first equal element.
                marketingViewModel.setPosition(actionList.indexOf(action));
                // Navigation is skipped while the fragment is detached from its activity.
                if (getActivity() != null) {
                    navController.navigate(R.id.nav_actioninfo);
                }
            }

            @Override
            public void addAction() {
                if (getActivity() != null) {
                    navController.navigate(R.id.nav_actionedit);
                }
            }
        };
    }

    private MarketingTasks.Callback getCallback() {
        return new MarketingTasks.Callback() {
            @Override
            public void onSuccess(List<Action> actions) {
                setDone();
                // The placeholder goes first so that list indices line up with adapter positions,
                // where 0 is the add tile.
                actionList.add(0, getNullAction());
                actionList.addAll(actions);
                // Saving the list with base_id lets a later onCreateView for the same base skip
                // loading.
                marketingViewModel.setActionList(actionList);
                marketingViewModel.setShop_id(base_id);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMessage) {
                // Errors reuse the waiting layout, which hides the grid and shows the message
                // instead.
                setWait();
                preload.setText(errorMessage);
            }
        };
    }


    /**
     * Its zero and null fields are never displayed, since position 0 is bound as the add tile.
     */
    private Action getNullAction() {
        return new Action(0,0,0,null, null, null, 0, null,0);
    }
}
