/*
 * Builds a bottom sheet around a date picker over a frame view the constructor makes visible, and
 * converts between yyyyMMdd, yyyy-MM-dd, an age and a star-sign index. Both buttons report to the
 * caller's listener, which reads the chosen date through getBirthDay. setTime moves the picker to
 * a given or default date. The static helpers share no state with the window: getAstro and
 * getAstroDrawable read the two parallel tables, and dateChange and calculateDatePoor parse with
 * DateUtil's two formats.
 */
package com.torrizo.live.view.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.torrizo.live.R;

import java.text.ParseException;
import java.util.Calendar;

import app.live.DateUtil;
import app.live.PhotoDismissListener;
import app.live.PhotoFrameClickListener;

/**
 * Birthday sheet: a date picker with cancel and sure (birth_sure), both going to the caller's
 * listener. Also the star-sign and age helpers for yyyyMMdd birthdays.
 */
public class BirthdayWindow extends PopupWindow {
	/** Same order as AppConstants.zodiacIcons. */
	private static final String[] ASTRO = { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
			"巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座" };
	/** Day of each month (Jan..Dec) on which the next sign begins. */
	private static final int[] ASTRO_START = { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 };

	private DatePicker datePicker;

	@SuppressLint("InflateParams")
	public BirthdayWindow(Context context, View.OnClickListener listener, View frame) {
		super(context);
		frame.setVisibility(View.VISIBLE);
		View view = LayoutInflater.from(context).inflate(R.layout.win_tanchu_birthday, null);
		datePicker = (DatePicker) view.findViewById(R.id.birth_picker);
		view.findViewById(R.id.birth_sure).setOnClickListener(listener);
		view.findViewById(R.id.birth_cancel).setOnClickListener(listener);
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// Not outside-touchable and not focusable, so a tap beside the sheet lands on the frame
		// behind it, whose click listener is given this window.
		setOutsideTouchable(false);
		setFocusable(false);
		setAnimationStyle(R.style.downToUp_anim);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setOnDismissListener(new PhotoDismissListener(this, frame));
		frame.setOnClickListener(new PhotoFrameClickListener(this));
	}

	/** Shows the given yyyyMMdd birthday, or 18 years ago today when useDefault or unreadable. */
	public void setTime(boolean useDefault, String yyyyMMdd) {
		Calendar calendar = Calendar.getInstance();
		// The 18-year offset counts only when no birthday is parsed, because a successful parse
		// replaces the whole time.
		calendar.add(Calendar.YEAR, -18);
		if (!useDefault) {
			try {
				// On a ParseException the calendar keeps the 18-years-ago default, so the picker
				// still gets a valid date.
				calendar.setTime(DateUtil.compactDateFormat.parse(yyyyMMdd));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
	}

	/** The picked date as yyyyMMdd. */
	public String getBirthDay() {
		// DatePicker months run from 0, so month index 2 becomes "03".
		return String.format("%04d%02d%02d", datePicker.getYear(), datePicker.getMonth() + 1,
				datePicker.getDayOfMonth());
	}

	/** Star sign name for a month 1..12 and a day of the month. */
	public static String getAstro(int month, int day) {
		// For example, month 3, day 25 gives index 3, the fourth entry of ASTRO.
		return ASTRO[getAstroDrawable(month, day)];
	}

	/** Index 0..11 into AppConstants.zodiacIcons for a month 1..12 and a day of the month. */
	public static int getAstroDrawable(int month, int day) {
		// Before the start day the sign still belongs to index month-1; on or after it, month %
		// 12. Month 3, day 21: 21 < 21 is false, so 3. Month 12, day 25: 12 % 12 is 0, wrapping to
		// the first sign. A month outside 1..12 indexes past ASTRO_START and throws.
		return day < ASTRO_START[month - 1] ? month - 1 : month % 12;
	}

	/** "19950321" → "1995-03-21"; "" when it is not a yyyyMMdd date. */
	public static String dateChange(String yyyyMMdd) {
		try {
			return DateUtil.dateFormat.format(DateUtil.compactDateFormat.parse(yyyyMMdd));
		} catch (ParseException e) {
			return "";
		}
	}

	/** Age in whole years on today's date for a yyyy-MM-dd birthday. */
	public static String calculateDatePoor(String date) {
		Calendar birth = Calendar.getInstance();
		try {
			birth.setTime(DateUtil.dateFormat.parse(date));
		} catch (ParseException e) {
			return "";
		}
		Calendar now = Calendar.getInstance();
		// If the birthday falls on the 15th of the current month and today is the 14th, the month
		// test fails but the day test holds, so one year is taken off.
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
				&& now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		return "" + age;
	}
}
