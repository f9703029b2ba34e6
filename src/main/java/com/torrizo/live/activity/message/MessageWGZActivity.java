/*
 * Lists conversations from a MessageWgzLoadRunnable thread that starts on every resume and reaches
 * messageList through the static accessors; refreshList shows the result. Tapping a row opens the
 * chat through MessageActivity.openChat. Deleting a row removes that user's conversation from the
 * database and from the shown list right away, without a reload.
 */
package com.torrizo.live.activity.message;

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

import app.live.MessageAdapter;
import app.live.MessageWgzHandler;
import app.live.MessageWgzLoadRunnable;
import app.live.NoticeListener;

/**
 * The conversations with users the viewer does not follow, one row per user.
 */
public class MessageWGZActivity extends BaseActivity implements NoticeListener, AdapterView.OnItemClickListener {

	/**
	 * Shared with the adapter when it is created. refreshList passes the current list, which also
	 * covers a list swapped in by the loader.
	 */
	private List<MessageDTO> messageList = new ArrayList<MessageDTO>();
	private MessageAdapter adapter;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_wgz);
		mainHandler = new MessageWgzHandler(this);
		initViews();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on each resume, so conversations read or deleted in other screens show current
		// values.
		new Thread(new MessageWgzLoadRunnable(this)).start();
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.title_btn_center);
		listView = (ListView) findViewById(R.id.wgz_lv);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		titleView.setText(getString(R.string.msg_title_wgz));
		adapter = new MessageAdapter(this, messageList);
		adapter.setDeleteListener(this);
		listView.setAdapter(adapter);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.title_btn_left_layout) {
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row's item is taken straight from this screen's adapter.
		MessageActivity.openChat(this, (MessageDTO) adapter.getItem(position));
	}

	@Override
	public void onDelete(MessageDTO dto) {
		MessageDao.deleteMessageRelation(prefsUtil.getUserId(), dto.getFriendUserId());
		// List.remove matches by equals, so the row disappears only if dto is, or equals, an
		// element of the current list.
		messageList.remove(dto);
		refreshList(messageList);
	}

	/** This screen lists no notices. */
	@Override
	public void onNoticeDelete(NoticeDTO dto) {
	}

	public void refreshList(List<MessageDTO> list) {
		adapter.setMessages(list, prefsUtil.getUserId());
		adapter.notifyDataSetChanged();
	}

	public static List<MessageDTO> getMessageList(MessageWGZActivity activity) {
		return activity.messageList;
	}

	public static void setMessageList(MessageWGZActivity activity, List<MessageDTO> list) {
		activity.messageList = list;
	}
}
