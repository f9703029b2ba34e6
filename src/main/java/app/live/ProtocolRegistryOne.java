package app.live;

import com.torrizo.live.activity.base.MyApplication;

public class ProtocolRegistryOne {

	/**
	 * Adds classes to the shared set and then registers the whole set. Classes added earlier by
	 * any caller are registered again, and ids already present are skipped.
	 */
	public static void registerFirstSet() {
		MyApplication.set.add(ProfileUpdateRequest.class);
		MyApplication.set.add(NickNameProfileResponse.class);
		MyApplication.set.add(DescUpdateRequest.class);
		MyApplication.set.add(DescResponse.class);
		ProtocolRegistry.registerClasses(MyApplication.set);
	}

	public static void registerSecondSet() {
		MyApplication.set.add(UserIdRequest.class);
		MyApplication.set.add(VideoUserInfoResponse.class);
		MyApplication.set.add(UserQueryRequest.class);
		MyApplication.set.add(RelationStatusResponse.class);
		MyApplication.set.add(UserIdNotifyRequest.class);
		MyApplication.set.add(RelationCheckResponse.class);
		MyApplication.set.add(UserIdRequest12011.class);
		MyApplication.set.add(RelationSetResponse.class);
		MyApplication.set.add(UserIdRequest12013.class);
		MyApplication.set.add(RelationUpdateResponse.class);
		MyApplication.set.add(UserStartLenRequest.class);
		MyApplication.set.add(TicketRankingResponse.class);
		MyApplication.set.add(OrderRequest.class);
		MyApplication.set.add(RecordListResponse.class);
		MyApplication.set.add(IdRequest13212.class);
		MyApplication.set.add(CodeIdResponse.class);
		ProtocolRegistry.registerClasses(MyApplication.set);
	}

}
