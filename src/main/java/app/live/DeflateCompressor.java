/*
 * Compresses a byte array with java.util.zip.Deflater, collecting the output into a new array
 * through an 8 KB buffer and recording its length in a shared static field.
 */
package app.live;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

public class DeflateCompressor {
    // number of compressed bytes produced by the last call to compress
    public static int bytesProduced;

    public static byte[] compress(byte[] data)
            throws IOException {
        // Null or empty input returns null before bytesProduced is reset, so the field keeps the
        // previous call's count.
        if ((data == null) || (data.length <= 0)) {
            return null;
        }
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();

        byte[] buf = new byte[8192];

        bytesProduced = 0;
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            // Each pass copies at most 8192 bytes; a 20,000-byte result sums from passes such as
            // 8192 + 8192 + 3616.
            while (!deflater.finished()) {
                int deflated = deflater.deflate(buf);
                bytesProduced += deflated;
                bos.write(buf, 0, deflated);
            }
            deflater.end();
        } finally {
            if (bos != null)
                bos.close();
        }
        return bos.toByteArray();
    }
}
