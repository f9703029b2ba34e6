/*
 * Shows a list of BalanceInfo entries fetched with message 16001, next to the balance read from
 * MyApplication.userDTO. requestExchange sends message 11020 with a type value. onCreate registers
 * the protocol set and EventBus before queuing the list request. onEventMainThread, run on the
 * main thread by EventBus, either replaces the list contents or reports an exchange result in one
 * reused Toast. onDestroy ends the EventBus subscription.
 */
package com.torrizo.live.activity.wode;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.live.BalanceInfo;
import de.greenrobot.event.EventBus;
import app.live.MessageQueueManager;
import app.live.PayGainResponse;
import app.live.ProtocolRegistry;
import app.live.RechargeAdapter;
import app.live.RecordsResponse;
import app.live.ResponseHolder;
import app.live.EmptyRequest16001;
import app.live.ToastUtil;
import app.live.TypeRequest;

public class WoDeExchangeActivity extends BaseActivity implements View.OnClickListener {

    private TextView balanceText;
    private ListView rechargeList;
    private TextView rechargeText;
    private ImageView rechargeImage;
    private LinearLayout backLayout;

	private List<BalanceInfo> items;
	private RechargeAdapter adapter;
	private Toast toast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_recharge);
		
		ProtocolRegistry.registerExchangeSet();
		EventBus.getDefault().register(this); 
		
		initViews();
		initData();
		requestExchangeList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this); 
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recharge_back_lin:// 返回
			finish();
			break;

		default:
			break;
		}
	}

	/** 刷新余额（与充值页共用的布局） */
	public void onClickJiaZuanshi(View view) {
		// Queues a bare message 11013 request. onEventMainThread has no branch for 11013, so its
		// reply causes no change on this screen.
		MessageQueueManager.getInstance().addRequest(ProtocolRegistry.createRequest(11013));
	}

	@Override
	protected void initViews() {
		rechargeImage = (ImageView) findViewById(R.id.recharge_img);
		rechargeText = (TextView) findViewById(R.id.recharge_tv);
		balanceText = (TextView) findViewById(R.id.recharge_sy_tv);

		rechargeList = (ListView) findViewById(R.id.recharge_lv);
		backLayout = (LinearLayout) findViewById(R.id.recharge_back_lin);

	}

	@Override
	protected void initData() {
		rechargeImage.setBackgroundResource(R.drawable.wode_box);
		rechargeText.setText(getString(R.string.wo_box_surplus));

		// The balance label is the cached getCoinEx value at creation time, shown as text.
		balanceText.setText(MyApplication.userDTO.getCoinEx() + "");
		backLayout.setOnClickListener(this);

		items = new ArrayList<BalanceInfo>();
		adapter = new RechargeAdapter(this, items);
		rechargeList.setAdapter(adapter);

	}
	
	public void postLoginUpdate(){
		// Passes the shared items list back to the adapter and notifies it so the rows redraw.
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
	}
	
	public void requestExchange(int pos){
		// The caller's int is sent unchanged as the request type.
		TypeRequest request = (TypeRequest) ProtocolRegistry.createRequest(11020);
		request.setType(pos);
		MessageQueueManager.getInstance().addRequest(request);
	}
	
	public void requestExchangeList(){
		EmptyRequest16001 request = (EmptyRequest16001) ProtocolRegistry.createRequest(16001);
		MessageQueueManager.getInstance().addRequest(request);
	}

	public void onEventMainThread(final ResponseHolder holder) {
		// Logs the message id of every event, including ones this screen does not handle.
		System.out.println("-------------------------票房兑换---------" + holder.getResponse().getMsgId());
		if (11020 == holder.getResponse().getMsgId()) {
			
			PayGainResponse response = (PayGainResponse) holder.getResponse();
			
			// One Toast is created on the first result and reused, so later results change its
			// text instead of building new toasts.
			if (toast == null) {
				toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
			}
			
	        // Result code 0 shows the failure text, 1 the success text, and any other value the
	        // not-enough-tickets text.
	        if(response.getRes() == 0){
	    		// This path sets the shared toast's text, which is shown below.
	    		toast.setText("兑换失败");
              }else if(response.getRes() == 1){
            	  toast.setText("兑换成功");
            	  // After a success the label is reread from userDTO. This class does not change
            	  // userDTO itself, so the label shows whatever value userDTO holds at that
            	  // moment.
            	  balanceText.setText(MyApplication.userDTO.getCoinEx() + "");
              }else{
            	  toast.setText("票数不足");
              }
	        toast.show();
		}else if (16001 == holder.getResponse().getMsgId()) {
			RecordsResponse response = (RecordsResponse) holder.getResponse();
			// A 16001 reply replaces the whole list, and an empty reply leaves it empty.
			items.clear();
			if (response.getItems().length > 0) {
				items.addAll(Arrays.asList(response.getItems()));
			}
			postLoginUpdate();
		}
	}
	
	
}
