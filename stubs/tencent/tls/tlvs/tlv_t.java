// Stand-in for the TLS sign-in SDK's tencent.tls.tlvs.tlv_t: one type-length-value field,
// [u16 type][u16 body length][body]. The stand-in's own body layout (see pack): int as u32, long
// as u64, byte[] and String as u16 length + bytes, long[] and List as u16 count + items.
package tencent.tls.tlvs;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public class tlv_t {
	protected final int _cmd;
	protected byte[] _buf = new byte[0];

	public tlv_t(int cmd) {
		this._cmd = cmd;
	}

	// Takes a whole TLV, header included, e.g. as received in an answer.
	public void set_data(byte[] data, int len) {
		_buf = Arrays.copyOf(data, len);
	}

	public byte[] get_buf() {
		return _buf;
	}

	public byte[] build_tlv(byte[] body) {
		if (body == null) body = new byte[0];
		_buf = ByteBuffer.allocate(4 + body.length).putShort((short) _cmd).putShort((short) body.length).put(body).array();
		return _buf;
	}

	protected byte[] pack(Object... values) {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try {
			DataOutputStream out = new DataOutputStream(body);
			for (Object value : values) put(out, value);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return build_tlv(body.toByteArray());
	}

	private static void put(DataOutputStream out, Object value) throws IOException {
		if (value instanceof Integer) {
			out.writeInt((Integer) value);
		} else if (value instanceof Long) {
			out.writeLong((Long) value);
		} else if (value instanceof String) {
			put(out, ((String) value).getBytes("UTF-8"));
		} else if (value instanceof long[]) {
			out.writeShort(((long[]) value).length);
			for (long l : (long[]) value) out.writeLong(l);
		} else if (value instanceof List) {
			out.writeShort(((List<?>) value).size());
			for (Object item : (List<?>) value) put(out, item);
		} else {
			byte[] bytes = value == null ? new byte[0] : value instanceof byte[] ? (byte[]) value : String.valueOf(value).getBytes("UTF-8");
			out.writeShort(bytes.length);
			out.write(bytes);
		}
	}

	// The index-th u16-length-prefixed item of the body; empty when the TLV has no such item.
	protected byte[] field(int index) {
		ByteBuffer in = ByteBuffer.wrap(_buf);
		if (in.remaining() < 4) return new byte[0];
		in.position(4);
		for (int i = 0; in.remaining() >= 2; i++) {
			int len = in.getShort() & 0xffff;
			if (len > in.remaining()) break;
			byte[] item = new byte[len];
			in.get(item);
			if (i == index) return item;
		}
		return new byte[0];
	}
}
