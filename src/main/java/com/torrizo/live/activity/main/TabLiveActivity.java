/*
 * Shows the live tab's three lists and keeps the socket login alive behind them. Requests go out
 * through MessageQueueManager by command number. Replies come back as EventBus events on the main
 * thread, where the ResponseHolder handler fills the matching adapter and ends the pull refresh.
 * Login state lives in the shared MyApplication.netWorkState: CONNECT_LG means logged in, and
 * CONNECT_ZC means connected only, which starts autoLogin. A Timer rechecks the state every 30 s.
 * Banner loading, auto-scroll, refresh callbacks and dialogs are handled by helper classes that
 * reach this activity's private state through the static getters and setters at the end.
 */
package com.torrizo.live.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.login.LoginPhoneAcitivity;
import com.torrizo.live.dto.BannerDTO;
import com.torrizo.live.tencent.model.CurLiveInfo;
import com.torrizo.live.tencent.model.MySelfInfo;
import com.torrizo.live.view.refresh.PullToRefreshAdapterViewBase;
import com.torrizo.live.view.refresh.PullToRefreshGridView;
import com.torrizo.live.view.refresh.PullToRefreshListView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.live.AudienceSummary;
import app.live.BannerAutoScrollTask;
import app.live.BannerLoadTask;
import app.live.CodeItemListResponse;
import app.live.ConnectStateCheckTask;
import app.live.ConnectStateRetryTask;
import app.live.ConnectTask;
import app.live.DisplayOptions;
import app.live.FollowLiveAdapter;
import app.live.FollowReplayAdapter;
import app.live.GiftListResponse;
import app.live.ImageLoader;
import app.live.ImageLoaderUtil;
import app.live.VideoRoomListResponse;
import app.live.LabelHolder;
import app.live.ListNotice;
import app.live.LiveTabAdapter;
import app.live.LoginEvent;
import app.live.LoginRequest;
import app.live.LogoutClickListener;
import app.live.MessageQueueManager;
import app.live.ProtocolRegistry;
import app.live.PullToRefreshResetTask;
import app.live.RecommendLiveAdapter;
import app.live.ResponseHolder;
import app.live.ResponseMessage;
import app.live.ScrollRestartCallback;
import app.live.ScrollStartCallback;
import app.live.ScrollTickCallback;
import app.live.ServerRequestManager;
import app.live.TabLiveDismissListener;
import app.live.TabLiveHandler;
import app.live.TextHolder;
import app.live.ToastUtil;
import app.live.UserInfoResponse;
import app.live.ValidateUtil;
import app.live.VideoRecordDetail;
import app.live.VideoRoomBrief;
import app.live.VideoRoomDetail;
import app.live.VideoRoomInfo;
import de.greenrobot.event.EventBus;

/**
 * 发现页: the follow (13203, else the followed users' replays 13211), hot (13201, with the banner)
 * and newest (13202) lists. With a saved account it logs in again (10000) whenever the socket is
 * connected but not logged in.
 */
public class TabLiveActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/** 0 follow, 1 recommend (hot), 2 latest */
	public static int currentTab = 1;

	/**
	 * Built with this activity. onDestroy removes all of its callbacks and messages, so nothing
	 * queued runs afterwards.
	 */
	private final Handler handler = new TabLiveHandler(this);
	/**
	 * onClick refuses tab switches while this is true. This class never sets it, so it changes
	 * only through getLoadingFlag.
	 */
	private final AtomicBoolean loadingFlag = new AtomicBoolean(false);
	/**
	 * Guards autoLogin against running twice and decides whether a 10000 reply belongs to this
	 * screen; onLogin clears it.
	 */
	private boolean loginInProgress;
	private Timer timer;
	private ScheduledExecutorService bannerScheduler;
	private Dialog configDialog;
	private Dialog errorDialog;

	private String bannerRequestSign;
	private int bannerCount;
	private int bannerIndex;
	private final List<BannerDTO> bannerList = new ArrayList<BannerDTO>();
	private final List<ImageView> bannerImages = new ArrayList<ImageView>();
	private final List<View> bannerPoints = new ArrayList<View>();
	private View bannerLayout;
	private LinearLayout bannerPointLayout;
	private ViewPager bannerPager;
	private DisplayOptions bannerOptions;

	private TextView[] tabViews;
	private PullToRefreshAdapterViewBase<?>[] pullViews;
	private PullToRefreshListView followPullList;
	private PullToRefreshListView recommendPullList;
	private PullToRefreshGridView latestPullGrid;
	private View updatePullLayout;
	private FollowLiveAdapter followAdapter;
	private FollowReplayAdapter followTwoAdapter;
	private RecommendLiveAdapter recommendAdapter;
	private LiveTabAdapter latestAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_tab_live);
		// imageLoader is inherited from BaseActivity; the banner images are loaded with it.
		imageLoader = ImageLoader.getInstance();
		bannerOptions = ImageLoaderUtil.buildDisplayOptions(true, R.drawable.default_live_pic);
		ProtocolRegistry.registerLiveListSet();
		// Registered before any request is sent, so no reply can be posted while this activity is
		// not yet subscribed.
		EventBus.getDefault().register(this);
		initViews();
		initData();
		// A daemon timer, so it never keeps the process alive. Both tasks first run after 30 s and
		// then every 30 s until onDestroy cancels the timer.
		timer = new Timer(true);
		timer.schedule(new ConnectStateCheckTask(this), 30000, 30000);
		timer.schedule(new ConnectStateRetryTask(this), 30000, 30000);
		// The banner load starts on its own thread whatever the login state is.
		requestBannerImagesFor(this);
		// When already logged in, the selected tab loads at once. Otherwise autoLogin runs, and it
		// only acts in state CONNECT_ZC; a later CONNECT_ZC TextHolder event calls it again.
		if (MyApplication.netWorkState == "CONNECT_LG") {
			requestCurrentTab();
		} else if (MyApplication.isAutoLogin) {
			autoLogin();
		}
	}

	@Override
	protected void initViews() {
		// Order must match pullViews and the currentTab values 0 follow, 1 hot, 2 latest, because
		// showTab pairs the two arrays by index.
		tabViews = new TextView[] { (TextView) findViewById(R.id.tab_live_gz), (TextView) findViewById(R.id.tab_live_rm),
				(TextView) findViewById(R.id.tab_live_zx) };
		followPullList = (PullToRefreshListView) findViewById(R.id.tab_live_gz_lv);
		recommendPullList = (PullToRefreshListView) findViewById(R.id.tab_live_rm_lv);
		latestPullGrid = (PullToRefreshGridView) findViewById(R.id.tab_live_zx_gv);
		pullViews = new PullToRefreshAdapterViewBase<?>[] { followPullList, recommendPullList, latestPullGrid };
		updatePullLayout = findViewById(R.id.tab_live_update);
		bannerLayout = findViewById(R.id.tab_live_banner);
		bannerPager = (ViewPager) findViewById(R.id.tab_live_banner_pager);
		bannerPointLayout = (LinearLayout) findViewById(R.id.tab_live_banner_dots);
		for (TextView tab : tabViews) {
			tab.setOnClickListener(this);
		}
		followPullList.setOnRefreshListener(new ScrollStartCallback(this));
		recommendPullList.setOnRefreshListener(new ScrollRestartCallback(this));
		latestPullGrid.setOnRefreshListener(new ScrollTickCallback(this));
		// Each list shows its own empty view until its adapter has items.
		followPullList.setEmptyView(findViewById(R.id.tab_live_gz_null));
		recommendPullList.setEmptyView(findViewById(R.id.tab_live_rm_null));
		latestPullGrid.setEmptyView(findViewById(R.id.tab_live_zx_null));
		// The latest tab is a two-column grid; the other two are single lists.
		latestPullGrid.getRefreshableView().setNumColumns(2);
		for (PullToRefreshAdapterViewBase<?> pull : pullViews) {
			pull.getRefreshableView().setOnItemClickListener(this);
		}
	}

	@Override
	protected void initData() {
		// Screen width from prefs is passed to the adapters that size their items by it.
		int width = prefsUtil.getPhoneWidth();
		followAdapter = new FollowLiveAdapter(this, new ArrayList<VideoRoomDetail>(), width);
		followTwoAdapter = new FollowReplayAdapter(this, new ArrayList<VideoRecordDetail>());
		recommendAdapter = new RecommendLiveAdapter(this, new ArrayList<VideoRoomInfo>(), width);
		latestAdapter = new LiveTabAdapter(this, new ArrayList<VideoRoomBrief>(), width);
		followPullList.getRefreshableView().setAdapter(followAdapter);
		recommendPullList.getRefreshableView().setAdapter(recommendAdapter);
		latestPullGrid.getRefreshableView().setAdapter(latestAdapter);
		// currentTab is static, so a recreated activity reopens whichever tab was shown last in
		// this process.
		showTab(currentTab);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Cancelling the timer and shutting down the scheduler stop both background schedules, so
		// neither touches a destroyed activity.
		timer.cancel();
		if (bannerScheduler != null) {
			bannerScheduler.shutdownNow();
		}
		handler.removeCallbacksAndMessages(null);
	}

	private void showTab(int tab) {
		// Also updates the static field, so other instances and the static helpers see the new
		// tab.
		currentTab = tab;
		for (int i = 0; i < pullViews.length; i++) {
			tabViews[i].setTextColor(getResources().getColor(i == tab ? R.color.color_white : R.color.color_huise_two));
			pullViews[i].setVisibility(i == tab ? View.VISIBLE : View.GONE);
		}
		// The banner is shown only on the hot tab and only once setBannerCount has recorded at
		// least one banner.
		bannerLayout.setVisibility(tab == 1 && bannerCount > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		// No switch while a pull refresh runs: its reset acts on the current tab's list.
		if (loadingFlag.get()) {
			return;
		}
		// Any view other than the follow and hot tabs selects the latest tab. Clicking the tab
		// already shown still sends a fresh request.
		switch (v.getId()) {
		case R.id.tab_live_gz:
			showTab(0);
			break;
		case R.id.tab_live_rm:
			showTab(1);
			break;
		default:
			showTab(2);
		}
		// Pull is disabled during this forced refresh. A PullToRefreshResetTask is posted here
		// after 3 s and also by showList when the reply arrives; whichever runs first ends the
		// refresh.
		pullViews[currentTab].setPullToRefreshEnabled(false);
		updatePullLayout.setVisibility(View.VISIBLE);
		requestCurrentTab();
		handler.postDelayed(new PullToRefreshResetTask(this), 3000);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The three item types share the same getters but no common type, so each is matched with
		// its own pattern.
		Object item = parent.getItemAtPosition(position);
		if (item instanceof VideoRoomInfo room) {
			enterRoom(room.getRoomId(), room.getVideoId(), room.getTotalCoin(), room.getAvatar(), room.getNickname());
		} else if (item instanceof VideoRoomDetail room) {
			enterRoom(room.getRoomId(), room.getVideoId(), room.getTotalCoin(), room.getAvatar(), room.getNickname());
		} else if (item instanceof VideoRoomBrief room) {
			enterRoom(room.getRoomId(), room.getVideoId(), room.getTotalCoin(), room.getAvatar(), room.getNickname());
		}
	}

	/** Enters a room as audience, the way UserDetailActivity does for a living user. */
	private void enterRoom(long userId, BigInteger videoId, long totalCoin, String avatar, String name) {
		// Replaces the shared audience summary, setting the audience count to 1 for the room about
		// to open.
		MyApplication.livIngUserDTO = new AudienceSummary();
		CurLiveInfo.setTitle(" ");
		CurLiveInfo.setHostID("" + userId);
		MyApplication.livIngUserDTO.setTarId(userId);
		MyApplication.livIngUserDTO.setTotalCoin(totalCoin);
		MyApplication.livIngUserDTO.setAudienceNum(1L);
		LiveRoomActivity.pendingRoomId = videoId;
		MySelfInfo.getInstance().setIdStatus(0);
		// The long id is cast to int, so ids above Integer.MAX_VALUE wrap: 2147483648 becomes
		// -2147483648.
		CurLiveInfo.setRoomNum((int) userId);
		// All the shared room state above has already been written when this check fails and
		// returns.
		if (!prefsUtil.isTencentLogin()) {
			ToastUtil.showToast(this, "初始化配置失败");
			return;
		}
		Intent intent = new Intent(this, LiveRoomActivity.class);
		intent.putExtra("headUrl", avatar);
		intent.putExtra("isCreateRoom", false);
		intent.putExtra("isFastInRoom", false);
		intent.putExtra("userId", userId);
		intent.putExtra("name", name);
		startActivity(intent);
	}

	/** Logs the saved account in again while the socket is connected but not logged in. */
	private void autoLogin() {
		// Returns early when a login is already running, when the state is not CONNECT_ZC, or when
		// no account is saved. onLogin clears the account after a failed login, and that stops
		// further attempts.
		if (loginInProgress || MyApplication.netWorkState != "CONNECT_ZC"
				|| ValidateUtil.isAnyEmpty(prefsUtil.getPlatformAccount())) {
			return;
		}
		setLoginInProgress(this, true);
		// Message 311 goes to TabLiveHandler 10 s after the request is queued.
		handler.sendEmptyMessageDelayed(311, 10000);
		LoginRequest request = ProtocolRegistry.createRequest(10000);
		request.setPlatform(prefsUtil.getPlatform());
		request.setPlatformAccount(prefsUtil.getPlatformAccount());
		request.setNickName("");
		request.setAvatar("");
		// The saved login cookie is sent as the verified info, and the profile fields go out empty
		// because the server already has them.
		request.setVerifiedInfo(prefsUtil.getLoginCookie());
		request.setToken("");
		request.setOsType((short) 2); // 2表示android用户
		request.setBirthday("");
		request.setLocation1("");
		request.setLocation2("");
		MessageQueueManager.getInstance().addRequest(request);
	}

	/**
	 * The reply to autoLogin: after the app start it is kept as any login is; after a reconnect the
	 * user is already in place.
	 */
	private void onLogin(final UserInfoResponse response) {
		// Cleared first, so a later CONNECT_ZC event can start another attempt whatever the
		// result.
		setLoginInProgress(this, false);
		if (response.getResult() != 1) {
			prefsUtil.setPlatformAccount(""); // the saved login no longer signs in: stop logging in again
		}
		// the login state a live room waits for after a reconnect: "1" back in, else signed in elsewhere
		EventBus.getDefault().post(new LabelHolder("" + response.getResult()));
		// On failure the user is told the login has expired, and no list is requested.
		if (response.getResult() != 1) {
			configDialog = ToastUtil.createConfirmDialog(true, false, this, "登录已失效，请重新登录",
					new LogoutClickListener(this)).build();
			configDialog.show();
			return;
		}
		// Set before the list request, so other code sees the logged-in state from here on.
		MyApplication.netWorkState = "CONNECT_LG";
		// Only in the auto-login case is the reply applied as a fresh login. A reconnect keeps the
		// user already in place.
		if (MyApplication.isAutoLogin) {
			LoginPhoneAcitivity.applyLogin(this, response);
			if (response.getRoomidLastLogout() > 0) {
				// After 3 s this posts a LoginEvent, which this class receives and passes to
				// showContinueDialog.
				handler.postDelayed(() -> EventBus.getDefault().post(new LoginEvent(response.getUserId(),
						response.getRoomidLastLogout(), response.getRoomTxcaccnameLastLogout(),
						response.getThumbImage())), 3000);
			}
		}
		requestCurrentTab();
	}

	public void onEventMainThread(LoginEvent event) {
		showContinueDialog(event);
	}

	public void onEventMainThread(TextHolder holder) {
		// CONNECT_ZC means connected but not logged in, so a login attempt is started.
		if ("CONNECT_ZC".equals(holder.getText())) {
			autoLogin();
		}
	}

	public void onEventMainThread(ResponseHolder holder) {
		ResponseMessage response = holder.getResponse();
		switch (response.getMsgId()) {
		case 10000:
			// Replies to 10000 that autoLogin did not start, such as one from LoginActivity, are
			// ignored here.
			if (loginInProgress) {
				onLogin((UserInfoResponse) response);
			}
			break;
		case 13203:
			VideoRoomDetail[] rooms = ((CodeItemListResponse) response).getItems();
			if (rooms.length == 0) { // nobody followed is live: their replays instead
				send(13211);
				break;
			}
			// The adapter replaces its items with the array view, and showList makes sure this
			// adapter is the one attached.
			followAdapter.setItems(Arrays.asList(rooms));
			showList(followPullList, followAdapter);
			break;
		case 13211:
			// The follow list can be backed by either adapter; showList swaps it to the replay
			// adapter here.
			followTwoAdapter.setItems(Arrays.asList(((GiftListResponse) response).getItems()));
			showList(followPullList, followTwoAdapter);
			break;
		case 13201:
			recommendAdapter.setItems(Arrays.asList(((ListNotice) response).getItems()));
			showList(recommendPullList, recommendAdapter);
			break;
		case 13202:
			latestAdapter.setItems(Arrays.asList(((VideoRoomListResponse) response).getItems()));
			showList(latestPullGrid, latestAdapter);
			break;
		default:
			break;
		}
	}

	private void showList(PullToRefreshAdapterViewBase<?> pull, BaseAdapter adapter) {
		// A different adapter is attached directly, for example when follow switches between live
		// rooms and replays; otherwise the current one is told its data changed.
		if (pull.getRefreshableView().getAdapter() != adapter) {
			pull.getRefreshableView().setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		// Ends the pull animation and posts a reset, which clears the state set up by onClick.
		pull.onRefreshComplete();
		handler.post(new PullToRefreshResetTask(this));
	}

	private void requestCurrentTab() {
		if (currentTab == 0) {
			requestFollowLivesFor(this);
		} else if (currentTab == 1) {
			requestHotLivesFor(this);
		} else {
			requestLatestLivesFor(this);
		}
	}

	/**
	 * Sends a request with only its command number set; replies come back through the
	 * ResponseHolder handler.
	 */
	private static void send(int msgId) {
		MessageQueueManager.getInstance().addRequest(ProtocolRegistry.createRequest(msgId));
	}

	public static void requestFollowLivesFor(TabLiveActivity activity) {
		send(13203);
	}

	public static void requestHotLivesFor(TabLiveActivity activity) {
		send(13201);
	}

	public static void requestLatestLivesFor(TabLiveActivity activity) {
		send(13202);
	}

	public static void requestBannerImagesFor(TabLiveActivity activity) {
		// sign(null) is inherited. Its result is stored before the thread starts, so
		// BannerLoadTask can read it through getBannerRequestSign.
		activity.bannerRequestSign = activity.sign(null);
		new Thread(new BannerLoadTask(activity)).start();
	}

	/** One image view per loaded banner, in list order. */
	public static void loadBannerImages(TabLiveActivity activity, int count) {
		// count must not exceed bannerList's size, or get(i) throws. Old image views are cleared
		// first, so calling this again rebuilds the set.
		activity.bannerImages.clear();
		for (int i = 0; i < count; i++) {
			ImageView image = new ImageView(activity);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoaderUtil.displayImageWithTag(activity.imageLoader, activity.bannerList.get(i).getUrl(), image,
					activity.bannerOptions);
			activity.bannerImages.add(image);
		}
		// Unlike showTab, this ignores bannerCount and shows the banner whenever the hot tab is
		// selected.
		activity.bannerLayout.setVisibility(currentTab == 1 ? View.VISIBLE : View.GONE);
	}

	/** Turns the banner every 4 s (message 310) while there is more than one. */
	public static void startBannerSchedulerFor(TabLiveActivity activity) {
		// Created only once. With 0 or 1 banners nothing is scheduled. The daemon thread named
		// bannerScroll runs the first tick after 4 s; onDestroy shuts it down.
		if (activity.bannerScheduler == null && activity.bannerList.size() > 1) {
			activity.bannerScheduler = Executors.newSingleThreadScheduledExecutor(task -> {
				Thread thread = new Thread(task, "bannerScroll");
				thread.setDaemon(true);
				return thread;
			});
			activity.bannerScheduler.scheduleAtFixedRate(new BannerAutoScrollTask(activity, null), 4, 4, TimeUnit.SECONDS);
		}
	}

	/** Offline: tells so, and connects again once the socket's own retries have given up. */
	public static void checkNetworkState(TabLiveActivity activity) {
		// Connected or logged in counts as online. Any other state shows the dialog on every call.
		if (MyApplication.netWorkState == "CONNECT_ZC" || MyApplication.netWorkState == "CONNECT_LG") {
			return;
		}
		activity.errorDialog = ToastUtil.createConfirmDialog(true, false, activity, "网络连接失败，请检查网络",
				new TabLiveDismissListener(activity)).build();
		activity.errorDialog.show();
		// A new connection is started only after more than six reconnects, that is from the
		// seventh.
		if (ServerRequestManager.reconnectCount > 6) {
			new Thread(new ConnectTask(activity)).start();
		}
	}

	/**
	 * Returns true for tab 1, the hot tab. Both checks read the static currentTab, not the passed
	 * activity.
	 */
	public static boolean isLivingTabSelected(TabLiveActivity activity) {
		return currentTab == 1;
	}

	public static boolean isLatestTabSelected(TabLiveActivity activity) {
		return currentTab == 2;
	}

	/**
	 * Public so the 311 message handling and the helper classes can clear the flag.
	 */
	public static void setLoginInProgress(TabLiveActivity activity, boolean inProgress) {
		activity.loginInProgress = inProgress;
	}

	public static void openActivity(TabLiveActivity activity, Class<?> clazz) {
		activity.openActivity(clazz);
	}

	public static Handler getHandler(TabLiveActivity activity) {
		return activity.handler;
	}

	public static AtomicBoolean getLoadingFlag(TabLiveActivity activity) {
		return activity.loadingFlag;
	}

	public static Dialog getConfigDialog(TabLiveActivity activity) {
		return activity.configDialog;
	}

	public static Dialog getErrorDialog(TabLiveActivity activity) {
		return activity.errorDialog;
	}

	public static PullToRefreshListView getFollowPullList(TabLiveActivity activity) {
		return activity.followPullList;
	}

	public static PullToRefreshListView getRecommendPullList(TabLiveActivity activity) {
		return activity.recommendPullList;
	}

	public static PullToRefreshGridView getLatestPullGrid(TabLiveActivity activity) {
		return activity.latestPullGrid;
	}

	public static View getUpdatePullLayout(TabLiveActivity activity) {
		return activity.updatePullLayout;
	}

	public static String getBannerRequestSign(TabLiveActivity activity) {
		return activity.bannerRequestSign;
	}

	public static int getBannerCount(TabLiveActivity activity) {
		return activity.bannerCount;
	}

	public static void setBannerCount(TabLiveActivity activity, int count) {
		activity.bannerCount = count;
	}

	public static int getBannerIndex(TabLiveActivity activity) {
		return activity.bannerIndex;
	}

	public static void setBannerIndex(TabLiveActivity activity, int index) {
		activity.bannerIndex = index;
	}

	public static List<BannerDTO> getBannerList(TabLiveActivity activity) {
		return activity.bannerList;
	}

	public static List<ImageView> getBannerImages(TabLiveActivity activity) {
		return activity.bannerImages;
	}

	public static List<View> getBannerPoints(TabLiveActivity activity) {
		return activity.bannerPoints;
	}

	public static LinearLayout getBannerPointLayout(TabLiveActivity activity) {
		return activity.bannerPointLayout;
	}

	public static ViewPager getBannerPager(TabLiveActivity activity) {
		return activity.bannerPager;
	}
}
