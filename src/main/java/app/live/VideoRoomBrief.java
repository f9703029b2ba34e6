/*
 * Holds brief live-room data decoded from a ByteBuf: the video and room ids, the title, room name,
 * host nickname and avatar, two readUnsignedShort values, a picture string, two counters and two
 * location strings. decode fills all thirteen fields in that order, and the getters expose ten of
 * them.
 */
package app.live;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

/**
 * 视频直播间简要信息
 * 
 */
public class VideoRoomBrief {
	private long roomId;
	private String title;
	private String roomName;
	private String nickname;
	private String avatar;
	private int certification;
	private int lv; // 等级
	private String pic1;
	private long audiencesNum;
	private long totalCoin;
	private String loca1;
	private String loca2;
	/**
	 * Non-null default until decode replaces it with the first value read.
	 */
	private BigInteger videoId = new BigInteger(new byte[]{0});

	/**
	 * Ends after loca2. VideoRoomDetail and VideoRoomInfo read the same thirteen fields and then a
	 * privilege value, so their buffers are one field longer than this one.
	 */
	public void decode(ByteBuf buf) {
		videoId = ByteBufCodec.readBigInteger(buf);
		roomId = ByteBufCodec.readUnsignedInt(buf);
		title = ByteBufCodec.readString(buf);
		roomName = ByteBufCodec.readString(buf);
		nickname = ByteBufCodec.readString(buf);
		avatar = ByteBufCodec.readString(buf);
		// certification and lv are both read with readUnsignedShort, between avatar and pic1.
		certification = ByteBufCodec.readUnsignedShort(buf);		
		lv = ByteBufCodec.readUnsignedShort(buf);
		pic1 = ByteBufCodec.readString(buf);
		audiencesNum = ByteBufCodec.readUnsignedInt(buf);
		totalCoin = ByteBufCodec.readUnsignedInt(buf);
		loca1 = ByteBufCodec.readString(buf);
		loca2 = ByteBufCodec.readString(buf);		
	}

	@Override
	public String toString() {
		String s1 = "videoId:" + videoId + " | ";
		String s2 = "rId:" + roomId + " | ";
		String s3 = "rRoomname:" + roomName + " | ";
		String s4 = "rNickname:" + nickname + " | ";
		String s5 = "rAvatar:" + avatar + " | ";
		String s6 = "rCertification:" + certification + " | ";
		String s9 = "rPic1:" + pic1 + " | ";
		String s10 = "rAudiencesNum:" + audiencesNum + " | ";
		String s11 = "rTotalCoin:" + totalCoin + " | ";
		String s12 = "rLoca1:" + loca1 + " | ";
		String s13 = "rLoca2:" + loca2 + " | ";
		return "【S_13202_List== { " + s1 + s2 + s3 + s4 + s5 + s6 + s9 + s10 + s11 + s12 + s13 + " }】";
	}

	public BigInteger getVideoId() {
		return videoId;
	}

	public long getRoomId() {
		return roomId;
	}

	public String getTitle() {
		return title;
	}


	public String getRoomName() {
		return roomName;
	}

	/**
	 * 主播昵称
	 */
	public String getNickname() {
		return nickname;
	}

	/**
	 * 主播头像
	 */
	public String getAvatar() {
		return avatar;
	}

	public String getPic1() {
		return pic1;
	}

	public long getAudiencesNum() {
		return audiencesNum;
	}

	public long getTotalCoin() {
		return totalCoin;
	}

	public String getLoca2() {
		return loca2;
	}
}
