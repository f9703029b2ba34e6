/*
 * When run, looks up the TIMManager whose id is the core callback's identify value and passes the
 * stored friend list to that manager's friendship proxy listener.
 */
package app.live;

import com.tencent.IMCoreFriendshipProxyCallback;
import com.tencent.TIMManager;

import java.util.List;

public final class FriendsAddedTask
implements Runnable {
    private IMCoreFriendshipProxyCallback callback;
    private List friends;

    public FriendsAddedTask(IMCoreFriendshipProxyCallback iMCoreFriendshipProxyCallback, List list) {
        this.callback = iMCoreFriendshipProxyCallback;
        this.friends = list;
    }

    public final void run() {
        TIMManager.getInstanceById(this.callback.identify).getFriendshipProxyListener().OnAddFriends(this.friends);
    }
}
