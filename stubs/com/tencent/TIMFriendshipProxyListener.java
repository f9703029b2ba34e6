// Stand-in for the Tencent IM SDK's com.tencent.TIMFriendshipProxyListener: told of friendship changes.
package com.tencent;

import java.util.List;

public interface TIMFriendshipProxyListener {
	void OnAddFriends(List friends);

	void OnProxyStatusChange(TIMFriendshipProxyStatus status);
}
