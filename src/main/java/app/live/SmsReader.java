/*
 * Reads SMS rows from the given content URI, newest first by date, into SmsRecord objects holding
 * each message's body and id.
 */
package app.live;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SmsReader {
	private Activity activity;
	private Uri uri;
	/**
	 * A field, not a local: each loadSms call appends to this same list and returns it.
	 */
	List<SmsRecord> smsList=new ArrayList<SmsRecord>();
	public SmsReader(Activity activity, Uri uri)
	{
		this.activity = activity;
		this.uri = uri;
	}
	public List<SmsRecord> loadSms()
	{
		String smsColumns[] = new String[] {
				"_id",
				"body",
				"date"
		};
		Cursor cursor = null;
		try {
			ContentResolver cr = activity.getContentResolver();
			cursor = cr.query(uri, smsColumns, null, null, "date desc");
		} catch (Exception e) {
			Log.e("UdbSmsInfo", e.toString());
		}
		if(null==cursor){
			Log.e("UdbSmsInfo", "cursor is null!");
			// A failed query and a null cursor both return a fresh empty list, not smsList.
			return new ArrayList<SmsRecord>();
		}
		// getColumnIndex yields -1 for a column the provider does not have.
		int bodyIdx = cursor.getColumnIndex("body");
		int idIdx = cursor.getColumnIndex("_id");
		while (cursor.moveToNext()) {
			SmsRecord smsInfo = new SmsRecord();
			smsInfo.setBodyAndId(cursor.getString(bodyIdx),
					cursor.getInt(idIdx));
			smsList.add(smsInfo);
		}
		cursor.close();
		return smsList;
	}
}
