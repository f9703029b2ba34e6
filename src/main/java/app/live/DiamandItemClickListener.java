/*
 * Opens UserDetailActivity for a tapped diamond list row and passes that entry's user id as the
 * "userId" extra.
 */
package app.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torrizo.live.activity.wode.UserDetailActivity;
import com.torrizo.live.activity.wode.WoDeDiamandActivity;

public class DiamandItemClickListener implements AdapterView.OnItemClickListener {

    final WoDeDiamandActivity activity;

    public DiamandItemClickListener(WoDeDiamandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One row comes before the entries, so position p maps to entry p − 1. For example,
        // position 1 opens entry 0, while position 0 or any position past the list does nothing.
        if (position >= 1 && position - 1 < WoDeDiamandActivity.getDiamondList(activity).size()) {
            Intent intent = new Intent(activity, UserDetailActivity.class);
            intent.putExtra("userId", WoDeDiamandActivity.getDiamondList(activity).get(position - 1).getUserId());
            activity.startActivity(intent);
        }
    }

}
