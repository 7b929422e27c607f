/*
 * Checks the 我的 page inside MainActivity: it shows the stored nickname and loads the avatar, and
 * each of four rows starts its own activity, with the chat row opening a private customer-service
 * conversation.
 */
package com.obroro.sanzhanmao.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.R;

import org.junit.Test;

public class MineFragmentTest extends AppTestBase {

    /** The view of the 我的 page, after a tap on its item of the bubble bar. */
    static View minePage(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bottomNavigationViewLinear)).getChildAt(4).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        // Fails the test when no MineFragment was added.
        throw new AssertionError("no 我的 page");
    }

    @Test
    public void mineShowsStoredUserAndItsRowsOpenTheirScreens() throws Exception {
        signIn("13800000104");
        MainActivity main = start(MainActivity.class);
        View mine = minePage(main);
        assertEquals("用户0104", ((TextView) mine.findViewById(R.id.tvNickName)).getText().toString());
        ImageView avatar = mine.findViewById(R.id.ivUserAvatar);
        waitFor("the avatar", () -> avatar.getDrawable() != null);

        // rows and screens are parallel arrays: the row at index i must start the activity at the
        // same index.
        int[] rows = {R.id.llUserInfo, R.id.llAccount, R.id.llChat, R.id.llPost};
        Class<?>[] screens = {UserInfoActivity.class, MyAccountActivity.class, ConversationActivity.class, MyPostActivity.class};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent started by its own click.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the chat row carries extras: a private conversation with SERVICE titled "客服咨询".
            if (rows[i] == R.id.llChat) {
                assertEquals("PRIVATE", next.getStringExtra("ConversationType"));
                assertEquals(MessagesTest.SERVICE, next.getStringExtra("targetId"));
                assertEquals("客服咨询", next.getStringExtra("ConversationTitle"));
            }
        }
    }
}
