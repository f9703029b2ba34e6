// Stand-in for the Tencent IM SDK's com.tencent.imsdk.IMMsfCoreProxy; its callers only pass it along.
package com.tencent.imsdk;

public class IMMsfCoreProxy {
}
