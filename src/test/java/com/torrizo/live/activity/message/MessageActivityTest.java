/*
 * Signs a phone user in through AppDriver, opens the Messages screen from the Me tab, and checks
 * it against what RawClient connections for other users send. Each check waits on driver.texts(),
 * which here matches adjacent on-screen texts joined by " | ", so "二 | 2" is a last message
 * followed by its unread count. The first test covers offline and live chats, how opening a
 * conversation clears its count, and how deleting rows empties MessageDao. The second test covers
 * the notice tab and how the Me tab's red dot goes off after reading and comes back on a new chat.
 */
package com.torrizo.live.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.RawClient;
import com.torrizo.live.activity.base.TabBaseActivity;
import com.torrizo.live.db.MessageDao;
import com.torrizo.live.dto.MessageDTO;
import com.torrizo.live.dto.NoticeDTO;

import java.io.IOException;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Messages screen from the Me tab: conversations with unread counts, the "not followed" group,
 * system notices, the Me tab's red dot.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
	/**
	 * JUnit builds a new instance for every test, so each test gets its own driver, which close()
	 * ends after the test.
	 */
	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	/** The Me tab's red dot. */
	private boolean redDot() {
		// Only VISIBLE counts as lit; INVISIBLE and GONE both read as no dot.
		return driver.view(R.id.wo_msg_red).getVisibility() == View.VISIBLE;
	}

	private MessageActivity openMessages() {
		driver.clickText("我的");
		driver.clickText("消息");
		// until waits up to 3000 ms for this activity to be in front and returns it.
		return driver.until(MessageActivity.class, 3000);
	}

	/** Taps the first row of the list whose item matches, once it is there. */
	private <T> T tapRow(int listId, Class<T> type, Predicate<T> match) {
		ListView list = driver.current().findViewById(listId);
		// driver.row gives the adapter position of the first item that is of the type and passes
		// the predicate.
		int at = driver.row(list, o -> type.isInstance(o) && match.test(type.cast(o)));
		T item = type.cast(list.getItemAtPosition(at));
		// ListView only holds child views for laid-out rows, so the position is shifted by the
		// first visible one (position 5 with row 3 at the top gives child 2); the matched row must
		// be on screen.
		list.performItemClick(list.getChildAt(at - list.getFirstVisiblePosition()), at, at);
		// Lets the click's posted work, such as starting the next activity, run before the caller
		// waits on it.
		driver.run(100);
		return item;
	}

	private View row(int listId, int position) {
		ListView list = driver.current().findViewById(listId);
		// Same shift as in tapRow: list children are counted from the first visible position, not
		// from the adapter's start.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	@Test
	public void offlineAndLiveMessagesCountUntilOpenedAndCanBeDeleted() throws IOException {
		String phone = "13500000201";
		long me;
		try (RawClient self = new RawClient(phone); RawClient followed = new RawClient("13500000202");
				RawClient stranger = new RawClient("13500000203")) {
			me = self.userId;
			// Awaits the reply to the same code, so the request is done before this connection
			// closes.
			self.send(12002, (Long) followed.userId).await(12002);
			// With its own connection closed, the three chats below are sent while the user is
			// offline and must be fetched after sign-in.
			self.close();
			followed.chat(me, "一");
			followed.chat(me, "二");
			stranger.chat(me, "陌生人来信");
			driver.signInByPhone(phone);
			openMessages();
			// the "not followed" group on top, then the followed user's conversation with 2 unread
			driver.until("the conversations", 5000, () -> driver.texts().contains("未关注人消息 | 刚刚 | 陌生人来信 | 1")
					&& driver.texts().contains("二 | 2"));
			// Sent while the list is open: the stranger's row must change live, to the new text
			// with a count of 2.
			stranger.chat(me, "又一封");
			driver.until("the live message in the list", 5000, () -> driver.texts().contains("又一封 | 2"));

			tapRow(R.id.message_list, MessageDTO.class, m -> m.getFriendUserId() == followed.userId);
			driver.until(ChatActivity.class, 3000);
			driver.until("the chat history", 3000, () -> driver.texts().contains("一") && driver.texts().contains("二"));
			driver.click(R.id.title_btn_left_layout);
			driver.until(MessageActivity.class, 3000);
			// The followed row is still there ("二 |") but no longer followed by a count of 2.
			driver.until("the cleared count", 3000, () -> driver.texts().contains("二 |") && !driver.texts().contains("二 | 2"));

			// The row whose relation is not 1 is the "not followed" group here, as tapping it
			// opens MessageWGZActivity.
			tapRow(R.id.message_list, MessageDTO.class, m -> m.getRelation() != 1);
			driver.until(MessageWGZActivity.class, 3000);
			driver.until("the stranger's conversation", 3000, () -> driver.texts().contains("又一封 | 2"));
			driver.click(R.id.title_btn_left_layout);

			// deleting a conversation drops it and its history; the group row drops every unfollowed one
			driver.until(MessageActivity.class, 3000);
			driver.until("both rows", 3000, () -> ((ListView) driver.current().findViewById(R.id.message_list)).getCount() == 2);
			// Row 1 is the followed conversation, since the group row sits on top; its delete
			// button also removes the stored chat history.
			row(R.id.message_list, 1).findViewById(R.id.i_msg_del).performClick();
			driver.until("the followed row gone", 3000, () -> !driver.texts().contains("二"));
			assertTrue(MessageDao.findMessageChats(me, followed.userId).isEmpty());
			// Deleting the group row drops all unfollowed conversations; the DAO query then
			// answers null, not an empty list.
			row(R.id.message_list, 0).findViewById(R.id.i_msg_del).performClick();
			driver.until("the empty list", 3000, () -> !driver.texts().contains("又一封"));
			assertNull(MessageDao.findMessagesByRelation(true, me, (short) 1));
		}
	}

	@Test
	public void systemNoticeShowsRedDotAndOpensItsDetail() throws IOException {
		driver.signInByPhone("13500000204");
		long me = AppDriver.server.userId(1, "13500000204");
		driver.clickText("我的");
		// A new account starts with one unread welcome notice, checked below, so the dot lights on
		// the first visit.
		driver.until("the red dot", 3000, this::redDot);
		driver.clickText("消息");
		driver.until(MessageActivity.class, 3000);
		driver.click(R.id.msg_tab_notice);
		// The notice text holds the default nickname, "user" followed by the id.
		driver.until("the notice row", 3000, () -> driver.texts().contains("系统消息 | 刚刚 | 欢迎来到直播，user" + me + "！ | 1"));
		NoticeDTO notice = tapRow(R.id.message_list, NoticeDTO.class, n -> n.getType() == 101);
		driver.until(NoticeDetailActivity.class, 3000);
		driver.until("the notice text", 3000, () -> driver.texts().contains("欢迎来到直播"));
		assertEquals("系统消息", notice.getName());
		driver.click(R.id.title_btn_left_layout);
		driver.until(MessageActivity.class, 3000);
		// Once the notice is read its count is gone, so the notice text is followed directly by
		// the delete label.
		driver.until("the cleared count", 3000, () -> driver.texts().contains("！ | 删除"));
		driver.click(R.id.title_btn_left_layout);
		driver.until(TabBaseActivity.class, 3000);
		// Gives the tab screen time to resume and redraw the dot before it is read.
		driver.run(200);
		assertFalse(redDot());
		// a new message lights it again
		try (RawClient friend = new RawClient("13500000205")) {
			assertEquals(1, friend.chat(me, "你好"));
			driver.until("the red dot again", 5000, this::redDot);
		}
		// the dot stays after another tab, as the Me tab resumes
		driver.click(((ViewGroup) driver.view(R.id.base_tabs)).getChildAt(0)); // 直播
		// Coming back to the Me tab resumes it, and the dot must survive that refresh.
		driver.clickText("我的");
		driver.run(200);
		assertTrue(redDot());
	}
}
