/*
 * Lists game accounts in four tabs, each tied to a numeric state from 1 to 4 that the view model
 * keeps and that picks which list it fetches. Tab clicks, swipe refresh, resuming and reaching the
 * bottom of the list all ask the view model for data. Results come back only through its live data
 * observer, which closes both loading indicators and hands the list to renderList. The adapter is
 * built once per tab and then only notified. Its edit and more buttons open the publish screen or
 * an action dialog for the account whose id is stored as a view tag.
 */
package com.obroro.sanzhanmao.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obroro.sanzhanmao.adapter.MyAccountAdapter;
import com.obroro.sanzhanmao.databinding.ActivityMyAccountBinding;
import com.obroro.sanzhanmao.model.GameAccountDTO;
import com.obroro.sanzhanmao.utils.UIUtils;
import com.obroro.sanzhanmao.viewmodel.MyAccountViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyAccountActivity extends BaseActivity {

    private ActivityMyAccountBinding binding;
    private MyAccountViewModel myAccountViewModel;
    private MyAccountAdapter adapter;
    /**
     * Tab label views in state order, so state n is at index n - 1; lineList below follows the
     * same order and the two must stay aligned.
     */
    private List<TextView> textViewList = new ArrayList<>();
    private List<View> lineList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("我的账号");

        myAccountViewModel = new ViewModelProvider(this).get(MyAccountViewModel.class);
        textViewList.add(binding.tvInSale);
        textViewList.add(binding.tvSaled);
        textViewList.add(binding.tvDownShelf);
        textViewList.add(binding.tvCollect);
        lineList.add(binding.lineInSale);
        lineList.add(binding.lineSaled);
        lineList.add(binding.lineDownShelf);
        lineList.add(binding.lineCollect);

        // This observer is where list results arrive: whichever path started the request, the
        // loading dialog and the swipe spinner are both turned off here before rendering.
        myAccountViewModel.getGameAccountLiveData().observe(this, new Observer<List<GameAccountDTO>>() {
            @Override
            public void onChanged(List<GameAccountDTO> gameAccounts) {
                hideLoading();
                binding.srLayout.setRefreshing(false);
                renderList(gameAccounts);
            }
        });

        binding.llInSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleList(1);
                // Cleared after the request so the next list from the observer builds a new
                // adapter, which receives the new state in its constructor.
                adapter = null;
            }
        });

        binding.llSaled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleList(2);
                adapter = null;
            }
        });

        binding.llDownShelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleList(3);
                adapter = null;
            }
        });

        binding.llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleList(4);
                adapter = null;
            }
        });

        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Checked on every scroll event; whenever UIUtils reports the bottom is reached,
                // the view model is asked for the next page.
                if (UIUtils.isSlideToBottom(recyclerView)) {
                    myAccountViewModel.loadMore();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }
        });

        binding.srLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the list for the current state; the spinner stops when the observer gets
                // the result.
                myAccountViewModel.requestGameAccountList();
            }
        });
        binding.srLayout.setColorSchemeColors(Color.parseColor("#0515ED"));
    }

    private void toggleList(int state) {
        int currentState = myAccountViewModel.getState();
        textViewList.get(currentState-1).setTextColor(Color.parseColor("#999999"));
        lineList.get(currentState-1).setVisibility(View.GONE);
        textViewList.get(state-1).setTextColor(Color.parseColor("#0515ED"));
        lineList.get(state-1).setVisibility(View.VISIBLE);
        // State is updated before the request so the view model fetches the list for the new tab.
        myAccountViewModel.setState(state);
        binding.srLayout.setRefreshing(true);
        myAccountViewModel.requestGameAccountList();
    }

    /**
     * On the first result for a tab, sets the layout manager and an adapter holding this list and
     * the current state; later results only notify the existing adapter and do not hand it the new
     * list.
     */
    private void renderList(List<GameAccountDTO> gameAccounts) {
        if (adapter == null) {
            binding.rvList.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
            adapter = new MyAccountAdapter(gameAccounts,myAccountViewModel.getState());
            adapter.setEditClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    Intent intent = new Intent(context, PublishAccountActivity.class);
                    // tag key under which the adapter stores the game account id
                    intent.putExtra("GAME_ACCOUNT_ID",(int)v.getTag(100000001));
                    context.startActivity(intent);
                }
            });
            adapter.setMoreClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The labels are passed as they stand to operatorAccount, so they also serve
                    // as the operation names. States 1 and 3 each get three actions; for any other
                    // state the dialog list is empty.
                    List<String> stateList = new ArrayList<>();
                    if (myAccountViewModel.getState()==1) {
                        stateList.add("下架");
                        stateList.add("已售");
                        stateList.add("删除");
                    } else if (myAccountViewModel.getState()==3) {
                        stateList.add("上架");
                        stateList.add("已售");
                        stateList.add("删除");
                    }
                    ArrayAdapter arrayAdapter = new ArrayAdapter(MyAccountActivity.this, android.R.layout.simple_list_item_1,stateList);
                    new AlertDialog.Builder(MyAccountActivity.this)
                            .setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showLoading();
                                    // Reads the account id with the same tag key the edit listener
                                    // uses; the loading dialog opened above closes when the
                                    // observer next delivers a list.
                                    int id = (int)view.getTag(100000001);
                                    myAccountViewModel.operatorAccount(stateList.get(which),id);
                                }
                            })
                            .create()
                            .show();

                }
            });
            binding.rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also covers first launch, since onResume follows onCreate, and reloads after returning
        // from the publish screen opened by the edit button.
        binding.srLayout.setRefreshing(true);
        myAccountViewModel.requestGameAccountList();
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
