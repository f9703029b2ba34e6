// Stand-in for the Tencent IM SDK's com.tencent.TIMSnapshot: snapshot downloads report on its main-thread handler.
package com.tencent;

import android.os.Handler;
import android.os.Looper;

public class TIMSnapshot {
	public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
