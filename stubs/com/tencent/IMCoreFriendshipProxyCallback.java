// Stand-in for the Tencent IM SDK's com.tencent.IMCoreFriendshipProxyCallback: names the manager it reports to.
package com.tencent;

public class IMCoreFriendshipProxyCallback {
	public String identify;
}
