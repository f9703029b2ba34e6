// Stand-in for the Tencent IM SDK's com.tencent.imsdk.userid.UserIdToTinyId: the cache from user id to tiny id.
package com.tencent.imsdk.userid;

import com.tencent.openqq.IMUserId;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserIdToTinyId {
	private static final UserIdToTinyId instance = new UserIdToTinyId();
	public final Map<IMUserId, Long> userIdToTinyId = new ConcurrentHashMap<IMUserId, Long>();

	public static UserIdToTinyId get() {
		return instance;
	}
}
