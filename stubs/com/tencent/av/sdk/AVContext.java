// Stand-in for the Tencent AV SDK's com.tencent.av.sdk.AVContext: the audio/video context; only its video control is used.
package com.tencent.av.sdk;

public class AVContext {
	private final AVVideoCtrl videoCtrl = new AVVideoCtrl();

	public AVVideoCtrl getVideoCtrl() {
		return videoCtrl;
	}
}
