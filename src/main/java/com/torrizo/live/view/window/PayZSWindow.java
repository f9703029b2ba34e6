/*
 * Shows a bottom popup with a quantity, a price, two payment choice rows and a cancel text, where
 * all three clickable views report to the caller's listener, which tells them apart by view id.
 * The frame view passed in is shown at construction and its taps go to PhotoFrameClickListener,
 * while PhotoDismissListener receives the same frame when the popup closes. setNum and setPrice
 * fill the two texts after construction.
 */
package com.torrizo.live.view.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.live.R;

import app.live.PhotoDismissListener;
import app.live.PhotoFrameClickListener;

@SuppressWarnings("deprecation")
public class PayZSWindow extends PopupWindow{
	private LinearLayout pay_wx; //微信
	private LinearLayout pay_zfb; //支付宝
	private TextView pay_num; //数量
	private TextView pay_price; //价格
	private View mMenuView;
	private TextView cannel_pay;
	private Context context;
	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	public PayZSWindow(Context context, final View.OnClickListener listener, View frameRL) {
		super(context);
		this.context = context;
		// The dim frame is shown on creation; tapping it goes to PhotoFrameClickListener, and the
		// dismiss listener receives it to undo that.
		frameRL.setVisibility(View.VISIBLE);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.win_tanchu_pay_zs, null);
		pay_num = (TextView) mMenuView.findViewById(R.id.wode_pay_num);
		pay_price = (TextView) mMenuView.findViewById(R.id.wode_pay_pc);
		cannel_pay = (TextView) mMenuView.findViewById(R.id.cannel_pay);
		pay_wx = (LinearLayout) mMenuView.findViewById(R.id.wode_wx_pay);
		pay_zfb = (LinearLayout) mMenuView.findViewById(R.id.wode_zfb_pay);

		
		//添加button监听
		pay_wx.setOnClickListener(listener);
		pay_zfb.setOnClickListener(listener);
		cannel_pay.setOnClickListener(listener);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高 
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的触摸与焦点
		this.setOutsideTouchable(false);
		// Not focusable, so the popup does not take input focus from the activity behind it.
		this.setFocusable(false);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.downToUp_anim);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		//关闭监听
		this.setOnDismissListener(new PhotoDismissListener(this, frameRL));
		frameRL.setOnClickListener(new PhotoFrameClickListener(this));
	}
	//数量
	public void setNum(String numStr) {
		// The text is shown exactly as given; any formatting of the count or price is left to the
		// caller.
		pay_num.setText(numStr);
	}
	//价格
	public void setPrice(String priceStr) {
		pay_price.setText(priceStr);
	}
}
