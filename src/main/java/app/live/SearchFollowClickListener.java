/*
 * Follow button handler for one search result row: it chooses unfollow, a toast or follow from the
 * row's relation code and passes the row position and user id to MainSearchActivity.
 */
package app.live;

import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.main.MainSearchActivity;

/** SearchAdapter.getView 项关注按钮监听拆分 */
class SearchFollowClickListener implements View.OnClickListener
{
	final SearchAdapter adapter;
	final UserInfo3 info;
	final int position;
	SearchFollowClickListener(SearchAdapter adapter , UserInfo3 info , int position)
	{
		this.adapter = adapter;
		this.info = info;
		this.position = position;
	}

	public void onClick(View v)
	{
		// Assumes the adapter was built with a MainSearchActivity context; any other context makes
		// this cast fail.
		MainSearchActivity activity = (MainSearchActivity) adapter.context;
		// Codes 1 and 3 unfollow, 4 shows the wo_follow_balack string, and any other code, unknown
		// ones included, follows.
		if (1 == info.getRelation() || 3 == info.getRelation())
		{
			activity.unfollowUser(position , info.getUserId());
		} else if (4 == info.getRelation())
		{
			ToastUtil.showToast(adapter.context , adapter.context.getString(R.string.wo_follow_balack));
		} else
		{
			activity.followUser(position , info.getUserId());
		}
	}
}
