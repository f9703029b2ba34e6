/*
 * Shows a bottom popup with two option texts and a cancel text, each forwarding clicks to the
 * caller's listener, which decides by view id. The frame view is shown on construction, taps on it
 * go to PhotoFrameClickListener, and PhotoDismissListener receives the frame when the popup
 * closes.
 */
package com.torrizo.live.view.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.live.R;

import app.live.PhotoDismissListener;
import app.live.PhotoFrameClickListener;

@SuppressWarnings("deprecation")
public class PhotoWindow extends PopupWindow{
	private TextView lookPhoto; //查看本地头像
	private TextView localPhoto; //本地照片
	private TextView cannelPhoto; //取消
	private View mMenuView;
	private Context context;
	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	public PhotoWindow(Context context, final View.OnClickListener listener, View frameRl) {
		super(context);
		this.context = context;
		// The frame becomes visible here, at construction, not when the popup is shown.
		frameRl.setVisibility(View.VISIBLE);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.win_tanchu_photo, null);
		lookPhoto = (TextView) mMenuView.findViewById(R.id.look_photo);
		localPhoto = (TextView) mMenuView.findViewById(R.id.local_photo);
		cannelPhoto = (TextView) mMenuView.findViewById(R.id.cannel_photo);

		
		//添加button监听
		lookPhoto.setOnClickListener(listener);
		localPhoto.setOnClickListener(listener);
		cannelPhoto.setOnClickListener(listener);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高 
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的触摸与焦点
		this.setOutsideTouchable(false);
		this.setFocusable(false);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.downToUp_anim);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		//关闭监听
		this.setOnDismissListener(new PhotoDismissListener(this, frameRl));
		// The frame's click listener is replaced with one bound to this window, so a tap on the
		// frame reaches the popup.
		frameRl.setOnClickListener(new PhotoFrameClickListener(this));
	}

}
