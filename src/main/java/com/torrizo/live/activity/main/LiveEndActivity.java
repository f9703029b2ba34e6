/*
 * Shows the host's end-of-broadcast summary: the signed-in user's avatar and nickname, plus coin
 * total, audience count and duration from the LiveRoomStats passed as intent extra "dto". onCreate
 * sets up image loading, views and data, registers a protocol set and subscribes to EventBus;
 * onDestroy undoes the subscription. Leaving through onClickBackMain sends a message-13212 request
 * for the video while the check box is unchecked, then posts TitleHolder("live") and finishes. The
 * share buttons hand the user's share URL, image and nickname to ShareHelper for QQ, two WeChat
 * targets and Weibo, and Weibo results come back through onNewIntent to onResponse.
 */
package com.torrizo.live.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.tauth.IUiListener;
import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.view.RoundImageView;

import java.math.BigInteger;

import app.live.CodeIdResponse;
import de.greenrobot.event.EventBus;
import app.live.IdRequest13212;
import app.live.ImageLoader;
import app.live.ImageLoaderUtil;
import app.live.LiveEndCheckListener;
import app.live.LiveEndQqListener;
import app.live.LiveRoomStats;
import app.live.MessageQueueManager;
import app.live.ProtocolRegistry;
import app.live.ResponseHolder;
import app.live.ShareHelper;
import app.live.ShareStats;
import app.live.TitleHolder;

/**
 * 直播统计页面
 */
public class LiveEndActivity extends BaseActivity implements IWeiboHandler.Response {
    private RoundImageView iconView;
    private TextView remarkView;
    private TextView pfView;
    private TextView seeView;
    private CheckBox checkBox;
    private TextView timeView;
    private TextView checkTextView;

    /**
     * Read only from the intent extra "dto"; when it is null, initData leaves the coin, audience
     * and time views as laid out.
     */
    private LiveRoomStats stats;

    /**
     * QQ share callback that onClickLiveEndQQ passes to ShareHelper.shareToQQ.
     */
    IUiListener qqListener = new LiveEndQqListener(this);

    /**
     * Static accessor that gives code outside the class the private check box; the activity itself
     * reads the field directly.
     */
    public static CheckBox getCheckBox(LiveEndActivity liveEndActivity) {
        return liveEndActivity.checkBox;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_end);
        // 获取直播统计数据
        stats = (LiveRoomStats) getIntent().getSerializableExtra("dto");
        // Must run before initData, which passes imageLoader and avatarOptions to the avatar load.
        settingReg();
        // Views must be looked up before initData writes text and images into them.
        initViews();
        initData();
        ProtocolRegistry.registerHostEndSet();
        // Needed for onEventMainThread to receive replies; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        // A non-null bundle means the activity is being recreated, so the Weibo result carried by
        // the starting intent is passed to onResponse again.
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
        iconView = (RoundImageView) findViewById(R.id.live_end_icon);
        remarkView = (TextView) findViewById(R.id.live_end_remark);
        pfView = (TextView) findViewById(R.id.live_end_pf);
        seeView = (TextView) findViewById(R.id.live_end_see);
        checkBox = (CheckBox) findViewById(R.id.live_end_check);
        timeView = (TextView) findViewById(R.id.live_end_time);
        checkTextView = (TextView) findViewById(R.id.live_check_tv);
    }

    @Override
    protected void initData() {
        //头像
        ImageLoaderUtil.displayImageWithTag(imageLoader, MyApplication.userDTO.getAvatar(), iconView, avatarOptions);
        //昵称
        remarkView.setText(MyApplication.userDTO.getNickName());
        if (stats != null) {
            //总币数
            pfView.setText(stats.getTotalCoin() + "");
            //人数
            seeView.setText(stats.getTotalAudienceNum() + "");
            //时间
            if (stats.getTime() > 59) {
                // Minutes come from integer division, so 125 s shows "2分钟"; 59 s or less shows
                // seconds instead.
                timeView.setText(stats.getTime() / 60 + "分钟");
            } else {
                timeView.setText(stats.getTime() + "秒钟");
            }
            // 判断直播时长是否足够
            if (stats.getTime() < 600) {
                checkBox.setChecked(false);
                checkBox.setVisibility(View.GONE);
                checkTextView.setText(getString(R.string.live_end_tmshort));
            }
        }
        checkBox.setOnCheckedChangeListener(new LiveEndCheckListener(this));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MyApplication.mWeiboShareAPI.handleWeiboResponse(intent, this);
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

    /**
     * Creates the message-13212 request through ProtocolRegistry, sets the video id and queues it
     * on MessageQueueManager; any reply is matched by the same id in onEventMainThread.
     */
    private void requestVideoInfo(BigInteger videoId) {
        IdRequest13212 req = (IdRequest13212) ProtocolRegistry.createRequest(13212);
        req.setId(videoId);
        MessageQueueManager.getInstance().addRequest(req);
    }

    /**
     * EventBus calls this on the main thread for each posted ResponseHolder; only message id 13212
     * is examined, and only its code is read.
     */
    public void onEventMainThread(ResponseHolder responseHolder) {
        if (13212 == responseHolder.getResponse().getMsgId()) {
            CodeIdResponse rsp = (CodeIdResponse) responseHolder.getResponse();
            int res = rsp.getCode();
            if (res == 1) {
            }
        }
    }

    /**
     * stats must be non-null here, because getVideoId is called on it whenever the box is
     * unchecked. The TitleHolder event is posted before finish so subscribers get it while this
     * page closes.
     */
    public void onClickBackMain(View view) {
        if (!checkBox.isChecked()) {
            requestVideoInfo(stats.getVideoId());
        }
        EventBus.getDefault().post(new TitleHolder("live"));
        finish();
    }

    public void onClickLiveEndQQ(View view) {
        ShareHelper helper = new ShareHelper();
        // The share image falls back to the avatar when the thumbnail is empty; the URL is built
        // from the signed-in user's id with the first flag true.
        helper.shareToQQ(this, MyApplication.mTencent, qqListener, ShareHelper.buildShareUrl(true, String.valueOf(MyApplication.userDTO.getUserId())), TextUtils.isEmpty(MyApplication.userDTO.getThumbImage()) ? MyApplication.userDTO.getAvatar() : MyApplication.userDTO.getThumbImage(), MyApplication.userDTO.getNickName());
        // Each share button records its own event name after handing off to ShareHelper.
        ShareStats shareStats = new ShareStats();
        shareStats.trackEvent(this, "shareQQ");
    }

    public void onClickLiveEndWx(View view) {
        ShareHelper helper = new ShareHelper();
        helper.shareToWeChat(this, MyApplication.api, ShareHelper.buildShareUrl(true, String.valueOf(MyApplication.userDTO.getUserId())), MyApplication.userDTO.getAvatar(), MyApplication.userDTO.getNickName());
        ShareStats shareStats = new ShareStats();
        shareStats.trackEvent(this, "shareWX");
    }

    public void onClickLiveEndWXZone(View view) {
        ShareHelper helper = new ShareHelper();
        helper.shareToWeChatFriends(this, MyApplication.api, ShareHelper.buildShareUrl(true, String.valueOf(MyApplication.userDTO.getUserId())), MyApplication.userDTO.getAvatar(), MyApplication.userDTO.getNickName());
        ShareStats shareStats = new ShareStats();
        shareStats.trackEvent(this, "shareWXZone");
    }

    public void onClickLiveEndXL(View view) {
        ShareHelper helper = new ShareHelper();
        // The Weibo result does not come back here; it arrives later through onNewIntent and
        // onResponse.
        helper.shareToWeibo(this, ShareHelper.buildShareUrl(true, String.valueOf(MyApplication.userDTO.getUserId())), MyApplication.mWeiboShareAPI, MyApplication.userDTO.getNickName());
        ShareStats shareStats = new ShareStats();
        shareStats.trackEvent(this, "shareWB");
    }

}
