/*
 * Checks OtherAccountActivity, reached from an account's detail page. The seller first marks
 * account 3 sold. A different user then opens account 1's detail and follows the seller link, and
 * the page is titled with the seller's name, lists 2 accounts in sale and 1 sold, and starts
 * nothing when a sold row is tapped. Started with no extras, the screen only shows a toast.
 */
package com.obroro.sanzhanmao.activity;

import static com.obroro.sanzhanmao.activity.AccountListActivityTest.count;
import static com.obroro.sanzhanmao.activity.AccountListActivityTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.http.GameAccountService;
import com.obroro.sanzhanmao.request.SoldOutGameAccountRequest;
import com.obroro.sanzhanmao.utils.RetrofitUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class OtherAccountActivityTest extends AppTestBase {

    @Test
    public void sellersAccountsInSaleAndSoldOrAToastWithoutSeller() throws Exception {
        signIn("19900000002");
        // Sold out while still signed in as the seller, before switching users.
        RetrofitUtils.getServiceAPI(GameAccountService.class).soldOut(new SoldOutGameAccountRequest(3)).execute();
        signIn("13800000561");
        // Built with a GAME_ACCOUNT_ID extra of 1, the account whose seller page is opened.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("GAME_ACCOUNT_ID", 1)).setup().get();
        RecyclerView rows = detail.findViewById(R.id.rvList);
        waitFor("the account", () -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.tvOtherPage).performClick();
        Activity other = launcher.Host.followStarted(detail);
        assertEquals("老张卖号的账号", other.getTitle().toString());
        RecyclerView list = other.findViewById(R.id.rvList);
        // Accounts 2 and 1 remain in sale, newest first, so ¥360 leads.
        waitFor("the accounts in sale", () -> count(list) == 2 && list.getChildCount() == 2);
        assertEquals("¥360", rowText(list, 0, R.id.tvPrice));
        other.findViewById(R.id.llSaled).performClick();
        waitFor("the sold account", () -> count(list) == 1 && "¥599".equals(rowText(list, 0, R.id.tvPrice)));
        list.getChildAt(0).performClick();
        // A sold row opens no detail screen.
        assertNull(shadowOf(other).getNextStartedActivity());

        // Started without any seller extra, the screen can only show the toast.
        start(OtherAccountActivity.class);
        assertEquals("无法获取到该用户信息", ShadowToast.getTextOfLatestToast());
    }
}
