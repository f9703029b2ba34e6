/*
 * Handles a tap on a chat row. For any message type other than "9", it requests the sender's info
 * and checks the adapter's follow and admin lists for that sender. It stores the results in the
 * shared adapter fields, then opens the person window, flagged by whether this is the user's own
 * room. Each tap overwrites the previous tap's results.
 */
package app.live;

import android.view.View;

import com.torrizo.live.dto.RoomChatDTO;

/** ChatRoomAdapter.getView 项组份列表事件监听 */
class ChatItemClickListener implements View.OnClickListener
{
	final ChatRoomAdapter adapter;
	final RoomChatDTO dto;

	ChatItemClickListener(ChatRoomAdapter adapter , RoomChatDTO dto)
	{
		this.adapter = adapter;
		this.dto = dto;
	}

	public void onClick(View v)
	{
		// Type "9" rows are drawn by buildSystemSpan without a sender name, so taps on them do
		// nothing.
		if (!"9".equals(dto.getMsgType()))
		{
			long messageUserId = dto.getFromUserId();
			adapter.activity.requestUserInfo(messageUserId);
			if (!ValidateUtil.isEmpty(adapter.followList))
			{
				for (MgrBrief brief : adapter.followList)
				{
					// The loop stops at the first match, so isFollowed ends true if any entry
					// matches and false otherwise.
					if (brief.getUserId() == messageUserId)
					{
						adapter.isFollowed = true;
						break;
					} else
					{
						adapter.isFollowed = false;
					}
				}
			} else
			{
				adapter.isFollowed = false;
			}
			if (!ValidateUtil.isEmpty(adapter.adminList))
			{
				for (MgrInfo mgrInfo : adapter.adminList)
				{
					if (mgrInfo.getUserId() == messageUserId)
					{
						adapter.userRole = 1;
						break;
					} else
					{
						adapter.userRole = 0;
					}
				}
			} else
			{
				adapter.userRole = 0;
			}
			if (adapter.isOwnRoom)
			{
				adapter.activity.showPersonWindow(messageUserId , true , adapter.userRole , adapter.isFollowed);
			} else
			{
				if (adapter.roomInfo != null)
				{
					// In another host's room, the role passed on is the room's flag rather than
					// the admin lookup.
					short hides = adapter.roomInfo.getFlag();
					adapter.userRole = hides;
				}
				adapter.activity.showPersonWindow(messageUserId , false , adapter.userRole , adapter.isFollowed);
			}
		}
	}

}
