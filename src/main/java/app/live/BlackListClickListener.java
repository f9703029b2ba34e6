/*
 * Click handler for a blacklist row's button: it keeps the row's user and on click passes that
 * user's id to cancelBlack on the adapter's context, which must be a WoDeBlackActivity or the cast
 * throws ClassCastException.
 */
package app.live;

import android.view.View;

import com.torrizo.live.activity.wode.WoDeBlackActivity;

class BlackListClickListener implements View.OnClickListener {
    final BlackListAdapter adapter;
    final UserDetail       user;

    BlackListClickListener(BlackListAdapter adapter, UserDetail user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        ((WoDeBlackActivity) adapter.context).cancelBlack(user.getUserId());
    }
}
