/*
 * Measures and clears the app's internal cache directory and, while external storage is mounted,
 * the external cache directory too. getCacheSize sums both trees with the recursive getFolderSize
 * and turns the byte total into text with formatFileSize. clearCache removes both trees with the
 * recursive deleteDirectory.
 */
package app.live;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtil {
    public static String getCacheSize(Context context) {
        long s = 0;
        s += getFolderSize(context.getCacheDir());
        // The external cache counts only while the storage state is MEDIA_MOUNTED, so an unmounted
        // card adds nothing.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            s += getFolderSize(context.getExternalCacheDir());
        }
        return formatFileSize(s);
    }

    public static void clearCache(Context context) {
        deleteDirectory(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            deleteDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes children depth-first, because File.delete removes a directory only once it is empty.
     * The first child that fails to delete stops the walk and returns false. A plain file skips
     * the loop and is deleted directly.
     */
    private static boolean deleteDirectory(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDirectory(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Adds up file lengths recursively. Any exception, such as listFiles returning null for a
     * plain file, is printed, and the bytes counted so far are returned.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024 until the next step would drop below 1, then rounds half up to two decimals;
     * under 1024 bytes it returns "0K". Example: 1536 bytes is 1.5, shown as "1.50KB", and 3 *
     * 1024 * 1024 bytes gives "3.00MB".
     */
    public static String formatFileSize(double fileS) {
        String fileSizeString = "0K";
        double resultValue = fileS / 1024;
        if (resultValue < 1) {
            return fileSizeString;
        }

        resultValue = fileS / 1024 / 1024;
        if (resultValue < 1) {
            // Passing through Double.toString makes BigDecimal round the short decimal text rather
            // than the double's full binary expansion.
            BigDecimal bd = new BigDecimal(Double.toString(fileS / 1024));
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "KB";
        }

        resultValue = fileS / 1024 / 1024 / 1024;
        if (resultValue < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(fileS / 1024 / 1024));
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "MB";
        }

        resultValue = fileS / 1024 / 1024 / 1024 / 1024;
        if (resultValue < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(fileS / 1024 / 1024 / 1024));
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "GB";
        }

        // At TB and above the double goes into BigDecimal directly, so rounding works on its exact
        // binary value.
        BigDecimal bd = new BigDecimal(fileS / 1024 / 1024 / 1024 / 1024);
        return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }
}
