// Stand-in for the Tencent IM SDK's com.tencent.TIMElemType: the kinds of message element the stand-ins have.
package com.tencent;

public enum TIMElemType {
	Invalid, Sound, GroupSystem
}
