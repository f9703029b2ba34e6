package com.torrizo.live.tencent.presenter.viewinface;

/**
 * Told how the IM login ended.
 */
public interface LoginView {

	void loginSucc();

	void loginFail();
}
