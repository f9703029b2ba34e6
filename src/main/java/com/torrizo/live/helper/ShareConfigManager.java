/*
 * Downloads share-text settings as XML on a background AsyncTask and keeps the parsed list in the
 * static shareConfigs, which findShareConfig searches by share type. loadShareConfigs must run and
 * finish before configured texts appear; until then, or if the fetch fails, callers get a built-in
 * default item. The list is written from the background thread and read from whatever thread calls
 * findShareConfig.
 */
package com.torrizo.live.helper;

import android.os.AsyncTask;

import com.torrizo.live.activity.base.MyApplication;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import java.util.List;

import app.live.ShareItem;
import app.live.ShareXmlParser;

public class ShareConfigManager {

    public static List<ShareItem> shareConfigs;

    public static void loadShareConfigs(){
        new ShareConfig().execute(new String[0]);
    }


    /**
     * A fresh default is built on each call; a match replaces it with the list element itself, and
     * the first item whose type equals shareType.value wins, e.g. WE_CHAT matches the item typed
     * 微信.
     */
    public static ShareItem findShareConfig(ShareType shareType){
        ShareItem defaultItem = new ShareItem();
        defaultItem.setTitle("看蓝鲸直播，与世界连线！");
        defaultItem.setDescription1("看最酷直播，上蓝鲸APP！");
        if(null == shareConfigs){
            return defaultItem;
        }

        for(ShareItem item : shareConfigs){
            if (item.getType().equals(shareType.value)){
                defaultItem = item;
                break;
            }
        }

        return defaultItem;
    }

    public enum ShareType{
        QQ("qq"),
        QQ_ZONE("qzone"),
        WE_CHAT("微信"),
        FRIENDS("朋友圈"),
        SI_NA("微博");


        public String value;

        ShareType(String value){
            this.value = value;
        }

    }

    public static class ShareConfig extends AsyncTask{

        @Override
        protected Object doInBackground(Object[] objects) {
            // execute was given a String[], so the varargs array really is a String[] and this
            // cast succeeds.
            return fetchShareConfigs((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
           handleResult((String) o);
        }

        protected String fetchShareConfigs(String... url) {
            try {
                long requestTimeStamp = MyApplication.getInstance().requestTimeStamp;
                HttpGet httpGet = new HttpGet("http://img.bluewhale-live.example/appconfig/sharetext.xml?version=" + requestTimeStamp);
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse response = httpclient.execute(httpGet);
                StatusLine status = response.getStatusLine();
                // Only a 200 response replaces the list; any other status or exception leaves the
                // previous list, null on first run, in place.
                if (status.getStatusCode() == HttpStatus.SC_OK) {
                    java.io.InputStream in = response.getEntity().getContent();

                    ShareConfigManager.shareConfigs = ShareXmlParser.parseShares(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Always returns an empty string; the outcome shows only through shareConfigs.
            return "";
        }

        protected void handleResult(String s){
            super.onPostExecute(s);
        }

    }
}
