// Stand-in for Tencent's JCE (TAF) library class com.qq.taf.jce.JceStruct: a struct that reads
// and writes its tagged fields.
package com.qq.taf.jce;

public abstract class JceStruct {
	public abstract void readFrom(JceInputStream in);

	public abstract void writeTo(JceOutputStream out);
}
