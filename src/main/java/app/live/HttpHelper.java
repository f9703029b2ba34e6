/*
 * Wraps Apache HttpClient. It holds static endpoint URLs, which the web system property can move
 * to another host, plus instance GET helpers and a static multipart image upload. Each instance
 * owns one DefaultHttpClient built by initHttpClient. Every get call shuts that client down
 * afterwards and builds a new one, so each call starts with no leftover connections. Errors in get
 * are printed and turned into an empty string, while uploadImage lets IOException reach the
 * caller. All clients made by initHttpClient share one RetryHandler.
 */
package app.live;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpHelper {
	/**
	 * These endpoint strings are resolved once, when the class loads, so the web property must be
	 * set before the first use of HttpHelper.
	 */
	public static String uploadImageUrl = host("http://api.service.example/app/upload/uploadimg.do");//上传图片
	public static String tipsUrl = host("http://api.service.example/app/tips/getTips.do");//获取提示信息
	public static String usersigUrl = host("http://api.service.example/app/tencentcloud/getUsersig.do");//获取用户登录信息
	public static String replayListUrl = host("http://api.service.example/app/tencentcloud/getReplayList.do");//获取回放视频列表
	public static String liveReportUrl = host("http://api.service.example/app/feedback/sendLiveReport.do");//举报直播
	public static String pushUrl= host("http://api.service.example/app/push/getPush.do");// ---获取推送广播
	public static String noticeUrl=host("http://api.service.example/app/notice/getNotice.do");// ---获取公告信息
    public static String adsStatisticsUrl=host("http://api.service.example/app/ads/adsStatistics");//广告统计接口
    
    public static String appVersionUrl=host("http://api.service.example/app/push/getAppVersion");//获取app版本号
    
    public static String giftConfigUrl=host("http://img.service.example/appconfig/base_gift.json");//获取礼物配置文件
    
    /**
     * Uses the host system property, or the given default when it is unset.
     */
    public static final String serverHost = System.getProperty("host", "lb.service.example");
    
    /**
     * A port property that is not numeric throws NumberFormatException while the class is
     * initialising.
     */
    public static final int serverPort = Integer.parseInt(System.getProperty("port", "9001"));

	/** With -Dweb=host:port set, the URL's scheme and host become http://host:port. */
	public static String host(String url) {
		String web = System.getProperty("web");
		return web == null ? url : "http://" + web + url.substring(url.indexOf('/', url.indexOf("//") + 2));
	}
    

	/**
	 * One stateless retry policy shared by every instance's client.
	 */
	private static HttpRequestRetryHandler retryHandler = new RetryHandler();

	private DefaultHttpClient httpClient;

	private HttpParams httpParams;

	/**
	 * Each get call overwrites this value, so a single instance should not run gets at the same
	 * time.
	 */
	private String responseBody;
	
	private Context appContext;

	public HttpHelper(Context appContext) {
		this.appContext = appContext;
		initHttpClient();
	}
	
	public HttpHelper() {
		initHttpClient();
	}

	/**
	 * Sets 30-second connect and read timeouts, an 8 KB socket buffer and redirect following, then
	 * replaces httpClient. get calls this again after each request because it has just shut down
	 * the old client's connection manager.
	 */
	public DefaultHttpClient initHttpClient() {
		httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
		HttpConnectionParams.setSoTimeout(httpParams, 30000);
		HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
		HttpClientParams.setRedirecting(httpParams, true);
		httpClient = new DefaultHttpClient(httpParams);
		httpClient.setHttpRequestRetryHandler(retryHandler);
		return httpClient;
	}
	

	/**
	 * Builds a query string. For example, a=1 and b="x y" give "&a=1&b=x+y", and replaceFirst
	 * turns that into "?a=1&b=x+y". Values are URL-encoded but names are not. A '?' is always
	 * added, so url must not already have a query. A null or empty list sends the url unchanged.
	 */
	public String getWithParams(String url, List<NameValuePair> param) {
		String result = "";
		if (param == null) {
			param = new ArrayList<NameValuePair>();
		}
		for (NameValuePair item : param) {
			try {
				result += "&" + item.getName() + "="
						+ URLEncoder.encode(item.getValue(),"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		if (!result.equals("")) {
			result = result.replaceFirst("&", "?");
			url += result;
		}

		return get(url);
	}

	/**
	 * Returns the response body only when the status is 200; any other status, or any exception,
	 * gives an empty string.
	 */
	public String get(String url) {
		HttpGet httpGet = new HttpGet(url);
		responseBody = "";
		try {

			// A new HttpSettings is made on every call. Any cookie store it holds is put on the
			// client before the request.
			HttpSettings mSettings = new HttpSettings(appContext);
			if (mSettings.getCookieStore() != null) {
				httpClient.setCookieStore(mSettings.getCookieStore());
			}
			HttpResponse httpResponse = httpClient.execute(httpGet);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				responseBody = EntityUtils.toString(httpResponse.getEntity());

				// After a 200, the client's cookies are saved into this call's HttpSettings.
				mSettings.setCookieStore(httpClient.getCookieStore());
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Aborts the request, shuts down the connection manager and builds a new client, so
			// the next call on this instance gets a working client.
			httpGet.abort();
			shutdownConnections();
			initHttpClient();
		}
		return responseBody;
	}

	/**
	 * Posts a multipart form with a UTF-8 text part named "param" and a file part named "img". It
	 * uses a separate client with 30-second timeouts and no retry handler. It returns the body
	 * decoded as UTF-8 whatever the status code.
	 */
	public static String uploadImage(String url, File file, String param) throws IOException {
		String result = "";

		BasicHttpParams params = new BasicHttpParams();

		HttpConnectionParams.setConnectionTimeout(params, 30000);
		HttpConnectionParams.setSoTimeout(params, 30000);

		HttpClient httpClient = new DefaultHttpClient(params);

		HttpPost httpPost = new HttpPost(url);

		MultipartEntity entity = new MultipartEntity();

		entity.addPart("param", new StringBody(param, Charset.forName("UTF-8")));

		entity.addPart("img", new FileBody(file));

		httpPost.setEntity(entity);
		try {

			HttpResponse httpResponse = httpClient.execute(httpPost);

			HttpEntity httpEntity = httpResponse.getEntity();

			result = EntityUtils.toString(httpEntity, "UTF-8");

		}
		
		catch (Exception e) {
			// This rethrow compiles under throws IOException because the only checked exception
			// the try block can throw is IOException.
			throw e;
		} finally {
			// Releases this local client's connections whether the post succeeded or not.
			httpClient.getConnectionManager().shutdown();
		}

		return result;
	}

	/**
	 * After this, the current client cannot be used until initHttpClient builds a new one.
	 */
	public void shutdownConnections() {
		httpClient.getConnectionManager().shutdown();
	}

}
