/*
 * Holds a detailed video record decoded from a ByteBuf. It combines owner data (name, lv, userId,
 * avatar, privilege) with the video's own fields. decode reads thirteen fields in one fixed order,
 * the getters expose a subset of them, and toString prints all of them with labels.
 */
package app.live;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

/**
 * 视频详情
 *
 */
public class VideoRecordDetail {
	private String name;
	private int lv;
	private long userId;
	private String roomName;
	private long createTime;
	private long timeLen;
	private long watchTimes;
	private long coins;
	private String avatar;
	private String txCloudVideoId;
	private long niceTimes;
	private short privilege;
	/**
	 * Non-null default until decode replaces it, so toString works on a new object.
	 */
	private BigInteger videoId = new BigInteger(new byte[]{0});

	/**
	 * Unlike VideoRecord, the BigInteger id comes after name, lv and userId rather than first.
	 * avatar and txCloudVideoId follow coins, and privilege is read last. Because of this, the two
	 * layouts are not interchangeable.
	 */
	public void decode(ByteBuf buf) {
		name = ByteBufCodec.readString(buf);
		lv = ByteBufCodec.readUnsignedShort(buf);
		userId = ByteBufCodec.readUnsignedInt(buf);
		videoId = ByteBufCodec.readBigInteger(buf);
		roomName = ByteBufCodec.readString(buf);
		createTime = ByteBufCodec.readUnsignedInt(buf);
		timeLen = ByteBufCodec.readUnsignedInt(buf);
		watchTimes = ByteBufCodec.readUnsignedInt(buf);
		coins = ByteBufCodec.readUnsignedInt(buf);
		avatar = ByteBufCodec.readString(buf);
		txCloudVideoId = ByteBufCodec.readString(buf);
		niceTimes = ByteBufCodec.readUnsignedInt(buf);
		privilege = ByteBufCodec.readUnsignedByte(buf);
	}

	@Override
	public String toString() {
		String s1 = "name:" + name + " | ";
		String s2 = "lv:" + lv + " | ";
		String s3 = "userId:" + userId + " | ";
		String s4 = "id:" + videoId + " | ";
		String s9 = "room_name:" + roomName + " | ";
		String s10 = "create_time:" + createTime + " | ";
		String s11 = "time_len:" + timeLen + " | ";
		String s12 = "watch_times:" + watchTimes + " | ";
		String s13 = "coins:" + coins + " | ";
		String s14 = "avatar:" + avatar + " | ";
		String s15 = "txCloudVideoId" + txCloudVideoId + " | ";
		String s16 = "nice_times" + niceTimes + " | ";
		String s17 = "privilege:" + privilege + " | ";
		return "【S_13211_List== { " + s1 + s2 + s3 + s4 + s9 + s10 + s11 + s12 + s13 + s14 + s15 +s16 + s17 + " }】";
	}

	public String getName() {
		return name;
	}

	public int getLv() {
		return lv;
	}

	public String getRoomName() {
		return roomName;
	}

	public long getWatchTimes() {
		return watchTimes;
	}

	public String getAvatar() {
		return avatar;
	}
	/**
	 * Returns the string read right after avatar. It is null before decode runs.
	 */
	public String getTxCloudVideoId() {
		return txCloudVideoId;
	}
}
