/*
 * Shows a bottom popup of moderation actions on one user in the live room: gag or ungag, and grant
 * or revoke manager rights. setData sets the target user and decides whether the manager action is
 * shown. setIsmgr and setIsjinyan set both the button labels and the flags that onClick reads, so
 * they must run before the user taps. Each click first dismisses the popup and then calls the
 * matching LiveRoomActivity method.
 */
package com.torrizo.live.view.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.main.LiveRoomActivity;

import app.live.ManagerDismissListener;

public class LivingManagerWindow extends PopupWindow implements View.OnClickListener {
	private Context context;
	private View mMenuView, frameView;
	private TextView jy, sz, qx;

	private long userId;
	/**
	 * An ismgr of 0 means the target is not a manager; any other value means it is.
	 */
	private short ismgr;
	private boolean isjinyan;


	public LivingManagerWindow(Context context) {
		super(context);
		this.context = context;		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		mMenuView = inflater.inflate(R.layout.win_tanchu_manager, null); 
		jy = (TextView) mMenuView.findViewById(R.id.manager_jy);
		sz = (TextView) mMenuView.findViewById(R.id.manager_sz);
		qx = (TextView) mMenuView.findViewById(R.id.manager_cannel);
		
		jy.setOnClickListener(this);
		sz.setOnClickListener(this);
		qx.setOnClickListener(this);
		
		this.setContentView(mMenuView); 
		this.setWidth(LayoutParams.FILL_PARENT); 
		this.setHeight(LayoutParams.WRAP_CONTENT); 
		// Touches outside close the popup, and the dismiss listener receives this window.
		this.setOutsideTouchable(true);
		this.setFocusable(false);
		this.setAnimationStyle(R.style.downToUp_anim);  
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
		this.setOnDismissListener(new ManagerDismissListener(this));		
	}

	public static View getFrameView(LivingManagerWindow window) {
		return window.frameView;
	}

	/**
	 * The manager toggle is visible only when isfangguan is true; the jy action is always shown.
	 */
	public void setData(long userId, boolean isfangguan, View view) {
		this.userId = userId;
		frameView = view;
		frameView.setVisibility(View.VISIBLE);
		if (isfangguan) {
			sz.setVisibility(View.VISIBLE);
		} else {
			sz.setVisibility(View.GONE);
		}
	}

	public void setIsmgr(short ismgr) {
		this.ismgr = ismgr;
		if (ismgr == 0) {
			sz.setText(context.getString(R.string.win_manager_gly));
		} else {
			sz.setText(context.getString(R.string.win_manager_qx_gly));
		}
	}

	public void setIsjinyan(boolean isJinYan) {
		this.isjinyan = isJinYan;
		if (isJinYan) {
			jy.setText(context.getString(R.string.win_manager_qx_jy));
		} else {
			jy.setText(context.getString(R.string.win_manager_jy));
		}
	}

	/**
	 * The context is cast to LiveRoomActivity, so this window must be created from that activity.
	 * The cancel view falls to the default case and only dismisses.
	 */
	@Override
	public void onClick(View v) {
		dismiss();
		switch (v.getId()) {
		case R.id.manager_jy:
			if (isjinyan) {
				((LiveRoomActivity)context).ungagUser(userId);		
			} else {
				((LiveRoomActivity)context).gagUser(userId);				
			}
			break;
		case R.id.manager_sz:
			if (ismgr == 0) {
				((LiveRoomActivity)context).addManager(userId);
			} else {
				((LiveRoomActivity)context).removeManager(userId);
			}
			break;
		default:
			break;
		}
	}
}
