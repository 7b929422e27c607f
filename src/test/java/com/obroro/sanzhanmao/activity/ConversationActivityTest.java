/*
 * Covers the chat screen opened from an account's detail page. It checks the pending account card,
 * sending it as a RichContentMessage through the IM center, and its rendering as a tappable card
 * that links back to DetailActivity. It also checks that ConversationActivity and AccountPlugin
 * build identical cards. Each test signs in against the replacement server, and sent messages are
 * read back from IMCenter per seller target id.
 */
package com.obroro.sanzhanmao.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.im.AccountPlugin;
import com.obroro.sanzhanmao.model.GameAccountDTO;
import com.obroro.sanzhanmao.model.UserDTO;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;
import launcher.Host;

public class ConversationActivityTest extends AppTestBase {

    /**
     * Waits until the detail rows exist, taps chat, and returns the activity that tap started,
     * launched by Host.followStarted.
     */
    private static Activity openChatFromDetail(int accountId) {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("GAME_ACCOUNT_ID", accountId)).setup().get();
        RecyclerView rows = detail.findViewById(R.id.rvList);
        waitFor("account", () -> rows.getChildCount() > 0);
        detail.findViewById(R.id.tvChat).performClick();
        return Host.followStarted(detail);
    }

    private static List<Message> messages(String targetId) {
        return IMCenter.getInstance().getMessages(Conversation.ConversationType.PRIVATE, targetId);
    }

    @Test
    public void chatWithSellerSendsAccountCardOnceAndOpensItsDetail() throws Exception {
        signIn("13800000021");
        start(MainActivity.class);
        MessagesTest.waitForIm();
        Activity chat = openChatFromDetail(1);
        // The seller's IM target id is whatever DetailActivity put into the chat intent.
        String seller = chat.getIntent().getStringExtra("targetId");
        assertEquals("老张卖号", chat.getTitle().toString());
        View card = chat.findViewById(R.id.rlAccount);
        assertEquals(View.VISIBLE, card.getVisibility());

        chat.findViewById(R.id.tvSend).performClick();
        // Sending is asynchronous. 100 ms of looper time lets the message land and the card hide.
        Host.idleFor(100);
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(1, messages(seller).size());
        RichContentMessage sent = (RichContentMessage) messages(seller).get(0).getContent();
        // The message extra carries the seller as JSON, so it parses back into a UserDTO.
        assertEquals("老张卖号", JSON.parseObject(sent.getExtra(), UserDTO.class).getNickName());

        // The card in the message list is AccountMessageProvider's: it names the seller and opens the account.
        TextView nickName = chat.findViewById(R.id.tvNickName);
        assertEquals("老张卖号", nickName.getText().toString());
        ((View) nickName.getParent().getParent()).performClick();
        Intent link = shadowOf(chat).getNextStartedActivity();
        assertEquals("sanzhanmao://openDetail?accountId=1", link.getDataString());
        // Resolving through the package manager proves the intent filter routes the link to
        // DetailActivity, beyond the data string matching.
        assertEquals(DetailActivity.class.getName(), chat.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Activity detail = Robolectric.buildActivity(DetailActivity.class, link).setup().get();
        GameAccountDTO account = MessagesTest.account(1);
        waitFor("detail", () -> Host.texts(detail.getWindow().getDecorView()).contains(account.getDescription()));

        // On the second chat, cancelling the card hides it without sending, so the seller's count
        // stays at 1.
        Activity again = openChatFromDetail(1);
        again.findViewById(R.id.ivCancel).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.rlAccount).getVisibility());
        Host.idleFor(100);
        assertEquals(1, messages(seller).size());
    }

    @Test
    public void cardInfoLineAndPriceAreTheSameInBothSenders() throws Exception {
        signIn("13800000022");
        GameAccountDTO account = MessagesTest.account(1);
        String seller = account.getGameAccountUser().getToken();
        // The same extras feed both the activity and the plugin's result, so both senders work
        // from one account.
        Intent extras = new Intent().putExtra("GAME_ACCOUNT", account).putExtra("targetId", seller)
                .putExtra("ConversationType", "PRIVATE");
        // The copy keeps the activity from sharing the Intent instance later handed to the plugin.
        Activity chat = Robolectric.buildActivity(ConversationActivity.class, new Intent(extras)).setup().get();
        String line = "iOS 灵犀账号 S123 洛阳\n价格 1288";
        assertEquals(line, ((TextView) chat.findViewById(R.id.tvInfo)).getText().toString());
        chat.findViewById(R.id.tvSend).performClick();
        // Feeds the plugin a result as its picker would return it. This produces the second
        // message.
        new AccountPlugin().onActivityResult(101, Activity.RESULT_OK, extras);
        Host.idleFor(100);
        assertEquals(2, messages(seller).size());
        // Both messages, one from each sender, must carry the same info line, title, first image
        // and detail link.
        for (Message message : messages(seller)) {
            RichContentMessage card = (RichContentMessage) message.getContent();
            assertEquals(line, card.getContent());
            assertEquals(account.getDescription(), card.getTitle());
            assertEquals(account.getImageUrls().get(0), card.getImgUrl());
            assertEquals("sanzhanmao://openDetail?accountId=1", card.getUrl());
        }
    }
}
