/*
 * Handles the reply to a user-ID-to-tiny-ID lookup. Errors pass straight to the wrapped listener.
 * A success payload is parsed as a protobuf response and turned into IMUserId objects carrying
 * type, app ID, user ID and tiny ID. Each one is recorded in both global lookup maps, then the
 * list is logged and handed to the listener's onSucc.
 */
package app.live;

import com.tencent.imsdk.QLog;
import com.tencent.imsdk.WrapCmdListener;
import com.tencent.imsdk.userid.TinyIdToUserId;
import com.tencent.imsdk.userid.UserIdToTinyId;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;
import com.tencent.openqq.IMError;
import com.tencent.openqq.IMUserId;
import com.tencent.openqq.IMUserIdListener;
import com.tencent.openqq.protocol.imsdk.im_open_common$IMUserId;
import com.tencent.openqq.protocol.imsdk.userid_to_tinyid$RspBody;

import java.util.List;

public final class UserIdToTinyIdCallback extends WrapCmdListener<IMUserIdListener> {
    /**
     * The UserIdToTinyId argument is not stored; only the listener reaches the base class.
     */
    public UserIdToTinyIdCallback(UserIdToTinyId userIdToTinyId, IMUserIdListener iMUserIdListener) {
        super(iMUserIdListener);
    }

    @Override
    public final void onError(IMError error, String errMsg) {
        this.listener.onError(error, errMsg);
    }

    @Override
    public final void onSucc(byte[] overflowPush) {
        userid_to_tinyid$RspBody res = new userid_to_tinyid$RspBody();
        try {
            res.mergeFrom(overflowPush);
        } catch (InvalidProtocolBufferMicroException e) {
            e.printStackTrace();
            return;
        }
        // New entries are appended to this list, so onSucc receives whatever it already held plus
        // the decoded IDs.
        List<IMUserId> userIds = getUserIdList();
        for (im_open_common$IMUserId userId : res.userid.get()) {
            IMUserId userIdWithTinyId = new IMUserId();
            userIdWithTinyId.setUidType(userId.uidtype.get().toStringUtf8());
            userIdWithTinyId.setUserAppId(userId.userappid.get());
            userIdWithTinyId.setUserId(userId.userid.get().toStringUtf8());
            userIdWithTinyId.setTinyId(userId.tinyid.get());
            userIds.add(userIdWithTinyId);
            // Filling both maps lets later lookups go either way, from user ID to tiny ID or back.
            UserIdToTinyId.get().userIdToTinyId.put(userIdWithTinyId, userIdWithTinyId.getTinyId());
            TinyIdToUserId.get().tinyIdToUserId.put(userIdWithTinyId.getTinyId(), userIdWithTinyId);
        }
        for (IMUserId userId2 : userIds) {
            QLog.d("MSF.C.UserIdToTinyId", 1, "get userid: " + userId2 + "|tinyid: " + userId2.getTinyId());
        }
        this.listener.onSucc(userIds);
    }
}
