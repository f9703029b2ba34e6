// Stand-in for the Tencent IM SDK's com.tencent.TIMPendencyGetType: which pending requests to fetch.
package com.tencent;

public enum TIMPendencyGetType {
	TIM_PENDENCY_GET_BOTH, TIM_PENDENCY_GET_COME_IN, TIM_PENDENCY_GET_SEND_OUT
}
