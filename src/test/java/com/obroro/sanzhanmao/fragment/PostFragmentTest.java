/*
 * Tests the paged community list and the plate tabs, and supplies the view helpers that other
 * tests import. Posts are created straight through PostService before a screen starts. With the
 * three posts the server already holds (the "all" tab counts 3), creating 22 makes 25: the first
 * page shows 20 rows and scrolling to its end brings in the other 5. A pull refresh returns to one
 * fresh page. A page request overtaken by a refresh must be dropped, and a failed page must be
 * requested again on the next scroll to the end.
 */
package com.obroro.sanzhanmao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.activity.MainActivity;
import com.obroro.sanzhanmao.activity.PostDetailActivity;
import com.obroro.sanzhanmao.activity.PostListActivity;
import com.obroro.sanzhanmao.http.PostService;
import com.obroro.sanzhanmao.request.CreatePostRequest;
import com.obroro.sanzhanmao.utils.RetrofitUtils;
import com.obroro.sanzhanmao.viewmodel.FragmentPostListViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.Predicate;

import launcher.Host;

public class PostFragmentTest extends AppTestBase {
    @Test
    public void communityPageLoadsMoreRefreshesAndOpensDetail() throws Exception {
        signIn("13800000001");
        // The last post created (index 21) is type 2, and the newest comes first, so row 0 is 帖子21
        // and shows the video mark.
        for (int i = 0; i < 22; i++) {
            createPost(i == 21 ? 2 : 1, "帖子" + i, 2);
        }
        MainActivity main = start(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.bottomNavigationViewLinear)).getChildAt(1).performClick();
        RecyclerView list = pageList(main, 1);
        waitFor("first page", () -> count(list) == 20);
        assertNotNull(row(list, 0).findViewById(R.id.ivVideo));
        assertEquals("帖子21", title(list, 0));

        // Row 19 is the last row of the first page; reaching it loads the next page, 20 + 5 = 25.
        list.scrollToPosition(19);
        waitFor("second page", () -> count(list) == 25);

        createPost(1, "新帖子", 2);
        list.scrollToPosition(0);
        // The list is scrolled back to the top and settled before the pull.
        Host.idleFor(100);
        pull((SwipeRefreshLayout) list.getParent());
        // A refresh replaces the list with just the first page, so the count falls back to 20 with
        // the new post on top.
        waitFor("refreshed page", () -> count(list) == 20 && "新帖子".equals(title(list, 0)));

        row(list, 0).performClick();
        // 新帖子 is the 26th post: 25 existing plus one.
        assertEquals(26, opened(main, PostDetailActivity.class).getIntExtra("POST_ID", 0));
    }

    @Test
    public void overtakenPageIsDroppedAndFailedPageIsAskedAgain() throws Exception {
        signIn("13800000001");
        for (int i = 0; i < 22; i++) {
            createPost(1, "帖子" + i, 2);
        }
        MainActivity main = start(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.bottomNavigationViewLinear)).getChildAt(1).performClick();
        RecyclerView list = pageList(main, 1);
        waitFor("first page", () -> count(list) == 20);

        // The next page is asked for, then the list is pulled before that page is shown.
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        // loadMore is called directly so that its page is still pending when the pull starts.
        new ViewModelProvider(page).get(FragmentPostListViewModel.class).loadMore();
        pull((SwipeRefreshLayout) list.getParent());
        // The count stays at 20, not 25: the page that the refresh overtook must not be appended.
        waitFor("refreshed page", () -> count(list) == 20);

        // With the server stopped, the next page request fails.
        server.stop();
        list.scrollToPosition(19);
        waitFor("the failure", () -> "获取数据失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // A failed page adds no rows.
        assertEquals(20, count(list));
        server = null;
        startServer();
        // The user is signed in and the 22 posts are created again on the restarted server, so the
        // retried page can bring the count to 25.
        signIn("13800000001");
        for (int i = 0; i < 22; i++) {
            createPost(1, "帖子" + i, 2);
        }
        // Leaving the end and scrolling back to row 19 asks for the failed page again.
        list.scrollToPosition(0);
        Host.idleFor(100);
        list.scrollToPosition(19);
        waitFor("second page", () -> count(list) == 25);
    }

    @Test
    public void plateListHasAllFirstAndATabPerPlate() throws Exception {
        signIn("13800000001");
        PostListActivity activity = start(PostListActivity.class);
        // The indicator shows four tab texts: 全部 first, then one per plate.
        waitFor("plates", () -> Host.texts(activity.findViewById(R.id.magicIndicator)).size() == 4);
        assertEquals(Arrays.asList("全部", "综合讨论", "攻略心得", "交易经验"), Host.texts(activity.findViewById(R.id.magicIndicator)));
        RecyclerView all = pageList(activity, 0);
        waitFor("all posts", () -> count(all) == 3);
        withText(activity.findViewById(R.id.magicIndicator), "攻略心得").performClick();
        // Tab 2 is 攻略心得; its page lists only that plate's single post.
        RecyclerView plate = pageList(activity, 2);
        waitFor("plate posts", () -> count(plate) == 1);
        assertEquals("张角阵容怎么配", title(plate, 0));
    }

    /**
     * Creates a post synchronously with execute(), using a fixed body, video URL and image list;
     * the response is not checked.
     */
    public static void createPost(int type, String title, int plateId) throws Exception {
        CreatePostRequest request = new CreatePostRequest();
        request.setType(type);
        request.setTitle(title);
        request.setPlateId(plateId);
        request.setHtmlContent("<p>" + title + "</p>");
        request.setVideoUrl("http://127.0.0.1:8080/files/v.mp4");
        request.setImageUrls(Arrays.asList("http://127.0.0.1:8080/files/post_1.png"));
        RetrofitUtils.getServiceAPI(PostService.class).createPost(request).execute();
    }

    /** The post list of the pager's page at this position (tagged so by FragmentPagerAdapter). */
    public static RecyclerView pageList(FragmentActivity activity, int position) {
        String tag = "android:switcher:" + R.id.viewPager + ":" + position;
        // The pager creates pages lazily, so the wait needs both the fragment and its view.
        waitFor("page " + position, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.rvList);
    }

    /** The screen the activity started last, checked to be of this type. */
    public static Intent opened(Activity activity, Class<?> type) {
        // getNextStartedActivity consumes the intent, so each started screen can be read only
        // once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static int count(RecyclerView list) {
        // Returns -1 when there is no adapter yet, so a wait on a row count cannot pass before the
        // list is bound.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    public static View row(RecyclerView list, int position) {
        // The holder exists only once the row is laid out, so this waits for that.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String title(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns null for a row that is not laid out, letting waits that compare titles simply
        // try again.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.tvTitle)).getText().toString();
    }

    public static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The first shown view below root (root included) that passes the test. */
    public static View find(View root, Predicate<View> test) {
        // Only shown views match, and the search is pre-order, so the first match in the tree
        // wins; null if none matches.
        if (root.isShown() && test.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Pull-to-refresh; the layout's own call waits for drawn frames of its spinner. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        // The private mListener field is read by reflection and its onRefresh called directly;
        // this throws if the field is missing, or if no listener has been set.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
