/*
 * Delete-click handler bound to one notice that forwards it to the adapter's NoticeListener on
 * click. The listener is checked for null at click time, so one set later still takes effect.
 */
package app.live;

import android.view.View;

import com.torrizo.live.dto.NoticeDTO;

class NoticeItemClickListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    final NoticeDTO notice;

    NoticeItemClickListener(NoticeAdapter adapter, NoticeDTO notice) {
        this.adapter = adapter;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onNoticeDelete(notice);
        }
    }
}
