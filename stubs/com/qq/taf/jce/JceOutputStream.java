// Stand-in for Tencent's JCE (TAF) library class com.qq.taf.jce.JceOutputStream. Each field is a
// head byte (tag << 4 | type; tag 15 and up in a second byte) then its value: type 2 int, 6/7
// string with a 1 or 4 byte length, 10 struct start, 11 struct end, 12 zero.
package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class JceOutputStream {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	private void writeHead(int type, int tag) {
		if (tag < 15) {
			out.write(tag << 4 | type);
		} else {
			out.write(0xF0 | type);
			out.write(tag);
		}
	}

	public void write(int value, int tag) {
		// A non-zero int always takes four bytes here, where the library writes the narrowest of
		// byte, short or int.
		writeHead(value == 0 ? 12 : 2, tag);
		if (value != 0) out.write(ByteBuffer.allocate(4).putInt(value).array(), 0, 4);
	}

	public void write(String value, int tag) {
		byte[] b = value.getBytes(StandardCharsets.UTF_8);
		writeHead(b.length > 255 ? 7 : 6, tag);
		if (b.length > 255) out.write(ByteBuffer.allocate(4).putInt(b.length).array(), 0, 4);
		else out.write(b.length);
		out.write(b, 0, b.length);
	}

	public void write(JceStruct value, int tag) {
		writeHead(10, tag);
		value.writeTo(this);
		writeHead(11, 0);
	}

	public byte[] toByteArray() {
		return out.toByteArray();
	}
}
