/*
 * Holds one recorded video entry. Its values come either from decode, which reads nine fields from
 * a ByteBuf starting with the BigInteger video id, or from setters that let a caller build or
 * adjust a record by hand. decode overwrites every field that a setter may have set before it.
 * toString lists all nine fields with labels.
 */
package app.live;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

/**
 * 视频记录详细信息
 *
 */
public class VideoRecord {
	private String roomName;
	private long createTime;
	/**
	 * timeLen has a setter but no getter, so it can be read only through toString.
	 */
	private long timeLen;

	private long watchTimes;
	private long coins;
	private String bgPic1;
	private String videoUrl;
	private long niceTimes;
	/**
	 * Non-null default, so that getVideoId and toString still give a value for a record built only
	 * through setters.
	 */
	private BigInteger videoId = new BigInteger(new byte[]{0});

	public void setVideoId(BigInteger videoId) {
		this.videoId = videoId;
	}

	public BigInteger getVideoId() {
		return videoId;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setTimeLen(long timeLen) {
		this.timeLen = timeLen;
	}

	public void setWatchTimes(long watchTimes) {
		this.watchTimes = watchTimes;
	}

	public long getWatchTimes() {
		return watchTimes;
	}

	public void setCoins(long coins) {
		this.coins = coins;
	}

	public String getBgPic1() {
		return bgPic1;
	}

	public void setBgPic1(String bgPic1) {
		this.bgPic1 = bgPic1;
	}

	public void setNiceTimes(long niceTimes) {
		this.niceTimes = niceTimes;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public long getNiceTimes() {
		return niceTimes;
	}

	/**
	 * Reads the id, roomName, four readUnsignedInt values, two strings, and niceTimes last. The
	 * mix of strings and numbers must match the buffer exactly, or every later field takes the
	 * wrong value.
	 */
	public void decode(ByteBuf buf) {
		videoId = ByteBufCodec.readBigInteger(buf);
		roomName = ByteBufCodec.readString(buf);
		createTime = ByteBufCodec.readUnsignedInt(buf);
		timeLen = ByteBufCodec.readUnsignedInt(buf);
		watchTimes = ByteBufCodec.readUnsignedInt(buf);
		coins = ByteBufCodec.readUnsignedInt(buf);
		bgPic1 = ByteBufCodec.readString(buf);
		videoUrl = ByteBufCodec.readString(buf);
		niceTimes = ByteBufCodec.readUnsignedInt(buf);
	}

	@Override
	public String toString() {
		String s1 = "id:" + videoId + " | ";
		String s2 = "roomName:" + roomName + " | ";
		String s3 = "createTime:" + createTime + " | ";
		String s4 = "timeLen:" + timeLen + " | ";
		String s5 = "watchTimes:" + watchTimes + " | ";
		String s6 = "coins:" + coins + " | ";
		String s7 = "bgPic1:" + bgPic1 + " | ";
		String s8 = "videoUrl:" + videoUrl + " | ";
		String s9 = "niceTimes:" + niceTimes + " | ";
		return "【S_13210_List== { " + s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9 + " }】";
	}
}
