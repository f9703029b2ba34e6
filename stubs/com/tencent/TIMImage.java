// Stand-in for the Tencent IM SDK's com.tencent.TIMImage: image downloads report on its main-thread handler.
package com.tencent;

import android.os.Handler;
import android.os.Looper;

public class TIMImage {
	public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
