// Stand-in for the IM kit class UserDataProvider: the app's user and group info lookups.
package io.rong.imkit.userinfo;

import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class UserDataProvider {

    /** Called on a worker thread; may block. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    /** Called on a worker thread; may block. */
    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }
}
