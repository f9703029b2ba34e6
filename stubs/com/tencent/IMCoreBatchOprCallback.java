// Stand-in for the Tencent IM SDK's com.tencent.IMCoreBatchOprCallback: holds a multi-user send callback.
package com.tencent;

public class IMCoreBatchOprCallback {
	protected final TIMSendMsgToMultiUserCallback callback;

	public IMCoreBatchOprCallback(TIMSendMsgToMultiUserCallback callback) {
		this.callback = callback;
	}
}
