package com.torrizo.live.tencent.presenter.viewinface;

import com.tencent.av.TIMAvManager;

/**
 * The live room as seen by LiveHelper: video views, members, invitations, the push stream and the
 * beauty filter.
 */
public interface LiveView {

	void showVideoView(boolean isLocal, String id);

	void readyToQuit();

	void showInviteDialog();

	void hideInviteDialog();

	void refreshText(String text, String name);

	void refreshThumbUp();

	void refreshUI(String id);

	boolean showInviteView(String id);

	void cancelInviteView(String id);

	void cancelMemberView(String id);

	void memberJoin(String id, String name);

	void memberQuit(String id, String name);

	void pushStreamSucc(TIMAvManager.StreamRes res);

	void stopStreamSucc(long channelId);

	void stopStreamFail(long channelId);

	void stopStreamRecord(String videoId);

	void setBeauty();
}
