// Stand-in for the IM kit class RongIM: init, connect, the info providers and the unread observers.
package io.rong.imkit;

import android.app.Application;
import android.text.TextUtils;

import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Once, from the Application. The app key would name the app to an IM server; the in-memory store has none. */
    public static void init(Application application, String appKey) {
        IMCenter.init();
    }

    /** The token names the connected user (its id); connecting is immediate, so timeLimit is not needed. */
    public static void connect(String token, int timeLimit, RongIMClient.ConnectCallback callback) {
        if (!IMCenter.getInstance().isInitialized() || TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onError(RongIMClient.ErrorCode.CONNECT_REFUSED);
            }
            return;
        }
        IMCenter.getInstance().setCurrentUserId(token);
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    /** Info is kept in memory either way, so the cache flags change nothing. */
    public static void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider);
    }

    public static void setGroupInfoProvider(UserDataProvider.GroupInfoProvider provider, boolean isCacheGroupInfo) {
        RongUserInfoManager.getInstance().setGroupInfoProvider(provider);
    }

    /** The observer hears at once, and on every change, the total unread count of the given types. */
    public void addUnReadMessageCountChangedObserver(UnReadMessageManager.IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... types) {
        IMCenter.getInstance().addUnreadObserver(observer, types);
    }
}
