// Stand-in for the Tencent IM SDK's com.tencent.imsdk.WrapCmdListener: wraps a listener for one
// network command and collects the user ids its answer resolves.
package com.tencent.imsdk;

import com.tencent.openqq.IMError;
import com.tencent.openqq.IMUserId;

import java.util.ArrayList;
import java.util.List;

public abstract class WrapCmdListener<T> {
	protected final T listener;
	private final List<IMUserId> userIdList = new ArrayList<IMUserId>();

	public WrapCmdListener(T listener) {
		this.listener = listener;
	}

	public List<IMUserId> getUserIdList() {
		return userIdList;
	}

	public abstract void onError(IMError error, String errMsg);

	public abstract void onSucc(byte[] data);
}
