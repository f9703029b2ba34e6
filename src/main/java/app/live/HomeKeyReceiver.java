/*
 * Prints a line to standard output for each broadcast it receives, whatever the intent's action,
 * and changes no app state.
 */
package app.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torrizo.live.activity.base.TabBaseActivity;

public class HomeKeyReceiver extends BroadcastReceiver {
    final TabBaseActivity activity;

    public HomeKeyReceiver(TabBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("-----------------home键----------");
    }
}
