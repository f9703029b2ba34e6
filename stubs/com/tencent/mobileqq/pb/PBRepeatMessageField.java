// Stand-in for the Tencent SDKs' com.tencent.mobileqq.pb.PBRepeatMessageField: a repeated embedded message.
package com.tencent.mobileqq.pb;

import java.util.ArrayList;
import java.util.List;

public class PBRepeatMessageField<T extends MessageMicro<T>> extends PBField {
	private final Class<T> type;
	private final List<T> value = new ArrayList<T>();

	public PBRepeatMessageField(Class<T> type) {
		this.type = type;
	}

	public List<T> get() {
		return value;
	}

	void read(long v, byte[] bytes) throws InvalidProtocolBufferMicroException {
		if (bytes == null) throw new InvalidProtocolBufferMicroException("message field sent as varint");
		try {
			value.add(type.newInstance().mergeFrom(bytes));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
