/*
 * Carries one user's profile and account state as a LitePal model that is also Java-serializable:
 * identity, level and experience, several coin balances, social counts, contact handles, login
 * credentials and last-logout room. Every member is a plain field with a getter and setter; no
 * method computes, validates or converts anything, so values are stored exactly as given and read
 * back unchanged.
 */
package com.torrizo.live.dto;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it and makes earlier serialized UserDTO objects unreadable.
 */
public class UserDTO extends DataSupport implements Serializable {
    /**
     * Primitive fields such as this start at 0 on a new instance, so 0 cannot be told apart from
     * never set.
     */
    private long userId;
    private int lv;
    /**
     * Flags and small codes here (privilege, needUploadAvatar, sex, is_remind) use short, so their
     * accessors take and return short and callers passing an int literal must cast.
     */
    private short privilege;
    private String nickName;
    private short needUploadAvatar;// 用手机端默认头像还是自己选的头像
    private String avatar;
    private String thumbImage;
    private String bgPic;
    private short sex;
    /**
     * Time fields here are bare longs with no unit or time zone recorded in the class.
     */
    private long lastLogoutTime;
    /**
     * Five separate balances follow; none is derived from another in this class, so each must be
     * kept up to date on its own.
     */
    private long coin;// 普通金币
    private long diamond;// 限时获得金币总和(用于显示没过期的值)
    private long coinEx;//  积分
    private long give_donate;// 赠送金币
    /**
     * For example 1 yuan is 100 here, and a charge of 12.50 yuan is kept as 1250.
     */
    private long charge_fen;// 充值总额 单位是分

    private long concernNum;// 关注数
    private long fansNum;// 粉丝数
    private String desc;// 个人描述
    private long liveBcTimeLen;
    private int certification;// 是否认证主播
    /**
     * Kept as text with no date parsing, so any format passes through unchecked.
     */
    private String birthday;
    private String location_1;
    private String location_2;
    /**
     * videoNum is int while the other counts are long, so it tops out near 2.1 billion.
     */
    private int videoNum;
    /**
     * loginCookie and userSig are ordinary fields, so they travel with the object whenever it is
     * serialized or stored.
     */
    private String loginCookie;
    /**
     * Paired by name with roomTxcaccnameLastLogout; the two are set independently, so nothing here
     * keeps them in agreement.
     */
    private long roomidLastLogout;
    /**
     * Stored raw; this class never compares it with the current time.
     */
    private long banChatUntil;// 被禁言的结束日期
    private long createtime;
    private String qQ;
    private String phone;
    private String weixin;
    private String weibo;

    private String userSig;// login 信令
    private long exp;

    /**
     * Independent of exp and lv here; no method relates the three.
     */
    private long expOfCurLv;
    private String txcloudAccname;
    private String roomTxcaccnameLastLogout;
    private short is_remind;	// 是否提醒 开播	0：否	1：是

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public short getPrivilege() {
        return privilege;
    }

    public void setPrivilege(short privilege) {
        this.privilege = privilege;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public short getNeedUploadAvatar() {
        return needUploadAvatar;
    }

    public void setNeedUploadAvatar(short needUploadAvatar) {
        this.needUploadAvatar = needUploadAvatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public short getSex() {
        return sex;
    }

    public void setSex(short sex) {
        this.sex = sex;
    }

    public long getLastLogoutTime() {
        return lastLogoutTime;
    }

    public void setLastLogoutTime(long lastLogoutTime) {
        this.lastLogoutTime = lastLogoutTime;
    }

    public long getCoin() {
        return coin;
    }

    /**
     * Setters perform no range check: a negative coin or diamond amount is stored as given.
     */
    public void setCoin(long coin) {
        this.coin = coin;
    }

    public long getCoinEx() {
        return coinEx;
    }

    public void setCoinEx(long coinEx) {
        this.coinEx = coinEx;
    }

    public long getDiamond() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public long getGive_donate() {
        return give_donate;
    }

    public void setGive_donate(long give_donate) {
        this.give_donate = give_donate;
    }

    public long getCharge_fen() {
        return charge_fen;
    }

    public void setCharge_fen(long charge_fen) {
        this.charge_fen = charge_fen;
    }

    public long getConcernNum() {
        return concernNum;
    }

    public void setConcernNum(long concernNum) {
        this.concernNum = concernNum;
    }

    public long getFansNum() {
        return fansNum;
    }

    public void setFansNum(long fansNum) {
        this.fansNum = fansNum;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getCertification() {
        return certification;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLocation_1() {
        return location_1;
    }

    public void setLocation_1(String location_1) {
        this.location_1 = location_1;
    }

    public String getLocation_2() {
        return location_2;
    }

    public void setLocation_2(String location_2) {
        this.location_2 = location_2;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public long getLiveBcTimeLen() {
        return liveBcTimeLen;
    }

    public void setLiveBcTimeLen(long liveBcTimeLen) {

        this.liveBcTimeLen = liveBcTimeLen;
    }

    public String getLoginCookie() {
        return loginCookie;
    }

    public void setLoginCookie(String loginCookie) {

        this.loginCookie = loginCookie;
    }

    public String getBgPic() {
        return bgPic;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }

    public long getRoomidLastLogout() {
        return roomidLastLogout;
    }

    public void setRoomidLastLogout(long roomidLastLogout) {
        this.roomidLastLogout = roomidLastLogout;
    }

    public long getBanChatUntil() {
        return banChatUntil;
    }

    public void setBanChatUntil(long banChatUntil) {
        this.banChatUntil = banChatUntil;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }


    /**
     * Named after the field exactly, with a lowercase q, so renaming the field qQ also means
     * renaming both accessors.
     */
    public String getqQ() {
        return qQ;
    }

    public void setqQ(String qQ) {
        this.qQ = qQ;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public long getExp() {
        return exp;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public long getExpOfCurLv() {
        return expOfCurLv;
    }

    public void setExpOfCurLv(long expOfCurLv) {
        this.expOfCurLv = expOfCurLv;
    }

    public String getTxcloudAccname() {
        return txcloudAccname;
    }

    public void setTxcloudAccname(String txcloudAccname) {
        this.txcloudAccname = txcloudAccname;
    }

    public String getRoomTxcaccnameLastLogout() {
        return roomTxcaccnameLastLogout;
    }

    public void setRoomTxcaccnameLastLogout(String roomTxcaccnameLastLogout) {
        this.roomTxcaccnameLastLogout = roomTxcaccnameLastLogout;
    }

    public short getIs_remind() {
        return is_remind;
    }

    /**
     * Accepts any short; the 0/1 meaning in the field comment is not enforced.
     */
    public void setIs_remind(short is_remind) {
        this.is_remind = is_remind;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }
}
