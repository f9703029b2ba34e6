/*
 * Opens the tapped fan's UserDetailActivity through the activity's openActivity helper and passes
 * the user id as a long "userId" in a Bundle.
 */
package app.live;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torrizo.live.activity.wode.UserDetailActivity;
import com.torrizo.live.activity.wode.WoDeFansActivity;

public class FansItemClickListener implements AdapterView.OnItemClickListener {

    final WoDeFansActivity activity;

    public FansItemClickListener(WoDeFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The position indexes the items list directly, so row p opens item p.
        bundle.putLong("userId", WoDeFansActivity.getItems(activity).get(position).getUserId());
        activity.openActivity(UserDetailActivity.class, bundle);
    }

}
