/*
 * Runs the screen where a host sets up a live room: typing a title, choosing at most one share
 * channel, toggling location, then starting. Starting may send a share first; createRoom then
 * queues a message-id 13101 request through MessageQueueManager, and the reply comes back on
 * EventBus as a ResponseHolder. On result 1 the handler fills the MyApplication and CurLiveInfo
 * globals, opens LiveRoomActivity and finishes. The chosen channel is kept in selectedShare and
 * saved with prefsUtil. Location text sits in the static location1/location2 fields until
 * createRoom sends and clears it. EventBus is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.torrizo.live.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.social.UMPlatformData;
import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.tencent.model.CurLiveInfo;
import com.torrizo.live.tencent.model.MySelfInfo;
import com.torrizo.live.tencent.presenter.LocationHelper;
import com.torrizo.live.tencent.presenter.viewinface.LocationView;

import app.live.TabRoomDismissListener;
import app.live.CenterTipRunnable;
import app.live.HideTipRunnable;
import app.live.ShareUiListener;
import app.live.NameHolder;
import app.live.ResponseHolder;
import app.live.ProtocolRegistry;
import app.live.LocationRequest;
import app.live.StartLiveResponse;
import app.live.AudienceSummary;
import app.live.MessageQueueManager;
import app.live.ValidateUtil;
import app.live.ClickThrottle;
import app.live.ShareHelper;
import app.live.ToastUtil;
import app.live.SinaShareEvent;
import de.greenrobot.event.EventBus;

/**
 * 房间页面
 */
public class TabRoomActivity extends BaseActivity implements View.OnClickListener, LocationView {
    /**
     * Channel code matching the icons: 0 none, 1 qq, 2 qq_zone, 3 wx, 4 wx_zone, 5 xlang; it is
     * saved with setShareFlag after each toggle and restored in initData.
     */
    private int selectedShare = 0;
    private EditText titleInput;
    private Dialog shareDialog;
    private ImageView qqIcon;
    private ImageView qqZoneIcon;
    private ImageView wxIcon;
    private ImageView wxZoneIcon;
    private ImageView xlangIcon;
    private RelativeLayout liveRoot;
    private TextView positionButton;
    private TextView positionText;
    private TextView shareTextView;
    /**
     * Raw flag read from prefs in initData; any value outside 1..5 leaves selectedShare at 0 with
     * no icon highlighted.
     */
    private int shareType;
    /**
     * Built lazily on the first createRoom call and reused after that; the 13101 response handler
     * dismisses it if it is still showing.
     */
    private Dialog createDialog;
    private boolean locating = false;
    /**
     * Passed to the share confirm dialog built in showShareDialog.
     */
    private View.OnClickListener dismissListener = new TabRoomDismissListener(this);
    private Handler handler = new Handler();
    /**
     * Scheduled 4000 ms after each share tip; showShareTip removes any pending run first, so only
     * the latest tip's timer is live.
     */
    private Runnable hideTipRunnable = new HideTipRunnable(this);
    /**
     * Static, so the values outlive this activity instance; onLocationChanged sets location1, the
     * position toggle and its failure path blank both, and createRoom sends and then clears them.
     */
    public static String location1;
    public static String location2;
    private LocationHelper locationHelper;
    private int locationState;//0：未定位  1：已定位

    /**
     * These static accessors take the instance as a parameter and give outside code access to
     * private dialogs, views and createRoom.
     */
    public static Dialog getShareDialog(TabRoomActivity instance) {
        return instance.shareDialog;
    }

    public static TextView getShareTextView(TabRoomActivity instance) {
        return instance.shareTextView;
    }

    public static void startCreateRoom(TabRoomActivity instance) {
        instance.createRoom();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_tab_room);
        locationHelper = new LocationHelper(this);
        // Registers the protocol set before any request is built, because createRoom gets its
        // request from ProtocolRegistry.createRequest.
        ProtocolRegistry.registerGoLiveSet();
        EventBus.getDefault().register(this);
        // initViews must run before initData, because initData sets images on the icon views found
        // here.
        initViews();
        initData();
        // A user signature is requested only when user data exists and prefs show no Tencent login
        // yet.
        if (MyApplication.userDTO != null && !prefsUtil.isTencentLogin()) {
            requestUserSig(MyApplication.userDTO.getTxcloudAccname());
        }
        // Starting at 0 means the first tap on the position button starts locating, not clearing.
        locationState = 0;

    }

    @Override
    protected void initViews() {
        liveRoot = (RelativeLayout) findViewById(R.id.live_re);
        titleInput = (EditText) findViewById(R.id.live_begin_content);
        qqIcon = (ImageView) findViewById(R.id.live_begin_qq_icon);
        qqZoneIcon = (ImageView) findViewById(R.id.live_begin_qq_zone_icon);
        wxIcon = (ImageView) findViewById(R.id.live_begin_wx_icon);
        wxZoneIcon = (ImageView) findViewById(R.id.live_begin_wx_zone_icon);
        xlangIcon = (ImageView) findViewById(R.id.live_begin_xlang_icon);
        positionButton = (TextView) findViewById(R.id.live_position_btn);
        positionText = (TextView) findViewById(R.id.live_position_txt);
        shareTextView = (TextView) findViewById(R.id.win_sharelive);

        // Only these two views get this listener here; onClick still has cases for the
        // live_begin_* share ids.
        positionButton.setOnClickListener(this);
        liveRoot.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // For example, a saved flag of 3 sets selectedShare to 3 and shows the highlighted wx
        // icon, so the earlier choice is still active.
        shareType = prefsUtil.getShareFlag();
        if (shareType == 1) {
            selectedShare = 1;
            qqIcon.setImageResource(R.drawable.live_qq_pre);
        } else if (shareType == 2) {
            selectedShare = 2;
            qqZoneIcon.setImageResource(R.drawable.live_qq_zone_pre);
        } else if (shareType == 3) {
            selectedShare = 3;
            wxIcon.setImageResource(R.drawable.live_wx_pre);
        } else if (shareType == 4) {
            selectedShare = 4;
            wxZoneIcon.setImageResource(R.drawable.live_wx_zone_pre);
        } else if (shareType == 5) {
            selectedShare = 5;
            xlangIcon.setImageResource(R.drawable.live_xlang_pre);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location helper before unregistering from EventBus.
        locationHelper.onDestory();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ResponseHolder holder) {

        // Only message id 13101, the id createRoom uses for its request, is handled; other
        // responses are ignored.
        int msgId = holder.getResponse().getMsgId();

        if (13101 == msgId) {
            StartLiveResponse response = (StartLiveResponse) holder.getResponse();
            System.out.println("-------------------创建我们房间-------" + (int) response.getResult());
            // The loading dialog was also shown for only 3000 ms, so it may already be closed; the
            // isShowing check covers that.
            if (createDialog != null && createDialog.isShowing()) {
                createDialog.dismiss();
            }
            // Result 1 opens the live room, 0 shows a creation-failure toast, 2 shows a length
            // message, and any other value shows the invalid-title message.
            if (response.getResult() == 1) {
                // A fresh summary is stored globally with the host's id and coin and an audience
                // of zero, before LiveRoomActivity starts.
                MyApplication.livIngUserDTO = new AudienceSummary();
                MyApplication.livIngUserDTO.setTarId(MyApplication.userDTO.getUserId());
                MyApplication.livIngUserDTO.setTotalCoin(MyApplication.userDTO.getCoin());
                MyApplication.livIngUserDTO.setAudienceNum(0L);
                Intent intent = new Intent(TabRoomActivity.this, LiveRoomActivity.class);
                intent.putExtra("headUrl", (MyApplication.userDTO.getAvatar()));
                intent.putExtra("isCreateRoom", true);
                intent.putExtra("userId", (MyApplication.userDTO.getUserId()));
                intent.putExtra("name", (MyApplication.userDTO.getNickName()));
                intent.putExtra("isFastInRoom", false);

                // Identity status and CurLiveInfo are set before startActivity so the new activity
                // sees them; finish then takes this setup screen off the back stack.
                MySelfInfo.getInstance().setIdStatus(1);
                CurLiveInfo.setTitle(titleInput.getText().toString());
                CurLiveInfo.setHostID(MySelfInfo.getInstance().getId());
                CurLiveInfo.setRoomNum(MySelfInfo.getInstance().getMyRoomNum());
                startActivity(intent);

                finish();

            } else if (response.getResult() == 0) {
                ToastUtil.showToast(TabRoomActivity.this, "创建失败");
            } else {
                // For results other than 0 and 1, ClickThrottle.isRapidRepeat(10000) can drop the
                // toast when these replies come in quick succession.
                if (ClickThrottle.isRapidRepeat(10000)) {
                    return;
                }
                if (response.getResult() == 2) {
                    ToastUtil.showToast(TabRoomActivity.this, "长度不合法");
                } else {
                    ToastUtil.showToast(TabRoomActivity.this, "您的直播标题不合法，请修改后再播");
                }
            }

        }
    }

    public void onEventMainThread(NameHolder holder) {
        // The dialog opens only for a non-empty name.
        if (!ValidateUtil.isAnyEmpty(holder.getName())) {
            showShareDialog(holder.getName());
        }
    }

    private void showShareDialog(String name) {
        // A new dialog is built on every call and replaces the field; showDialogTimed closes it
        // after 3000 ms.
        shareDialog = ToastUtil.createConfirmDialog(true, false, this, name, dismissListener).build();
        shareDialog.show();
        ToastUtil.showDialogTimed(shareDialog, 3000);
    }

    public void closeRoom(View v) {

        hideShareText();
        finish();
        // Finishes with a slide-out-to-bottom exit animation, unlike onBackPressed, which finishes
        // without one.
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    public void onClickPhone(View v) {
        hideShareText();
    }

    /**
     * Every share-channel click clears all five highlights first; the channel branch below then
     * re-highlights just the newly selected icon, so at most one icon appears selected.
     */
    public void resetShareIcons() {
        qqIcon.setImageResource(R.drawable.live_qq);
        qqZoneIcon.setImageResource(R.drawable.live_qq_zone);
        wxIcon.setImageResource(R.drawable.live_wx);
        wxZoneIcon.setImageResource(R.drawable.live_wx_zone);
        xlangIcon.setImageResource(R.drawable.live_xlang);
    }

    private void showShareTip(View v, String tip) {
        // Posting to the view runs the tip after the view's pending layout; resetting the timer
        // means two taps 1 s apart hide the tip 4 s after the second tap.
        v.post(new CenterTipRunnable(this, tip, v));
        handler.removeCallbacks(hideTipRunnable);
        handler.postDelayed(hideTipRunnable, 4000);
    }

    @Override
    public void onClick(View v) {

        // Clicks on the background or the position button leave the icons as they are; every other
        // clicked view clears all five highlights first.
        if (v.getId() != R.id.live_re && v.getId() != R.id.live_position_btn) {
            resetShareIcons();
        }

        switch (v.getId()) {
            case R.id.live_re:
                hideShareText();
                break;

            case R.id.live_position_btn:
                hideShareText();
                    // locationState toggles: 0 to 1 starts a location request, and 1 to 0 shows
                    // the default text and blanks both locations. If getMyLocation returns false,
                    // the state stays 1, so the next tap only resets the text.
                    if (locationState == 0) {
                        locationState = 1;
                        boolean result = locationHelper.getMyLocation(getApplicationContext(),this);
                        if (!result) {
                            positionText.setText("获取失败,请开启定位");
                            location1 = "";
                            location2 = "";
                        }
                    } else {

                        locationState = 0;
                        positionText.setText("火星");
                        location1 = "";
                        location2 = "";

                    }
                break;


            case R.id.live_begin_xlang:
                // Tapping the already selected channel sets the code to 0 and hides the share
                // text; the earlier reset left every icon plain. Tapping another channel
                // highlights this one and shows a tip, so 1 then a tap here gives 5.
                if (selectedShare == 5) {
                    selectedShare = 0;
                    shareTextView.setVisibility(View.GONE);
                } else {
                    selectedShare = 5;
                    xlangIcon.setImageResource(R.drawable.live_xlang_pre);
                    showShareTip(v, "新浪微博分享已开");
                    // Reports a Sina Weibo social event to the analytics SDK, keyed by the user's
                    // id.
                    UMPlatformData userData = new UMPlatformData(UMPlatformData.UMedia.SINA_WEIBO,
                            MyApplication.userDTO.getUserId()+"");//ID为用户唯一id
                    userData.setGender(UMPlatformData.GENDER.MALE);
                    userData.setWeiboId("weiboId");
                    MobclickAgent.onSocialEvent(this, userData);
                }
                // Both branches save the new code, so deselecting saves 0 and the next visit
                // starts with no channel.
                prefsUtil.setShareFlag(selectedShare);
                break;

            case R.id.live_begin_wx:
                // Same toggle as the xlang case, with code 3.
                if (selectedShare == 3) {
                    selectedShare = 0;
                    shareTextView.setVisibility(View.GONE);
                } else {
                    selectedShare = 3;
                    wxIcon.setImageResource(R.drawable.live_wx_pre);
                    showShareTip(v, "微信分享已开");
                }
                prefsUtil.setShareFlag(selectedShare);
                break;

            case R.id.live_begin_wx_zone:
                // Same toggle, with code 4.
                if (selectedShare == 4) {
                    selectedShare = 0;
                    shareTextView.setVisibility(View.GONE);
                } else {
                    selectedShare = 4;
                    wxZoneIcon.setImageResource(R.drawable.live_wx_zone_pre);
                    showShareTip(v, "朋友圈分享已开");
                }
                prefsUtil.setShareFlag(selectedShare);
                break;

            case R.id.live_begin_qq:
                // Same toggle, with code 1.
                if (selectedShare == 1) {
                    selectedShare = 0;
                    shareTextView.setVisibility(View.GONE);
                } else {
                    selectedShare = 1;
                    qqIcon.setImageResource(R.drawable.live_qq_pre);
                    showShareTip(v, "QQ分享已开");
                }
                prefsUtil.setShareFlag(selectedShare);
                break;

            case R.id.live_begin_qq_zone:
                // Same toggle, with code 2.
                if (selectedShare == 2) {
                    selectedShare = 0;
                    shareTextView.setVisibility(View.GONE);
                } else {
                    selectedShare = 2;
                    qqZoneIcon.setImageResource(R.drawable.live_qq_zone_pre);
                    showShareTip(v, "QQ空间分享已开");
                }
                prefsUtil.setShareFlag(selectedShare);
                break;
        }
    }

    public void hideShareText() {
        // The text is hidden only when it is visible; other states are left alone.
        if (shareTextView.getVisibility() == View.VISIBLE) {
            shareTextView.setVisibility(View.GONE);
        }
    }

    public void onClickBeginLive(View v) {
        hideShareText();
        // With no channel chosen the room is created at once. Otherwise the share is sent first;
        // createRoom is then reached through the share callbacks, such as the Weibo event handler;
        // WeChat's answer reaches no listener here, so its channels go on to it at once.
        if (selectedShare == 0) {
            createRoom();
        } else {
            if (selectedShare == 1) {
                ShareHelper shareUtil = new ShareHelper();
                // For both Tencent channels the thumb image is used when set and the avatar
                // otherwise; the WeChat shares below always send the avatar.
                shareUtil.shareToQQ(this, MyApplication.mTencent, tencentListener,
                        ShareHelper.buildShareUrl(true, String.valueOf(MyApplication.userDTO.getUserId())), TextUtils.isEmpty(MyApplication.userDTO.getThumbImage())?MyApplication.userDTO.getAvatar():MyApplication.userDTO.getThumbImage(),
                        MyApplication.userDTO.getNickName());
            } else if (selectedShare == 2) {
                ShareHelper shareUtil = new ShareHelper();
                shareUtil.shareToQzone(this, MyApplication.mTencent, tencentListener,
                        ShareHelper.buildShareUrl(true, String.valueOf(MyApplication.userDTO.getUserId())), TextUtils.isEmpty(MyApplication.userDTO.getThumbImage())?MyApplication.userDTO.getAvatar():MyApplication.userDTO.getThumbImage(),
                        MyApplication.userDTO.getNickName());
            } else if (selectedShare == 3) {
                ShareHelper shareUtil = new ShareHelper();
                shareUtil.shareToWeChat(this, MyApplication.api,
                        ShareHelper.buildShareUrl(true, String.valueOf(MyApplication.userDTO.getUserId())), MyApplication.userDTO.getAvatar(),
                        MyApplication.userDTO.getNickName());
                createRoom();
            } else if (selectedShare == 4) {
                ShareHelper shareUtil = new ShareHelper();
                shareUtil.shareToWeChatFriends(this, MyApplication.api,
                        ShareHelper.buildShareUrl(true, String.valueOf(MyApplication.userDTO.getUserId())), MyApplication.userDTO.getAvatar(),
                        MyApplication.userDTO.getNickName());
                createRoom();
            } else if (selectedShare == 5) {
                ShareHelper shareUtil = new ShareHelper();
                // Weibo sends no image, only the link and nickname; the room is then created from
                // the SinaShareEvent handler.
                shareUtil.shareToWeibo(this, ShareHelper.buildShareUrl(true, String.valueOf(MyApplication.userDTO.getUserId())),
                        MyApplication.mWeiboShareAPI, MyApplication.userDTO.getNickName());

            }
        }
    }

    private void createRoom() {

        if (MyApplication.userDTO != null) {
            // The dialog is created on the first call only and reused after that.
            if (createDialog == null) {
                createDialog = ToastUtil.createLoadingDialog(TabRoomActivity.this, "创建中").build();
            }
            ToastUtil.showDialogTimed(createDialog, 3000);

            // The request comes from the registry by id 13101, the same id the response handler
            // matches; the cast assumes the registry returns a LocationRequest for it.
            LocationRequest request = (LocationRequest) ProtocolRegistry.createRequest(13101);
            // An empty title falls back to the nickname plus "的直播间"; a nickname "Ann" gives
            // "Ann的直播间".
            if (!ValidateUtil.isAnyEmpty(titleInput.getText().toString())) {
                request.setName(titleInput.getText().toString());
            } else {
                request.setName(MyApplication.userDTO.getNickName() + "的直播间");
            }
            request.setLocation1(location1);
            request.setLocation2(location2);
            // The request is queued; its outcome comes back later through
            // onEventMainThread(ResponseHolder).
            MessageQueueManager.getInstance().addRequest(request);
            // Clearing after sending means a later room has no location unless it is looked up
            // again.
            location1 = "";
            location2 = "";
        }

    }

    @Override
    public void onBackPressed() {
        // Finishes straight away without calling the superclass or playing the exit animation.
        finish();
    }

    /**
     * Built at construction; it is used by both Tencent share calls and by onActivityResult.
     */
    IUiListener tencentListener = new ShareUiListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Activity results go to the Tencent SDK only when QQ or QQ zone is selected; results for
        // other channels are ignored here.
        if (selectedShare == 1 || selectedShare == 2) {
            Tencent.onActivityResultData(requestCode, resultCode, data, tencentListener);
        }

    }

    @Override
    public void onLocationChanged(int result, double lat, double longt, String address) {

        // 0 means success; only then are coordinates and address stored in CurLiveInfo, and the
        // address becomes the room's location for createRoom. Any other code shows a failure
        // message and keeps the earlier CurLiveInfo values.
        if (result == 0) {   //成功
             // Only location1 is set here; location2 keeps its earlier value.
             positionText.setText(address);
                location1 = address;
                CurLiveInfo.setLat1(lat);
                CurLiveInfo.setLong1(longt);
                CurLiveInfo.setAddress(address);
        } else
            positionText.setText("获取失败");
    }

    //新浪分享回调
    public void onEventMainThread(SinaShareEvent event) {
        // Any Sina share event starts room creation; the event's contents are not read.
        createRoom();
    }
}
