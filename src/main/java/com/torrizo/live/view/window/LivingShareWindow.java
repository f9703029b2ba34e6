/*
 * Shows a bottom popup with three image buttons whose clicks all go to the listener the caller
 * passes in, so the caller tells them apart by view id. The frame view is shown on construction,
 * and clicking the menu background or the frame hands this window to helper listeners.
 * setBeautyBack switches the beauty icon between its two states.
 */
package com.torrizo.live.view.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.torrizo.live.R;

import app.live.ShareDismissListener;
import app.live.ShareFrameClickListener;
import app.live.ShareMenuClickListener;

public class LivingShareWindow extends PopupWindow {
	private Context context;
	private View mMenuView, frameView;
	private ImageView share, photo, beauty;

	public LivingShareWindow(Context context, View.OnClickListener listener, View view) {
		super(context);
		this.context = context;
		frameView = view;
		frameView.setVisibility(View.VISIBLE);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		mMenuView = inflater.inflate(R.layout.win_tanchu_living_share, null); 
		share = (ImageView) mMenuView.findViewById(R.id.living_share);
		photo = (ImageView) mMenuView.findViewById(R.id.living_photo);
		beauty = (ImageView) mMenuView.findViewById(R.id.living_beauty);

		share.setOnClickListener(listener);
		photo.setOnClickListener(listener);
		beauty.setOnClickListener(listener);

		this.setContentView(mMenuView); 
		this.setWidth(LayoutParams.FILL_PARENT); 
		this.setHeight(LayoutParams.WRAP_CONTENT); 
		// Being focusable and outside-touchable lets a tap outside or the back key close the
		// popup.
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.downToUp_anim); 
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
		this.setOnDismissListener(new ShareDismissListener(this));        

		mMenuView.setOnClickListener(new ShareMenuClickListener(this));		
	}
	
	public static View getFrameView(LivingShareWindow window) {
		return window.frameView;
	}
	
	/**
	 * True shows the live_beauty_close icon; false restores the normal live_beauty icon.
	 */
	public void setBeautyBack(boolean isBack) {
		if (isBack) {
			beauty.setImageResource(R.drawable.live_beauty_close);
		} else {
			beauty.setImageResource(R.drawable.live_beauty);			
		}
	}
	
	/**
	 * Shows the given frame view and makes taps on it go to a ShareFrameClickListener bound to
	 * this window.
	 */
	public void setFrameVisiable(View view) {
		frameView = view;
		frameView.setVisibility(View.VISIBLE);
		frameView.setOnClickListener(new ShareFrameClickListener(this));
	}
}
