/*
 * Forwards a delete tap on a message row to the adapter's NoticeListener with that row's
 * MessageDTO. With no listener set, the tap is ignored.
 */
package app.live;

import android.view.View;

import com.torrizo.live.dto.MessageDTO;

/** MessageAdapter.getView 项删除事件监听拆分 */
class MessageDeleteClickListener implements View.OnClickListener
{
	final MessageAdapter adapter;
	final MessageDTO dto;

	MessageDeleteClickListener(MessageAdapter adapter , MessageDTO dto)
	{
		this.adapter = adapter;
		this.dto = dto;
	}

	public void onClick(View v)
	{
		if (adapter.deleteListener != null)
		{
			adapter.deleteListener.onDelete(dto);
		}
	}
}
