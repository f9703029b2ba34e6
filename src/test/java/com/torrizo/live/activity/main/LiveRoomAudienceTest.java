/*
 * Exercises the audience side of a live room end to end. A RawClient plays the host and further
 * viewers over the server's protocol, while AppDriver runs the app, signs its user in and enters
 * the host's room. Helpers read the room back from its views, the chat list adapter and private
 * popup fields, and wait on conditions through the driver's polling until. Each test calls open or
 * enter first, which sets host, me and room; the after-hook uses host to end a room still live,
 * then closes the driver. Once enter has run, choreographer frames are paused so animations
 * advance only with the looper's clock.
 */
package com.torrizo.live.activity.main;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torrizo.live.AppDriver;
import com.torrizo.live.RawClient;
import com.torrizo.live.R;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.base.TabBaseActivity;
import com.torrizo.live.activity.wode.WoDeRechargeActivity;
import com.torrizo.live.db.GiftDao;
import com.torrizo.live.dto.RoomChatDTO;
import com.torrizo.live.view.horizontalView.HorizontalListView;
import com.torrizo.live.view.window.GiftWindow;

import java.io.DataInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.live.SomeAudience;

/**
 * The live room as audience: a host (a raw client, another phone) opens a room, the app's user
 * signs in, finds it in the hot list and enters.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomAudienceTest {
	private final AppDriver driver = new AppDriver();
	/**
	 * The raw client hosting the current test's room; it stays null until open runs, which close
	 * checks for.
	 */
	private RawClient host;
	private LiveRoomActivity room;
	/**
	 * The app user's server id. Zero means the app has not signed in during this test, so open
	 * signs in by phone; a test that sets it beforehand makes open restart the app on the saved
	 * account instead.
	 */
	private long me;

	@After
	public void close() throws IOException {
		// Only a host the server still counts as live gets call 13102, the call the tests also use
		// to end a room; tests whose host already ended skip it.
		if (host != null && AppDriver.server.isLive(host.userId)) {
			host.call(13102, "", (short) 0);
		}
		driver.close();
	}

	/** The host opens a room; the app's user signs in (or starts signed in) on the live tab. */
	private void open(String hostAccount, String phone) throws IOException {
		host = new RawClient(hostAccount);
		// The host's room exists before the app signs in, so the hot list the app loads can
		// already show it.
		host.call(13101, "room of " + hostAccount, "", "");
		if (me == 0) {
			driver.signInByPhone(phone);
			me = AppDriver.server.userId(1, phone);
		} else {
			// signed in before: the app starts on the saved account
			driver.start();
			// On the restart path nothing else waits for the app, so this waits for the main tabs
			// before the room is entered.
			driver.until(TabBaseActivity.class, 10000);
		}
	}

	private LiveRoomActivity enter(String hostAccount, String phone) throws IOException {
		open(hostAccount, phone);
		return enter();
	}

	/** Enters the host's room from the hot list. */
	private LiveRoomActivity enter() {
		// Unlike this path, the first test uses driver.openRoom without enter, so its frames are
		// never paused.
		room = driver.enterRoom(host.userId);
		// From here frames come with the looper's clock, as on a device; otherwise a view animation
		// (hearts, gifts, barrage) makes the next idle jump the clock to its end, running every
		// timed effect of the room out at once.
		ShadowChoreographer.setPaused(true);
		return room;
	}

	/** Another audience member (a raw client) enters the room. */
	private RawClient audience(String account) throws IOException {
		RawClient c = new RawClient(account);
		c.enter(host.userId);
		return c;
	}

	private void until(String what, BooleanSupplier cond) {
		driver.until(what, 5000, cond);
	}

	/** The room's chat lines, "name: content" each. */
	private String chat() {
		// Reads the adapter rather than the rows on screen, so lines scrolled out of view still
		// count.
		Adapter a = ((ListView) room.findViewById(R.id.live_room_chat_lv)).getAdapter();
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < a.getCount(); i++) {
			RoomChatDTO c = (RoomChatDTO) a.getItem(i);
			b.append(c.getFromName()).append(": ").append(c.getContent()).append('\n');
		}
		return b.toString();
	}

	/** Lets the app's main looper run for the given time (the driver steps 50 ms at a time). */
	private void looper(long millis) {
		// Worked example: looper(2500) steps t = 0, 50, …, 2450, which is fifty calls of run(0); a
		// time that is not a multiple of 50 rounds up to the next step.
		for (long t = 0; t < millis; t += 50) {
			driver.run(0);
		}
	}

	private void untilChat(String line) {
		until("the chat line " + line, () -> chat().contains(line));
	}

	@SuppressWarnings("unchecked")
	private <T> T field(Object o, String name) {
		// Reads private fields such as personWindow by reflection; the cast is unchecked, so a
		// wrong type fails only where the caller uses the value.
		return (T) ReflectionHelpers.getField(o, name);
	}

	private static String nick(RawClient c) {
		// Raw clients show as "user" followed by their id, both in chat lines and on cards.
		return "user" + c.userId;
	}

	private static String msg(RawClient.Frame f) throws IOException {
		// Skips the frame's leading fields (an unsigned byte, an int, two strings and an unsigned
		// short) and returns the string after them; the chat test reads the host's copy of a
		// message this way.
		DataInputStream in = f.in();
		in.readUnsignedByte();
		in.readInt();
		in.readUTF();
		in.readUTF();
		in.readUnsignedShort();
		return in.readUTF();
	}

	/** Says something in the room through the chat input dialog. */
	private void say(String text) {
		driver.click(R.id.live_chat_layout);
		// The latest dialog is the chat input the click has just opened.
		Dialog input = ShadowDialog.getLatestDialog();
		((TextView) input.findViewById(R.id.send_edit)).setText(text);
		input.findViewById(R.id.send_btn).performClick();
	}

	/** Taps a gift of the gift window by its name. */
	private void pick(String name) {
		// Lets the gift window run before the gift's name is looked up in it.
		driver.run(100);
		// The tap goes to the view holding the gift's name, not to the name itself.
		driver.click((View) AppDriver.find(LiveRoomActivity.getGiftWindow(room).getContentView(), name).getParent());
	}

	// ---- enter ----

	@Test
	public void entersFromTheHotListAndShowsTheRoomAfterTheFirstFrame() throws IOException {
		open("13111000001", "13110000001");
		// Opened without enter(), so frames keep running and the alert can hide after the first
		// frame.
		room = driver.openRoom(host.userId);
		View alert = room.findViewById(R.id.living_alert);
		assertEquals(View.VISIBLE, alert.getVisibility());
		until("the first frame", () -> alert.getVisibility() == View.GONE);
		until("the room summary", () -> driver.text(R.id.live_room_online).equals("1"));
		// The server lists only the app's user in the audience; the host is not in it.
		assertEquals(List.of(me), AppDriver.server.audience(host.userId));
		// The host's nickname user<id> shows cut to its first two letters and dots.
		assertEquals("us...", driver.text(R.id.live_room_username));
		assertEquals("0", driver.text(R.id.live_room_pf));
		assertEquals(View.VISIBLE, room.findViewById(R.id.live_room_gz).getVisibility());
		// One avatar, the user's own.
		assertEquals(1, ((HorizontalListView) room.findViewById(R.id.hor_lv)).getAdapter().getCount());
		untilChat("null: 系统消息：欢迎来到直播间，请文明发言");
		untilChat("user" + me + ": 来了");
		// the host's card from the room's header
		driver.click(R.id.live_room_icon);
		PopupWindow card = field(room, "personWindow");
		until("the host's card", () -> AppDriver.text(card.getContentView(), R.id.person_name).equals(nick(host)));
		assertEquals(View.VISIBLE, card.getContentView().findViewById(R.id.person_gz).getVisibility());
		// Back closes the open card and leaves the room in place.
		room.onBackPressed();
		assertFalse(card.isShowing());
		// another viewer comes: the count and the avatars follow
		RawClient other = audience("13111000002");
		until("two viewers", () -> driver.text(R.id.live_room_online).equals("2"));
		assertEquals(2, ((HorizontalListView) room.findViewById(R.id.hor_lv)).getAdapter().getCount());
		untilChat(nick(other) + ": 来了");
		other.send(13112);
		// Count and avatars are checked in the same wait, so the test passes only once both have
		// dropped back to one.
		until("the viewer gone", () -> driver.text(R.id.live_room_online).equals("1")
				&& ((HorizontalListView) room.findViewById(R.id.hor_lv)).getAdapter().getCount() == 1);
	}

	@Test
	public void aRoomThatIsGoneClosesAgain() throws IOException {
		open("13111000003", "13110000002");
		// The host ends before the app opens the room, so opening it sends the app back to the
		// tabs and the user never joins the audience.
		host.call(13102, "", (short) 0);
		driver.openRoom(host.userId);
		driver.until(TabBaseActivity.class, 5000);
		assertTrue(AppDriver.server.audience(host.userId).isEmpty());
	}

	// ---- chat ----

	@Test
	public void chatGoesToEveryoneInTheRoom() throws IOException {
		enter("13111000004", "13110000003");
		say("大家好");
		untilChat("user" + me + ": 大家好");
		// The host's copy of the message carries the text, read past the frame's leading fields by
		// msg.
		assertEquals("大家好", msg(host.await(13124)));
		// a barrage from the host crosses the room and goes to the chat
		host.send(13123, (byte) 2, "弹幕来了");
		untilChat(nick(host) + ": 弹幕来了");
		ViewGroup lane = room.findViewById(R.id.barrage_con);
		// Sent with a first byte of 2, the line also shows in the barrage lane as a single child
		// view.
		until("the barrage", () -> lane.getChildCount() == 1);
		assertEquals("弹幕来了", AppDriver.text(lane.getChildAt(0), R.id.barrage_content));
	}

	@Test
	public void quickChatsFloatInOneByOne() throws IOException {
		enter("13111000005", "13110000004");
		host.send(13123, (byte) 1, "一").send(13123, (byte) 1, "二").send(13123, (byte) 1, "三");
		untilChat(nick(host) + ": 一");
		// the server queues a sender's chats that follow within a second; the room floats them in one by one
		untilChat(nick(host) + ": 二");
		// After the second line, 2.5 s of looper time pass while the third is still held back; the
		// wait below then proves it does arrive later.
		looper(2500);
		assertFalse(chat().contains("三"));
		untilChat(nick(host) + ": 三");
	}

	@Test
	public void gaggedUsersAreToldSo() throws IOException {
		enter("13111000006", "13110000005");
		host.send(13121, me).await(13121);
		untilChat("user" + me + ": 被禁言");
		// Cleared so the check below sees only frames that reached the host after the gag.
		host.got.clear();
		say("还能说吗");
		until("the gag notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals(room.getString(R.string.msg_zhubo_jinyan),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bscd_msg)).getText().toString());
		// No 13124 frame, the kind that carried the user's chat to the host in the chat test, so
		// the gagged message never reached the host.
		assertTrue(host.got.stream().noneMatch(f -> f.cmd() == 13124));
		// the host lets the user speak again
		host.send(13122, me).await(13122);
		// Lets the app take in the ungag before the user speaks.
		driver.run(200);
		say("谢谢");
		untilChat("user" + me + ": 谢谢");
	}

	// ---- hearts ----

	@Test
	public void aTapLightsAHeartForEveryone() throws IOException {
		enter("13111000007", "13110000006");
		ViewGroup hearts = room.findViewById(R.id.heart_layout);
		int before = hearts.getChildCount();
		room.findViewById(R.id.live_room_center_body).performClick();
		// The heart is added on the click itself, before any reply from the server.
		assertEquals(before + 1, hearts.getChildCount());
		// The host receives the user's id in the 13130 frame.
		assertEquals(me, host.await(13130).in().readInt());
		host.send(13130);
		untilChat(nick(host) + ": 点亮了");
	}

	// ---- gifts ----

	@Test
	public void giftsAreChargedAndShownToTheRoom() throws IOException {
		driver.signInByPhone("13110000007");
		me = AppDriver.server.userId(1, "13110000007");
		// (the stand-in never pays: the diamonds come as a paid recharge would bring them)
		AppDriver.server.setDiamonds(me, 200);
		// Closing here makes the next start load the account with its 200 diamonds.
		driver.close();
		enter("13111000008", "13110000007");
		driver.click(R.id.live_gift_layout);
		// The local gift table holds eight gifts once the window has opened.
		assertEquals(8, GiftDao.findAllGifts().size());
		GiftWindow gifts = LiveRoomActivity.getGiftWindow(room);
		assertTrue(gifts.isShowing());
		assertEquals("200", AppDriver.text(gifts.getContentView(), R.id.win_gift_count));
		assertEquals(1, gifts.adapterMap.size());
		// a small gift: the lane, the chat line and the box office
		pick("鲜花");
		gifts.getContentView().findViewById(R.id.win_gift_send).performClick();
		untilChat("user" + me + ": 送了一个鲜花");
		until("the box office", () -> driver.text(R.id.live_room_pf).equals("1"));
		until("the lane", () -> ((ViewGroup) room.findViewById(R.id.gift_con)).getChildCount() == 1);
		// Worked numbers: the flower costs 1 diamond, so 200 becomes 199 and the host's coins and
		// the box office both reach 1.
		assertEquals(199, AppDriver.server.diamonds(me));
		assertEquals(1, AppDriver.server.coins(host.userId));
		host.await(13012);
		// a large gift plays over the room with its sender
		pick("跑车");
		gifts.getContentView().findViewById(R.id.win_gift_send).performClick();
		untilChat("user" + me + ": 送了一个跑车");
		until("the large gift", () -> room.findViewById(R.id.tx_user_layout).getVisibility() == View.VISIBLE);
		assertEquals("送了一个跑车", driver.text(R.id.tx_gift_name));
		// The car adds 100: the box office reads 1 + 100 = 101 and the diamonds drop from 199 to
		// 99.
		assertEquals("101", driver.text(R.id.live_room_pf));
		assertEquals(99, AppDriver.server.diamonds(me));
		// The app's own copy of the balance follows the server's.
		until("the balance", () -> MyApplication.userDTO.getDiamond() == 99);
		// the box office ranks the senders
		room.onBackPressed();
		driver.click(R.id.live_room_pf_bar);
		driver.until(com.torrizo.live.activity.wode.WoDeBoxcofficeActivity.class, 3000);
		until("the ranking", () -> driver.texts().contains("user" + me));
		driver.current().finish();
		driver.until(LiveRoomActivity.class, 3000);
		driver.click(R.id.live_gift_layout);
		// too few diamonds: the recharge dialog leads to the recharge page
		pick("城堡");
		gifts.getContentView().findViewById(R.id.win_gift_send).performClick();
		assertFalse(gifts.isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();
		driver.until(WoDeRechargeActivity.class, 3000);
		driver.current().finish();
		driver.until(LiveRoomActivity.class, 3000);
		// the balance went elsewhere meanwhile: the server refuses and the room offers a recharge
		AppDriver.server.setDiamonds(me, 0);
		// Reset so the latest dialog can only be one raised after this point.
		ShadowDialog.reset();
		driver.click(R.id.live_gift_layout);
		pick("鲜花");
		gifts.getContentView().findViewById(R.id.win_gift_send).performClick();
		until("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		// The host's coins stay at 101, so the refused gift was never charged.
		assertEquals(101, AppDriver.server.coins(host.userId));
	}

	// ---- follow ----

	@Test
	public void followingTheHostTellsTheRoomAndLeavingEndsTheVisit() throws IOException {
		enter("13111000009", "13110000008");
		driver.click(R.id.live_room_gz);
		until("the follow", () -> AppDriver.server.isFollowing(me, host.userId));
		until("the button hidden", () -> room.findViewById(R.id.live_room_gz).getVisibility() == View.GONE);
		untilChat("user" + me + ": 关注了主播");
		// The host is told of the follow with a 12004 frame.
		host.await(12004);
		RawClient other = audience("13111000010");
		// A raw viewer follows with 12002, and the room shows its line as it showed the user's.
		other.send(12002, host.userId);
		untilChat(nick(other) + ": 关注了主播");
		// leaving takes the viewer out of the room; back later: no follow button for a followed host
		driver.click(R.id.live_close_layout);
		driver.until(TabBaseActivity.class, 3000);
		until("the viewer gone", () -> !AppDriver.server.audience(host.userId).contains(me));
		// enter() without open: the app is still signed in and the host still live, so the room is
		// entered again from the hot list.
		enter();
		assertEquals(View.GONE, room.findViewById(R.id.live_room_gz).getVisibility());
		// the host ends: the end screen offers to unfollow
		host.call(13102, "", (short) 0);
		LiveEndAudienceActivity end = driver.until(LiveEndAudienceActivity.class, 3000);
		// For a followed host, the end screen's follow button shows the unfollow string.
		assertEquals(end.getString(R.string.end_qx_gz), driver.text(R.id.live_end_gz_tv));
	}

	// ---- audience ----

	@Test
	public void scrollingTheAudienceStripLoadsTheNextPage() throws IOException {
		enter("13111000011", "13110000009");
		// Accounts 13111000110 to 13111000129; with the user that makes 21 viewers, while the
		// strip first holds 20.
		for (int i = 0; i < 20; i++) {
			audience("131110001" + (10 + i));
		}
		HorizontalListView strip = room.findViewById(R.id.hor_lv);
		until("the top 20", () -> strip.getAdapter().getCount() == 20);
		// scrolling to the end of the strip loads the next page
		long t = System.currentTimeMillis();
		// A swipe: down at x 300, then each move goes 40 px further left and 20 ms later in event
		// time. The loop stops once the count leaves 20, or after 59 moves.
		strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
		for (int i = 1; i < 60 && strip.getAdapter().getCount() == 20; i++) {
			strip.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 300 - i * 40, 10, 0));
			driver.run(60);
		}
		// 21 is the whole audience, so the next page has loaded.
		until("the next page", () -> strip.getAdapter().getCount() == 21);
	}

	/** Opens the card of a viewer from the avatar strip. */
	private PopupWindow card(RawClient viewer) {
		HorizontalListView strip = room.findViewById(R.id.hor_lv);
		// Clicks every item whose audience id matches; if none does, the card stays hidden and the
		// assert below fails.
		for (int i = 0; i < strip.getAdapter().getCount(); i++) {
			if (((SomeAudience) strip.getAdapter().getItem(i)).getAudienceId() == viewer.userId) {
				strip.performItemClick(null, i, i);
			}
		}
		PopupWindow card = field(room, "personWindow");
		assertTrue(card.isShowing());
		View v = card.getContentView();
		until("the card filled", () -> AppDriver.text(v, R.id.person_name).equals(nick(viewer)));
		return card;
	}

	@Test
	public void aViewersCardFollowsChatsAndManagesAsTheRoleAllows() throws IOException {
		enter("13111000020", "13110000013");
		RawClient viewer = audience("13111000021");
		// Two avatars: the user and the viewer.
		until("the viewer in the strip", () -> ((HorizontalListView) room.findViewById(R.id.hor_lv)).getAdapter().getCount() == 2);
		View v = card(viewer).getContentView();
		assertEquals(View.VISIBLE, v.findViewById(R.id.person_msg).getVisibility());
		// As a plain viewer, the user gets no manage entry on another viewer's card.
		assertEquals(View.GONE, v.findViewById(R.id.person_manage).getVisibility());
		v.findViewById(R.id.person_gz).performClick();
		until("the follow", () -> AppDriver.server.isFollowing(me, viewer.userId));
		until("the card's follow state", () -> AppDriver.text(v, R.id.person_gz).equals("已关注"));
		v.findViewById(R.id.person_msg).performClick();
		PopupWindow chat = field(room, "messageDetailWindow");
		assertTrue(chat.isShowing());
		room.onBackPressed();
		// the host makes the user a room manager: the card now offers managing the viewer
		host.send(13108, me);
		untilChat("user" + me + ": 成为管理员");
		View m = card(viewer).getContentView();
		assertEquals(View.VISIBLE, m.findViewById(R.id.person_manage).getVisibility());
		m.findViewById(R.id.person_manage).performClick();
		PopupWindow manage = field(room, "managerWindow");
		assertTrue(manage.isShowing());
		// A manager's menu hides the item that makes managers and keeps the gag item used next.
		assertEquals(View.GONE, manage.getContentView().findViewById(R.id.manager_sz).getVisibility());
		manage.getContentView().findViewById(R.id.manager_jy).performClick();
		untilChat(nick(viewer) + ": 被禁言");
		// After a manager's gag, the viewer's chat call returns 6; the host test gets 5 after the
		// host's own gag.
		assertEquals(6, viewer.chat("喂"));
	}

	@Test
	public void privilegedViewersEnterWithAnEffect() throws IOException {
		enter("13111000022", "13110000014");
		RawClient vip = new RawClient("13111000023");
		// The privilege is set before the raw client enters with 13111, the host's id and zero.
		AppDriver.server.setPrivilege(vip.userId, 2);
		vip.send(13111, host.userId, BigInteger.ZERO);
		ViewGroup banner = room.findViewById(R.id.live_tq_user_con);
		until("the entrance effect", () -> banner.getChildCount() == 1);
		assertEquals(nick(vip), AppDriver.text(banner.getChildAt(0), R.id.tq_name));
		// a plain viewer comes in without one
		until("the effect over", () -> banner.getChildCount() == 0);
		RawClient plain = audience("13111000024");
		untilChat(nick(plain) + ": 来了");
		// Another half second after the arrival line leaves time for any effect to show before the
		// banner is checked.
		looper(500);
		assertEquals(0, banner.getChildCount());
	}

	// ---- share ----

	@Test
	public void shareTheRoom() throws IOException {
		enter("13111000012", "13110000010");
		WXAPIFactory.Api wx = (WXAPIFactory.Api) MyApplication.api;
		// Cleared so only this test's requests are counted.
		wx.sent.clear();
		for (int id : new int[] {R.id.onClickQQ, R.id.onClickQQZone, R.id.onClickWx, R.id.onClickWXZone, R.id.onClickXL}) {
			// Each target's click closes the share window, so it is opened again on every pass.
			driver.click(R.id.live_share_layout);
			PopupWindow share = field(room, "userDetailShareWindow");
			assertTrue(share.isShowing());
			share.getContentView().findViewById(id).performClick();
			assertFalse(share.isShowing());
			if (id == R.id.onClickXL) {
				// Weibo answers the app through its share activity
				driver.until(SiNaShareActivity.class, 3000);
			}
			driver.until(LiveRoomActivity.class, 3000);
		}
		// Only the two WeChat targets send through this API; the QQ and Weibo targets add nothing
		// to it.
		assertEquals(2, wx.sent.size());
		SendMessageToWX.Req chat = (SendMessageToWX.Req) wx.sent.get(0), moments = (SendMessageToWX.Req) wx.sent.get(1);
		// In the WeChat SDK, scene 0 is a chat and scene 1 is moments.
		assertEquals(0, chat.scene);
		assertEquals(1, moments.scene);
		assertTrue(((WXWebpageObject) chat.message.mediaObject).webpageUrl.endsWith("search_live.html?id=" + host.userId));
	}

	// ---- leave ----

	@Test
	public void theHostEndingShowsTheEndScreen() throws IOException {
		enter("13111000014", "13110000012");
		host.call(13102, "", (short) 0);
		LiveEndAudienceActivity end = driver.until(LiveEndAudienceActivity.class, 3000);
		// The end screen counts the one viewer, the user.
		assertEquals("1", driver.text(R.id.live_end_count));
		assertEquals(nick(host), driver.text(R.id.live_end_name));
		driver.click(R.id.live_end_gz_tv);
		until("the follow", () -> AppDriver.server.isFollowing(me, host.userId));
		driver.clickText(end.getString(R.string.l_back_main));
		driver.until(TabBaseActivity.class, 3000);
	}

	@Test
	public void theHostAwayAndBack() throws IOException {
		enter("13111000015", "13110000015");
		View alert = room.findViewById(R.id.living_alert);
		// Only the host's connection drops; the live itself is not ended.
		host.close();
		until("the away notice", () -> alert.getVisibility() == View.VISIBLE);
		assertEquals("主播暂时离开一会...", ((TextView) ((ViewGroup) alert).getChildAt(0)).getText().toString());
		untilChat("null: 系统消息：主播暂时离开");
		// The same account connects again, and 13110 with its own id brings the room back.
		host = new RawClient("13111000015");
		host.send(13110, host.userId);
		until("the host back", () -> alert.getVisibility() == View.GONE);
	}

	@Test
	public void aKickedViewerIsToldAndLeaves() throws IOException {
		enter("13111000016", "13110000016");
		host.send(13104, me);
		until("the notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		// The server has already dropped the user before the notice is confirmed.
		assertTrue(AppDriver.server.audience(host.userId).isEmpty());
		ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();
		driver.until(TabBaseActivity.class, 3000);
	}
}
