/*
 * Drives AccountListActivity's sort, system and account-type choices and its filter dialog, and
 * checks from the rows the server returns that each choice becomes a request filter. Helpers from
 * AccountListActivityTest pick options, count rows, read a row's price and publish accounts. The
 * second test covers paging: a full first page of twenty, one empty next page that shows the
 * no-more-data toast, no further requests after that, and a pull-to-refresh that starts paging
 * again.
 */
package com.obroro.sanzhanmao.viewmodel;

import static com.obroro.sanzhanmao.activity.AccountListActivityTest.choose;
import static com.obroro.sanzhanmao.activity.AccountListActivityTest.count;
import static com.obroro.sanzhanmao.activity.AccountListActivityTest.publish;
import static com.obroro.sanzhanmao.activity.AccountListActivityTest.pullToRefresh;
import static com.obroro.sanzhanmao.activity.AccountListActivityTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.activity.AccountListActivity;
import com.obroro.sanzhanmao.http.GameAccountService;
import com.obroro.sanzhanmao.request.ToggleCollectGameAccountRequest;
import com.obroro.sanzhanmao.utils.RetrofitUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import launcher.Host;

public class AccountListViewModelTest extends AppTestBase {

    /** Seed accounts: 1 iOS 灵犀 S123 ¥1288, 2 安卓 华为 S86 ¥360, 3 安卓 小米 S205 ¥599. */
    @Test
    public void sortsTypesAndRangesBecomeTheRequestFilters() throws Exception {
        signIn("13800000511");
        // Collecting account 3 makes it the most collected, so sort option 2 puts ¥599 first.
        RetrofitUtils.getServiceAPI(GameAccountService.class).toggleCollect(new ToggleCollectGameAccountRequest(3, true)).execute();
        ActivityController<AccountListActivity> controller = Robolectric.buildActivity(AccountListActivity.class).setup();
        AccountListActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.rvList);
        waitFor("the seed accounts", () -> count(list) == 3);

        // Sort option 1 orders by price ascending, so ¥360 leads.
        choose(screen, R.id.llSort, 1);
        waitFor("the cheapest first", () -> "¥360".equals(rowText(list, 0, R.id.tvPrice)));
        choose(screen, R.id.llSort, 2);
        waitFor("the most collected first", () -> "¥599".equals(rowText(list, 0, R.id.tvPrice)));
        // System option 1 keeps accounts 2 and 3.
        choose(screen, R.id.llSystem, 1);
        waitFor("the 安卓 accounts", () -> count(list) == 2);
        // Account option 5 together with that system leaves only account 3.
        choose(screen, R.id.llAccount, 5);
        waitFor("the 安卓 小米 account", () -> count(list) == 1 && "¥599".equals(rowText(list, 0, R.id.tvPrice)));
        // Changing the system keeps the account-type choice, so one row still matches.
        choose(screen, R.id.llSystem, 2);
        waitFor("the 小米 account", () -> count(list) == 1 && "¥599".equals(rowText(list, 0, R.id.tvPrice)));
        // Both choices now exclude nothing, so all three seed accounts return.
        choose(screen, R.id.llAccount, 6);
        waitFor("all again", () -> count(list) == 3);

        View decor = screen.getWindow().getDecorView();
        shadowOf(screen).clickMenuItem(R.id.menuFilter);
        ((EditText) decor.findViewById(R.id.etStartPrice)).setText("361");
        ((EditText) decor.findViewById(R.id.etEndPrice)).setText("1288");
        // 361 to 1288 yuan keeps ¥599 and ¥1288 and drops ¥360, so the upper bound is inclusive.
        decor.findViewById(R.id.tvConfirm).performClick();
        waitFor("yuan bounds sent in fen, the end kept", () -> count(list) == 2);
        shadowOf(screen).clickMenuItem(R.id.menuFilter);
        ((EditText) decor.findViewById(R.id.etStartPrice)).setText("");
        ((EditText) decor.findViewById(R.id.etEndPrice)).setText("");
        ((EditText) decor.findViewById(R.id.etStartService)).setText("86");
        ((EditText) decor.findViewById(R.id.etEndService)).setText("123");
        // With the price fields empty the price filter is dropped; servers 86 to 123 keep S86 and
        // S123 and drop S205.
        decor.findViewById(R.id.tvConfirm).performClick();
        waitFor("servers 86 to 123", () -> count(list) == 2 && "¥360".equals(rowText(list, 0, R.id.tvPrice)));
        shadowOf(screen).clickMenuItem(R.id.menuFilter);
        // The reopened dialog shows the last confirmed values, including the emptied price.
        assertEquals("86", ((EditText) decor.findViewById(R.id.etStartService)).getText().toString());
        assertEquals("", ((EditText) decor.findViewById(R.id.etStartPrice)).getText().toString());
        // None of these requests returned an empty page.
        assertFalse(ShadowToast.showedToast("没有更多数据了"));

        // Turned, the screen requests again once per filter holding a value: still the two rows.
        RecyclerView turned = controller.recreate().get().findViewById(R.id.rvList);
        // A fixed idle is used because the count must stay at two, not just reach it.
        Host.idleFor(500);
        assertEquals(2, count(turned));
    }

    @Test
    public void aFullLastPageEndsWithOneEmptyPageUntilRefreshed() throws Exception {
        signIn("13800000512");
        // With the three seed accounts this gives exactly twenty rows, a full first page.
        publish(17, 100);
        AccountListActivity screen = start(AccountListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvList);
        waitFor("a full first page", () -> count(list) == 20);
        // A full first page shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        list.scrollToPosition(19);
        // Scrolling to the end asks for page two, which comes back empty and shows the toast.
        waitFor("the empty page", () -> ShadowToast.showedToast("没有更多数据了"));
        int toasts = ShadowToast.shownToastCount();
        list.scrollToPosition(0);
        Host.idleFor(100);
        list.scrollToPosition(19);
        Host.idleFor(300);
        // Scrolling back down shows no second toast and adds no rows, so nothing more is requested
        // once the end is known.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(20, count(list));

        // The new account is newest, so after the refresh it leads at ¥50.
        publish(1, 50);
        list.scrollToPosition(0);
        Host.idleFor(100);
        pullToRefresh(screen.findViewById(R.id.srLayout));
        waitFor("the new first page", () -> "¥50".equals(rowText(list, 0, R.id.tvPrice)));
        list.scrollToPosition(19);
        // The refresh cleared the end state, so page two is requested again and brings the
        // twenty-first row.
        waitFor("the page after the refresh", () -> count(list) == 21);
    }
}
