// Stand-in for the Tencent IM SDK's com.tencent.IMFunc: its request listener.
package com.tencent;

public class IMFunc {
	public interface RequestListener {
		void onFail(String msg);

		void onSuccess(byte[] data);
	}
}
