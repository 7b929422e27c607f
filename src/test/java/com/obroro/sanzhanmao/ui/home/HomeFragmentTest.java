/*
 * Checks the home list's layout and where each of its parts navigates. The test waits until the
 * adapter holds six items and at least four are laid out, then clicks the current banner page,
 * both entry buttons and the first recommended account, reading each started intent from the
 * Robolectric shadow. The banner's link is resolved through the package manager to prove
 * DetailActivity handles it, and that screen is then built and must load account 1.
 */
package com.obroro.sanzhanmao.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.activity.AccountListActivity;
import com.obroro.sanzhanmao.activity.DetailActivity;
import com.obroro.sanzhanmao.activity.MainActivity;
import com.obroro.sanzhanmao.activity.PostListActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.Host;

public class HomeFragmentTest extends AppTestBase {

    /**
     * Pops the next started intent, so each call sees a newer start; it throws if nothing was
     * started.
     */
    private static String next(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsBannersEntriesAndRecommendedAccountsThatOpenTheirScreens() throws Exception {
        signIn("13800000521");
        MainActivity main = start(MainActivity.class);
        HomeFragment fragment = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        RecyclerView home = fragment.getView().findViewById(R.id.rvList);
        // banner, entries, title, the two recommended accounts (newest first), end
        waitFor("the recommended accounts", () -> home.getAdapter().getItemCount() == 6 && home.getChildCount() > 3);
        // Index 3 is the first recommended account; ¥360 there is account 2, which the row click
        // later confirms.
        assertEquals("¥360", ((TextView) home.getChildAt(3).findViewById(R.id.tvPrice)).getText().toString());

        ViewPager2 pager = ((Banner) home.getChildAt(0).findViewById(R.id.main_banner)).getViewPager2();
        // ViewPager2's first child is its inner RecyclerView, and the current item need not be
        // position 0, so its view is looked up by position.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View banner = pages.getLayoutManager().findViewByPosition(pager.getCurrentItem());
        banner.performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals("sanzhanmao://openDetail?accountId=1", link.getDataString());
        // The intent has no component, so resolving it proves the manifest maps this scheme and
        // host to DetailActivity.
        ResolveInfo target = main.getPackageManager().resolveActivity(link, 0);
        assertEquals(DetailActivity.class.getName(), target.activityInfo.name);
        // The class name is set explicitly so Robolectric can build the resolved screen from the
        // link.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent(link).setClassName(main, target.activityInfo.name)).setup().get();
        waitFor("account 1", () -> Host.texts(detail.findViewById(R.id.rvList)).contains("¥1288"));

        // Index 1 is the entries row, with one button for the account list and one for posts.
        home.getChildAt(1).findViewById(R.id.tvAccount).performClick();
        assertEquals(AccountListActivity.class.getName(), next(main));
        home.getChildAt(1).findViewById(R.id.tvPost).performClick();
        assertEquals(PostListActivity.class.getName(), next(main));
        home.getChildAt(3).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        // The row passes the account id under GAME_ACCOUNT_ID; 0 is only the default when it is
        // absent.
        assertEquals(2, open.getIntExtra("GAME_ACCOUNT_ID", 0));
    }
}
