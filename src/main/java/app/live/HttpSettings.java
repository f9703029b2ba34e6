/*
 * Holds a cookie store for one instance, starting as null. Building an instance also replaces the
 * static default headers with a single PagingRows header that carries pagingRows, which is 30.
 */
package app.live;

import android.content.Context;

import org.apache.http.Header;
import org.apache.http.client.CookieStore;
import org.apache.http.message.BasicHeader;

public class HttpSettings {

	private static Header[] defaultHeaders;

	private  static int pagingRows = 30;

	public static String defaultText = "";

	private CookieStore cookieStore = null;
	Context context;

	public HttpSettings(Context context) {
		this.context = context;
		defaultHeaders = new Header[] { new BasicHeader("PagingRows",
				String.valueOf(pagingRows)) };

		
	}

	public CookieStore getCookieStore() {
		return cookieStore;
	}

	public void setCookieStore(CookieStore cookieStore) {
		this.cookieStore = cookieStore;
	}

}
