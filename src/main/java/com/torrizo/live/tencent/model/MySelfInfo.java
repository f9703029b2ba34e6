/*
 * Single shared record of the signed-in user for the video room, created eagerly and never
 * replaced by this class.
 */
package com.torrizo.live.tencent.model;

/**
 * The signed-in user as the video room knows them: video account id, own room number and role
 * (idStatus 1 = host, 0 = audience).
 */
public class MySelfInfo {

	private static MySelfInfo instance = new MySelfInfo();

	private String id;
	private int myRoomNum;
	/**
	 * EnterLiveHelper tests idStatus != 1, so any value other than 1, including the default 0,
	 * counts as audience.
	 */
	private int idStatus;

	public static MySelfInfo getInstance() {
		return instance;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getMyRoomNum() {
		return myRoomNum;
	}

	public void setMyRoomNum(int myRoomNum) {
		this.myRoomNum = myRoomNum;
	}

	public int getIdStatus() {
		return idStatus;
	}

	public void setIdStatus(int idStatus) {
		this.idStatus = idStatus;
	}
}
