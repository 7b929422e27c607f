/*
 * Checks the launch path and the main screen's pager. Without a signed-in user, MainActivity
 * starts LoginActivity. With one, tapping each bar item from last to first, then swiping left from
 * page 0 to page 4, must keep the pager page, the bar selection and the toolbar title in step. The
 * publish tab's three rows must each start their own screen.
 */
package com.obroro.sanzhanmao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.R;

import org.junit.Test;

public class StartTest extends AppTestBase {
    /**
     * Indexed by page; null means the title is hidden on that page (page 2, the publish tab).
     */
    private static final String[] TITLES = {"三战猫（三战账号社区平台）", "社区", null, "消息", "我的"};

    @Test
    public void launcherWithoutStoredUserOpensLogin() {
        MainActivity main = start(MainActivity.class);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void fivePagesFollowBarAndSwipeAndPublishRowsOpenTheirScreens() throws Exception {
        signIn("13800000101");
        MainActivity main = start(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.viewPager);
        ViewGroup bar = main.findViewById(R.id.bottomNavigationViewLinear);
        TextView title = main.findViewById(R.id.tvTitle);
        // Counting down leaves the pager on page 0, which is where the swipes start from.
        for (int page = 4; page >= 0; page--) {
            bar.getChildAt(page).performClick();
            assertEquals(page, pager.getCurrentItem());
            assertTitle(page, title);
        }
        for (int page = 1; page < 5; page++) {
            swipeLeft(pager);
            assertEquals(page, pager.getCurrentItem());
            // Only the swipe path checks the bar item's selected state, since here the page change
            // comes from the pager rather than the bar.
            assertTrue(bar.getChildAt(page).isSelected());
            assertTitle(page, title);
        }

        bar.getChildAt(2).performClick();
        int[] rows = {R.id.llPublishAccount, R.id.llPublishArticle, R.id.llPublishVideo};
        Class<?>[] screens = {PublishAccountActivity.class, PublishPostActivity.class, PublishVideoActivity.class};
        // getNextStartedActivity consumes each started intent, so every iteration reads the one
        // its own tap started.
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static void assertTitle(int page, TextView title) {
        assertEquals(TITLES[page] == null ? View.GONE : View.VISIBLE, title.getVisibility());
        if (TITLES[page] != null) {
            assertEquals(TITLES[page], title.getText().toString());
        }
    }

    /** A finger drawn from the right edge to the left one across the pager. */
    private static void swipeLeft(ViewPager pager) {
        long t = SystemClock.uptimeMillis();
        // The finger starts 5 px inside the right edge; with a width of 1000 it starts at 995 and
        // moves 99.5 px every 10 ms down to 0, then lifts at 110 ms.
        float y = pager.getHeight() / 2f, right = pager.getWidth() - 5f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, right - i * right / 10, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 5f, y, 0));
    }
}
