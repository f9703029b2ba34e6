/*
 * Plays the host inside the app. Each test goes live through TabRoomActivityTest.goLive, reads the
 * host's id back by phone, then lets RawClient viewers signed in through QQ enter, chat, send
 * gifts and leave while the driver waits for the room's views and popups. Managing goes from the
 * audience strip to a user card and then its manage menu, always read through the latest popup
 * window, so each step must open the popup it then reads. Viewers are opened with
 * try-with-resources so their connections close even when an assertion fails; the after-hook
 * closes the driver.
 */
package com.torrizo.live.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.RawClient;
import com.torrizo.live.activity.base.TabBaseActivity;
import com.torrizo.live.view.horizontalView.HorizontalListView;

import java.io.DataInputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host's side of a live room: audience, chat, gifts, box office, managers and gags, the end. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomHostTest {
	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	/** A view of the popup window shown last (the user card, the manage menu, the manager list). */
	private View popup(int id) {
		// A popup opened later, even an unrelated one, takes the place of the one meant here.
		return shadowOf(driver.app()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	/** The host taps the first viewer of the audience strip; the card fills from 10021, then 管理. */
	private void manageFirstViewer(LiveRoomActivity room) {
		// Waits for at least one avatar, then clicks position 0 without checking whose it is, so
		// callers keep the intended viewer first in the strip.
		driver.until("the audience strip", 3000, () -> LiveRoomActivity.getAudienceAdapter(room).getCount() > 0);
		((HorizontalListView) room.findViewById(R.id.hor_lv)).performItemClick(null, 0, 0);
		// The card counts as filled once its manage entry shows.
		driver.until("the user card", 3000, () -> popup(R.id.person_manage).getVisibility() == View.VISIBLE);
		driver.clickPopup(R.id.person_manage);
	}

	/** From the first viewer's card, the host makes that viewer a room manager. */
	private void makeFirstViewerManager(LiveRoomActivity room, String nick) {
		manageFirstViewer(room);
		// This label means the viewer is not a manager yet.
		assertEquals("设为管理员", AppDriver.text(driver.popup(), R.id.manager_sz));
		driver.clickPopup(R.id.manager_sz);
		driver.until("the manager line", 3000, () -> driver.texts().contains(nick + ": 成为管理员"));
	}

	/** A viewer enters and the host sees it counted. */
	private RawClient viewer(LiveRoomActivity room, String qq, String nick, long host) throws IOException {
		RawClient viewer = RawClient.qq(qq, nick);
		// Compared with the count before entering, so any change passes whatever the starting
		// value.
		String before = driver.text(R.id.live_room_online);
		viewer.enter(host);
		driver.until("the viewer", 3000, () -> !driver.text(R.id.live_room_online).equals(before));
		return viewer;
	}

	@Test
	public void runTheRoom() throws IOException {
		LiveRoomActivity room = TabRoomActivityTest.goLive(driver, "13120000201", "热闹的房间");
		long me = AppDriver.server.userId(1, "13120000201");
		try (RawClient viewer = viewer(room, "qq1312run", "小明", me)) {
			// One viewer; the host is not counted.
			assertEquals("1", driver.text(R.id.live_room_online));
			driver.until("the arrival line", 3000, () -> driver.texts().contains("小明: 来了"));
			driver.until("the viewer's avatar", 3000, () -> LiveRoomActivity.getAudienceAdapter(room).getCount() == 1);
			assertEquals(viewer.userId, LiveRoomActivity.getAudienceAdapter(room).getItemAt(0).getAudienceId());
			// An ungagged message makes the chat call return 1, against 5 and 6 for the gagged
			// cases in the gag test.
			assertEquals(1, viewer.chat("主播好"));
			driver.until("the chat", 3000, () -> driver.texts().contains("小明: 主播好"));
			AppDriver.server.setDiamonds(viewer.userId, 100);
			// The viewer's 100 diamonds pay for the gift; the box office then reads 10.
			viewer.send(13011, me, 10003L, (short) 2, (short) 1);
			driver.until("the gift", 3000, () -> driver.texts().contains("小明: 送了一个棒棒糖"));
			room.findViewById(R.id.live_room_chat_lv).requestLayout(); // as the gift row above it does
			driver.run(200); // the newest line stays in view
			assertTrue(driver.texts(), driver.texts().contains("小明: 送了一个棒棒糖"));
			assertEquals("10", driver.text(R.id.live_room_pf));
			viewer.send(13112);
			driver.until("the viewer leaving", 3000, () -> driver.text(R.id.live_room_online).equals("0"));
		}
	}

	@Test
	public void largeGiftsPlayTheirEffectAndCountToo() throws IOException {
		LiveRoomActivity room = TabRoomActivityTest.goLive(driver, "13120000202", "跑车的房间");
		long me = AppDriver.server.userId(1, "13120000202");
		try (RawClient a = viewer(room, "qq1312car", "阿车", me); RawClient b = viewer(room, "qq1312rose", "阿花", me)) {
			AppDriver.server.setDiamonds(a.userId, 100);
			AppDriver.server.setDiamonds(b.userId, 10);
			a.send(13011, me, 10004L, (short) 1, (short) 1);
			// the effect (LargeGiftManager) names the sender and the gift while the picture grows
			driver.until("the effect", 3000, () -> driver.text(R.id.tx_gift_name).equals("送了一个跑车"));
			assertEquals("阿车", driver.text(R.id.tx_user_name));
			b.send(13011, me, 10001L, (short) 3, (short) 1);
			// Worked numbers: the car brings 100 and the second gift 3, so the box office and the
			// server's coins both reach 103.
			driver.until("both gifts", 3000, () -> driver.text(R.id.live_room_pf).equals("103"));
			assertEquals(103, AppDriver.server.coins(me));
		}
	}

	@Test
	public void gagAndManageFromTheUserCard() throws IOException {
		LiveRoomActivity room = TabRoomActivityTest.goLive(driver, "13120000203", "管理的房间");
		long me = AppDriver.server.userId(1, "13120000203");
		try (RawClient viewer = viewer(room, "qq1312mgr", "小红", me)) {
			manageFirstViewer(room);
			assertEquals("禁言", AppDriver.text(driver.popup(), R.id.manager_jy));
			driver.clickPopup(R.id.manager_jy);
			driver.until("the gag line", 3000, () -> driver.texts().contains("小红: 被禁言"));
			// After the host's gag, the viewer's chat call returns 5.
			assertEquals(5, viewer.chat("我能说话吗"));

			manageFirstViewer(room);
			// The same menu item now offers to lift the gag.
			assertEquals("取消禁言", AppDriver.text(driver.popup(), R.id.manager_jy));
			driver.clickPopup(R.id.manager_jy);
			driver.until("the ungag", 3000, () -> LiveRoomActivity.getGaggedUsers(room).isEmpty());
			assertEquals(1, viewer.chat("谢谢主播"));

			makeFirstViewerManager(room, "小红");
			// After the promotion, 13107 answers 1 for this viewer; the next test gets 0 once the
			// post is cancelled.
			assertEquals(1, viewer.call(13107, (byte) 0).readUnsignedShort());
			// the manager gags another viewer (6, not the host's 5), and the host sees it
			try (RawClient noisy = viewer(room, "qq1312noisy", "小吵", me)) {
				viewer.send(13121, noisy.userId);
				driver.until("the manager's gag", 3000, () -> driver.texts().contains("小吵: 被禁言"));
				assertEquals(6, noisy.chat("还能说吗"));
				// A manager's own chat still goes through with 1.
				assertEquals(1, viewer.chat("安静点"));
			}
		}
	}

	@Test
	public void managersComeBackWithTheNextLive() throws IOException {
		LiveRoomActivity room = TabRoomActivityTest.goLive(driver, "13120000208", "第一次");
		long me = AppDriver.server.userId(1, "13120000208");
		try (RawClient helper = viewer(room, "qq1312helper", "帮手", me)) {
			makeFirstViewerManager(room, "帮手");
		}
		// Ends the first live and goes back through the tabs to start a second, so the manager
		// must come from the server.
		driver.click(R.id.live_close_layout);
		driver.clickDialog(R.id.bscd_sure);
		driver.until(LiveEndActivity.class, 5000);
		driver.clickText("返回首页");
		driver.until(TabBaseActivity.class, 3000);
		driver.clickText("开播");
		driver.clickText("开始直播");
		LiveRoomActivity again = driver.until(LiveRoomActivity.class, 5000);
		// the managers (13107) come with the room, so one tap opens their list
		driver.until("the room's managers", 3000, () -> LiveRoomActivity.getRoomManagers(again).size() == 1);
		driver.click(R.id.live_management_layout);
		HorizontalListView managers = (HorizontalListView) popup(R.id.management_hor_lv);
		driver.until("the manager list", 3000, () -> managers.getAdapter().getCount() == 1);
		View row = managers.getAdapter().getView(0, null, managers);
		assertEquals("帮手", AppDriver.text(row, R.id.mgm_name));
		assertEquals("取消管理", AppDriver.text(row, R.id.cancal));
		// Cancelling removes the only manager, so the room hides its management button and the
		// row's text flips back.
		driver.click(row.findViewById(R.id.cancal));
		driver.until("the button hidden", 3000, () -> !again.findViewById(R.id.live_management_layout).isShown());
		assertEquals("设为管理", AppDriver.text(managers.getAdapter().getView(0, null, managers), R.id.cancal));
		// A new connection with the same QQ account asks 13107 again after the cancel.
		try (RawClient other = RawClient.qq("qq1312helper", "帮手")) {
			other.enter(me);
			assertEquals(0, other.call(13107, (byte) 0).readUnsignedShort());
		}
	}

	@Test
	public void endTheLive() throws IOException {
		LiveRoomActivity room = TabRoomActivityTest.goLive(driver, "13120000205", "结束的房间");
		long me = AppDriver.server.userId(1, "13120000205");
		try (RawClient viewer = viewer(room, "qq1312end", "小刚", me)) {
			AppDriver.server.setDiamonds(viewer.userId, 100);
			viewer.send(13011, me, 10005L, (short) 1, (short) 1);
			driver.until("the gift", 3000, () -> driver.text(R.id.live_room_pf).equals("10"));
			driver.click(R.id.live_close_layout);
			// The dialog's texts are read joined by " | ".
			assertEquals("确定关闭直播？ | 取消 | 确定", driver.dialogTexts());
			driver.clickDialog(R.id.bscd_sure);

			LiveEndActivity end = driver.until(LiveEndActivity.class, 5000);
			// The end screen shows the gift's 10, one viewer and a time in seconds; a live that
			// short keeps no replay and hides the checkbox.
			assertEquals("10", driver.text(R.id.live_end_pf));
			assertEquals("1", driver.text(R.id.live_end_see));
			assertTrue(driver.text(R.id.live_end_time).endsWith("秒钟"));
			assertEquals("直播时间太短，无法保存回放", driver.text(R.id.live_check_tv));
			assertEquals(View.GONE, end.findViewById(R.id.live_end_check).getVisibility());
			// The viewer receives 13113 carrying the host's id, then 1.
			DataInputStream notice = viewer.await(13113).in();
			assertEquals(me, notice.readInt());
			assertEquals(1, notice.readInt());
			assertFalse(AppDriver.server.isLive(me));
			// Too short to save: the host has no replay listed.
			assertEquals(0, viewer.videos(me).size());
		}
	}

	@Test
	public void aLongLiveKeepsItsReplayUnlessUnchecked() throws IOException {
		TabRoomActivityTest.goLive(driver, "13120000206", "十一分钟");
		long me = AppDriver.server.userId(1, "13120000206");
		// Worked example: moving the start back 660 s gives 11 minutes, shown as "11分钟", and long
		// enough to keep the replay.
		AppDriver.server.backdateLive(me, 660);
		driver.current().onBackPressed();
		driver.clickDialog(R.id.bscd_sure);
		LiveEndActivity end = driver.until(LiveEndActivity.class, 5000);
		assertEquals("11分钟", driver.text(R.id.live_end_time));
		CheckBox keep = end.findViewById(R.id.live_end_check);
		assertTrue(keep.isShown() && keep.isChecked());
		try (RawClient other = RawClient.qq("qq1312watcher", "路人")) {
			// The replay is listed before the box is unchecked.
			assertEquals(1, other.videos(me).size());
			driver.click(keep);
			driver.clickText("返回首页");
			driver.until(TabBaseActivity.class, 3000);
			driver.until("the replay deleted", 3000, () -> {
				// BooleanSupplier cannot throw a checked exception, so an I/O failure is rethrown
				// as an AssertionError and fails the test.
				try {
					return other.videos(me).size() == 0;
				} catch (IOException e) {
					throw new AssertionError(e);
				}
			});
		}
	}

	@Test
	public void backAsksFirstAndCancelKeepsTheLive() {
		TabRoomActivityTest.goLive(driver, "13120000207", "不关");
		driver.current().onBackPressed();
		assertEquals("确定关闭直播？ | 取消 | 确定", driver.dialogTexts());
		driver.clickDialog(R.id.bscd_cannel);
		// Gives any close time to happen before the room is checked as still current.
		driver.run(300);
		assertTrue(driver.current() instanceof LiveRoomActivity);
		assertTrue(AppDriver.server.isLive(AppDriver.server.userId(1, "13120000207")));
	}
}
