package com.torrizo.live.helper;

import android.os.AsyncTask;

import com.torrizo.live.activity.base.MyApplication;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import app.live.ShareXmlParser;

public class ShareConfigManager$ShareConfig extends AsyncTask{

        @Override
        protected Object doInBackground(Object[] objects) {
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
                if (status.getStatusCode() == HttpStatus.SC_OK) {
                    java.io.InputStream in = response.getEntity().getContent();

                    ShareConfigManager.shareConfigs = ShareXmlParser.parseShares(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        protected void handleResult(String s){
            super.onPostExecute(s);
        }

    }
