/*
 * Wraps a stream so that skip keeps going until n bytes are passed or the stream ends.
 */
package app.live;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SkipFullInputStream extends FilterInputStream {
	public SkipFullInputStream(InputStream is) {
		super(is);
	}

	/**
	 * When the wrapped skip returns 0, one byte is read to tell a stall from the end. Only -1
	 * stops the loop early, so the result falls below n only at end of stream.
	 */
	@Override
	public long skip(long n) throws IOException {
		long m = 0L;
		while (m < n) {
			long _m = in.skip(n - m);
			if (_m == 0L)
				if (read() == -1)
					break;
				else
					_m = 1L;
			m += _m;
		}
		return m;
	}
}
