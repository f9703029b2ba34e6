/*
 * Shows a user's fans in a pull-to-refresh list loaded in chunks with message 12001. requestFollow
 * sends message 12002 and requestUnfollow sends 12005. The user id and title come from the
 * launching Intent, and an id of 0 means no list request is ever sent. The EventBus subscription
 * lasts from onResume to onPause. onEventMainThread appends chunks to the shared items list, sets
 * a row's follow flag after a successful follow or unfollow reply, and redraws through
 * postLoginUpdate. Static accessors expose the id, offset, list and refresh view to other classes.
 */
package com.torrizo.live.activity.wode;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.main.MainSearchActivity;
import com.torrizo.live.view.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import app.live.FansItemClickListener;
import app.live.FansListAdapter;
import app.live.MessageQueueManager;
import app.live.PropListResponse;
import app.live.ProtocolRegistry;
import app.live.RelationCheckResponse;
import app.live.RelationStatusResponse;
import app.live.ResponseHolder;
import app.live.ToastUtil;
import app.live.UserIdNotifyRequest;
import app.live.UserInfo2;
import app.live.UserQueryRequest;
import app.live.UserRangeQuery;
import app.live.WoDeFansRefreshCallback;

/**
 * 粉丝窗口
 */
public class WoDeFansActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

	/**
	 * Id of the user whose fans are listed, read from the "userId" extra. Its default of 0 stops
	 * every list request, both in onCreate and on scroll.
	 */
	private long userId;
	private String userName;

	private PullToRefreshListView refreshList;

	private ListView listView;

	private List<UserInfo2> items;

	private FansListAdapter adapter;

	// 当前页面索引
	private long page;

	// 每页大小
	private short pageSize = 15;

	// 是否有更下一页
	private boolean hasMore = true;

	/**
	 * First visible row, saved by onScroll and restored after each redraw.
	 */
	private int scrollPosition = 0;

	// 屏幕下滑最后索引
	private int lastVisible = 0;

	private Dialog loadingDialog;

	/**
	 * Empty-state label, filled with the fans_null string in initData.
	 */
	private TextView nullDataText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_fans);

		ProtocolRegistry.registerFansSet();
		// userName becomes the title in initData, so it must be read before initData runs.
		userId = getIntent().getLongExtra("userId", 0L);
		userName = getIntent().getStringExtra("userName");

		initViews();

		initData();

		// page is an item offset sent as the start index. At 1, the next reply clears the list.
		// Each non-empty reply adds its count, so 15 fans move it from 1 to 16.
		page = 1;

		if (userId != 0) {
			requestFansPage(userId, page);
		}
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        // Registers on every resume to match the unregister in onPause, so events are received
        // only while the screen is in the foreground.
        EventBus.getDefault().register(this);
    }
	
	@Override
    protected void onPause() {
    	super.onPause();
    	EventBus.getDefault().unregister(this); 
    	// Stops any pull-to-refresh spinner still running when the screen is paused.
    	refreshList.onRefreshComplete();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.title_btn_center);
		contentLayout = (LinearLayout) findViewById(R.id.title_btn_right_layout);
		rightTextView = (TextView) findViewById(R.id.title_btn_right);
		nullDataText = (TextView) findViewById(R.id.base_data_null_txt);

		refreshList = (PullToRefreshListView) findViewById(R.id.fans_lv);
		listView = refreshList.getRefreshableView();
		refreshList.setOnRefreshListener(new WoDeFansRefreshCallback(this));
		listView.setOnScrollListener(this);
	}

	@Override
	protected void initData() {
		titleView.setText(userName);
		contentLayout.setVisibility(View.VISIBLE);
		rightTextView.setBackgroundResource(R.drawable.main_btn_add);
		nullDataText.setText(getString(R.string.fans_null));

		items = new ArrayList<UserInfo2>();
		adapter = new FansListAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FansItemClickListener(this));
	}

	/**
	 * 关注用户
	 * 
	 * @param userId
	 */
	public void requestFollow(long userId) {
		// The request carries only the target id. The 12002 reply names the user it applied to,
		// which is how the matching row is found.
		UserQueryRequest request = (UserQueryRequest) ProtocolRegistry.createRequest(12002);
		request.setUserId(userId);
		MessageQueueManager.getInstance().addRequest(request);
	}

	/**
	 * 取消关注用户
	 * 
	 * @param userId
	 */
	public void requestUnfollow(long userId) {
		UserIdNotifyRequest request = (UserIdNotifyRequest) ProtocolRegistry
				.createRequest(12005);
		request.setUserId(userId);
		MessageQueueManager.getInstance().addRequest(request);
	}

	/**
	 * 请求粉丝页面数据
	 * 
	 * @param page
	 */
	public void requestFansPage(long userId, long page) {
		// Asks for pageSize fans of userId, starting at the given offset.
		UserRangeQuery request = (UserRangeQuery) ProtocolRegistry.createRequest(12001);
		request.setUserId(userId);
		request.setStartIndex(page);
		request.setLen(pageSize);
		MessageQueueManager.getInstance().addRequest(request);
	}

	public void onEventMainThread(final ResponseHolder holder) {
		// 用户粉丝列表
		if (12001 == holder.getResponse().getMsgId()) {
			System.out.println("----------------------粉丝列表--------------" + holder.getResponse().getMsgId());
			refreshList.onRefreshComplete();
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			PropListResponse response = (PropListResponse) holder.getResponse();

			// An offset of 1 marks a fresh load, so existing rows are cleared before appending.
			if (page == 1) {
				items.clear();
			}
			
			if (response.getProps().length > 0) {
				page += response.getProps().length;

				// A full chunk (15 or more) keeps hasMore true, and a shorter one ends paging.
				if (response.getProps().length >= pageSize) {
					hasMore = true;
				} else {
					hasMore = false;
				}
				items.addAll(Arrays.asList(response.getProps()));
			}else{
				// An empty reply sets the R.id.empty view as the list's empty view and leaves page
				// and hasMore as they were.
				refreshList.setEmptyView(findViewById(R.id.empty));
			}
			
			postLoginUpdate();
		// 关注用户
		} else if (12002 == holder.getResponse().getMsgId()) {
			System.out.println("----------------------关注--------------" + holder.getResponse().getMsgId());
			RelationStatusResponse response = (RelationStatusResponse) holder.getResponse();
			// Only res 1 changes anything. The first item whose user id matches gets hasConcerned
			// set to 1, the loop stops, and the list is redrawn.
			if (response.getRes() == 1) {
				for (UserInfo2 item : items) {
					if (item.getUserId() == response.getUserId()) {
						item.setHasConcerned((short) 1);
						break;
					}
				}
				
				postLoginUpdate();
			}
		// 取消关注用户
		} else if (12005 == holder.getResponse().getMsgId()) {
			System.out.println("----------------------取消关注--------------" + holder.getResponse().getMsgId());
			RelationCheckResponse response = (RelationCheckResponse) holder.getResponse();
			if (response.getRes() == 1) {
				
				for (UserInfo2 item : items) {
					if (item.getUserId() == response.getUserId()) {
						// Same lookup as the follow branch, but it sets hasConcerned back to 0.
						item.setHasConcerned((short) 0);
						break;
					}
				}

				postLoginUpdate();
			}
		}
	}
	
	/**
	 * 更新粉丝页面
	 */
	public void postLoginUpdate() {
		// Passes items to the adapter, restores the saved scroll row, then notifies the adapter so
		// the rows redraw.
		adapter.updateItems(items);
		listView.setSelection(scrollPosition);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.title_btn_left_layout:
			finish();
			break;

		case R.id.title_btn_right_layout:// 搜索
			openActivity(MainSearchActivity.class);
			break;

		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// 当不滚动时
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// 判断滚动到底部
			if (hasMore && lastVisible == adapter.getCount() && lastVisible >= pageSize) {
				loadingDialog = ToastUtil.createLoadingDialog(this, "正在加载").build();
				ToastUtil.dismissDelayed(loadingDialog, 3000);
				if (userId != 0) {
					requestFansPage(userId, page);
				}
			}
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// lastVisible is one past the last visible index, e.g. first row 5 with 10 visible gives
		// 15.
		lastVisible = firstVisibleItem + visibleItemCount;
		this.scrollPosition = firstVisibleItem;
	}

	/**
	 * Static accessors give other classes the private id, offset, list and refresh view; setPage
	 * returns the value it stored.
	 */
	public static long getUserId(WoDeFansActivity activity) {
		return activity.userId;
	}

	public static long setPage(WoDeFansActivity activity, long page) {
		activity.page = page;
		return activity.page;
	}

	public static long getPage(WoDeFansActivity activity) {
		return activity.page;
	}

	public static PullToRefreshListView getRefreshList(WoDeFansActivity activity) {
		return activity.refreshList;
	}

	public static List<UserInfo2> getItems(WoDeFansActivity activity) {
		return activity.items;
	}
}
