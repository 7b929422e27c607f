/*
 * Tests the messages tab, the in-app pop-ups and the chat screen they open, and holds static
 * helpers that other tests reuse. Each test signs in, starts MainActivity and waits for the IM. It
 * then builds messages from account data fetched over Retrofit, delivers them through IMCenter as
 * if received, and checks the conversation list, the pop-ups over the window, the badge on the
 * bottom bar and the chat activity started by a tap.
 */
package com.obroro.sanzhanmao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.http.GameAccountService;
import com.obroro.sanzhanmao.model.GameAccountDTO;
import com.obroro.sanzhanmao.request.GetGameAccountInfoRequest;
import com.obroro.sanzhanmao.utils.RetrofitUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import launcher.Host;

public class MessagesTest extends AppTestBase {
    /**
     * Target id of the customer-service chat, used as the sender of the test messages and compared
     * with the extras of the chat that MineFragment opens.
     */
    public static final String SERVICE = "NXAGW+4JSmHSbf1YRYBmig==";

    /** Waits until MainActivity has connected the IM and registered its listeners. */
    public static void waitForIm() {
        // Both conditions are needed: the current user id appears once the connection is made, and
        // the behavior listener once MainActivity has registered its handlers, and a message
        // delivered before either could miss the pop-up or the list.
        waitFor("IM set up", () -> IMCenter.getInstance().getCurrentUserId() != null
                && RongConfigCenter.conversationListConfig().getBehaviorListener() != null);
    }

    public static GameAccountDTO account(int id) throws Exception {
        // Runs the account lookup synchronously on the test thread; an empty body or missing data
        // ends in a NullPointerException.
        return RetrofitUtils.getServiceAPI(GameAccountService.class).getInfo(new GetGameAccountInfoRequest(id)).execute().body().getData();
    }

    /**
     * Builds an account card with the description as title, the first image URL (the list must not
     * be empty) and an openDetail link carrying the account id, for example accountId=2.
     */
    public static RichContentMessage card(GameAccountDTO a) {
        return RichContentMessage.obtain(a.getDescription(), "info", a.getImageUrls().get(0),
                "sanzhanmao://openDetail?accountId=" + a.getGameAccountId());
    }

    public static void receive(String from, MessageContent content) {
        // Every message made here is a private conversation from the given sender id, handed to
        // IMCenter as a received message.
        IMCenter.getInstance().deliverReceivedMessage(Message.obtain(from, Conversation.ConversationType.PRIVATE, content));
    }

    @Test
    public void messagesTabListsConversationsAndOpensChat() throws Exception {
        signIn("13800000020");
        MainActivity main = start(MainActivity.class);
        waitForIm();
        GameAccountDTO a = account(1);
        // The card comes from the seller's token, so its conversation row shows the seller's name
        // 老张卖号 and a preview of "[账号]" plus the description.
        receive(a.getGameAccountUser().getToken(), card(a));
        ViewGroup nav = main.findViewById(R.id.bottomNavigationViewLinear);
        nav.getChildAt(3).performClick();
        // The conversation-list fragment's root view is the RecyclerView. The loop keeps the last
        // match and leaves null if none is found.
        RecyclerView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversationListFragment) {
                list = (RecyclerView) f.getView();
            }
        }
        // Copied into an effectively final local so the lambdas below can use it.
        RecyclerView rows = list;
        waitFor("row", () -> Host.texts(rows).contains("老张卖号"));
        assertTrue(Host.texts(rows).contains("[账号]" + a.getDescription()));

        // Tapping the row starts the chat activity, titled with the seller's name and targeted at
        // the seller's token.
        rows.getChildAt(0).performClick();
        Activity chat = Host.followStarted(main);
        assertEquals("老张卖号", chat.getTitle().toString());
        assertEquals(a.getGameAccountUser().getToken(), chat.getIntent().getStringExtra("targetId"));

        // The standalone conversation list shows the same preview as the tab.
        Activity listScreen = start(ConversationListActivity.class);
        assertTrue(Host.texts(listScreen.getWindow().getDecorView()).contains("[账号]" + a.getDescription()));
    }

    @Test
    public void receivedMessagePopsOnceAndBadgesMessagesTab() throws Exception {
        signIn("13800000023");
        // Built through a controller so the test can pause and resume the activity afterwards.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitForIm();
        // A one-element array lets the lambda count change notifications.
        int[] changes = {0};
        IMCenter.getInstance().addChangeListener(() -> changes[0]++);
        // Pausing and resuming makes MainActivity connect again. The test waits for the change
        // notice, so the four-pop-up count below shows that a second connect does not add extra
        // pop-ups.
        controller.pause().resume();
        waitFor("second connect", () -> changes[0] > 0);

        TextMessage text = TextMessage.obtain("你好，还在吗");
        // Messages that carry UserInfo show its name and avatar in the pop-up; the avatar URL
        // points at the local test server.
        text.setUserInfo(new UserInfo(SERVICE, "三战猫客服", Uri.parse("http://127.0.0.1:8080/files/avatar_service.png")));
        receive(SERVICE, text);
        GameAccountDTO a = account(2);
        RichContentMessage card = card(a);
        card.setUserInfo(text.getUserInfo());
        receive(SERVICE, card);
        // A 3-second voice message, previewed as "[语音]".
        VoiceMessage voice = VoiceMessage.obtain(Uri.parse("file:///v.amr"), 3);
        voice.setUserInfo(text.getUserInfo());
        receive(SERVICE, voice);
        // Without UserInfo the pop-up falls back to the generic "你有一条新的消息，点击查看".
        receive(SERVICE, TextMessage.obtain("无用户信息"));

        List<View> pops = pops(main);
        List<String> texts = new ArrayList<>();
        for (View pop : pops) {
            // The texts of each pop-up are joined with "|", for example "三战猫客服|你好，还在吗", so each
            // pop-up can be matched as one string.
            texts.add(String.join("|", Host.texts(pop)));
        }
        // One pop-up for each of the four messages.
        assertEquals(4, pops.size());
        assertTrue(texts.contains("三战猫客服|你好，还在吗"));
        assertTrue(texts.contains("三战猫客服|[账号]" + a.getDescription()));
        assertTrue(texts.contains("三战猫客服|[语音]"));
        assertTrue(texts.contains("你有一条新的消息，点击查看"));
        ImageView avatar = pops.get(texts.indexOf("三战猫客服|你好，还在吗")).findViewById(R.id.ivUserAvatar);
        // The avatar image loads asynchronously, so the test polls for a drawable.
        waitFor("avatar", () -> avatar.getDrawable() != null);
        View badgeItem = ((ViewGroup) main.findViewById(R.id.bottomNavigationViewLinear)).getChildAt(3);
        // The badge counts all four unread messages.
        assertEquals(List.of("4"), Host.texts(badgeItem));

        // Opening the chat from a pop-up's body marks the messages read, so the badge shows no
        // text afterwards.
        pops.get(0).findViewById(R.id.box_body).performClick();
        Activity chat = Host.followStarted(main);
        assertEquals(SERVICE, chat.getIntent().getStringExtra("targetId"));
        // The chat's title is "聊一聊", and its body shows the last message, the one sent without
        // user info.
        assertEquals("聊一聊", chat.getTitle().toString());
        assertTrue(Host.texts(chat.getWindow().getDecorView()).contains("无用户信息"));
        assertEquals(List.of(), Host.texts(badgeItem));
    }

    /** The PopNotification boxes DialogX placed over the screen. */
    private static List<View> pops(Activity activity) {
        // Each pop-up is a direct child of the decor view that contains a box_body view; other
        // children are skipped.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        List<View> pops = new ArrayList<>();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i).findViewById(R.id.box_body) != null) {
                pops.add(decor.getChildAt(i));
            }
        }
        return pops;
    }
}
