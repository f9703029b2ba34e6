/*
 * Tests the live room's message windows end to end. Raw clients set up follows, offline private
 * messages, a host's room and a gift. The app then signs in, enters the room and opens the
 * conversation window and the detail chat. The test checks what the lists show and what MessageDao
 * stored. The second test leaves a room chat behind a ChatActivity and checks that each chat keeps
 * only its own sends. Private window fields are read by reflection.
 */
package com.torrizo.live.view.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.RawClient;
import com.torrizo.live.activity.main.LiveRoomActivity;
import com.torrizo.live.activity.message.ChatActivity;
import com.torrizo.live.activity.wode.UserDetailActivityTest;
import com.torrizo.live.activity.wode.WoDeBoxcofficeActivity;
import com.torrizo.live.db.MessageDao;
import com.torrizo.live.dto.ChatDTO;
import com.torrizo.live.dto.MessageDTO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The message windows of the live room: the conversations (friends / not followed) and the private chat. */
@RunWith(RobolectricTestRunner.class)
public class MessageWindowTest {
	private final AppDriver driver = new AppDriver();
	/**
	 * Every raw client made through raw, closed in close after the driver.
	 */
	private final List<RawClient> others = new ArrayList<>();
	private RawClient host;

	@After
	public void close() throws IOException {
		// Ends the host's live only while the server still lists it live, before the driver and
		// the raw clients close.
		if (host != null && AppDriver.server.isLive(host.userId)) {
			host.call(13102, "", (short) 0);
		}
		driver.close();
		for (RawClient c : others) {
			c.close();
		}
	}

	private RawClient raw(String phone) throws IOException {
		RawClient c = new RawClient(phone);
		others.add(c);
		return c;
	}

	/** A host (raw) opens a room; the app signs in and enters it from the hot list. */
	private LiveRoomActivity enter(String hostPhone, String phone) throws IOException {
		host = raw(hostPhone);
		// The host goes live before the app signs in, so the room already exists when the app
		// looks for it.
		host.call(13101, "room " + hostPhone, "", "");
		return enter(host, phone);
	}

	private LiveRoomActivity enter(RawClient host, String phone) {
		driver.signInByPhone(phone);
		long me = AppDriver.server.userId(1, phone);
		LiveRoomActivity room = driver.enterRoom(host.userId);
		// Entering counts only once the server lists the user in the host's audience and the
		// room's message entry is shown, so callers can click it at once.
		driver.until("the room entered", 5000, () -> AppDriver.server.audience(host.userId).contains(me)
				&& room.findViewById(R.id.live_msg_layout).isShown());
		return room;
	}

	/** In the room: the messages window, its "not followed" list, the first conversation, a text sent there. */
	public static MessageDetailWindow sendToFirstUnfollowed(AppDriver driver, LiveRoomActivity room, String text) {
		room.findViewById(R.id.live_msg_layout).performClick();
		MessageWindow window = ReflectionHelpers.getField(room, "messageWindow");
		window.getContentView().findViewById(R.id.friend_no_txt).performClick();
		// Gives the tab switch time to fill friendNoLv before its first row is clicked.
		driver.run(100);
		((ListView) ReflectionHelpers.getField(window, "friendNoLv")).performItemClick(null, 0, 0);
		MessageDetailWindow detail = LiveRoomActivity.getMessageDetailWindow(room);
		((EditText) detail.getContentView().findViewById(R.id.message_edit)).setText(text);
		detail.getContentView().findViewById(R.id.message_send).performClick();
		return detail;
	}

	private static List<String> contents(ListView list) {
		// Reads the adapter's items in position order, so the lists compare in the order the chat
		// shows them.
		List<ChatDTO> l = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			l.add((ChatDTO) list.getItemAtPosition(i));
		}
		return contents(l);
	}

	private static List<String> contents(List<ChatDTO> chats) {
		return chats.stream().map(ChatDTO::getContent).toList();
	}

	@Test
	public void listsConversationsAndChatsFromTheRoom() throws IOException {
		RawClient self = raw("13500000301"), friend = raw("13500000302"), stranger = raw("13500000303");
		long me = self.userId;
		// Only friend is followed. Self closes before the app signs in, so both chats below go to
		// a user who is not connected.
		self.send(12002, (Long) friend.userId).await(12002);
		self.close();
		friend.chat(me, "好友来信");
		stranger.chat(me, "陌生来信");
		LiveRoomActivity room = enter("13500000304", "13500000301");

		room.findViewById(R.id.live_msg_layout).performClick();
		MessageWindow window = ReflectionHelpers.getField(room, "messageWindow");
		assertTrue(window.isShowing());
		View content = window.getContentView();
		ListView friends = ReflectionHelpers.getField(window, "friendLv");
		int at = driver.row(friends, o -> ((MessageDTO) o).getFriendUserId() == friend.userId);
		assertEquals(1, friends.getCount());
		content.findViewById(R.id.friend_no_txt).performClick();
		driver.run(100);
		// The not-followed list holds the stranger's conversation, and the adapter's messages
		// field must equal that same list.
		List<MessageDTO> unfollowed = MessageWindow.getMsgNoList(window);
		assertEquals("陌生来信", unfollowed.get(0).getContent());
		assertEquals(unfollowed, ReflectionHelpers.getField(MessageWindow.getAdapterNo(window), "messages"));

		friends.performItemClick(null, at, 0);
		MessageDetailWindow detail = LiveRoomActivity.getMessageDetailWindow(room);
		assertTrue(detail.isShowing());
		ListView chat = MessageDetailWindow.getLv(detail);
		driver.until("the history", 3000, () -> contents(chat).equals(List.of("好友来信")));

		((android.widget.EditText) detail.getContentView().findViewById(R.id.message_edit)).setText("房间里回信");
		detail.getContentView().findViewById(R.id.message_send).performClick();
		driver.until("the sent message", 5000, () -> contents(chat).equals(List.of("好友来信", "房间里回信")));
		// The friend must receive the text sent from the room before replying, so the reply is
		// shown after it.
		friend.await(12033);
		friend.chat(me, "再聊");
		driver.until("the reply", 5000, () -> contents(chat).equals(List.of("好友来信", "房间里回信", "再聊")));
		// The three stored chats match the three shown. Row 1, the text sent from the room, is
		// stored with isLeft "1".
		assertEquals(3, MessageDao.findMessageChats(me, friend.userId).size());
		assertEquals("1", MessageDao.findMessageChats(me, friend.userId).get(1).getIsLeft());
	}

	/** After a private message in the room, the room → box office → a giver's page → 私信: that chat's send stays there. */
	@Test
	public void roomUnderAChatIgnoresTheChatsSends() throws IOException {
		RawClient self = raw("13500000310"), friend = raw("13500000311"), giver = raw("13500000313");
		long me = self.userId;
		self.close();
		friend.chat(me, "朋友来信");
		host = raw("13500000312");
		host.call(13101, "送礼的房间", "", "");
		// Gives the giver ten diamonds before one gift 10001 goes to the host, so the giver shows
		// in the host's box office reached below.
		AppDriver.server.setDiamonds(giver.userId, 10);
		giver.send(13011, (Long) host.userId, 10001L, (short) 1, (short) 1).await(13011);
		LiveRoomActivity room = enter(host, "13500000310");

		// No follow is made in this test, so the friend's conversation is the first not-followed
		// one and receives the text.
		MessageDetailWindow detail = sendToFirstUnfollowed(driver, room, "给朋友");
		friend.await(12033);
		detail.getContentView().findViewById(R.id.title_btn_left_layout).performClick();
		// The detail and message windows close, but the room stays open under the screens that
		// follow.
		ReflectionHelpers.<MessageWindow>getField(room, "messageWindow").dismiss();

		room.findViewById(R.id.live_room_pf_bar).performClick();
		driver.until(WoDeBoxcofficeActivity.class, 3000);
		driver.until("the giver on the podium", 5000, () -> driver.current().findViewById(R.id.box_one_all_layout).isShown());
		driver.click(R.id.box_one_all_layout);
		UserDetailActivityTest.loaded(driver);
		driver.clickText("私信");
		driver.until(ChatActivity.class, 3000);
		driver.type(R.id.chat_edit, "给送礼的人");
		driver.click(R.id.chat_send);
		giver.await(12033);
		driver.until("the sent message", 5000, () -> driver.texts().contains("给送礼的人"));
		// Each conversation keeps only its own sends: the ChatActivity text must not also land in
		// the friend's chat opened from the room.
		assertEquals(List.of("朋友来信", "给朋友"), contents(MessageDao.findMessageChats(me, friend.userId)));
		assertEquals(List.of("给送礼的人"), contents(MessageDao.findMessageChats(me, giver.userId)));
	}
}
