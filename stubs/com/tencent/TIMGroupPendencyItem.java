// Stand-in for the Tencent IM SDK's com.tencent.TIMGroupPendencyItem; its callers only pass it along.
package com.tencent;

public class TIMGroupPendencyItem {
}
