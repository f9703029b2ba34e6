// Stand-in for Tencent's JCE (TAF) library class com.qq.taf.jce.JceInputStream: reads by tag the
// fields JceOutputStream writes. An absent optional field gives the default (null for a string
// or struct); an absent required one throws.
package com.qq.taf.jce;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class JceInputStream {
	private final ByteBuffer buf;
	private int type;

	public JceInputStream(byte[] data) {
		buf = ByteBuffer.wrap(data);
	}

	/** Moves to the field with this tag in the current struct; false (nothing consumed) if absent. */
	private boolean skipToTag(int tag, boolean isRequire) {
		while (buf.hasRemaining()) {
			int start = buf.position();
			int head = buf.get() & 0xFF;
			int t = head >> 4 == 15 ? buf.get() & 0xFF : head >> 4;
			type = head & 0x0F;
			if (t == tag && type != 11) return true;
			if (type == 11 || t > tag) {
				buf.position(start);
				break;
			}
			skipValue(type);
		}
		// An absent required field throws IllegalStateException here, where the JCE library throws
		// its own JceDecodeException.
		if (isRequire) throw new IllegalStateException("require field not exist, tag " + tag);
		return false;
	}

	private void skipValue(int type) {
		switch (type) {
		case 0: buf.get(); break;
		case 1: buf.getShort(); break;
		case 2: buf.getInt(); break;
		case 6:
		case 7:
			int length = type == 6 ? buf.get() & 0xFF : buf.getInt();
			buf.position(buf.position() + length);
			break;
		case 10: skipToStructEnd(); break;
		case 12: break;
		// Only byte, short, int, string, struct and zero fields are handled. Long, float, double,
		// map and list fields throw here, though the library reads them.
		default: throw new IllegalStateException("unsupported jce type " + type);
		}
	}

	private void skipToStructEnd() {
		for (int head = buf.get() & 0xFF; (head & 0x0F) != 11; head = buf.get() & 0xFF) {
			if (head >> 4 == 15) buf.get();
			skipValue(head & 0x0F);
		}
	}

	public int read(int value, int tag, boolean isRequire) {
		if (!skipToTag(tag, isRequire)) return value;
		switch (type) {
		case 12: return 0;
		case 0: return buf.get();
		case 1: return buf.getShort();
		case 2: return buf.getInt();
		default: throw new IllegalStateException("type mismatch for int, tag " + tag);
		}
	}

	public String readString(int tag, boolean isRequire) {
		if (!skipToTag(tag, isRequire)) return null;
		if (type != 6 && type != 7) throw new IllegalStateException("type mismatch for string, tag " + tag);
		byte[] b = new byte[type == 6 ? buf.get() & 0xFF : buf.getInt()];
		buf.get(b);
		return new String(b, StandardCharsets.UTF_8);
	}

	/** Reads a struct of the prototype's class. */
	public JceStruct read(JceStruct proto, int tag, boolean isRequire) {
		if (!skipToTag(tag, isRequire)) return null;
		if (type != 10) throw new IllegalStateException("type mismatch for struct, tag " + tag);
		try {
			// This needs an accessible no-argument constructor, where the library gets the fresh
			// struct from the prototype's newInit.
			JceStruct struct = proto.getClass().getDeclaredConstructor().newInstance();
			struct.readFrom(this);
			skipToStructEnd();
			return struct;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot create " + proto.getClass(), e);
		}
	}
}
