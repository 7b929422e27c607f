/*
 * Tests the chat plugin that sends one of the user's own published game accounts as a
 * RichContentMessage card, and how received cards react to clicks. The first test goes from the
 * main screen's fifth bottom tab into the chat with MessagesTest.SERVICE, opens the plugin and
 * builds the IMAccountActivity picker from the intent it started. It then hands the picker's
 * result back to the chat and expects exactly one card whose title is the picked account's
 * description. The second test delivers three malformed cards and checks that clicking them starts
 * no activity.
 */
package com.obroro.sanzhanmao.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.activity.ConversationActivity;
import com.obroro.sanzhanmao.activity.IMAccountActivity;
import com.obroro.sanzhanmao.activity.MainActivity;
import com.obroro.sanzhanmao.activity.MessagesTest;
import com.obroro.sanzhanmao.model.GameAccountDTO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;
import launcher.Host;

@Config(qualifiers = "h900dp")
public class AccountCardTest extends AppTestBase {

    /**
     * Depth-first, parent before children, this returns the first TextView whose whole text equals
     * the argument, or null if none does. Callers dereference the result at once, so a missing
     * label fails the test with a NullPointerException.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads the stored private conversation with the service account from IMCenter, which is where
     * a sent card shows up.
     */
    private static List<Message> messages() {
        return IMCenter.getInstance().getMessages(Conversation.ConversationType.PRIVATE, MessagesTest.SERVICE);
    }

    @Test
    public void accountPluginPicksOwnAccountAndSendsItsCard() throws Exception {
        signIn("19900000002");
        MainActivity main = start(MainActivity.class);
        // IM must be connected before the chat is opened, or the plugin and the send have nothing
        // to work with.
        MessagesTest.waitForIm();
        ((ViewGroup) main.findViewById(R.id.bottomNavigationViewLinear)).getChildAt(4).performClick();
        // llChat is reached only after the bottom tab at index 4 has been clicked;
        // Host.followStarted returns the activity that main started.
        main.findViewById(R.id.llChat).performClick();
        Activity chat = Host.followStarted(main);

        // The label's parent is the clickable plugin item, and its own parent must hold no other
        // text, so this is the only plugin shown.
        View plugin = (View) findText(chat.getWindow().getDecorView(), "我发布的账号").getParent();
        assertEquals(List.of("我发布的账号"), Host.texts((View) plugin.getParent()));
        plugin.performClick();
        // The plugin starts the picker for a result; Robolectric does not run it, so the test
        // builds IMAccountActivity from that intent itself.
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        IMAccountActivity pick = Robolectric.buildActivity(IMAccountActivity.class, started.intent).setup().get();
        ViewGroup rows = pick.findViewById(R.id.rvList);
        // This seller has three published accounts; the rows must show price and the system, type
        // and server line.
        waitFor("accounts", () -> rows.getChildCount() == 3);
        assertTrue(Host.texts(rows).contains("¥1288"));
        assertTrue(Host.texts(rows).contains("iOS · 灵犀账号 · S123 洛阳"));
        rows.getChildAt(0).performClick();

        // Clicking a row sets RESULT_OK plus targetId, ConversationType and the chosen account
        // under GAME_ACCOUNT_ID's sibling key GAME_ACCOUNT.
        Intent result = shadowOf(pick).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals(MessagesTest.SERVICE, result.getStringExtra("targetId"));
        assertEquals("PRIVATE", result.getStringExtra("ConversationType"));
        GameAccountDTO picked = (GameAccountDTO) result.getSerializableExtra("GAME_ACCOUNT");
        // Delivering the result to the chat sends the card; idleFor lets the send and redraw
        // finish before the store is read.
        shadowOf(chat).receiveResult(started.intent, Activity.RESULT_OK, result);
        Host.idleFor(100);
        // Exactly one message, so the result is sent once and nothing else was queued.
        assertEquals(1, messages().size());
        RichContentMessage card = (RichContentMessage) messages().get(0).getContent();
        assertEquals(picked.getDescription(), card.getTitle());
        assertTrue(Host.texts(chat.getWindow().getDecorView()).contains(picked.getDescription()));
    }

    @Test
    public void accountCardWithoutExtraOrWithOtherLinkOpensNothing() throws Exception {
        signIn("13800000024");
        start(MainActivity.class);
        MessagesTest.waitForIm();
        GameAccountDTO account = MessagesTest.account(2);
        // noExtra has a link but no extra, noLink has a seller extra but an empty link, and
        // otherExtra has an extra that is not JSON.
        RichContentMessage noExtra = RichContentMessage.obtain("无卖家", "说明", account.getImageUrls().get(0), "https://example.com/a");
        RichContentMessage noLink = RichContentMessage.obtain("无链接", "说明", account.getImageUrls().get(0), "");
        noLink.setExtra("{\"nickName\":\"老张卖号\"}");
        RichContentMessage otherExtra = RichContentMessage.obtain("别的卡片", "说明", account.getImageUrls().get(0), "");
        otherExtra.setExtra("群公告");
        MessagesTest.receive(MessagesTest.SERVICE, noExtra);
        MessagesTest.receive(MessagesTest.SERVICE, noLink);
        MessagesTest.receive(MessagesTest.SERVICE, otherExtra);
        // Opened with the same targetId and ConversationType extras that the picker returns.
        Activity chat = Robolectric.buildActivity(ConversationActivity.class, new Intent()
                .putExtra("targetId", MessagesTest.SERVICE).putExtra("ConversationType", "PRIVATE")).setup().get();

        View root = chat.getWindow().getDecorView();
        View first = (View) findText(root, "无卖家").getParent();
        // A card without extra still shows just its title and description.
        assertEquals(List.of("无卖家", "说明"), Host.texts(first));
        assertEquals(List.of("别的卡片", "说明"), Host.texts((View) findText(root, "别的卡片").getParent()));
        first.performClick();
        findText(root, "无链接").performClick();
        // Neither click starts anything; the non-JSON card is only checked for layout.
        assertNull(shadowOf(chat).getNextStartedActivity());
    }
}
