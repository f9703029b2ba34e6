/*
 * Writes images and marker files into directories given as path strings. Two methods join dirPath
 * with a file name by plain concatenation, so dirPath needs a trailing separator for the file to
 * land inside it. deleteFile joins with File(parent, child).
 */
package app.live;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
	/**
	 * Creates the directory and an empty .nomedia file only when the directory did not exist. An
	 * existing directory is not checked for the marker.
	 */
	public static void ensureNoMediaDir(String dirPath) throws IOException {
		File path = new File(dirPath);
		if (!path.exists()) {
			path.mkdirs();
			File nomediafile = new File(dirPath + ".nomedia");
			BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(nomediafile));
			out.flush();
			out.close();
		}
	}
	/**
	 * Removes any old imgName.png first, ignoring failures, then writes the bitmap as PNG. PNG is
	 * lossless, so the quality value 80 has no effect.
	 */
	public static void saveBitmap(Bitmap bitmap, String dirPath, String imgName) throws IOException {
		try {
			deleteFile(dirPath, imgName + ".png");
		} catch (Exception e) {
			e.printStackTrace();
		}

		File file = new File(dirPath + imgName+".png");
		BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
		bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
		out.flush();
		out.close();
	}
	
	public static void deleteFile(String filePath,String fileName) {
		File file = new File(filePath, fileName);
		if (file.exists()) {
			file.delete();
		}
	}
	
}
