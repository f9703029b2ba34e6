/*
 * Stand-in for the app's backend (socket protocol + HTTP API) on loopback: the frame codec.
 * A frame is [u32 length][u16 cmd][body], big-endian, length = 6 + body length. Field widths are
 * those of the app's BaseMessage/ByteBufCodec: u8, u16, u32, i64 and strings as u16 byte length
 * + UTF-8.
 */
package backend;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

final class Wire {
	/** The client decoder drops frames whose cmd + body pass 4096 bytes. */
	static final int MAX_BODY = 4094;

	private Wire() {
	}

	/** Reads one request body. */
	static final class In {
		private final DataInputStream d;

		In(byte[] body) {
			d = new DataInputStream(new ByteArrayInputStream(body));
		}

		int u8() throws IOException {
			return d.readUnsignedByte();
		}

		int u16() throws IOException {
			return d.readUnsignedShort();
		}

		long u32() throws IOException {
			return d.readInt() & 0xffffffffL;
		}

		long i64() throws IOException {
			return d.readLong();
		}

		String str() throws IOException {
			byte[] b = new byte[u16()];
			d.readFully(b);
			return new String(b, StandardCharsets.UTF_8);
		}
	}

	/** Builds one body (or one list item, with cmd 0). */
	static final class Out {
		final int cmd;
		private final ByteArrayOutputStream b = new ByteArrayOutputStream();

		Out(int cmd) {
			this.cmd = cmd;
		}

		Out u8(long v) {
			b.write((int) v);
			return this;
		}

		Out u16(long v) {
			return u8(v >> 8).u8(v);
		}

		Out u32(long v) {
			return u16(v >> 16).u16(v);
		}

		Out i64(long v) {
			return u32(v >> 32).u32(v);
		}

		Out str(String s) {
			byte[] x = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
			u16(x.length);
			b.write(x, 0, x.length);
			return this;
		}

		int size() {
			return b.size();
		}

		/** A u16 count and as many items as fit, keeping reserve bytes free for what follows. */
		Out list(List<Out> items, int reserve) {
			int room = MAX_BODY - size() - 2 - reserve, n = 0;
			while (n < items.size() && items.get(n).size() <= room) {
				room -= items.get(n++).size();
			}
			u16(n);
			for (Out it : items.subList(0, n)) {
				b.write(it.b.toByteArray(), 0, it.size());
			}
			return this;
		}

		/** The whole frame, or null when the body would be dropped by the client. */
		byte[] frame() {
			if (size() > MAX_BODY) {
				System.err.println("backend: dropping oversized " + cmd + " body of " + size() + " bytes");
				return null;
			}
			Out f = new Out(cmd).u32(size() + 6).u16(cmd);
			f.b.write(b.toByteArray(), 0, size());
			return f.b.toByteArray();
		}
	}
}
