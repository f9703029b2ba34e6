/*
 * Hosts the main screen's three tabs as child activities embedded in one FrameLayout. onCreate
 * loads the saved user for auto-login, shows tab 0 and listens for ACTION_CLOSE_SYSTEM_DIALOGS
 * through HomeKeyReceiver until onDestroy. Tabs change either through onClickTab, which turns the
 * clicked view's position in the tab bar into an index into TAB_CLASSES, or through
 * finishFromChild when the room tab finishes. Each change swaps in the child's window and reports
 * the id "tab"+index to TabChangeListener.
 */
package com.torrizo.live.activity.base;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.main.TabLiveActivity;
import com.torrizo.live.activity.main.TabMeActivity;
import com.torrizo.live.activity.main.TabRoomActivity;
import com.torrizo.live.db.UserDao;

import app.live.HomeKeyReceiver;
import app.live.TabChangeListener;

/**
 * 主界面：底部三个标签（直播、开播、我的），内容分别是 TabLiveActivity、TabRoomActivity、TabMeActivity，
 * 由 LocalActivityManager 嵌入（同 TabActivity 的做法，不用 TabHost）。
 */
public class TabBaseActivity extends ActivityGroup {

	/**
	 * Order must match the order of the child views in base_tabs, because the child index is used
	 * directly as the position in this array.
	 */
	private static final Class<?>[] TAB_CLASSES = {TabLiveActivity.class, TabRoomActivity.class, TabMeActivity.class};

	private final TabChangeListener tabChangeListener = new TabChangeListener(this);
	private FrameLayout tabContent;
	private LinearLayout tabs;
	/**
	 * -1 means no tab is shown yet, so the first setCurrentTab(0) is not skipped by the equality
	 * check.
	 */
	private int currentTab = -1;
	private HomeKeyReceiver homeKeyReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_tab);
		// 自动登录：先用本地保存的用户资料
		if (MyApplication.isAutoLogin && MyApplication.userDTO == null) {
			// Only fills userDTO when it is still null, so a user already set by a fresh login is
			// kept.
			MyApplication.userDTO = UserDao.findUserDTOById(BaseActivity.prefsUtil.getUserId());
		}
		tabContent = (FrameLayout) findViewById(R.id.base_tab_content);
		tabs = (LinearLayout) findViewById(R.id.base_tabs);
		// Must come after tabContent is found, since setCurrentTab adds the window to it.
		setCurrentTab(0);
		homeKeyReceiver = new HomeKeyReceiver(this);
		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(homeKeyReceiver);
	}

	public void onClickTab(View v) {
		// v must be a direct child of base_tabs; otherwise indexOfChild returns -1.
		setCurrentTab(tabs.indexOfChild(v));
	}

	private void setCurrentTab(int index) {
		if (index == currentTab) {
			return;
		}
		currentTab = index;
		// The id "tab"+index lets later calls with the same index address the same embedded
		// activity in LocalActivityManager.
		Window window = getLocalActivityManager().startActivity("tab" + index, new Intent(this, TAB_CLASSES[index]));
		// Clearing first keeps exactly one child window in the frame.
		tabContent.removeAllViews();
		tabContent.addView(window.getDecorView());
		tabChangeListener.onTabChanged("tab" + index);
	}

	/** 开播页关闭自己（关闭、返回、房间已创建）时回到直播标签，而不是关闭主界面 */
	@Override
	public void finishFromChild(Activity child) {
		if (child instanceof TabRoomActivity) {
			// Switching to tab 0 instead of calling super keeps this group alive. Any other child
			// that finishes still takes the default path.
			setCurrentTab(0);
		} else {
			super.finishFromChild(child);
		}
	}

	/** 选中的标签文字高亮 */
	public static void refreshTabIcons(TabBaseActivity activity) {
		// Every child of tabs is cast to TextView, so the tab bar may hold only TextViews.
		for (int i = 0; i < activity.tabs.getChildCount(); i++) {
			((TextView) activity.tabs.getChildAt(i)).setTextColor(activity.getResources().getColor(
					i == activity.currentTab ? R.color.color_yellow_two : R.color.color_huise));
		}
	}
}
