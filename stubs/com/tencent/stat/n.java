// Stand-in for the Tencent MTA analytics SDK's event store com.tencent.stat.n, with the members
// the app.live MTA tasks call. Analytics send nothing here: stored events are only counted in b,
// and sending drops them. Its database holds the config table LoadConfigTask reads (empty).
package com.tencent.stat;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.live.ConfigEntry;
import app.live.SendStep;
import com.tencent.stat.a.e;

import java.util.List;

public class n {
	private static n instance;
	/** Events stored and not yet sent. */
	public int b;
	/**
	 * A null name gives an in-memory database, so, unlike MTA's on-disk store, the config table
	 * starts empty in every process.
	 */
	private final SQLiteOpenHelper helper = new SQLiteOpenHelper(null, null, null, 1) {
		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("create table config(id integer primary key, content text, timestamp text, type integer)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	};

	public static class Logger {
		public void e(Throwable t) {
			Log.e("MtaSDK", "stat store", t);
		}
	}

	private static final Logger logger = new Logger();

	public static synchronized n b() {
		if (instance == null) instance = new n();
		return instance;
	}

	public static SQLiteOpenHelper b(n store) {
		return store.helper;
	}

	public static Logger d() {
		return logger;
	}

	/** Events waiting to be sent. */
	public int a() {
		return b;
	}

	/** Sends up to count waiting events (-1: all of them). */
	public synchronized void a(int count) {
		b = count < 0 ? 0 : Math.max(0, b - count);
	}

	/** Stores one event, then takes the step's send (none without a step). */
	public void a(e event, SendStep step) {
		synchronized (this) {
			b++;
		}
		if (step != null) step.trySend();
	}

	/** Stores a list of events. */
	public synchronized void a(List list) {
		b += list.size();
	}

	/** Sets the status of stored events; none is kept, so nothing changes. */
	public void a(List list, int status) {
	}

	public static void a(n store) {
		store.a(-1);
	}

	public static void a(n store, int count) {
		store.a(count);
	}

	public static void a(n store, List list) {
		store.a(list);
	}

	public static void a(n store, List list, int status) {
		store.a(list, status);
	}

	public static void a(n store, e event, SendStep step) {
		store.a(event, step);
	}

	public static void a(n store, ConfigEntry entry) {
		StatConfig.a(entry);
	}
}
