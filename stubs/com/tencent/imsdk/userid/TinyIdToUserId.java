// Stand-in for the Tencent IM SDK's com.tencent.imsdk.userid.TinyIdToUserId: the cache from tiny id to user id.
package com.tencent.imsdk.userid;

import com.tencent.openqq.IMUserId;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TinyIdToUserId {
	private static final TinyIdToUserId instance = new TinyIdToUserId();
	public final Map<Long, IMUserId> tinyIdToUserId = new ConcurrentHashMap<Long, IMUserId>();

	public static TinyIdToUserId get() {
		return instance;
	}
}
