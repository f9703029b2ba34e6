/*
 * Opens the user detail screen for a tapped row of the follow list, passing that row's user id as
 * the "userId" extra.
 */
package app.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torrizo.live.activity.wode.UserDetailActivity;
import com.torrizo.live.activity.wode.WoDeFollowActivity;

public class FollowItemClickListener implements AdapterView.OnItemClickListener {
    final WoDeFollowActivity activity;

    public FollowItemClickListener(WoDeFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent(this.activity, UserDetailActivity.class);
        // position indexes the item list directly, with no header offset, unlike the live history
        // list.
        intent.putExtra("userId", WoDeFollowActivity.getItems(this.activity).get(position).getUserId());
        this.activity.startActivity(intent);
    }
}
