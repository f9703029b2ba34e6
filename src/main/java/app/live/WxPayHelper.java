/*
 * Copies seven fields of the order JSON into a WeChat SDK PayReq and has the SDK send it.
 */
package app.live;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the server's WeChat order (the JSON in platformRet) to the WeChat app.
 */
public class WxPayHelper {

	public void sendPayRequest(IWXAPI api, String platformRet) {
		try {
			JSONObject json = new JSONObject(platformRet);
			PayReq req = new PayReq();
			// optString yields an empty string for a missing key, so only unparseable JSON is
			// caught, and then nothing is sent.
			req.appId = json.optString("appid");
			req.partnerId = json.optString("partnerid");
			req.prepayId = json.optString("prepayid");
			req.packageValue = json.optString("package");
			req.nonceStr = json.optString("noncestr");
			req.timeStamp = json.optString("timestamp");
			req.sign = json.optString("sign");
			api.sendReq(req);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
