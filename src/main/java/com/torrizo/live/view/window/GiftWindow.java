/*
 * Shows a bottom popup where the viewer picks a gift and sends it to the streamer identified by
 * liveUserId. initData splits the gift list into pages of eight, each page a four-column GridView
 * with its own GiftAdapter and a dot in the page indicator. selectedTilteStr records the chosen
 * gift, and sendGiftBtn checks the diamond balance and queues a GiftSendRequest. For combo gifts,
 * sendGiftBtn also restarts a 3000 ms GiftComboTimer and raises the static combo counter.
 * clearData resets the selection state, which GiftAdapter.selectedGifts and the static combo share
 * across all instances.
 */
package com.torrizo.live.view.window;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.main.LiveRoomActivity;
import com.torrizo.live.activity.wode.WoDeRechargeActivity;
import com.torrizo.live.dto.GiftDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.live.GiftAdapter;
import app.live.GiftComboTimer;
import app.live.GiftDismissListener;
import app.live.GiftFrameClickListener;
import app.live.GiftPageChangeListener;
import app.live.GiftSendRequest;
import app.live.MessageQueueManager;
import app.live.ProtocolRegistry;
import app.live.ValidateUtil;
import app.live.ViewPagerAdapter;

public class GiftWindow extends PopupWindow implements View.OnClickListener {
	private LiveRoomActivity context;
	private View mMenuView, frameView;
	private ViewPager viewPager;
	private LinearLayout pointLayout, chongzhiBtn;
	private List<View> gridViews = new ArrayList<View>();
	private List<View> pointViews = new ArrayList<View>();
	private List<GiftDTO> list = new ArrayList<GiftDTO>();
	
	/**
	 * Holds one adapter per pager page, keyed by page index; initData clears it before refilling
	 * it.
	 */
	public Map<Integer, GiftAdapter> adapterMap = new HashMap<Integer, GiftAdapter>();
	
	private int currentItem = 0, gridViewBackColor;
	 private TextView sendBtn, diamandCount, titleTxt, sendTime;
	 private ViewPagerAdapter myPagerAdapter;
	 private RelativeLayout sendTimeLayout;
	 /**
	  * Counts consecutive sends in the current combo. It is static, so every GiftWindow shares it;
	  * clearData and a change of gift reset it to 0.
	  */
	 public static int combo = 0; 
	 public static long beforeGift = 0;
	private GiftDTO selectedDTO = null;
	/**
	 * beforeId is the id of the last selected gift; 0 means nothing has been selected since
	 * construction or clearData.
	 */
	private long beforeId, liveUserId;
	
	GiftComboTimer timer = null;

	/**
	 * Static accessors expose private state to code outside the class; this one also returns the
	 * index it stores.
	 */
	public static int setCurrentItem(GiftWindow window, int currentItem) {
		window.currentItem = currentItem;
		return currentItem;
	}

	public static View getFrameView(GiftWindow window) {
		return window.frameView;
	}

	public static List<View> getPointViews(GiftWindow window) {
		return window.pointViews;
	}

	public GiftWindow(final LiveRoomActivity context, View view, long liveUserId) {
		super(context);
		this.context = context;
		this.frameView = view;
		this.liveUserId = liveUserId;
		gridViewBackColor = this.context.getResources().getColor(R.color.color_gift_bg);
		// The frame view is shown as soon as the window is built and is handed to the dismiss
		// listener below.
		frameView.setVisibility(View.VISIBLE);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		mMenuView = inflater.inflate(R.layout.win_tanchu_gift, null); 
		viewPager = (ViewPager) mMenuView.findViewById(R.id.gift_pager);
		pointLayout = (LinearLayout) mMenuView.findViewById(R.id.gift_point_layout);
		diamandCount = (TextView) mMenuView.findViewById(R.id.win_gift_count);
		chongzhiBtn = (LinearLayout) mMenuView.findViewById(R.id.win_gift_chongzhi);
		titleTxt = (TextView) mMenuView.findViewById(R.id.win_gift_title);
		sendBtn = (TextView) mMenuView.findViewById(R.id.win_gift_send);
		sendTimeLayout = (RelativeLayout) mMenuView.findViewById(R.id.win_gift_send_time_layout);
		sendTime = (TextView) mMenuView.findViewById(R.id.win_gift_send_time);
		
		chongzhiBtn.setOnClickListener(this);
		sendBtn.setOnClickListener(this);
		sendTimeLayout.setOnClickListener(this);
		this.setContentView(mMenuView); 
		this.setWidth(LayoutParams.FILL_PARENT); 
		this.setHeight(LayoutParams.WRAP_CONTENT); 
		// The popup neither takes focus nor closes on outside touches, so the live room behind it
		// keeps receiving input.
		this.setOutsideTouchable(false);
		this.setFocusable(false);
		this.setAnimationStyle(R.style.downToUp_anim);  
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
		this.setOnDismissListener(new GiftDismissListener(this, frameView));
		
		// The pager adapter holds the same gridViews list that initData fills later, which is why
		// updateData calls notifyDataSetChanged.
		myPagerAdapter = new ViewPagerAdapter(gridViews);
		viewPager.setAdapter(myPagerAdapter);
		viewPager.setAdapter(myPagerAdapter);
		viewPager.setOnPageChangeListener(new GiftPageChangeListener(this));
		viewPager.setCurrentItem(currentItem);
		
	}
	
	public void setFrameVisiable(View view) {
		frameView = view;
		frameView.setVisibility(View.VISIBLE);
		frameView.setOnClickListener(new GiftFrameClickListener(this));
	}
	
	/**
	 * Returns the window to its unselected state: it clears the shared selection, shows the plain
	 * send button, stops and drops the combo timer, resets the title, and zeroes beforeId and
	 * combo.
	 */
	public void clearData() {
		GiftAdapter.selectedGifts.clear();
		sendTimeLayout.setVisibility(View.GONE);
		sendBtn.setVisibility(View.VISIBLE);
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		titleTxt.setText("赠送礼物可以增加经验值哦！");
		selectedDTO = null;
		beforeId = 0;
		combo = 0;
	}
	
	/**
	 * Refreshes the diamond count on every call. Pages are built only while gridViews is empty, so
	 * later calls replace the list field but leave the pages built from the first list.
	 */
	public void updateData(List<GiftDTO> list1) {
		list = null;
		list = list1;
		diamandCount.setText("" + MyApplication.userDTO.getDiamond());
		if (ValidateUtil.isEmpty(gridViews)) {
			initData(list1);
		}
		myPagerAdapter.notifyDataSetChanged();
	}
	
	public void updateMyDiamind(long num) {
		diamandCount.setText("" + num);
	}
	 
	
	public void initData(List<GiftDTO> list1) {
		if (!ValidateUtil.isEmpty(list1)) {
			adapterMap.clear();
			// eight gifts per page, the last page takes the remainder
			int pagecount = (list1.size() + 7) / 8;
			// All dots share one 16 by 18 layout with 8 px side margins.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 18);
	    	params.setMargins(8, 0, 8, 0);
			for (int i = 0; i < pagecount; i ++) {
				
				GridView view = new GridView(context);
				GiftAdapter adapter = null;
				// Only the last page may be shorter than eight, so it ends at list1.size() instead
				// of (i + 1) * 8.
				if (i == pagecount - 1) {
					adapter = new GiftAdapter(context, list1.subList(i * 8, list1.size()));
				} else {
					adapter = new GiftAdapter(context, list1.subList(i * 8, (i + 1) * 8));
				}
				view.setAdapter(adapter);
				view.setNumColumns(4);
				view.setHorizontalSpacing(1);
				view.setVerticalSpacing(1);
				view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
				view.setBackgroundColor(gridViewBackColor);
				gridViews.add(view);
				TextView point = new TextView(context);  
				point.setBackgroundResource(R.drawable.dot_normal);  
				point.setHeight(1);
				point.setWidth(1);
				point.setLayoutParams(params);  
				pointLayout.addView(point);  
				pointViews.add(point);
				// The first dot starts focused because the pager opens on page 0.
				if (i == 0) {
					point.setBackgroundResource(R.drawable.dot_focused);
				}
				adapterMap.put(i, adapter);
			}
		}
	}
	

	@Override 
	public void onClick(View v) { 
		switch (v.getId()) {
		case R.id.win_gift_chongzhi:
			Intent intent = new Intent(context, WoDeRechargeActivity.class);
			context.startActivity(intent);
			break;	
		case R.id.win_gift_send:
			sendGiftBtn();
			break;
		case R.id.win_gift_send_time_layout:
			sendGiftBtn();
			break;
		default: 
			break; 
		} 

	}
	
	/**
	 * Selecting a different gift ends any running combo: combo returns to 0, the countdown layout
	 * hides and the timer is cancelled. Re-selecting the same gift keeps the combo going, and a
	 * first selection (beforeId 0) never resets anything.
	 */
	public void selectedTilteStr(GiftDTO gift) {
		
		if (beforeId > 0 && beforeId != gift.getGiftId()) {
			
			combo = 0;
			sendTimeLayout.setVisibility(View.GONE);
			sendBtn.setVisibility(View.VISIBLE);
			if (timer != null) {
				timer.cancel();
			}
		}
		selectedDTO = gift;
		beforeId =  selectedDTO.getGiftId();
		titleTxt.setText("送一个" + gift.getName() + "可以获得" + gift.getExp() + "个经验值哦！");
	}
	
	/**
	 * Does nothing unless GiftAdapter.selectedGifts is non-empty and selectedDTO is set. When the
	 * balance is below the gift's price, the window closes and the activity shows its recharge
	 * dialog.
	 */
	public void sendGiftBtn() {
		if (GiftAdapter.selectedGifts.size() > 0) {
			if (selectedDTO != null && MyApplication.userDTO.getDiamond() < selectedDTO.getDiamond()) {
				this.dismiss();
				context.showRechargeDialog();
			} else {
				if (selectedDTO != null) {
					// A support_combo of 1 shows the countdown layout and restarts the 3000 ms
					// timer, so each quick repeat send extends the combo.
					if (selectedDTO.getSupport_combo() == 1) {
						sendTimeLayout.setVisibility(View.VISIBLE);
						if (timer != null) {
							timer.cancel();
						}
						timer = new GiftComboTimer(3000, sendTimeLayout, sendTime, sendBtn);
						timer.start();
						// combo rises before the request is built, so the first combo send carries
						// 1; non-combo gifts carry whatever value combo currently has.
						combo ++;
					}
					sendGiftProtocal(selectedDTO);
				}
			}
		}
	}
	
	/**
	 * Builds a request for one unit of the gift to liveUserId with the current combo value and
	 * hands it to the shared MessageQueueManager to be sent.
	 */
	public void sendGiftProtocal(GiftDTO giftDTO) {
		GiftSendRequest request = (GiftSendRequest) ProtocolRegistry.createRequest(13011);
        request.setTargetUserId(liveUserId);
        request.setGiftId(giftDTO.getGiftId());
        request.setNum(1);
        request.setCombo(combo);
        System.out.println("---------------------combo---" + combo);
        MessageQueueManager.getInstance().addRequest(request);
	}
}
