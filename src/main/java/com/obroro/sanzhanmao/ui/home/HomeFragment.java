/*
 * Shows the home list. It builds the adapter from the view model's banner list and an empty
 * account list. Then it observes the view model's account LiveData, stopping the refresh spinner
 * on each delivery and handing any non-null list to the adapter. A refresh runs once when the view
 * is created and again on each swipe down. The observer is registered before the first refresh, so
 * it receives that refresh's result.
 */
package com.obroro.sanzhanmao.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obroro.sanzhanmao.adapter.HomeAdapter;
import com.obroro.sanzhanmao.databinding.FragmentHomeBinding;
import com.obroro.sanzhanmao.model.GameAccountDTO;
import com.obroro.sanzhanmao.viewmodel.HomeViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: banners, the 账号/帖子 entries and the recommended accounts, all rows of HomeAdapter.
 */
public class HomeFragment extends Fragment {

    private FragmentHomeBinding binding;
    private HomeViewModel homeViewModel;
    private HomeAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        // Scoped to this fragment, so the view model and its banner list outlive configuration
        // changes for as long as the fragment does.
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        // The banner list is the view model's own list, filled before the accounts arrive. The
        // account list is the adapter's own copy, which refresh replaces on each delivery.
        adapter = new HomeAdapter(homeViewModel.getBannerList(), new ArrayList<>());
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.rvList.setAdapter(adapter);

        // Tied to the view's lifecycle, so the observer stops when the view is destroyed and never
        // touches an old binding. A new view's observer gets the last value again from LiveData.
        homeViewModel.getGameAccountLiveData().observe(getViewLifecycleOwner(), new Observer<List<GameAccountDTO>>() {
            @Override
            public void onChanged(List<GameAccountDTO> gameAccounts) {
                // Done before the null check, so a null delivery still stops the spinner.
                binding.srLayout.setRefreshing(false);
                if (gameAccounts != null) {
                    adapter.refresh(gameAccounts);
                }
            }
        });
        binding.srLayout.setColorSchemeColors(Color.parseColor("#0515ED"));
        binding.srLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                homeViewModel.refreshHomeData();
            }
        });
        // The first load, placed after observe so that its result is caught.
        homeViewModel.refreshHomeData();
        return binding.getRoot();
    }
}
