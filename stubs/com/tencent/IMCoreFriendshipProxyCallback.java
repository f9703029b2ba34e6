// Stand-in for the Tencent IM SDK's com.tencent.IMCoreFriendshipProxyCallback: names the manager it reports to.
package com.tencent;

public class IMCoreFriendshipProxyCallback {
	public final String identify;

	public IMCoreFriendshipProxyCallback(String identify) {
		this.identify = identify;
	}
}
