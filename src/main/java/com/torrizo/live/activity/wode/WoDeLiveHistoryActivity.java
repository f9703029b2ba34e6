/*
 * Lists the user's past live recordings under two order tabs and lets the user delete one.
 * onCreate registers the protocol set, subscribes to EventBus, builds the header, empty view and
 * adapter, and then queues a 13210 list request. Replies come back as ResponseHolder events on the
 * main thread. A 13210 reply replaces the list contents, and a 13212 reply removes the deleted
 * record. The separate refresh, item-click and dialog listener classes reach this activity's
 * private state only through the static accessors at the bottom. The EventBus registration in
 * onCreate is paired with the unregister in onDestroy.
 */
package com.torrizo.live.activity.wode;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.view.refresh.PullToRefreshListView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import de.greenrobot.event.EventBus;
import app.live.IdRequest13212;
import app.live.LiveHistoryDialogClickListener;
import app.live.LiveHistoryItemClickListener;
import app.live.LiveHistoryRefreshListener;
import app.live.MessageQueueManager;
import app.live.CodeIdResponse;
import app.live.OrderRequest;
import app.live.ProtocolRegistry;
import app.live.RecordListResponse;
import app.live.ReplayAdapter;
import app.live.ResponseHolder;
import app.live.ToastUtil;
import app.live.ValidateUtil;
import app.live.VideoRecord;

/**
 * @Title WoDeLiveHistoryActivity
 * @Description: 我的直播
 */
public class WoDeLiveHistoryActivity extends BaseActivity implements
		View.OnClickListener {
	// 控件
	private LinearLayout emptyView, newTabHeader;
	private ImageView newIcon, hotIcon;
	private TextView emptyText, newText, hotText;
	private PullToRefreshListView refreshListView;
	private ListView listView;
	/**
	 * True while emptyView is attached as a list header, so repeated empty replies do not add it a
	 * second time.
	 */
	private boolean emptyShown;
	private ReplayAdapter historyAdapter;
	private LayoutInflater inflater;

	private List<VideoRecord> historyItems;
	/**
	 * 1 selects the "new" tab and 2 the "hot" tab. The value is sent as the order type of the
	 * 13210 request and is exposed through getCurrentTab.
	 */
	private short currentTab;

	private Dialog deleteDialog;

	/**
	 * Set by showDeleteDialog before the dialog opens, so the id is still available through
	 * getDeleteId when the dialog's button is pressed.
	 */
	private BigInteger deleteId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_live);
		inflater = LayoutInflater.from(this);
		
		ProtocolRegistry.registerLiveHistorySet();
		
		EventBus.getDefault().register(this);
		initViews();
		initData();
		
		if (!ValidateUtil.isEmpty(historyItems)) {
			postLoginUpdate();
		} else {
			// This list replaces the one the adapter was built with in initData. postLoginUpdate
			// passes the current list back to the adapter on every refresh.
			historyItems = new ArrayList<VideoRecord>();
			currentTab = (short) 1;
			requestHistory(currentTab);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.title_btn_center);
		emptyView = (LinearLayout) inflater.inflate(R.layout.tab_live_rb_null,
				null);
		emptyText = (TextView) emptyView
				.findViewById(R.id.base_data_null_txt);

		newTabHeader = (LinearLayout) inflater.inflate(
				R.layout.tab_friend_new_hort_label, null);
		newIcon = (ImageView) newTabHeader.findViewById(R.id.person_new_icon);
		newText = (TextView) newTabHeader.findViewById(R.id.person_new_txt);
		hotIcon = (ImageView) newTabHeader.findViewById(R.id.person_hort_icon);
		hotText = (TextView) newTabHeader.findViewById(R.id.person_hort_txt);

		refreshListView = (PullToRefreshListView) findViewById(R.id.live_lv);
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(new LiveHistoryRefreshListener(this));

		// The header holds the two tab labels and sits above the recordings in the list.
		listView.addHeaderView(newTabHeader);
	}

	@Override
	protected void initData() {
		emptyText.setText(getString(R.string.livehis_null));
		titleView.setText(getString(R.string.wo_live_title));
		historyItems = new ArrayList<VideoRecord>();
		newText.setOnClickListener(this);
		hotText.setOnClickListener(this);
		historyAdapter = new ReplayAdapter(this, historyItems,
				prefsUtil.getPhoneWidth());
		listView.setAdapter(historyAdapter);
		listView.setOnItemClickListener(new LiveHistoryItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.person_hort_txt:
			hotIcon.setVisibility(View.VISIBLE);
			newIcon.setVisibility(View.INVISIBLE);
			hotText.setTextColor(getResources().getColor(R.color.color_red));
			newText.setTextColor(getResources().getColor(
					R.color.color_black_two));
			currentTab = (short) 2;
			requestHistory(currentTab);
			break;

		case R.id.person_new_txt:
			newIcon.setVisibility(View.VISIBLE);
			hotIcon.setVisibility(View.INVISIBLE);
			newText.setTextColor(getResources().getColor(R.color.color_red));
			hotText.setTextColor(getResources().getColor(
					R.color.color_black_two));
			currentTab = (short) 1;
			requestHistory(currentTab);
			break;

		case R.id.title_btn_left_layout:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * These static accessors let the separate listener classes read and drive this activity's
	 * private state.
	 */
	public static short getCurrentTab(WoDeLiveHistoryActivity activity){
		return activity.currentTab;
	}
	
	/**
	 * The request is only queued here. The result arrives later as a ResponseHolder event with
	 * message id 13210.
	 */
	private void requestHistory(short currentTab) {
		OrderRequest orderRequest = (OrderRequest) ProtocolRegistry
				.createRequest(13210);
		orderRequest.setTarId(prefsUtil.getUserId());
		orderRequest.setOrderType(currentTab);
		MessageQueueManager.getInstance().addRequest(orderRequest);
		ToastUtil.completeRefreshDelayed(refreshListView, 3000);
	}

	private void requestDelete(BigInteger id) {
		IdRequest13212 idRequest = (IdRequest13212) ProtocolRegistry
				.createRequest(13212);
		idRequest.setId(id);
		MessageQueueManager.getInstance().addRequest(idRequest);
		
	}
	
	private View.OnClickListener deleteListener = new LiveHistoryDialogClickListener(
			this);
	
	public void onEventMainThread(ResponseHolder holder) {
		System.out.println("------------------------直播回放-----");
		// Replies are told apart by message id: 13210 carries the record list and 13212 the result
		// of a delete.
		if (13210 == holder.getResponse().getMsgId()) {
			RecordListResponse response = (RecordListResponse) holder
					.getResponse();

			refreshListView.onRefreshComplete();

			// The list is cleared before it is refilled, so switching tabs replaces the records
			// instead of appending to them.
			historyItems.clear(); 

			// A non-empty reply detaches the empty header and restores the divider. An empty reply
			// attaches the empty header only once, tracked by emptyShown. A second empty reply in
			// a row changes nothing beyond the cleared list.
			if (response.getItems().length > 0) {
				listView.removeHeaderView(emptyView);
				listView.setDivider(getResources().getDrawable(
						R.color.color_bg));
				emptyView.setVisibility(View.GONE);
				emptyShown = false;
				historyItems.addAll(Arrays.asList(response.getItems()));
			} else if (!emptyShown) {
				emptyShown = true;
				listView.setDivider(null);
				listView.addHeaderView(emptyView);
				emptyView.setVisibility(View.VISIBLE);
			}
			postLoginUpdate();
		} else if (13212 == holder
				.getResponse().getMsgId()) {
			CodeIdResponse shutResponse = (CodeIdResponse) holder
					.getResponse();

			// A code of 1 is treated as a successful delete. Any other code leaves the list
			// untouched and shows a "delete failed, please retry" toast.
			if (shutResponse.getCode() == 1) {
				// 删除
				for (Iterator<VideoRecord> iterator = historyItems.iterator(); iterator
						.hasNext();) {
					// Only the first record whose id matches the returned id is removed; the break
					// stops the scan there.
					int id = iterator.next().getVideoId().intValue();
					if (id == shutResponse.getId().intValue()) {
						iterator.remove();
						break;
					}
				}
				postLoginUpdate();
			} else {
				ToastUtil.showToast(this, "删除失败,请重试。");
			}
		}
	}

	public void showDeleteDialog(BigInteger id) {
		deleteId = id;
		// The confirm dialog's button listener is deleteListener, which is built from this
		// activity.
		deleteDialog = ToastUtil.createConfirmDialog(
				true,
				true,
				WoDeLiveHistoryActivity.this,
				getString(R.string.wo_live_delete),
				deleteListener).build();
		deleteDialog.show();
	}

	/**
	 * Passes the current list and user id to the adapter and redraws it. It is called after every
	 * change to historyItems.
	 */
	public void postLoginUpdate() {
		historyAdapter.setItems(historyItems);
		historyAdapter.setCurrentUserId(MyApplication.userDTO.getUserId());
		historyAdapter.notifyDataSetChanged();
	}

	public static ReplayAdapter getHistoryAdapter(WoDeLiveHistoryActivity activity){
		return activity.historyAdapter;
	}

	public static void requestHistoryFor(WoDeLiveHistoryActivity activity, short tab){
		activity.requestHistory(tab);
	}

	public static Dialog getDeleteDialog(WoDeLiveHistoryActivity activity){
		return activity.deleteDialog;
	}

	public static BigInteger getDeleteId(WoDeLiveHistoryActivity activity) {
		return activity.deleteId;
	}
	
	public static void sendDeleteRequest(WoDeLiveHistoryActivity activity, BigInteger id) {
		activity.requestDelete(id);
	}
}
