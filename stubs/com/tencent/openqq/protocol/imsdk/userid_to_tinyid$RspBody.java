// Stand-in for the Tencent IM SDK's protobuf message userid_to_tinyid.RspBody (field numbers are the stand-in's own).
package com.tencent.openqq.protocol.imsdk;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public class userid_to_tinyid$RspBody extends MessageMicro<userid_to_tinyid$RspBody> {
	public final PBRepeatMessageField<im_open_common$IMUserId> userid = field(1, new PBRepeatMessageField<im_open_common$IMUserId>(im_open_common$IMUserId.class));
}
