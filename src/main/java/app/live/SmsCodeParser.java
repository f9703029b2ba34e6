/*
 * Extracts a six-digit code from SMS text in two passes: the first finds the whole phrase built
 * from a string resource with \d{6} inserted, the second pulls the six digits out of that phrase.
 */
package app.live;

import android.content.Context;

import com.torrizo.live.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析短信中的验证码
 */
public class SmsCodeParser {

    /**
     * 获取默认的验证码匹配正则表达式
     */
    public static String getSmsCodePattern(Context context) {
        //先匹配到整个验证码文字
        return context.getString(R.string.wo_reg_sms_text, "\\d{6}");
    }

    /**
     * 提取验证码。
     */
    public static String extractSmsCode(Context context, String phoneSmsText) {
    	// The resource text is compiled as a regex, so any metacharacters in it act as pattern
    	// syntax; with no match this is "" and the second search also returns "".
    	String smsText = findFirstMatch(phoneSmsText, getSmsCodePattern(context));
        //再将验证码数字解析出来
        return findFirstMatch(smsText, "\\d{6}");
    }

    /**
     * 提取第一个字符串中，第一个匹配该表达式的字符串
     */
    private static String findFirstMatch(String text, String pattern) {
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(text);
        if (m.find()) {
            return m.group();
        }
        return "";
    }
}
