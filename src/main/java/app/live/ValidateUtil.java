/*
 * Checks lists and strings for emptiness and matches phone numbers against a fixed pattern.
 */
package app.live;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUtil {

	public static boolean isEmpty(List<?> list) {
		return list == null || list.size() == 0;
	}

	/**
	 * 判断是否有任意字符串为空（空、空白字符、“null”、“undefined”）
	 * 
	 * @param value
	 *            字符串变量
	 * @return 任意字符串为空：true , 全部不为空：false
	 */
	public static boolean isAnyEmpty(String... value) {
		if (value != null) {
			for (String s : value) {
				// The "null" and "undefined" checks are exact and untrimmed, so " null" counts as
				// non-empty. A call with no arguments returns false.
				if (s == null || s.trim().equals("") || "null".equals(s) || "undefined".equals(s)) {
					return true;
				}
			}
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Accepts exactly 11 digits that start with 13, 15, 17 or 18. A null phone throws from
	 * matcher.
	 */
	public static boolean isPhoneNumber(String phone) {
		String regexStr = "((^(13|15|18|17)[0-9]{9}$))";
		Pattern pattern = Pattern.compile(regexStr);
		Matcher matcher = pattern.matcher(phone);
		return matcher.matches();
	}

}
