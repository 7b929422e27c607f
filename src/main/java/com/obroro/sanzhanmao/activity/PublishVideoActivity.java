/*
 * Picks a video, uploads it with its first frame as the cover, and publishes the title, the plate
 * and the two uploaded URLs through PublishVideoViewModel. onActivityResult turns the picked URI
 * into a file, extracts the cover and chains the two uploads, so the cover is sent only after the
 * video URL comes back. On success the view model gets both URLs and the cover is shown. When
 * editing, the existing post's URLs go into the view model at the start and stay there until a new
 * pick replaces them. The plate picker and the create and update observers work as in the article
 * screen and end in PostDetailActivity.
 */
package com.obroro.sanzhanmao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obroro.sanzhanmao.adapter.PlateAdapter;
import com.obroro.sanzhanmao.databinding.ActivityPublishVideoBinding;
import com.obroro.sanzhanmao.listener.OnPlateItemClickListener;
import com.obroro.sanzhanmao.model.PlateDTO;
import com.obroro.sanzhanmao.model.PostDTO;
import com.obroro.sanzhanmao.utils.CloudImageUtils;
import com.obroro.sanzhanmao.utils.ToastUtils;
import com.obroro.sanzhanmao.utils.UriUtils;
import com.obroro.sanzhanmao.utils.VideoUtils;
import com.obroro.sanzhanmao.viewmodel.PublishVideoViewModel;

import java.io.File;
import java.util.List;

/**
 * Publishes a video post: the picked video and its first frame as the cover are uploaded, then
 * title and plate are sent. Started with a POST_INFO extra it edits that post instead.
 */
public class PublishVideoActivity extends BaseNeedLoginActivity {

    /**
     * Both constants are 1 without clashing: one is a request code for onActivityResult, the other
     * a menu item id.
     */
    private static final int REQUEST_CODE_CHOOSE_VIDEO = 1;
    private static final int MENU_PUBLISH = 1;

    private ActivityPublishVideoBinding binding;
    private PublishVideoViewModel publishVideoViewModel;
    /**
     * Holds the latest picker so the plate click can dismiss it; each plate request builds a new
     * dialog.
     */
    private AlertDialog plateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPublishVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("发布视频");
        publishVideoViewModel = new ViewModelProvider(this).get(PublishVideoViewModel.class);

        binding.rlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                // The picked video comes back in onActivityResult under REQUEST_CODE_CHOOSE_VIDEO.
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_VIDEO);
            }
        });
        binding.llPlate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // Plates are fetched on every tap; nothing here caches them.
                publishVideoViewModel.requestPlateList();
            }
        });
        publishVideoViewModel.getPlateDTOList().observe(this, new Observer<List<PlateDTO>>() {
            @Override
            public void onChanged(List<PlateDTO> plateDTOS) {
                hideLoading();
                showPlateDialog(plateDTOS);
            }
        });
        publishVideoViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                hideLoading();
                ToastUtils.toast(s);
            }
        });
        publishVideoViewModel.getCreateLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer postId) {
                hideLoading();
                toPostDetail(postId);
            }
        });
        publishVideoViewModel.getUpdateLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isUpdate) {
                hideLoading();
                if (isUpdate != null && isUpdate) {
                    // An update result carries no id, so the id is read back from the view model.
                    toPostDetail(publishVideoViewModel.getPostId());
                } else {
                    ToastUtils.toast("发布失败，请稍后重试");
                }
            }
        });

        // Absent when a new video is published.
        PostDTO postDTO = (PostDTO) getIntent().getSerializableExtra("POST_INFO");
        if (postDTO != null) {
            setTitle("编辑视频");
            publishVideoViewModel.setPostDTO(postDTO);
            binding.editName.setText(postDTO.getTitle());
            // The video URL is set even when the post has no image URLs; the cover then stays the
            // pick icon.
            publishVideoViewModel.setVideoUrl(postDTO.getVideoUrl());
            if (postDTO.getImageUrls() != null && !postDTO.getImageUrls().isEmpty()) {
                // Only the first image URL is used as the cover.
                publishVideoViewModel.setImageUrl(postDTO.getImageUrls().get(0));
                showCover(postDTO.getImageUrls().get(0));
            }
        }
    }

    /**
     * ivVideo shows the chosen video's cover; the ivVideoSelected pick icon is hidden.
     */
    private void showCover(Object cover) {
        binding.ivVideoSelected.setVisibility(View.GONE);
        // cover is an Object because Glide loads both a URL string when editing and a local cover
        // File after a new pick.
        Glide.with(binding.ivVideo).load(cover).centerCrop().into(binding.ivVideo);
    }

    private void showPlateDialog(List<PlateDTO> plateDTOS) {
        if (plateDTOS == null) {
            return;
        }
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new PlateAdapter(plateDTOS, new OnPlateItemClickListener() {
            @Override
            public void onPlateClick(PlateDTO plate) {
                publishVideoViewModel.setSelectedPlateId(plate.getId());
                binding.tvPlateName.setText(plate.getName());
                Glide.with(binding.ivPlateIcon).load(plate.getIconUrl()).circleCrop().into(binding.ivPlateIcon);
                // plateDialog is assigned below before show, so it is set by the time a row can be
                // tapped.
                plateDialog.dismiss();
            }
        }));
        plateDialog = new AlertDialog.Builder(this).setTitle("选择版块").setView(recyclerView).create();
        plateDialog.show();
    }

    private void toPostDetail(Integer postId) {
        if (postId == null) {
            return;
        }
        Intent intent = new Intent(this, PostDetailActivity.class);
        intent.putExtra("POST_ID", postId.intValue());
        // Finishing first keeps the editor off the back stack; startActivity still works because
        // finish only schedules the close.
        finish();
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancels and results without data are ignored.
        if (requestCode != REQUEST_CODE_CHOOSE_VIDEO || resultCode != RESULT_OK || data == null) {
            return;
        }
        File videoFile = UriUtils.uriToFileApiQ(data.getData(), this);
        // The cover is extracted only when the video file was resolved, so a null from either step
        // ends with the same toast.
        File coverFile = videoFile == null ? null : VideoUtils.extractFirstPicture(videoFile);
        if (coverFile == null) {
            ToastUtils.toast("获取视频失败，请重新上传");
            return;
        }
        // A new pick replaces both urls only once both uploads have succeeded.
        showLoading();
        // The cover upload starts inside the video's callback, so the two never overlap and a
        // failed video upload skips the cover.
        CloudImageUtils.upload(videoFile.getAbsolutePath(), new CloudImageUtils.OnOneFileUploadListener() {
            @Override
            public void onComplete(String videoUrl) {
                if (TextUtils.isEmpty(videoUrl)) {
                    onUploadFailed();
                    return;
                }
                CloudImageUtils.upload(coverFile.getAbsolutePath(), new CloudImageUtils.OnOneFileUploadListener() {
                    @Override
                    public void onComplete(String imageUrl) {
                        if (TextUtils.isEmpty(imageUrl)) {
                            // A cover failure after a good video upload leaves the earlier URLs in
                            // the view model unchanged.
                            onUploadFailed();
                            return;
                        }
                        // The view model setters and the view update are posted to the main
                        // thread, since upload callbacks may arrive on another thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                publishVideoViewModel.setVideoUrl(videoUrl);
                                publishVideoViewModel.setImageUrl(imageUrl);
                                // Shows the local cover file rather than the uploaded URL, so no
                                // download is needed.
                                showCover(coverFile);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Shared by both upload steps; it posts to the main thread because it is called from upload
     * callbacks.
     */
    private void onUploadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                ToastUtils.toast("视频上传失败，请重试");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Always shown in the action bar, never in the overflow menu.
        menu.add(Menu.NONE, MENU_PUBLISH, Menu.NONE, "发布").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == MENU_PUBLISH) {
            showLoading();
            // Only the title is passed here; the video URL, cover URL and plate id were already
            // set on the view model.
            publishVideoViewModel.publishVideo(binding.editName.getText().toString().trim());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
