// Stand-in for the Tencent IM SDK's com.tencent.TIMGroupPendencyListGetSucc; its callers only pass it along.
package com.tencent;

public class TIMGroupPendencyListGetSucc {
}
