/*
 * Shows a game account list from AccountListViewModel that can be filtered and sorted. Picking an
 * entry in the system, account-type or sort popup calls the view model's matching filter method.
 * The LiveData observer for that filter then shows the wait dialog, requests the list again and
 * updates the header label. Pull-to-refresh, scrolling to the bottom (loadMore) and the
 * price/service range bottom dialog also go through the view model. Every list result clears both
 * loading indicators before anything is drawn.
 */
package com.obroro.sanzhanmao.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.adapter.AccountAdapter;
import com.obroro.sanzhanmao.databinding.ActivityAccountListBinding;
import com.obroro.sanzhanmao.model.GameAccountDTO;
import com.obroro.sanzhanmao.utils.UIUtils;
import com.obroro.sanzhanmao.viewmodel.AccountListViewModel;

import java.util.List;

public class AccountListActivity extends BaseActivity {

    private ActivityAccountListBinding binding;
    /**
     * Created on the first non-null result; after that, renderView only calls
     * notifyDataSetChanged, so the adapter keeps the list object it was built with.
     */
    private AccountAdapter adapter;

    private AccountListViewModel accountListViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("账号列表");

        // Scoped to this activity through ViewModelProvider, so the filter state and loaded list
        // survive a configuration change.
        accountListViewModel = new ViewModelProvider(this).get(AccountListViewModel.class);
        accountListViewModel.getGameAccountLiveData().observe(this, new Observer<List<GameAccountDTO>>() {
            @Override
            public void onChanged(List<GameAccountDTO> data) {
                // Runs before the null check, so a null result still dismisses the wait dialog and
                // stops the swipe spinner.
                hideLoading();
                binding.srLayout.setRefreshing(false);
                if (data == null) {
                    return;
                }
                renderView(data);
            }
        });

        binding.llSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup shows getSystemList(), and the tapped position is passed to
                // filterSystem as an index into that same list.
                ArrayAdapter spinnerAdapter = new ArrayAdapter<>(AccountListActivity.this, android.R.layout.simple_list_item_1, accountListViewModel.getSystemList());
                AlertDialog.Builder builder = new AlertDialog.Builder(AccountListActivity.this);
                builder.setAdapter(spinnerAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        accountListViewModel.filterSystem(which);
                    }
                });

                builder.create().show();
            }
        });

        // The reload for a new system filter starts here, not in the click handler, so any change
        // to this LiveData refetches the list.
        accountListViewModel.getSystemFilterLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showLoading();
                accountListViewModel.requestGameAccountList();

                // An empty or null selection restores the default label in dark grey; any other
                // value shows the chosen text in the accent blue.
                if (TextUtils.isEmpty(s)) {
                    binding.tvSystem.setText("系统");
                    binding.tvSystem.setTextColor(Color.parseColor("#222222"));
                } else {
                    binding.tvSystem.setText(s);
                    binding.tvSystem.setTextColor(Color.parseColor("#0515ED"));
                }
            }
        });

        binding.llAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayAdapter spinnerAdapter = new ArrayAdapter<>(AccountListActivity.this, android.R.layout.simple_list_item_1, accountListViewModel.getAccountList());
                AlertDialog.Builder builder = new AlertDialog.Builder(AccountListActivity.this);
                builder.setAdapter(spinnerAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        accountListViewModel.filterAccount(which);
                    }
                });

                builder.create().show();
            }
        });

        // Same pattern as the system filter: filterAccount changes this LiveData, and this
        // observer reloads the list and relabels the header.
        accountListViewModel.getAccountFilterLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showLoading();
                accountListViewModel.requestGameAccountList();

                if (TextUtils.isEmpty(s)) {
                    binding.tvAccount.setText("账号类型");
                    binding.tvAccount.setTextColor(Color.parseColor("#222222"));
                } else {
                    binding.tvAccount.setText(s);
                    binding.tvAccount.setTextColor(Color.parseColor("#0515ED"));
                }
            }
        });

        binding.llSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayAdapter spinnerAdapter = new ArrayAdapter(AccountListActivity.this, android.R.layout.simple_list_item_1, accountListViewModel.getSortList());
                AlertDialog.Builder builder = new AlertDialog.Builder(AccountListActivity.this);
                builder.setAdapter(spinnerAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        accountListViewModel.filterSort(which);
                    }
                });

                builder.create().show();
            }
        });

        // Same pattern for sorting: filterSort changes this value, and this observer triggers the
        // reload and shows the chosen order.
        accountListViewModel.getSortFilterLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showLoading();
                accountListViewModel.requestGameAccountList();

                if (TextUtils.isEmpty(s)) {
                    binding.tvSort.setText("综合排序");
                    binding.tvSort.setTextColor(Color.parseColor("#222222"));
                } else {
                    binding.tvSort.setText(s);
                    binding.tvSort.setTextColor(Color.parseColor("#0515ED"));
                }
            }
        });

        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // onScrolled fires for every scroll step, so loadMore is called on each event
                // while the list sits at its bottom.
                if (UIUtils.isSlideToBottom(recyclerView)) {
                    accountListViewModel.loadMore();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }
        });

        // A pull-to-refresh reloads without the wait dialog; the swipe spinner itself shows
        // progress and is stopped by the list observer.
        binding.srLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                accountListViewModel.requestGameAccountList();
            }
        });

        binding.srLayout.setColorSchemeColors(Color.parseColor("#0515ED"));
        // The first load shows the swipe spinner instead of the wait dialog, and the list observer
        // turns it off when data arrives.
        binding.srLayout.setRefreshing(true);
        accountListViewModel.requestGameAccountList();
    }

    /**
     * The first call sets up a vertical LinearLayoutManager and the adapter; later calls only ask
     * the existing adapter to redraw.
     */
    private void renderView(List<GameAccountDTO> data) {
        if (adapter == null) {
            adapter = new AccountAdapter(data);
            binding.rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            binding.rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_account_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        if (item.getItemId() == R.id.menuFilter) {
            // The bottom dialog inflates dialog_filter_account and hands the inflated view to
            // bindDialogViewEvent to fill and wire it.
            BottomDialog.build()
                    .setTitle("过滤账号")
                    .setCustomView(new OnBindView<BottomDialog>(R.layout.dialog_filter_account) {
                        @Override
                        public void onBind(BottomDialog dialog, View v) {
                            bindDialogViewEvent(dialog, v);
                        }
                    })
                    .show(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Pre-fills the four range fields from the values saved in the view model and wires the
     * confirm and reset buttons.
     */
    private void bindDialogViewEvent(BottomDialog dialog, View v) {
        String endPrice = accountListViewModel.getEndPrice();
        String startPrice = accountListViewModel.getStartPrice();
        String startService = accountListViewModel.getStartService();
        String endService = accountListViewModel.getEndService();

        EditText etStartPrice = v.findViewById(R.id.etStartPrice);
        EditText etEndPrice = v.findViewById(R.id.etEndPrice);
        EditText etStartService = v.findViewById(R.id.etStartService);
        EditText etEndService = v.findViewById(R.id.etEndService);

        TextView tvReset = v.findViewById(R.id.tvReset);
        TextView tvConfirm = v.findViewById(R.id.tvConfirm);

        // Fields are only set when a saved value is non-empty, so an unset range leaves the
        // layout's own empty state as it is.
        if(!TextUtils.isEmpty(startPrice))
            etStartPrice.setText(startPrice);

        if(!TextUtils.isEmpty(endPrice))
            etEndPrice.setText(endPrice);

        if(!TextUtils.isEmpty(endService))
            etEndService.setText(endService);

        if(!TextUtils.isEmpty(startService))
            etStartService.setText(startService);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raw text is read as typed, so an empty field is saved as an empty string.
                String startPrice = etStartPrice.getText().toString();
                String endPrice = etEndPrice.getText().toString();
                String startService = etStartService.getText().toString();
                String endService = etEndService.getText().toString();

                // Saving has to come before the request so that the request uses the new ranges.
                accountListViewModel.saveFilterData(startPrice, endPrice, startService, endService);
                accountListViewModel.requestGameAccountList();
                dialog.dismiss();
            }
        });

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears all saved ranges, then reloads so the list matches the cleared state
                // before the dialog closes.
                accountListViewModel.clearFilterData();
                accountListViewModel.requestGameAccountList();
                dialog.dismiss();
            }
        });
    }
}
