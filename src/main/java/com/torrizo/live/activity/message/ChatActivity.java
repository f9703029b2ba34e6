/*
 * Runs a private chat with the user whose id arrives in extra touserId. onCreate registers the
 * chat protocol set and the event bus, then starts a ChatLoadRunnable thread that reaches
 * messageList through the static accessors. A send queues a 12031 request and counts it in
 * sending. Each 12031 reply on the bus takes one off that count and, when res is 1, is saved both
 * as a chat line and as the conversation summary before the list is redrawn. Incoming ChatPacket
 * events either append a line of this chat or clear this conversation's unread count.
 */
package com.torrizo.live.activity.message;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.wode.UserDetailActivity;
import com.torrizo.live.db.MessageDao;
import com.torrizo.live.dto.ChatDTO;
import com.torrizo.live.dto.MessageDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.live.ChatLoadRunnable;
import app.live.ChatMessageAdapter;
import app.live.ChatMessageHandler;
import app.live.ChatPacket;
import app.live.MessageContentResponse;
import app.live.MessageQueueManager;
import app.live.MessageSendRequest;
import app.live.PopupDismissClickListener;
import app.live.ProtocolRegistry;
import app.live.ResponseHolder;
import app.live.ToastUtil;
import app.live.ValidateUtil;
import de.greenrobot.event.EventBus;

/**
 * One-to-one private chat: the stored history, a send box (12031) and the messages the other
 * side sends while the screen is open.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Id of the other user, 0 when the extra is missing; incoming packets are matched against it
	 * so only this chat's lines are shown.
	 */
	private long chatId;
	private String name;
	private String headUrl;
	/**
	 * The adapter shows this list. The loader may replace it through setMessageList, and replies
	 * and incoming packets append to it on the main thread.
	 */
	private List<ChatDTO> messageList = new ArrayList<ChatDTO>();
	private ChatMessageAdapter adapter;
	private ListView listView;
	private EditText editText;
	private PopupWindow popupWindow;
	/**
	 * Gives each send an idFromClient tag from 0 to 9999, so two sends can carry the same tag.
	 */
	private final Random random = new Random();
	/** Sends awaiting their 12031 reply: a live room over this screen sends 12031 too. */
	private int sending;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		mainHandler = new ChatMessageHandler(this);
		// Runs before any send, so createRequest(12031) in sendMessage always comes after the chat
		// set is registered.
		ProtocolRegistry.registerChatSet();
		// From here until onDestroy unregisters it, both onEventMainThread methods receive
		// ResponseHolder and ChatPacket events on the main thread.
		EventBus.getDefault().register(this);
		initViews();
		initData();
		// History loads off the main thread, and started last, because the views and adapter it
		// feeds are created by initViews and initData first.
		new Thread(new ChatLoadRunnable(this)).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// A popup still showing when the activity goes away is dismissed here.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.title_btn_center);
		rightTextView = (TextView) findViewById(R.id.title_btn_right);
		listView = (ListView) findViewById(R.id.chat_lv);
		editText = (EditText) findViewById(R.id.chat_edit);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		chatId = intent.getLongExtra("touserId", 0);
		name = intent.getStringExtra("name");
		headUrl = intent.getStringExtra("headUrl");
		titleView.setText(name);
		rightTextView.setText(getString(R.string.chat_more));
		findViewById(R.id.title_btn_right_layout).setVisibility(View.VISIBLE);
		// The adapter gets messageList now, and refreshList passes the current list again each
		// time, so it also follows a list swapped in by the loader.
		adapter = new ChatMessageAdapter(this, messageList);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left_layout:
			finish();
			break;
		case R.id.title_btn_right_layout:
			showMenu();
			break;
		case R.id.chat_send:
			sendMessage(editText.getText().toString());
			break;
		// popupWindow is not null here, since only showMenu sets a listener on this button, inside
		// the popup's own view.
		case R.id.chat_pop_home:
			popupWindow.dismiss();
			Intent intent = new Intent(this, UserDetailActivity.class);
			intent.putExtra("userId", chatId);
			startActivity(intent);
			break;
		}
	}

	/** The menu: the other user's home page, or cancel. */
	private void showMenu() {
		// Built once on first use and then reused. Focusable with a transparent background, so a
		// touch outside closes it.
		if (popupWindow == null) {
			View view = getLayoutInflater().inflate(R.layout.pop_chat_menu, null);
			view.findViewById(R.id.chat_pop_home).setOnClickListener(this);
			view.findViewById(R.id.chat_pop_cancel).setOnClickListener(new PopupDismissClickListener(this));
			popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
			popupWindow.setAnimationStyle(R.style.downToUp_anim);
		}
		popupWindow.showAtLocation(listView, Gravity.BOTTOM, 0, 0);
	}

	private void sendMessage(String content) {
		// Empty input is dropped: nothing is queued and sending is unchanged.
		if (ValidateUtil.isAnyEmpty(content)) {
			return;
		}
		MessageSendRequest request = (MessageSendRequest) ProtocolRegistry.createRequest(12031);
		// The tag is not read when the reply comes back.
		request.setIdFromClient(random.nextInt(10000));
		request.setToUserId(chatId);
		request.setContent(content);
		MessageQueueManager.getInstance().addRequest(request);
		// Counted only after queuing, so each queued send expects exactly one 12031 reply.
		sending++;
		// The box is cleared before the reply arrives, so after a failed send the text has to be
		// typed again.
		editText.setText("");
	}

	public void onEventMainThread(ResponseHolder holder) {
		// Replies are ignored while nothing is outstanding, because other 12031 traffic reaches
		// the bus too. With sending at 0 a reply is dropped; with 2 it is handled and leaves 1.
		if (12031 != holder.getResponse().getMsgId() || sending == 0) {
			return;
		}
		sending--;
		MessageContentResponse response = (MessageContentResponse) holder.getResponse();
		// res 1 saves and shows the line, res 2 shows the chat_black string, and any other value
		// shows chat_send_fail.
		if (response.getRes() == 1) {
			long userId = prefsUtil.getUserId();
			ChatDTO dto = new ChatDTO();
			dto.setCurrentUserId(userId);
			dto.setUserId(chatId);
			dto.setContent(response.getContent());
			dto.setDate(response.getTime());
			dto.setIsSuccess(response.getRes());
			// Own sent lines are stored with isLeft "1" and the current user's avatar. Lines from
			// the other side come in as ChatPacket events instead.
			dto.setIsLeft("1");
			dto.setHeadUrl(MyApplication.userDTO.getAvatar());
			// Written to the database before it is shown, so the line is part of the stored
			// history the loader reads next time.
			MessageDao.saveChatDTO(dto);
			messageList.add(dto);
			refreshList(messageList);
			// The conversation summary takes name and headUrl from the extras and relation from
			// the reply, which keeps this user's row in the Messages list current.
			MessageDTO messageDto = new MessageDTO();
			messageDto.setCurrentUserId(userId);
			messageDto.setFriendUserId(chatId);
			messageDto.setHeadUrl(headUrl);
			messageDto.setName(name);
			messageDto.setRelation(response.getRelation());
			messageDto.setContent(response.getContent());
			messageDto.setTime(response.getTime());
			MessageDao.saveUpdateMessageDTO(messageDto, true);
		} else if (response.getRes() == 2) {
			ToastUtil.showToast(this, getString(R.string.chat_black));
		} else {
			ToastUtil.showToast(this, getString(R.string.chat_send_fail));
		}
	}

	/**
	 * A message of this chat was received (ResponseHandler has stored it): key "5" carries the
	 * message, the packet after it the conversation, whose unread count is cleared while open.
	 */
	public void onEventMainThread(ChatPacket packet) {
		// Lines from other chats are ignored. The null check covers a packet with key "5" that
		// carries no chat.
		if ("5".equals(packet.getKey()) && packet.getChat() != null && packet.getChat().getUserId() == chatId) {
			messageList.add(packet.getChat());
			refreshList(messageList);
		} else if (packet.getMessage() != null && packet.getMessage().getFriendUserId() == chatId) {
			MessageDao.updateClearCount(prefsUtil.getUserId(), chatId);
		}
	}

	public void refreshList(List<ChatDTO> list) {
		adapter.setMessages(list);
		adapter.notifyDataSetChanged();
		// getCount() - 1 is the newest row, so the list always jumps to the latest line.
		listView.setSelection(adapter.getCount() - 1);
	}

	/**
	 * These static accessors let code outside the class read and replace the private chat id, list
	 * and popup.
	 */
	public static long getChatId(ChatActivity activity) {
		return activity.chatId;
	}

	public static List<ChatDTO> getMessageList(ChatActivity activity) {
		return activity.messageList;
	}

	public static void setMessageList(ChatActivity activity, List<ChatDTO> list) {
		activity.messageList = list;
	}

	public static PopupWindow getPopupWindow(ChatActivity activity) {
		return activity.popupWindow;
	}
}
