/*
 * Keeps the open room's data in static fields, so there is one current room per process, and
 * setting a value for a new room overwrites the old one. Nothing here resets the fields, so any
 * field not set for a room keeps the previous room's value.
 */
package com.torrizo.live.tencent.model;

/**
 * The live room currently open: its host's video account, room number, counters, title and
 * place.
 */
public class CurLiveInfo {

	/**
	 * hostID has to be set before an audience member's video layer is created, because
	 * EnterLiveHelper reads it at that moment.
	 */
	private static String hostID;
	/**
	 * roomNum is read by LiveHelper at the moment a push is started or stopped.
	 */
	private static int roomNum;
	private static int members;
	private static int admires;
	private static int currentRequestCount;
	private static String title;
	private static double lat1;
	private static double long1;
	private static String address;

	public static String getHostID() {
		return hostID;
	}

	public static void setHostID(String hostID) {
		CurLiveInfo.hostID = hostID;
	}

	public static int getRoomNum() {
		return roomNum;
	}

	public static void setRoomNum(int roomNum) {
		CurLiveInfo.roomNum = roomNum;
	}

	public static int getMembers() {
		return members;
	}

	public static void setMembers(int members) {
		CurLiveInfo.members = members;
	}

	public static void setAdmires(int admires) {
		CurLiveInfo.admires = admires;
	}

	public static int getCurrentRequestCount() {
		return currentRequestCount;
	}

	public static void setCurrentRequestCount(int currentRequestCount) {
		CurLiveInfo.currentRequestCount = currentRequestCount;
	}

	public static void setTitle(String title) {
		CurLiveInfo.title = title;
	}

	public static void setLat1(double lat1) {
		CurLiveInfo.lat1 = lat1;
	}

	public static void setLong1(double long1) {
		CurLiveInfo.long1 = long1;
	}

	public static void setAddress(String address) {
		CurLiveInfo.address = address;
	}
}
