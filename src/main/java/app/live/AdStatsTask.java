/*
 * Sends an ad-statistics report: the given param string goes to the server as a single "param"
 * query value through HttpHelper.getWithParams, and the reply is logged and parsed into a
 * NoticeRes. Nothing is sent when param is empty.
 */
package app.live;

import com.torrizo.live.paramater.NoticeRes;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class AdStatsTask implements Runnable {

    final String param;

    public AdStatsTask(String param) {
        this.param = param;
    }

    @Override
    public void run() {
        if (!ValidateUtil.isAnyEmpty(param)) {
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("param", param));
            // Starts empty so that if the request throws, the emptiness check below fails and
            // nothing is parsed.
            String roomNoticeResponse = "";
            try {
                roomNoticeResponse = new HttpHelper().getWithParams(HttpHelper.adsStatisticsUrl, nameValuePairs);
            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("-------------------App端广告信息统计----------" + roomNoticeResponse);

            if (!ValidateUtil.isAnyEmpty(roomNoticeResponse)) {
                NoticeRes noticeRes = GsonUtil.fromJson(roomNoticeResponse, NoticeRes.class);
                String ret = noticeRes.getRet();
                if (!ValidateUtil.isAnyEmpty(ret)) {
                    if (ret.equals("1")) {
                    }
                }
            }
        }
    }
}
