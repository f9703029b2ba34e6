/*
 * Process-wide holder of one AVContext, which is created together with the single instance and
 * returned to every caller of getAVContext.
 */
package com.torrizo.live.tencent.avcontroller;

import com.tencent.av.sdk.AVContext;

/**
 * Holds the audio/video context of the room and the members' video views. The video SDK here is
 * the stand-in under stubs/, which draws no video, so the member-view calls change nothing.
 */
public class QavsdkControl {

	/**
	 * Created during class initialisation, so getInstance needs no locking and always returns the
	 * same object.
	 */
	private static QavsdkControl instance = new QavsdkControl();

	/**
	 * Being final, the context stays the same for the life of the instance.
	 */
	private final AVContext avContext = new AVContext();

	public static QavsdkControl getInstance() {
		return instance;
	}

	public AVContext getAVContext() {
		return avContext;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void clearVideoMembers() {
	}

	public void closeMemberView(String identifier) {
	}

	public void setSelfId(String identifier) {
	}

	public void setLocalHasVideo(boolean hasVideo, String identifier) {
	}

	public void setRemoteHasVideo(boolean hasVideo, String identifier, int videoSrcType) {
	}
}
