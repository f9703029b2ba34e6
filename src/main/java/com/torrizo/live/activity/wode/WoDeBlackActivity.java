/*
 * Shows the user's blacklist and lets entries be removed, talking to the server only through
 * queued protocol requests. Requests 12010 (load) and 12013 (cancel one user) are created through
 * ProtocolRegistry and added to MessageQueueManager. Replies arrive as ResponseHolder events on
 * the main thread. Each reply updates the shared blackList and then redraws it through
 * postLoginUpdate. Registration with EventBus in onCreate must precede the first load, and it is
 * undone in onDestroy.
 */
package com.torrizo.live.activity.wode;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.view.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.live.WoDeBlackRefreshCallback;
import app.live.BlackListAdapter;
import app.live.ResponseHolder;
import app.live.ProtocolRegistry;
import app.live.UserDetail;
import app.live.EmptyRequest12010;
import app.live.UserIdRequest12013;
import app.live.MessageListResponse;
import app.live.RelationUpdateResponse;
import app.live.MessageQueueManager;
import app.live.ToastUtil;
import de.greenrobot.event.EventBus;

public class WoDeBlackActivity extends BaseActivity implements View.OnClickListener{


	private PullToRefreshListView refreshListView; 
	private ListView listView;
	private List<UserDetail> blackList;
	private BlackListAdapter adapter ;
	private Dialog loadingDialog;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_black);
		
        // Registration happens before loadBlackList, which calls createRequest(12010).
        ProtocolRegistry.registerBlacklistSet(); //注册协议
		EventBus.getDefault().register(this);
        initViews();
        initData();
        loadBlackList(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops replies that arrive after the screen closes from reaching this
		// activity.
		EventBus.getDefault().unregister(this);
		if(loadingDialog != null  && loadingDialog.isShowing())
			loadingDialog.dismiss();
		

	}

	@Override
	protected void initViews() {
		titleView = (TextView)findViewById(R.id.title_btn_center);
		refreshListView = (PullToRefreshListView) findViewById(R.id.black_lv);
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(new WoDeBlackRefreshCallback(this));
	}

	@Override
	protected void initData() {
		 titleView.setText(getString(R.string.set_hmd));
		 blackList=new ArrayList<UserDetail>();
	    adapter = new BlackListAdapter(this,blackList);
	    listView.setAdapter(adapter);
	}

	/**
	 * 加載黑名單
	 * @param isRefresh
	 */
	public void loadBlackList(boolean isRefresh){
		// Sends the request and schedules UI cleanup after 3000 ms. A pull-to-refresh has its
		// refresh state completed, and an initial load has its loading dialog dismissed, even if
		// no reply arrives.
		EmptyRequest12010 request = (EmptyRequest12010)ProtocolRegistry.createRequest(12010);
		MessageQueueManager.getInstance().addRequest(request);
		if (isRefresh)
			ToastUtil.completeRefreshDelayed(refreshListView,3000);
		else{
			loadingDialog = ToastUtil.createLoadingDialog(this, "正在加载").build();
			ToastUtil.dismissDelayed(loadingDialog, 3000);
		}
	}
	
	/**
	 * 取消黑名單
	 * @param userId
	 */
	public void cancelBlack(long userId){
		UserIdRequest12013 request  = (UserIdRequest12013)ProtocolRegistry.createRequest(12013);
		request.setUserId(userId);
		MessageQueueManager.getInstance().addRequest(request);
	}
	/**
	 * 處理黑名單反饋
	 * @param response
	 */
	 public void onEventMainThread(ResponseHolder response){
		 
	    	 // A 12010 reply replaces the whole list: the contents are cleared first, so an empty
	    	 // message array leaves the list empty.
	    	 if (12010==response.getResponse().getMsgId()){
	    		 System.out.println("------------------------黑名单-----"+response.getResponse().getMsgId());
					refreshListView.onRefreshComplete();
					if(loadingDialog != null  && loadingDialog.isShowing())
						loadingDialog.dismiss();
					
					MessageListResponse response2 = (MessageListResponse)response.getResponse();
		
					blackList.clear();
						if (response2.getMessages().length>0)
							blackList.addAll(Arrays.asList(response2.getMessages()));
						
						postLoginUpdate();
						
				}else if(12013 ==response.getResponse().getMsgId()){
					// On a 12013 reply with result 1, the first entry whose user id matches is
					// removed; other result values only show a failure toast.
					RelationUpdateResponse response2 = (RelationUpdateResponse)response.getResponse();
					if (response2.getRes()==1){
						for(Iterator<UserDetail> iterator =blackList.iterator();iterator.hasNext();)
						{
							UserDetail detail=iterator.next();
							if(detail.getUserId()==response2.getUserId())
							{
								iterator.remove();
								break;
							}
						}
						
						postLoginUpdate();
					}else{
					  ToastUtil.showToast(this,"取消黑名单失败");
					}
				}
				
	    }
	    
		/**
		 * The adapter is given the same list instance it already holds, then asked to redraw.
		 */
		public void postLoginUpdate(){
			
			adapter.setUsers(blackList);
			adapter.notifyDataSetChanged();
		}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		switch(vId){
		  // Only the back button is handled; clicks from any other view fall through with no
		  // effect.
		  case R.id.title_btn_left_layout:
				finish();
				break;
		}
	}
}
