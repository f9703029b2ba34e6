package app.live;

import com.torrizo.live.activity.base.MyApplication;

public class ProtocolRegistryFour {

	/**
	 * The set ignores repeated classes such as CodeAckResponse.
	 */
	public static void registerFirstSet() {
		MyApplication.set.add(PingRequest.class);
		MyApplication.set.add(CodeAckResponse.class);
		MyApplication.set.add(TxCloudSaveRequest.class);
		MyApplication.set.add(VideoSaveResult.class);
		MyApplication.set.add(EmptyRequest13112.class);
		MyApplication.set.add(StatusResultCode.class);
		MyApplication.set.add(PicTypeRequest.class);
		MyApplication.set.add(ReplyCodeResponse.class);
		MyApplication.set.add(ReportRequest.class);
		MyApplication.set.add(StatusCodeResponse.class);
		MyApplication.set.add(CodeAckResponse.class);
		MyApplication.set.add(EmptyRequest.class);
		MyApplication.set.add(SenderIdResponse.class);
		MyApplication.set.add(PollRequest.class);
		MyApplication.set.add(SenderIdAckResponse.class);
		MyApplication.set.add(EmptyRequest13201.class);
		MyApplication.set.add(ListNotice.class);
		MyApplication.set.add(EmptyRequest13202.class);
		MyApplication.set.add(ItemListResponse4.class);
		MyApplication.set.add(EmptyRequest13203.class);
		MyApplication.set.add(CodeItemListResponse.class);
		MyApplication.set.add(VideoRequest.class);
		MyApplication.set.add(AudienceSummary.class);
		MyApplication.set.add(EmptyRequest13115.class);
		MyApplication.set.add(AudienceInfo2.class);
		MyApplication.set.add(EmptyRequest13116.class);
		MyApplication.set.add(AudienceCount.class);
		MyApplication.set.add(EmptyRequest13211.class);
		MyApplication.set.add(GiftListResponse.class);
		ProtocolRegistry.registerClasses(MyApplication.set);
	}

	public static void registerSecondSet() {
		MyApplication.set.add(LocationRequest.class);
		MyApplication.set.add(ResultCodeResponse2.class);
		MyApplication.set.add(WhoseRequest.class);
		MyApplication.set.add(ItemListResponse3.class);
		ProtocolRegistry.registerClasses(MyApplication.set);
	}

	public static void registerThirdSet() {
		MyApplication.set.add(UserQueryRequest.class);
		MyApplication.set.add(RelationStatusResponse.class);
		MyApplication.set.add(UserIdNotifyRequest.class);
		MyApplication.set.add(RelationCheckResponse.class);
		MyApplication.set.add(SearchPageRequest.class);
		MyApplication.set.add(DualListResponse.class);
		MyApplication.set.add(SimpleRequestOne.class);
		MyApplication.set.add(ItemListResponseB.class);
		ProtocolRegistry.registerClasses(MyApplication.set);
	}

	public static void registerFourthSet() {
		MyApplication.set.add(PingRequest.class);
		MyApplication.set.add(CodeAckResponse.class);
		MyApplication.set.add(ActionMessage.class);
		MyApplication.set.add(VideoRequest.class);
		MyApplication.set.add(AudienceSummary.class);
		MyApplication.set.add(RoomIdRequest.class);
		MyApplication.set.add(AckResultCode.class);
		MyApplication.set.add(UserIdRequest.class);
		MyApplication.set.add(VideoUserInfoResponse.class);
		MyApplication.set.add(UserQueryRequest.class);
		MyApplication.set.add(RelationStatusResponse.class);
		MyApplication.set.add(UserIdNotifyRequest.class);
		MyApplication.set.add(RelationCheckResponse.class);
		MyApplication.set.add(MessageSendRequest.class);
		MyApplication.set.add(MessageContentResponse.class);
		MyApplication.set.add(EmptyRequest12030.class);
		MyApplication.set.add(RankListResponse.class);
		MyApplication.set.add(EmptyRequest12033.class);
		MyApplication.set.add(UserDetailResponse.class);
		MyApplication.set.add(FromUserInfoResponse.class);
		MyApplication.set.add(TxCloudSaveRequest.class);
		MyApplication.set.add(VideoSaveResult.class);
		MyApplication.set.add(EmptyRequest13103.class);
		MyApplication.set.add(RoomAudienceStat.class);
		MyApplication.set.add(TargetIdRequest.class);
		MyApplication.set.add(ReasonResponse.class);
		MyApplication.set.add(UrlRequest.class);
		MyApplication.set.add(ResultCodeNotice.class);
		MyApplication.set.add(WhoseRequest.class);
		MyApplication.set.add(ItemListResponse3.class);
		MyApplication.set.add(UserIdRequest13108.class);
		MyApplication.set.add(UserInfo4.class);
		MyApplication.set.add(UserIdRequest13109.class);
		MyApplication.set.add(UserIdNotice.class);
		MyApplication.set.add(EmptyRequest13112.class);
		MyApplication.set.add(StatusResultCode.class);
		MyApplication.set.add(EmptyRequest13113.class);
		MyApplication.set.add(RoomAudienceNotice.class);
		MyApplication.set.add(AudienceListResponse.class);
		MyApplication.set.add(PageRequest.class);
		MyApplication.set.add(AudienceListNotice.class);
		MyApplication.set.add(MessageRequest.class);
		MyApplication.set.add(ResultCodeReply.class);
		MyApplication.set.add(EmptyRequest13124.class);
		MyApplication.set.add(MessageNotice.class);
		MyApplication.set.add(EmptyRequest13130.class);
		MyApplication.set.add(FromUserNotice.class);
		MyApplication.set.add(GiftSendRequest.class);
		MyApplication.set.add(ResultValueResponse.class);
		MyApplication.set.add(EmptyRequest13012.class);
		MyApplication.set.add(GiftSendMessage.class);
		MyApplication.set.add(EmptyRequest13120.class);
		MyApplication.set.add(ItemListNotice.class);
		MyApplication.set.add(UserIdTarRequest13121.class);
		MyApplication.set.add(OperateNotice.class);
		MyApplication.set.add(UserIdTarRequest13122.class);
		MyApplication.set.add(TargetUserNotice.class);
		MyApplication.set.add(GiftRequest.class);
		MyApplication.set.add(EntriesResponse.class);
		ProtocolRegistry.registerClasses(MyApplication.set);
	}

	public static void registerFifthSet() {
		MyApplication.set.add(UserQueryRequest.class);
		MyApplication.set.add(RelationStatusResponse.class);
		MyApplication.set.add(UserIdNotifyRequest.class);
		MyApplication.set.add(RelationCheckResponse.class);
		ProtocolRegistry.registerClasses(MyApplication.set);
	}

	public static void registerSixthSet() {
		MyApplication.set.add(IdRequest13212.class);
		MyApplication.set.add(CodeIdResponse.class);
		ProtocolRegistry.registerClasses(MyApplication.set);
	}

}
