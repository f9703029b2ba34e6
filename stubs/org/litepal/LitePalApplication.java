// Stand-in for LitePal's org.litepal.LitePalApplication (LitePal is not served by any registry):
// an Application that keeps itself as the context the DataSupport stand-in opens its database with.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

	private static Context context;

	public LitePalApplication() {
		context = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

	public static Context getContext() {
		return context;
	}
}
