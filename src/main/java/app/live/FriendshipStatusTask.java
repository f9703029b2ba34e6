/*
 * When run, looks up the TIMManager whose id is the core callback's identify value and hands the
 * stored proxy status to that manager's friendship proxy listener.
 */
package app.live;

import com.tencent.IMCoreFriendshipProxyCallback;
import com.tencent.TIMFriendshipProxyStatus;
import com.tencent.TIMManager;

public final class FriendshipStatusTask
implements Runnable {
    private IMCoreFriendshipProxyCallback callback;
    private TIMFriendshipProxyStatus status;

    public FriendshipStatusTask(IMCoreFriendshipProxyCallback iMCoreFriendshipProxyCallback, TIMFriendshipProxyStatus tIMFriendshipProxyStatus) {
        this.callback = iMCoreFriendshipProxyCallback;
        this.status = tIMFriendshipProxyStatus;
    }

    /**
     * The lookup happens at run time, not at construction.
     */
    public final void run() {
        TIMManager.getInstanceById(this.callback.identify).getFriendshipProxyListener().OnProxyStatusChange(this.status);
    }
}
