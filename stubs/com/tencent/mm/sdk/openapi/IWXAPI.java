// Stand-in for the WeChat SDK's handle com.tencent.mm.sdk.openapi.IWXAPI.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
	boolean sendReq(BaseReq req);

	boolean isWXAppInstalled();

	int getWXAppSupportAPI();
}
