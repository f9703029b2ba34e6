package com.torrizo.live.tencent.viewinface;

/**
 * Told how the IM login ended.
 */
public interface LoginView {

	void loginSucc();

	void loginFail();
}
