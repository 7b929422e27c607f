/*
 * Exercises the account detail screen. A buyer opens it by scheme link, collects and uncollects,
 * chats and visits the seller's page. An owner opens it by id extra and runs the operation menu.
 * The last test drives DetailAdapter directly with overlapping image loads. State changes are
 * confirmed by reading the account back from the server with info, and list dialogs are answered
 * with pick.
 */
package com.obroro.sanzhanmao.activity;

import static com.obroro.sanzhanmao.activity.AccountListActivityTest.info;
import static com.obroro.sanzhanmao.activity.AccountListActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.adapter.DetailAdapter;
import com.obroro.sanzhanmao.model.GameAccountDTO;
import com.obroro.sanzhanmao.model.UserDTO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import launcher.Host;

public class DetailActivityTest extends AppTestBase {

    private static DetailActivity open(Intent intent) {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        RecyclerView rows = detail.findViewById(R.id.rvList);
        // The adapter appears once the account arrives, and rows exist once it is laid out; both
        // must hold.
        waitFor("the account", () -> rows.getAdapter() != null && rows.getChildCount() > 0);
        return detail;
    }

    private static int icon(DetailActivity detail) {
        // Reads the resource id the collect icon's drawable came from, so the icon state is
        // compared by id, not pixels.
        return shadowOf(((ImageView) detail.findViewById(R.id.ivCollect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void linkShowsTheAccountToCollectAndAskItsSellerAbout() throws Exception {
        signIn("13800000531");
        // A VIEW intent carrying the scheme link, the kind RouteUtils sends, must load account 1
        // from its query parameter.
        DetailActivity detail = open(new Intent(Intent.ACTION_VIEW, Uri.parse("sanzhanmao://openDetail?accountId=1")));
        RecyclerView rows = detail.findViewById(R.id.rvList);
        List<String> header = Host.texts(rows.getChildAt(0));
        assertTrue(header.containsAll(List.of("老张卖号", "¥1288", "iOS · 灵犀账号 · S123 洛阳", "大跨CD · 3天")));
        // Three items: the header, then the two image rows that the adapter test binds at
        // positions 1 and 2.
        assertEquals(3, rows.getAdapter().getItemCount());
        // The operation menu stays hidden because the signed-in user does not own account 1.
        assertEquals(View.GONE, detail.findViewById(R.id.tvOperator).getVisibility());

        detail.findViewById(R.id.llCollect).performClick();
        waitFor("collected", () -> icon(detail) == R.mipmap.icon_collected);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Checks the flag stored on the server, not only the icon.
        assertTrue(info(1).getData().getCollect());
        detail.findViewById(R.id.llCollect).performClick();
        waitFor("not collected", () -> icon(detail) == R.mipmap.icon_un_collect);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(info(1).getData().getCollect());

        detail.findViewById(R.id.tvChat).performClick();
        // peekNextStartedActivity leaves the intent queued, so followStarted can still launch it.
        Intent chat = shadowOf(detail).peekNextStartedActivity();
        assertEquals(1, (int) ((GameAccountDTO) chat.getSerializableExtra("GAME_ACCOUNT")).getGameAccountId());
        Activity conversation = Host.followStarted(detail);
        assertEquals(ConversationActivity.class, conversation.getClass());
        assertTrue(Host.texts(conversation.getWindow().getDecorView()).contains("满红张角，核心武将齐全，赛季黄金阵容"));

        rows.getChildAt(0).findViewById(R.id.tvOtherPage).performClick();
        Intent other = shadowOf(detail).getNextStartedActivity();
        assertEquals(OtherAccountActivity.class.getName(), other.getComponent().getClassName());
        // The seller's page receives a UserDTO whose id, 2, is the seller of account 1.
        assertEquals(2, (int) ((UserDTO) other.getSerializableExtra("OTHER_USER")).getId());
    }

    @Test
    public void ownerRunsTheFiveOperations() throws Exception {
        // Signs in as the owner of account 3, so tvOperator shows and tvChat is hidden.
        signIn("19900000002");
        DetailActivity detail = open(new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("GAME_ACCOUNT_ID", 3));
        assertEquals(View.GONE, detail.findViewById(R.id.tvChat).getVisibility());
        // Account 3 is not recommended: the first 推荐 pick sets it, the second on the same screen cancels it.
        String[] toasts = {"切换成功", "切换成功", "已复制到粘贴板", "下架成功", "售出成功"};
        // Menu indexes in order, with toasts[i] the toast expected after operations[i]: 2 toggles
        // twice, 3 copies, 0 gives 下架成功 and 1 gives 售出成功.
        int[] operations = {2, 2, 3, 0, 1};
        for (int i = 0; i < operations.length; i++) {
            // Resetting keeps a leftover identical toast, such as the first 切换成功, from satisfying
            // the next wait early.
            ShadowToast.reset();
            detail.findViewById(R.id.tvOperator).performClick();
            if (i == 1) {
                // After the first toggle, item 2 reads 取消推荐, so the menu follows the recommend
                // state.
                assertEquals("取消推荐", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(2));
            }
            pick(operations[i]);
            String toast = toasts[i];
            waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
        }
        GameAccountDTO account = info(3).getData();
        // The two toggles cancel out, and the last operations leave state 2 on the server.
        assertFalse(account.getRecommend());
        assertEquals(2, (int) account.getState());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy operation put the owner's phone number on the clipboard.
        assertEquals("19900000002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        detail.findViewById(R.id.tvOperator).performClick();
        // Entry 4 opens PublishAccountActivity with the account id as an extra.
        pick(4);
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(PublishAccountActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(3, edit.getIntExtra("GAME_ACCOUNT_ID", 0));
    }

    @Test
    public void reboundImageRowKeepsItsOwnPictureWhenAnEarlierLoadEnds() throws Exception {
        // No activity here: the adapter is driven by hand with null as its second argument.
        DetailAdapter adapter = new DetailAdapter(MessagesTest.account(1), null);
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, DetailAdapter.DETAIL_IMAGE);
        RecyclerView.ViewHolder other = adapter.onCreateViewHolder(parent, DetailAdapter.DETAIL_IMAGE);
        ImageView rowImage = (ImageView) row.itemView, otherImage = (ImageView) other.itemView;
        // Position 2 binds the second picture and position 1 the first.
        adapter.onBindViewHolder(row, 2);
        waitFor("the second picture", () -> rowImage.getDrawable() != null);
        // The row starts the first picture's load, then shows the second picture again at once.
        adapter.onBindViewHolder(row, 1);
        adapter.onBindViewHolder(other, 1);
        adapter.onBindViewHolder(row, 2);
        waitFor("the first picture", () -> otherImage.getDrawable() != null && rowImage.getDrawable() != null);
        // Different bitmaps prove row kept the second picture while other got the first.
        assertNotSame(((BitmapDrawable) otherImage.getDrawable()).getBitmap(), ((BitmapDrawable) rowImage.getDrawable()).getBitmap());
    }
}
