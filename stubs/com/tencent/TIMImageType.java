// Stand-in for the Tencent IM SDK's com.tencent.TIMImageType: the sizes an image is kept in.
package com.tencent;

public enum TIMImageType {
	Original, Thumb, Large
}
