/*
 * Shows one post and its comments in a single list and lets the user collect, like, comment on or
 * reply to it. onCreate attaches observers to the PostDetailViewModel LiveData first, then
 * requests the post and its comment list using the id from the intent. Each tap or request shows
 * the loading indicator, and whichever observer receives the result hides it again. The list is
 * built by renderViews only once both the post and the comment list have values. Reply dialogs,
 * "look more" and full-screen video taps either call back into the view model or open other
 * activities.
 */
package com.obroro.sanzhanmao.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialogx.util.InputInfo;
import com.kongzue.dialogx.util.TextInfo;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.adapter.PostDetailAdapter;
import com.obroro.sanzhanmao.databinding.ActivityPostDetailBinding;
import com.obroro.sanzhanmao.listener.OnCommentItemClickListener;
import com.obroro.sanzhanmao.listener.OnFullScreenClickListener;
import com.obroro.sanzhanmao.model.CommentDTO;
import com.obroro.sanzhanmao.model.PostDTO;
import com.obroro.sanzhanmao.model.SimpleUserDTO;
import com.obroro.sanzhanmao.utils.ToastUtils;
import com.obroro.sanzhanmao.utils.UIUtils;
import com.obroro.sanzhanmao.viewmodel.PostDetailViewModel;

import java.util.List;

/**
 * @描述: 帖子详情页
 */
public class PostDetailActivity extends BaseActivity {

    private ActivityPostDetailBinding binding;
    private PostDetailViewModel postDetailViewModel;
    private PostDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPostDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        postDetailViewModel = new ViewModelProvider(PostDetailActivity.this).get(PostDetailViewModel.class);
        setTitle("帖子详情");
        // Collect and like results arrive here after toggleCollect or toggleLike; each observer
        // hides the loading shown by the tap before swapping the icon.
        postDetailViewModel.getCollectLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean collect) {
                hideLoading();
                binding.ivCollect.setImageResource(collect ? R.mipmap.icon_collected : R.mipmap.icon_un_collect);
            }
        });
        postDetailViewModel.getLikeLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean like) {
                hideLoading();
                binding.ivLike.setImageResource(like ? R.mipmap.icon_liked : R.mipmap.icon_like);
            }
        });
        // Any failure reported by the view model ends the loading state and is shown as a toast,
        // so the spinner does not stay up after a failed request.
        postDetailViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                hideLoading();
                ToastUtils.toast(s);
            }
        });
        // The post and comment observers each read the other LiveData's current value, so
        // renderViews runs only after both requests have delivered, whichever finishes second;
        // until then loading stays visible.
        postDetailViewModel.getPostLiveData().observe(this, new Observer<PostDTO>() {
            @Override
            public void onChanged(PostDTO postDTO) {
                List<CommentDTO> commentDTOS = postDetailViewModel.getCommentDTOList().getValue();
                if (commentDTOS != null) {
                    renderViews(postDTO, commentDTOS);
                    hideLoading();
                }
            }
        });
        postDetailViewModel.getCommentDTOList().observe(this, new Observer<List<CommentDTO>>() {
            @Override
            public void onChanged(List<CommentDTO> commentDTOS) {
                PostDTO postDTO = postDetailViewModel.getPostLiveData().getValue();
                if (postDTO != null) {
                    renderViews(postDTO, commentDTOS);
                    hideLoading();
                }
            }
        });
        // Rebinds the changed row and every row after it; for example, position 3 with 10 items
        // refreshes items 3 to 9.
        postDetailViewModel.getChangeItemLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                hideLoading();
                if (adapter != null) {
                    adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
                }
            }
        });
        // Rebinds only the single row at the reported position, unlike the range refresh above.
        postDetailViewModel.getChangeItemSingleLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                hideLoading();
                if (adapter != null){
                    adapter.notifyItemChanged(position);
                }
            }
        });
        Intent intent = getIntent();
        // getIntExtra returns 0 when POST_ID is absent, so 0 means no post; that case shows a
        // toast and makes no request, leaving the page empty.
        Integer postId = intent.getIntExtra("POST_ID", 0);
        if (postId == null || postId == 0) {
            ToastUtils.toast("获取帖子详情失败");
        } else {
            showLoading();
            // Both requests start together; rendering waits on both through the post and comment
            // observers.
            postDetailViewModel.getPostDetail(postId);
            postDetailViewModel.requestCommentList(postId);
        }
        initButtons();
    }

    /**
     * Wires the bottom bar; collect and like only show loading and call the view model, leaving
     * the new icon to the collect and like observers.
     */
    private void initButtons(){
        binding.llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                postDetailViewModel.toggleCollect();
            }
        });
        binding.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                postDetailViewModel.toggleLike();
            }
        });
        binding.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextInfo textInfo = new TextInfo();
                textInfo.setFontColor(Color.parseColor("#0515ed"));
                InputInfo inputInfo = new InputInfo();
                inputInfo.setCursorColor(Color.parseColor("#0515ed"));
                inputInfo.setBottomLineColor(Color.parseColor("#0515ed"));
                // A top-level comment passes null target user, comment id and position to
                // publishComment, unlike the reply dialog built in renderViews.
                InputDialog dialog = new InputDialog("请输入评论内容", "理性回复，友好发言", "发布评论", "取消", "");
                dialog.setCancelable(true)
                        .setInputInfo(inputInfo)
                        .setOkTextInfo(textInfo)
                        .setCancelTextInfo(textInfo)
                        .setOkButton(new OnInputDialogButtonClickListener<InputDialog>() {
                            @Override
                            public boolean onClick(InputDialog baseDialog, View v, String inputStr) {
                                showLoading();
                                postDetailViewModel.publishComment(inputStr, null, null, null);
                                // Returning false from a DialogX OK listener lets the dialog
                                // dismiss after the tap.
                                return false;
                            }
                        }).show();
            }
        });
    }

    /**
     * The adapter, layout manager and scroll listener are created on the first call only; later
     * calls pass nothing new to the adapter and just call notifyDataSetChanged, so updates show
     * only through the post and list objects it was first given.
     */
    private void renderViews(PostDTO postDTO, List<CommentDTO> commentDTOS){
        if (adapter == null){
            adapter = new PostDetailAdapter(postDTO, commentDTOS, new OnCommentItemClickListener() {
                @Override
                public void onCommentClick(Integer commentId, SimpleUserDTO targetUser, String targetName, Integer position) {
                    TextInfo textInfo = new TextInfo();
                    textInfo.setFontColor(Color.parseColor("#0515ed"));
                    InputInfo inputInfo = new InputInfo();
                    inputInfo.setCursorColor(Color.parseColor("#0515ed"));
                    inputInfo.setBottomLineColor(Color.parseColor("#0515ed"));
                    // The hint names the person being replied to when targetName is non-empty,
                    // otherwise it falls back to the generic hint.
                    InputDialog dialog = new InputDialog("请输入评论内容", !TextUtils.isEmpty(targetName) ? "回复 " + targetName : "理性回复，友好发言", "回复评论", "取消", "");
                    dialog.setCancelable(true)
                            .setInputInfo(inputInfo)
                            .setOkTextInfo(textInfo)
                            .setCancelTextInfo(textInfo)
                            .setOkButton(new OnInputDialogButtonClickListener<InputDialog>() {
                                @Override
                                public boolean onClick(InputDialog baseDialog, View v, String inputStr) {
                                    showLoading();
                                    // A reply carries the target user, the parent comment id and
                                    // the row position into publishComment, whereas a top-level
                                    // comment passes nulls.
                                    postDetailViewModel.publishComment(inputStr, targetUser, commentId, position);
                                    return false;
                                }
                            }).show();
                }

                @Override
                public void lookMore(Integer commentId) {
                    // Opens the full comment thread, passing both the post id and the comment id.
                    Intent intent = new Intent(PostDetailActivity.this, PostCommentActivity.class);
                    intent.putExtra("POST_ID", postDTO.getId());
                    intent.putExtra("COMMENT_ID", commentId);
                    startActivity(intent);
                }
            }, new OnFullScreenClickListener() {
                @Override
                public void setFullscreen(boolean fullScreen) {
                    // Only entering full screen opens FullVideoActivity with the post's video URL;
                    // a request to leave full screen does nothing here.
                    if (fullScreen) {
                        Intent intent = new Intent(PostDetailActivity.this, FullVideoActivity.class);
                        intent.putExtra("VIDEO_URL", postDTO.getVideoUrl());
                        startActivity(intent);
                    }
                }
            });
            binding.rvList.setLayoutManager(new LinearLayoutManager(PostDetailActivity.this, LinearLayoutManager.VERTICAL, false));
            binding.rvList.setAdapter(adapter);
            binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Every onScrolled callback while the list sits at the bottom calls loadMore,
                    // so it can fire several times during one scroll.
                    if (UIUtils.isSlideToBottom(recyclerView)) {
                        postDetailViewModel.loadMore();
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }

        // The icons are also reset from the post's own flags on every render; a null flag counts
        // as not collected or not liked.
        binding.ivCollect.setImageResource((postDTO.getCollect() != null && postDTO.getCollect()) ? R.mipmap.icon_collected : R.mipmap.icon_un_collect);
        binding.ivLike.setImageResource((postDTO.getLike() != null && postDTO.getLike()) ? R.mipmap.icon_liked : R.mipmap.icon_like);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow closes the page.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This is called only for configuration changes the activity handles itself. In landscape the
     * toolbar and bottom bar are hidden to give the content the full screen, and in portrait they
     * are shown again.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.toolbar.setVisibility(View.GONE);
            binding.llBottom.setVisibility(View.GONE);
        } else {
            binding.toolbar.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.VISIBLE);
        }
    }

}
