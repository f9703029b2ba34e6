package app.live;

import com.torrizo.live.activity.base.MyApplication;

public class ProtocolRegistryTwo {

	public static void registerFirstSet() {
		MyApplication.set.add(LoginRequest.class);
		MyApplication.set.add(UserInfoResponse.class);
		MyApplication.set.add(CodeRequest.class);
		MyApplication.set.add(ResultCodeResponse.class);
		MyApplication.set.add(ResultTextRequest.class);
		MyApplication.set.add(CodeNotifyResponse.class);

		MyApplication.set.add(EmptyRequest12021.class);
		MyApplication.set.add(MessageDetailResponse.class);
		MyApplication.set.add(EmptyRequest12030.class);
		MyApplication.set.add(RankListResponse.class);
		MyApplication.set.add(EmptyRequest12033.class);
		MyApplication.set.add(UserDetailResponse.class);
		MyApplication.set.add(WhoseRequest.class);
		MyApplication.set.add(ItemListResponse3.class);
		MyApplication.set.add(OrderRequest.class);
		MyApplication.set.add(RecordListResponse.class);
		MyApplication.set.add(ExpLevelResponse.class);
		MyApplication.set.add(LevelResponse.class);
		MyApplication.set.add(ItemCollectionResponse.class);
		ProtocolRegistry.registerClasses(MyApplication.set);
	}

	/**
	 * This method only adds to the shared set. The classes are registered by a later call to
	 * registerClasses on the same set.
	 */
	public static void registerSecondSet() {
		MyApplication.set.add(LoginRequest.class);
		MyApplication.set.add(UserInfoResponse.class);
		MyApplication.set.add(CodeRequest.class);
		MyApplication.set.add(ResultCodeResponse.class);
		MyApplication.set.add(ThirdPartyLoginRequest.class);
		MyApplication.set.add(ResultResponse.class);
		MyApplication.set.add(PingRequest.class);
		MyApplication.set.add(CodeAckResponse.class);
		MyApplication.set.add(ResultTextRequest.class);
		MyApplication.set.add(CodeNotifyResponse.class);
	}

	public static void registerThirdSet() {
		MyApplication.set.add(LoginRequest.class);
		MyApplication.set.add(UserInfoResponse.class);
		MyApplication.set.add(ReportRequest.class);
		MyApplication.set.add(StatusCodeResponse.class);
		MyApplication.set.add(ProbeRequest.class);
		MyApplication.set.add(EmptyResponse.class);
		MyApplication.set.add(MessageResponse.class);
		ProtocolRegistry.registerClasses(MyApplication.set);
	}

}
