// Stand-in for the Tencent IM SDK's com.tencent.TIMSendMsgToMultiUserCallback; its callers only pass it along.
package com.tencent;

public interface TIMSendMsgToMultiUserCallback {
}
