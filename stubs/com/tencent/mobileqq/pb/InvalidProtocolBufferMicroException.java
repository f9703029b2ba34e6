// Stand-in for the Tencent SDKs' com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException: bytes that are no valid message.
package com.tencent.mobileqq.pb;

import java.io.IOException;

public class InvalidProtocolBufferMicroException extends IOException {
	public InvalidProtocolBufferMicroException(String msg) {
		super(msg);
	}
}
