/*
 * Lists the user's accounts in sale with pull-to-refresh and paging, and returns the tapped one to
 * the caller. MyAccountViewModel holds the list and the state filter. Swipe refresh and the first
 * call reload the list, and scrolling to the bottom asks for the next page. Every delivery ends
 * the refresh spinner and updates the single adapter. A tap builds the result intent, copies the
 * caller's targetId and ConversationType extras into it unchanged, and finishes.
 */
package com.obroro.sanzhanmao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obroro.sanzhanmao.adapter.IMAccountAdapter;
import com.obroro.sanzhanmao.databinding.ActivityImAccountBinding;
import com.obroro.sanzhanmao.listener.OnAccountItemClickListener;
import com.obroro.sanzhanmao.model.GameAccountDTO;
import com.obroro.sanzhanmao.utils.UIUtils;
import com.obroro.sanzhanmao.viewmodel.MyAccountViewModel;

import java.util.List;

/**
 * Picks one of the user's accounts in sale for AccountPlugin. The pick goes back as GAME_ACCOUNT,
 * with the targetId and ConversationType extras the plugin passed in.
 */
public class IMAccountActivity extends BaseActivity {

    private ActivityImAccountBinding binding;
    private MyAccountViewModel myAccountViewModel;
    /**
     * Created on the first delivery and reused after that, so the item click listener is set only
     * once.
     */
    private IMAccountAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("我发布的账号");

        myAccountViewModel = new ViewModelProvider(this).get(MyAccountViewModel.class);
        // State 1: accounts in sale.
        myAccountViewModel.setState(1);
        myAccountViewModel.getGameAccountLiveData().observe(this, new Observer<List<GameAccountDTO>>() {
            @Override
            public void onChanged(List<GameAccountDTO> gameAccounts) {
                // Cleared on every delivery, including those that come from loadMore.
                binding.srLayout.setRefreshing(false);
                renderList(gameAccounts);
            }
        });
        binding.rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Checked on every scroll callback, so loadMore can be called repeatedly while the
                // list stays at the bottom.
                if (UIUtils.isSlideToBottom(recyclerView)) {
                    myAccountViewModel.loadMore();
                }
            }
        });
        binding.srLayout.setColorSchemeColors(Color.parseColor("#0515ED"));
        binding.srLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                myAccountViewModel.requestGameAccountList();
            }
        });
        // setRefreshing(true) does not call the refresh listener, so the first load is shown by
        // hand and then requested directly.
        binding.srLayout.setRefreshing(true);
        myAccountViewModel.requestGameAccountList();
    }

    private void renderList(List<GameAccountDTO> gameAccounts) {
        // The view model delivers the same list object each time, so later deliveries only notify.
        if (adapter == null) {
            adapter = new IMAccountAdapter(gameAccounts);
            adapter.setItemClickListener(new OnAccountItemClickListener() {
                @Override
                public void onClick(GameAccountDTO gameAccount) {
                    Intent data = new Intent();
                    data.putExtra("GAME_ACCOUNT", gameAccount);
                    // Echoing the starting intent's extras tells the caller which conversation the
                    // picked account is for.
                    data.putExtra("targetId", getIntent().getStringExtra("targetId"));
                    data.putExtra("ConversationType", getIntent().getStringExtra("ConversationType"));
                    // RESULT_OK is set only on a tap; leaving by the up arrow returns the default
                    // canceled result.
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
            binding.rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
