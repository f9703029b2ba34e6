// Stand-in for the Tencent IM SDK's com.tencent.TIMGroupSystemElem: a group system notice element.
package com.tencent;

public class TIMGroupSystemElem extends TIMElem {
	public TIMGroupSystemElem() {
		type = TIMElemType.GroupSystem;
	}
}
