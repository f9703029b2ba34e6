// Stand-in for the Tencent IM SDK's com.tencent.openqq.IMUserIdListener: told the resolved user ids.
package com.tencent.openqq;

import java.util.List;

public interface IMUserIdListener {
	void onError(IMError error, String errMsg);

	void onSucc(List<IMUserId> userIds);
}
