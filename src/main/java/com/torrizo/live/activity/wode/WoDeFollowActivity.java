/*
 * Shows the users a given user follows, loaded in chunks with message 12000 into a pull-to-refresh
 * list. requestFollow sends message 12002 and requestUnfollow sends 12005. userId and userName
 * come from the launching Intent, and an id of 0 means no list request is made. The EventBus
 * subscription runs from onResume to onPause. onEventMainThread either appends a chunk to items
 * and redraws through refreshAdapter, or has the adapter toggle one user's state after a
 * successful reply. Paging depends on the page offset: it grows by each reply's size and must be 1
 * for the list to be cleared.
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
import app.live.FollowItemClickListener;
import app.live.FollowListAdapter;
import app.live.FollowRefreshListener;
import app.live.MessageQueueManager;
import app.live.ProtocolRegistry;
import app.live.RelationCheckResponse;
import app.live.RelationStatusResponse;
import app.live.ResponseHolder;
import app.live.ToastUtil;
import app.live.UserIdNotifyRequest;
import app.live.UserProfile;
import app.live.UserQueryRequest;
import app.live.UserRangeRequest;
import app.live.UserRankListResponse;

/**
 * 关注窗口
 */
public class WoDeFollowActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

	/**
	 * Id from the "userId" extra. 0 means no list request is made, neither from onCreate nor on
	 * scroll.
	 */
	private long userId;
	private String userName;

	private PullToRefreshListView refreshList;

	private ListView listView;

	private List<UserProfile> items;

	private FollowListAdapter adapter;

	// 当前页面索引
	private long page;

	// 每页大小
	private short pageSize = 15;

	// 是否有更下一页
	private boolean hasMore = true;

	private int scrollPosition = 0;

	// 屏幕下滑最后索引
	private int lastVisible = 0;

	private Dialog loadingDialog;

	/**
	 * Empty-state label, set to the follow_null string in initData.
	 */
	private TextView nullDataText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_follow);

		userId = getIntent().getLongExtra("userId", 0L);
		userName = getIntent().getStringExtra("userName");

		// The protocol set is registered before the views are built and the first request is
		// queued.
		ProtocolRegistry.registerFollowSet();
		initViews();
		initData();

		// page is an item offset. At 1, the next reply clears the list, and each non-empty reply
		// moves it forward by its user count, e.g. from 1 to 16 after 15 users.
		page = 1;
		if (userId != 0) {
			requestFollowList(userId, page);
		}
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

	@Override
    protected void onPause() {
    	super.onPause();
    	// Ends any active pull-to-refresh before unsubscribing, so no spinner stays visible while
    	// paused.
    	refreshList.onRefreshComplete();
    	EventBus.getDefault().unregister(this); 
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left_layout:
			finish();
			break;

		case R.id.title_btn_right_layout:
			openActivity(MainSearchActivity.class);

		default:
			break;
		}
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.title_btn_center);
		contentLayout = (LinearLayout) findViewById(R.id.title_btn_right_layout);
		rightTextView = (TextView) findViewById(R.id.title_btn_right);
		
		refreshList = (PullToRefreshListView) findViewById(R.id.follow_lv);
		nullDataText = (TextView) findViewById(R.id.base_data_null_txt);
		listView = refreshList.getRefreshableView();
		refreshList.setOnRefreshListener(new FollowRefreshListener(this));
		listView.setOnScrollListener(this);
	}

	@Override
	protected void initData() {
		titleView.setText(userName);

		contentLayout.setVisibility(View.VISIBLE);
		rightTextView.setBackgroundResource(R.drawable.main_btn_add);
		nullDataText.setText(getString(R.string.follow_null));

		items = new ArrayList<UserProfile>();
		adapter = new FollowListAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FollowItemClickListener(this));
	}

	/**
	 * 请求关注数据列表
	 * 
	 * @param page
	 */
	public void requestFollowList(long userId, long page) {
		// Asks for pageSize users starting at the offset. The reply comes back as a ResponseHolder
		// with message id 12000.
		UserRangeRequest request = (UserRangeRequest) ProtocolRegistry.createRequest(12000);
		request.setUserId(userId);
		request.setStartIndex(page);
		request.setLen(pageSize);

		MessageQueueManager.getInstance().addRequest(request);
	}

	/**
	 * 关注用户
	 * 
	 * @param userId
	 */
	public void requestFollow(long userId) {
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

	public void onEventMainThread(final ResponseHolder holder) {
		// 关注列表
		if (12000 == holder.getResponse().getMsgId()) {
			System.out.println("----------------------关注列表--------------" + holder.getResponse().getMsgId());
			refreshList.onRefreshComplete();
			UserRankListResponse response = (UserRankListResponse) holder.getResponse();
			// Closes the load-more dialog opened in onScrollStateChanged, if it is still showing.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

			// An offset of 1 means a reload, so the list is cleared before the new users are
			// added.
			if (page == 1) {
				items.clear();
			}
			
			if (response.getUsers().length > 0) {
				page += response.getUsers().length;
				// A chunk of at least pageSize users keeps hasMore true, and a shorter one ends
				// paging. An empty reply leaves hasMore and page unchanged.
				if (response.getUsers().length >= pageSize) {
					hasMore = true;
				} else {
					hasMore = false;
				}
				items.addAll(Arrays.asList(response.getUsers()));
			}else{
				// With no users returned, the R.id.empty view becomes the list's empty view.
				refreshList.setEmptyView(findViewById(R.id.empty));
			}
			refreshAdapter(items);
		// 关注用户
		} else if (12002 == holder.getResponse().getMsgId()) {
			System.out.println("----------------------关注--------------" + holder.getResponse().getMsgId());
			RelationStatusResponse response = (RelationStatusResponse) holder.getResponse();
			if (response.getRes() == 1) {
				// Successful follow and unfollow replies both call the same toggleFollow with the
				// reply's user id. Only res 1 reaches this call.
				adapter.toggleFollow(response.getUserId());
				adapter.notifyDataSetChanged();
			}
		// 取消关注用户
		} else if (12005 == holder.getResponse().getMsgId()) {
			System.out.println("----------------------取消关注--------------" + holder.getResponse().getMsgId());
			RelationCheckResponse response = (RelationCheckResponse) holder.getResponse();
			if (response.getRes() == 1) {
				adapter.toggleFollow(response.getUserId());
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Hands the list to the adapter, restores the row saved by onScroll, then notifies the adapter
	 * so the rows redraw.
	 */
	public void refreshAdapter(List<UserProfile> t) {
		adapter.updateItems(t);
		listView.setSelection(scrollPosition);
		adapter.notifyDataSetChanged();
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
					requestFollowList(userId, page);
				}
			}
			break;
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// lastVisible is one past the last visible index, so it matches the adapter count only
		// when the final row is on screen.
		lastVisible = firstVisibleItem + visibleItemCount;
		this.scrollPosition = firstVisibleItem;
	}
	
	    /**
	     * Static accessors give other classes the private id, offset, list and refresh view;
	     * setPage returns the value it stored.
	     */
	    public static long getUserId(WoDeFollowActivity activity) {
		        return activity.userId;
	    }

		public static long setPage(WoDeFollowActivity activity, long page) {
			activity.page = page;
			return activity.page;
		}

		public static long getPage(WoDeFollowActivity activity) {
			return activity.page;
		}
	
	
	public static PullToRefreshListView getRefreshList(WoDeFollowActivity activity) {
		return activity.refreshList;
	}
	
	public static List<UserProfile> getItems(WoDeFollowActivity activity) {
		return activity.items;
	}
}
