/*
 * Shows one game account loaded through DetailViewModel and lets the viewer act on it. onCreate
 * registers two LiveData observers and three click listeners, then reads the account id and starts
 * the request. Each account delivery goes to renderViews, which builds the list adapter and picks
 * either the owner's operator button or the chat button by comparing the seller id with the stored
 * USER_ID. The collect icon follows the collect LiveData rather than the click. The chat and
 * operator actions both read the current account back from the view model, so they do nothing
 * before it arrives.
 */
package com.obroro.sanzhanmao.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.adapter.DetailAdapter;
import com.obroro.sanzhanmao.databinding.ActivityDetailBinding;
import com.obroro.sanzhanmao.listener.OnImageClickListener;
import com.obroro.sanzhanmao.model.GameAccountDTO;
import com.obroro.sanzhanmao.model.UserDTO;
import com.obroro.sanzhanmao.utils.SPUtils;
import com.obroro.sanzhanmao.utils.ToastUtils;
import com.obroro.sanzhanmao.viewmodel.DetailViewModel;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Details of one game account, given by the GAME_ACCOUNT_ID extra or by the link
 * sanzhanmao://openDetail?accountId=N. Others can collect it and chat with the seller; the owner
 * gets the operations of DetailViewModel.operatorAccount.
 */
public class DetailActivity extends BaseActivity {

    private ActivityDetailBinding binding;
    private DetailViewModel detailViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("账号详情");
        // Scoped to this activity, so the view model and its LiveData values survive a
        // configuration change.
        detailViewModel = new ViewModelProvider(this).get(DetailViewModel.class);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Starts as not collected until the collect LiveData delivers a value.
        binding.ivCollect.setImageResource(R.mipmap.icon_un_collect);

        detailViewModel.getGameAccountLiveData().observe(this, new Observer<GameAccountDTO>() {
            @Override
            public void onChanged(GameAccountDTO gameAccount) {
                // Runs for both outcomes, so the loading shown before the request ends either way;
                // a null account counts as a failed load.
                hideLoading();
                if (gameAccount == null) {
                    ToastUtils.toast("获取账号详情失败");
                    return;
                }
                renderViews(gameAccount);
            }
        });
        detailViewModel.getCollectLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean collect) {
                // A null state is shown as not collected.
                binding.ivCollect.setImageResource(collect != null && collect ? R.mipmap.icon_collected : R.mipmap.icon_un_collect);
            }
        });
        binding.llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is not changed here; it changes only when the view model posts a new
                // collect state.
                detailViewModel.collectAccount();
            }
        });
        binding.tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toConversation();
            }
        });
        binding.tvOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOperatorDialog();
            }
        });

        // An id of 0 covers no extra, no link query and an unparseable query; the request is then
        // skipped and no loading is shown.
        int gameAccountId = readGameAccountId(getIntent());
        if (gameAccountId == 0) {
            ToastUtils.toast("获取账号详情失败");
        } else {
            showLoading();
            detailViewModel.requestGameAccountInfo(gameAccountId);
        }
    }

    /**
     * The extra wins; a VIEW link gives the id in its accountId query. 0 means no account.
     */
    private int readGameAccountId(Intent intent) {
        int gameAccountId = intent.getIntExtra("GAME_ACCOUNT_ID", 0);
        Uri uri = intent.getData();
        if (gameAccountId == 0 && uri != null && uri.getQueryParameter("accountId") != null) {
            try {
                gameAccountId = Integer.parseInt(uri.getQueryParameter("accountId"));
            } catch (NumberFormatException e) {
                // A query such as accountId=abc falls back to 0, which onCreate reports as a
                // failed load.
                gameAccountId = 0;
            }
        }
        return gameAccountId;
    }

    private void renderViews(GameAccountDTO gameAccount) {
        // A new adapter is built on every delivery, so a refreshed account replaces the whole
        // list.
        DetailAdapter adapter = new DetailAdapter(gameAccount, new OnImageClickListener() {
            @Override
            public void onImageClick(int position) {
                // The clicked position is used directly as an index into getImageUrls.
                showImage(gameAccount.getImageUrls().get(position));
            }
        });
        binding.rvList.setAdapter(adapter);
        // The owner manages the account; everyone else can ask the seller about it.
        UserDTO seller = gameAccount.getGameAccountUser();
        // A missing seller or seller id leaves sellerId null, which makes the viewer a non-owner.
        Integer sellerId = seller == null ? null : seller.getId();
        // The == unboxes sellerId to int, so the ids are compared by value, not by Integer
        // identity.
        boolean isOwner = sellerId != null && sellerId == SPUtils.getInt("USER_ID");
        binding.tvOperator.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        binding.tvChat.setVisibility(isOwner ? View.GONE : View.VISIBLE);
    }

    private void showImage(String url) {
        ImageView imageView = new ImageView(this);
        // With adjustViewBounds the view takes the loaded image's aspect ratio; Glide fills it
        // asynchronously after the dialog opens.
        imageView.setAdjustViewBounds(true);
        Glide.with(this).load(url).into(imageView);
        new AlertDialog.Builder(this).setView(imageView).create().show();
    }

    /**
     * The seller's IM id is the seller's token. The account travels along so the chat can send it
     * as a card.
     */
    private void toConversation() {
        // Reads the last delivered account; a tap before it loads, or on an account without a
        // seller, does nothing.
        GameAccountDTO gameAccount = detailViewModel.getGameAccountLiveData().getValue();
        if (gameAccount == null || gameAccount.getGameAccountUser() == null) {
            return;
        }
        UserDTO seller = gameAccount.getGameAccountUser();
        Intent intent = new Intent(this, ConversationActivity.class);
        intent.putExtra("ConversationType", Conversation.ConversationType.PRIVATE.getName().toUpperCase());
        intent.putExtra("targetId", seller.getToken());
        intent.putExtra("ConversationTitle", seller.getNickName());
        // The account goes along as an extra, which requires GameAccountDTO to be Serializable or
        // Parcelable.
        intent.putExtra("GAME_ACCOUNT", gameAccount);
        startActivity(intent);
    }

    /**
     * The list index is the operator code of operatorAccount: 0 下架, 1 售出, 2 推荐, 3 复制手机号, 4 编辑.
     */
    private void showOperatorDialog() {
        GameAccountDTO gameAccount = detailViewModel.getGameAccountLiveData().getValue();
        if (gameAccount == null) {
            return;
        }
        Boolean recommend = gameAccount.getRecommend();
        List<String> operatorList = new ArrayList<>();
        operatorList.add("下架");
        operatorList.add("售出");
        // Only the label of the third row follows the recommend flag, with null read as not
        // recommended; its index stays 2 either way.
        operatorList.add(recommend != null && recommend ? "取消推荐" : "设置推荐");
        operatorList.add("复制手机号");
        operatorList.add("编辑");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, operatorList);
        new AlertDialog.Builder(this)
                .setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index, passed with this activity as the
                        // context for the operation.
                        detailViewModel.operatorAccount(DetailActivity.this, which);
                    }
                })
                .create()
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow just closes this screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
