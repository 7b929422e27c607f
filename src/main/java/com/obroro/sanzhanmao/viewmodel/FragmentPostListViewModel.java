/*
 * Pages a post list for a fragment, 20 posts per request, and exposes the gathered list, error
 * texts and delete results through LiveData. requestPostList(plateId, postType) records the
 * filter, resets the paging state and bumps listVersion before loading page 0. loadMore appends
 * the next page until a short page sets isLoadEnd. Each reply is checked against the listVersion
 * captured when its request was made, so pages from an earlier reset are dropped. postType picks
 * the request: the general post page, the same page with the stored user id for type 0, or the
 * collect or like pages for types 1 and 2.
 */
package com.obroro.sanzhanmao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obroro.sanzhanmao.http.ApiResponse;
import com.obroro.sanzhanmao.http.HttpCallback;
import com.obroro.sanzhanmao.http.PostService;
import com.obroro.sanzhanmao.model.PostDTO;
import com.obroro.sanzhanmao.request.DeletePostRequest;
import com.obroro.sanzhanmao.request.PageCollectPostRequest;
import com.obroro.sanzhanmao.request.PageLikePostRequest;
import com.obroro.sanzhanmao.request.PagePostRequest;
import com.obroro.sanzhanmao.utils.RetrofitUtils;
import com.obroro.sanzhanmao.utils.SPUtils;
import com.obroro.sanzhanmao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class FragmentPostListViewModel extends ViewModel {
    /**
     * 当前正在拉取数据的页码
     */
    private int pageIndex = 0;
    /**
     * 信息提示，主要是错误提示。
     */
    private MutableLiveData<String> mErrorLiveData = new MutableLiveData<>();
    /**
     * 删除帖子成功时，值为true
     */
    private MutableLiveData<Boolean> mDeleteLiveData = new MutableLiveData<>();
    /**
     * Posts gathered across all pages of the current list version. The same instance is set on
     * mPostDTOList after every page, so observers get one growing list.
     */
    private List<PostDTO> dataList = new ArrayList<>();
    /**
     * Set when a page returns fewer than 20 posts. loadMore then does nothing until
     * requestPostList resets it.
     */
    private boolean isLoadEnd = false;
    /**
     * 列表重新加载的次数，之前那次加载的页返回时不再使用。
     */
    private int listVersion = 0;
    private List<String> titleList = new ArrayList<>();
    /**
     * 当前显示的是哪个板块下的帖子列表，-1表示不按板块筛选。
     */
    private int plateId = -1;
    /**
     * 当前帖子列表的类型。-1为全部帖子，0为当前用户发布的帖子，1为收藏的帖子，2为点赞的帖子
     */
    private int postType = -1;
    private MutableLiveData<List<PostDTO>> mPostDTOList = new MutableLiveData<>();

    public MutableLiveData<Boolean> getDeleteLiveData() {
        return mDeleteLiveData;
    }

    public MutableLiveData<String> getErrorLiveData() {
        return mErrorLiveData;
    }

    public List<String> getTitleList() {
        return titleList;
    }

    public MutableLiveData<List<PostDTO>> getPostListLiveData() {
        return mPostDTOList;
    }

    /**
     * Reloads from page 0 with the plate and type last passed in. Before any such call, both are
     * -1, which means all posts with no plate filter.
     */
    public void requestPostList() {
        requestPostList(plateId, postType);
    }

    public int getPostType() {
        return postType;
    }

    /**
     * Clearing the list and incrementing listVersion before the load means a page still in flight
     * for the old filter is ignored when it answers.
     */
    public void requestPostList(int plateId, int postType) {
        this.plateId = plateId;
        this.postType = postType;

        dataList.clear();
        pageIndex = 0;
        isLoadEnd = false;
        listVersion++;

        loadDataByPageIndex(pageIndex);
    }

    /**
     * Success sets mDeleteLiveData to true and failure posts a fixed error text; the list itself
     * is not reloaded here.
     */
    public void deletePost(Integer postId) {
        DeletePostRequest deletePostRequest = new DeletePostRequest();
        deletePostRequest.setPostId(postId);
        RetrofitUtils.getServiceAPI(PostService.class).deletePost(deletePostRequest).enqueue(new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                super.onSuccess(data);
                mDeleteLiveData.setValue(true);
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                mErrorLiveData.setValue("删除帖子失败");
            }
        });
    }

    /**
     * The parameter is the page to fetch and shadows the field; the callbacks below use this
     * value, not the field.
     */
    private void loadDataByPageIndex(int pageIndex) {
        // Captured so the callbacks can tell whether requestPostList ran again while this request
        // was out.
        final int version = listVersion;
        Call<ApiResponse<List<PostDTO>>> listCall = null;
        PagePostRequest pagePostRequest = new PagePostRequest();
        pagePostRequest.setPageIndex(pageIndex);
        pagePostRequest.setPageSize(20);
        // The plate only goes into the general request; the collect and like requests below carry
        // no plate.
        if (plateId != -1) {
            pagePostRequest.setPlateId(plateId);
        }
        if (postType == -1) {
            listCall = RetrofitUtils.getServiceAPI(PostService.class).pagePost(pagePostRequest);
        } else if (postType == 0) {
            // Type 0 reuses the general page with the user id that login stores under USER_ID.
            pagePostRequest.setUserId(SPUtils.getInt("USER_ID"));
            listCall = RetrofitUtils.getServiceAPI(PostService.class).pagePost(pagePostRequest);
        } else if (postType == 1) {
            PageCollectPostRequest pageCollectPostRequest = new PageCollectPostRequest();
            pageCollectPostRequest.setPageIndex(pageIndex);
            pageCollectPostRequest.setPageSize(20);
            listCall = RetrofitUtils.getServiceAPI(PostService.class).pageCollectPost(pageCollectPostRequest);
        } else if (postType == 2) {
            PageLikePostRequest pageLikePostRequest = new PageLikePostRequest();
            pageLikePostRequest.setPageIndex(pageIndex);
            pageLikePostRequest.setPageSize(20);
            listCall = RetrofitUtils.getServiceAPI(PostService.class).pageLikePost(pageLikePostRequest);
        }
        listCall.enqueue(new HttpCallback<List<PostDTO>>() {
            @Override
            public void onSuccess(List<PostDTO> data) {
                super.onSuccess(data);
                if (version != listVersion) {
                    return;
                }
                // Fewer than 20 posts means the server has no more. For example, 20 posts and then
                // 7 ends paging after page 1 and shows the toast, while a short page 0 ends paging
                // without a toast.
                if (data.size() < 20) {
                    isLoadEnd = true;
                    if (pageIndex > 0)
                        ToastUtils.toast("没有更多数据了");
                }
                dataList.addAll(data);
                mPostDTOList.setValue(dataList);
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (version != listVersion) {
                    return;
                }
                // 下次加载更多时重新拉取失败的这一页
                FragmentPostListViewModel.this.pageIndex = pageIndex - 1;
                // Example: if page 2 fails, the field becomes 1, so the next loadMore asks for
                // page 2 again; isLoadEnd stays false.
                mErrorLiveData.setValue("获取数据失败，请稍后重试");
            }
        });
    }

    /**
     * Advances the field before the request, so a failed page has to move it back again, which
     * onFailed does.
     */
    public void loadMore() {
        if (isLoadEnd)
            return;
        ++pageIndex;
        loadDataByPageIndex(pageIndex);
    }

    /**
     * 获取当前的操作列表
     *
     * @return 包含编辑、删除、查看详情信息
     */
    public List<String> getOperationList() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList("编辑", "删除", "查看详情");
    }
}
