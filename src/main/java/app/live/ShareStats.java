/*
 * Reports analytics events to Umeng's MobclickAgent, either by event id alone or with a map of
 * string attributes.
 */
package app.live;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ShareStats {
    public void trackEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public void trackEventWithMap(Context context, String eventId, HashMap<String, String> hashMap) {
        MobclickAgent.onEvent(context, eventId, hashMap);
    }
}
