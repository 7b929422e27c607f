/*
 * Walks the seller's MyAccountActivity through its tabs (in sale, off shelf, sold, collected) and
 * the entries of the 更多 menu. After each operation the test waits until the list shows the
 * expected number of rows. It ends by editing the last account's price through the publish form
 * and reading the stored account back from the server.
 */
package com.obroro.sanzhanmao.activity;

import static com.obroro.sanzhanmao.activity.AccountListActivityTest.count;
import static com.obroro.sanzhanmao.activity.AccountListActivityTest.info;
import static com.obroro.sanzhanmao.activity.AccountListActivityTest.pick;
import static com.obroro.sanzhanmao.activity.AccountListActivityTest.rowText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.http.GameAccountService;
import com.obroro.sanzhanmao.request.ToggleCollectGameAccountRequest;
import com.obroro.sanzhanmao.utils.RetrofitUtils;

import org.junit.Test;

import launcher.Host;

public class MyAccountActivityTest extends AppTestBase {

    /** Runs an entry of 更多 on the first row and waits for the reloaded list. */
    private static void more(RecyclerView list, int which, int rowsAfter) {
        // Always acts on the first row. pick chooses menu entry which, and the wait needs both the
        // adapter count and the laid-out children to reach rowsAfter, so the next step sees the
        // reloaded rows.
        list.getChildAt(0).findViewById(R.id.tvMore).performClick();
        pick(which);
        waitFor("the reloaded list", () -> count(list) == rowsAfter && list.getChildCount() == rowsAfter);
    }

    private static void tab(Activity screen, RecyclerView list, int tab, int rows) {
        screen.findViewById(tab).performClick();
        // Like more, waits for both the adapter and the laid-out children to match the tab's
        // expected row count.
        waitFor("the tab's accounts", () -> count(list) == rows && list.getChildCount() == rows);
    }

    /** The seller's accounts 3 (¥599), 2 (¥360), 1 (¥1288), newest first. */
    @Test
    public void tabsListTheirAccountsAndEachOperationReloads() throws Exception {
        signIn("19900000002");
        // The seller collects account 2 first, so the collected tab has one row to show.
        RetrofitUtils.getServiceAPI(GameAccountService.class).toggleCollect(new ToggleCollectGameAccountRequest(2, true)).execute();
        MyAccountActivity screen = start(MyAccountActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvList);
        waitFor("the accounts in sale", () -> count(list) == 3 && list.getChildCount() == 3);

        // Entry 0 on account 3 takes it off the shelf: in sale drops from 3 to 2, and the
        // off-shelf tab lists it at ¥599.
        more(list, 0, 2);
        tab(screen, list, R.id.llDownShelf, 1);
        assertEquals("¥599", rowText(list, 0, R.id.tvPrice));
        // Entry 0 on the off-shelf row puts it back on sale, emptying that tab and restoring 3
        // rows in sale.
        more(list, 0, 0);
        tab(screen, list, R.id.llInSale, 3);
        // Entry 1 on account 3 moves it to sold, and a sold row shows no operation bar.
        more(list, 1, 2);
        tab(screen, list, R.id.llSaled, 1);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.llOperation).getVisibility());
        tab(screen, list, R.id.llCollect, 1);
        assertEquals("¥360", rowText(list, 0, R.id.tvPrice));
        tab(screen, list, R.id.llInSale, 2);
        // Entry 2 on account 2 (¥360, now first in sale) deletes it: the server answers 404 for
        // it, and the collected tab becomes empty.
        more(list, 2, 1);
        assertEquals(404, (int) info(2).getCode());
        tab(screen, list, R.id.llCollect, 0);

        tab(screen, list, R.id.llInSale, 1);
        // Only account 1 (¥1288) remains in sale; tvEdit opens the publish form filled with its
        // price.
        list.getChildAt(0).findViewById(R.id.tvEdit).performClick();
        Activity form = Host.followStarted(screen);
        EditText price = form.findViewById(R.id.etPrice);
        waitFor("the filled form", () -> "1288".equals(price.getText().toString()));
        price.setText("999");
        form.findViewById(R.id.tvPublish).performClick();
        waitFor("the saved account", () -> form.isFinishing());
        // The price is stored in cents, so 999 typed becomes 99900; the two images are kept.
        assertEquals(99900, (int) info(1).getData().getPrice());
        assertEquals(2, info(1).getData().getImageUrls().size());
    }
}
