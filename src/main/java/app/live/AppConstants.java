/*
 * Holds app-wide static values: a channel key read from application meta-data, external storage
 * paths, several action name strings, service app identifiers, three integer type codes, an http
 * scheme prefix and two arrays of drawable ids. All are plain static fields initialised when the
 * class is first loaded.
 */
package app.live;

import android.os.Environment;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.MyApplication;

public class AppConstants {
    /**
     * Read once through MyApplication when the class is initialised, so a later change to the
     * meta-data is not seen.
     */
    public final static String channelKey = MyApplication.getInstance().getMetaDataStringApplication("CHANNEL_KEY","OFFICIAL_a1");

    public static String contentTypeJson = "application/json";

    public static final String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * sdcardPath has no trailing slash, so the leading slash here is needed; the trailing slash
     * lets callers append a file name directly.
     */
    public final static String headImageDir = sdcardPath+"/ymlive/head/";
    /**
     * These action strings and the identifiers below are static but not final, so any code may
     * reassign them at run time.
     */
    public static String wechatLoginCancelAction = "WE_CHAT_LOGIN_CANCEL";
    public static String weixinCodeAction = "WEIXIN_CODE_MESSAGE_ACTION";
    public static String weixinPayAction = "WEIXIN_PAY_MESSAGE_ACTION";
    public static String zhifubaoPayAction = "ZHIFUBAO_PAY_MESSAGE_ACTION";
    public static String qqAppId = "YOUR_QQ_APP_ID";
    public static String wxAppId = "YOUR_WX_APP_ID";
    public static String weiboAppKey = "YOUR_WEIBO_APP_KEY";

    public static int typeFirst = 1;
    public static int typeSecond = 2;
    public static int typeThird = 3;

    public static String httpScheme = "http://";

    /**
     * Three drawable ids at indexes 0 to 2; an index outside that range throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] liveBadgeIcons = new int[]{
            R.drawable.live_jz1, R.drawable.live_jz2,
            R.drawable.live_jz3};

    /**
     * Twelve drawable ids at indexes 0 to 11, so the listed order matters to any lookup by index.
     */
    public static int[] zodiacIcons = new int[]{
            R.drawable.mojie, R.drawable.shuiping, R.drawable.shuangyu,
            R.drawable.baiyang, R.drawable.jinniu, R.drawable.shuangzi,
            R.drawable.juxie, R.drawable.shizi, R.drawable.chunv,
            R.drawable.tiancheng, R.drawable.tianxie, R.drawable.sheshou
    };
}
