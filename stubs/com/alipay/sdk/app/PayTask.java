// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask. Payment is never made: every order
// comes back cancelled/unpaid (resultStatus 6001), whatever the order string.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static final String UNPAID = "resultStatus={6001};memo={};result={}";

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean showLoading) {
		// This returns at once without opening a cashier. The SDK's pay blocks until the user
		// finishes paying.
		return UNPAID;
	}
}
