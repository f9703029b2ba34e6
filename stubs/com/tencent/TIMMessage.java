// Stand-in for the Tencent IM SDK's com.tencent.TIMMessage; its callers only pass it along.
package com.tencent;

public class TIMMessage {
}
