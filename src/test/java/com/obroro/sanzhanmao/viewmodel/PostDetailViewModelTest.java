/*
 * Checks PostDetailViewModel against the test server for post 1. The first test shows where
 * publishComment puts a new comment: a reply under a top-level comment goes to the head of that
 * comment's inline list, while a top-level comment, or a reply whose last argument lies past the
 * list, goes to the head of the top-level list. The second shows that the like and collect toggles
 * change the post and LiveData only after the server accepts, and post error text once the token
 * is removed.
 */
package com.obroro.sanzhanmao.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.model.CommentDTO;
import com.obroro.sanzhanmao.model.PostDTO;
import com.obroro.sanzhanmao.model.SimpleUserDTO;
import com.obroro.sanzhanmao.utils.SPUtils;

import org.junit.Test;

import java.util.List;

public class PostDetailViewModelTest extends AppTestBase {
    @Test
    public void publishCommentPlacesRepliesUnderTheRowsParent() throws Exception {
        signIn("13800000001");
        PostDetailViewModel model = new PostDetailViewModel();
        model.requestCommentList(1);
        waitFor("comments", () -> model.getCommentDTOList().getValue() != null);
        List<CommentDTO> comments = model.getCommentDTOList().getValue();
        CommentDTO parent = comments.get(0);
        // The reply target is the author of the parent's first inline reply.
        SimpleUserDTO seller = parent.getCommentList().get(0).getUser();

        model.publishComment("回复卖家", seller, parent.getId(), 1);
        // The parent object is updated in place, so the reference taken earlier sees the new
        // reply.
        waitFor("reply", () -> parent.getCommentList().size() == 2);
        assertEquals("回复卖家", parent.getCommentList().get(0).getContent());
        assertEquals(seller, parent.getCommentList().get(0).getReplyUser());
        // With two inline replies, hasMoreComment is not yet true; the third sets it.
        assertFalse(Boolean.TRUE.equals(parent.getHasMoreComment()));
        model.publishComment("再回复", null, parent.getId(), 1);
        waitFor("third reply", () -> parent.getCommentList().size() == 3);
        assertTrue(parent.getHasMoreComment());

        model.publishComment("新评论", null, null, null);
        waitFor("top-level comment", () -> comments.size() == 2);
        assertEquals("新评论", comments.get(0).getContent());
        model.publishComment("越界回复", null, parent.getId(), 5);
        // The last argument 5 sends the reply to the top-level list instead.
        waitFor("reply past the end", () -> comments.size() == 3);
        assertEquals("越界回复", comments.get(0).getContent());
        // The parent's inline list stays at three.
        assertEquals(3, parent.getCommentList().size());
    }

    @Test
    public void togglesChangeStateOnlyWhenTheServerAgrees() throws Exception {
        signIn("13800000001");
        PostDetailViewModel model = new PostDetailViewModel();
        model.getPostDetail(1);
        model.requestCommentList(1);
        waitFor("post", () -> model.getPostLiveData().getValue() != null);
        PostDTO post = model.getPostLiveData().getValue();

        model.toggleLike();
        waitFor("liked", () -> Boolean.TRUE.equals(model.getLikeLiveData().getValue()));
        model.toggleCollect();
        waitFor("collected", () -> Boolean.TRUE.equals(model.getCollectLiveData().getValue()));
        model.toggleCollect();
        waitFor("collect taken back", () -> Boolean.FALSE.equals(model.getCollectLiveData().getValue()));
        // The like toggle also wrote through to the PostDTO held by the LiveData.
        assertEquals(Boolean.TRUE, post.getLike());

        // Without the stored token the server refuses both toggles.
        SPUtils.removeString("USER_TOKEN");
        model.toggleLike();
        waitFor("like refused", () -> "点赞失败，请稍后重试".equals(model.getErrorLiveData().getValue()));
        model.toggleCollect();
        waitFor("collect refused", () -> "收藏失败，请稍后重试".equals(model.getErrorLiveData().getValue()));
        // After the refusals the post and both LiveData values keep their last accepted state.
        assertEquals(Boolean.TRUE, post.getLike());
        assertEquals(Boolean.TRUE, model.getLikeLiveData().getValue());
        assertEquals(Boolean.FALSE, post.getCollect());
        assertEquals(Boolean.FALSE, model.getCollectLiveData().getValue());
    }
}
