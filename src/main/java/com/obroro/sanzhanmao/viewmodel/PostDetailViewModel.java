/*
 * Loads a post, pages through its top-level comments, toggles collect and like, and publishes
 * comments or replies. requestCommentList stores the post id that loadMore, toggleCollect,
 * toggleLike and publishComment all send, so it has to be called before them. Comments arrive in
 * pages of 20 and accumulate in one shared list, which is pushed to the comment LiveData. Toggles
 * and new comments update the held objects in place. They signal through dedicated LiveData fields
 * (collect, like, a whole-list change or one changed position) rather than by reloading.
 */
package com.obroro.sanzhanmao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obroro.sanzhanmao.http.CommentService;
import com.obroro.sanzhanmao.http.HttpCallback;
import com.obroro.sanzhanmao.http.PostService;
import com.obroro.sanzhanmao.model.CommentDTO;
import com.obroro.sanzhanmao.model.PostDTO;
import com.obroro.sanzhanmao.model.SimpleUserDTO;
import com.obroro.sanzhanmao.request.CollectPostRequest;
import com.obroro.sanzhanmao.request.CreateCommentRequest;
import com.obroro.sanzhanmao.request.GetPostInfoRequest;
import com.obroro.sanzhanmao.request.LikePostRequest;
import com.obroro.sanzhanmao.request.PageCommentRequest;
import com.obroro.sanzhanmao.utils.RetrofitUtils;
import com.obroro.sanzhanmao.utils.SPUtils;
import com.obroro.sanzhanmao.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PostDetailViewModel extends ViewModel {
    private final MutableLiveData<String> mErrorLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mCollectLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mLikeLiveData = new MutableLiveData<>();
    /**
     * Receives 1 when a new top-level comment is inserted at the head of the list.
     */
    private final MutableLiveData<Integer> changeItemLiveData = new MutableLiveData<>();
    /**
     * Receives the position whose parent comment gained a reply.
     */
    private final MutableLiveData<Integer> changeItemSingleLiveData = new MutableLiveData<>();
    private final MutableLiveData<PostDTO> mPostLiveData = new MutableLiveData<>();
    private MutableLiveData<List<CommentDTO>> mCommentDTOList = new MutableLiveData<>();
    private int pageIndex = 0;
    /**
     * Top-level comments loaded so far. The comment LiveData holds this same list object.
     */
    private List<CommentDTO> dataList = new ArrayList<>();
    private boolean isLoadEnd = false;
    /**
     * Set by requestCommentList and null before that.
     */
    private Integer postId = null;

    public MutableLiveData<Integer> getChangeItemSingleLiveData() {
        return changeItemSingleLiveData;
    }

    public MutableLiveData<Integer> getChangeItemLiveData() {
        return changeItemLiveData;
    }


    public MutableLiveData<List<CommentDTO>> getCommentDTOList() {
        return mCommentDTOList;
    }

    public MutableLiveData<Boolean> getCollectLiveData() {
        return mCollectLiveData;
    }

    public MutableLiveData<Boolean> getLikeLiveData() {
        return mLikeLiveData;
    }

    public MutableLiveData<PostDTO> getPostLiveData() {
        return mPostLiveData;
    }

    public MutableLiveData<String> getErrorLiveData() {
        return mErrorLiveData;
    }

    /**
     * The id passed here is used only for this fetch and is not stored. The other calls use the id
     * from requestCommentList.
     */
    public void getPostDetail(final Integer postId) {
        GetPostInfoRequest request = new GetPostInfoRequest();
        request.setPostId(postId);
        RetrofitUtils.getServiceAPI(PostService.class).getInfo(request).enqueue(new HttpCallback<PostDTO>() {
            @Override
            public void onSuccess(PostDTO dto) {
                super.onSuccess(dto);
                mPostLiveData.setValue(dto);
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                mErrorLiveData.setValue("获取帖子详情，请稍后重试");
            }
        });
    }

    public void requestCommentList(Integer postId) {
        this.postId = postId;
        dataList.clear();
        pageIndex = 0;
        isLoadEnd = false;
        loadDataByPageIndex(postId, pageIndex);
    }

    private void loadDataByPageIndex(int postId, int pageIndex) {
        PageCommentRequest request = new PageCommentRequest();
        request.setPageIndex(pageIndex);
        request.setPageSize(20);
        request.setPostId(postId);
        RetrofitUtils.getServiceAPI(CommentService.class).pageComment(request).enqueue(new HttpCallback<List<CommentDTO>>() {
            @Override
            public void onSuccess(List<CommentDTO> list) {
                super.onSuccess(list);
                // A page shorter than 20 ends paging. No toast is shown here.
                if (list.size() < 20) {
                    isLoadEnd = true;
                }
                dataList.addAll(list);
                mCommentDTOList.setValue(dataList);
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                // The next loadMore asks for the failed page again.
                PostDetailViewModel.this.pageIndex = pageIndex - 1;
                // Failure is reported by publishing null to the comment LiveData instead of an
                // error message. The accumulated list keeps its items.
                mCommentDTOList.setValue(null);
            }
        });
    }

    public void loadMore() {
        if (isLoadEnd) {
            return;
        }
        pageIndex++;
        loadDataByPageIndex(postId, pageIndex);
    }

    /**
     * Does nothing until the post has loaded. The requested value is the opposite of the post's
     * collect flag, with null treated as false; for example, null leads to a request with
     * collect=true. The held PostDTO is updated and the new state published only after the server
     * succeeds, so a failure leaves both unchanged.
     */
    public void toggleCollect() {
        final PostDTO postDTO = mPostLiveData.getValue();
        if (postDTO == null) {
            return;
        }
        CollectPostRequest request = new CollectPostRequest();
        final Boolean collect = postDTO.getCollect() != null && postDTO.getCollect();
        request.setCollect(!collect);
        request.setPostId(postId);
        RetrofitUtils.getServiceAPI(PostService.class).postCollect(request).enqueue(new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                super.onSuccess(result);
                postDTO.setCollect(!collect);
                mCollectLiveData.setValue(!collect);
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                mErrorLiveData.setValue("收藏失败，请稍后重试");
            }
        });
    }

    /**
     * Follows the same flow as toggleCollect, for the like flag.
     */
    public void toggleLike() {
        final PostDTO postDTO = mPostLiveData.getValue();
        if (postDTO == null) {
            return;
        }
        LikePostRequest request = new LikePostRequest();
        final Boolean like = postDTO.getLike() != null && postDTO.getLike();
        request.setLike(!like);
        request.setPostId(postId);
        RetrofitUtils.getServiceAPI(PostService.class).postLike(request).enqueue(new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                super.onSuccess(result);
                postDTO.setLike(!like);
                mLikeLiveData.setValue(!like);
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                mErrorLiveData.setValue("点赞失败，请稍后重试");
            }
        });
    }

    public void publishComment(final String commentContent, final SimpleUserDTO replyUser,final Integer parentCommentId,final Integer position) {
        CreateCommentRequest request = new CreateCommentRequest();
        request.setContent(commentContent);
        request.setPostId(postId);
        request.setParentCommentId(parentCommentId);
        request.setType(parentCommentId != null ?2:1);
        request.setReplyUserId(replyUser != null ? replyUser.getId() : null);
        RetrofitUtils.getServiceAPI(CommentService.class).createComment(request).enqueue(new HttpCallback<Integer>() {
            @Override
            public void onSuccess(Integer commentId) {
                super.onSuccess(commentId);
                CommentDTO comment = new CommentDTO();
                comment.setId(commentId);
                comment.setContent(commentContent);
                comment.setShowTime(TimeUtils.getFriendlyTime(new Date()));
                String avatarUrl = SPUtils.getString("USER_AVATAR_URL");
                String nickName = SPUtils.getString("USER_NICK_NAME");
                Integer userId = SPUtils.getInt("USER_ID");
                SimpleUserDTO user = new SimpleUserDTO();
                user.setId(userId);
                user.setAvatarUrl(avatarUrl);
                user.setNickName(nickName);
                comment.setUser(user);
                // position counts one more than the comment list index, so position 3 points at
                // dataList index 2, and the size check keeps that index inside the list. With a
                // null or out-of-range position the comment is treated as top-level. A null parent
                // at that index leaves everything unchanged.
                if(position != null && dataList.size() > position - 1){
                    comment.setReplyUser(replyUser);
                    CommentDTO parentComment = dataList.get(position - 1);
                    if(parentComment != null){
                        if(parentComment.getCommentList() == null){
                            parentComment.setCommentList(new ArrayList<CommentDTO>());
                        }
                        // The reply goes first in the parent's child list, and a parent with more
                        // than 2 children is flagged as having more. For example, a third reply
                        // sets hasMoreComment.
                        parentComment.getCommentList().add(0,comment);
                        if(parentComment.getCommentList().size() > 2){
                            parentComment.setHasMoreComment(true);
                        }
                        changeItemSingleLiveData.setValue(position);
                    }
                }else{
                    // A top-level comment is inserted at the head of the shared list.
                    dataList.add(0, comment);
                    changeItemLiveData.setValue(1);
                }

            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                mErrorLiveData.setValue("评论失败，请稍后重试");
            }
        });
    }
}
