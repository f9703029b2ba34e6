/*
 * Singleton that starts background loads. loadReplayList builds a signed ReplayListReq, turns it
 * into JSON and hands it to ReplayListAsyncTask as a single "param" pair. loadGifts runs
 * GiftAsyncTask with no arguments. Each call creates its own cached thread pool to run the task
 * on.
 */
package app.live;

import android.app.Activity;
import android.content.Context;

import com.torrizo.live.common.GiftAsyncTask;
import com.torrizo.live.common.ReplayListAsyncTask;
import com.torrizo.live.paramater.ReplayListReq;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DataLoader {

    private static DataLoader instance = new DataLoader();

    private DataLoader() {

    }

    public static DataLoader getInstance() {

        return instance;
    }

    //加载点播视频列表
    public void loadReplayList(Activity context, String userId) {

        ReplayListReq req = new ReplayListReq();

        // Seconds since the epoch as a string, and the same value is both sent and hashed; for
        // example 5000 ms gives "5".
        String timestamp = "" + System.currentTimeMillis() / 1000;
        // The signature is the MD5 of a fixed prefix, then userId, then the timestamp, in that
        // order; changing the order or any part changes the hash.
        String sign = Md5Util.md5("YOUR_API_SECRET" + userId + timestamp);

        req.setVid(userId);
        req.setTimestamp(timestamp);
        req.setMd5(sign);

        String jsonParam = GsonUtil.toJson(req);

        // When ValidateUtil reports the JSON empty, no task is started and the method returns
        // silently.
        if (!ValidateUtil.isAnyEmpty(jsonParam)) { //提交服务器

            List<NameValuePair> pairList = new ArrayList<NameValuePair>();
            pairList.add(new BasicNameValuePair("param", jsonParam));

            ReplayListAsyncTask task = new ReplayListAsyncTask(context);
            task.executeOnExecutor(Executors.newCachedThreadPool(), pairList);
        }

    }

    //加载礼物
    public void loadGifts(Context context) {
        // An empty List array is passed as the varargs parameters.
        new GiftAsyncTask(context).executeOnExecutor(Executors.newCachedThreadPool(), new List[0]);
    }

}
