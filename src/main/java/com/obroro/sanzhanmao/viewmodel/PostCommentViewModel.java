/*
 * Loads one comment, pages through its child comments and publishes replies to it.
 * requestCommentInfo stores the comment and post ids that both the list paging and publishComment
 * read, so it needs to run first. Child comments arrive in pages of 20 and are appended to one
 * shared list, which is pushed to the list LiveData; loadMore continues until a short page marks
 * the end. A newly published comment is built locally from the server's new id and the stored user
 * profile. It is inserted at the top of that list and announced through changeItemLiveData instead
 * of a reload.
 */
package com.obroro.sanzhanmao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obroro.sanzhanmao.http.CommentService;
import com.obroro.sanzhanmao.http.HttpCallback;
import com.obroro.sanzhanmao.model.CommentDTO;
import com.obroro.sanzhanmao.model.SimpleUserDTO;
import com.obroro.sanzhanmao.request.CreateCommentRequest;
import com.obroro.sanzhanmao.request.GetCommentRequest;
import com.obroro.sanzhanmao.request.PageChildCommentRequest;
import com.obroro.sanzhanmao.utils.RetrofitUtils;
import com.obroro.sanzhanmao.utils.SPUtils;
import com.obroro.sanzhanmao.utils.TimeUtils;
import com.obroro.sanzhanmao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PostCommentViewModel extends ViewModel {
    /**
     * Parent comment whose children are paged. It stays null until requestCommentInfo runs.
     */
    private Integer commentId;
    /**
     * Post id attached to each new comment, set by requestCommentInfo.
     */
    private Integer postId;
    private int pageIndex = 0;
    private MutableLiveData<List<CommentDTO>> mCommentListLiveData = new MutableLiveData<>();
    private MutableLiveData<CommentDTO> mCommentLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mErrorLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> changeItemLiveData = new MutableLiveData<>();
    /**
     * All child comments loaded so far, with locally published comments at index 0. The list
     * LiveData carries this same object.
     */
    private List<CommentDTO> dataList = new ArrayList<>();
    private boolean isLoadEnd = false;

    public PostCommentViewModel() {
        mCommentListLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<String> getErrorLiveData() {
        return mErrorLiveData;
    }

    public MutableLiveData<CommentDTO> getCommentLiveData() {
        return mCommentLiveData;
    }

    public MutableLiveData<List<CommentDTO>> getCommentListLiveData() {
        return mCommentListLiveData;
    }

    public MutableLiveData<Integer> getChangeItemLiveData() {
        return changeItemLiveData;
    }

    /**
     * The ids are stored before the request is sent, so paging and publishing use them even if
     * this fetch fails.
     */
    public void requestCommentInfo(Integer commentId,Integer postId) {
        this.postId = postId;
        this.commentId = commentId;
        GetCommentRequest request = new GetCommentRequest();
        request.setCommentId(commentId);
        RetrofitUtils.getServiceAPI(CommentService.class).getComment(request).enqueue(new HttpCallback<CommentDTO>() {
            @Override
            public void onSuccess(CommentDTO dto) {
                super.onSuccess(dto);
                mCommentLiveData.setValue(dto);
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                mErrorLiveData.setValue("获取评论失败，请稍后重试");
            }
        });
    }

    /**
     * Clears the accumulated comments and starts again from page 0 with the end flag reset.
     */
    public void requestCommentList() {
        dataList.clear();
        pageIndex = 0;
        isLoadEnd = false;
        loadDataByPageIndex(pageIndex);
    }

    private void loadDataByPageIndex(int pageIndex) {
        PageChildCommentRequest request = new PageChildCommentRequest();
        request.setPageIndex(pageIndex);
        request.setPageSize(20);
        request.setCommentId(commentId);
        RetrofitUtils.getServiceAPI(CommentService.class).pageChildComment(request).enqueue(new HttpCallback<List<CommentDTO>>() {
            @Override
            public void onSuccess(List<CommentDTO> list) {
                super.onSuccess(list);
                // Fewer than 20 results marks the last page. The toast appears only when a later
                // page comes back short.
                if (list.size() < 20) {
                    isLoadEnd = true;
                    if (pageIndex > 0) {
                        ToastUtils.toast("没有更多数据了");
                    }
                }
                dataList.addAll(list);
                mCommentListLiveData.setValue(dataList);
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                // The next loadMore asks for the failed page again.
                PostCommentViewModel.this.pageIndex = pageIndex - 1;
                mErrorLiveData.setValue("获取评论失败，请稍后重试");
            }
        });
    }

    public void loadMore() {
        if (isLoadEnd) {
            return;
        }
        pageIndex++;
        loadDataByPageIndex(pageIndex);

    }

    public void publishComment(final String commentContent, final SimpleUserDTO replyUser,final Integer parentCommentId,final Integer position) {
        CreateCommentRequest request = new CreateCommentRequest();
        request.setContent(commentContent);
        request.setPostId(postId);
        request.setParentCommentId(parentCommentId);
        // Type 2 is sent for a reply to a parent comment, and type 1 when parentCommentId is null.
        request.setType(parentCommentId != null ?2:1);
        request.setReplyUserId(replyUser != null ? replyUser.getId() : null);
        RetrofitUtils.getServiceAPI(CommentService.class).createComment(request).enqueue(new HttpCallback<Integer>() {
            @Override
            public void onSuccess(Integer commentId) {
                super.onSuccess(commentId);
                CommentDTO comment = new CommentDTO();
                comment.setId(commentId);
                comment.setContent(commentContent);
                // The shown time comes from the device clock and the author from values read
                // through SPUtils, because the create call only returns the new id.
                comment.setShowTime(TimeUtils.getFriendlyTime(new Date()));
                String avatarUrl = SPUtils.getString("USER_AVATAR_URL");
                String nickName = SPUtils.getString("USER_NICK_NAME");
                Integer userId = SPUtils.getInt("USER_ID");
                SimpleUserDTO user = new SimpleUserDTO();
                user.setId(userId);
                user.setAvatarUrl(avatarUrl);
                user.setNickName(nickName);
                comment.setUser(user);
                comment.setReplyUser(replyUser);
                // Inserting at index 0 puts the new comment first. changeItemLiveData then
                // receives 1 instead of a new list value being published.
                dataList.add(0,comment);
                changeItemLiveData.setValue(1);
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                mErrorLiveData.setValue("评论失败，请稍后重试");
            }
        });
    }
}
