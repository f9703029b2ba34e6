/*
 * The base refreshLoginState does nothing; each tab overrides it.
 */
package com.torrizo.live.activity.base;

/**
 * Base of the main tabs: they redraw their login-dependent views when asked.
 */
public class BackHomeActivity extends BaseActivity {

	protected void refreshLoginState() {
	}
}
