/*
 * Shows a full-height popup with two option rows and a cancel text, all forwarding clicks to the
 * caller's listener, and hands the window to PhotoImageDismissListener when it closes. No
 * animation style is set here, unlike the other popups in this package.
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

import app.live.PhotoImageDismissListener;

@SuppressWarnings("deprecation")
public class VoicePhotoWindow extends PopupWindow{
	private LinearLayout camera; //相机
	private LinearLayout mike; //麦克风
	private TextView cannelIT; //取消
	private View mMenuView;
	@SuppressWarnings("unused")
	private Context context;
	@SuppressLint("InflateParams")
	public VoicePhotoWindow(Context context, final View.OnClickListener listener) {
		// With no explicit super call, Java runs PopupWindow's no-argument constructor, so the
		// popup itself is not given this context.
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.win_tanchu_voice_photo, null);
		camera = (LinearLayout) mMenuView.findViewById(R.id.win_it_cm_lin);
		mike = (LinearLayout) mMenuView.findViewById(R.id.win_it_mkf_lin);
		cannelIT = (TextView) mMenuView.findViewById(R.id.cannel_it);
		
		//添加button监听
		camera.setOnClickListener(listener);
		mike.setOnClickListener(listener);
		cannelIT.setOnClickListener(listener);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高 
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的触摸与焦点
		this.setOutsideTouchable(false);
		// Not focusable, so input focus stays with the activity behind it.
		this.setFocusable(false);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		//关闭监听
		this.setOnDismissListener(new PhotoImageDismissListener(this));
	}
}
