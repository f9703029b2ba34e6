/*
 * Runs a live video room screen for both the host and viewers. onCreate reads the launch extras,
 * builds a two-page ViewPager and starts the gift, barrage, large-gift, privilege-entry and
 * floating-chat players. It then either enters the AV room as host or asks the server to join as a
 * viewer. Outgoing actions are protocol requests created by id through ProtocolRegistry and queued
 * on MessageQueueManager; replies and server pushes come back as EventBus events, most of them
 * ResponseHolder objects routed by message id in one large handler. Room state is shared through
 * static fields and MyApplication.livIngUserDTO. Leaving goes through readyToQuit and the AV
 * callback quiteRoomComplete, and ends in exitRoom, which unregisters from EventBus and finishes.
 */
package com.torrizo.live.activity.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.av.TIMAvManager;
import com.tencent.av.TIMAvManager.LiveUrl;
import com.tencent.av.TIMAvManager.StreamEncode;
import com.tencent.av.TIMAvManager.StreamParam;
import com.tencent.av.TIMAvManager.StreamRes;
import com.tencent.tauth.IUiListener;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.login.LoginActivity;
import com.torrizo.live.activity.wode.WoDeBoxcofficeActivity;
import com.torrizo.live.db.GiftDao;
import com.torrizo.live.db.MessageDao;
import com.torrizo.live.dto.ChatDTO;
import com.torrizo.live.dto.GiftDTO;
import com.torrizo.live.dto.MessageDTO;
import com.torrizo.live.dto.RoomChatDTO;
import com.torrizo.live.paramater.RoomNoticeMessageReq;
import com.torrizo.live.tencent.avcontroller.QavsdkControl;
import com.torrizo.live.tencent.model.CurLiveInfo;
import com.torrizo.live.tencent.model.FirstVideoFrameRender;
import com.torrizo.live.tencent.model.LiveInfoJson;
import com.torrizo.live.tencent.model.MySelfInfo;
import com.torrizo.live.tencent.presenter.EnterLiveHelper;
import com.torrizo.live.tencent.presenter.LiveHelper;
import com.torrizo.live.tencent.presenter.viewinface.EnterQuiteRoomView;
import com.torrizo.live.tencent.presenter.viewinface.LiveView;
import com.torrizo.live.view.LivingAlert;
import com.torrizo.live.view.RoundImageView;
import com.torrizo.live.view.dialog.InputTextMsgDialog;
import com.torrizo.live.view.heartview.HeartLayout;
import com.torrizo.live.view.horizontalView.HorizontalListView;
import com.torrizo.live.view.window.GiftWindow;
import com.torrizo.live.view.window.LivingManagerWindow;
import com.torrizo.live.view.window.LivingShareWindow;
import com.torrizo.live.view.window.ManagementWindow;
import com.torrizo.live.view.window.MessageDetailWindow;
import com.torrizo.live.view.window.MessageWindow;
import com.torrizo.live.view.window.UserDetailShareWindow;
import com.torrizo.live.view.window.WinPersonWindow;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.live.LiveRoomHandler;
import app.live.LiveRoomExitClickListener;
import app.live.LiveRoomToolbarClickListener;
import app.live.LiveRoomQqListener;
import app.live.LoadChatHistoryTask;
import app.live.SendNoticeTask;
import app.live.LiveRoomBroadcastReceiver;
import app.live.LiveRoomPageListener;
import app.live.LiveRoomItemClickListener;
import app.live.LiveRoomDismissListener;
import app.live.LiveRoomRechargeClickListener;
import app.live.LiveRoomQuitClickListener;
import app.live.LiveRoomDialogClickListener;
import app.live.LiveRoomCloseClickListener;
import app.live.LiveRoomRefreshTask;
import app.live.ViewPagerAdapter;
import app.live.HornAvatarAdapter;
import app.live.ChatRoomAdapter;
import app.live.DataLoader;
import app.live.LiveRecordMapper;
import app.live.BarrageInfo;
import app.live.GiftMessage;
import app.live.RecordInfo;
import app.live.LiveRoomStats;
import app.live.TequanUser;
import app.live.ImageLoader;
import app.live.ImageLoaderUtil;
import app.live.CountHolder;
import app.live.EffectUserClickEvent;
import app.live.RoomChatHolder;
import app.live.GiftHolder;
import app.live.NameHolder;
import app.live.ResponseHolder;
import app.live.ChatPacket;
import app.live.LabelHolder;
import app.live.EffectUserEvent;
import app.live.TokenHolder;
import app.live.ProtocolRegistry;
import app.live.MgrInfo;
import app.live.SomeAudience;
import app.live.MgrBrief;
import app.live.PingRequest;
import app.live.UserIdRequest;
import app.live.UserQueryRequest;
import app.live.MessageSendRequest;
import app.live.TxCloudSaveRequest;
import app.live.UrlRequest;
import app.live.WhoseRequest;
import app.live.UserIdRequest13108;
import app.live.UserIdRequest13109;
import app.live.RoomIdRequest;
import app.live.VideoRequest;
import app.live.EmptyRequest13112;
import app.live.EmptyRequest13120;
import app.live.UserIdTarRequest13121;
import app.live.UserIdTarRequest13122;
import app.live.MessageRequest;
import app.live.EmptyRequest13130;
import app.live.VideoUserInfoResponse;
import app.live.RelationStatusResponse;
import app.live.FromUserInfoResponse;
import app.live.RelationCheckResponse;
import app.live.MessageContentResponse;
import app.live.ResultValueResponse;
import app.live.GiftSendMessage;
import app.live.VideoSaveResult;
import app.live.RoomAudienceStat;
import app.live.ReasonResponse;
import app.live.ManagerListResponse;
import app.live.ManagerAddedResponse;
import app.live.UserIdNotice;
import app.live.AudienceSummary;
import app.live.StatusResultCode;
import app.live.RoomAudienceNotice;
import app.live.AudienceEnterResponse;
import app.live.AudienceCount;
import app.live.AudienceListResponse;
import app.live.AudienceListNotice;
import app.live.ActionMessage;
import app.live.ItemListNotice;
import app.live.OperateNotice;
import app.live.TargetUserNotice;
import app.live.ResultCodeReply;
import app.live.MessageNotice;
import app.live.FromUserNotice;
import app.live.MessageQueueManager;
import app.live.SessionManager;
import app.live.ValidateUtil;
import app.live.GsonUtil;
import app.live.Md5Util;
import app.live.ToastUtil;
import app.live.BarrageManager;
import app.live.LargeGiftManager;
import app.live.ChatQueue;
import app.live.GiftAnimator;
import app.live.TequanQueuePlayer;
import de.greenrobot.event.EventBus;

public class LiveRoomActivity extends BaseActivity implements OnPageChangeListener, View.OnClickListener,
        EnterQuiteRoomView, LiveView {
    /**
     * Static, so the beauty choice outlives this instance; initData seeds it from prefs for the
     * host, setBeauty reads it, and openFunctionWin passes it to the function window on each open.
     */
    private static boolean isBeautyOn;
    /**
     * Static room id filled in before this screen starts; onCreate copies it into the saved
     * RecordInfo when it is not null, and requestEnterRoom sends it as the video id.
     */
    public static BigInteger pendingRoomId;
    /**
     * Set to "1" in onResume and "0" in onDestroy, so other code can tell whether a room screen is
     * alive.
     */
    public static String roomState;
    /**
     * The user whose profile window is opened from the effect banner; the effect event handlers
     * set it, and showTargetUserWindow works out targetGagged and targetRole for it.
     */
    public static long targetUserId;
    public static boolean targetGagged;
    public static short targetRole;
    /**
     * Static flag read by the center-body click: while it is true, a tap hides the keyboard
     * instead of sending a praise.
     */
    public static boolean keyboardVisible;
    /**
     * Static push state: pushStreamSucc sets it, and each of the three stop callbacks clears it;
     * hostCloseLive reads it to decide between stopping the stream first and closing the live
     * directly.
     */
    private static boolean isPushing = false;
    /**
     * Static and shared by every room instance, so once filled the gift list is reused; loadGifts
     * only reads the database or asks DataLoader while it is empty.
     */
    public static List<GiftDTO> giftList = new ArrayList<>();
    private FrameLayout pageTwo;
    private HornAvatarAdapter audienceAdapter;
    private HorizontalListView audienceList;
    private WinPersonWindow personWindow;
    private LivingManagerWindow managerWindow;
    private RelativeLayout roomLayout;
    private View roomView;
    private boolean isHost;
    private boolean isFastInRoom;
    private String exitMessage;
    private Dialog confirmDialog;
    private Dialog exitDialog;
    private long userId;
    private String headUrl;
    private String thumbImage;
    private String hostName;
    private RoundImageView roomIcon;
    private TextView followButton;
    private TextView boxOfficeText;
    private TextView usernameText;
    private TextView onlineCountText;
    private ImageView msgRedDot;
    private RelativeLayout bottomCloseLayout;
    private RelativeLayout centerBody;
    private LinearLayout giftLayout;
    private List<MgrInfo> managerList;
    private RoomChatDTO roomChat;
    private String noticeJson;
    /**
     * Only written and read through the static accessors below, by the listener and task classes.
     */
    private boolean audienceLoading;
    private short audiencePageState;
    private LinearLayout managementLayout;
    private Dialog toastDialog;
    /**
     * pendingMsgType and pendingMsgText hold the last non-empty chat that sendChat queued; they
     * are set after the request has been added.
     */
    private short pendingMsgType;
    private String pendingMsgText;
    /**
     * The room-end notice stored by the 13103 handler; quiteRoomComplete reads it for the viewer
     * end screen once needQuitRequest is false.
     */
    private RoomAudienceStat endNotice;
    /**
     * Created by startRefreshTask, shut down in onStop and replaced in onResume when it has been
     * shut down, so the refresh task runs only while the screen is started.
     */
    private ScheduledExecutorService scheduler;
    private boolean isResumed;
    private Dialog errorDialog;
    /**
     * Makes sure the follow button is shown, and its delayed 305 message posted, at most once per
     * instance.
     */
    private boolean followBtnShown;
    private LivingAlert livingAlert;
    private LinearLayout effectUserLayout;
    private RoundImageView effectUserIcon;
    private TextView effectUserName;
    private TextView effectGiftName;
    private LinearLayout shareLayout;
    private LinearLayout managementShareLayout;
    private Random random;
    private HeartLayout heartLayout;
    private ChatRoomAdapter chatAdapter;
    private ListView chatList;
    private LinearLayout privilegeUserLayout;
    private LinearLayout barrageCon;
    private LinearLayout barrageCon2;
    private LinearLayout giftCon;
    private LinearLayout giftCon2;
    private GiftAnimator giftShowManager;
    private BarrageManager barrageManager;
    private LargeGiftManager largeGiftManager;
    private TequanQueuePlayer privilegeEnterManager;
    private ChatQueue floatingChatManager;
    private boolean selfEnterShown;
    private Dialog alertDialog;
    /**
     * Whether the viewer follows the host: set from the 13111 rank, by follow (12002) and unfollow
     * (12005) replies, and passed to the end screens as "gz_gz".
     */
    private boolean followed;
    private EnterLiveHelper enterLiveHelper;
    private LiveHelper liveHelper;
    private View avVideoLayer;
    private String hostId;
    private UserDetailShareWindow userDetailShareWindow;
    private ManagementWindow managementWindow;
    private LivingShareWindow functionWindow;
    private MessageWindow messageWindow;
    private MessageDetailWindow messageDetailWindow;
    /**
     * Friend id of the private chat opened by openChat; the key "5" ChatPacket handler only
     * appends incoming chats whose user id equals it.
     */
    private long chatFriendId;
    /**
     * The last MessageDTO handed to sendPrivateMessage; the 12031 success branch copies its friend
     * id, head URL, name and relation into the saved records.
     */
    private MessageDTO pendingMessage;
    /** Private messages sent from this room awaiting their 12031 reply (a chat screen over it sends 12031 too). */
    private int pendingSends;
    private GiftWindow giftWindow;
    private InputTextMsgDialog inputDialog;
    private ViewPager livePager;
    private ViewPagerAdapter pagerAdapter;
    private List<View> pages;
    private LayoutInflater inflater;
    private RelativeLayout pageOne;
    /**
     * Ids of muted users, replaced by the 13120 list and changed by 13121 and 13122 notices;
     * showTargetUserWindow and the chat adapter read it.
     */
    private List<MgrBrief> gaggedUsers = new ArrayList<>();
    /**
     * Room manager ids, refilled from the 13107 list and changed by 13108 and 13109 notices;
     * unlike managerList, entries added by 13108 carry only a user id.
     */
    private List<MgrInfo> roomManagers = new ArrayList<>();
    /**
     * Wall-clock time in milliseconds at which the push stream started; stopStreamRecord subtracts
     * it from the current time to get the recording length.
     */
    private long streamStartTime = 0L;
    /**
     * Set after a reconnect label event; from then on the 13115 handler skips the "joined" chat
     * line for the current user's own id.
     */
    private boolean reconnected = false;
    /**
     * Audience page counter; the 13117 handler resets it to 1 when it replaces the list, and the
     * page listener updates it through the accessors.
     */
    private long audiencePage = 1L;
    /**
     * True until a 13103 room-end notice arrives; quiteRoomComplete sends a 13112 quit request
     * while it is true, and shows the end screen from endNotice once it is false.
     */
    private boolean needQuitRequest = true;
    /**
     * Listeners are built once with a reference to this activity and reused for every dialog and
     * window they are attached to.
     */
    private BroadcastReceiver liveReceiver = new LiveRoomBroadcastReceiver(this);
    private View.OnClickListener dismissListener = new LiveRoomDismissListener(this);
    private View.OnClickListener rechargeListener = new LiveRoomRechargeClickListener(this);
    private View.OnClickListener chatErrorListener = new LiveRoomQuitClickListener(this);
    View.OnClickListener errorListener = new LiveRoomDialogClickListener(this);
    private View.OnClickListener closeRoomListener = new LiveRoomCloseClickListener(this);
    private View.OnClickListener exitListener = new LiveRoomExitClickListener(this);
    private View.OnClickListener functionListener = new LiveRoomToolbarClickListener(this);
    IUiListener shareListener = new LiveRoomQqListener(this);
    /**
     * Messages of the private chat shown in the detail window; loadChatHistory clears it, and the
     * 12031 and ChatPacket handlers append to it.
     */
    private List<ChatDTO> chatMessages = new ArrayList<>();

    // Accessors used by the room's listener and task classes.
    public static String getNoticeJson(LiveRoomActivity activity) {
        return activity.noticeJson;
    }

    public static RoomChatDTO getRoomChat(LiveRoomActivity activity) {
        return activity.roomChat;
    }

    /**
     * Lets other classes use the same 0–100 to 0–9 scaling as setBeauty.
     */
    public static float getBeautyLevel(LiveRoomActivity activity, int i) {
        return activity.beautyLevel(i);
    }

    /**
     * Setters return the value they store, so callers can use them the way they would use an
     * assignment expression.
     */
    public static long setAudiencePage(LiveRoomActivity activity, long audiencePage) {
        activity.audiencePage = audiencePage;
        return audiencePage;
    }

    public static Dialog setConfirmDialog(LiveRoomActivity activity, Dialog dialog) {
        activity.confirmDialog = dialog;
        return dialog;
    }

    public static RoomChatDTO setRoomChat(LiveRoomActivity activity, RoomChatDTO roomChat) {
        activity.roomChat = roomChat;
        return roomChat;
    }

    public static MessageDetailWindow getMessageDetailWindow(LiveRoomActivity activity) {
        return activity.messageDetailWindow;
    }

    public static UserDetailShareWindow setUserDetailShareWindow(LiveRoomActivity activity,
            UserDetailShareWindow window) {
        activity.userDetailShareWindow = window;
        return window;
    }

    public static String setHostId(LiveRoomActivity activity, String hostId) {
        activity.hostId = hostId;
        return hostId;
    }

    /**
     * Replaces the list reference itself, so any earlier reference held elsewhere no longer sees
     * later additions made here.
     */
    public static List setChatMessages(LiveRoomActivity activity, List chatMessages) {
        activity.chatMessages = chatMessages;
        return chatMessages;
    }

    public static short setAudiencePageState(LiveRoomActivity activity, short audiencePageState) {
        activity.audiencePageState = audiencePageState;
        return audiencePageState;
    }

    public static void postChatMessage(LiveRoomActivity activity, int what, RoomChatDTO dto) {
        activity.sendChatMessage(what, dto);
    }

    public static void startPage(LiveRoomActivity activity, Class c) {
        activity.openActivity(c);
    }

    public static boolean setAudienceLoading(LiveRoomActivity activity, boolean audienceLoading) {
        activity.audienceLoading = audienceLoading;
        return audienceLoading;
    }

    public static boolean setBeautyOn(boolean beautyOn) {
        isBeautyOn = beautyOn;
        return beautyOn;
    }

    public static List getChatMessages(LiveRoomActivity activity) {
        return activity.chatMessages;
    }

    public static GiftWindow getGiftWindow(LiveRoomActivity activity) {
        return activity.giftWindow;
    }

    public static TextView getFollowButton(LiveRoomActivity activity) {
        return activity.followButton;
    }

    public static HeartLayout getHeartLayout(LiveRoomActivity activity) {
        return activity.heartLayout;
    }

    public static LiveHelper getLiveHelper(LiveRoomActivity activity) {
        return activity.liveHelper;
    }

    public static long getAudiencePage(LiveRoomActivity activity) {
        return activity.audiencePage;
    }

    public static HornAvatarAdapter getAudienceAdapter(LiveRoomActivity activity) {
        return activity.audienceAdapter;
    }

    public static List getGaggedUsers(LiveRoomActivity activity) {
        return activity.gaggedUsers;
    }

    public static List getRoomManagers(LiveRoomActivity activity) {
        return activity.roomManagers;
    }

    public static boolean isHost(LiveRoomActivity activity) {
        return activity.isHost;
    }

    public static short getAudiencePageState(LiveRoomActivity activity) {
        return activity.audiencePageState;
    }

    public static boolean isAudienceLoading(LiveRoomActivity activity) {
        return activity.audienceLoading;
    }

    public static Dialog getToastDialog(LiveRoomActivity activity) {
        return activity.toastDialog;
    }

    public static Dialog getAlertDialog(LiveRoomActivity activity) {
        return activity.alertDialog;
    }

    public static Dialog getErrorDialog(LiveRoomActivity activity) {
        return activity.errorDialog;
    }

    public static Dialog getExitDialog(LiveRoomActivity activity) {
        return activity.exitDialog;
    }

    public static Dialog getConfirmDialog(LiveRoomActivity activity) {
        return activity.confirmDialog;
    }

    public static void finishRoom(LiveRoomActivity activity) {
        activity.exitRoom();
    }

    public static LivingShareWindow getFunctionWindow(LiveRoomActivity activity) {
        return activity.functionWindow;
    }

    public static UserDetailShareWindow getUserDetailShareWindow(LiveRoomActivity activity) {
        return activity.userDetailShareWindow;
    }

    public static boolean isBeautyOn() {
        return isBeautyOn;
    }

    public static View getRoomView(LiveRoomActivity activity) {
        return activity.roomView;
    }

    public static String getHeadUrl(LiveRoomActivity activity) {
        return activity.headUrl;
    }

    public static String getHostName(LiveRoomActivity activity) {
        return activity.hostName;
    }

    public static String getThumbImage(LiveRoomActivity activity) {
        return activity.thumbImage;
    }

    public static long getUserId(LiveRoomActivity activity) {
        return activity.userId;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Runs before anything else in onCreate, ahead of every createRequest call that this
        // method and its callees make.
        ProtocolRegistry.registerRoomSet();
        super.onCreate(bundle);
        // Flag value 128 is FLAG_KEEP_SCREEN_ON, which keeps the display awake while the room is
        // open.
        getWindow().setFlags(128, 128);
        setContentView(com.torrizo.live.R.layout.activity_live_room);
        // Reset per instance so the current user's own privilege entry animation can be shown once
        // in this room.
        selfEnterShown = false;
        avVideoLayer = findViewById(com.torrizo.live.R.id.av_video_layer_ui);
        enterLiveHelper = new EnterLiveHelper(this, this);
        liveHelper = new LiveHelper(this, this);
        // Records the host id at start; refreshUI compares it with CurLiveInfo later to see
        // whether the host changed.
        hostId = CurLiveInfo.getHostID();
        registerLiveReceiver();
        isFastInRoom = getIntent().getBooleanExtra("isFastInRoom", false);
        // "isCreateRoom" decides the role for the whole screen: true takes the host path below,
        // and the default false takes the viewer path.
        isHost = getIntent().getBooleanExtra("isCreateRoom", false);
        headUrl = getIntent().getStringExtra("headUrl");
        // The room owner's user id; it becomes the target of requestEnterRoom, the room id of
        // requestHostEnterRoom, and the id whose 10021 reply updates thumbImage.
        userId = getIntent().getLongExtra("userId", 0L);
        hostName = getIntent().getStringExtra("name");
        thumbImage = getIntent().getStringExtra("thumbImage");
        // Registering here and unregistering in exitRoom keeps event delivery tied to this
        // instance; onDestroy also unregisters if it is still registered.
        EventBus.getDefault().register(this);
        // The saved record is read back by initData through prefsUtil.loadRoomUser for
        // LargeGiftManager, so it must be saved before initData runs.
        RecordInfo record = new RecordInfo();
        record.setContent(headUrl);
        record.setExtra(hostName);
        record.setTimestamp(userId);
        record.setSubtitle(CurLiveInfo.getHostID());
        record.setCount(CurLiveInfo.getRoomNum());
        record.setTitle(thumbImage);
        // pendingRoomId may be null, for example when the host opens a new room. In that case the record
        // keeps its default room id.
        if (pendingRoomId != null) {
            // Goes through a string, so a pendingRoomId outside the long range throws
            // NumberFormatException here.
            record.setCreateTime(Long.valueOf("" + pendingRoomId).longValue());
        }
        prefsUtil.saveRoomUser(record);
        // The loader and options must exist before initData, which displays the host's head image
        // with them.
        imageLoader = ImageLoader.getInstance();
        avatarOptions = ImageLoaderUtil.buildDisplayOptions(true, com.torrizo.live.R.drawable.default_phone_icon);
        inflater = LayoutInflater.from(this);
        // Both pages are inflated before initViews because nearly every view is looked up inside
        // pageTwo.
        pageOne = (RelativeLayout) inflater.inflate(com.torrizo.live.R.layout.activity_live_room_one, null);
        pageOne.setOnClickListener(this);
        pageTwo = (FrameLayout) inflater.inflate(com.torrizo.live.R.layout.activity_live_room_two, null);
        initViews();
        initData();
        random = new Random();
        // Created after initData but before sendRoomNotice and loadGifts, which post to it; the
        // refresh task started in initData waits 3 seconds before its first run.
        mainHandler = new LiveRoomHandler(this);
        // Sends the room notice with type "0" on a background thread when the room opens.
        sendRoomNotice("0");
        loadGifts();
        pages = new ArrayList<>();
        pages.add(pageOne);
        pages.add(pageTwo);
        pagerAdapter = new ViewPagerAdapter(pages);
        livePager.setAdapter(pagerAdapter);
        livePager.setOnPageChangeListener(this);
        // Opens on the second page, which holds the room controls, chat and audience list; the
        // first page is reachable by swiping.
        livePager.setCurrentItem(1);
        if (isHost) {
            // The host sees no loading view, because the host's own camera is the video.
            livingAlert.hideLoadingView();
            // The host needs a working camera preview callback. Without one, an error dialog is
            // shown and the room is not entered.
            if (!liveHelper.setCameraPreviewChangeCallback()) {
                // Built with errorListener so confirming the dialog goes to that listener instead
                // of continuing into the room.
                errorDialog = ToastUtil.createConfirmDialog(true, true, this,
                        "\u542f\u52a8\u7a0b\u5e8f\u5f02\u5e38\uff0c\u8bf7\u9000\u51fa\u91cd\u65b0\u767b\u5f55", errorListener).build();
                errorDialog.show();
            } else {
                // Host path: enter the AV room, then fetch the mute list (13120) and manager list
                // (13107) so profile windows know roles; a fast entry also sends 13110.
                enterLiveHelper.startEnterRoom();
                requestGaggedList();
                requestManagerList();
                if (isFastInRoom) {
                    requestHostEnterRoom();
                }
            }
        } else {
            // Viewer path: the loading view stays up until a first video frame arrives or a 13119
            // action 2 is received; the 13111 reply starts the AV entry, and the 10021 reply
            // supplies the host's details.
            livingAlert.showLoadingView();
            requestEnterRoom();
            requestUserInfo(userId);
        }
    }

    private void registerLiveReceiver() {
        // Listens for five app-defined actions; LiveRoomBroadcastReceiver handles each one on
        // behalf of this activity.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torrizo.live.ACTION_SURFACE_CREATED");
        filter.addAction("com.torrizo.live.ACTION_HOST_ENTER");
        filter.addAction("com.torrizo.live.ACTION_CAMERA_OPEN_IN_LIVE");
        filter.addAction("com.torrizo.live.ACTION_SWITCH_VIDEO");
        filter.addAction("com.torrizo.live.ACTION_HOST_LEAVE");
        registerReceiver(liveReceiver, filter);
    }

    private void unregisterLiveReceiver() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // so the call is wrapped and any exception is only printed.
        try {
            unregisterReceiver(liveReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the AV SDK's own pause and resume state in step with this screen.
        QavsdkControl.getInstance().onResume();
        isResumed = true;
        roomState = "1";
        // The first executor comes from initData; this restarts it only after onStop has shut it
        // down, so two refresh tasks are not started.
        if (scheduler != null && scheduler.isShutdown()) {
            startRefreshTask();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        QavsdkControl.getInstance().onPause();
        isResumed = false;
        // Both message windows are dismissed when the screen loses focus, so they are not left
        // open over a paused room.
        if (messageDetailWindow != null && messageDetailWindow.isShowing()) {
            messageDetailWindow.dismiss();
        }
        if (messageWindow != null && messageWindow.isShowing()) {
            messageWindow.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (scheduler != null) {
            // shutdown stops further runs of the refresh task; onResume creates a new executor
            // because a shut-down one cannot be reused.
            scheduler.shutdown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static gift combo counter is reset so the next room starts a fresh combo.
        GiftWindow.combo = 0;
        roomState = "0";
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        // Each player is stopped before its queue is released or cleared, so no further item is
        // taken from it after the screen is gone.
        if (largeGiftManager != null) {
            largeGiftManager.setRunning(false);
            largeGiftManager.release();
        }
        if (giftShowManager != null) {
            giftShowManager.setRunning(false);
            giftShowManager.clear();
        }
        if (barrageManager != null) {
            barrageManager.setRunning(false);
            barrageManager.release();
        }
        if (privilegeEnterManager != null) {
            privilegeEnterManager.setPlaying(false);
            privilegeEnterManager.clear();
        }
        if (floatingChatManager != null) {
            floatingChatManager.setRunning(false);
            floatingChatManager.clear();
        }
        // Clears the shared CurLiveInfo counters, which would otherwise carry into the next room.
        CurLiveInfo.setMembers(0);
        CurLiveInfo.setAdmires(0);
        CurLiveInfo.setCurrentRequestCount(0);
        unregisterLiveReceiver();
        // exitRoom may already have unregistered this instance, so the check avoids a second
        // unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initViews() {
        // Only the pager and the loading alert live in the activity layout; all other controls
        // come from pageTwo.
        livePager = (ViewPager) findViewById(com.torrizo.live.R.id.live_pager);
        heartLayout = (HeartLayout) pageTwo.findViewById(com.torrizo.live.R.id.heart_layout);
        audienceList = (HorizontalListView) pageTwo.findViewById(com.torrizo.live.R.id.hor_lv);
        roomView = pageTwo.findViewById(com.torrizo.live.R.id.live_room_view);
        roomLayout = (RelativeLayout) pageTwo.findViewById(com.torrizo.live.R.id.live_room);
        msgRedDot = (ImageView) pageTwo.findViewById(com.torrizo.live.R.id.live_msg_red);
        roomIcon = (RoundImageView) pageTwo.findViewById(com.torrizo.live.R.id.live_room_icon);
        followButton = (TextView) pageTwo.findViewById(com.torrizo.live.R.id.live_room_gz);
        boxOfficeText = (TextView) pageTwo.findViewById(com.torrizo.live.R.id.live_room_pf);
        onlineCountText = (TextView) pageTwo.findViewById(com.torrizo.live.R.id.live_room_online);
        usernameText = (TextView) pageTwo.findViewById(com.torrizo.live.R.id.live_room_username);
        centerBody = (RelativeLayout) pageTwo.findViewById(com.torrizo.live.R.id.live_room_center_body);
        chatList = (ListView) pageTwo.findViewById(com.torrizo.live.R.id.live_room_chat_lv);
        bottomCloseLayout = (RelativeLayout) pageTwo.findViewById(com.torrizo.live.R.id.live_room_bottom_close);
        giftLayout = (LinearLayout) pageTwo.findViewById(com.torrizo.live.R.id.live_gift_layout);
        shareLayout = (LinearLayout) pageTwo.findViewById(com.torrizo.live.R.id.live_share_layout);
        managementShareLayout = (LinearLayout) pageTwo.findViewById(com.torrizo.live.R.id.live_management_share_layout);
        managementLayout = (LinearLayout) pageTwo.findViewById(com.torrizo.live.R.id.live_management_layout);
        effectUserLayout = (LinearLayout) pageTwo.findViewById(com.torrizo.live.R.id.tx_user_layout);
        effectUserIcon = (RoundImageView) pageTwo.findViewById(com.torrizo.live.R.id.tx_user_icon);
        effectUserName = (TextView) pageTwo.findViewById(com.torrizo.live.R.id.tx_user_name);
        effectGiftName = (TextView) pageTwo.findViewById(com.torrizo.live.R.id.tx_gift_name);
        livingAlert = (LivingAlert) findViewById(com.torrizo.live.R.id.living_alert);
    }

    @Override
    protected void initData() {
        giftCon = (LinearLayout) pageTwo.findViewById(com.torrizo.live.R.id.gift_con);
        giftCon2 = (LinearLayout) pageTwo.findViewById(com.torrizo.live.R.id.gift_con2);
        // Each player is created and started here, once per instance, and onDestroy stops and
        // clears it.
        giftShowManager = new GiftAnimator(this, giftCon, giftCon2);
        giftShowManager.start();
        barrageCon = (LinearLayout) pageTwo.findViewById(com.torrizo.live.R.id.barrage_con);
        barrageCon2 = (LinearLayout) pageTwo.findViewById(com.torrizo.live.R.id.barrage_con2);
        barrageManager = new BarrageManager(this, barrageCon, barrageCon2);
        barrageManager.start();
        // Reads back the RecordInfo that onCreate saved just before initData.
        largeGiftManager = new LargeGiftManager(this, pageTwo, prefsUtil.loadRoomUser());
        largeGiftManager.start();
        privilegeUserLayout = (LinearLayout) pageTwo.findViewById(com.torrizo.live.R.id.live_tq_user_con);
        privilegeEnterManager = new TequanQueuePlayer(this, privilegeUserLayout);
        privilegeEnterManager.start();
        centerBody.setOnClickListener(this);
        floatingChatManager = new ChatQueue();
        floatingChatManager.start();
        // Names longer than 3 characters are cut: "abcde" shows "ab...", while "abc" is shown as
        // it is.
        if (!ValidateUtil.isAnyEmpty(new String[]{hostName})) {
            if (hostName.length() > 3) {
                usernameText.setText(hostName.substring(0, 2) + "...");
            } else {
                usernameText.setText(hostName);
            }
        }
        // The follow button stays hidden until showFollowButton decides to show it.
        followButton.setVisibility(View.GONE);
        if (isHost) {
            isBeautyOn = prefsUtil.isBeauty();
            giftLayout.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
            managementShareLayout.setVisibility(View.VISIBLE);
            // exitMessage is only set for the host, which matches its only use in the host's close
            // confirm dialog.
            exitMessage = "\u786e\u5b9a\u5173\u95ed\u76f4\u64ad\uff1f";
        } else {
            giftLayout.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);
            managementShareLayout.setVisibility(View.GONE);
        }
        // Shows the host's avatar using the options built in onCreate, with the default phone icon
        // as placeholder.
        ImageLoaderUtil.displayImageWithTag(imageLoader, headUrl, roomIcon, avatarOptions);
        audienceAdapter = new HornAvatarAdapter(this);
        audienceList.setAdapter(audienceAdapter);
        // The load-more and item-click listeners live in separate classes that hold this activity
        // and reach its state through the static accessors.
        audienceList.setLoadMoreInterface(new LiveRoomPageListener(this));
        audienceList.setOnItemClickListener(new LiveRoomItemClickListener(this));
        updateRoomStats();
        chatAdapter = new ChatRoomAdapter(this);
        chatList.setAdapter(chatAdapter);
        // managerList is created here rather than at its declaration, so it is null until initData
        // runs.
        managerList = new ArrayList<>();
        startRefreshTask();
    }

    public void showFollowButton() {
        // Rank 1 is the value the 13111 handler treats as already following, so the button stays
        // hidden for it.
        if (MyApplication.livIngUserDTO.getRank() == 1) {
            followButton.setVisibility(View.GONE);
        } else if (!followBtnShown && !isHost) {
            followBtnShown = true;
            followButton.setVisibility(View.VISIBLE);
            followButton.setOnClickListener(this);
            // Message 305 is handled by LiveRoomHandler 5 seconds after the button appears.
            mainHandler.sendEmptyMessageDelayed(305, 5000L);
        }
        // Runs on every call, so the counts refresh even when the button state does not change.
        updateRoomStats();
    }

    public void loadGifts() {
        // Only reads the database while the shared list is empty; a list kept from an earlier room
        // is reused.
        if (ValidateUtil.isEmpty(giftList)) {
            System.out.println("----------------\u7a7a------------");
            giftList = GiftDao.findAllGifts();
        } else {
            System.out.println("----------------\u4e0d\u4e3a\u7a7a------------");
        }
        // With gifts present, message 304 goes to the handler; with none from the database either,
        // the request time is recorded and DataLoader is asked to load them.
        if (!ValidateUtil.isEmpty(giftList)) {
            mainHandler.sendEmptyMessage(304);
        } else {
            MyApplication.requestTimeStamp = System.currentTimeMillis();
            DataLoader.getInstance().loadGifts(this);
        }
    }

    // Runs the room refresh task every second, starting after 3 seconds.
    private void startRefreshTask() {
        // A new single-thread executor is made on each call, so the task runs off the main thread.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new LiveRoomRefreshTask(this, null), 3L, 1L, TimeUnit.SECONDS);
    }

    public void requestGaggedList() {
        // Each request below is built by its message id and queued; the reply comes back as a
        // ResponseHolder with the same id and is handled in onEventMainThread(ResponseHolder).
        EmptyRequest13120 request = (EmptyRequest13120) ProtocolRegistry.createRequest(13120);
        MessageQueueManager.getInstance().addRequest(request);
    }

    public void gagUser(long l) {
        // The 13121 reply adds the target to gaggedUsers and posts a type "7" chat line.
        UserIdTarRequest13121 request = (UserIdTarRequest13121) ProtocolRegistry.createRequest(13121);
        request.setUserIdTar(l);
        MessageQueueManager.getInstance().addRequest(request);
    }

    public void ungagUser(long l) {
        // The 13122 reply removes the first matching id from gaggedUsers.
        UserIdTarRequest13122 request = (UserIdTarRequest13122) ProtocolRegistry.createRequest(13122);
        request.setUserIdTar(l);
        MessageQueueManager.getInstance().addRequest(request);
    }

    public void requestManagerList() {
        WhoseRequest request = (WhoseRequest) ProtocolRegistry.createRequest(13107);
        // Asks with whose set to 1; the 13107 reply replaces managerList and roomManagers.
        request.setWhose((short) 1);
        MessageQueueManager.getInstance().addRequest(request);
    }

    public void addManager(long l) {
        // On a 13108 reply with a user id above 0, the user is added to roomManagers and a type
        // "5" chat line is posted.
        UserIdRequest13108 request = (UserIdRequest13108) ProtocolRegistry.createRequest(13108);
        request.setUserId(l);
        MessageQueueManager.getInstance().addRequest(request);
    }

    public void removeManager(long l) {
        UserIdRequest13109 request = (UserIdRequest13109) ProtocolRegistry.createRequest(13109);
        request.setUserId(l);
        MessageQueueManager.getInstance().addRequest(request);
    }

    public void requestUserInfo(long l) {
        // The 10021 reply fills the profile window, and when it is for the room owner also stores
        // the thumbnail image.
        UserIdRequest request = (UserIdRequest) ProtocolRegistry.createRequest(10021);
        request.setUserId(l);
        MessageQueueManager.getInstance().addRequest(request);
    }

    public void updateRoomStats() {
        // Leaves the counters unchanged while there is no room info, for example before the 13111
        // reply or after it is cleared on exit.
        if (MyApplication.livIngUserDTO != null) {
            onlineCountText.setText("" + MyApplication.livIngUserDTO.getAudienceNum());
            boxOfficeText.setText("" + MyApplication.livIngUserDTO.getTotalCoin());
        }
    }

    public void showPrivilegeEnter(AudienceEnterResponse notice) {
        // Only the id, nickname and level of the entering user are passed to the privilege-entry
        // queue.
        TequanUser info = new TequanUser();
        info.setUserId(notice.getId());
        info.setName(notice.getNickName());
        info.setLv(notice.getLv());
        privilegeEnterManager.enqueue(info);
    }

    public void appendAudience(List<SomeAudience> list) {
        // Used for page pulls (13118), which add to the list; setAudience below replaces it and is
        // used for the refreshed list (13117) and for room entry (13111).
        audienceAdapter.addItems(list);
        audienceAdapter.notifyDataSetChanged();
        updateRoomStats();
    }

    public void setAudience(List<SomeAudience> list) {
        audienceAdapter.setItems(list);
        audienceAdapter.notifyDataSetChanged();
        updateRoomStats();
    }

    public void requestCloseLive(String s, int i) {
        // 13102 asks the server to finish the live; the reply opens LiveEndActivity. hostCloseLive
        // passes an empty id, and stopStreamRecord passes the recording id, each with 600.
        TxCloudSaveRequest request = (TxCloudSaveRequest) ProtocolRegistry.createRequest(13102);
        request.setTxCloudID(s);
        request.setMinTimeLenForSave(i);
        MessageQueueManager.getInstance().addRequest(request);
    }

    public void requestQuitRoom() {
        // The 13112 reply clears the room info on result 1 and exits in every case.
        EmptyRequest13112 request = (EmptyRequest13112) ProtocolRegistry.createRequest(13112);
        MessageQueueManager.getInstance().addRequest(request);
    }

    public void onEventMainThread(LabelHolder event) {
        // Label "1" means the connection came back: the room is re-entered by role and reconnected
        // is set; any other label closes the live or leaves the room and then shows a message.
        if ("1".equals(event.getLabel())) {
            reconnected = true;
            if (isHost) {
                requestHostEnterRoom();
            } else {
                requestEnterRoom();
            }
        } else {
            if (isHost) {
                hostCloseLive();
            } else {
                readyToQuit();
            }
            showMessage("\u60a8\u7684\u5e10\u53f7\u4e8e\u53e6\u4e00\u53f0\u624b\u673a\u4e0a\u767b\u5f55\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
        }
    }

    public void onEventMainThread(GiftHolder event) {
        if (giftWindow != null) {
            giftWindow.selectedTilteStr(event.getGift());
        }
    }

    public void onEventMainThread(EffectUserEvent event) {
        // State "0" hides the effect banner; otherwise its sender becomes the target user, so
        // tapping the banner opens that user's profile.
        if ("0".equals(event.getState())) {
            effectUserLayout.setVisibility(View.GONE);
        } else {
            targetUserId = event.getGift().getFromUserId();
            // showTargetUserWindow only sets targetGagged to true and only sets targetRole on a
            // match or an empty list, so both are reset before it runs.
            targetGagged = false;
            targetRole = 0;
            effectUserLayout.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImageWithTag(imageLoader, event.getGift().getFromUserAvatar(), effectUserIcon, avatarOptions);
            effectUserName.setText(event.getGift().getFromUserNickName());
            effectGiftName.setText("\u9001\u4e86\u4e00\u4e2a"
                    + MyApplication.giftNameMap.get(Long.valueOf(event.getGift().getGiftId())));
        }
    }

    public void onEventMainThread(EffectUserClickEvent event) {
        System.out.println("----------------------\u70b9\u51fb\u8dd1\u8f66\u7528\u6237---");
        targetUserId = event.getUser().getFromUserId();
        targetGagged = false;
        targetRole = 0;
        showTargetUserWindow();
    }

    public void onClickTexiaoUser(View view) {
        showTargetUserWindow();
    }

    public void showTargetUserWindow() {
        // The 10021 reply is handled on the main thread after this method returns, by which time
        // showPersonWindow has created personWindow to receive it.
        requestUserInfo(targetUserId);
        // Scans the mute list for the target; the loop exits through the label when no entry
        // matches, and falls through to set targetGagged only when one does.
        l1: {
            if (!ValidateUtil.isEmpty(gaggedUsers)) {
                Iterator<MgrBrief> iterator = gaggedUsers.iterator();
                do {
                    if (!iterator.hasNext()) {
                        break l1;
                    }
                } while (iterator.next().getUserId() != targetUserId);
                targetGagged = true;
            }
        }
        // A match in a non-empty manager list gives role 1, an empty list gives role 0, and no
        // match in a non-empty list keeps the role set before the call.
        if (!ValidateUtil.isEmpty(roomManagers)) {
            Iterator<MgrInfo> iterator = roomManagers.iterator();
            do {
                if (!iterator.hasNext()) {
                    showPersonWindow(targetUserId, false, targetRole, targetGagged);
                    return;
                }
            } while (iterator.next().getUserId() != targetUserId);
            targetRole = 1;
        } else {
            targetRole = 0;
        }
        showPersonWindow(targetUserId, false, targetRole, targetGagged);
    }

    public void onEventMainThread(ResponseHolder event) {
        // Close-live reply: copies the record fields into LiveRoomStats for LiveEndActivity,
        // clears the room info and leaves this screen.
        if (13102 == event.getResponse().getMsgId()) {
            VideoSaveResult response = (VideoSaveResult) event.getResponse();
            LiveRoomStats endInfo = new LiveRoomStats();
            LiveRecordMapper.copyRecordFields(endInfo, response);
            MyApplication.livIngUserDTO = null;
            Intent intent = new Intent(this, LiveEndActivity.class);
            intent.putExtra("dto", endInfo);
            startActivity(intent);
            exitRoom();
        } else if (13112 == event.getResponse().getMsgId()) {
            // Only result 1 clears the shared room info; the screen exits whatever the result is.
            if (((StatusResultCode) event.getResponse()).getResult() == 1) {
                MyApplication.livIngUserDTO = null;
            }
            exitRoom();
        } else if (13103 == event.getResponse().getMsgId()) {
            // Room-end notice: needQuitRequest is cleared before readyToQuit so quiteRoomComplete
            // shows the end screen from endNotice instead of sending 13112.
            needQuitRequest = false;
            endNotice = (RoomAudienceStat) event.getResponse();
            readyToQuit();
        } else if (13104 == event.getResponse().getMsgId()) {
            // The reason byte is shown as its number in a confirm dialog whose listener exits the
            // room.
            exitDialog = ToastUtil.createConfirmDialog(true, true, this,
                    "" + (int) ((ReasonResponse) event.getResponse()).getReason(), exitListener).build();
            exitDialog.show();
        } else if (13115 == event.getResponse().getMsgId()) {
            // Audience-joined notice: updates the count, posts a join chat line and, for privilege
            // above 1, queues the entry animation.
            AudienceEnterResponse notice = (AudienceEnterResponse) event.getResponse();
            if (MyApplication.livIngUserDTO != null) {
                MyApplication.livIngUserDTO.setAudienceNum(notice.getAudienceNum());
            }
            updateRoomStats();
            System.out.println("-----------------------\u5411\u89c2\u4f17\u63a8\u9001 \u65b0\u89c2\u4f17---------------");
            // After a reconnect, the join line for the current user's own id is skipped, since
            // re-entering sends that user's join again.
            if (reconnected) {
                if (MyApplication.userDTO.getUserId() != notice.getId()) {
                    roomChat = new RoomChatDTO();
                    roomChat.setFromUserId(notice.getId());
                    roomChat.setUserLv(notice.getLv());
                    roomChat.setFromName(notice.getNickName());
                    roomChat.setContent("\u6765\u4e86");
                    roomChat.setMsgType("3");
                    roomChat.setPrivilege(notice.getPrivilege());
                    sendChatMessage(297, roomChat);
                }
            } else {
                roomChat = new RoomChatDTO();
                roomChat.setFromUserId(notice.getId());
                roomChat.setUserLv(notice.getLv());
                roomChat.setFromName(notice.getNickName());
                roomChat.setContent("\u6765\u4e86");
                roomChat.setMsgType("3");
                roomChat.setPrivilege(notice.getPrivilege());
                sendChatMessage(297, roomChat);
            }
            // Another user's entry animation is shown on every join; the current user's own
            // appears once per instance, guarded by selfEnterShown.
            if (notice.getPrivilege() > 1) {
                if (notice.getId() == MyApplication.userDTO.getUserId()) {
                    if (!selfEnterShown) {
                        showPrivilegeEnter(notice);
                        selfEnterShown = true;
                    }
                } else {
                    showPrivilegeEnter(notice);
                }
            }
        } else if (13116 == event.getResponse().getMsgId()) {
            // Audience-left notice only changes the count; the avatar list is left as it is.
            AudienceCount notice = (AudienceCount) event.getResponse();
            if (MyApplication.livIngUserDTO != null) {
                MyApplication.livIngUserDTO.setAudienceNum(notice.getAudienceNum());
            }
            updateRoomStats();
            System.out.println("-----------------------\u5411\u89c2\u4f17\u63a8\u9001 \u89c2\u4f17\u79bb\u5f00---------------");
        } else if (13117 == event.getResponse().getMsgId()) {
            AudienceListResponse notice = (AudienceListResponse) event.getResponse();
            // The list is replaced and the page counter reset to 1 only while getLeftViewIndex
            // returns -1; otherwise the push is logged and dropped.
            if (audienceList.getLeftViewIndex() == -1) {
                audiencePage = 1L;
                setAudience(Arrays.asList(notice.getAudiences()));
                System.out.println("-----------------------\u66f4\u65b0\u89c2\u4f17\u5217\u8868--------------- size ");
            }
            System.out.println("-----------------------\u4e0b\u53d1\u66f4\u65b0\u524d\u6392\u89c2\u4f17--------------- size "
                    + notice.getAudiences().length);
        } else if (13118 == event.getResponse().getMsgId()) {
            // Page pull reply: the avatars are appended after those already shown.
            appendAudience(Arrays.asList(((AudienceListNotice) event.getResponse()).getAudiences()));
            System.out.println("-----------------------\u62c9\u53d6\u67d0\u4e00\u9875\u89c2\u4f17\uff0c1\u987510\u4e2a---------------");
        } else if (12002 == event.getResponse().getMsgId()) {
            RelationStatusResponse response = (RelationStatusResponse) event.getResponse();
            System.out.println("-----------------------\u5173\u6ce8---------------" + (int) response.getRes());
            // Only res 1 counts as success; the button is hidden and an open profile window gets
            // the new relation.
            if (response.getRes() == 1) {
                followed = true;
                followButton.setVisibility(View.GONE);
                if (personWindow != null && personWindow.isShowing()) {
                    personWindow.checkGzBtn(response.getRelation());
                }
            }
        } else if (12005 == event.getResponse().getMsgId()) {
            System.out.println("----------------------\u53d6\u6d88\u5173\u6ce8--------------" + event.getResponse().getMsgId());
            RelationCheckResponse response = (RelationCheckResponse) event.getResponse();
            // Unfollow success clears followed but leaves the follow button as it is.
            if (response.getRes() == 1) {
                followed = false;
                if (personWindow != null && personWindow.isShowing()) {
                    personWindow.checkGzBtn(response.getRelation());
                }
            }
        } else if (10021 == event.getResponse().getMsgId()) {
            VideoUserInfoResponse response = (VideoUserInfoResponse) event.getResponse();
            System.out.println("------------------\u83b7\u53d6\u5176\u5b83\u4eba\u4fe1\u606f-----" + response.toString());
            // A reply for the room owner refreshes the stored and shared thumbnail, whatever its
            // result value.
            if (response.getUserId() == userId) {
                thumbImage = response.getThumbImage();
                prefsUtil.setRoomThumbImage(thumbImage);
                if (userDetailShareWindow != null) {
                    userDetailShareWindow.setThumbImage(thumbImage);
                }
            }
            // Result 1 fills an existing profile window, 2 and all other values show a toast each.
            if (response.getResult() == 1) {
                if (personWindow != null) {
                    personWindow.setViewData(response);
                }
            } else if (response.getResult() == 2) {
                ToastUtil.showToast(this, "\u8d26\u53f7\u88ab\u5c01");
            } else {
                ToastUtil.showToast(this, "\u83b7\u53d6\u5931\u8d25");
            }
        } else if (12031 == event.getResponse().getMsgId() && pendingSends > 0) {
            pendingSends--;
            MessageContentResponse response = (MessageContentResponse) event.getResponse();
            System.out.println("------------------\u53d1\u79c1\u4fe1--------");
            if (response.getRes() == 1) {
                // Builds the outgoing chat entry with isLeft "1" and the current user's avatar,
                // appends it, asks the handler (296) to refresh and saves it.
                ChatDTO dto = new ChatDTO();
                dto.setCurrentUserId(prefsUtil.getUserId());
                dto.setUserId(pendingMessage.getFriendUserId());
                dto.setContent(response.getContent());
                dto.setDate(response.getTime());
                dto.setIsSuccess(response.getRes());
                dto.setIsLeft("1");
                dto.setHeadUrl(MyApplication.userDTO.getAvatar());
                chatMessages.add(dto);
                mainHandler.sendEmptyMessage(296);
                MessageDao.saveChatDTO(dto);
                // The relation is first copied from pendingMessage, then overwritten by the
                // reply's relation, and the saved conversation summary uses the reply's value.
                MessageDTO messageDto = new MessageDTO();
                messageDto.setCurrentUserId(prefsUtil.getUserId());
                messageDto.setFriendUserId(pendingMessage.getFriendUserId());
                messageDto.setHeadUrl(pendingMessage.getHeadUrl());
                messageDto.setName(pendingMessage.getName());
                messageDto.setRelation(pendingMessage.getRelation());
                messageDto.setContent(response.getContent());
                messageDto.setTime(response.getTime());
                messageDto.setRelation(response.getRelation());
                MessageDao.saveUpdateMessageDTO(messageDto, true);
                if (messageWindow != null && messageWindow.isShowing()) {
                    // Relation 1 or 3 goes to the list form of the window's add method; any other
                    // relation goes to the NoList form.
                    if (messageDto.getRelation() != 1 && messageDto.getRelation() != 3) {
                        messageWindow.addDtoToAdapterNoList(messageDto);
                    } else {
                        messageWindow.addDtoToAdapterList(messageDto);
                    }
                }
            } else if (response.getRes() == 2) {
                ToastUtil.showToast(this, "\u5bf9\u65b9\u5df2\u628a\u4f60\u62c9\u9ed1\u540d\u5355");
            } else {
                ToastUtil.showToast(this, "\u53d1\u9001\u5931\u8d25");
            }
        } else if (13123 == event.getResponse().getMsgId()) {
            // Room chat send result: 1 needs no action; 2, 5, 6 and 7 each have their own dialog,
            // and any other code shows a toast.
            ResultCodeReply response = (ResultCodeReply) event.getResponse();
            System.out.println("------------------\u6211\u53d1\u9001\u7684\u804a\u5929-----" + (int) response.getResult());
            if (response.getResult() != 1) {
                if (response.getResult() == 2) {
                    // Result 2 offers to leave the room through chatErrorListener.
                    alertDialog = ToastUtil.createConfirmDialog(true, true, this, "\u804a\u5929\u7cfb\u7edf\u5f02\u5e38\uff0c\u662f\u5426\u9000\u51fa",
                            chatErrorListener).build();
                    alertDialog.show();
                } else if (response.getResult() == 5) {
                    showToastDialog(getString(com.torrizo.live.R.string.msg_zhubo_jinyan));
                } else if (response.getResult() == 6) {
                    showToastDialog(getString(com.torrizo.live.R.string.msg_mgr_jinyan));
                } else if (response.getResult() == 7) {
                    // Result 7 offers a recharge through rechargeListener, the same dialog as the
                    // gift-send result 2.
                    alertDialog = ToastUtil.createConfirmDialog(true, true, this, "\u94bb\u77f3\u4e0d\u8db3\uff0c\u7acb\u5373\u5145\u503c", rechargeListener).build();
                    alertDialog.show();
                } else {
                    ToastUtil.showToast(this, "\u53d1\u9001\u804a\u5929\u5931\u8d25");
                }
            }
        } else if (13124 == event.getResponse().getMsgId()) {
            // Incoming room chat: isQueue 1 sends the line to the floating chat queue instead of
            // the chat list, and type 2 also shows it as a barrage.
            MessageNotice notice = (MessageNotice) event.getResponse();
            roomChat = new RoomChatDTO();
            roomChat.setFromUserId(notice.getFromUserId());
            roomChat.setUserLv(notice.getLv());
            roomChat.setFromName(notice.getFromUserNickName());
            roomChat.setContent(notice.getMsg());
            roomChat.setMsgType("1");
            roomChat.setPrivilege(notice.getPrivilege());
            if (notice.getIsQueue() == 1) {
                floatingChatManager.enqueue(roomChat);
            } else {
                sendChatMessage(297, roomChat);
            }
            if (notice.getType() == 2) {
                showBarrage(notice);
            }
        } else if (13130 == event.getResponse().getMsgId()) {
            // A praise from anyone adds a heart and a type "4" chat line.
            heartLayout.addFavor();
            FromUserNotice notice = (FromUserNotice) event.getResponse();
            System.out.println("------------------\u6536\u5230\u70b9\u8d5e-----");
            roomChat = new RoomChatDTO();
            roomChat.setFromUserId(notice.getFromUserId());
            roomChat.setUserLv(notice.getLv());
            roomChat.setFromName(notice.getFromUserName());
            roomChat.setContent("\u70b9\u4eae\u4e86");
            roomChat.setMsgType("4");
            roomChat.setPrivilege(notice.getPrivilege());
            sendChatMessage(297, roomChat);
        } else if (13011 == event.getResponse().getMsgId()) {
            // Gift send result: 1 needs no action, 2 offers a recharge, and 3 and any other value
            // each show a toast.
            ResultValueResponse response = (ResultValueResponse) event.getResponse();
            System.out.println("------------------\u53d1\u9001\u793c\u7269-----");
            if (response.getResult() != 1L) {
                if (response.getResult() == 2L) {
                    alertDialog = ToastUtil.createConfirmDialog(true, true, this, "\u94bb\u77f3\u4e0d\u8db3\uff0c\u7acb\u5373\u5145\u503c", rechargeListener).build();
                    alertDialog.show();
                } else if (response.getResult() == 3L) {
                    ToastUtil.showToast(this, "\u623f\u95f4\u4e0d\u5b58\u5728");
                } else {
                    ToastUtil.showToast(this, "\u53d1\u9001\u5931\u8d25");
                }
            }
        } else if (13012 == event.getResponse().getMsgId()) {
            // Gift broadcast: posts a type "2" chat line with the gift name looked up in
            // giftNameMap by id, then picks the animation.
            GiftSendMessage notice = (GiftSendMessage) event.getResponse();
            System.out.println("------------------\u6536\u5230\u5e7f\u64ad\u793c\u7269id-----" + notice.getGiftId());
            roomChat = new RoomChatDTO();
            roomChat.setFromUserId(notice.getFromUserId());
            roomChat.setUserLv(notice.getLv());
            roomChat.setFromName(notice.getFromUserNickName());
            roomChat.setContent("\u9001\u4e86\u4e00\u4e2a" + MyApplication.giftNameMap.get(notice.getGiftId()));
            roomChat.setMsgType("2");
            roomChat.setPrivilege(notice.getPrivilege());
            roomChat.setGiftId(notice.getGiftId());
            sendChatMessage(297, roomChat);
            // The eight listed gift ids play through LargeGiftManager; every other id goes to the
            // small GiftAnimator queue.
            if (notice.getGiftId() != 10014L && notice.getGiftId() != 10022L && notice.getGiftId() != 10004L
                    && notice.getGiftId() != 10012L && notice.getGiftId() != 10016L && notice.getGiftId() != 10006L
                    && notice.getGiftId() != 10008L && notice.getGiftId() != 10024L) {
                showGift(notice);
            } else {
                showLargeGift(notice);
            }
            // The gift's value is added to the room total: a total of 100 and a value of 20 give
            // 120. For the host, the current user's coin is set to that total.
            MyApplication.livIngUserDTO.setTotalCoin(MyApplication.livIngUserDTO.getTotalCoin() + notice.getValueCoin());
            boxOfficeText.setText("" + MyApplication.livIngUserDTO.getTotalCoin());
            if (isHost && MyApplication.userDTO != null) {
                MyApplication.userDTO.setCoin(MyApplication.livIngUserDTO.getTotalCoin());
            }
        } else if (12004 == event.getResponse().getMsgId()) {
            // Someone followed the host: posts a type "0" chat line with the follower's name and
            // level.
            FromUserInfoResponse notice = (FromUserInfoResponse) event.getResponse();
            System.out.println("------------------\u623f\u95f4\u5185\u5e7f\u64ad\u5173\u6ce8\u6d88\u606f\uff0c\u8c01\u5173\u6ce8\u4e86\u623f\u4e3b-----");
            roomChat = new RoomChatDTO();
            roomChat.setFromUserId(notice.getFromUserId());
            roomChat.setUserLv(notice.getFromUserLv());
            roomChat.setFromName(notice.getFromUserName());
            roomChat.setContent("\u5173\u6ce8\u4e86\u4e3b\u64ad");
            roomChat.setMsgType("0");
            roomChat.setPrivilege(notice.getPrivilege());
            sendChatMessage(297, roomChat);
        } else if (16000 != event.getResponse().getMsgId()) {
            if (13107 == event.getResponse().getMsgId()) {
                System.out.println("-------------------------\u83b7\u53d6\u7ba1\u7406\u5458\u5217\u8868-----------");
                ManagerListResponse response = (ManagerListResponse) event.getResponse();
                // Both lists are cleared before refilling, so a reply replaces earlier contents
                // rather than adding to them.
                managerList.clear();
                roomManagers.clear();
                // A non-empty list shows the management button; an empty one hides it with GONE.
                if (response.getItems().length > 0) {
                    managerList.addAll(Arrays.asList(response.getItems()));
                    roomManagers.addAll(managerList);
                    managementLayout.setVisibility(View.VISIBLE);
                } else {
                    managementLayout.setVisibility(View.GONE);
                }
                // An open management window is refreshed from the new list; a closed one gets the
                // list on the next click.
                if (managementWindow != null && managementWindow.isShowing()) {
                    managementWindow.updateAdapter(managerList);
                }
            } else if (13108 == event.getResponse().getMsgId()) {
                ManagerAddedResponse response = (ManagerAddedResponse) event.getResponse();
                // A user id above 0 marks success; 0 or below shows a failure toast.
                if (response.getUserId() > 0L) {
                    System.out.println("------------------\u6210\u4e3a\u623f\u4e3b\u7ba1\u7406\u5458-----");
                    if (managementWindow != null && managementWindow.isShowing()) {
                        managementWindow.updateData(response.getUserId());
                    }
                    // When the current user is the new manager, the room info flag becomes 1; the
                    // 13109 handler sets it back to 0.
                    if (MyApplication.userDTO.getUserId() == response.getUserId()) {
                        MyApplication.livIngUserDTO.setFlag((short) 1);
                    }
                    // Only the id is known from this reply, so the new MgrInfo carries just the
                    // user id; managerList is not changed here.
                    MgrInfo manager = new MgrInfo();
                    manager.setUserId(response.getUserId());
                    roomManagers.add(manager);
                    managementLayout.setVisibility(View.VISIBLE);
                    roomChat = new RoomChatDTO();
                    roomChat.setFromUserId(response.getUserId());
                    roomChat.setUserLv(response.getLv());
                    roomChat.setFromName(response.getNickName());
                    roomChat.setContent("\u6210\u4e3a\u7ba1\u7406\u5458");
                    roomChat.setMsgType("5");
                    sendChatMessage(297, roomChat);
                } else {
                    ToastUtil.showToast(this, "\u8bbe\u7f6e\u7ba1\u7406\u5458\u5931\u8d25");
                }
            } else if (13109 == event.getResponse().getMsgId()) {
                UserIdNotice response = (UserIdNotice) event.getResponse();
                if (response.getUserId() > 0L) {
                    System.out.println("------------------\u53d6\u6d88\u623f\u4e3b\u7ba1\u7406\u5458-----");
                    if (managementWindow != null && managementWindow.isShowing()) {
                        managementWindow.updateData(response.getUserId());
                    }
                    if (MyApplication.userDTO.getUserId() == response.getUserId()) {
                        MyApplication.livIngUserDTO.setFlag((short) 0);
                    }
                    // Removes the first roomManagers entry whose id matches; the label is left
                    // without removing anything when none matches.
                    l1: {
                        if (!ValidateUtil.isEmpty(roomManagers)) {
                            Iterator<MgrInfo> iterator = roomManagers.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break l1;
                                }
                            } while (iterator.next().getUserId() != response.getUserId());
                            iterator.remove();
                        }
                    }
                    if (ValidateUtil.isEmpty(roomManagers)) {
                        // INVISIBLE keeps the button's space, unlike the GONE used when the list
                        // loads empty.
                        managementLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ToastUtil.showToast(this, "\u53d6\u6d88\u7ba1\u7406\u5458\u5931\u8d25");
                }
            } else if (13120 == event.getResponse().getMsgId()) {
                ItemListNotice response = (ItemListNotice) event.getResponse();
                // The mute list is replaced, and left empty when the reply has no items.
                gaggedUsers.clear();
                if (response.getItems().length > 0) {
                    gaggedUsers.addAll(Arrays.asList(response.getItems()));
                }
            } else if (13121 == event.getResponse().getMsgId()) {
                OperateNotice notice = (OperateNotice) event.getResponse();
                // A target id above 0 adds the user to the mute list and posts a type "7" chat
                // line; otherwise the notice is ignored.
                if (notice.getUserIdTar() > 0L) {
                    System.out.println("------------------\u88ab\u7981\u8a00-----");
                    MgrBrief gaggedUser = new MgrBrief();
                    gaggedUser.setUserId(notice.getUserIdTar());
                    gaggedUsers.add(gaggedUser);
                    roomChat = new RoomChatDTO();
                    roomChat.setFromUserId(notice.getUserIdTar());
                    roomChat.setUserLv(notice.getLv());
                    roomChat.setFromName(notice.getNickName());
                    roomChat.setContent("\u88ab\u7981\u8a00");
                    roomChat.setMsgType("7");
                    sendChatMessage(297, roomChat);
                }
            } else if (13122 == event.getResponse().getMsgId()) {
                TargetUserNotice notice = (TargetUserNotice) event.getResponse();
                if (notice.getUserIdTar() > 0L) {
                    System.out.println("------------------\u5141\u8bb8\u53d1\u8a00-----");
                    // Removes the first muted entry with the target id; with no match the method
                    // simply returns, as nothing follows this branch.
                    if (!ValidateUtil.isEmpty(gaggedUsers)) {
                        Iterator<MgrBrief> iterator = gaggedUsers.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                return;
                            }
                        } while (iterator.next().getUserId() != notice.getUserIdTar());
                        iterator.remove();
                    }
                }
            } else if (13111 == event.getResponse().getMsgId()) {
                AudienceSummary response = (AudienceSummary) event.getResponse();
                System.out.println("------------------------\u8fdb\u5165\u623f\u95f4----------" + (int) response.getRes());
                // Viewer entry reply: res 1 stores the summary as the shared room info, sets the
                // follow state from rank, fills the audience list and starts the AV entry; any
                // other res leaves.
                if (response.getRes() == 1) {
                    if (response.getRank() == 1) {
                        followed = true;
                    } else {
                        followed = false;
                    }
                    // From here on updateRoomStats and the gift handler read this summary through
                    // MyApplication.livIngUserDTO.
                    MyApplication.livIngUserDTO = response;
                    showFollowButton();
                    setAudience(Arrays.asList(response.getSomeAudiences()));
                    // As on the host path, a failed camera preview callback stops the AV entry;
                    // here the room is left at once.
                    if (!liveHelper.setCameraPreviewChangeCallback()) {
                        errorDialog = ToastUtil.createConfirmDialog(true, true, this,
                                "\u542f\u52a8\u7a0b\u5e8f\u5f02\u5e38\uff0c\u8bf7\u9000\u51fa\u91cd\u65b0\u767b\u5f55",
                                errorListener).build();
                        exitRoom();
                    } else {
                        enterLiveHelper.startEnterRoom();
                    }
                } else {
                    exitRoom();
                }
            } else if (13113 == event.getResponse().getMsgId()) {
                // Host ended the room: opens the viewer end screen with the owner id, total
                // audience, follow state and host images, then leaves.
                RoomAudienceNotice notice = (RoomAudienceNotice) event.getResponse();
                Bundle bundle = new Bundle();
                bundle.putLong("userId", notice.getUserIdRoom());
                bundle.putLong("seeCount", notice.getTotalAudienceNum());
                bundle.putBoolean("gz_gz", followed);
                bundle.putString("bgUrl", headUrl);
                bundle.putString("liveName", hostName);
                bundle.putString("thumbImage", thumbImage);
                openActivity(LiveEndAudienceActivity.class, bundle);
                exitRoom();
            } else if (13119 == event.getResponse().getMsgId()) {
                ActionMessage notice = (ActionMessage) event.getResponse();
                // Action 2 hides the loading view; any other action shows the host-away view. A
                // non-empty message is also added as a system line.
                if (notice.getAction() == 2) {
                    livingAlert.hideLoadingView();
                } else {
                    livingAlert.showExitView("\u4e3b\u64ad\u6682\u65f6\u79bb\u5f00\u4e00\u4f1a...");
                }
                if (!TextUtils.isEmpty(notice.getMsg())) {
                    addSystemMessage(notice.getMsg());
                }
            }
        }
    }

    private void addSystemMessage(String s) {
        RoomChatDTO dto = new RoomChatDTO();
        dto.setContent("\u7cfb\u7edf\u6d88\u606f\uff1a" + s);
        // Type "9" marks system messages. They are added straight to the adapter instead of going
        // through the mainHandler.
        dto.setMsgType("9");
        addChatMessage(dto, false);
    }

    public void onEventMainThread(NameHolder event) {
        // Empty names are skipped; any other name is shown in a toast dialog that closes itself.
        if (!ValidateUtil.isAnyEmpty(new String[]{event.getName()})) {
            showToastDialog(event.getName());
        }
    }

    public void onEventMainThread(CountHolder event) {
        System.out.println("---------------------\u94bb\u77f3\u53d8\u5316------------");
        // Value 3 refreshes the diamond count in an existing gift window; other values only log.
        if (event.getValue() == 3 && giftWindow != null) {
            giftWindow.updateMyDiamind(MyApplication.userDTO.getDiamond());
        }
    }

    public void onEventMainThread(ChatPacket event) {
        System.out.println("---------------------LiveRoomActivity\u754c\u9762--MessageEvent------------" + event.getKey());
        // A red dot is left unchanged only when the key is "5", both message windows are open and
        // the chat is with chatFriendId; every other case makes it visible.
        if (messageWindow != null && messageWindow.isShowing()) {
            // Keys "1" and "3" go to the list add methods, keys "0", "2" and "4" to the NoList
            // ones, and the detail window being open picks the List form of each.
            if (!"5".equals(event.getKey())) {
                msgRedDot.setVisibility(View.VISIBLE);
            }
            if (!"1".equals(event.getKey()) && !"3".equals(event.getKey())) {
                if ("0".equals(event.getKey()) || "2".equals(event.getKey()) || "4".equals(event.getKey())) {
                    MessageDTO dto = event.getMessage();
                    if (messageDetailWindow != null && messageDetailWindow.isShowing()) {
                        messageWindow.addDtoToAdapterNoList(dto);
                    } else {
                        messageWindow.addDtoToAdapterNo(dto);
                    }
                }
            } else {
                MessageDTO dto = event.getMessage();
                if (messageDetailWindow != null && messageDetailWindow.isShowing()) {
                    messageWindow.addDtoToAdapterList(dto);
                } else {
                    messageWindow.addDtoToAdapter(dto);
                }
            }
        } else {
            msgRedDot.setVisibility(View.VISIBLE);
        }
        if ("5".equals(event.getKey())) {
            if (messageDetailWindow != null && messageDetailWindow.isShowing()) {
                ChatDTO dto = event.getChat();
                // An incoming chat from the open friend is appended and shown at once; a chat from
                // anyone else only raises the red dot.
                if (dto.getUserId() == chatFriendId) {
                    chatMessages.add(dto);
                    messageDetailWindow.updateAdapter(chatMessages);
                } else {
                    msgRedDot.setVisibility(View.VISIBLE);
                }
            } else {
                msgRedDot.setVisibility(View.VISIBLE);
            }
        } else {
            msgRedDot.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(TokenHolder event) {
        System.out.println("---------------------TabMeActivity--WodeEvent------------");
        if ("redIcon".equals(event.getToken())) {
            if (messageWindow != null && messageWindow != null && !messageWindow.isShowing()) {}
        } else if ("dimissRedIcon".equals(event.getToken())) {
            // INVISIBLE hides the dot but keeps its space in the layout.
            msgRedDot.setVisibility(View.INVISIBLE);
        }
    }

    private void showToastDialog(String s) {
        // Built without a cancel button and closed after 3000 ms; dismissListener can close it
        // earlier through getToastDialog.
        toastDialog = ToastUtil.createConfirmDialog(true, false, this, s, dismissListener).build();
        toastDialog.show();
        ToastUtil.dismissDelayed(toastDialog, 3000);
    }

    @Override
    public void logout() {
        // The 10007 request is queued before local login data is cleared, then the login screen
        // opens and this screen exits.
        PingRequest request = (PingRequest) ProtocolRegistry.createRequest(10007);
        MessageQueueManager.getInstance().addRequest(request);
        prefsUtil.clearAll();
        prefsUtil.clearLoginInfo(prefsUtil);
        MyApplication.userDTO = null;
        SessionManager.getInstance().logout(this);
        openActivity(LoginActivity.class);
        exitRoom();
    }

    public void showBarrage(MessageNotice notice) {
        // Copies sender id, name, avatar and text into a BarrageInfo for the barrage rows.
        BarrageInfo info = new BarrageInfo();
        info.setUserId(notice.getFromUserId());
        info.setName(notice.getFromUserNickName());
        info.setContent(notice.getMsg());
        info.setHeadUrl(notice.getFromUserAvatar());
        barrageManager.add(info);
    }

    public void showGift(GiftSendMessage notice) {
        // Copies sender, gift id, count, combo and level into a GiftMessage for the small gift
        // rows.
        GiftMessage info = new GiftMessage();
        info.setFromUserId(notice.getFromUserId());
        info.setFromUserName(notice.getFromUserNickName());
        info.setFormHeadUrl(notice.getFromUserAvatar());
        info.setId(notice.getGiftId());
        info.setNum(notice.getNum());
        info.setCombo(notice.getCombo());
        info.setLv(notice.getLv());
        giftShowManager.enqueue(info);
    }

    public void showLargeGift(GiftSendMessage notice) {
        largeGiftManager.add(notice);
    }

    public void addChatMessage(RoomChatDTO dto, boolean z) {
        // Before each line the adapter gets the current room info, host flag, mute list and
        // manager list, so the line is drawn with the latest roles.
        chatAdapter.setRoomInfo(MyApplication.livIngUserDTO);
        chatAdapter.setOwnRoom(isHost);
        chatAdapter.setFollowList(gaggedUsers);
        chatAdapter.setAdminList(roomManagers);
        chatAdapter.addChat(dto, z);
    }

    public void onClickLiveInfo(View view) {
        // Requests the host's details and opens the profile with the second flag true, role 0 and
        // not muted.
        requestUserInfo(userId);
        showPersonWindow(userId, true, (short) 0, false);
    }

    public void showPersonWindow(long l, boolean z, short s, boolean z1) {
        if (personWindow == null) {
            // The second argument is only used when the window is first built, so later calls with
            // a different value do not change it.
            personWindow = new WinPersonWindow(this, isHost, z, roomView);
        }
        personWindow.setFriend(null);
        personWindow.setUserId(l);
        personWindow.setIsmgr(s);
        personWindow.setIsjinyan(z1);
        personWindow.setmyUserId(prefsUtil.getUserId());
        personWindow.setFrameVisiable(roomView);
        // Gravity 17 is CENTER, so the profile window opens in the middle of the room layout.
        personWindow.showAtLocation(roomLayout, 17, 0, 0);
    }

    public void showManagerWindow(long l, boolean z, short s, boolean z1) {
        if (managerWindow == null) {
            managerWindow = new LivingManagerWindow(this);
        }
        managerWindow.setIsmgr(s);
        managerWindow.setIsjinyan(z1);
        managerWindow.setData(l, z, roomView);
        // Gravity 81 is BOTTOM | CENTER_HORIZONTAL, used for every bottom sheet in this screen.
        managerWindow.showAtLocation(roomLayout, 81, 0, 0);
    }

    public void onClickBoxcoffice(View view) {
        Bundle bundle = new Bundle();
        // Opens the box office page for the room owner, passing the role so it can tell host from
        // viewer.
        bundle.putString("flag", "1");
        bundle.putLong("userId", userId);
        bundle.putBoolean("isCreateRoom", isHost);
        openActivity(WoDeBoxcofficeActivity.class, bundle);
    }

    public void openFunctionWin(View view) {
        // The room view is set to a transparent background before each bottom window opens over
        // it.
        roomView.setBackgroundColor(getResources().getColor(com.torrizo.live.R.color.frame_transparent));
        if (functionWindow == null) {
            functionWindow = new LivingShareWindow(this, functionListener, roomView);
        }
        // The window is reused, so the beauty state is pushed to it on each open to match
        // isBeautyOn.
        functionWindow.setBeautyBack(isBeautyOn);
        functionWindow.setFrameVisiable(roomView);
        functionWindow.showAtLocation(view, 81, 0, 0);
    }

    public void openMsgWin(View view) {
        roomView.setBackgroundColor(getResources().getColor(com.torrizo.live.R.color.frame_transparent));
        showMessageWindow(prefsUtil.getUserId());
    }

    public void showMessageWindow(long l) {
        if (messageWindow == null) {
            messageWindow = new MessageWindow(this, roomView);
        }
        messageWindow.setData(l, roomView);
        messageWindow.showAtLocation(roomLayout, 81, 0, 0);
    }

    public void showMessageDetail(MessageDTO dto, boolean z) {
        if (messageDetailWindow == null) {
            messageDetailWindow = new MessageDetailWindow(this);
        }
        messageDetailWindow.setMessageDTO(z, dto);
        // The second call replaces the first mode, leaving 16 (SOFT_INPUT_ADJUST_RESIZE) so the
        // window resizes above the keyboard.
        messageDetailWindow.setSoftInputMode(1);
        messageDetailWindow.setSoftInputMode(16);
        messageDetailWindow.showAtLocation(roomLayout, 81, 0, 0);
    }

    public void openChat(boolean z, MessageDTO dto) {
        // The friend id is set before the window opens and history loads, so key "5" chats from
        // that friend are appended to this conversation.
        chatFriendId = dto.getFriendUserId();
        showMessageDetail(dto, z);
        loadChatHistory(dto.getFriendUserId());
    }

    public void sendPraise() {
        // The heart appears locally at once; the 13130 request only notifies the server.
        heartLayout.addFavor();
        EmptyRequest13130 request = (EmptyRequest13130) ProtocolRegistry.createRequest(13130);
        MessageQueueManager.getInstance().addRequest(request);
    }

    public void sendPrivateMessage(MessageDTO pendingMessage, String s) {
        MessageSendRequest request = (MessageSendRequest) ProtocolRegistry.createRequest(12031);
        // The client id is a random number from 0 to 9999.
        request.setIdFromClient(random.nextInt(10000));
        request.setToUserId(pendingMessage.getFriendUserId());
        request.setContent(s);
        this.pendingMessage = pendingMessage;
        // Counted before queuing, so the 12031 reply handler accepts it.
        pendingSends++;
        MessageQueueManager.getInstance().addRequest(request);
    }

    public void loadChatHistory(long l) {
        // Cleared on the calling thread before the background task starts loading this friend's
        // history.
        chatMessages.clear();
        new Thread(new LoadChatHistoryTask(this, l)).start();
    }

    public void openGiftWin(View view) {
        roomView.setBackgroundColor(getResources().getColor(com.torrizo.live.R.color.frame_transparent));
        if (giftWindow == null) {
            // The gift window is built once with the room owner id; each open refreshes it with
            // the shared gift list.
            giftWindow = new GiftWindow(this, roomView, userId);
        }
        giftWindow.setFrameVisiable(roomView);
        giftWindow.updateData(giftList);
        giftWindow.showAtLocation(view, 81, 0, 0);
    }

    public void showInputDialog(short s, String s1) {
        if (inputDialog == null) {
            // The type is only used when the dialog is first built; later calls replace the text
            // only.
            inputDialog = new InputTextMsgDialog(this, com.torrizo.live.R.style.inputdialog, this, s, s1);
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams attributes = inputDialog.getWindow().getAttributes();
            // Widens the dialog to the full display width.
            attributes.width = defaultDisplay.getWidth();
            inputDialog.getWindow().setAttributes(attributes);
            inputDialog.setCancelable(true);
        } else {
            inputDialog.setContent(s1);
        }
        inputDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.torrizo.live.R.id.live_room_one_layout:
                // Tapping the first page closes an open gift window, clears its selection and
                // brings back the bottom close bar.
                if (giftWindow != null && giftWindow.isShowing()) {
                    giftWindow.clearData();
                    giftWindow.dismiss();
                    bottomCloseLayout.setVisibility(View.VISIBLE);
                }
                break;
            case com.torrizo.live.R.id.live_chat_layout:
                showInputDialog((short) 1, "");
                break;
            case com.torrizo.live.R.id.live_msg_layout:
                openMsgWin(view);
                break;
            case com.torrizo.live.R.id.live_gift_layout:
                if (ValidateUtil.isEmpty(giftList)) {
                    loadGifts();
                }
                openGiftWin(view);
                break;
            case com.torrizo.live.R.id.live_close_layout:
                // The host must confirm closing the live; a viewer quits the AV room and finishes
                // at once.
                if (isHost) {
                    exitDialog = ToastUtil.createConfirmDialog(true, true, this, exitMessage, closeRoomListener).build();
                    exitDialog.show();
                    break;
                }
                readyToQuit();
                exitRoom();
                break;
            case com.torrizo.live.R.id.live_share_layout:
                if (userDetailShareWindow == null) {
                    userDetailShareWindow = new UserDetailShareWindow(this, roomView, true, headUrl, hostName, thumbImage);
                }
                // The share window is built once; its user id and background image are set again
                // on each open.
                userDetailShareWindow.setUserID(userId);
                userDetailShareWindow.setBGimg(headUrl);
                userDetailShareWindow.setBgViewVisible(roomView);
                userDetailShareWindow.showAtLocation(view, 81, 0, 0);
                break;
            case com.torrizo.live.R.id.live_management_layout:
                // A fresh list is requested, but the window opens from the managerList of the
                // previous reply; the 13107 handler refreshes it once the new list arrives.
                requestManagerList();
                if (!ValidateUtil.isEmpty(managerList)) {
                    if (managementWindow == null) {
                        managementWindow = new ManagementWindow(this, roomView);
                    }
                    managementWindow.setFrameVisiable(roomView);
                    managementWindow.showAtLocation(view, 81, 0, 0);
                }
                break;
            case com.torrizo.live.R.id.live_jiantou_layout:
                openFunctionWin(view);
                break;
            case com.torrizo.live.R.id.live_room_center_body:
                // While the keyboard is up, a tap only hides it; otherwise viewers send a praise
                // and the host does nothing.
                if (keyboardVisible) {
                    hideKeyboard();
                    break;
                }
                if (!isHost) {
                    sendPraise();
                }
                break;
            case com.torrizo.live.R.id.live_room_gz:
                if (MyApplication.livIngUserDTO != null) {
                    // Follows the target id from the room info; nothing is sent before that info
                    // arrives.
                    follow(MyApplication.livIngUserDTO.getTarId());
                }
                break;
            default:
                break;
        }
    }

    public void showRechargeDialog() {
        alertDialog = ToastUtil.createConfirmDialog(true, true, this, "\u94bb\u77f3\u4e0d\u8db3\uff0c\u7acb\u5373\u5145\u503c", rechargeListener).build();
        alertDialog.show();
    }

    public void sendChat(String pendingMsgText, short pendingMsgType) {
        // Empty text is not sent, and the pending fields keep their earlier values.
        if (!ValidateUtil.isAnyEmpty(new String[]{pendingMsgText})) {
            sendChatRequest(pendingMsgText, pendingMsgType);
            this.pendingMsgType = pendingMsgType;
            this.pendingMsgText = pendingMsgText;
        }
    }

    public void sendChatRequest(String s, short s1) {
        MessageRequest request = (MessageRequest) ProtocolRegistry.createRequest(13123);
        // 13123 carries the chat type and text; its reply is handled in the 13123 branch.
        request.setType(s1);
        request.setMsg(s);
        MessageQueueManager.getInstance().addRequest(request);
        System.out.println("--------------------\u53d1\u9001\u7c7b\u578b--------" + request.toString());
    }

    public void follow(long l) {
        // The 12002 reply marks the follow and hides the button.
        UserQueryRequest request = (UserQueryRequest) ProtocolRegistry.createRequest(12002);
        request.setUserId(l);
        MessageQueueManager.getInstance().addRequest(request);
    }

    public void hideKeyboard() {
        try {
            ((InputMethodManager) getSystemService("input_method"))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the first open window in this order; only with none open does the host get
        // the close dialog or the viewer leave.
        if (giftWindow != null && giftWindow.isShowing()) {
            giftWindow.dismiss();
            bottomCloseLayout.setVisibility(View.VISIBLE);
        } else if (userDetailShareWindow != null && userDetailShareWindow.isShowing()) {
            userDetailShareWindow.dismiss();
            bottomCloseLayout.setVisibility(View.VISIBLE);
        } else if (managementWindow != null && managementWindow.isShowing()) {
            managementWindow.dismiss();
            bottomCloseLayout.setVisibility(View.VISIBLE);
        } else if (messageWindow != null && messageWindow.isShowing()) {
            messageWindow.dismiss();
            bottomCloseLayout.setVisibility(View.VISIBLE);
        } else if (personWindow != null && personWindow.isShowing()) {
            personWindow.dismiss();
            bottomCloseLayout.setVisibility(View.VISIBLE);
        } else if (managerWindow != null && managerWindow.isShowing()) {
            managerWindow.dismiss();
            bottomCloseLayout.setVisibility(View.VISIBLE);
        } else if (functionWindow != null && functionWindow.isShowing()) {
            functionWindow.dismiss();
            bottomCloseLayout.setVisibility(View.VISIBLE);
        } else if (messageDetailWindow != null && messageDetailWindow.isShowing()) {
            messageDetailWindow.dismiss();
            bottomCloseLayout.setVisibility(View.VISIBLE);
        } else if (isHost) {
            exitDialog = ToastUtil.createConfirmDialog(true, true, this, exitMessage, closeRoomListener).build();
            exitDialog.show();
        } else {
            readyToQuit();
            exitRoom();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {}

    @Override
    public void onPageScrolled(int i, float f, int i1) {}

    @Override
    public void onPageSelected(int i) {}

    public void requestEnterRoom() {
        VideoRequest request = (VideoRequest) ProtocolRegistry.createRequest(13111);
        request.setTarId(userId);
        // pendingRoomId is the static value set before launch.
        request.setVideoId(pendingRoomId);
        MessageQueueManager.getInstance().addRequest(request);
    }

    public void requestHostEnterRoom() {
        RoomIdRequest request = (RoomIdRequest) ProtocolRegistry.createRequest(13110);
        // The host enters by 13110 using the room owner's id as the room id.
        request.setRoomId(userId);
        MessageQueueManager.getInstance().addRequest(request);
    }

    public void savePushUrl(String s) {
        // 13105 saves the push URL chosen in pushStreamSucc on the server.
        UrlRequest request = (UrlRequest) ProtocolRegistry.createRequest(13105);
        request.setUrl(s);
        MessageQueueManager.getInstance().addRequest(request);
    }

    private float beautyLevel(int i) {
        // Scales a 0–100 level to 0–9: 50 gives 4.5 and 0 gives 0.
        return 9.0F * i / 100.0F;
    }

    @Override
    public void enterRoomComplete(int i, boolean z) {
        // The video layer and preview callback are set up on every completion; the push stream
        // starts only for a successful entry with type 1.
        enterLiveHelper.initAvUILayer(avVideoLayer);
        liveHelper.setCameraPreviewChangeCallback();
        if (z && i == 1) {
            System.out.println("------------------\u5b8c\u6210\u8fdb\u623f\u95f4\u6d41\u7a0bcreatelive enterRoomComplete isSucc-----"
                    + z);
            startPushStream();
        }
    }

    @Override
    public void quiteRoomComplete(int i, boolean z, LiveInfoJson json) {
        System.out.println("Live_Video_Prefix::\u5b8c\u6210\u9000\u51fa\u623f\u95f4\u6d41\u7a0b");
        // Both helpers and the AV member views are released first, whatever the role.
        liveHelper.onDestory();
        enterLiveHelper.onDestory();
        QavsdkControl.getInstance().clearVideoMembers();
        if (MySelfInfo.getInstance().getIdStatus() == 1) {
            System.out.println("Live_Video_Prefix::\u4e3b\u64ad\u9000\u51fa isPushed " + isPushing);
            if (getBaseContext() != null) {}
        } else if (needQuitRequest) {
            requestQuitRoom();
        } else {
            MyApplication.livIngUserDTO = null;
            Bundle bundle = new Bundle();
            bundle.putLong("userId", endNotice.getRoomId());
            bundle.putLong("seeCount", endNotice.getTotalAudienceNum());
            bundle.putBoolean("gz_gz", followed);
            bundle.putString("bgUrl", headUrl);
            bundle.putString("liveName", hostName);
            bundle.putString("thumbImage", thumbImage);
            openActivity(LiveEndAudienceActivity.class, bundle);
            exitRoom();
        }
    }

    @Override
    public void readyToQuit() {
        // Asks the enter helper to leave the AV room; completion arrives in quiteRoomComplete.
        enterLiveHelper.quiteLive();
    }

    public void hostCloseLive() {
        System.out.println("Live_Video_Prefix::\u4e3b\u64ad\u5173\u95ed\u76f4\u64ad\u95f4 isPushed " + isPushing);
        readyToQuit();
        // While pushing, stopping the push leads to stopStreamRecord, which sends the close
        // request; otherwise the close is sent now with an empty recording id.
        if (isPushing) {
            stopPushStream();
        } else {
            requestCloseLive("", 600);
        }
    }

    @Override
    public void memberQuit(String s, String s1) {
        // Never lowers the count below 1: 3 becomes 2, but 1 stays 1.
        if (CurLiveInfo.getMembers() > 1) {
            CurLiveInfo.setMembers(CurLiveInfo.getMembers() - 1);
        }
        QavsdkControl.getInstance().closeMemberView(s);
    }

    @Override
    public void memberQuiteLive(String[] ss) {}

    @Override
    public void alreadyInLive(String[] ss) {
        // The current user's id turns on local video; every other id turns on remote video with
        // type 1.
        for (String s : ss) {
            if (s.equals(MySelfInfo.getInstance().getId())) {
                QavsdkControl.getInstance().setSelfId(MySelfInfo.getInstance().getId());
                QavsdkControl.getInstance().setLocalHasVideo(true, MySelfInfo.getInstance().getId());
            } else {
                QavsdkControl.getInstance().setRemoteHasVideo(true, s, 1);
            }
        }
    }

    /** 切换到另一位成员的画面 */
    public static void handleSwitchVideo(LiveRoomActivity activity, String identifier) {
        // Uses the same remote video call with type 1 as alreadyInLive and showVideoView.
        QavsdkControl.getInstance().setRemoteHasVideo(true, identifier, 1);
    }

    @Override
    public void showVideoView(boolean z, String s) {
        System.out.println(z + "------------showVideoView--------" + s);
        // True shows the current user's own camera under their user id; false shows the remote
        // member s.
        if (z) {
            QavsdkControl.getInstance().setSelfId(String.valueOf(MyApplication.userDTO.getUserId()));
            QavsdkControl.getInstance().setLocalHasVideo(true, String.valueOf(MyApplication.userDTO.getUserId()));
            if (MySelfInfo.getInstance().getIdStatus() == 1) {}
        } else {
            QavsdkControl.getInstance().setRemoteHasVideo(true, s, 1);
        }
    }

    @Override
    public void refreshUI(String s) {
        // Only for an id status of 1, and only when the stored host id no longer matches
        // CurLiveInfo but equals the refreshed id s.
        if (MySelfInfo.getInstance().getIdStatus() == 1 && !hostId.equals(CurLiveInfo.getHostID()) && hostId.equals(s)) {
            updateHostId();
        }
    }

    private void updateHostId() {
        // Both branches assign the current CurLiveInfo host id.
        if (MySelfInfo.getInstance().getIdStatus() == 1) {
            hostId = CurLiveInfo.getHostID();
        } else {
            hostId = CurLiveInfo.getHostID();
        }
    }

    private void startPushStream() {
        System.out.println("--------------------\u5f00\u59cb\u63a8\u6d41--------");
        StreamParam param = TIMAvManager.getInstance().new StreamParam();
        // Pushes as HLS with a channel name built from the string resource format and the current
        // user's nickname.
        param.setEncode(StreamEncode.HLS);
        param.setChannelName(String.format(MyApplication.getInstance()
                .getString(com.torrizo.live.R.string.record_file_name_format), MyApplication.userDTO.getNickName()));
        liveHelper.pushAction(param);
    }

    public void stopPushStream() {
        liveHelper.stopPushAction();
    }

    @Override
    public void pushStreamSucc(StreamRes res) {
        String s = null;
        // The start time is recorded here so stopStreamRecord can measure the recording length.
        streamStartTime = System.currentTimeMillis();
        List<LiveUrl> urls = res.getUrls();
        isPushing = true;
        int size = urls.size();
        String s1;
        // One URL uses the first, two URLs use both, and any other count leaves both null so
        // nothing is saved; the first non-empty of the two is sent.
        if (size == 1) {
            s = urls.get(0).getUrl();
            s1 = null;
        } else if (size == 2) {
            s = urls.get(0).getUrl();
            s1 = urls.get(1).getUrl();
        } else {
            s1 = null;
        }
        if (!ValidateUtil.isAnyEmpty(new String[]{s})) {
            savePushUrl(s);
        } else if (!ValidateUtil.isAnyEmpty(new String[]{s1})) {
            savePushUrl(s1);
        }
        System.out.println("--------------------\u63a8\u6d41\u6210\u529furl-----------" + s);
        System.out.println("--------------------\u63a8\u6d41\u6210\u529furl2-----------" + s1);
    }

    @Override
    public void stopStreamSucc(long l) {
        System.out.println("-------------------\u505c\u6b62\u63a8\u6d41\u6210\u529f--------" + l);
        isPushing = false;
    }

    @Override
    public void stopStreamFail(long l) {
        System.out.println("-------------------\u505c\u6b62\u63a8\u6d41\u5931\u8d25--------");
        isPushing = false;
    }

    @Override
    public void stopStreamRecord(String s) {
        System.out.println("-------------------\u505c\u6b62\u5f55\u5236-------- videoId:" + s);
        isPushing = false;
        // Recordings shorter than 600 seconds are not reported.
        requestCloseLive((System.currentTimeMillis() - streamStartTime) / 1000L < 600L ? "" : s, 600);
    }

    @Override
    public void showInviteDialog() {}

    @Override
    public void refreshText(String s, String s1) {}

    @Override
    public void refreshThumbUp() {}

    @Override
    public boolean showInviteView(String s) {
        return false;
    }

    @Override
    public void cancelInviteView(String s) {}

    @Override
    public void cancelMemberView(String s) {}

    @Override
    public void memberJoin(String s, String s1) {}

    @Override
    public void hideInviteDialog() {}

    @Override
    public void memberJoinLive(String[] ss) {}

    public void sendRoomNotice(String s) {
        RoomNoticeMessageReq req = new RoomNoticeMessageReq();
        // The timestamp is in whole seconds, and the MD5 covers a fixed prefix, the type and that
        // timestamp in that order.
        String s1 = "" + System.currentTimeMillis() / 1000L;
        String s2 = Md5Util.md5("YOUR_NOTICE_SIGN_KEY" + s + s1);
        req.setTimestamp(s1);
        req.setType(s);
        req.setMd5(s2);
        // The JSON is kept in noticeJson for SendNoticeTask, which reads it through getNoticeJson
        // on its own thread.
        noticeJson = GsonUtil.toJson(req);
        new Thread(new SendNoticeTask(this)).start();
    }

    private void exitRoom() {
        // Unregistering before finish stops further events reaching this instance; onDestroy then
        // skips its own unregister.
        EventBus.getDefault().unregister(this);
        finish();
    }

    private void sendChatMessage(int what, RoomChatDTO obj) {
        // Posts through the handler so the chat list is changed on the thread that owns the
        // mainHandler.
        Message message = mainHandler.obtainMessage();
        message.what = what;
        message.obj = obj;
        message.sendToTarget();
    }

    public void onEventMainThread(RoomChatHolder event) {
        // Chat lines built elsewhere join the same 297 handler path as the lines built in this
        // class.
        sendChatMessage(297, event.getRoomChat());
    }

    @Override
    public void setBeauty() {
        // On gives beauty level 4.5 (from 50) and off gives 0.
        if (isBeautyOn) {
            QavsdkControl.getInstance().getAVContext().getVideoCtrl().inputBeautyParam(beautyLevel(50));
        } else {
            QavsdkControl.getInstance().getAVContext().getVideoCtrl().inputBeautyParam(beautyLevel(0));
        }
    }

    public void onEventMainThread(FirstVideoFrameRender render) {
        // The first rendered video frame ends the viewer's loading view; the null check covers
        // events arriving before initViews.
        if (livingAlert != null) {
            livingAlert.hideLoadingView();
        }
    }
}
