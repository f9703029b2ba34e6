// Stand-in for the Tencent IM SDK's com.tencent.openqq.IMUserId: an account (type, app, user id) and its tiny id.
package com.tencent.openqq;

public class IMUserId {
	private String uidType;
	private long userAppId;
	private String userId;
	private long tinyId;

	public void setUidType(String uidType) {
		this.uidType = uidType;
	}

	public void setUserAppId(long userAppId) {
		this.userAppId = userAppId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setTinyId(long tinyId) {
		this.tinyId = tinyId;
	}

	public long getTinyId() {
		return tinyId;
	}

	public String toString() {
		return uidType + ":" + userAppId + ":" + userId;
	}
}
