package com.torrizo.live.view.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.main.LiveRoomActivity;
import com.torrizo.live.dto.ChatDTO;
import com.torrizo.live.dto.MessageDTO;

import java.util.ArrayList;
import java.util.List;

import app.live.ChatMessageAdapter;
import app.live.DeviceUtil;
import app.live.MessageDismissListener;
import app.live.MessageTouchListener;
import app.live.ValidateUtil;

public class MessageDetailWindow extends PopupWindow implements View.OnClickListener {
	private Activity context;
	private View mMenuView, frameView;
	private ListView lv;
	private List<ChatDTO> list;
	private ChatMessageAdapter adapter;
	private EditText msgEdit;
	private TextView titleTxt;
	private LinearLayout backBtn, sendBtn;
	
	private boolean isAbout;
	private MessageDTO dto;
	
	
	public MessageDetailWindow(Activity context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		mMenuView = inflater.inflate(R.layout.win_tanchu_message_detail, null); 
		
		titleTxt = (TextView) mMenuView.findViewById(R.id.title_btn_center);
		backBtn = (LinearLayout) mMenuView.findViewById(R.id.title_btn_left_layout);
		sendBtn = (LinearLayout) mMenuView.findViewById(R.id.message_send);
		msgEdit = (EditText) mMenuView.findViewById(R.id.message_edit);
		lv = (ListView) mMenuView.findViewById(R.id.message_lv);
		lv.setOnTouchListener(new MessageTouchListener(this));
		// The window owns this list; addDtoToAdapter appends to it and passes it back to the
		// adapter.
		list = new ArrayList<ChatDTO>();
		
		backBtn.setOnClickListener(this);
		sendBtn.setOnClickListener(this);
		
		this.setContentView(mMenuView); 
		this.setWidth(LayoutParams.FILL_PARENT); 
		this.setHeight(LayoutParams.WRAP_CONTENT); 
		this.setOutsideTouchable(false);
		// The popup is focusable so its EditText can receive keyboard input.
		this.setFocusable(true);
		this.setAnimationStyle(R.style.downToUp_anim); 
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
		this.setOnDismissListener(new MessageDismissListener(this));
		
		adapter = new ChatMessageAdapter(context, list);
		lv.setAdapter(adapter);
	}
	
	public static ListView getLv(MessageDetailWindow window) {
		return window.lv;
	}


	public static View getFrameView(MessageDetailWindow window) {
		return window.frameView;
	}
	
	/**
	 * Must be called before sending, because onClick passes the stored dto to sendPrivateMessage.
	 */
	public void setMessageDTO(boolean isAbout, MessageDTO dto) {
		this.isAbout = isAbout;
		this.dto = dto;
		titleTxt.setText(dto.getName());
		if (isAbout) {
			msgEdit.setText("@" + dto.getName());
		} else {
			msgEdit.setText("");
		}
	}
	
	public void addDtoToAdapter(ChatDTO dto) {
		list.add(dto);
		updateAdapter(list);
	}
	
	/**
	 * After the adapter takes the new list, the list view jumps to its last row so the newest
	 * message is visible.
	 */
	public void updateAdapter(List<ChatDTO> list1) {
		if (lv != null) {
			adapter.setMessages(list1);
			adapter.notifyDataSetChanged();
			lv.setSelection(adapter.getCount() - 1) ;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left_layout:	
			// The soft keyboard is hidden before the popup closes.
			DeviceUtil.hideSoftInput(v); 
			dismiss();
			break;	
		case R.id.message_send:		
			String str = msgEdit.getText().toString();
			if (!ValidateUtil.isAnyEmpty(str)) {
				// If the host is not a LiveRoomActivity, nothing is sent, but the input is still
				// cleared.
				if (context instanceof LiveRoomActivity) {
					((LiveRoomActivity)context).sendPrivateMessage(dto, str);
				}
				msgEdit.setText("");
			}				
			break;	
		default: 
			break; 
		} 
	}
	
}
