/*
 * Shows a bottom popup listing room managers in a horizontal list backed by a RoomManagerAdapter.
 * updateAdapter replaces the whole list, while updateData toggles the checked state of one entry
 * by id. Item taps go to a ManagementItemClickListener bound to this window. The frame view is
 * stored at construction but is shown and given a click handler only by setFrameVisiable.
 */
package com.torrizo.live.view.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.view.horizontalView.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import app.live.ManagementDismissListener;
import app.live.ManagementFrameClickListener;
import app.live.ManagementItemClickListener;
import app.live.MgrInfo;
import app.live.RoomManagerAdapter;

public class ManagementWindow extends PopupWindow implements View.OnClickListener {
	private Activity context;
	private View mMenuView, frameView;
	private HorizontalListView horListView;
	private TextView cannel;
	private List<MgrInfo> horList;
	private RoomManagerAdapter adapter;
	
	public ManagementWindow(Activity context, View view) {
		super(context);
		this.context = context;
		this.frameView = view;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		mMenuView = inflater.inflate(R.layout.win_management_layout, null); 
		horListView = (HorizontalListView) mMenuView.findViewById(R.id.management_hor_lv);
		cannel = (TextView) mMenuView.findViewById(R.id.cannel_mgm);
		cannel.setOnClickListener(this);
		// The adapter starts empty and gets its data through updateAdapter.
		horList = new ArrayList<MgrInfo>();
		adapter = new RoomManagerAdapter(context, horList);
		horListView.setAdapter(adapter);
		horListView.setOnItemClickListener(new ManagementItemClickListener(this));
		
		this.setContentView(mMenuView); 
		this.setWidth(LayoutParams.FILL_PARENT); 
		this.setHeight(LayoutParams.WRAP_CONTENT); 
		// Outside touches do not close the popup, so it closes through the cancel view, the frame
		// listener or dismiss.
		this.setOutsideTouchable(false);
		this.setFocusable(false);
		this.setAnimationStyle(R.style.downToUp_anim); 
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
		this.setOnDismissListener(new ManagementDismissListener(this));
	}
	
	
	/**
	 * Any click routed here closes the popup, whichever view it came from.
	 */
	@Override
	public void onClick(View v) {
		dismiss();
		switch (v.getId()) {
		case R.id.cannel_mgm:
			dismiss();
			break;

		default:
			break;
		}
		
	}
	
	public static View getFrameView(ManagementWindow window) {
		return window.frameView;
	}
	
	/**
	 * The id is passed to the adapter's toggleChecked, and notifyDataSetChanged redraws the list.
	 */
	public void updateData(Long id) {
		adapter.toggleChecked(id);
		adapter.notifyDataSetChanged();
	}
	
	public void updateAdapter(List<MgrInfo> list) {
		adapter.setItems(list);
		adapter.notifyDataSetChanged();
	}

	public void setFrameVisiable(View view) {
		frameView = view;
		frameView.setVisibility(View.VISIBLE);
		frameView.setOnClickListener(new ManagementFrameClickListener(this));
	}
}
