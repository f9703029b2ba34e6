// Stand-in for the Tencent QAL SDK's com.tencent.qalsdk.sdk.ac (obfuscated name): its settings;
// b_4 tells whether the SDK may pause when the app stays in the background.
package com.tencent.qalsdk.sdk;

public class ac {
	private static final ac instance = new ac();
	public boolean b_4;

	public static ac a() {
		return instance;
	}
}
