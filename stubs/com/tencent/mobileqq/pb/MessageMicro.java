// Stand-in for the Tencent SDKs' com.tencent.mobileqq.pb.MessageMicro: a protobuf message read from
// wire format (varint and length-delimited values; fields it does not declare are skipped).
package com.tencent.mobileqq.pb;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public abstract class MessageMicro<T extends MessageMicro<T>> {
	private final Map<Integer, PBField> fields = new HashMap<Integer, PBField>();
	private byte[] data;
	private int pos;

	protected final <F extends PBField> F field(int number, F field) {
		fields.put(number, field);
		return field;
	}

	@SuppressWarnings("unchecked")
	public final T mergeFrom(byte[] data) throws InvalidProtocolBufferMicroException {
		this.data = data;
		this.pos = 0;
		while (pos < data.length) {
			long tag = varint();
			long value = 0;
			byte[] bytes = null;
			if ((tag & 7) == 0) {
				value = varint();
			} else if ((tag & 7) == 2) {
				long n = varint();
				if (n < 0 || n > data.length - pos) throw new InvalidProtocolBufferMicroException("truncated message");
				bytes = Arrays.copyOfRange(data, pos, pos += (int) n);
			} else {
				// Fixed32 and fixed64 values (wire types 5 and 1) throw here, where protobuf
				// readers accept them.
				throw new InvalidProtocolBufferMicroException("unsupported wire type " + (tag & 7));
			}
			PBField field = fields.get((int) (tag >>> 3));
			if (field != null) field.read(value, bytes);
		}
		return (T) this;
	}

	private long varint() throws InvalidProtocolBufferMicroException {
		long result = 0;
		for (int shift = 0; shift < 64; shift += 7) {
			if (pos >= data.length) throw new InvalidProtocolBufferMicroException("truncated message");
			byte b = data[pos++];
			result |= (long) (b & 0x7f) << shift;
			if (b >= 0) return result;
		}
		throw new InvalidProtocolBufferMicroException("malformed varint");
	}
}
