/*
 * Opens UserDetailActivity for a tapped box-office rank row and passes that entry's user id as the
 * "userId" extra.
 */
package app.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torrizo.live.activity.wode.UserDetailActivity;
import com.torrizo.live.activity.wode.WoDeBoxcofficeActivity;

public class BoxofficeItemClickListener implements AdapterView.OnItemClickListener {

    final WoDeBoxcofficeActivity activity;

    public BoxofficeItemClickListener(WoDeBoxcofficeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rank entries begin at list position 2, so position p maps to entry p − 2. For example,
        // position 5 opens entry 3, while positions 0 and 1 and any position past the list do
        // nothing.
        if (position >= 2 && position - 2 < WoDeBoxcofficeActivity.getRankList(activity).size()) {
            Intent intent = new Intent(activity, UserDetailActivity.class);
            intent.putExtra("userId", WoDeBoxcofficeActivity.getRankList(activity).get(position - 2).getUserId());
            activity.startActivity(intent);
        }
    }

}
