/*
 * Checks PostCommentActivity, the thread of one comment and its replies. The test seeds 21 replies
 * to comment 1 of post 1, so they span more than one page of 20, then opens the thread and checks
 * the first page and the next one loaded by scrolling. It then adds a reply through a row and a
 * comment through the menu, and reads the post's top-level comments back from CommentService to
 * see where each was stored.
 */
package com.obroro.sanzhanmao.activity;

import static com.obroro.sanzhanmao.activity.PostDetailActivityTest.answer;
import static com.obroro.sanzhanmao.activity.PostDetailActivityTest.open;
import static com.obroro.sanzhanmao.activity.PostDetailActivityTest.text;
import static com.obroro.sanzhanmao.fragment.PostFragmentTest.count;
import static com.obroro.sanzhanmao.fragment.PostFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.http.CommentService;
import com.obroro.sanzhanmao.model.CommentDTO;
import com.obroro.sanzhanmao.request.CreateCommentRequest;
import com.obroro.sanzhanmao.request.PageCommentRequest;
import com.obroro.sanzhanmao.utils.RetrofitUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class PostCommentActivityTest extends AppTestBase {
    @Test
    public void threadPagesRepliesAndMenuComment() throws Exception {
        signIn("13800000001");
        CommentService service = RetrofitUtils.getServiceAPI(CommentService.class);
        // 21 replies, one more than a page of 20, so scrolling to the end must load a second page.
        for (int i = 0; i < 21; i++) {
            CreateCommentRequest request = new CreateCommentRequest();
            request.setPostId(1);
            request.setParentCommentId(1);
            // Type 2 with parentCommentId set stores each entry as a reply to comment 1.
            request.setType(2);
            request.setContent("回复" + i);
            service.createComment(request).execute();
        }
        PostCommentActivity activity = open(PostCommentActivity.class, "COMMENT_ID", 1, "POST_ID", 1);
        RecyclerView list = activity.findViewById(R.id.rvList);
        waitFor("first page", () -> count(list) == 21);
        // Row 0 is the parent comment and row 1 the newest reply, "回复20", so replies run newest
        // first.
        assertEquals("写得很实用，已收藏", text(row(list, 0), R.id.tvComment));
        assertEquals("回复20", text(row(list, 1), R.id.tvComment));
        list.scrollToPosition(20);
        // Scrolling to the last loaded row loads the next page, bringing the total rows to 23.
        waitFor("second page", () -> count(list) == 23);

        list.scrollToPosition(0);
        // Tapping a reply's comment area opens the "回复评论" dialog aimed at that reply's author, so
        // the new row reads "回复用户0001: 楼中回复".
        row(list, 1).findViewById(R.id.rlComment).performClick();
        answer(activity, "回复评论", "楼中回复");
        waitFor("reply", () -> "回复用户0001: 楼中回复".equals(text(row(list, 1), R.id.tvComment)));
        // The toolbar menu opens the "发布评论" dialog; its comment shows at row 1 of this screen.
        shadowOf(activity).clickMenuItem(R.id.actionComment);
        answer(activity, "发布评论", "菜单评论");
        waitFor("comment", () -> "菜单评论".equals(text(row(list, 1), R.id.tvComment)));
        PageCommentRequest page = new PageCommentRequest();
        page.setPostId(1);
        page.setPageIndex(0);
        page.setPageSize(20);
        List<CommentDTO> top = service.pageComment(page).execute().body().getData();
        assertEquals("菜单评论", top.get(0).getContent());
        // The menu comment is now the newest top-level comment, which pushes comment 1 to index 1,
        // and the reply "楼中回复" is the first child under comment 1.
        assertEquals("楼中回复", top.get(1).getCommentList().get(0).getContent());
    }

    @Test
    public void missingIdsGiveTheToast() {
        // Without COMMENT_ID and POST_ID the screen only shows the toast.
        start(PostCommentActivity.class);
        assertEquals("获取评论失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
