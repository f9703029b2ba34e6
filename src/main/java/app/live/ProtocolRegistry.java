/*
 * Keeps one prototype per message id in two maps on MyApplication, one for requests and one for
 * responses, and builds fresh messages by reflection from those prototypes. Each register method
 * adds classes to the shared MyApplication.set and then rescans the whole set, so groups
 * accumulate. The ProtocolMessage annotation on each class, not the method that adds it, decides
 * request or response. An id must be registered before createRequest or createResponse can build a
 * message for it; otherwise they return null.
 */
package app.live;

import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ProtocolRegistry {
	private ProtocolRegistry() {

	}

	/**
	 * The maps are created here if they are null, so any register method may run first. Classes
	 * without the annotation are skipped. For each id the first class seen wins and later ones are
	 * left out, so rescanning the accumulated set adds only new ids, and two classes sharing an id
	 * resolve in the set's iteration order.
	 */
	public static void registerClasses(Set<Class<?>> clazzNames) {

		if (MyApplication.reqMap == null) {
			MyApplication.reqMap = new ConcurrentHashMap<Integer, RequestMessage>();
		}
		if (MyApplication.resMap == null) {
			MyApplication.resMap = new ConcurrentHashMap<Integer, ResponseMessage>();
		}
		// The try encloses the whole loop. One failing class, such as one with no accessible
		// no-argument constructor or one cast to the wrong base class, stops this scan. The
		// classes after it stay unregistered until a later call rescans the set.
		try {
			for (Class clazz : clazzNames) {
				ProtocolMessage ann = (ProtocolMessage) clazz.getAnnotation(ProtocolMessage.class);
				if (ann == null)
					continue;
				int cmdID = ann.msgId();
				// Every annotation type other than REQUSET lands in resMap.
				if (ann.type() == ProtocolType.REQUSET) {
					if (MyApplication.reqMap.get(cmdID) == null) {
						// The stored object is only a prototype: createRequest and createResponse
						// take its class and never hand the object itself out.
						RequestMessage msg = (RequestMessage) clazz.newInstance();
						MyApplication.reqMap.put(cmdID, msg);
					}
				} else if (MyApplication.resMap.get(cmdID) == null) {
					ResponseMessage msg = (ResponseMessage) clazz.newInstance();
					MyApplication.resMap.put(cmdID, msg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns a new instance of the class registered for msgId, with its own growable buffer
	 * (initial 4096, maximum 32767) for the write helpers. For an unregistered id, get returns
	 * null, getClass throws, the exception is printed and null is returned, so callers must check
	 * for null. The cast to T is unchecked, so a wrong T fails at the caller.
	 */
	public static <T extends RequestMessage> T createRequest(int msgId) {
		T request = null;
		try {
			request = (T) MyApplication.reqMap.get(msgId).getClass().newInstance();
			request.setBuffer(Unpooled.buffer(4096, 32767));
			request.setMsgId(msgId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return request;
	}

	/**
	 * An unregistered id prints a line and returns null. If parse throws, the exception is printed
	 * and the partly filled response is still returned. Null comes back only for an unknown id or
	 * a failed instantiation.
	 */
	public static <T extends ResponseMessage> T createResponse(int msgId, ByteBuf packet) {
		T response = null;
		try {
			if (MyApplication.resMap.get(msgId) == null) {
				System.out.println("--------------------=======没有相应协议========--------" + msgId);
			} else {
				response = (T) MyApplication.resMap.get(msgId).getClass().newInstance();
				response.setMsgId(msgId);
				// The buffer is attached only for the duration of parse and cleared afterwards, so
				// the response keeps no reference to the packet. Parse code can read either
				// through the helpers or from its argument.
				response.setBuffer(packet);
				response.parse(packet);
				response.setBuffer(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Adds four classes found in no other group, then rescans the whole accumulated set.
	 */
	public static void registerProfileEditSet() {
		MyApplication.set.add(ProfileUpdateRequest.class);
		MyApplication.set.add(NickNameProfileResponse.class);
		MyApplication.set.add(DescUpdateRequest.class);
		MyApplication.set.add(DescResponse.class);
		registerClasses(MyApplication.set);
	}

	/**
	 * Overlaps many groups. The user-query and relation classes also come from registerSearchSet
	 * and registerRoomSet, the order and 13212 pairs from registerLiveHistorySet,
	 * UserStartLenRequest and TicketRankingResponse from registerBoxOfficeSet, and the 12013 pair
	 * from registerBlacklistSet. Re-adding a class leaves the set unchanged.
	 */
	public static void registerUserDetailSet() {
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
		registerClasses(MyApplication.set);
	}

	/**
	 * Unlike addPhoneLoginSet, this method rescans after adding. Its first six classes are also
	 * added by addPhoneLoginSet.
	 */
	public static void registerLoginSet() {
		MyApplication.set.add(LoginRequest.class);
		MyApplication.set.add(UserInfoResponse.class);
		MyApplication.set.add(CodeRequest.class);
		MyApplication.set.add(ResultCodeResponse.class);
		MyApplication.set.add(ResultTextRequest.class);
		MyApplication.set.add(CodeNotifyResponse.class);

		// From here on, the 12021, 12030 and 12033 pairs are shared with registerMessageSet,
		// WhoseRequest and ManagerListResponse with registerGoLiveSet, and ItemCollectionResponse
		// with registerRechargeSet.
		MyApplication.set.add(EmptyRequest12021.class);
		MyApplication.set.add(MessageDetailResponse.class);
		MyApplication.set.add(EmptyRequest12030.class);
		MyApplication.set.add(RankListResponse.class);
		MyApplication.set.add(EmptyRequest12033.class);
		MyApplication.set.add(UserDetailResponse.class);
		MyApplication.set.add(WhoseRequest.class);
		MyApplication.set.add(ManagerListResponse.class);
		MyApplication.set.add(OrderRequest.class);
		MyApplication.set.add(RecordListResponse.class);
		MyApplication.set.add(ExpLevelResponse.class);
		MyApplication.set.add(LevelResponse.class);
		MyApplication.set.add(ItemCollectionResponse.class);
		registerClasses(MyApplication.set);
	}

	/**
	 * Only adds to the shared set and never calls registerClasses. These classes reach the maps
	 * only when a later register method rescans the set, so calling this alone registers nothing.
	 */
	public static void addPhoneLoginSet() {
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

	/**
	 * LoginRequest and UserInfoResponse are also added by registerLoginSet and addPhoneLoginSet;
	 * ReportRequest and StatusCodeResponse are also added by registerLiveListSet.
	 */
	public static void registerStartSet() {
		MyApplication.set.add(LoginRequest.class);
		MyApplication.set.add(UserInfoResponse.class);
		MyApplication.set.add(ReportRequest.class);
		MyApplication.set.add(StatusCodeResponse.class);
		MyApplication.set.add(ProbeRequest.class);
		MyApplication.set.add(EmptyResponse.class);
		MyApplication.set.add(MessageResponse.class);
		registerClasses(MyApplication.set);
	}

	/**
	 * Both classes are also added by registerRoomSet, so once that method has run this call
	 * registers nothing new.
	 */
	public static void registerChatSet() {
		MyApplication.set.add(MessageSendRequest.class);
		MyApplication.set.add(MessageContentResponse.class);
		registerClasses(MyApplication.set);
	}

	/**
	 * Shares the 12021, 12030 and 12033 pairs with registerLoginSet; the 12030 and 12033 pairs
	 * also come from registerRoomSet.
	 */
	public static void registerMessageSet() {
		MyApplication.set.add(ResultCodeRequest.class);
		MyApplication.set.add(ItemListResponse.class);
		MyApplication.set.add(BeginIdRequest.class);
		MyApplication.set.add(TaskListResponse.class);
		MyApplication.set.add(EmptyRequest12021.class);
		MyApplication.set.add(MessageDetailResponse.class);
		MyApplication.set.add(IdRequest12022.class);
		MyApplication.set.add(MessageIdResponse.class);
		MyApplication.set.add(EmptyRequest12023.class);
		MyApplication.set.add(SendMessageResponse.class);
		MyApplication.set.add(EmptyRequest12030.class);
		MyApplication.set.add(RankListResponse.class);
		MyApplication.set.add(EmptyRequest12033.class);
		MyApplication.set.add(UserDetailResponse.class);
		registerClasses(MyApplication.set);
	}

	/**
	 * The ping pair also comes from registerPingSet, addPhoneLoginSet and registerRoomSet. The
	 * TxCloudSaveRequest, 13112 and VideoRequest pairs are shared with registerRoomSet.
	 */
	public static void registerLiveListSet() {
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
		// Already added above in this method, so this add has no effect.
		MyApplication.set.add(CodeAckResponse.class);
		MyApplication.set.add(EmptyRequest.class);
		MyApplication.set.add(SenderIdResponse.class);
		MyApplication.set.add(PollRequest.class);
		MyApplication.set.add(SenderIdAckResponse.class);
		MyApplication.set.add(EmptyRequest13201.class);
		MyApplication.set.add(ListNotice.class);
		MyApplication.set.add(EmptyRequest13202.class);
		MyApplication.set.add(VideoRoomListResponse.class);
		MyApplication.set.add(EmptyRequest13203.class);
		MyApplication.set.add(CodeItemListResponse.class);
		MyApplication.set.add(VideoRequest.class);
		MyApplication.set.add(AudienceSummary.class);
		MyApplication.set.add(EmptyRequest13115.class);
		MyApplication.set.add(AudienceEnterResponse.class);
		MyApplication.set.add(EmptyRequest13116.class);
		MyApplication.set.add(AudienceCount.class);
		MyApplication.set.add(EmptyRequest13211.class);
		MyApplication.set.add(GiftListResponse.class);
		registerClasses(MyApplication.set);
	}

	/**
	 * WhoseRequest and ManagerListResponse are shared with registerLoginSet and registerRoomSet;
	 * LocationRequest and StartLiveResponse are added only here.
	 */
	public static void registerGoLiveSet() {
		MyApplication.set.add(LocationRequest.class);
		MyApplication.set.add(StartLiveResponse.class);
		MyApplication.set.add(WhoseRequest.class);
		MyApplication.set.add(ManagerListResponse.class);
		registerClasses(MyApplication.set);
	}

	/**
	 * The first four classes are exactly the ones registerAudienceEndSet adds; the other four
	 * appear in no other group.
	 */
	public static void registerSearchSet() {
		MyApplication.set.add(UserQueryRequest.class);
		MyApplication.set.add(RelationStatusResponse.class);
		MyApplication.set.add(UserIdNotifyRequest.class);
		MyApplication.set.add(RelationCheckResponse.class);
		MyApplication.set.add(SearchPageRequest.class);
		MyApplication.set.add(DualListResponse.class);
		MyApplication.set.add(EmptyRequest14001.class);
		MyApplication.set.add(ItemListResponseB.class);
		registerClasses(MyApplication.set);
	}

	/**
	 * The largest group. It contains every class of registerChatSet, registerAudienceEndSet and
	 * registerPingSet, so those calls add nothing new once this one has run.
	 */
	public static void registerRoomSet() {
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
		MyApplication.set.add(ManagerListResponse.class);
		MyApplication.set.add(UserIdRequest13108.class);
		MyApplication.set.add(ManagerAddedResponse.class);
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
		// GiftSendMessage, added a few lines below, is also the body type that KeyedBody carries.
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
		registerClasses(MyApplication.set);
	}

	/**
	 * Every class here is also added by registerSearchSet, registerFollowSet, registerFansSet,
	 * registerUserDetailSet and registerRoomSet.
	 */
	public static void registerAudienceEndSet() {
		MyApplication.set.add(UserQueryRequest.class);
		MyApplication.set.add(RelationStatusResponse.class);
		MyApplication.set.add(UserIdNotifyRequest.class);
		MyApplication.set.add(RelationCheckResponse.class);
		registerClasses(MyApplication.set);
	}

	/**
	 * Adds a pair that registerUserDetailSet and registerLiveHistorySet also add.
	 */
	public static void registerHostEndSet() {
		MyApplication.set.add(IdRequest13212.class);
		MyApplication.set.add(CodeIdResponse.class);
		registerClasses(MyApplication.set);
	}

	/**
	 * Only the first pair is unique to this group; the other four match registerAudienceEndSet.
	 */
	public static void registerFollowSet() {
		MyApplication.set.add(UserRangeRequest.class);
		MyApplication.set.add(UserRankListResponse.class);
		MyApplication.set.add(UserQueryRequest.class);
		MyApplication.set.add(RelationStatusResponse.class);
		MyApplication.set.add(UserIdNotifyRequest.class);
		MyApplication.set.add(RelationCheckResponse.class);
		registerClasses(MyApplication.set);
	}

	/**
	 * Has the same layout as registerFollowSet, but with UserRangeQuery and PropListResponse as
	 * its own pair.
	 */
	public static void registerFansSet() {
		MyApplication.set.add(UserRangeQuery.class);
		MyApplication.set.add(PropListResponse.class);
		MyApplication.set.add(UserQueryRequest.class);
		MyApplication.set.add(RelationStatusResponse.class);
		MyApplication.set.add(UserIdNotifyRequest.class);
		MyApplication.set.add(RelationCheckResponse.class);
		registerClasses(MyApplication.set);
	}

	/**
	 * UserStartLenRequest and TicketRankingResponse are shared with registerUserDetailSet;
	 * NoticeRequest and FansVideoCountResponse appear only here.
	 */
	public static void registerBoxOfficeSet() {
		MyApplication.set.add(NoticeRequest.class);
		MyApplication.set.add(FansVideoCountResponse.class);
		MyApplication.set.add(UserStartLenRequest.class);
		MyApplication.set.add(TicketRankingResponse.class);
		registerClasses(MyApplication.set);
	}

	/**
	 * All four classes appear only in this group.
	 */
	public static void registerExchangeSet() {
		MyApplication.set.add(TypeRequest.class);
		MyApplication.set.add(PayGainResponse.class);
		MyApplication.set.add(EmptyRequest16001.class);
		MyApplication.set.add(RecordsResponse.class);
		registerClasses(MyApplication.set);
	}

	/**
	 * Adds one pair that no other group adds, then rescans.
	 */
	public static void registerDiamondSet() {
		MyApplication.set.add(StartLenRequest.class);
		MyApplication.set.add(CurrencyListResponse.class);
		registerClasses(MyApplication.set);
	}

	/**
	 * The pair added here appears in no other group.
	 */
	public static void registerDiamondDetailSet() {
		MyApplication.set.add(ChunkRequest.class);
		MyApplication.set.add(TimeNumListResponse.class);
		registerClasses(MyApplication.set);
	}

	/**
	 * EmptyRequest12010 and MessageListResponse are unique to this group; the 12013 pair is shared
	 * with registerUserDetailSet.
	 */
	public static void registerBlacklistSet() {
		MyApplication.set.add(EmptyRequest12010.class);
		MyApplication.set.add(MessageListResponse.class);
		MyApplication.set.add(UserIdRequest12013.class);
		MyApplication.set.add(RelationUpdateResponse.class);
		registerClasses(MyApplication.set);
	}

	/**
	 * Every class here is also added by registerUserDetailSet, so after that method has run this
	 * call registers nothing new.
	 */
	public static void registerLiveHistorySet() {
		MyApplication.set.add(OrderRequest.class);
		MyApplication.set.add(RecordListResponse.class);
		MyApplication.set.add(IdRequest13212.class);
		MyApplication.set.add(CodeIdResponse.class);
		registerClasses(MyApplication.set);
	}

	/**
	 * ItemCollectionResponse is shared with registerLoginSet; the other classes appear only here.
	 */
	public static void registerRechargeSet() {
		MyApplication.set.add(EmptyRequest11013.class);
		MyApplication.set.add(ItemCollectionResponse.class);
		MyApplication.set.add(DeviceVerifyRequest.class);
		MyApplication.set.add(PurchaseResponse.class);
		MyApplication.set.add(EmptyRequest15001.class);
		MyApplication.set.add(CodeResponse.class);
		MyApplication.set.add(CPOrderRequest.class);
		MyApplication.set.add(OrderResponse.class);
		MyApplication.set.add(EmptyRequest15004.class);
		MyApplication.set.add(ItemsResponse.class);
		registerClasses(MyApplication.set);
	}

	/**
	 * ThirdPartyLoginRequest and ResultResponse also come from addPhoneLoginSet, whose additions
	 * reach the maps only through a rescan such as this one.
	 */
	public static void registerSecuritySet() {
		MyApplication.set.add(ThirdPartyLoginRequest.class);
		MyApplication.set.add(ResultResponse.class);
		MyApplication.set.add(CountRequest.class);
		MyApplication.set.add(CodeReplyResponse.class);

		registerClasses(MyApplication.set);
	}

	/**
	 * Three pairs that no other group adds.
	 */
	public static void registerPushSettingSet() {
		MyApplication.set.add(UserRangeFetch.class);
		MyApplication.set.add(SubscribeListResponse.class);
		MyApplication.set.add(UserRemindRequest.class);
		MyApplication.set.add(StatusResponse.class);
		MyApplication.set.add(HostRemindRequest.class);
		MyApplication.set.add(StatusAckResponse.class);
		registerClasses(MyApplication.set);
	}
	/**
	 * registerLiveListSet, registerRoomSet and addPhoneLoginSet add the same two classes.
	 */
	public static void registerPingSet() {
		
		MyApplication.set.add(PingRequest.class);
		MyApplication.set.add(CodeAckResponse.class);
		registerClasses(MyApplication.set);
	}
}
