// Stand-in for the IM kit class RongUserInfoManager: caches user and group info; what it lacks it asks the app's
// providers for on a worker thread, then caches the answer and notifies IMCenter's listeners on the main thread.
package io.rong.imkit.userinfo;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    // Ids asked for once; an id the provider could not answer is not asked again.
    private final Set<String> asked = new HashSet<>();
    private UserDataProvider.UserInfoProvider userInfoProvider;
    private UserDataProvider.GroupInfoProvider groupInfoProvider;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public void setGroupInfoProvider(UserDataProvider.GroupInfoProvider provider) {
        groupInfoProvider = provider;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        users.put(userInfo.getUserId(), userInfo);
        IMCenter.getInstance().notifyChanged();
    }

    /** The cached info, or null while the provider is asked. */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = users.get(userId);
        if (info == null && userInfoProvider != null) {
            ask(userId, false);
        }
        return info;
    }

    public Group getGroupInfo(String groupId) {
        Group group = groups.get(groupId);
        if (group == null && groupInfoProvider != null) {
            ask(groupId, true);
        }
        return group;
    }

    /** Called by RongIM.init: forgets providers and cached info. */
    public void clear() {
        users.clear();
        groups.clear();
        asked.clear();
        userInfoProvider = null;
        groupInfoProvider = null;
    }

    private void ask(final String id, final boolean group) {
        if (!asked.add((group ? "g:" : "u:") + id)) {
            return;
        }
        final UserDataProvider.UserInfoProvider userProvider = userInfoProvider;
        final UserDataProvider.GroupInfoProvider groupProvider = groupInfoProvider;
        new Thread(() -> {
            Object found = null;
            try {
                found = group ? groupProvider.getGroupInfo(id) : userProvider.getUserInfo(id);
            } catch (RuntimeException e) {
                Log.w("RongUserInfoManager", "info provider failed for " + id, e);
            }
            final Object result = found;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result instanceof UserInfo) {
                    users.put(id, (UserInfo) result);
                } else if (result instanceof Group) {
                    groups.put(id, (Group) result);
                } else {
                    return;
                }
                IMCenter.getInstance().notifyChanged();
            });
        }, "im-info").start();
    }
}
