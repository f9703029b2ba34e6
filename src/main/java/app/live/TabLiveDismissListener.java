/*
 * Click handler that dismisses the live tab's error dialog if it exists and is showing. Nothing
 * else happens, whichever view was clicked.
 */
package app.live;

import android.view.View;

import com.torrizo.live.activity.main.TabLiveActivity;

public class TabLiveDismissListener implements View.OnClickListener {

	final TabLiveActivity activity;
	
	public TabLiveDismissListener(TabLiveActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if(TabLiveActivity.getErrorDialog(activity) != null && TabLiveActivity.getErrorDialog(activity).isShowing()){
			TabLiveActivity.getErrorDialog(activity).dismiss();
		}
	}

}
