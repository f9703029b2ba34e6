/*
 * Watches the SMS inbox and fills the login screen's code box: on each change it reloads the
 * inbox, extracts a code from each message in list order, and writes the first code whose message
 * id is at least the id held in the code box's tag, then stores that id in the tag.
 */
package app.live;

import android.app.Activity;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.torrizo.live.activity.login.LoginPhoneAcitivity;

import java.util.List;

public class SmsInboxObserver extends ContentObserver {

    final LoginPhoneAcitivity activity;
    private Activity context;

    private List<SmsRecord> smsList;

    public SmsInboxObserver(LoginPhoneAcitivity activity, Handler handler, Activity context) {
        super(handler);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        Uri inboxUri = Uri.parse("content://sms/inbox");
        SmsReader smsReader = new SmsReader(context, inboxUri);
        smsList = smsReader.loadSms();

        for (SmsRecord sms : smsList) {
            String smsString = sms.getBody();
            String code = SmsCodeParser.extractSmsCode(context, smsString);
            // Messages with an id below the tag are skipped, so no code is taken from an SMS older
            // than the last one used; the tag must already hold an Integer.
            if (!TextUtils.isEmpty(code) && (sms.getId() >= ((int) LoginPhoneAcitivity.getCodeEdit(activity).getTag()))) {
                LoginPhoneAcitivity.getCodeEdit(activity).setText(code);
                LoginPhoneAcitivity.getCodeEdit(activity).setTag(sms.getId());
                break;
            }
        }
        super.onChange(selfChange);
    }

}
