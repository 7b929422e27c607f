/*
 * Holds the state of the post editor and sends a text-and-image post to the server, either as a
 * new post or as an edit of an existing one. When editing, the screen calls setPostDTO first, and
 * it calls setSelectedPlateId once a plate is picked. publishArticle reads both fields to choose
 * between the create and update calls and to fill the request. Results come back through LiveData
 * (the new post id, the update flag, the plate list or an error text), so callers observe these
 * instead of receiving return values.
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
import com.obroro.sanzhanmao.utils.RichUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishPostViewModel extends ViewModel {

    /**
     * While it holds -1, requests are sent with no plate id set.
     */
    private int plateId = -1; // 记录发布的板块id，-1 表示未选择
    /**
     * A null value means a new post; a non-null value switches publishArticle to the update call
     * and supplies the id being edited.
     */
    private PostDTO postDTO = null; // 当前编辑的贴子

    private MutableLiveData<List<PlateDTO>> mPlateDTOList = new MutableLiveData<>(); // 板块列表

    private final MutableLiveData<String> mErrorLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> mCreateLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mUpdateLiveData = new MutableLiveData<>();

    private List<File> imageFileList = new ArrayList<>(); // 文件列表
    /**
     * A file in imageFileList that has no entry here has no online address yet.
     */
    private Map<File, String> imageFileMap = new HashMap<>(); // 上传后，本地文件与线上地址的映射

    public MutableLiveData<Boolean> getUpdateLiveData() {
        return mUpdateLiveData;
    }

    public MutableLiveData<List<PlateDTO>> getPlateDTOList() {
        return mPlateDTOList;
    }

    public Map<File, String> getImageFileMap() {
        return imageFileMap;
    }

    public List<File> getImageFileList() {
        return imageFileList;
    }

    public MutableLiveData<Integer> getCreateLiveData() {
        return mCreateLiveData;
    }

    public MutableLiveData<String> getErrorLiveData() {
        return mErrorLiveData;
    }

    // 发布 or 更新 文章
    public void publishArticle(String title, String content) {
        // Checks run title first, so when both inputs are empty only the title message is shown.
        // Each failed check sets the error and returns before any request is built.
        // LiveData.setValue must run on the main thread, so call this method from there.
        if (TextUtils.isEmpty(title)) {
            mErrorLiveData.setValue("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            mErrorLiveData.setValue("请输入内容");
            return;
        }

        if (postDTO == null) {
            // 新建帖子
            CreatePostRequest request = new CreatePostRequest();
            request.setTitle(title);
            // The HTML body is the content wrapped in a span with fixed black 16px text, while the
            // plain text and image URLs are taken from the unwrapped content through RichUtils.
            request.setHtmlContent("<span style=\"color:#000000; font-size:16px;\">"+content+"</span>");
            request.setTextContent(RichUtils.returnOnlyText(content));
            request.setImageUrls(RichUtils.returnImageUrlsFromHtml(content)); // 从html中提取图片
            request.setType(1); // 1图文，2视频
            if (plateId != -1) {
                request.setPlateId(plateId);
            }

            // The call is asynchronous: this method returns at once, and the outcome arrives later
            // through mCreateLiveData or mErrorLiveData.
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
            // 修改当前的帖子
            UpdatePostRequest request = new UpdatePostRequest();
            // Only the id comes from postDTO; title, body, image URLs, type and plate are rebuilt
            // from the current inputs rather than merged with the stored post.
            request.setId(postDTO.getId());
            request.setTitle(title);
            request.setHtmlContent("<span style=\"color:#000000; font-size:16px;\">"+content+"</span>");
            request.setTextContent(RichUtils.returnOnlyText(content));
            request.setImageUrls(RichUtils.returnImageUrlsFromHtml(content)); // 从html中提取图片
            request.setType(1); // 1图文，2视频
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
                            // false as well as the failures routed to mErrorLiveData.
                            mUpdateLiveData.setValue(isUpdate); // 更新帖子
                        }

                        @Override
                        public void onFailed(String msg) {
                            super.onFailed(msg);
                            // Update failures reuse the publish-failure text, so the message alone
                            // doesn't tell a failed create from a failed update.
                            mErrorLiveData.setValue("发布失败，请稍后重试"); // 发布失败
                        }
                    });
        }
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
        // Only the first page of 20 plates is requested and no further pages are fetched, so
        // plates beyond those 20 never reach mPlateDTOList.
        request.setPageIndex(0);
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
