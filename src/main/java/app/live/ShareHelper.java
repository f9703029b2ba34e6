/*
 * Builds and sends share requests to QQ, Qzone, WeChat chat, WeChat timeline and Weibo. Each share
 * method looks up a ShareItem for its target through ShareConfigManager. buildSummary joins that
 * item's two descriptions around optional extra text, and the method then fills the platform's
 * request object. The QQ and Qzone methods store the activity in a field before calling a private
 * send helper that reads it, so they must run in that order.
 */
package app.live;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.torrizo.live.R;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.helper.ShareConfigManager;
import com.torrizo.live.helper.ShareConfigManager.ShareType;

import java.util.ArrayList;
import java.util.Collection;

public class ShareHelper {

    /**
     * Set by each QQ, Qzone and WeChat share method; the QQ and Qzone send helpers read it.
     */
    private Activity activity;

    public static String buildShareUrl(boolean isLive, String id) {
        // The id is appended unencoded to a live page address or a personal page address.
        return isLive ? "http://www.liveshare.example/appview/search_live.html?id=" + id : "http://www.liveshare.example/appview/personal_home.html?id=" + id;
    }

    /**
     * Returns description1, then extraText when non-empty, then description2, or an empty string
     * for a null item.
     */
    private String buildSummary(ShareItem shareItem, String extraText) {
        if (shareItem == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(shareItem.getDescription1());
        if (!TextUtils.isEmpty(extraText)) {
            sb.append(extraText);
        }
        sb.append(shareItem.getDescription2());
        return sb.toString();
    }

    public void shareToQQ(Activity activity, Tencent tencent, IUiListener listener, String targetUrl, String imageUrl, String extraText) {
        ShareItem findShareConfig = ShareConfigManager.findShareConfig(ShareType.QQ);
        this.activity = activity;
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putInt("req_type", 1);
        bundle.putInt("cflag", 2);
        bundle.putString("title", findShareConfig.getTitle());
        bundle.putString("summary", buildSummary(findShareConfig, extraText));
        // An empty or null targetUrl falls back to a fixed content page address.
        bundle.putString("targetUrl", TextUtils.isEmpty(targetUrl) ? "https://api.contentsite.example/reviewer/content_show/4" : targetUrl);
        bundle.putString("imageUrl", imageUrl);
        sendQQShare(bundle, tencent, listener);
    }

    private void sendQQShare(Bundle bundle, Tencent tencent, IUiListener listener) {
        tencent.shareToQQ(this.activity, bundle, listener);
    }

    public void shareToQzone(Activity activity, Tencent tencent, IUiListener listener, String targetUrl, String imageUrl, String extraText) {
        ShareItem findShareConfig = ShareConfigManager.findShareConfig(ShareType.QQ_ZONE);
        this.activity = activity;
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", findShareConfig.getTitle());
        bundle.putString("summary", buildSummary(findShareConfig, extraText));
        bundle.putString("targetUrl", targetUrl);
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(imageUrl);
        // Qzone takes the image as a list, here holding the single imageUrl.
        bundle.putStringArrayList("imageUrl", arrayList);
        sendQzoneShare(bundle, tencent, listener);
    }

    private void sendQzoneShare(Bundle bundle, Tencent tencent, IUiListener listener) {
        tencent.shareToQzone(this.activity, bundle, listener);
    }

    // Finds a bitmap in the image memory cache whose key contains the given url
    private Bitmap loadCachedBitmap(String url) {
        // Returns the first cached bitmap whose key contains the url as a substring, or null when
        // no key matches or the key collection is null.
        KeyedStore<String, Bitmap> cache = ImageLoader.getInstance().getMemoryCache();
        Collection<String> keys = cache.keys();
        if (keys != null) {
            for (String next : keys) {
                if (next.contains(url)) {
                    return cache.get(next);
                }
            }
        }
        return null;
    }

    public void shareToWeChat(Activity activity, IWXAPI wxApi, String webpageUrl, String imageUrl, String extraText) {
        // The installed check uses the application-wide MyApplication.api, while the request is
        // sent through the wxApi argument.
        if (!MyApplication.api.isWXAppInstalled()) {
            ToastUtil.showToast(activity, "未安装微信客户端");
            return;
        }
        ShareItem findShareConfig = ShareConfigManager.findShareConfig(ShareType.WE_CHAT);
        this.activity = activity;
        final WXWebpageObject wXWebpageObject = new WXWebpageObject();
        wXWebpageObject.webpageUrl = webpageUrl;
        final WXMediaMessage wXMediaMessage = new WXMediaMessage(wXWebpageObject);
        wXMediaMessage.title = findShareConfig.getTitle();
        wXMediaMessage.description = buildSummary(findShareConfig, extraText);
        // The cache is searched once to test for a hit and again to fetch it. An empty imageUrl or
        // a miss falls back to the app icon resource.
        Bitmap bitmap = (TextUtils.isEmpty(imageUrl) || loadCachedBitmap(imageUrl) == null) ? null : loadCachedBitmap(imageUrl);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
        }
        // The thumbnail is always 70 by 70 pixels, scaled with filtering.
        wXMediaMessage.thumbData = BitmapUtil.toByteArray(Bitmap.createScaledBitmap(bitmap, 70, 70, true), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = wXMediaMessage;
        req.scene = 0;
        wxApi.sendReq(req);
    }

    public void shareToWeChatFriends(Activity activity, IWXAPI wxApi, String webpageUrl, String imageUrl, String extraText) {
        if (!MyApplication.api.isWXAppInstalled()) {
            ToastUtil.showToast(activity, "未安装微信客户端");
            return;
        }
        ShareItem findShareConfig = ShareConfigManager.findShareConfig(ShareType.FRIENDS);
        this.activity = activity;
        final WXWebpageObject wXWebpageObject = new WXWebpageObject();
        wXWebpageObject.webpageUrl = webpageUrl;
        final WXMediaMessage wXMediaMessage = new WXMediaMessage(wXWebpageObject);
        StringBuilder sb = new StringBuilder();
        sb.append(findShareConfig.getDescription1());
        if (!TextUtils.isEmpty(extraText)) {
            sb.append(extraText);
        }
        sb.append(findShareConfig.getDescription2());
        // Unlike the chat share, the timeline title holds the full summary and the description
        // holds only description1.
        wXMediaMessage.title = sb.toString();
        wXMediaMessage.description = findShareConfig.getDescription1();
        Bitmap bitmap = (TextUtils.isEmpty(imageUrl) || loadCachedBitmap(imageUrl) == null) ? null : loadCachedBitmap(imageUrl);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
        }
        wXMediaMessage.thumbData = BitmapUtil.toByteArray(Bitmap.createScaledBitmap(bitmap, 70, 70, true), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = wXMediaMessage;
        // Timeline scene is only available on newer WeChat versions
        if (wxApi.getWXAppSupportAPI() >= 553779201) {
            req.scene = 1;
        } else {
            req.scene = 0;
        }
        wxApi.sendReq(req);
    }

    public void shareToWeibo(Activity activity, String url, IWeiboShareAPI weiboShareAPI, String extraText) {
        ShareItem findShareConfig = ShareConfigManager.findShareConfig(ShareType.SI_NA);
        // When the Weibo app reports no API support, only a short toast is shown. Length 0 is
        // Toast.LENGTH_SHORT.
        if (weiboShareAPI.isWeiboAppSupportAPI()) {
            // At or above this supported API level a multi-message request is sent; below it, the
            // single-message request that follows. Both carry the summary with the url appended
            // with no separator.
            if (weiboShareAPI.getWeiboAppSupportAPI() >= 10351) {
                WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
                TextObject textObject = new TextObject();
                StringBuilder sb = new StringBuilder();
                sb.append(buildSummary(findShareConfig, extraText));
                sb.append(url);
                textObject.text = sb.toString();
                weiboMultiMessage.textObject = textObject;
                SendMultiMessageToWeiboRequest sendMultiMessageToWeiboRequest = new SendMultiMessageToWeiboRequest();
                sendMultiMessageToWeiboRequest.transaction = String.valueOf(System.currentTimeMillis());
                sendMultiMessageToWeiboRequest.multiMessage = weiboMultiMessage;
                weiboShareAPI.sendRequest(activity, sendMultiMessageToWeiboRequest);
                return;
            }
            WeiboMessage weiboMessage = new WeiboMessage();
            TextObject textObject2 = new TextObject();
            StringBuilder sb2 = new StringBuilder();
            sb2.append(buildSummary(findShareConfig, extraText));
            sb2.append(url);
            textObject2.text = sb2.toString();
            weiboMessage.mediaObject = textObject2;
            SendMessageToWeiboRequest sendMessageToWeiboRequest = new SendMessageToWeiboRequest();
            sendMessageToWeiboRequest.transaction = String.valueOf(System.currentTimeMillis());
            sendMessageToWeiboRequest.message = weiboMessage;
            weiboShareAPI.sendRequest(activity, sendMessageToWeiboRequest);
            return;
        }
        Toast.makeText(activity, "未安装客户端", 0).show();
    }
}
