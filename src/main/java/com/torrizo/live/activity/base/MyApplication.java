/*
 * Sets up process-wide state when the app starts and then acts as a static hub that every screen
 * reads and writes. onCreate does several things in order. It stores the singleton and builds a
 * main-looper Handler. It puts a CrashHandler in front of the default uncaught-exception handler.
 * It then creates the preferences helper, the bitmap cache, the image loader and the QQ, WeChat
 * and Weibo SDK entry points. The public static fields (user, network state, protocol maps, SDK
 * objects) are shared mutable state with no locking, and all of them assume onCreate has already
 * run.
 */
package com.torrizo.live.activity.base;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.torrizo.live.R;
import com.torrizo.live.dto.UserDTO;

import org.litepal.LitePalApplication;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.live.AppConstants;
import app.live.AudienceSummary;
import app.live.BitmapCache;
import app.live.CrashHandler;
import app.live.ImageLoaderUtil;
import app.live.RequestMessage;
import app.live.ResponseMessage;
import app.live.UserPrefs;

public class MyApplication extends LitePalApplication {

	/**
	 * Assigned in onCreate, so getInstance returns null if called before the application object is
	 * created.
	 */
	private static MyApplication instance;

	/** 已注册的协议类，以及按命令号取的请求/响应原型 */
	public static Set<Class<?>> set = new HashSet<Class<?>>();
	/**
	 * Unlike set and giftNameMap, this class never creates reqMap or resMap, so both are null
	 * until some other code assigns them.
	 */
	public static Map<Integer, RequestMessage> reqMap;
	public static Map<Integer, ResponseMessage> resMap;

	public static UserDTO userDTO;
	public static AudienceSummary livIngUserDTO;
	public static Map<Long, String> giftNameMap = new HashMap<Long, String>();
	public static long requestTimeStamp;
	/**
	 * Starts as CONNECT_DF and is later replaced with states such as CONNECT_ZC (connected) and
	 * CONNECT_LG (logged in), which the screens test for.
	 */
	public static String netWorkState = "CONNECT_DF";
	public static boolean isAutoLogin;
	public static UserPrefs util;

	public static Tencent mTencent;
	public static IWXAPI api;
	public static IWeiboShareAPI mWeiboShareAPI;

	private static Handler mainHandler;
	private BitmapCache imageCache;
	/**
	 * Strong references kept until the setters replace them, so these two bitmaps stay in memory
	 * between screens.
	 */
	private Bitmap cutBefore;
	private Bitmap sureAfter;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		mainHandler = new Handler(Looper.getMainLooper());
		// The handler installed before this one is passed to CrashHandler, so it is kept rather
		// than dropped.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler()));
		// util is the shared preferences helper that other code reads through this static field.
		util = new UserPrefs(this, "YMLIVE_INFO");
		imageCache = new BitmapCache(this);
		ImageLoaderUtil.initImageLoader(this, "ymlive/images", R.drawable.default_phone_icon);
		mTencent = Tencent.createInstance(AppConstants.qqAppId, this);
		api = WXAPIFactory.createWXAPI(this, AppConstants.wxAppId);
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, AppConstants.weiboAppKey);
	}

	/** 在主线程上执行 */
	public static void runAsync(Runnable task) {
		// No thread is started: the task is queued on the main looper and runs after the current
		// message. Before onCreate, mainHandler is still null and this call throws
		// NullPointerException.
		mainHandler.post(task);
	}

	/**
	 * Reads a string from this app's manifest meta-data. It returns defValue when the bundle is
	 * absent, when the key is missing or holds a non-string value, or when the package lookup
	 * fails.
	 */
	public String getMetaDataStringApplication(String key, String defValue) {
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.getString(key) != null) {
				return info.metaData.getString(key);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return defValue;
	}

	public Bitmap getImage(String key) {
		return imageCache.get(key);
	}

	public void cacheImage(String key, Bitmap bitmap) {
		imageCache.put(key, bitmap);
	}

	public void removeCacheImage(String key) {
		imageCache.remove(key);
	}

	public Bitmap getCutBefore() {
		return cutBefore;
	}

	public void setCutBefore(Bitmap cutBefore) {
		this.cutBefore = cutBefore;
	}

	public Bitmap getSureAfter() {
		return sureAfter;
	}

	public void setSureAfter(Bitmap sureAfter) {
		this.sureAfter = sureAfter;
	}
}
