// Stand-in for the Tencent IM SDK's com.tencent.TIMSoundElem: a voice element.
package com.tencent;

public class TIMSoundElem extends TIMElem {
	public TIMSoundElem() {
		type = TIMElemType.Sound;
	}
}
