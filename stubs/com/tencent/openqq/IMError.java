// Stand-in for the Tencent IM SDK's com.tencent.openqq.IMError; its callers only pass it along.
package com.tencent.openqq;

public class IMError {
}
