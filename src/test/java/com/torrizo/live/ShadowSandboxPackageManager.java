/*
 * Robolectric shadow of ApplicationPackageManager that answers getSdkSandboxPackageName with a
 * fixed package name. It inherits everything else from ShadowApplicationPackageManager, so
 * launches of embedded activities that query this name get a value.
 */
package com.torrizo.live;

import android.app.ApplicationPackageManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Answers the SDK sandbox package name a device answers; Android 15's activity launch asks for it
 * when LocalActivityManager (the tab host) starts an embedded activity.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowSandboxPackageManager extends ShadowApplicationPackageManager {

	@Implementation
	protected String getSdkSandboxPackageName() {
		return "com.android.sdksandbox";
	}
}
