/*
 * Downloads the gift configuration in doInBackground, parses it into GiftRecord objects, maps them
 * to GiftDTOs and saves them to the gift table before returning them. onPostExecute then runs on
 * the UI thread and, only when gifts came back and the task was started with a LiveRoomActivity,
 * asks that room to load its gifts. Any failure along the way yields null, so nothing is saved and
 * the room is not called.
 */
package com.torrizo.live.common;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrizo.live.activity.main.LiveRoomActivity;
import com.torrizo.live.db.GiftDao;
import com.torrizo.live.dto.GiftDTO;

import java.util.List;

import app.live.GiftMapper;
import app.live.HttpHelper;
import app.live.ValidateUtil;

/**
 * Fetches the gift configuration (a JSON array of gifts) off the UI thread and stores it in the
 * gift table; a live room that asked for it then shows the gifts.
 */
public class GiftAsyncTask extends AsyncTask<List, Void, List<GiftDTO>> {

	/**
	 * Held for the whole run of the task; only a LiveRoomActivity context gets called back.
	 */
	private Context context;

	public GiftAsyncTask(Context context) {
		this.context = context;
	}

	@Override
	protected List<GiftDTO> doInBackground(List... params) {
		try {
			String body = new HttpHelper().get(HttpHelper.giftConfigUrl);
			// An empty body returns null without parsing or saving.
			if (!ValidateUtil.isAnyEmpty(body)) {
				// The TypeToken carries the generic List<GiftRecord> type, which a plain class
				// literal would lose to erasure.
				List<GiftRecord> records = new Gson().fromJson(body, new TypeToken<List<GiftRecord>>() {
				}.getType());
				List<GiftDTO> gifts = GiftMapper.toGiftDtos(records);
				// Saving happens before the list is returned, so the table is already filled when
				// onPostExecute asks the room to load gifts.
				GiftDao.saveGiftList(gifts);
				return gifts;
			}
		} catch (Exception e) {
			// Network, parse, mapping and save errors all end here and fall through to return
			// null.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(List<GiftDTO> gifts) {
		// Nothing stored means nothing to show; the room asks again when its gift button is tapped.
		if (!ValidateUtil.isEmpty(gifts) && context instanceof LiveRoomActivity) {
			((LiveRoomActivity) context).loadGifts();
		}
	}

	/** One gift of the configuration file, named as in its JSON. */
	public static class GiftRecord {
		/**
		 * Gson fills these fields by name, so each must match its JSON key exactly; a renamed
		 * field stays at its default, 0 or null.
		 */
		private long id;
		private String name;
		private long diamond;
		private long coin;
		private int zhekou;
		private long exp;
		private long display_pos;
		private short support_combo;
		private String icon;
		private String icon2;
		private String icon3;
		private String anima;
		private long display_pos_android;

		public long getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public long getDiamond() {
			return diamond;
		}

		public long getCoin() {
			return coin;
		}

		public int getZhekou() {
			return zhekou;
		}

		public long getExp() {
			return exp;
		}

		public long getDisplay_pos() {
			return display_pos;
		}

		public short getSupport_combo() {
			return support_combo;
		}

		public String getIcon() {
			return icon;
		}

		public String getIcon2() {
			return icon2;
		}

		public String getIcon3() {
			return icon3;
		}

		public String getAnima() {
			return anima;
		}

		public long getDisplay_pos_android() {
			return display_pos_android;
		}
	}
}
