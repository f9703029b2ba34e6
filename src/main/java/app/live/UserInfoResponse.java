/*
 * Decodes response 10000, the largest record here, by reading 38 fields in a fixed sequence of
 * ints, longs, shorts and strings through the inherited readers. Each field then has a getter, and
 * all of them are printed by toString. The fields are declared in the same order parse reads them,
 * so the declarations also describe the payload layout. parse holds no state beyond these fields
 * and never returns false itself.
 */
package app.live;

import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;

@ProtocolMessage(msgId = 10000, type = ProtocolType.RESPONSE)
public class UserInfoResponse extends ResponseMessage {

	/**
	 * This result is read as an int, whereas ResultResponse and MessageResponse read theirs as a
	 * short.
	 */
	private int result;

	private long userId;

	/**
	 * lv is read before exp here, the reverse of ExpLevelResponse, which reads exp first.
	 */
	private int lv;

	/**
	 * exp is a long in this record but an int in VideoUserInfoResponse.
	 */
	private long exp;

	/**
	 * 本等级总经验
	 */
	private long expOfCurLv;
	
	/**
	 * 特权
	 */
	private short privilege;

	private String nickName;

	/**
	 * 腾讯云直播账号
	 */
	private String txcloudAccname;

	/**
	 * This value is read as a short, not a boolean, so callers compare its numeric value.
	 */
	private short needUploadAvatar;

	private String avatar;

	private String bgPic;

	private short sex;

	/**
	 * 最后登出时间
	 */
	private long lastLogoutTime;

	/**
	 * 当前金币数
	 */
	private long coin;

	/**
	 * This field is read right after coin and before diamond; all three are longs.
	 */
	private long coinEx;
	
	/**
	 * 当前钻石数
	 */
	private long diamond;

	private long giveDonate;

	private long chargeFen;

	private long concernNum;

	private long fansNum;

	private String desc;

	private int certification;

	private String birthday;

	private String location1;

	private String location2;

	private int videoNum;

	private long liveBcTimeLen;

	private String loginCookie;

	private long roomidLastLogout;

	/**
	 * This string is read immediately after roomidLastLogout, and the two form a pair in the
	 * layout.
	 */
	private String roomTxcaccnameLastLogout;

	/**
	 * 禁言截止时间
	 */
	private long banChatUntil;

	private long createtime;

	private String qq;

	private String phone;

	private String weixin;

	private String weibo;

	/**
	 * 是否提醒
	 */
	private short isRemind;

	/**
	 * This is the last field read, so any bytes after it are left unread by this class.
	 */
	private String thumbImage;

	@Override
	public boolean parse(ByteBuf buf) {
		// The reads must keep exactly this order and these widths, because each starts where the
		// previous one ended; one wrong type shifts every later field.
		this.result = this.readInt();
		this.userId = this.readLong();
		this.lv = this.readInt();
		this.exp = this.readLong();
		this.expOfCurLv = this.readLong();
		// privilege is read as a full short here, while VideoUserInfoResponse reads it as a single
		// byte.
		this.privilege = this.readShort();
		this.nickName = this.readString();
		this.txcloudAccname = this.readString();
		this.needUploadAvatar = this.readShort();
		this.avatar = this.readString();
		this.bgPic = this.readString();
		this.sex = this.readShort();
		this.lastLogoutTime = this.readLong();
		this.coin = this.readLong();
		this.coinEx = this.readLong();
		this.diamond = this.readLong();
		this.giveDonate = this.readLong();
		this.chargeFen = this.readLong();
		this.concernNum = this.readLong();
		this.fansNum = this.readLong();
		this.desc = this.readString();
		this.certification = this.readInt();
		this.birthday = this.readString();
		this.location1 = this.readString();
		this.location2 = this.readString();
		this.videoNum = this.readInt();
		this.liveBcTimeLen = this.readLong();
		this.loginCookie = this.readString();
		this.roomidLastLogout = this.readLong();
		this.roomTxcaccnameLastLogout = this.readString();
		this.banChatUntil = this.readLong();
		this.createtime = this.readLong();
		this.qq = this.readString();
		this.phone = this.readString();
		this.weixin = this.readString();
		this.weibo = this.readString();
		this.isRemind = this.readShort();
		this.thumbImage = this.readString();
		// parse reports success unconditionally; it checks neither the result value nor the
		// remaining length.
		return true;
	}

	/**
	 * The getters follow no particular order and do not match the read order in parse.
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

	public String getTxcloudAccname() {
		return txcloudAccname;
	}

	public short getNeedUploadAvatar() {
		return needUploadAvatar;
	}

	public String getAvatar() {
		return avatar;
	}

	public short getSex() {
		return sex;
	}

	public long getLastLogoutTime() {
		return lastLogoutTime;
	}

	public long getCoin() {
		return coin;
	}

	public long getCoinEx() {
		return coinEx;
	}

	public long getDiamond() {
		return diamond;
	}
	
	public long getGiveDonate() {
		return giveDonate;
	}

	public long getChargeFen() {
		return chargeFen;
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

	public int getVideoNum() {
		return videoNum;
	}

	public long getLiveBcTimeLen() {
		return liveBcTimeLen;
	}

	public String getBgPic() {
		return bgPic;
	}

	public long getCreatetime() {
		return createtime;
	}

	public long getRoomidLastLogout() {
		return roomidLastLogout;
	}

	public long getBanChatUntil() {
		return banChatUntil;
	}

	public String getLoginCookie() {
		return loginCookie;
	}

	public String getQq() {
		return qq;
	}

	public String getPhone() {
		return phone;
	}

	public String getWeixin() {
		return weixin;
	}

	public String getWeibo() {
		return weibo;
	}

	public long getExp() {
		return exp;
	}

	public long getExpOfCurLv() {
		return expOfCurLv;
	}
	
	public String getRoomTxcaccnameLastLogout() {
		return roomTxcaccnameLastLogout;
	}

	public short getIsRemind() {
		return isRemind;
	}

	public short getPrivilege() {
		return privilege;
	}

	public String getThumbImage() {
		return thumbImage;
	}

	/**
	 * Most labels match the field names, but qq prints as qQ, isRemind as is_remind and thumbImage
	 * as ThumbImage, which matters when searching logs.
	 */
	public String toString() {
		return "【" + "res:" + this.result + " | " + 
			"userId:" + this.userId + " | " + "lv:" + this.lv + " | " + "exp:" + this.exp + " | " + "expOfCurLv:" + this.expOfCurLv + " | "+ "privilege:" + this.privilege + " | " + 
			"nickName:" + this.nickName + " | " + "txcloudAccname:" + this.txcloudAccname + " | " + 
			"needUploadAvatar:" + this.needUploadAvatar + " | " + "avatar:" + this.avatar + " | " + "bgPic:" + this.bgPic + " | " + "sex:" + this.sex + " | " + 
			"lastLogoutTime:" + this.lastLogoutTime + " | " + "coin:" + this.coin + " | " + "coinEx:" + this.coinEx + " | " 
		    + "diamond:" + this.diamond + " | " +"giveDonate:" + this.giveDonate + " | " + "chargeFen:" + this.chargeFen + " | " + 
			"concernNum:" + this.concernNum + " | " + "fansNum:" + this.fansNum + " | " + "desc:" + this.desc + " | " + 
			"certification:" + this.certification + " | " + "birthday:" + this.birthday + " | " + "location1:" + this.location1 + " | " + 
			"location2:" + this.location2 + " | " + "videoNum:" + this.videoNum + " | " + "liveBcTimeLen:" + this.liveBcTimeLen + " | " + 
			"loginCookie:" + this.loginCookie + " | " + "roomidLastLogout:" + this.roomidLastLogout + " | " + "roomTxcaccnameLastLogout:" + this.roomTxcaccnameLastLogout + " | " +
			"banChatUntil:" + this.banChatUntil + " | " + "createtime:" + this.createtime + " | " + "qQ:" + this.qq + " | " + 
			"phone:" + this.phone + " | " + "weixin:" + this.weixin + " | " + "weibo:" + this.weibo + " | " + "is_remind:" + this.isRemind + " | " + 
			"ThumbImage:" + this.thumbImage + " | "+" 】";
	}

}
