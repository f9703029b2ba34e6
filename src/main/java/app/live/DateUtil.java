/*
 * Formats and splits dates for display. The get* helpers cut fixed character ranges out of date
 * strings. The format* helpers take epoch seconds, multiply them by 1000 and render them with
 * SimpleDateFormat patterns. formatRelativeTime and getTimeDiffLevel sort the gap between two
 * instants into buckets, and getChineseWeekday computes a weekday label. The public static formats
 * are single shared SimpleDateFormat instances.
 */
package app.live;

import android.annotation.SuppressLint;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static DecimalFormat twoDigitFormat = new DecimalFormat("00");
	public static SimpleDateFormat slashDateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	public static SimpleDateFormat dashDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static SimpleDateFormat dashMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public static SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
	public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM/dd");
	public static SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM/dd HH:mm");
	public static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd");
	public static SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
	
	/**
	 * These are millisecond lengths. A day is 86,400,000, so the int products fit before they
	 * widen to long.
	 */
	static long dayMillis = 24 * 60 * 60 * 1000;
	static long hourMillis = 60 * 60 * 1000;
	static long minuteMillis = 60 * 1000;
	static long secondMillis = 1000;
	static SimpleDateFormat clockFormat = new SimpleDateFormat("HH:mm");


	/**
	 * Expects yyyy-MM-dd text: the year is chars 0-3, the month 5-6 and the day runs from index 8.
	 * Blank, "null" or "undefined" input returns an empty string, and shorter strings throw from
	 * substring.
	 */
	public static String getYear(String date) {
		if (!ValidateUtil.isAnyEmpty(date))
			return date.substring(0, 4);
		return "";
	}

	public static String getMonth(String date) {
		if (!ValidateUtil.isAnyEmpty(date))
			return date.substring(5, 7);
		return "";
	}

	public static String getDay(String date) {
		if (!ValidateUtil.isAnyEmpty(date))
			return date.substring(8);
		return "";
	}

	/**
	 * Works on the compact yyyyMMdd form: the month is chars 4-5 and the day 6-7.
	 */
	public static String getCompactMonth(String date) {
		if (!ValidateUtil.isAnyEmpty(date))
			return date.substring(4, 6);
		return "";
	}

	public static String getCompactDay(String date) {
		if (!ValidateUtil.isAnyEmpty(date))
			return date.substring(6, 8);
		return "";
	}

	/**
	 * before is in epoch milliseconds. The gap is split into days, then its remainder into hours,
	 * minutes and seconds, and the largest nonzero unit wins. A 90-minute gap is 0 days and 1
	 * hour, so it gives "1小时前" (one hour ago). Gaps from zero up to a minute, and any exception,
	 * give "刚刚" (just now).
	 */
	public static String formatRelativeTime(long before, Date now) {
		try {
			long diff = now.getTime() - before;
			long days = diff / (dayMillis);
			long hours = (diff % (dayMillis)) / (hourMillis);
			long minutes = ((diff % (dayMillis)) % (hourMillis)) / (minuteMillis);
			long second = (((diff % (dayMillis)) % (hourMillis)) % minuteMillis) / secondMillis;
			if (days != 0) {
				return days + "天前";
			}
			if (hours != 0) {
				return hours + "小时前";
			}
			if (minutes != 0) {
				return minutes + "分钟前";
			}
			if (second > 0) {
				return "刚刚";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "刚刚";
	}

	/**
	 * begin and end are epoch seconds. Both are formatted and parsed back at whole-second
	 * precision, then the absolute gap is bucketed: 1 for a day or more, 2 for an hour or more or
	 * over 10 minutes, and 3 otherwise. Example: 25 minutes gives 2 and 10 minutes gives 3. A zero
	 * time formats to an empty string, the parse then fails, and the result is 3.
	 */
	public static int getTimeDiffLevel(long begin, long end) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String fromTime = DateUtil.formatWithPattern(begin, "yyyy-MM-dd HH:mm:ss");
		String toTime = DateUtil.formatWithPattern(end, "yyyy-MM-dd HH:mm:ss");
		try {
			long diff = Math.abs(formatter.parse(toTime).getTime() - formatter.parse(fromTime).getTime());
			long days = diff / (1000 * 60 * 60 * 24);
			long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
			long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
			if (days != 0) {
				return 1;
			}
			if (hours != 0) {
				return 2;
			}
			if (minutes != 0) {
				if (minutes > 10) {
					return 2;
				} else {
					return 3;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 3;
	}

	public static String formatMonthDayTime(long l) {
		if (l > 0) {
			// l is in epoch seconds. Characters 5-15 of yyyy-MM-dd HH:mm:ss are MM-dd HH:mm.
			return DateUtil.dashDateTimeFormat.format(new Date(l * 1000)).substring(5, 16);
		} else {
			return "";
		}
	}

	public static String formatTime(long l) {
		if (l > 0) {
			// The characters from index 11 on are HH:mm:ss.
			return DateUtil.dashDateTimeFormat.format(new Date(l * 1000)).substring(11);
		} else {
			return "";
		}
	}

	/**
	 * time is in epoch seconds, and zero means no value and gives an empty string. Each call
	 * builds a new formatter instead of using a shared static one.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatWithPattern(long time, String pattern) {
		if (time == 0)
			return "";
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		return formatter.format(new Date(time * 1000));
	}

	@SuppressLint("SimpleDateFormat")
	public static String formatYear(long time) {
		if (time == 0)
			return "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
		return formatter.format(new Date(time * 1000));
	}

	@SuppressLint("SimpleDateFormat")
	public static String formatMonth(long time) {
		if (time == 0)
			return "";
		SimpleDateFormat formatter = new SimpleDateFormat("MM");
		return formatter.format(new Date(time * 1000));
	}

	@SuppressLint("SimpleDateFormat")
	public static String formatDay(long time) {
		if (time == 0)
			return "";
		SimpleDateFormat formatter = new SimpleDateFormat("dd");
		return formatter.format(new Date(time * 1000));
	}

	/**
	 * Kim Larsen's day of week, January and February counted as months 13 and 14 of the previous
	 * year; result 0 is Sunday. Any other remainder returns null.
	 */
	public static String getChineseWeekday(int year, int month, int day) {
		// For positive inputs every term is non-negative, so c % 7 lands in 0 to 6.
		int c;
		if (month < 3) {
			month += 12;
			year--;
		}
		c = year / 4;
		c = c - year / 100;
		c = c + year / 400;
		c = c + ((month + 1) * 3 / 5);
		c = c + (month * 2);
		c = c + day;
		c = c + year + 1;
		c = c % 7; // 取得星期几后面的数字.
		// The labels are Chinese weekday names, from 周日 for Sunday through 周六 for Saturday.
		switch (c) {
		case 0:
			return "周日";
		case 1:
			return "周一";
		case 2:
			return "周二";
		case 3:
			return "周三";
		case 4:
			return "周四";
		case 5:
			return "周五";
		case 6:
			return "周六";
		}
		return null;
	}
}
