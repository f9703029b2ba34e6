// Stand-in for the Tencent AV SDK's com.tencent.av.sdk.AVVideoCtrl: keeps the beauty level given to the camera.
package com.tencent.av.sdk;

public class AVVideoCtrl {
	private float beautyParam;

	public int inputBeautyParam(float param) {
		// Only stores the level and returns 0; no video is changed.
		this.beautyParam = param;
		return 0;
	}
}
