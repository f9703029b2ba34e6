package app.live;

import com.torrizo.live.activity.base.MyApplication;

public class ProtocolRegistrySix {
	public static void registerFirstSet() {
		// Every register method adds to MyApplication.set, so each call also re-offers all classes
		// added before it.
		MyApplication.set.add(ThirdPartyLoginRequest.class);
		MyApplication.set.add(ResultResponse.class);
		MyApplication.set.add(CountRequest.class);
		MyApplication.set.add(CodeReplyResponse.class);

		ProtocolRegistry.registerClasses(MyApplication.set);
	}

	public static void registerSecondSet() {
		MyApplication.set.add(UserRangeFetch.class);
		MyApplication.set.add(SubscribeListResponse.class);
		MyApplication.set.add(UserRemindRequest.class);
		MyApplication.set.add(StatusResponse.class);
		MyApplication.set.add(UserRemindRequest2.class);
		MyApplication.set.add(StatusAckResponse.class);
		ProtocolRegistry.registerClasses(MyApplication.set);
	}
	public static void registerThirdSet() {
		
		MyApplication.set.add(PingRequest.class);
		MyApplication.set.add(CodeAckResponse.class);
		ProtocolRegistry.registerClasses(MyApplication.set);
	}
}
