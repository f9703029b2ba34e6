/*
 * Drives the room's stream through TIMAvManager and reports results back to the LiveView given at
 * construction. Starting and stopping the push both use the room number in CurLiveInfo, and their
 * results arrive later in the SDK callbacks, not on return. The preview, camera and member-video
 * methods answer at once.
 */
package com.torrizo.live.tencent.presenter;

import android.content.Context;

import com.tencent.TIMCallBack;
import com.tencent.TIMValueCallBack;
import com.tencent.av.TIMAvManager;
import com.torrizo.live.tencent.model.CurLiveInfo;
import com.torrizo.live.tencent.model.FirstVideoFrameRender;
import com.torrizo.live.tencent.presenter.viewinface.LiveView;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * Camera, member video and push stream of the live room, through the video SDK.
 */
public class LiveHelper {

	private LiveView view;

	/**
	 * The context argument is not stored; only the view is kept.
	 */
	public LiveHelper(Context context, LiveView view) {
		this.view = view;
	}

	public boolean setCameraPreviewChangeCallback() {
		return true;
	}

	/** The camera and microphone are on: the chosen beauty level is applied to the picture. */
	public void openCameraAndMic() {
		view.setBeauty();
	}

	public void switchCamera() {
	}

	/** Asks for the members' video; its first frame is reported on the event bus. */
	public void requestViewList(ArrayList<String> ids) {
		// The event is posted at once, whatever ids are passed, including an empty list.
		EventBus.getDefault().post(new FirstVideoFrameRender());
	}

	public void pushAction(TIMAvManager.StreamParam param) {
		// The room number is read when the call is made, so CurLiveInfo must already hold the
		// current room.
		TIMAvManager.getInstance().requestMultiVideoStreamerStart(CurLiveInfo.getRoomNum(), param,
				new TIMValueCallBack<TIMAvManager.StreamRes>() {
					@Override
					public void onError(int code, String desc) {
						// A failed start is only printed; the view is not told.
						System.out.println("Live_Video_Prefix::push failed " + code + " " + desc);
					}

					@Override
					public void onSuccess(TIMAvManager.StreamRes res) {
						view.pushStreamSucc(res);
					}
				});
	}

	/** Stops the push; its recording is then handed over under a file id of its own (room number and stop time). */
	public void stopPushAction() {
		// Captured before the asynchronous call, so the callbacks report this room even if
		// CurLiveInfo changes meanwhile.
		final int roomNum = CurLiveInfo.getRoomNum();
		// Example: room 1234 stopped when currentTimeMillis is 987654321 gives the fileId
		// "1234_987654321".
		final String fileId = roomNum + "_" + System.currentTimeMillis();
		TIMAvManager.getInstance().requestMultiVideoStreamerStop(roomNum, new TIMCallBack() {
			@Override
			public void onError(int code, String desc) {
				view.stopStreamFail(roomNum);
			}

			@Override
			public void onSuccess() {
				// stopStreamSucc comes before stopStreamRecord, so the view learns the push has
				// ended before it receives the file id.
				view.stopStreamSucc(roomNum);
				view.stopStreamRecord(fileId);
			}
		});
	}

	public void onDestory() {
	}
}
