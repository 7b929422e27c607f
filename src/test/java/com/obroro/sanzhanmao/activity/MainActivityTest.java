/*
 * Checks that MainActivity, resumed with only a sign-in token stored, fetches the user and saves
 * its id, nickname and avatar. It also checks that the activity connects the IM with the token as
 * the current user id and installs the extension config, the account message provider, the
 * conversation-list listener and the user and group info providers. The test then stops the server
 * to see the two providers answer null, starts a new one, and delivers a private message to check
 * the pop-up and the badge on the bottom bar.
 */
package com.obroro.sanzhanmao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.im.AccountMessageProvider;
import com.obroro.sanzhanmao.im.MyExtensionConfig;
import com.obroro.sanzhanmao.model.UserDTO;
import com.obroro.sanzhanmao.utils.SPUtils;

import org.junit.Test;

import java.lang.reflect.Field;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import launcher.Host;

public class MainActivityTest extends AppTestBase {
    private static final String SERVICE = MessagesTest.SERVICE;
    /**
     * Group id whose info the group provider must resolve, to the name "账号交易群".
     */
    private static final String GROUP = "szm_trade_group";

    /** The info provider that MainActivity registered with the IM stand-in. */
    private static Object provider(String name) throws Exception {
        // Reads a private field of the RongUserInfoManager singleton by reflection, so the name
        // must match the declared field exactly or getDeclaredField throws NoSuchFieldException.
        Field field = RongUserInfoManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(RongUserInfoManager.getInstance());
    }

    @Test
    public void resumeWithOnlyTokenFetchesUserAndSetsUpTheIm() throws Exception {
        UserDTO me = signIn("13800000103");
        // Only the token from signIn is left, so the three values asserted below can only come
        // from the activity's own user lookup.
        SPUtils.removeString("USER_ID");
        SPUtils.removeString("USER_NICK_NAME");
        SPUtils.removeString("USER_AVATAR_URL");
        MainActivity main = start(MainActivity.class);
        // The IM connection is identified by the user's token, so the connect is done once the
        // current user id equals it.
        waitFor("the IM connection", () -> me.getToken().equals(IMCenter.getInstance().getCurrentUserId()));
        assertEquals(me.getId().intValue(), SPUtils.getInt("USER_ID"));
        assertEquals("用户0103", SPUtils.getString("USER_NICK_NAME"));
        assertEquals(me.getAvatarUrl(), SPUtils.getString("USER_AVATAR_URL"));

        assertTrue(RongExtensionManager.getInstance().getExtensionConfig() instanceof MyExtensionConfig);
        assertTrue(RongConfigCenter.conversationConfig().getMessageProviders().stream().anyMatch(p -> p instanceof AccountMessageProvider));
        assertNotNull(RongConfigCenter.conversationListConfig().getBehaviorListener());
        RongUserInfoManager infos = RongUserInfoManager.getInstance();
        // Both providers answer asynchronously, so this polls until the service user and the trade
        // group both resolve.
        waitFor("the info providers", () -> infos.getUserInfo(SERVICE) != null && infos.getGroupInfo(GROUP) != null);
        assertEquals("三战猫客服", infos.getUserInfo(SERVICE).getName());
        assertEquals("账号交易群", infos.getGroupInfo(GROUP).getName());
        // With the server gone, the providers answer no info instead of failing.
        server.stop();
        assertNull(((UserDataProvider.UserInfoProvider) provider("userInfoProvider")).getUserInfo("someone"));
        assertNull(((UserDataProvider.GroupInfoProvider) provider("groupInfoProvider")).getGroupInfo("some_group"));
        // The stopped server is dropped and a new one started, so the rest of the test again has a
        // backend.
        server = null;
        startServer();

        // This message carries no UserInfo, so the pop-up shows the generic text instead of a
        // sender name.
        IMCenter.getInstance().deliverReceivedMessage(Message.obtain(SERVICE, Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗")));
        View screen = main.getWindow().getDecorView();
        waitFor("the pop-up", () -> Host.texts(screen).contains("你有一条新的消息，点击查看"));
        ViewGroup bar = main.findViewById(R.id.bottomNavigationViewLinear);
        // Child 3 of the bottom bar is the messages item, and its badge counts unread messages:
        // one here.
        assertTrue(Host.texts(bar.getChildAt(3)).contains("1"));
    }
}
