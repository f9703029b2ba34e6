/*
 * Opens UserDetailActivity for the tapped conversation's friend, passing the id as the "userId"
 * extra. Its condition is the inverse of the special first-row test in MessageAdapter.getView, so
 * that row's avatar does nothing.
 */
package app.live;

import android.content.Intent;
import android.view.View;

import com.torrizo.live.activity.message.MessageActivity;
import com.torrizo.live.activity.wode.UserDetailActivity;
import com.torrizo.live.dto.MessageDTO;

/** MessageAdapter.getView 项图标事件监听拆分 */
class MessageAvatarClickListener implements View.OnClickListener
{
	final MessageAdapter adapter;
	final int position;
	final MessageDTO dto;

	MessageAvatarClickListener(MessageAdapter adapter , int position , MessageDTO dto)
	{
		this.adapter = adapter;
		this.position = position;
		this.dto = dto;
	}

	public void onClick(View v)
	{
		if (!(adapter.context instanceof MessageActivity) || position != 0
				|| (dto.getRelation() == 1 || dto.getRelation() == 3))
		{
			Intent intent = new Intent(adapter.context , UserDetailActivity.class);
			intent.putExtra("userId" , dto.getFriendUserId());
			adapter.context.startActivity(intent);
		}
	}
}
