package com.torrizo.live.activity.base;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.main.TabLiveActivity;
import com.torrizo.live.activity.main.TabMeActivity;
import com.torrizo.live.activity.main.TabRoomActivity;
import com.torrizo.live.db.UserDao;

import app.live.HomeKeyReceiver;
import app.live.TabChangeListener;

/**
 * 主界面：底部三个标签（直播、开播、我的），内容分别是 TabLiveActivity、TabRoomActivity、TabMeActivity。
 */
public class TabBaseActivity extends TabActivity {

	private static final Class<?>[] TAB_CLASSES = {TabLiveActivity.class, TabRoomActivity.class, TabMeActivity.class};
	private static final int[] TAB_LABELS = {R.string.tab_live, R.string.tab_room, R.string.tab_me};

	private HomeKeyReceiver homeKeyReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_tab);
		// 自动登录：先用本地保存的用户资料
		if (MyApplication.isAutoLogin && MyApplication.userDTO == null) {
			MyApplication.userDTO = UserDao.findUserDTOById(BaseActivity.prefsUtil.getUserId());
		}
		TabHost tabHost = getTabHost();
		for (int i = 0; i < TAB_CLASSES.length; i++) {
			TextView label = (TextView) getLayoutInflater().inflate(R.layout.item_base_tab, getTabWidget(), false);
			label.setText(TAB_LABELS[i]);
			tabHost.addTab(tabHost.newTabSpec("tab" + i).setIndicator(label).setContent(new Intent(this, TAB_CLASSES[i])));
		}
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
		refreshTabIcons(this);
		homeKeyReceiver = new HomeKeyReceiver(this);
		registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(homeKeyReceiver);
	}

	/** 开播页关闭自己（关闭、返回、房间已创建）时回到直播标签，而不是关闭主界面 */
	@Override
	public void finishFromChild(Activity child) {
		if (child instanceof TabRoomActivity) {
			getTabHost().setCurrentTab(0);
		} else {
			super.finishFromChild(child);
		}
	}

	/** 选中的标签文字高亮 */
	public static void refreshTabIcons(TabBaseActivity activity) {
		TabWidget tabs = activity.getTabWidget();
		int current = activity.getTabHost().getCurrentTab();
		for (int i = 0; i < tabs.getTabCount(); i++) {
			((TextView) tabs.getChildTabViewAt(i)).setTextColor(activity.getResources().getColor(
					i == current ? R.color.color_yellow_two : R.color.color_huise));
		}
	}
}
