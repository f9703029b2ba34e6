/*
 * Opens UserDetailActivity for a tapped search result, passing the result's user id in a bundle
 * under the key userId.
 */
package app.live;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torrizo.live.activity.main.MainSearchActivity;
import com.torrizo.live.activity.wode.UserDetailActivity;

/**
 * @功能描述 : 搜索列表点击监听类
 */
public class SearchItemClickListener implements AdapterView.OnItemClickListener {
	
	final MainSearchActivity activity;
	
	public SearchItemClickListener(MainSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// The tap position indexes the activity's result list directly, so that list must match
		// the order the adapter shows. Each entry is cast to UserInfo3.
		bundle.putLong("userId", ((UserInfo3) MainSearchActivity.getResults(activity).get(position)).getUserId());
		activity.openActivity(UserDetailActivity.class,bundle);
	}
}
