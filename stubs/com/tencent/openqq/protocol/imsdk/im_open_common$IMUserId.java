// Stand-in for the Tencent IM SDK's protobuf message im_open_common.IMUserId (field numbers are the stand-in's own).
package com.tencent.openqq.protocol.imsdk;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public class im_open_common$IMUserId extends MessageMicro<im_open_common$IMUserId> {
	public final PBBytesField uidtype = field(1, new PBBytesField());
	public final PBUInt64Field userappid = field(2, new PBUInt64Field());
	public final PBBytesField userid = field(3, new PBBytesField());
	public final PBUInt64Field tinyid = field(4, new PBUInt64Field());
}
