/*
 * Shows all notices of one type. initData reads the NoticeDTO from extra "notice" and sets the
 * title from it. A NoticeDetailLoadRunnable thread then reads that notice through getNotice and
 * stores its results with setNoticeDetails. refreshList hands a list to the adapter, which starts
 * out empty.
 */
package com.torrizo.live.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.dto.NoticeDTO;
import com.torrizo.live.dto.NoticeDetailDTO;

import java.util.ArrayList;
import java.util.List;

import app.live.NoticeDetailAdapter;
import app.live.NoticeDetailHandler;
import app.live.NoticeDetailLoadRunnable;

/**
 * All notices of one type (extra "notice", the NoticeDTO of the row), newest first; opening it
 * clears that type's unread count.
 */
public class NoticeDetailActivity extends BaseActivity {

	private NoticeDTO notice;
	/**
	 * Written by the loader through setNoticeDetails and null until then.
	 */
	private List<NoticeDetailDTO> noticeDetails;
	private NoticeDetailAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_info);
		mainHandler = new NoticeDetailHandler(this);
		initViews();
		initData();
		// Started after initData, so notice is already set when the thread reads it.
		new Thread(new NoticeDetailLoadRunnable(this)).start();
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.title_btn_center);
	}

	@Override
	protected void initData() {
		// A missing extra leaves notice null and the next line throws, so every caller must pass
		// it, as MessageActivity does.
		notice = (NoticeDTO) getIntent().getSerializableExtra("notice");
		titleView.setText(notice.getName());
		adapter = new NoticeDetailAdapter(this, new ArrayList<NoticeDetailDTO>());
		((ListView) findViewById(R.id.notice_lv)).setAdapter(adapter);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.title_btn_left_layout) {
			finish();
		}
	}

	public void refreshList(List<NoticeDetailDTO> list) {
		adapter.setDetails(list);
		adapter.notifyDataSetChanged();
	}

	public static NoticeDTO getNotice(NoticeDetailActivity activity) {
		return activity.notice;
	}

	public static List<NoticeDetailDTO> getNoticeDetails(NoticeDetailActivity activity) {
		return activity.noticeDetails;
	}

	public static void setNoticeDetails(NoticeDetailActivity activity, List<NoticeDetailDTO> list) {
		activity.noticeDetails = list;
	}
}
