/*
 * Checks PostDetailActivity for an article and a video, and holds static helpers that other tests
 * reuse: text, icon, posts, post, open and answer. The article test covers the WebView body, a new
 * comment, replies to a comment and to a child reply, the link to the full thread, and the like
 * and collect toggles, which it confirms through PostService. The other tests cover the video's
 * fullscreen button and how the toolbar and bottom bar react to an orientation change.
 */
package com.obroro.sanzhanmao.activity;

import static com.obroro.sanzhanmao.fragment.PostFragmentTest.find;
import static com.obroro.sanzhanmao.fragment.PostFragmentTest.opened;
import static com.obroro.sanzhanmao.fragment.PostFragmentTest.row;
import static com.obroro.sanzhanmao.fragment.PostFragmentTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.fragment.PostFragmentTest;
import com.obroro.sanzhanmao.http.PostService;
import com.obroro.sanzhanmao.model.PostDTO;
import com.obroro.sanzhanmao.request.GetPostInfoRequest;
import com.obroro.sanzhanmao.request.PagePostRequest;
import com.obroro.sanzhanmao.ui.SzVideoView;
import com.obroro.sanzhanmao.utils.RetrofitUtils;
import com.obroro.sanzhanmao.utils.SzmWebViewClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import launcher.Host;

public class PostDetailActivityTest extends AppTestBase {
    @Test
    public void articleCommentsRepliesAndToggles() throws Exception {
        signIn("13800000001");
        PostDetailActivity activity = open(PostDetailActivity.class, "POST_ID", 1);
        RecyclerView list = activity.findViewById(R.id.rvList);
        // Two items: the post row and the one existing comment.
        waitFor("post and comments", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Row 0 holds the article body in a WebView, so the shadow can check its client and the
        // HTML last passed to loadDataWithBaseURL.
        WebView web = row(list, 0).findViewById(R.id.wvContent);
        assertTrue(shadowOf(web).getWebViewClient() instanceof SzmWebViewClient);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("开荒先升主城"));
        // A child reply reads "name 回复 target: content".
        assertEquals("老张卖号 回复 三战猫客服: 谢谢支持", text(row(list, 1), R.id.tvChildComment1NickName));

        // The new comment goes in at row 1, pushing the older comment to row 2.
        activity.findViewById(R.id.llComment).performClick();
        answer(activity, "发布评论", "第一条新评论");
        waitFor("new comment", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("第一条新评论", text(row(list, 1), R.id.tvComment));

        // A reply to the comment itself has no target, so it reads "用户0001: 回复一" and becomes the
        // first child line.
        row(list, 2).findViewById(R.id.rlComment).performClick();
        answer(activity, "回复评论", "回复一");
        waitFor("reply", () -> "用户0001: 回复一".equals(text(row(list, 2), R.id.tvChildComment1NickName)));
        // The second child line now belongs to 老张卖号, so tapping its name replies to that user.
        row(list, 2).findViewById(R.id.tvChildComment2NickName).performClick();
        answer(activity, "回复评论", "回复二");
        waitFor("second reply", () -> "用户0001 回复 老张卖号: 回复二".equals(text(row(list, 2), R.id.tvChildComment1NickName)));
        // The "more" link opens the full thread of the comment in row 2, which is comment 1 of
        // post 1.
        row(list, 2).findViewById(R.id.tvChildCommentMore).performClick();
        Intent more = opened(activity, PostCommentActivity.class);
        assertEquals(1, more.getIntExtra("COMMENT_ID", 0));
        assertEquals(1, more.getIntExtra("POST_ID", 0));

        // Like, collect, then unlike. Icons are compared by the resource id their drawable came
        // from, and the server must end up with like false and collect true.
        activity.findViewById(R.id.llLike).performClick();
        waitFor("liked", () -> icon(activity.findViewById(R.id.ivLike)) == R.mipmap.icon_liked);
        activity.findViewById(R.id.llCollect).performClick();
        waitFor("collected", () -> icon(activity.findViewById(R.id.ivCollect)) == R.mipmap.icon_collected);
        activity.findViewById(R.id.llLike).performClick();
        waitFor("like taken back", () -> icon(activity.findViewById(R.id.ivLike)) == R.mipmap.icon_like);
        PostDTO post = post(1);
        assertEquals(Boolean.FALSE, post.getLike());
        assertEquals(Boolean.TRUE, post.getCollect());
    }

    @Test
    public void videoFullscreenOpensFullVideo() throws Exception {
        signIn("13800000001");
        PostFragmentTest.createPost(2, "视频帖", 1);
        // The video created above is opened as post 4.
        PostDetailActivity activity = open(PostDetailActivity.class, "POST_ID", 4);
        RecyclerView list = activity.findViewById(R.id.rvList);
        waitFor("video post", () -> list.getAdapter() != null);
        View controller = row(list, 0).findViewById(R.id.media_controller);
        // The fullscreen button is found in the media controller by its zoom drawable, since the
        // test looks it up by icon, not by id.
        find(controller, v -> v instanceof ImageView && icon((ImageView) v) == android.R.drawable.ic_menu_zoom).performClick();
        FullVideoActivity full = (FullVideoActivity) Host.followStarted(activity);
        assertEquals("http://127.0.0.1:8080/files/v.mp4", full.getIntent().getStringExtra("VIDEO_URL"));
        assertTrue(((SzVideoView) full.findViewById(R.id.videoView)).isPlaying());
    }

    @Test
    public void barsHideInLandscapeAndComeBackInPortrait() throws Exception {
        signIn("13800000001");
        ActivityController<PostDetailActivity> controller = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("POST_ID", 1)).setup();
        RecyclerView list = controller.get().findViewById(R.id.rvList);
        waitFor("the post", () -> list.getAdapter() != null);
        // Both views are looked up once and checked again after each configurationChange.
        View toolbar = controller.get().findViewById(R.id.toolbar), bottom = controller.get().findViewById(R.id.llBottom);
        // Switching the qualifiers to landscape and applying the change hides both bars; portrait
        // shows them again.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(View.GONE, toolbar.getVisibility());
        assertEquals(View.GONE, bottom.getVisibility());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int icon(ImageView view) {
        // Returns 0 when the view has no drawable, else the resource id the drawable was created
        // from, to compare with R.mipmap values.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The first page of posts, filtered as PostFragment does. */
    static List<PostDTO> posts(Integer plateId, Integer userId) throws Exception {
        // Page 0 with 20 posts; the plate and user filters are passed through unchanged and may be
        // null.
        PagePostRequest request = new PagePostRequest();
        request.setPageIndex(0);
        request.setPageSize(20);
        request.setPlateId(plateId);
        request.setUserId(userId);
        return RetrofitUtils.getServiceAPI(PostService.class).pagePost(request).execute().body().getData();
    }

    static PostDTO post(int id) throws Exception {
        GetPostInfoRequest request = new GetPostInfoRequest();
        request.setPostId(id);
        // Synchronous lookup on the test thread; a missing body or data throws
        // NullPointerException.
        return RetrofitUtils.getServiceAPI(PostService.class).getInfo(request).execute().body().getData();
    }

    /** Starts the screen with int extras given as name, value, name, value... */
    static <T extends Activity> T open(Class<T> type, Object... extras) {
        // extras must alternate String name and Integer value; an odd count throws
        // ArrayIndexOutOfBoundsException and any other value type throws ClassCastException.
        // setup() then takes the activity through create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types the text into the open input dialog and presses its button. */
    static void answer(Activity activity, String button, String text) {
        View root = activity.getWindow().getDecorView();
        ((EditText) find(root, v -> v instanceof EditText)).setText(text);
        withText(root, button).performClick();
        // Idles the host after the press so the dialog's action can run before the caller starts
        // polling.
        Host.idleFor(300);
    }
}
