/*
 * Formats a number as a short string with a comma, and measures text width with wide characters
 * counted twice.
 */
package app.live;

public class NumberFormatUtil {
    public static String formatDuration(long value) {
        // Whole units of 10000, a comma, then the next two digits: 123456 gives "12,34".
        return (value / 10000L) + "," + ((value % 10000L) / 1000) + ((value % 10000L) % 1000) / 100;
    }

    // Characters outside the single-byte range count as two
    public static int getDisplayWidth(String text) {
        int wideWidth = 0;
        int narrowCount = 0;
        for (char c : text.toCharArray()) {
            // Only chars 0 to 127 survive the byte round trip, so "ab中" measures 1 + 1 + 2 = 4.
            if (((char) (byte) c) != c) {
                wideWidth = wideWidth + 1 + 1;
            } else {
                narrowCount++;
            }
        }
        return wideWidth + narrowCount;
    }
}
