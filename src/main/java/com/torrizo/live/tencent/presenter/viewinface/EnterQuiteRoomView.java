package com.torrizo.live.tencent.presenter.viewinface;

import com.torrizo.live.tencent.model.LiveInfoJson;

/**
 * Told how entering and leaving the video room ended, and which members are in it.
 */
public interface EnterQuiteRoomView {

	void enterRoomComplete(int idStatus, boolean succ);

	void quiteRoomComplete(int idStatus, boolean succ, LiveInfoJson liveinfo);

	void memberQuiteLive(String[] list);

	void memberJoinLive(String[] list);

	void alreadyInLive(String[] list);
}
