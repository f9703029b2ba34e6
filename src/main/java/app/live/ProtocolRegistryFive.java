package app.live;

import com.torrizo.live.activity.base.MyApplication;

public class ProtocolRegistryFive {

	public static void registerFirstSet() {
		MyApplication.set.add(UserRangeRequest.class);
		MyApplication.set.add(UserRankListResponse.class);
		MyApplication.set.add(UserQueryRequest.class);
		MyApplication.set.add(RelationStatusResponse.class);
		MyApplication.set.add(UserIdNotifyRequest.class);
		MyApplication.set.add(RelationCheckResponse.class);
		ProtocolRegistry.registerClasses(MyApplication.set);
	}

	public static void registerSecondSet() {
		MyApplication.set.add(UserRangeQuery.class);
		MyApplication.set.add(PropListResponse.class);
		MyApplication.set.add(UserQueryRequest.class);
		MyApplication.set.add(RelationStatusResponse.class);
		MyApplication.set.add(UserIdNotifyRequest.class);
		MyApplication.set.add(RelationCheckResponse.class);
		ProtocolRegistry.registerClasses(MyApplication.set);
	}

	public static void registerThirdSet() {
		MyApplication.set.add(NoticeRequest.class);
		MyApplication.set.add(FansVideoCountResponse.class);
		MyApplication.set.add(UserStartLenRequest.class);
		MyApplication.set.add(TicketRankingResponse.class);
		ProtocolRegistry.registerClasses(MyApplication.set);
	}

	public static void registerFourthSet() {
		MyApplication.set.add(TypeRequest.class);
		MyApplication.set.add(PayGainResponse.class);
		MyApplication.set.add(SimpleRequestFour.class);
		MyApplication.set.add(RecordsResponse.class);
		ProtocolRegistry.registerClasses(MyApplication.set);
	}

	public static void registerFifthSet() {
		MyApplication.set.add(StartLenRequest.class);
		MyApplication.set.add(CurrencyListResponse.class);
		ProtocolRegistry.registerClasses(MyApplication.set);
	}

	public static void registerSixthSet() {
		MyApplication.set.add(ChunkRequest.class);
		MyApplication.set.add(ItemListResponse2.class);
		ProtocolRegistry.registerClasses(MyApplication.set);
	}

	public static void registerSeventhSet() {
		MyApplication.set.add(EmptyRequest12010.class);
		MyApplication.set.add(MessageListResponse.class);
		MyApplication.set.add(UserIdRequest12013.class);
		MyApplication.set.add(RelationUpdateResponse.class);
		ProtocolRegistry.registerClasses(MyApplication.set);
	}

	public static void registerEighthSet() {
		MyApplication.set.add(OrderRequest.class);
		MyApplication.set.add(RecordListResponse.class);
		MyApplication.set.add(IdRequest13212.class);
		MyApplication.set.add(CodeIdResponse.class);
		ProtocolRegistry.registerClasses(MyApplication.set);
	}

	public static void registerNinthSet() {
		MyApplication.set.add(EmptyRequest11013.class);
		MyApplication.set.add(ItemCollectionResponse.class);
		MyApplication.set.add(DeviceVerifyRequest.class);
		MyApplication.set.add(PurchaseResponse.class);
		MyApplication.set.add(SimpleRequestTwo.class);
		MyApplication.set.add(CodeResponse.class);
		MyApplication.set.add(CPOrderRequest.class);
		MyApplication.set.add(OrderResponse.class);
		MyApplication.set.add(SimpleRequestThree.class);
		MyApplication.set.add(ItemsResponse.class);
		ProtocolRegistry.registerClasses(MyApplication.set);
	}

}
