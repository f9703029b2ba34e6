// Stand-in for the Tencent IM SDK's com.tencent.TIMFriendshipProxyStatus; its callers only pass it along.
package com.tencent;

public class TIMFriendshipProxyStatus {
}
