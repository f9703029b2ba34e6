/*
 * Shows the push-reminder switch and, while it is on, the followed anchors, each with its own
 * switch. onCreate registers the protocol and the event bus before requesting the first 100
 * anchors, and every server answer comes back through onEventMainThread, chosen by message id.
 * Outgoing changes park their value and row in the pending fields until the matching answer
 * decides whether to keep or undo them.
 */
package com.torrizo.live.activity.wode;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.live.MessageQueueManager;
import app.live.ProtocolRegistry;
import app.live.PushSettingAdapter;
import app.live.PushSwitchListener;
import app.live.ResponseHolder;
import app.live.StatusAckResponse;
import app.live.StatusResponse;
import app.live.SubscribeListResponse;
import app.live.ToastUtil;
import app.live.UserBrief;
import app.live.UserRangeFetch;
import app.live.UserRemindRequest;
import app.live.HostRemindRequest;
import de.greenrobot.event.EventBus;

/**
 * Push settings: the master "notify when followed anchors go live" switch (12008) and, while it is
 * on, the followed anchors (12007) with a switch each (12009).
 */
public class WoDeTuisongActivity extends BaseActivity {

	private ToggleButton remindToggle;
	private ListView listView;
	private List<UserBrief> items = new ArrayList<UserBrief>();
	private PushSettingAdapter adapter;
	/**
	 * pendingRemind, pendingPosition and pendingItemRemind each hold one outstanding change; a
	 * second change sent before the first answer overwrites them, and the answer is applied to the
	 * latest values.
	 */
	private boolean pendingRemind;
	private int pendingPosition;
	private short pendingItemRemind;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_tuisong);
		// Done first in onCreate, ahead of the createRequest calls this screen makes.
		ProtocolRegistry.registerPushSettingSet();
		// Registration is undone in onDestroy; without that the bus would keep delivering to a
		// finished activity.
		EventBus.getDefault().register(this);
		initViews();
		initData();
		// Requests 100 anchors starting at index 0; this screen asks for no further page.
		UserRangeFetch request = (UserRangeFetch) ProtocolRegistry.createRequest(12007);
		request.setUserId(prefsUtil.getUserId());
		request.setStartIndex(0);
		request.setLen((short) 100);
		MessageQueueManager.getInstance().addRequest(request);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.title_btn_center);
		remindToggle = (ToggleButton) findViewById(R.id.tuisong_tog_btn);
		listView = (ListView) findViewById(R.id.tuisong_lv);
	}

	@Override
	protected void initData() {
		titleView.setText(getString(R.string.set_tuisong));
		// With no userDTO loaded, the switch starts off and the list is hidden.
		boolean remind = MyApplication.userDTO != null && MyApplication.userDTO.getIs_remind() == 1;
		remindToggle.setChecked(remind);
		listView.setVisibility(remind ? View.VISIBLE : View.GONE);
		// The listener is attached after setChecked, so restoring the stored state does not fire
		// it and send a request.
		remindToggle.setOnCheckedChangeListener(new PushSwitchListener(this));
		// The adapter gets the same items list that responses refill, so postLoginUpdate only has
		// to hand it over again and redraw.
		adapter = new PushSettingAdapter(this, items);
		listView.setAdapter(adapter);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.title_btn_left_layout) {
			finish();
		}
	}

	/**
	 * Does not set pendingRemind; setPendingRemind must be called with the matching value before
	 * the 12008 answer arrives, or a success stores the previous value.
	 */
	public void sendRemindSwitch(short remind) {
		UserRemindRequest request = (UserRemindRequest) ProtocolRegistry.createRequest(12008);
		request.setUserId(prefsUtil.getUserId());
		request.setRemind(remind);
		MessageQueueManager.getInstance().addRequest(request);
	}

	/**
	 * The row and value are recorded before sending, so the 12009 answer knows which row to
	 * change.
	 */
	public void setRemindItem(long userId, short remind, int position) {
		pendingPosition = position;
		pendingItemRemind = remind;
		HostRemindRequest request = (HostRemindRequest) ProtocolRegistry.createRequest(12009);
		request.setUserId(prefsUtil.getUserId());
		request.setTarUserId(userId);
		request.setRemind(remind);
		MessageQueueManager.getInstance().addRequest(request);
	}

	/**
	 * EventBus delivers onEventMainThread on the UI thread, so the list and toasts are changed
	 * here directly; answers with other message ids are ignored.
	 */
	public void onEventMainThread(ResponseHolder holder) {
		int msgId = holder.getResponse().getMsgId();
		if (12007 == msgId) {
			// The list is replaced rather than appended to, so a repeated 12007 answer leaves no
			// duplicates.
			items.clear();
			items.addAll(Arrays.asList(((SubscribeListResponse) holder.getResponse()).getSubs()));
			postLoginUpdate();
		} else if (12008 == msgId) {
			// Only res 1 counts as success; with any other value userDTO keeps its old setting.
			if (((StatusResponse) holder.getResponse()).getRes() == 1) {
				if (MyApplication.userDTO != null) {
					MyApplication.userDTO.setIs_remind((short) (pendingRemind ? 1 : 0));
				}
			} else {
				ToastUtil.showToast(this, getString(R.string.ts_fail));
			}
		} else if (12009 == msgId) {
			// The row keeps its state in the sex slot (1 = on), which the adapter reads.
			if (((StatusAckResponse) holder.getResponse()).getRes() == 1 && pendingPosition < items.size()) {
				// On success only the model changes, with no redraw; on failure, or when
				// pendingPosition is past the end of items, the list is redrawn from the unchanged
				// items, so the row shows its old value again.
				items.get(pendingPosition).setSex(pendingItemRemind);
			} else {
				ToastUtil.showToast(this, getString(R.string.ts_fail));
				postLoginUpdate();
			}
		}
	}

	/**
	 * Hands the shared list back to the adapter and redraws; called after a fresh list arrives and
	 * after a failed anchor switch.
	 */
	public void postLoginUpdate() {
		adapter.updateItems(items);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Set before sendRemindSwitch so the 12008 answer can store the value.
	 */
	public static void setPendingRemind(WoDeTuisongActivity activity, boolean remind) {
		activity.pendingRemind = remind;
	}

	public static View getListView(WoDeTuisongActivity activity) {
		return activity.listView;
	}
}
