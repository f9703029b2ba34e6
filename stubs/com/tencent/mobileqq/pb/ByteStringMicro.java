// Stand-in for the Tencent SDKs' com.tencent.mobileqq.pb.ByteStringMicro: an immutable byte string.
package com.tencent.mobileqq.pb;

import java.nio.charset.StandardCharsets;

public final class ByteStringMicro {
	private final byte[] bytes;

	ByteStringMicro(byte[] bytes) {
		this.bytes = bytes;
	}

	public String toStringUtf8() {
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
