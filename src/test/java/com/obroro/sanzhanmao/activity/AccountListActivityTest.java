/*
 * Drives the account list screen against the replacement server. It seeds accounts through the
 * app's own Retrofit service, then exercises paging, the three dropdown filters, the price dialog
 * and its reset, and pull-to-refresh, waiting on the main looper after each step. The static
 * helpers are shared: DetailActivityTest imports info and pick.
 */
package com.obroro.sanzhanmao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.http.ApiResponse;
import com.obroro.sanzhanmao.http.GameAccountService;
import com.obroro.sanzhanmao.model.GameAccountDTO;
import com.obroro.sanzhanmao.request.GetGameAccountInfoRequest;
import com.obroro.sanzhanmao.request.PublishGameAccountRequest;
import com.obroro.sanzhanmao.utils.RetrofitUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

public class AccountListActivityTest extends AppTestBase {

    /** Publishes n 安卓 vivo accounts through the app's service, priced yuan, yuan + 1, ... */
    public static void publish(int n, int yuan) throws Exception {
        for (int i = 0; i < n; i++) {
            PublishGameAccountRequest request = new PublishGameAccountRequest();
            request.setSystem("安卓");
            request.setAccountType("vivo账号");
            // Each account gets its own area, S300服, S301服 and so on, so the rows differ.
            request.setServiceArea("S" + (300 + i) + "服");
            request.setDescription("测试账号" + i);
            // The price is sent times 100: yuan 100 with i 3 sends 10300, which the list shows as
            // ¥103.
            request.setPrice((yuan + i) * 100);
            request.setWaitTime(2);
            request.setImageUrls(Collections.singletonList("http://127.0.0.1:8080/files/account_2_1.png"));
            RetrofitUtils.getServiceAPI(GameAccountService.class).publish(request).execute();
        }
    }

    public static ApiResponse<GameAccountDTO> info(int id) throws Exception {
        return RetrofitUtils.getServiceAPI(GameAccountService.class).getInfo(new GetGameAccountInfoRequest(id)).execute().body();
    }

    /** Taps the item of the list dialog that the screen shows last. */
    public static void pick(int which) {
        // Takes the most recent dialog, so the caller must have just opened a list dialog or the
        // cast and getListView fail.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs a row view. The adapter builds one so the dialog's listener gets
        // which as both position and id.
        items.performItemClick(items.getAdapter().getView(which, null, items), which, which);
    }

    /** Opens the dropdown of a filter and picks one of its entries. */
    public static void choose(Activity activity, int dropdown, int which) {
        activity.findViewById(dropdown).performClick();
        pick(which);
    }

    public static int count(RecyclerView list) {
        // Returns -1 when no adapter is set yet, which keeps that case apart from an empty list.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The text of a view in the row shown at position, or null while that row is not laid out. */
    public static String rowText(RecyclerView list, int position, int id) {
        View row = list.getLayoutManager().findViewByPosition(position);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Pulls the list down as a finger would; the spinner's return animation, which calls the listener, does not run here. */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        long t = SystemClock.uptimeMillis();
        // All events share one timestamp. The moves step 20 pixels at a time and drag 500 pixels
        // in all, far enough that isRefreshing is true afterwards.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 600; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
        assertTrue(layout.isRefreshing());
        // Reflection reaches the private listener so the screen's refresh handler runs directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void listPagesFiltersResetsAndRefreshes() throws Exception {
        signIn("13800000501");
        // Seeds 20 accounts priced 100 to 119. The server already holds three others, which is why
        // the second page brings the count to 23.
        publish(20, 100);
        AccountListActivity screen = start(AccountListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvList);
        waitFor("the first page", () -> count(list) == 20);
        // Scrolling to the last loaded row triggers the next page. The toast then confirms no page
        // remains after it.
        list.scrollToPosition(19);
        waitFor("the second page", () -> count(list) == 23);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        // Dropdown entries are picked by index. System entry 0 shows iOS, and only one account,
        // priced ¥1288, matches it.
        choose(screen, R.id.llSystem, 0);
        waitFor("the iOS account", () -> count(list) == 1 && "¥1288".equals(rowText(list, 0, R.id.tvPrice)));
        assertEquals("iOS", ((TextView) screen.findViewById(R.id.tvSystem)).getText().toString());
        choose(screen, R.id.llAccount, 1);
        // Checking getChildCount as well proves the old rows left the view, not only the adapter.
        waitFor("no iOS 华为 account", () -> count(list) == 0 && list.getChildCount() == 0);
        // System entry 2 clears that filter: the label returns to 系统 and only account entry 1
        // still applies.
        choose(screen, R.id.llSystem, 2);
        waitFor("the 华为 account", () -> count(list) == 1 && "¥360".equals(rowText(list, 0, R.id.tvPrice)));
        assertEquals("系统", ((TextView) screen.findViewById(R.id.tvSystem)).getText().toString());
        choose(screen, R.id.llAccount, 6);
        // Account entry 6 clears the second filter, leaving all 20 rows of page one.
        waitFor("all accounts", () -> count(list) == 20);

        choose(screen, R.id.llSort, 0);
        // Sort 0 puts the highest price first. Sort 3 puts the newest first, and the last account
        // published was the ¥119 one.
        waitFor("the dearest first", () -> "¥1288".equals(rowText(list, 0, R.id.tvPrice)));
        choose(screen, R.id.llSort, 3);
        waitFor("the newest first", () -> "¥119".equals(rowText(list, 0, R.id.tvPrice)));

        View decor = screen.getWindow().getDecorView();
        // The price fields are looked up from the activity's decor view, where the menu item
        // places them.
        shadowOf(screen).clickMenuItem(R.id.menuFilter);
        ((EditText) decor.findViewById(R.id.etStartPrice)).setText("500");
        ((EditText) decor.findViewById(R.id.etEndPrice)).setText("700");
        decor.findViewById(R.id.tvConfirm).performClick();
        // Of all 23 accounts, only the ¥599 one lies between 500 and 700.
        waitFor("the account priced 500 to 700", () -> count(list) == 1 && "¥599".equals(rowText(list, 0, R.id.tvPrice)));
        shadowOf(screen).clickMenuItem(R.id.menuFilter);
        decor.findViewById(R.id.tvReset).performClick();
        waitFor("all accounts again", () -> count(list) == 20);

        // Published after the list loaded, the ¥50 account can only appear once the refresh
        // reloads page one.
        publish(1, 50);
        SwipeRefreshLayout refresh = screen.findViewById(R.id.srLayout);
        pullToRefresh(refresh);
        // Waiting for isRefreshing to turn false proves the screen stopped the spinner itself
        // after reloading.
        waitFor("the new account on top", () -> "¥50".equals(rowText(list, 0, R.id.tvPrice)) && !refresh.isRefreshing());
    }
}
