/*
 * Decodes response 10021 into a user record of 27 fields read in a fixed order, ending with a
 * BigInteger videoId. The layout begins like UserInfoResponse but diverges from exp on: exp is an
 * int, vipLv follows it, and privilege is a single byte near the end. relation is the only field
 * that also has a setter, and parse never reports failure.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

import java.math.BigInteger;

@ProtocolMessage(msgId = 10021, type = ProtocolType.RESPONSE)
public class VideoUserInfoResponse extends ResponseMessage {

	private int result;

	private long userId;

	/**
	 * lv is followed directly by exp and vipLv, both read as ints here.
	 */
	private int lv;

	/**
	 * 经验
	 */
	private int exp;
	
	/**
	 * 会员等级
	 */
	private int vipLv;

	private String nickName;

	private String avatarUrl;
	/**
	 * 背景图
	 */
	private String bgPic;

	private short sex;

	/**
	 * 最后登出时间
	 */
	private long lastLogoutTime;

	private long coin;

	private long giveDonate;

	private long concernNum;

	private long fansNum;

	private String desc;

	private int certification;

	private String birthday;

	private String location1;

	private String location2;

	private int liveBcNum;

	private long liveBcTimeLen;

	/**
	 * relation has a setter, so it can be changed after parse; every other field is assigned only
	 * in parse.
	 */
	private short relation;

	private short isLiving;

	private String txcloudAccname;
	
	/**
	 * privilege is widened from the one value returned by readByte, whereas UserInfoResponse reads
	 * it as a short.
	 */
	private short privilege;
	
	private String thumbImage;
	
	
	/**
	 * videoId starts as zero, so getVideoId returns zero rather than null before parse runs.
	 */
	private BigInteger videoId = new BigInteger(new byte[]{0});

	@Override
	public boolean parse(ByteBuf buf) {
		// The opening result, userId and lv reads match UserInfoResponse; after that the two
		// layouts differ.
		this.result = this.readInt();
		this.userId = this.readLong();
		this.lv = this.readInt();
		this.exp = this.readInt();
		this.vipLv = this.readInt();
		this.nickName = this.readString();
		this.avatarUrl = this.readString();
		this.bgPic = this.readString();
		this.sex = this.readShort();
		this.lastLogoutTime = this.readLong();
		this.coin = this.readLong();
		this.giveDonate = this.readLong();
		this.concernNum = this.readLong();
		this.fansNum = this.readLong();
		this.desc = this.readString();
		this.certification = this.readInt();
		this.birthday = this.readString();
		this.location1 = this.readString();
		this.location2 = this.readString();
		this.liveBcNum = this.readInt();
		this.liveBcTimeLen = this.readLong();
		this.relation = this.readShort();
		this.isLiving = this.readShort();
		this.txcloudAccname = this.readString();
		this.privilege = (short)this.readByte();
		this.thumbImage = this.readString();
		// videoId is read last through the inherited readBigInteger, so whatever that reader
		// consumes ends this record.
		this.videoId = this.readBigInteger();
		return true;
	}

	/**
	 * Lists every decoded field except bgPic, in the order parse reads them.
	 */
	public String toString() {
		return  "【" + "res:" + this.result + " | " + 
		 "userId:" + this.userId + " | " + "lv:" + this.lv + " | " + "exp:" + this.exp + " | " + "vipLv:" + this.vipLv + " | " + 
		 "nickName:" + this.nickName + " | " + "avatarUrl:" + this.avatarUrl + " | " + 
		 "sex:" + this.sex + " | " + "lastLogoutTime:" + this.lastLogoutTime + " | " + "coin:" + this.coin + " | " + "giveDonate:" + this.giveDonate + " | " + 
		 "concernNum:" + this.concernNum + " | " + "fansNum:" + this.fansNum + " | " + "desc:" + this.desc + " | " + 
		 "certification:" + this.certification + " | " + "birthday:" + this.birthday + " | " + "location1:" + this.location1 + " | " + 
		 "location2:" + this.location2 + " | " + "liveBcNum:" + this.liveBcNum + " | " + "liveBcTimeLen:" + this.liveBcTimeLen + " | " + 
		 "relation:" + this.relation + " | " + "isLiving:" + this.isLiving + " | " + "txcloudAccname:" + this.txcloudAccname + " | " + "privilege:" + this.privilege + " | " + "thumbImage:" + this.thumbImage + " | " + "videoId:" + this.videoId + " | " +" 】";
	}

	/**
	 * This class declares no getter for exp, vipLv, lastLogoutTime, liveBcNum, liveBcTimeLen or
	 * privilege; those values appear only in toString.
	 */
	public int getResult() {
		return result;
	}

	public long getUserId() {
		return userId;
	}

	public int getLv() {
		return lv;
	}

	public String getNickName() {
		return nickName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getBgPic() {
		return bgPic;
	}

	public short getSex() {
		return sex;
	}

	public long getCoin() {
		return coin;
	}

	public long getGiveDonate() {
		return giveDonate;
	}

	public long getConcernNum() {
		return concernNum;
	}

	public long getFansNum() {
		return fansNum;
	}

	public String getDesc() {
		return desc;
	}

	public int getCertification() {
		return certification;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getLocation1() {
		return location1;
	}

	public String getLocation2() {
		return location2;
	}

	public short getRelation() {
		return relation;
	}
	
	public void setRelation(short relation) {
		this.relation = relation;
	}

	public short getIsLiving() {
		return isLiving;
	}

	public String getTxcloudAccname() {
		return txcloudAccname;
	}

	public String getThumbImage() {
		return thumbImage;
	}

	public BigInteger getVideoId() {
		return videoId;
	}
	
}
