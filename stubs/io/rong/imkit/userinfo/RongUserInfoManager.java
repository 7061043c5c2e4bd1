/* Stand-in for RongCloud IMKit's RongUserInfoManager (not available here): the kit's user and group info
   (RongIM's caches, filled by the app's providers) and the observers told when an entry is refreshed. */
package io.rong.imkit.userinfo;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final List<UserDataObserver> observers = new ArrayList<>();

    public interface UserDataObserver {
        void onUserUpdate(UserInfo info);

        void onGroupUpdate(Group group);
    }

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    /** From the cache, else asks the provider (which may answer later through a refresh). */
    public UserInfo getUserInfo(String userId) {
        return RongIM.getUserInfo(userId);
    }

    public Group getGroupInfo(String groupId) {
        return RongIM.getGroupInfo(groupId);
    }

    public void addUserDataObserver(UserDataObserver observer) {
        observers.add(observer);
    }

    public void removeUserDataObserver(UserDataObserver observer) {
        observers.remove(observer);
    }

    /** Called by RongIM when a user's info is refreshed. */
    public void userUpdated(UserInfo info) {
        for (UserDataObserver o : new ArrayList<>(observers)) o.onUserUpdate(info);
    }

    public void groupUpdated(Group group) {
        for (UserDataObserver o : new ArrayList<>(observers)) o.onGroupUpdate(group);
    }
}
