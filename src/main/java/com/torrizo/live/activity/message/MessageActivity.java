/*
 * Shows either the conversation list or the notice list in one ListView, swapping adapters
 * according to the type field. Every load starts a MessageLoadRunnable thread, and loadData stores
 * the current tab's list from MessageDao into a field. showMessageList and showNoticeList then
 * hand a list to the matching adapter. Loads run on each resume, tab switch and delete, and on
 * each conversation packet from the event bus. Tapping a row opens the notice detail, the screen
 * for the grouped row, or a chat.
 */
package com.torrizo.live.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.db.MessageDao;
import com.torrizo.live.dto.MessageDTO;
import com.torrizo.live.dto.NoticeDTO;

import java.util.ArrayList;
import java.util.List;

import app.live.ChatPacket;
import app.live.MessageAdapter;
import app.live.MessageLoadRunnable;
import app.live.MessageTypeHandler;
import app.live.NoticeAdapter;
import app.live.NoticeListener;
import de.greenrobot.event.EventBus;

/**
 * The Messages screen: private conversations with followed users (those not followed grouped in
 * one "未关注" row at the top), or, on the other tab, the system notices by type.
 */
public class MessageActivity extends BaseActivity implements NoticeListener, AdapterView.OnItemClickListener {

	/**
	 * "notice" selects the notice tab and any other value the conversations. loadData on the
	 * loading thread reads it too.
	 */
	private String type;
	private List<MessageDTO> messageList;
	private List<NoticeDTO> noticeList;
	private MessageAdapter messageAdapter;
	private NoticeAdapter noticeAdapter;
	private ListView listView;
	private TextView chatTab;
	private TextView noticeTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		mainHandler = new MessageTypeHandler(this);
		EventBus.getDefault().register(this);
		initViews();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume picks up changes made in the chat and notice screens, such as
		// cleared unread counts.
		load();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.title_btn_center);
		chatTab = (TextView) findViewById(R.id.msg_tab_chat);
		noticeTab = (TextView) findViewById(R.id.msg_tab_notice);
		listView = (ListView) findViewById(R.id.message_list);
		listView.setEmptyView(findViewById(R.id.message_empty));
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		titleView.setText(getString(R.string.msg_title));
		type = getIntent().getStringExtra("type");
		// With no type extra the conversation tab is shown.
		if (type == null) {
			type = "message";
		}
		// Both adapters are created up front with empty lists, so a tab switch only swaps the
		// ListView's adapter.
		messageAdapter = new MessageAdapter(this, new ArrayList<MessageDTO>());
		messageAdapter.setDeleteListener(this);
		noticeAdapter = new NoticeAdapter(this, new ArrayList<NoticeDTO>());
		noticeAdapter.setListener(this);
		showTab();
	}

	private void load() {
		new Thread(new MessageLoadRunnable(this)).start();
	}

	private void showTab() {
		// The active tab gets color_yellow_two and the other color_black_two.
		boolean notice = "notice".equals(type);
		chatTab.setTextColor(getResources().getColor(notice ? R.color.color_black_two : R.color.color_yellow_two));
		noticeTab.setTextColor(getResources().getColor(notice ? R.color.color_yellow_two : R.color.color_black_two));
		listView.setAdapter(notice ? noticeAdapter : messageAdapter);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left_layout:
			finish();
			break;
		case R.id.msg_tab_chat:
		case R.id.msg_tab_notice:
			// Both tab ids share this branch. The clicked id picks the type, then the list is
			// swapped and reloaded for that tab.
			type = v.getId() == R.id.msg_tab_notice ? "notice" : "message";
			showTab();
			load();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from whichever adapter is showing, so its class tells which tab was
		// tapped.
		Object item = parent.getAdapter().getItem(position);
		if (item instanceof NoticeDTO) {
			Intent intent = new Intent(this, NoticeDetailActivity.class);
			intent.putExtra("notice", (NoticeDTO) item);
			startActivity(intent);
			return;
		}
		MessageDTO dto = (MessageDTO) item;
		// Only the first row can be the grouped row. Relation 2 at position 0 opens
		// MessageWGZActivity; relation 1 or 3 there, or any row below it, opens the chat.
		if (position == 0 && dto.getRelation() != 1 && dto.getRelation() != 3) {
			openActivity(MessageWGZActivity.class);
		} else {
			openChat(this, dto);
		}
	}

	/** Opens the chat with the conversation's user, with the extras UserDetailActivity passes. */
	static void openChat(BaseActivity activity, MessageDTO dto) {
		Intent intent = new Intent(activity, ChatActivity.class);
		// ChatActivity itself reads only touserId, name and headUrl from these extras.
		intent.putExtra("flag", "1");
		intent.putExtra("touserId", dto.getFriendUserId());
		intent.putExtra("name", dto.getName());
		intent.putExtra("headUrl", dto.getHeadUrl());
		intent.putExtra("relation", dto.getRelation());
		activity.startActivity(intent);
	}

	/** A new private message was stored: reload (only the conversation packet carries one). */
	public void onEventMainThread(ChatPacket packet) {
		// Only packets that carry a conversation cause a reload, and none while the notice tab is
		// shown.
		if (packet.getMessage() != null && !"notice".equals(type)) {
			load();
		}
	}

	/** The grouped row deletes every conversation not followed; any other row its own. */
	@Override
	public void onDelete(MessageDTO dto) {
		// Relation decides, not position. Deleting a row whose relation is not 1 or 3 removes
		// every conversation with that relation at once.
		if (dto.getRelation() != 1 && dto.getRelation() != 3) {
			MessageDao.deleteMessageAllRelation(prefsUtil.getUserId(), dto.getRelation());
		} else {
			MessageDao.deleteMessageRelation(prefsUtil.getUserId(), dto.getFriendUserId());
		}
		load();
	}

	@Override
	public void onNoticeDelete(NoticeDTO dto) {
		// Removes every notice of the row's type for the current user.
		MessageDao.deleteNoticeByType(prefsUtil.getUserId(), dto.getType());
		load();
	}

	public void showMessageList(List<MessageDTO> list) {
		// The adapter is given the current user id along with the list.
		messageAdapter.setMessages(list, prefsUtil.getUserId());
		messageAdapter.notifyDataSetChanged();
	}

	public void showNoticeList(List<NoticeDTO> list) {
		noticeAdapter.setNotices(list);
		noticeAdapter.notifyDataSetChanged();
	}

	/** Runs on the loading thread: reads the list of the current tab. */
	public static void loadData(MessageActivity activity) {
		// Only the current tab's list is read; the other field keeps its last value.
		long userId = prefsUtil.getUserId();
		if ("notice".equals(activity.type)) {
			activity.noticeList = MessageDao.findNotices(userId);
		} else {
			activity.messageList = MessageDao.findMessagesByRelation(true, userId, (short) 1);
		}
	}

	public static String getType(MessageActivity activity) {
		return activity.type;
	}

	public static List<MessageDTO> getMessageList(MessageActivity activity) {
		return activity.messageList;
	}

	public static void setMessageList(MessageActivity activity, List<MessageDTO> list) {
		activity.messageList = list;
	}

	public static List<NoticeDTO> getNoticeList(MessageActivity activity) {
		return activity.noticeList;
	}

	public static void setNoticeList(MessageActivity activity, List<NoticeDTO> list) {
		activity.noticeList = list;
	}
}
