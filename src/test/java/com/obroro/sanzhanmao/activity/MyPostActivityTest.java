/*
 * Checks MyPostActivity's three tabs (posts by the user, posts the user collected, posts the user
 * liked) and the row menu of the first tab. Setup creates a video and an article, likes post 2 and
 * collects post 3 through PostService, then opens the screen from the 我的 page. operate taps a row
 * and picks one of the menu's three entries: 编辑, 删除 or 查看详情.
 */
package com.obroro.sanzhanmao.activity;

import static com.obroro.sanzhanmao.activity.PostDetailActivityTest.text;
import static com.obroro.sanzhanmao.fragment.PostFragmentTest.count;
import static com.obroro.sanzhanmao.fragment.PostFragmentTest.createPost;
import static com.obroro.sanzhanmao.fragment.PostFragmentTest.opened;
import static com.obroro.sanzhanmao.fragment.PostFragmentTest.pageList;
import static com.obroro.sanzhanmao.fragment.PostFragmentTest.row;
import static com.obroro.sanzhanmao.fragment.PostFragmentTest.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.http.PostService;
import com.obroro.sanzhanmao.model.PostDTO;
import com.obroro.sanzhanmao.request.CollectPostRequest;
import com.obroro.sanzhanmao.request.LikePostRequest;
import com.obroro.sanzhanmao.utils.RetrofitUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import launcher.Host;

public class MyPostActivityTest extends AppTestBase {
    @Test
    public void ownCollectedAndLikedPostsWithOperations() throws Exception {
        signIn("13800000001");
        // The video is created first and becomes post 4, the article post 5, so the newest-first
        // list has the article at row 0 and the video at row 1.
        createPost(2, "我的视频", 1);
        createPost(1, "我的文章", 1);
        PostService service = RetrofitUtils.getServiceAPI(PostService.class);
        LikePostRequest like = new LikePostRequest();
        like.setPostId(2);
        like.setLike(true);
        service.postLike(like).execute();
        CollectPostRequest collect = new CollectPostRequest();
        collect.setPostId(3);
        collect.setCollect(true);
        service.postCollect(collect).execute();

        MainActivity main = start(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.bottomNavigationViewLinear)).getChildAt(4).performClick();
        main.findViewById(R.id.llPost).performClick();
        MyPostActivity activity = (MyPostActivity) Host.followStarted(main);
        RecyclerView mine = pageList(activity, 0);
        waitFor("my posts", () -> count(mine) == 2);

        // Editing the article opens the article publisher, while editing the video opens the video
        // publisher with the post in the POST_INFO extra.
        operate(mine, 0, 0);
        opened(activity, PublishPostActivity.class);
        operate(mine, 1, 0);
        PostDTO edited = (PostDTO) opened(activity, PublishVideoActivity.class).getSerializableExtra("POST_INFO");
        assertEquals(4, edited.getId().intValue());
        // Entry 2, 查看详情, opens the detail screen for post 5.
        operate(mine, 0, 2);
        assertEquals(5, opened(activity, PostDetailActivity.class).getIntExtra("POST_ID", 0));
        // Entry 1, 删除, deletes post 5; the list reloads to one row and a toast confirms.
        operate(mine, 0, 1);
        waitFor("reload after delete", () -> count(mine) == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // Each tab is selected by its title in the magic indicator, and the tab's page list is
        // read by index.
        withText(activity.findViewById(R.id.magicIndicator), "我收藏的").performClick();
        RecyclerView collected = pageList(activity, 1);
        waitFor("collected", () -> count(collected) == 1);
        assertEquals("张角阵容怎么配", text(row(collected, 0), R.id.tvTitle));
        withText(activity.findViewById(R.id.magicIndicator), "我点赞的").performClick();
        RecyclerView liked = pageList(activity, 2);
        waitFor("liked", () -> count(liked) == 1);
        assertEquals("交易须知", text(row(liked, 0), R.id.tvTitle));
        // The first tab again shows only the video, since the article is gone.
        withText(activity.findViewById(R.id.magicIndicator), "我发布的").performClick();
        RecyclerView mineAgain = pageList(activity, 0);
        waitFor("my posts again", () -> count(mineAgain) == 1);
    }

    /** Taps the row and picks the operation from its menu. */
    private static void operate(RecyclerView list, int position, int operation) {
        // Brings the position on screen first so the row has a view to click.
        list.scrollToPosition(position);
        row(list, position).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        // The menu's rows appear after layout, so the test waits for all three before reading
        // their labels.
        waitFor("operations", () -> items.getChildCount() == 3);
        assertEquals(Arrays.asList("编辑", "删除", "查看详情"), Host.texts(items));
        // operation indexes the menu: 0 edit, 1 delete, 2 view details.
        shadowOf(items).performItemClick(operation);
    }
}
