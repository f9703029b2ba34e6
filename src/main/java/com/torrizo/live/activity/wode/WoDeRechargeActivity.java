/*
 * Lists purchasable items and the diamond balance, and handles the payment replies. On creation
 * the screen registers the recharge message types, subscribes to EventBus and requests the item
 * list with message 15004; the reply fills goodsList and refreshes the adapter. Item and pay
 * clicks go to RechargeItemClickListener and RechargePayClickListener, which reach this activity's
 * state through the static accessors at the bottom. A 15000 reply hands the platform payload to
 * the WeChat helper or to a background AlipayTask. A 15001 reply reports order errors, 15003
 * confirms success, and a CountHolder value of 3 refreshes the balance.
 */
package com.torrizo.live.activity.wode;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.view.window.PayZSWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.live.AlipayTask;
import app.live.CodeResponse;
import app.live.CountHolder;
import app.live.DeviceUtil;
import app.live.DeviceVerifyRequest;
import app.live.EmptyRequest11013;
import de.greenrobot.event.EventBus;
import app.live.ItemsResponse;
import app.live.MessageQueueManager;
import app.live.OrderResponse;
import app.live.PaymentRecord;
import app.live.PayResultHandler;
import app.live.ProtocolRegistry;
import app.live.PurchaseResponse;
import app.live.PaymentRecordAdapter;
import app.live.RechargeItemClickListener;
import app.live.RechargePayClickListener;
import app.live.ResponseHolder;
import app.live.EmptyRequest15004;
import app.live.ToastUtil;
import app.live.ValidateUtil;
import app.live.WxPayHelper;

/***
 * 充值
 */
public class WoDeRechargeActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout backLayout;
	private TextView diamondText;
	private long userId;
	private String token;
	private ListView listView;
	private PaymentRecordAdapter adapter;
	private List<PaymentRecord> goodsList;
	/**
	 * price and amount are written only through setPrice and setAmount and read back through their
	 * getters.
	 */
	private long price;
	private long amount;
	private PayZSWindow payWindow;
	/**
	 * Built with this activity so the listener can reach its state through the static accessors.
	 */
	private View.OnClickListener payClickListener=new RechargePayClickListener(this);
	private View payView;
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new PayResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_recharge);
		ProtocolRegistry.registerRechargeSet();
		EventBus.getDefault().register(this);
		initViews();
		initData();
		// Integer.valueOf throws NumberFormatException if the version code string is not numeric;
		// userId and token are later handed out through getUserId and getToken.
		userId = Integer.valueOf(DeviceUtil.getVersionCode(this));
		token = DeviceUtil.getDeviceModel();
		// Called after initData, so goodsList and the adapter already exist when the 15004 reply
		// arrives.
		requestGoodsList();
	}

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.recharge_lv);
		payView = findViewById(R.id.set_pay_view);
		backLayout = (LinearLayout) findViewById(R.id.recharge_back_lin);
		diamondText = (TextView) findViewById(R.id.recharge_sy_tv);
	}

	@Override
	protected void initData() {
		// The balance is shown only if a user is loaded; otherwise the text stays as laid out.
		if(MyApplication.userDTO!=null)diamondText.setText(""+MyApplication.userDTO.getDiamond());
		backLayout.setOnClickListener(this);
		goodsList = new ArrayList<PaymentRecord>();
		adapter = new PaymentRecordAdapter(this, goodsList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RechargeItemClickListener(this));
	}

	public void onClickJiaZuanshi(View view) {
		// Sends empty message 11013; this class handles no reply for it.
		EmptyRequest11013 request=(EmptyRequest11013) ProtocolRegistry.createRequest(11013);
		MessageQueueManager.getInstance().addRequest(request);
	}

	/*** 更新列表 */
	public void postLoginUpdate() {
		// Pushes the current goodsList into the adapter and redraws the list.
		adapter.updateItems(goodsList);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/***充值*/
	public void sendOrder(int platform, long amount, String diamond,
			long userId, String token) {
		// Message 15000 is filled as follows: platform as given, amount as the product id, diamond
		// as the verify info, userId as the client version and token as the device.
		DeviceVerifyRequest request = (DeviceVerifyRequest) ProtocolRegistry.createRequest(15000);
		request.setPlatform(platform);
		request.setProductId(amount);
		request.setVerifyInfo(diamond);
		request.setClientVer(userId);
		request.setDevice(token);
		MessageQueueManager.getInstance().addRequest(request);
	}
	
	/***获取商品列表*/
	public void requestGoodsList(){
		EmptyRequest15004 request=(EmptyRequest15004) ProtocolRegistry.createRequest(15004);
		MessageQueueManager.getInstance().addRequest(request);
	}
	
	public void onEventMainThread(ResponseHolder responseHolder) {
		if(15000==responseHolder.getResponse().getMsgId()){
			PurchaseResponse response=(PurchaseResponse) responseHolder.getResponse();
			// Platform 3 sends the returned payload to WeChat if it is installed, and platform 5
			// starts Alipay on a background thread; other platforms are ignored.
			if (response.getPlatform() == 3) {
				String wxPayResult = response.getPlatformRet();
				if (MyApplication.api.isWXAppInstalled()) {
					WxPayHelper holle = new WxPayHelper();
					holle.sendPayRequest(MyApplication.api, wxPayResult);
				} else {
					ToastUtil.showToast(this, getString(R.string.wx_Installed_no));
				}
			} else if (response.getPlatform() == 5) {
				String aliPayResult = response.getPlatformRet();
				startPayThread(aliPayResult);
			}
		}else if(15001==responseHolder.getResponse().getMsgId()){
			CodeResponse response=(CodeResponse) responseHolder.getResponse();
			// Codes 0, 2 and 3 each show a message; other codes show nothing.
			if(response.getCode()==0){
				ToastUtil.showToast(this,"下单失败");
			}else if(response.getCode()==2){
				ToastUtil.showToast(this,"不存在商品");
			}else if(response.getCode()==3){
				ToastUtil.showToast(this,"上次申请的订单还没处理，请稍候（10秒）");
			}
		}else if(15003==responseHolder.getResponse().getMsgId()){
			OrderResponse response=(OrderResponse) responseHolder.getResponse();
			// A non-empty order id in 15003 is treated as a completed recharge.
			if(!ValidateUtil.isAnyEmpty(new String[]{response.getCpOrder()})){
				ToastUtil.showLongToast(this,"充值成功");
			}
		}else if(15004==responseHolder.getResponse().getMsgId()){
			ItemsResponse response=(ItemsResponse) responseHolder.getResponse();
			System.out.println("------------------商品列表-15004-----"+response.getItems().length);
			if(response.getItems().length>0){
				// Items are appended to those already listed, so each 15004 reply adds to the
				// list; an empty array leaves it unchanged.
				goodsList.addAll(Arrays.asList(response.getItems()));
				postLoginUpdate();
			}
		}
	}
	
	/***钻石数量变化*/
	public void onEventMainThread(CountHolder holder) {
		System.out.println("---------------------钻石变化------------");
		// Only value 3 refreshes the balance, and userDTO is read without a null check, so a user
		// must already be loaded.
		if(holder.getValue()==3){
			diamondText.setText(""+MyApplication.userDTO.getDiamond());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recharge_back_lin:
			finish();
			break;
		}
	}
	
	/*** 在子线程中处理支付*/
	public void startPayThread(String aliPayResult) {
		// AlipayTask runs on a new thread so the main thread is not held while the payment is
		// processed.
		Runnable payRunnable = new AlipayTask(this,aliPayResult);
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	
	/**
	 * The static accessors below let the external listeners and handler read and change this
	 * activity's fields; each setter returns the value it assigned.
	 */
	public static long setPrice(WoDeRechargeActivity activity,long value){return activity.price=value;}
	public static long setAmount(WoDeRechargeActivity activity,long value){return activity.amount=value;}
	public static View.OnClickListener getPayClickListener(WoDeRechargeActivity activity){return activity.payClickListener;}
	public static String getToken(WoDeRechargeActivity activity) {return activity.token;}
	public static long getUserId(WoDeRechargeActivity activity){return activity.userId;}
	public static Handler getHandler(WoDeRechargeActivity activity){return activity.handler;}
	public static View getPayView(WoDeRechargeActivity activity){return activity.payView;}
	public static ListView getListView(WoDeRechargeActivity activity){return activity.listView;}
	public static PayZSWindow getPayWindow(WoDeRechargeActivity activity){return activity.payWindow;}
	public static long getAmount(WoDeRechargeActivity activity){return activity.amount;}
	public static List getGoodsList(WoDeRechargeActivity activity){return activity.goodsList;}
	public static long getPrice(WoDeRechargeActivity activity){return activity.price;}
	public static PayZSWindow setPayWindow(WoDeRechargeActivity activity,PayZSWindow value){return activity.payWindow=value;}
}
