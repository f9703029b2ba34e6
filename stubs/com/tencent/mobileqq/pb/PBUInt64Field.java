// Stand-in for the Tencent SDKs' com.tencent.mobileqq.pb.PBUInt64Field: an unsigned varint field.
package com.tencent.mobileqq.pb;

public class PBUInt64Field extends PBField {
	private long value;

	public long get() {
		return value;
	}

	void read(long v, byte[] bytes) throws InvalidProtocolBufferMicroException {
		if (bytes != null) throw new InvalidProtocolBufferMicroException("varint field sent as bytes");
		value = v;
	}
}
