/*
 * Appends timestamped lines to a log file under the external storage root. When the file's size in
 * whole megabytes is over 2, it renames the file to a .bak copy and first deletes .bak files older
 * than three days from a fixed logs directory. appendLog is synchronized on the class, so
 * concurrent callers write whole lines one after another.
 */
package app.live;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentLinkedQueue;

@SuppressLint("SimpleDateFormat")
public class LogFileWriter {
    /**
     * SimpleDateFormat is not thread-safe; this one is used only inside the synchronized
     * appendLog. kk prints hours 1 to 24, so midnight appears as 24.
     */
    private static final SimpleDateFormat sDateFormat = new SimpleDateFormat(
            "yyyy:MM:dd kk:mm:ss.SSS");

    public static ConcurrentLinkedQueue<Object> pendingLogs = new ConcurrentLinkedQueue<Object>();
    public static Runnable flushTask = null;
    
    @SuppressLint("SimpleDateFormat")
    public static synchronized void appendLog(String dir, String fileName, String content) throws IOException {
        Date date = new Date();
        // dir is appended directly to the storage root path, so it must begin with a separator.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + dir;
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        File file = new File(path + File.separator + fileName);
        if (!file.exists()) {
            try {
                // If the file cannot be created, this line is dropped silently; no exception
                // reaches the caller.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        } else {
            // Shifting right by 20 gives whole megabytes, rounded down. A 2.9 MB file gives 2 and
            // is not rotated; rotation starts at 3,145,728 bytes.
            long fileSize = file.length() >>> 20;
            if (fileSize > 2) {
                // trimOldLogs always scans the same fixed directory CrashHandler writes to,
                // whatever dir was passed.
                trimOldLogs();

                String suffix = new SimpleDateFormat(
                        "-MM-dd-kk-mm-ss").format(date);
                StringBuilder sb = new StringBuilder(path);
                sb.append(File.separator).append(fileName).append(suffix).append(".bak");
                // file still refers to the original path after the rename, so the write below
                // starts a new file there. The .bak suffix records month, day and time of day.
                file.renameTo(new File(sb.toString()));
            }
        }

        String dateStr = sDateFormat.format(date);
        StringBuffer sb = new StringBuffer(dateStr);
        sb.append(' ');
        sb.append(content);
        sb.append('\n');

        // An IOException from the writer propagates to the caller.
        FileWriter fw = new FileWriter(file, true);
        fw.write(sb.toString());
        fw.flush();
        fw.close();
    }

    private static void trimOldLogs() {
        File sdcard = Environment.getExternalStorageDirectory();
        if (sdcard.exists()) {
            String path = sdcard.getAbsolutePath() + "/ymao/logs";
            File dir = new File(path);
            if (dir.exists()) {
                long now = System.currentTimeMillis();
                for (File file : dir.listFiles()) {
                    String name = file.getName();
                    if (name.endsWith(".bak")) {
                        long fileTime = file.lastModified();
                        // 3 * 24 * 60 * 60 * 1000 is 259,200,000 ms, three days, which fits in an
                        // int. Only names ending in .bak are considered.
                        if (now - fileTime > 3 * 24 * 60 * 60 * 1000) {
                            file.delete();
                        }
                    }
                }
            }
        }
    }

}
