// Stand-in for the Tencent SDKs' com.tencent.mobileqq.pb.PBBytesField: a bytes field.
package com.tencent.mobileqq.pb;

public class PBBytesField extends PBField {
	private ByteStringMicro value = new ByteStringMicro(new byte[0]);

	public ByteStringMicro get() {
		return value;
	}

	void read(long v, byte[] bytes) throws InvalidProtocolBufferMicroException {
		if (bytes == null) throw new InvalidProtocolBufferMicroException("bytes field sent as varint");
		value = new ByteStringMicro(bytes);
	}
}
