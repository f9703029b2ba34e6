/*
 * Logs the user out when the settings dialog is confirmed. It queues the request built for
 * protocol id 10007, wipes stored preferences and login info, and clears the in-memory user. It
 * then ends the session, opens the login page and finishes this activity.
 */
package app.live;

import android.content.Context;
import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.login.LoginActivity;
import com.torrizo.live.activity.main.TabLiveActivity;

public class LogoutClickListener implements View.OnClickListener {
    final TabLiveActivity activity;

    public LogoutClickListener(TabLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	if (TabLiveActivity.getConfigDialog(activity) != null
				&& TabLiveActivity.getConfigDialog(activity).isShowing()) {
    		TabLiveActivity.getConfigDialog(activity).dismiss();
		}

        // Any other button only closes the dialog.
        switch(v.getId()) {
        case R.id.bscd_sure:
            //释放连接
        	PingRequest t = (PingRequest)ProtocolRegistry.createRequest(10007);
        	MessageQueueManager.getInstance().addRequest(t);
        	//清除本地登陆了用户数据
            BaseActivity.prefsUtil.clearAll();
            BaseActivity.prefsUtil.clearLoginInfo(BaseActivity.prefsUtil);
            //重置userDTO
            MyApplication.userDTO = null;
            //注销会话
            SessionManager.getInstance().logout((Context) activity);
            //跳到登陆页面
            TabLiveActivity.openActivity(activity, LoginActivity.class);
            //关闭当前页面
            activity.finish();
        default:
        }
    }
}
