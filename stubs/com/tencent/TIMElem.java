// Stand-in for the Tencent IM SDK's com.tencent.TIMElem: one element of a message, of a given type.
package com.tencent;

public class TIMElem {
	protected TIMElemType type = TIMElemType.Invalid;

	public TIMElemType getType() {
		return type;
	}
}
