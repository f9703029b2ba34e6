/*
 * Shows the viewer's end-of-broadcast page for an anchor whose id, watch count, follow state,
 * image URL, name and thumbnail all arrive as intent extras read in onCreate. initData fills the
 * count, the follow label, the name and the image from those fields. onClickGzLive flips the
 * follow state and queues a message-12002 or message-12005 request, and onEventMainThread receives
 * the replies on the main thread while the EventBus subscription made in onCreate lasts until
 * onDestroy. Share buttons build a URL from the anchor's id, and Weibo results return through
 * onNewIntent to onResponse.
 */
package com.torrizo.live.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.tauth.IUiListener;
import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.view.RoundImageView;

import de.greenrobot.event.EventBus;
import app.live.ImageLoader;
import app.live.ImageLoaderUtil;
import app.live.LiveEndAudienceQqListener;
import app.live.MessageQueueManager;
import app.live.ProtocolRegistry;
import app.live.RelationCheckResponse;
import app.live.RelationStatusResponse;
import app.live.ResponseHolder;
import app.live.ShareHelper;
import app.live.ShareStats;
import app.live.TitleHolder;
import app.live.ToastUtil;
import app.live.UserIdNotifyRequest;
import app.live.UserQueryRequest;
import app.live.ValidateUtil;

/**
 * 观众端直播统计页面
 */
public class LiveEndAudienceActivity extends BaseActivity implements IWeiboHandler.Response {
    private RoundImageView iconView;          //头像
    private TextView countView;                //人数
    private TextView nameView;                //姓名
    /**
     * From extra "seeCount", 0 when absent; shown as plain text by initData.
     */
    private long seeCount;                  //观播次数
    private TextView followView;               //关注
    /**
     * Seeded from extra "gz_gz" and flipped by onClickGzLive; it picks both the button label and
     * which request is sent.
     */
    private boolean followed;               //是否已关注

    /**
     * Anchor id from the intent, 0 when absent. Follow clicks do nothing unless it is positive,
     * and it is also put into every share URL.
     */
    private long userId;                               //用户ID
    private String bgUrl;                             //主播头像地址
    private String liveName;                          //直播名称
    /**
     * Used by the QQ share in place of bgUrl when it is non-empty.
     */
    private String thumbImage;                        //分享展示小图

    IUiListener qqListener = new LiveEndAudienceQqListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_end_audience);
        // 获取用户ID
        userId = getIntent().getLongExtra("userId", 0);
        //获取观播次数
        seeCount = getIntent().getLongExtra("seeCount", 0);
        //获取是否已关注
        followed = getIntent().getBooleanExtra("gz_gz", false);
        //获取主播头像地址
        bgUrl = getIntent().getStringExtra("bgUrl");
        //获取直播名称
        liveName = getIntent().getStringExtra("liveName");
        //获取直播分享展示小图
        thumbImage = getIntent().getStringExtra("thumbImage");
        // Must run before initData, which uses imageLoader and avatarOptions for the anchor image.
        settingReg();
        // Here the protocol set and the EventBus subscription come before the views are looked up;
        // the subscription is undone in onDestroy.
        ProtocolRegistry.registerAudienceEndSet();
        EventBus.getDefault().register(this);
        initViews();
        initData();

        // A non-null bundle means recreation, so the Weibo result in the starting intent is
        // handled again by onResponse.
        if (savedInstanceState != null) {
            MyApplication.mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
        }
    }

    private void settingReg() {
        // 配置ImageLoader
        imageLoader = ImageLoader.getInstance();
        avatarOptions = ImageLoaderUtil.buildDisplayOptions(true, R.drawable.default_phone_icon);
    }

    @Override
    protected void initViews() {
        countView = (TextView) findViewById(R.id.live_end_count);
        followView = (TextView) findViewById(R.id.live_end_gz_tv);
        iconView = (RoundImageView) findViewById(R.id.live_end_icon);
        nameView = (TextView) findViewById(R.id.live_end_name);
    }

    @Override
    protected void initData() {
        //观播次数
        countView.setText(seeCount + "");
        // The label shows the action a click will perform: the unfollow text when already
        // followed, the follow text otherwise.
        if (followed) {
            followView.setText(getString(R.string.end_qx_gz));
        } else {
            followView.setText(getString(R.string.end_gz));
        }

        nameView.setText(liveName);
        // The image is only requested when a URL was passed; otherwise the icon view is left
        // untouched.
        if (!ValidateUtil.isAnyEmpty(bgUrl)) {
            ImageLoaderUtil.displayImageWithTag(imageLoader, bgUrl, iconView, avatarOptions);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MyApplication.mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        if (baseResponse != null) {
            // Codes 0 and 1 show a fixed toast, code 2 appends errMsg, and any other code does
            // nothing.
            switch (baseResponse.errCode) {
                case 0:
                    Toast.makeText(this, "", Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    Toast.makeText(this, "", Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(this,
                            "Error Message: " + baseResponse.errMsg,
                            Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    //关注用户
    public void followUser(long userId) {
        // Queues a message-12002 request carrying the anchor id; the reply is handled under the
        // same id in onEventMainThread.
        UserQueryRequest rsp = (UserQueryRequest) ProtocolRegistry.createRequest(12002);
        rsp.setUserId(userId);
        MessageQueueManager.getInstance().addRequest(rsp);
    }

    //取消关注
    public void unfollowUser(long userId) {
        // Queues a message-12005 request carrying the anchor id; its reply is only read in
        // onEventMainThread.
        UserIdNotifyRequest rsp2 = (UserIdNotifyRequest) ProtocolRegistry.createRequest(12005);
        rsp2.setUserId(userId);
        MessageQueueManager.getInstance().addRequest(rsp2);
    }

    public void onEventMainThread(ResponseHolder responseHolder) {
        if (12002 == responseHolder.getResponse().getMsgId()) {
            System.out.println("-----------------------关注---------------");
            RelationStatusResponse rsp = (RelationStatusResponse) responseHolder.getResponse();
            int res = rsp.getRes();
            // Only res 0 and 2 produce a toast; res 1 and any other value are silent. followed and
            // the label were already changed by onClickGzLive and are not touched here.
            if (res != 1) {
                if (res == 0) {
                    ToastUtil.showToast(this, "关注失败");
                } else if (res == 2) {
                    ToastUtil.showToast(this, "不允许关注");
                }
            }
        } else if (12005 == responseHolder.getResponse().getMsgId()) {
            System.out.println("----------------------取消关注--------------" + responseHolder.getResponse().getMsgId());
            RelationCheckResponse rsp3 = (RelationCheckResponse) responseHolder.getResponse();
            int res = rsp3.getRes();
            if (res == 1) {
            }
        }
    }

    //关注
    public void onClickGzLive(View view) {
        // The flag and label change before the request goes out, so the button reflects the click
        // at once. With userId 0, from a missing extra, a click does nothing.
        if (userId > 0) {
            if (followed) {
                followed = false;
                followView.setText(getString(R.string.end_gz));
                unfollowUser(userId);

            } else {
                followed = true;
                followView.setText(getString(R.string.end_qx_gz));
                followUser(userId);
            }
        }
    }

    //返回主页面
    public void onClickBackMain(View view) {
        // Unlike the host page, no request is sent here; only the TitleHolder event is posted
        // before closing.
        EventBus.getDefault().post(new TitleHolder("live"));
        finish();
    }

    public void onClickLiveEndQQ(View view) {
        ShareHelper helper = new ShareHelper();
        // The URL uses the anchor's userId with the first flag false. The image is thumbImage, or
        // bgUrl when thumbImage is empty.
        helper.shareToQQ(this, MyApplication.mTencent, qqListener, ShareHelper.buildShareUrl(false, String.valueOf(userId)), TextUtils.isEmpty(thumbImage) ? bgUrl : thumbImage, liveName);
        ShareStats shareStats = new ShareStats();
        shareStats.trackEvent(this, "shareQQ");
    }

    public void onClickLiveEndWx(View view) {
        ShareHelper helper = new ShareHelper();
        // liveName is the share title for the WeChat and Weibo buttons, each followed by its own
        // tracked event name.
        helper.shareToWeChat(this, MyApplication.api, ShareHelper.buildShareUrl(false, String.valueOf(userId)), "", liveName);
        ShareStats shareStats = new ShareStats();
        shareStats.trackEvent(this, "shareWX");
    }

    public void onClickLiveEndWXZone(View view) {
        ShareHelper helper = new ShareHelper();
        helper.shareToWeChatFriends(this, MyApplication.api, ShareHelper.buildShareUrl(false, String.valueOf(userId)), "", liveName);
        ShareStats shareStats = new ShareStats();
        shareStats.trackEvent(this, "shareWXZone");
    }

    public void onClickLiveEndXL(View view) {
        ShareHelper helper = new ShareHelper();
        helper.shareToWeibo(this, ShareHelper.buildShareUrl(false, String.valueOf(userId)), MyApplication.mWeiboShareAPI, liveName);
        ShareStats shareStats = new ShareStats();
        shareStats.trackEvent(this, "shareWB");
    }
}
