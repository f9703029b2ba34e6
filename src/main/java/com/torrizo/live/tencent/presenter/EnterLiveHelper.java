/*
 * Connects a room screen to CurLiveInfo and MySelfInfo: entering and leaving report straight back
 * to the EnterQuiteRoomView given at construction, with the role read from MySelfInfo at that
 * moment. initAvUILayer announces the video surface by broadcast and, for the audience, names the
 * host whose camera is on.
 */
package com.torrizo.live.tencent.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torrizo.live.tencent.model.CurLiveInfo;
import com.torrizo.live.tencent.model.LiveInfoJson;
import com.torrizo.live.tencent.model.MySelfInfo;
import com.torrizo.live.tencent.presenter.viewinface.EnterQuiteRoomView;

import java.util.ArrayList;

/**
 * Enters and leaves the video room of CurLiveInfo. With the stand-in video SDK both always
 * succeed at once.
 */
public class EnterLiveHelper {

	private Context context;
	private EnterQuiteRoomView view;

	public EnterLiveHelper(Context context, EnterQuiteRoomView view) {
		this.context = context;
		this.view = view;
	}

	public void startEnterRoom() {
		// The callback runs synchronously, before startEnterRoom returns, and always reports
		// success.
		view.enterRoomComplete(MySelfInfo.getInstance().getIdStatus(), true);
	}

	/**
	 * Sets up the video surface in the given layer and reports it ready; an audience member also
	 * learns that the host's camera is on.
	 */
	public void initAvUILayer(View layer) {
		context.sendBroadcast(new Intent("com.torrizo.live.ACTION_SURFACE_CREATED"));
		if (MySelfInfo.getInstance().getIdStatus() != 1) {
			ArrayList<String> ids = new ArrayList<String>();
			// Read from CurLiveInfo at this moment; if hostID is still null, the list carries a
			// null entry.
			ids.add(CurLiveInfo.getHostID());
			Intent intent = new Intent("com.torrizo.live.ACTION_CAMERA_OPEN_IN_LIVE");
			intent.putStringArrayListExtra("ids", ids);
			context.sendBroadcast(intent);
		}
	}

	public void quiteLive() {
		// A fresh, empty LiveInfoJson is passed on every call.
		view.quiteRoomComplete(MySelfInfo.getInstance().getIdStatus(), true, new LiveInfoJson());
	}

	public void onDestory() {
	}
}
