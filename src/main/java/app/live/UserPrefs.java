/*
 * Reads and writes app settings and login, account, crop, push and room details in one
 * SharedPreferences file, one key per value. Each setter writes through the shared editor and
 * commits at once, and each getter supplies its own default when the key is missing. The file and
 * editor are static, so a Context constructor must run first, and every instance, including ones
 * built with the no-arg constructor, uses the file the latest such call opened.
 */
package app.live;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class UserPrefs {
	/**
	 * Static: replaced by each Context constructor call and null until the first one.
	 */
	public static SharedPreferences prefs;
	/**
	 * One editor shared by every setter; since each setter commits right away, no puts are left
	 * pending between calls.
	 */
	public static SharedPreferences.Editor prefsEditor;
	/**
	 * Sets no state; the getters and setters work only after a Context constructor has set the
	 * static fields.
	 */
	public UserPrefs(){}
	public UserPrefs(Context context,String prefName){
        prefs=context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
	}
	/** 设置礼物版本Id */
	public void setGiftVersion(long value){
		prefsEditor.putLong("gift_version", value);
		// commit writes synchronously on the calling thread; every setter below uses the same
		// put-then-commit pattern.
		prefsEditor.commit();
	}
	public long getGiftVersion(){
		// Returns -1 when no version has been stored.
		return prefs.getLong("gift_version", -1);
	}
	/** 设置程序首次运行标识 */
	public void setFirstRun(boolean value){
		prefsEditor.putBoolean("isFirstRun", value);
		prefsEditor.commit();
	}
	/** 获取程序首次运行标识 */
	public boolean isFirstRun(){
		// Defaults to true while the key has never been written.
		return prefs.getBoolean("isFirstRun", true);
	}
	/** 记录美颜功能是否开启 */
	public void setBeauty(boolean value){
		prefsEditor.putBoolean("IsBeauty", value);
		prefsEditor.commit();
	}
	/** 获取美颜功能是否开启 */
	public boolean isBeauty(){
		return prefs.getBoolean("IsBeauty", false);
	}
	/** 记录腾讯登录 */
	public void setTencentLogin(boolean value){
		prefsEditor.putBoolean("tencentLogin", value);
		prefsEditor.commit();
	}
	/** 获取腾讯登录 */
	public boolean isTencentLogin(){
		return prefs.getBoolean("tencentLogin", false);
	}
	/** 记录程序是否在后台运行 */
	public void setRunBack(boolean value){
		prefsEditor.putBoolean("isRunBack", value);
		prefsEditor.commit();
	}
	/** 设置登录标志 @param value */
	public void setLogin(boolean value) {
		prefsEditor.putBoolean("isLogin", value);
		prefsEditor.commit();
	}
	/** 获取登录标志 @return */
	public boolean isLogin() {
		return prefs.getBoolean("isLogin", false);
	}
	/** 设置登录时返回的cookie @param value */
	public void setLoginCookie(String value) {
		prefsEditor.putString("loginCookie", value);
		prefsEditor.commit();
	}
	/** 获取登录时返回cookie @return */
	public String getLoginCookie() {
		// Empty string, not null, when no cookie is stored.
		return prefs.getString("loginCookie", "");
	}
	/** 设置登录用户Id @param value */
	public void setUserId(long value) {
		prefsEditor.putLong("userId", value);
		prefsEditor.commit();
	}
	/** 获取登录用户Id @return */
	public long getUserId() {
		// Returns 0 when no user id is stored, the same value clearAll writes.
		return prefs.getLong("userId", 0);
	}
	/** 设置userSig @param value */
	public void setUserSig(String value) {
		prefsEditor.putString("userSig", value);
		prefsEditor.commit();
	}
	/** 设置创建时间 @param value */
	public void setCreateTime(long value) {
		prefsEditor.putLong("createTime", value);
		prefsEditor.commit();
	}
	/** 获取创建时间 @return */
	public long getCreateTime() {
		return prefs.getLong("createTime", 0);
	}

	/** 获取登陆平台 @return */
	public int getPlatform() {
		// Defaults to 1 when unset, but clearAll stores -1, so after clearAll this returns -1, not
		// 1.
		return prefs.getInt("platform", 1);
	}
	/** 设置登陆平台 @param value */
	public void setPlatform(int value) {
		// platform is stored as an int; reading it back with getLong or another type would throw
		// ClassCastException, so each key must keep one type.
		prefsEditor.putInt("platform", value);
		prefsEditor.commit();
	}
	/** 设置平台账号 @param value */
	public void setPlatformAccount(String value) {
		prefsEditor.putString("platformAccount", value);
		prefsEditor.commit();
	}
	/** 获取平台账号 @return */
	public String getPlatformAccount() {
		return prefs.getString("platformAccount", "");
	}
	/** 设置登陆设备类型 @param value */
	public void setOsType(int value) {
		prefsEditor.putInt("osType", value);
		prefsEditor.commit();
	}
	/** qq登录,设置Expires @param value */
	public void setQqExpires(String value) {
		prefsEditor.putString("qq_expires", value);
		prefsEditor.commit();
	}
	/** qq登录,获取Expires @return */
	public String getQqExpires() {
		// The default is the string "-1", not a number.
		return prefs.getString("qq_expires", "-1");
	}
	/** qq登录,设置AccessToken @param value */
	public void setQqAccessToken(String value) {
		prefsEditor.putString("qq_accessToken", value);
		prefsEditor.commit();
	}
	/** qq登录,获取AccessToken @return */
	public String getQqAccessToken() {
		return prefs.getString("qq_accessToken", "");
	}
	/** qq登录,设置OpenId平台标识 @param value */
	public void setQqOpenId(String value) {
		prefsEditor.putString("qq_openId", value);
		prefsEditor.commit();
	}
	/** qq登录,获取OpenId平台标识 @return */
	public String getQqOpenId() {
		return prefs.getString("qq_openId", "");
	}
	/** XL登录 保存access token */
	public void saveWeiboToken(Oauth2AccessToken token) {
		// A null token is ignored; otherwise the four values are written in one commit, so they
		// are stored together.
		if (null != token) {
			prefsEditor.putString("XL_UID", token.getUid());
			prefsEditor.putString("XL_ACCESS_TOKEN", token.getToken());
			prefsEditor.putString("XL_REFRESH_TOKEN", token.getRefreshToken());
			prefsEditor.putLong("XL_EXPIRES_IN", token.getExpiresTime());
			prefsEditor.commit();
		}
	}
	/** XL登录 读取token */
	public Oauth2AccessToken loadWeiboToken() {
		// Never returns null: with nothing saved, the token holds empty strings and an expiry of
		// 0.
		Oauth2AccessToken token = new Oauth2AccessToken();
		token.setUid(prefs.getString("XL_UID", ""));
		token.setToken(prefs.getString("XL_ACCESS_TOKEN", ""));
		token.setRefreshToken(prefs.getString("XL_REFRESH_TOKEN", ""));
		token.setExpiresTime(prefs.getLong("XL_EXPIRES_IN", 0));
		return token;
	}
	/** 记录头像是否上传成功 @param value */
	public void setHeadImgUploaded(boolean value) {
		prefsEditor.putBoolean("headImgIsUpload", value);
		prefsEditor.commit();
	}
	/** 设置手机高度 @param value */
	public void setPhoneHeight(int value) {
		prefsEditor.putInt("phoneHeight", value);
		prefsEditor.commit();
	}
	/** 获取手机高度 @return */
	public int getPhoneHeight() {
		// The screen and crop dimensions all default to 0 when unset.
		return prefs.getInt("phoneHeight", 0);
	}
	/** 设置手机宽度 @param value */
	public void setPhoneWidth(int value) {
		prefsEditor.putInt("phoneWidth", value);
		prefsEditor.commit();
	}
	/** 获取手机宽度 @return */
	public int getPhoneWidth() {
		return prefs.getInt("phoneWidth", 0);
	}
	/** 设置裁剪后的高度 @param value */
	public void setBackLayoutHeight(int value) {
		prefsEditor.putInt("backLayoutHeight", value);
		prefsEditor.commit();
	}
	/** 获取裁剪后的高度 @return */
	public int getBackLayoutHeight() {
		return prefs.getInt("backLayoutHeight", 0);
	}
	/** 设置裁剪的宽度 @param value */
	public void setCutWidth(int value) {
		prefsEditor.putInt("cutWidth", value);
		prefsEditor.commit();
	}
	/** 获取裁剪的宽度 @return */
	public int getCutWidth() {
		return prefs.getInt("cutWidth", 0);
	}
	/** 设置裁剪的left起始位 @param value */
	public void setCutLeft(int value) {
		prefsEditor.putInt("cutLeft", value);
		prefsEditor.commit();
	}
	/** 获取裁剪的left起始位 @return */
	public int getCutLeft() {
		return prefs.getInt("cutLeft", 0);
	}
	/** 记录最新推送消息的id @param value */
	public void setPushMsgId(int value) {
		prefsEditor.putInt("pushmsgid", value);
		prefsEditor.commit();
	}
	/** 获取最新推送消息的id @return */
	public int getPushMsgId() {
		// Returns 0 when no push message id has been recorded.
		return prefs.getInt("pushmsgid", 0);
	}
	/** 记录红点标记 @param value */
	public void setRedIcon(boolean value) {
		prefsEditor.putBoolean("redIcon", value);
		prefsEditor.commit();
	}
	/** 获取红点标记 @return */
	public boolean isRedIcon() {
		return prefs.getBoolean("redIcon", false);
	}
	/** 手机登录账号  @param value */
	public void setPhoneLogin(String value) {
		prefsEditor.putString("phone_login", value);
		prefsEditor.commit();
	}
	/** 获取手机登录账号 @return */
	public String getPhoneLogin() {
		// The per-platform login and binding accounts default to empty strings, which is also what
		// clearLoginInfo writes back.
		return prefs.getString("phone_login", "");
	}
	/** qq登录账号  @param value */
	public void setQqLogin(String value) {
		prefsEditor.putString("qq_login", value);
		prefsEditor.commit();
	}
	/** 获取qq登录账号 @return */
	public String getQqLogin() {
		return prefs.getString("qq_login", "");
	}
	/** wx登录账号  @param value */
	public void setWxLogin(String value) {
		prefsEditor.putString("wx_login", value);
		prefsEditor.commit();
	}
	/** 获取wx登录账号 @return */
	public String getWxLogin() {
		return prefs.getString("wx_login", "");
	}
	/** xl登录账号  @param value */
	public void setXlLogin(String value) {
		prefsEditor.putString("xl_login", value);
		prefsEditor.commit();
	}
	/** 获取xl登录账号 @return */
	public String getXlLogin() {
		return prefs.getString("xl_login", "");
	}
	/** 手机绑定账号  @param value */
	public void setPhoneBing(String value) {
		prefsEditor.putString("phone_bing", value);
		prefsEditor.commit();
	}
	/** 获取手机绑定账号 @return */
	public String getPhoneBing() {
		return prefs.getString("phone_bing", "");
	}
	/** qq绑定账号  @param value */
	public void setQqBing(String value) {
		prefsEditor.putString("qq_bing", value);
		prefsEditor.commit();
	}
	/** 获取qq绑定账号 @return */
	public String getQqBing() {
		return prefs.getString("qq_bing", "");
	}
	/** wx绑定账号  @param value */
	public void setWxBing(String value) {
		prefsEditor.putString("wx_bing", value);
		prefsEditor.commit();
	}
	/** 获取wx绑定账号 @return */
	public String getWxBing() {
		return prefs.getString("wx_bing", "");
	}
	/** xl绑定账号  @param value */
	public void setXlBing(String value) {
		prefsEditor.putString("xl_bing", value);
		prefsEditor.commit();
	}
	/** 获取xl绑定账号 @return */
	public String getXlBing() {
		return prefs.getString("xl_bing", "");
	}

	public void setShareFlag(int value) {
		prefsEditor.putInt("shareFlag", value);
		prefsEditor.commit();
	}
	public int getShareFlag() {
		// Returns -1 when no flag has been stored.
		return prefs.getInt("shareFlag", -1);
	}
	/** 设置token @param value */
	public void setToken(String value) {
		prefsEditor.putString("token", value);
		prefsEditor.commit();
	}
	/** 获取token @return */
	public String getToken() {
		return prefs.getString("token", "");
	}
	/**
	 * A separate key from userId; clearAll resets userId but leaves this value.
	 */
	public void setLastUserId(long value) {
		prefsEditor.putLong("lastuserId", value);
		prefsEditor.commit();
	}
	public long getLastUserId() {
		return prefs.getLong("lastuserId", 0L);
	}
	/** 清空各平台登录及绑定账号 */
	public void clearLoginInfo(UserPrefs pref) {
		// Writes through the pref argument, not this instance, though both use the same static
		// file; each of the eight calls commits on its own.
		pref.setPhoneLogin("");
		pref.setQqLogin("");
		pref.setWxLogin("");
		pref.setXlLogin("");
		pref.setPhoneBing("");
		pref.setQqBing("");
		pref.setWxBing("");
		pref.setXlBing("");
	}
	public void clearAll() {
		// Resets only the login identity keys, one commit per call; the saved Oauth2AccessToken
		// fields, the QQ token values and the per-platform login and binding accounts stay stored.
		setLogin(false);
		setUserId(0);
		setLoginCookie("");
		setCreateTime(0);
		setPlatform(-1);
		setPlatformAccount("");
		setOsType(-1);
	}
	public void saveRoomUser(RecordInfo user){
		// Field-to-key mapping: timestamp goes to room_user_id, extra to the name, content to the
		// head, subtitle to the host id, count to the room number, createTime to the video id and
		// title to the thumbnail; loadRoomUser must read the same keys with the same types.
		prefsEditor.putLong("room_user_id", user.getTimestamp());
		prefsEditor.putString("room_user_name", user.getExtra());
		prefsEditor.putString("room_user_head", user.getContent());
		prefsEditor.putString("room_user_hostid", user.getSubtitle());
		prefsEditor.putInt("room_user_roomnum", user.getCount());
		prefsEditor.putLong("room_user_videoid", user.getCreateTime());
		prefsEditor.putString("room_thumb_image", user.getTitle());
		prefsEditor.commit();
	}
	public void setRoomThumbImage(String originalUrl){
		// Overwrites the key saveRoomUser fills from the title, so the next loadRoomUser returns
		// this value as the title.
		prefsEditor.putString("room_thumb_image", originalUrl);
		prefsEditor.commit();
	}
	public RecordInfo loadRoomUser(){
		// Missing keys come back as 0 or empty strings, so a RecordInfo is returned even when no
		// room has been saved.
		RecordInfo recordInfo=new RecordInfo();
		recordInfo.setTimestamp(prefs.getLong("room_user_id", 0));
		recordInfo.setExtra(prefs.getString("room_user_name", ""));
		recordInfo.setContent(prefs.getString("room_user_head", ""));
		recordInfo.setSubtitle(prefs.getString("room_user_hostid", ""));
		recordInfo.setCount(prefs.getInt("room_user_roomnum", 0));
		recordInfo.setCreateTime(prefs.getLong("room_user_videoid", 0));
		recordInfo.setTitle(prefs.getString("room_thumb_image", ""));
		return recordInfo;
	}
}
