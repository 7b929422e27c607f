/*
 * Shows one comment with its replies and lets the user reply to an item or post a new comment. It
 * starts with requestCommentInfo using the COMMENT_ID and POST_ID extras. Each comment value the
 * view model then posts triggers requestCommentList, and the list observer builds the adapter
 * around that comment and the list. Publishing from either dialog opens the loading dialog, which
 * the list, error or changed-item observer closes. A changed-item position from the view model
 * makes the adapter rebind from that position to the end.
 */
package com.obroro.sanzhanmao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialogx.util.InputInfo;
import com.kongzue.dialogx.util.TextInfo;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.adapter.PostCommentAdapter;
import com.obroro.sanzhanmao.databinding.ActivityPostCommentBinding;
import com.obroro.sanzhanmao.listener.OnCommentItemClickListener;
import com.obroro.sanzhanmao.model.CommentDTO;
import com.obroro.sanzhanmao.model.SimpleUserDTO;
import com.obroro.sanzhanmao.utils.ToastUtils;
import com.obroro.sanzhanmao.utils.UIUtils;
import com.obroro.sanzhanmao.viewmodel.PostCommentViewModel;

import java.util.List;

public class PostCommentActivity extends BaseActivity {

    private ActivityPostCommentBinding binding;
    private PostCommentViewModel postCommentViewModel;
    private PostCommentAdapter adapter;
    /**
     * Activity-level position live data exposed by the getter below; the observer in onCreate
     * listens to the view model's own changeItemLiveData, not this one.
     */
    private final MutableLiveData<Integer> changeItemLiveData = new MutableLiveData<>();

    public MutableLiveData<Integer> getChangeItemLiveData() {
        return changeItemLiveData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPostCommentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("评论列表");

        postCommentViewModel = new ViewModelProvider(this).get(PostCommentViewModel.class);
        // Opened before the extras are checked; the branch below either closes it directly or
        // starts a request whose observers close it.
        showLoading();
        postCommentViewModel.getCommentListLiveData().observe(this, new Observer<List<CommentDTO>>() {
            @Override
            public void onChanged(List<CommentDTO> commentDTOS) {
                hideLoading();
                renderView(commentDTOS);
            }
        });
        postCommentViewModel.getCommentLiveData().observe(this, new Observer<CommentDTO>() {
            @Override
            public void onChanged(CommentDTO commentDTO) {
                // Chains the list request onto each comment value, so the list loads only after a
                // comment has been posted to this live data, and again whenever it changes.
                postCommentViewModel.requestCommentList();
            }
        });

        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (UIUtils.isSlideToBottom(recyclerView)) {
                    postCommentViewModel.loadMore();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }
        });
        // Failures close the loading dialog and show the view model's message.
        postCommentViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                hideLoading();
                ToastUtils.toast(s);
            }
        });
        postCommentViewModel.getChangeItemLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer i) {
                hideLoading();
                // Rebinds from position i to the last item: with i = 2 and 10 items, positions 2
                // to 9 (8 items) are refreshed. Skipped until renderView has created the adapter.
                if (adapter!=null)
                    adapter.notifyItemRangeChanged(i,adapter.getItemCount()-i);
            }
        });
        // getIntExtra falls back to 0 when an extra is absent, so 0 counts as missing in the check
        // below.
        Integer commentId = getIntent().getIntExtra("COMMENT_ID",0);
        Integer postId = getIntent().getIntExtra("POST_ID",0);
        // If either id is missing, the loading dialog is closed, a toast is shown and nothing is
        // requested.
        if (commentId==0||postId==0) {
            hideLoading();
            ToastUtils.toast("获取评论失败，请稍后重试");
        } else {
            postCommentViewModel.requestCommentInfo(commentId,postId);
        }
    }

    private void renderView(List<CommentDTO> commentDTOS) {
        if (adapter == null) {
            // The header comment is read from the live data when the adapter is built; later lists
            // only notify this adapter.
            adapter = new PostCommentAdapter(postCommentViewModel.getCommentLiveData().getValue(),
                    commentDTOS, new OnCommentItemClickListener() {
                @Override
                public void onCommentClick(Integer id,@Nullable SimpleUserDTO replyUser, @Nullable String targetName,
                                           @Nullable Integer position) {
                    TextInfo textInfo = new TextInfo();
                    textInfo.setFontColor(Color.parseColor("#0515ed"));
                    InputInfo inputInfo = new InputInfo();
                    inputInfo.setCursorColor(Color.parseColor("#0515ed"));
                    inputInfo.setBottomLineColor(Color.parseColor("#0515ed"));
                    // The hint names the reply target when targetName is non-empty and otherwise
                    // falls back to the generic prompt.
                    new InputDialog("请输入评论内容", TextUtils.isEmpty(targetName) ?
                            "理性回复，友好发言" : ("回复 " + targetName), "回复评论", "取消", "")
                            .setCancelable(true)
                            .setInputInfo(inputInfo)
                            .setOkTextInfo(textInfo)
                            .setCancelTextInfo(textInfo)
                            .setOkButton(new OnInputDialogButtonClickListener<InputDialog>() {
                                @Override
                                public boolean onClick(InputDialog baseDialog, View v, String inputStr) {
                                    showLoading();
                                    // Passes the entered text together with the clicked item's
                                    // reply user, id and position.
                                    postCommentViewModel.publishComment(inputStr,replyUser,id,position);
                                    // Returning false lets DialogX close the dialog after the
                                    // click.
                                    return false;
                                }
                            })
                            .show();
                }

                @Override
                public void lookMore(Integer commentId) {
                }
            });
            binding.rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
            binding.rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the actionComment item handled below.
        getMenuInflater().inflate(R.menu.menu_comment,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.actionComment) {
            TextInfo textInfo = new TextInfo();
            textInfo.setFontColor(Color.parseColor("#0515ed"));
            InputInfo inputInfo = new InputInfo();
            inputInfo.setCursorColor(Color.parseColor("#0515ed"));
            inputInfo.setBottomLineColor(Color.parseColor("#0515ed"));
            new InputDialog("请输入评论内容", "理性回复，友好发言", "发布评论",
                    "取消", "")
                    .setCancelable(true)
                    .setInputInfo(inputInfo)
                    .setOkTextInfo(textInfo)
                    .setCancelTextInfo(textInfo)
                    .setOkButton(new OnInputDialogButtonClickListener<InputDialog>() {
                        @Override
                        public boolean onClick(InputDialog baseDialog, View v, String inputStr) {
                            showLoading();
                            // A top-level comment: no reply user, comment id or position, unlike
                            // the reply dialog in renderView.
                            postCommentViewModel.publishComment(inputStr, null, null, null);
                            return false;
                        }
                    })
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
