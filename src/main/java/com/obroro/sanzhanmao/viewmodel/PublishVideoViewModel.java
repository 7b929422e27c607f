/*
 * Holds the state of the video post editor and sends a video post, either creating a new one or
 * updating the post given through setPostDTO. The video URL, cover image URL and plate are each
 * set through their own setters. publishVideo checks those fields and the title, then builds a
 * type 2 request from them. Outcomes come back through LiveData: the new post id, the update flag,
 * the plate list or an error text.
 */
package com.obroro.sanzhanmao.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obroro.sanzhanmao.http.HttpCallback;
import com.obroro.sanzhanmao.http.PlateService;
import com.obroro.sanzhanmao.http.PostService;
import com.obroro.sanzhanmao.model.PlateDTO;
import com.obroro.sanzhanmao.model.PostDTO;
import com.obroro.sanzhanmao.request.CreatePostRequest;
import com.obroro.sanzhanmao.request.PagePlateRequest;
import com.obroro.sanzhanmao.request.UpdatePostRequest;
import com.obroro.sanzhanmao.utils.RetrofitUtils;

import java.util.Arrays;
import java.util.List;

public class PublishVideoViewModel extends ViewModel {

    /**
     * Stays null until setVideoUrl is called; publishVideo refuses to send while it is empty.
     */
    private String videoUrl = null; // 视频url
    /**
     * The cover is the only image sent with a video post, wrapped in a one-item image URL list.
     */
    private String imageUrl = null; // 封面图片url
    /**
     * While it holds -1, requests are sent with no plate id set.
     */
    private int plateId = -1; // 记录要发到哪个版块，-1 表示未选择
    /**
     * A null value means a new post; a non-null value switches publishVideo to the update call and
     * supplies the id.
     */
    private PostDTO postDTO = null; // 当前编辑的贴子

    private final MutableLiveData<Boolean> mUpdateLiveData = new MutableLiveData<>(); // 更新文章
    private MutableLiveData<List<PlateDTO>> mPlateDTOList = new MutableLiveData<>(); // 板块列表
    private final MutableLiveData<String> mErrorLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> mCreateLiveData = new MutableLiveData<>(); // 新发布文章

    public MutableLiveData<Integer> getCreateLiveData() {
        return mCreateLiveData;
    }

    public MutableLiveData<String> getErrorLiveData() {
        return mErrorLiveData;
    }

    public MutableLiveData<Boolean> getUpdateLiveData() {
        return mUpdateLiveData;
    }

    public MutableLiveData<List<PlateDTO>> getPlateDTOList() {
        return mPlateDTOList;
    }

    // 发布视频
    public void publishVideo(String title) {
        // Checks stop at the first failure, in the order title, video, cover. A missing cover is
        // reported as a failed video fetch with a request to re-upload, not as a missing-cover
        // prompt. LiveData.setValue must run on the main thread, so call this from there.
        if (TextUtils.isEmpty(title)) {
            mErrorLiveData.setValue("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(videoUrl)) {
            mErrorLiveData.setValue("请上传视频");
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            mErrorLiveData.setValue("获取视频失败，请重新上传");
            return;
        }

        if (postDTO == null) {
            // 新建帖子
            CreatePostRequest request = new CreatePostRequest();
            request.setTitle(title);
            request.setVideoUrl(videoUrl);
            // Arrays.asList gives a fixed-size list holding just the cover URL. No HTML or
            // plain-text content is sent for a video post.
            request.setImageUrls(Arrays.asList(imageUrl));
            request.setType(2); // 1图文，2视频
            if (plateId != -1) {
                request.setPlateId(plateId);
            }

            // The call is asynchronous: the outcome arrives later through mCreateLiveData or
            // mErrorLiveData.
            RetrofitUtils.getServiceAPI(PostService.class)
                    .createPost(request)
                    .enqueue(new HttpCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer postId) {
                            super.onSuccess(postId);
                            mCreateLiveData.setValue(postId); // 发布成功
                        }

                        @Override
                        public void onFailed(String msg) {
                            super.onFailed(msg);
                            mErrorLiveData.setValue("发布失败，请稍后重试"); // 发布失败
                        }
                    });
        } else {
            // 修改帖子
            UpdatePostRequest request = new UpdatePostRequest();
            // Only the id is taken from postDTO; the title, video, cover, type and plate all come
            // from the current fields.
            request.setId(postDTO.getId());
            request.setTitle(title);
            request.setVideoUrl(videoUrl);
            request.setImageUrls(Arrays.asList(imageUrl));
            request.setType(2); // 1图文，2视频
            if (plateId != -1) {
                request.setPlateId(plateId);
            }

            RetrofitUtils.getServiceAPI(PostService.class)
                    .update(request)
                    .enqueue(new HttpCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean isUpdate) {
                            super.onSuccess(isUpdate);
                            // The server's Boolean is passed on as is, so observers must handle
                            // false as well as failures sent to mErrorLiveData.
                            mUpdateLiveData.setValue(isUpdate); // 更新成功
                        }

                        @Override
                        public void onFailed(String msg) {
                            super.onFailed(msg);
                            // Update failures reuse the publish-failure text.
                            mErrorLiveData.setValue("发布失败，请稍后重试"); // 发布失败
                        }
                    });
        }
    }

    // 设置视频地址
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    // 设置封面图片地址
    public void setImageUrl(String imageUrl) {
        // Whatever is set here is what getImageUrl returns and what publishVideo sends as the
        // cover.
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    // 选择版块
    public void setSelectedPlateId(Integer plateId) {
        // The argument is unboxed, so null throws NullPointerException; pass -1 to clear the
        // choice.
        this.plateId = plateId;
    }

    // 获取板块列表
    public void requestPlateList() {
        PagePlateRequest request = new PagePlateRequest();
        request.setPageIndex(0);
        // Only the first page of 20 plates is requested; later pages are never fetched.
        request.setPageSize(20);
        request.setIgnoreAll(true);
        RetrofitUtils.getServiceAPI(PlateService.class).pagePlate(request).enqueue(
                new HttpCallback<List<PlateDTO>>() {
                    @Override
                    public void onSuccess(List<PlateDTO> plateDTOList) {
                        super.onSuccess(plateDTOList);
                        mPlateDTOList.setValue(plateDTOList);
                    }

                    @Override
                    public void onFailed(String msg) {
                        super.onFailed(msg);
                        mErrorLiveData.setValue("获取板块列表失败，请稍后重试");
                    }
                });
    }

    public void setPostDTO(PostDTO postDTO) {
        this.postDTO = postDTO;
    }

    /**
     * Returns 0 in create mode, when postDTO is null.
     */
    public int getPostId() {
        if (postDTO != null) {
            return postDTO.getId();
        } else {
            return 0;
        }
    }
}
