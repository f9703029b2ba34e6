// Stand-in for the Tencent SDKs' com.tencent.mobileqq.pb.PBField: one field of a message, filled while reading it.
package com.tencent.mobileqq.pb;

public abstract class PBField {
	// value is set for varint fields, bytes for length-delimited ones.
	abstract void read(long value, byte[] bytes) throws InvalidProtocolBufferMicroException;
}
