// Stand-in for the Tencent IM SDK's com.tencent.TIMCallBack: result of a call with no value.
package com.tencent;

public interface TIMCallBack {
	void onError(int code, String desc);

	void onSuccess();
}
