/*
 * Shows another user's game accounts in two tabs tied to states 1 and 2 of the view model, for a
 * user passed in as a serialized object under OTHER_USER. Tab clicks and resuming request the
 * list. The observer closes the loading dialog and renders the list, building the adapter once per
 * tab and only notifying it afterwards. Without a user the screen stays empty: onCreate returns
 * before any view model, tab list or listener is set up.
 */
package com.obroro.sanzhanmao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obroro.sanzhanmao.adapter.OtherAccountAdapter;
import com.obroro.sanzhanmao.databinding.ActivityOtherAccountBinding;
import com.obroro.sanzhanmao.model.GameAccountDTO;
import com.obroro.sanzhanmao.model.UserDTO;
import com.obroro.sanzhanmao.utils.ToastUtils;
import com.obroro.sanzhanmao.viewmodel.OtherAccountViewModel;

import java.util.ArrayList;
import java.util.List;

public class OtherAccountActivity extends BaseActivity {

    private ActivityOtherAccountBinding binding;
    private List<TextView> textViewList = new ArrayList<>();
    private List<View> lineList = new ArrayList<>();
    private OtherAccountViewModel otherAccountViewModel;
    private OtherAccountAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOtherAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        UserDTO userDTO = (UserDTO) getIntent().getSerializableExtra("OTHER_USER");
        if (userDTO==null) {
            ToastUtils.toast("无法获取到该用户信息");
            // Returning here leaves otherAccountViewModel null, which onResume checks.
            return;
        }
        setTitle(userDTO.getNickName() + "的账号");

        otherAccountViewModel = new ViewModelProvider(this).get(OtherAccountViewModel.class);
        // The user id must be set before any request, the first of which comes from onResume.
        otherAccountViewModel.setOtherUserId(userDTO.getId());
        // Two tabs only, so valid states are 1 and 2, mapped to indices 0 and 1.
        textViewList.add(binding.tvInSale);
        textViewList.add(binding.tvSaled);
        lineList.add(binding.lineInSale);
        lineList.add(binding.lineSaled);

        otherAccountViewModel.getGameAccountLiveData().observe(this, new Observer<List<GameAccountDTO>>() {
            @Override
            public void onChanged(List<GameAccountDTO> gameAccountDTOS) {
                hideLoading();
                renderList(gameAccountDTOS);
            }
        });
        binding.llInSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleList(1);
                // Cleared so the next delivered list gets a new adapter instead of notifying the
                // old one.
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
    }

    /**
     * Same highlight swap as in the account-owner screen, but shows the loading dialog instead of
     * a swipe spinner; state 2 maps to index 1.
     */
    private void toggleList(int state) {
        int currentState = otherAccountViewModel.getState();
        textViewList.get(currentState-1).setTextColor(Color.parseColor("#999999"));
        lineList.get(currentState-1).setVisibility(View.GONE);
        textViewList.get(state-1).setTextColor(Color.parseColor("#0515ED"));
        lineList.get(state-1).setVisibility(View.VISIBLE);
        otherAccountViewModel.setState(state);
        showLoading();
        otherAccountViewModel.requestGameAccountList();
    }

    private void renderList(List<GameAccountDTO> gameAccountDTOS) {
        if (adapter == null) {
            binding.rvList.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
            adapter = new OtherAccountAdapter(gameAccountDTOS);
            binding.rvList.setAdapter(adapter);
        } else {
            // The new list is not passed in; only a change notice is sent to the existing adapter.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // no user was passed in, so the view model was never set up
        if (otherAccountViewModel == null) {
            return;
        }
        showLoading();
        otherAccountViewModel.requestGameAccountList();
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
