/*
 * Shows a pull-to-refresh list of TimeNumMessage records that it fetches in chunks with message
 * 11021. onCreate registers the protocol set and subscribes to EventBus, then requests the first
 * chunk. onEventMainThread takes each reply, appends its items to the shared list and redraws
 * through postLoginUpdate. Stopping a scroll at the bottom requests the next chunk. The page field
 * is an item offset shared by the request and reply paths, and static accessors expose it and the
 * refresh view to other classes.
 */
package com.torrizo.live.activity.wode;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.view.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.live.ChunkRequest;
import app.live.DiamondRecordAdapter;
import de.greenrobot.event.EventBus;
import app.live.TimeNumListResponse;
import app.live.MessageQueueManager;
import app.live.ProtocolRegistry;
import app.live.ResponseHolder;
import app.live.TimeNumMessage;
import app.live.ToastUtil;
import app.live.WoDeDiamandMxRefreshCallback;

public class WoDeDiamandMXActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    private PullToRefreshListView refreshList;
    
    private ListView listView;
	
	private Dialog loadingDialog;
	
	// 当前页面索引
	private long page = 1;

	// 每页大小
	private short pageSize = 15;

	// 是否有更下一页
	private boolean hasMore = true;
	
	 private List<TimeNumMessage> items;
	 
	 private DiamondRecordAdapter adapter;
	 
	 /**
	  * First visible row, saved by onScroll and restored by postLoginUpdate after each redraw so
	  * the list keeps its place instead of jumping to the top.
	  */
	 private int scrollPosition = 0;
	    
    // 屏幕下滑最后索引
    private int lastVisible = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_diamand_detail);
		
		// Both registrations happen before the first request is queued, so its reply can reach
		// onEventMainThread.
		ProtocolRegistry.registerDiamondDetailSet();
		EventBus.getDefault().register(this); 

		initViews();
		
		initData();
		
		// page is an item offset, not a page number. Setting it to 1 makes the first reply clear
		// the list, and each non-empty reply advances it by its item count, e.g. 1 + 15 = 16.
		page = 1;
		requestPage(page);
	}
	
	/**
	 * 更新钻石明细页面
	 */
	public void postLoginUpdate() {
		// Hands the shared items list to the adapter, restores the row saved by onScroll, then
		// notifies the adapter so the rows redraw.
		adapter.setRecords(items);
		listView.setSelection(scrollPosition);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left_layout:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.title_btn_center);

		refreshList = (PullToRefreshListView) findViewById(R.id.diamand_d_lv);
		listView = refreshList.getRefreshableView();
		listView.setOnScrollListener(this);
		refreshList.setOnRefreshListener(new WoDeDiamandMxRefreshCallback(this));
	}

	@Override
	protected void initData() {
		titleView.setText(getString(R.string.wo_tab_diamand_mx));
	
		items = new ArrayList<TimeNumMessage>();
		adapter = new DiamondRecordAdapter(this, items);
		listView.setAdapter(adapter);
	}
	
	@Override
    protected void onPause() {
    	super.onPause();
    	refreshList.onRefreshComplete();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this); 
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	
    /**
     * 请求钻石明细数据
     * 
     * @param page
     */
    public void requestPage(long page) {
    	// Sends the current offset as the index and pageSize as the length. The reply arrives
    	// later as a ResponseHolder event with message id 11021.
    	ChunkRequest request = (ChunkRequest) ProtocolRegistry.createRequest(11021);
		request.setIndex(page);
		request.setLen(pageSize);
		
		MessageQueueManager.getInstance().addRequest(request);
    }
    
    public void onEventMainThread(final ResponseHolder holder) {
        // Every ResponseHolder posted on the bus reaches this method, so only message 11021 is
        // acted on here.
        if (11021 == holder.getResponse().getMsgId()) {
        	System.out.println("----------------------钻石明细列表--------------" + holder.getResponse().getMsgId());
        	// Ends any pull-to-refresh spinner and closes the load-more dialog opened in
        	// onScrollStateChanged before the list changes.
        	refreshList.onRefreshComplete();
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			TimeNumListResponse response = (TimeNumListResponse) holder
					.getResponse();

			// An offset of 1 marks a fresh load, so old rows are dropped; any other offset
			// appends.
			if (page == 1) {
				items.clear();
			}
			
			if (response.getItems().length > 0) {
				page += response.getItems().length;

				// A full chunk (15 or more items) keeps hasMore true and a shorter one ends
				// paging. An empty reply leaves both hasMore and page unchanged.
				if (response.getItems().length >= pageSize) {
					hasMore = true;
				} else {
					hasMore = false;
				}
				items.addAll(Arrays.asList(response.getItems()));
			}
			
			postLoginUpdate();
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
                requestPage(page);
            }
            break;
        }
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// lastVisible is one past the last visible index, so it equals the adapter count exactly
		// when the final row is on screen.
		lastVisible = firstVisibleItem + visibleItemCount;
        this.scrollPosition = firstVisibleItem ;
	}
	
	 /**
	  * Static accessors give other classes the private offset and refresh view; setPage returns
	  * the value it stored.
	  */
	 public static long getPage(WoDeDiamandMXActivity activity) {
			return activity.page;
		}

		public static long setPage(WoDeDiamandMXActivity activity, long page) {
			activity.page = page;
			return activity.page;
		}

	 public static PullToRefreshListView getRefreshList(WoDeDiamandMXActivity activity) {
		return activity.refreshList;
	}
	

}
