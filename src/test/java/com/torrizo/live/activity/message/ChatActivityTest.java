/*
 * Tests private chat between the app and a second user held as a raw client in other. other is
 * created by the tests that need a peer and closed after the driver. openChat signs the app in,
 * opens the other user's page by intent and taps 私信. send types into the chat box and taps send.
 * The checks cover the relay to the other client, the live reply, the rows MessageDao stores, the
 * block refusal, and a chat left open under a room. They also cover the time labels drawn between
 * stored messages.
 */
package com.torrizo.live.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.RawClient;
import com.torrizo.live.activity.main.LiveRoomActivity;
import com.torrizo.live.activity.wode.UserDetailActivity;
import com.torrizo.live.activity.wode.UserDetailActivityTest;
import com.torrizo.live.db.MessageDao;
import com.torrizo.live.dto.ChatDTO;
import com.torrizo.live.dto.MessageDTO;
import com.torrizo.live.view.window.MessageWindowTest;

import java.io.DataInputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Private chat: opened from a user's page, sent over 12031, relayed by the stand-in to the other phone and back. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
	private final AppDriver driver = new AppDriver();
	/**
	 * Left null by the history test, hence the null check in close.
	 */
	private RawClient other;

	@After
	public void close() throws IOException {
		driver.close();
		if (other != null) {
			other.close();
		}
	}

	/** Signs the app in, opens the other user's page and taps 私信. */
	private long openChat(String phone) {
		driver.signInByPhone(phone);
		// The page is opened by intent with the other user's id as userId, and loaded waits for it
		// before 私信 is tapped.
		driver.open(new Intent(driver.app(), UserDetailActivity.class).putExtra("userId", other.userId));
		UserDetailActivityTest.loaded(driver);
		driver.clickText("私信");
		driver.until(ChatActivity.class, 3000);
		// Returns the app user's server id, used to match relayed and stored messages.
		return AppDriver.server.userId(1, phone);
	}

	private void send(String text) {
		driver.type(R.id.chat_edit, text);
		driver.click(R.id.chat_send);
	}

	@Test
	public void sendsRelaysReceivesAndKeepsHistory() throws IOException {
		other = new RawClient("13500000102");
		long me = openChat("13500000101");
		send("你好");
		driver.until("the sent message", 5000, () -> driver.texts().contains("你好"));
		DataInputStream relayed = other.await(12033).in();
		// The relayed frame begins with the sender id as an int. Masking with 0xffffffffL widens
		// it without its sign, so an int of -1 becomes 4294967295.
		assertEquals(me, relayed.readInt() & 0xffffffffL);

		// other sends 收到 to the app user, and the call must return 1.
		assertEquals(1, other.chat(me, "收到"));
		driver.until("the reply in the open chat", 5000, () -> driver.texts().contains("收到"));
		List<ChatDTO> stored = MessageDao.findMessageChats(me, other.userId);
		assertEquals(2, stored.size());
		assertEquals("1", stored.get(0).getIsLeft());
		assertEquals("0", stored.get(1).getIsLeft());

		// Going back to the user page and opening the chat again reloads both messages from
		// storage.
		driver.click(R.id.title_btn_left_layout);
		driver.clickText("私信");
		driver.until(ChatActivity.class, 3000);
		driver.until("the history", 3000, () -> driver.texts().contains("你好") && driver.texts().contains("收到"));
	}

	@Test
	public void blockedSenderIsToldAndNothingIsStored() throws IOException {
		other = new RawClient("13500000104");
		long me = openChat("13500000103");
		// The other user sends 12011 with the app user's id before the app writes, and the test
		// then expects the block toast.
		other.send(12011, (Long) me).await(12011);
		send("在吗");
		driver.until("the refusal", 5000, () -> "对方已把你拉黑名单".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(MessageDao.findMessageChats(me, other.userId).isEmpty());
		assertFalse(driver.texts().contains("在吗"));
		// No 12033 frame reached the other client, so nothing was relayed.
		assertTrue(other.got.stream().noneMatch(f -> f.cmd() == 12033));
	}

	/** The chat's menu → the user's page → their live room: a private message sent there is stored once. */
	@Test
	public void chatLeftOpenUnderTheRoomIgnoresTheRoomsSends() throws IOException {
		other = new RawClient("13500000106");
		// other opens a room so its page leads into it. The finally block ends that room even when
		// an assertion fails.
		other.call(13101, "聊天的房间", "", "");
		try {
			long me = openChat("13500000105");
			send("先聊");
			driver.until("the sent message", 5000, () -> driver.texts().contains("先聊"));
			driver.click(R.id.title_btn_right_layout);
			// The menu's chat_pop_home item leads to the other user's page, whose right title
			// button then enters the room.
			ChatActivity.getPopupWindow((ChatActivity) driver.current()).getContentView().findViewById(R.id.chat_pop_home).performClick();
			UserDetailActivityTest.loaded(driver);
			driver.click(R.id.title_btn_right_layout);
			LiveRoomActivity room = driver.until(LiveRoomActivity.class, 3000);
			// Entry is confirmed on both sides: the server lists the app user in the audience, and
			// the room's message layout is shown.
			driver.until("the room entered", 5000, () -> AppDriver.server.audience(other.userId).contains(me)
					&& room.findViewById(R.id.live_msg_layout) != null && room.findViewById(R.id.live_msg_layout).isShown());

			MessageWindowTest.sendToFirstUnfollowed(driver, room, "房间里说");
			// Two 12033 frames mean both messages reached other. The short run lets storage
			// settle, and each message must then be stored exactly once, in order.
			driver.until("the relayed message", 5000, () -> other.got.stream().filter(f -> f.cmd() == 12033).count() == 2);
			driver.run(300);
			List<ChatDTO> stored = MessageDao.findMessageChats(me, other.userId);
			assertEquals(List.of("先聊", "房间里说"), stored.stream().map(ChatDTO::getContent).toList());
		} finally {
			other.call(13102, "", (short) 0);
		}
	}

	/** The history's time labels: the first and each new day show the date, 10+ minutes the time, less nothing. */
	@Test
	public void historyShowsTimeLabelsByTheGapToThePreviousMessage() {
		driver.signInByPhone("13500000107");
		// Friend 99 exists only in local storage: the chats and the conversation are written
		// straight into MessageDao.
		long me = AppDriver.server.userId(1, "13500000107"), friend = 99;
		long t = LocalDateTime.of(2024, 3, 5, 10, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
		// The gaps to the previous message are 5 minutes (no label), 25 minutes (time label
		// 10:30:00) and 22.5 hours across midnight (date label). The first message gets a date
		// label.
		long[] at = { t, t + 5 * 60, t + 30 * 60, t + 23 * 3600 };
		for (int i = 0; i < at.length; i++) {
			ChatDTO c = new ChatDTO();
			c.setCurrentUserId(me);
			c.setUserId(friend);
			c.setContent("第" + i + "条");
			c.setDate(at[i]);
			c.setIsLeft("0");
			MessageDao.saveChatDTO(c);
		}
		MessageDTO m = new MessageDTO();
		m.setCurrentUserId(me);
		m.setFriendUserId(friend);
		m.setName("老朋友");
		m.setRelation((short) 1);
		m.setContent("第3条");
		m.setTime(at[3]);
		// The conversation entry carries the last content and time, so 老朋友 appears in the message
		// list.
		MessageDao.saveUpdateMessageDTO(m, true);
		driver.clickText("我的");
		driver.clickText("消息");
		driver.until(MessageActivity.class, 3000);
		driver.until("the conversation", 3000, () -> driver.texts().contains("老朋友"));
		ListView list = driver.current().findViewById(R.id.message_list);
		// The first child is the only conversation, and clicking it opens the chat history.
		list.performItemClick(list.getChildAt(0), 0, 0);
		driver.until(ChatActivity.class, 3000);
		// The texts in order show each label sitting just before the message it belongs to.
		driver.until("the labelled history", 3000, () -> driver.texts().contains(
				"03-05 10:00 | 第0条 | 第1条 | 10:30:00 | 第2条 | 03-06 09:00 | 第3条"));
	}
}
