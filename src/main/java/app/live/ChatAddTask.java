/*
 * Adds one message to ChatRoomAdapter's chatList under the adapter's lock, at index 0 when isTop
 * is set and at the end otherwise, then redraws.
 */
package app.live;

import com.torrizo.live.dto.RoomChatDTO;

/** ChatRoomAdapter.addChat 代码的解耦 */
class ChatAddTask implements Runnable
{
	final ChatRoomAdapter adapter;
	final boolean isTop;
	final RoomChatDTO dto;

	ChatAddTask(ChatRoomAdapter adapter , boolean isTop , RoomChatDTO dto)
	{
		this.adapter = adapter;
		this.isTop = isTop;
		this.dto = dto;
	}

	public void run()
	{
		synchronized (adapter.lock)
		{
			if (isTop)
			{
				adapter.chatList.add(0 , dto);
			} else
			{
				adapter.chatList.add(dto);
			}
		}
		// Called after the lock is released; the adapter's override takes the lock again when it
		// trims the list.
		adapter.notifyDataSetChanged();
	}
}
