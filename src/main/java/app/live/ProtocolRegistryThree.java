package app.live;

import com.torrizo.live.activity.base.MyApplication;

public class ProtocolRegistryThree {

	public static void registerFirstSet() {
		MyApplication.set.add(MessageSendRequest.class);
		MyApplication.set.add(MessageContentResponse.class);
		ProtocolRegistry.registerClasses(MyApplication.set);
	}

	public static void registerSecondSet() {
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
		ProtocolRegistry.registerClasses(MyApplication.set);
	}

}
