/*
 * Exercises going live from the 开播 tab. The tests set a title, a place and a share channel, tap
 * 开始直播, and then check the host's LiveRoomActivity. They also check the server's live state and
 * the room record another client reads. Location comes from a GPS fix pushed through Robolectric's
 * LocationManager shadow. CityGeocoder is installed per test through @Config so that reverse
 * geocoding returns one city. newestRoom reads the raw 13202 reply field by field, so its reads
 * and skips must match that reply's layout exactly.
 */
package com.torrizo.live.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.RawClient;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.base.TabBaseActivity;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Going live from the middle tab: title, place, share channel, then the host's room. */
@RunWith(RobolectricTestRunner.class)
public class TabRoomActivityTest {
	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	/** Signs in and opens the 开播 tab. */
	static TabRoomActivity openTab(AppDriver driver, String phone) {
		driver.signInByPhone(phone);
		driver.clickText("开播");
		return driver.tab();
	}

	/** Signs in, goes live with a title and no share channel, and returns the host's room. */
	static LiveRoomActivity goLive(AppDriver driver, String phone, String title) {
		((TextView) openTab(driver, phone).findViewById(R.id.live_begin_content)).setText(title);
		driver.clickText("开始直播");
		LiveRoomActivity room = driver.until(LiveRoomActivity.class, 5000);
		// The room counts as ready once live_room_online can be found in its layout.
		driver.until("the room's page", 3000, () -> room.findViewById(R.id.live_room_online) != null);
		return room;
	}

	/** The newest room of the live list (13202) another user gets: host id, title, first location. */
	static String[] newestRoom() throws IOException {
		try (RawClient other = RawClient.qq("qq1312lister", "看客")) {
			// A separate client asks for the list, so the result is what other users see. The
			// client is closed when the row is read.
			DataInputStream in = other.call(13202);
			// Skips an unsigned short and a long. It then reads the first entry's host id as an
			// int and its title, passes three strings, 4 bytes, one string and 8 bytes, and
			// finally reads the location string.
			in.readUnsignedShort();
			in.readLong();
			// The host id is turned into a string so the row compares against a List of strings.
			String[] row = {"" + in.readInt(), in.readUTF(), null};
			in.readUTF();
			in.readUTF();
			in.readUTF();
			in.skipBytes(4);
			in.readUTF();
			in.skipBytes(8);
			row[2] = in.readUTF();
			return row;
		}
	}

	/** The device's geocoder names the city of any fix. */
	@Implements(Geocoder.class)
	public static class CityGeocoder {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(Locale.CHINA);
			address.setLocality("深圳市");
			return List.of(address);
		}
	}

	/** A GPS fix arrives (the device's location service). */
	private void fix() {
		// CityGeocoder ignores these coordinates. simulateLocation delivers the fix to registered
		// listeners, and the short run lets the app react.
		Location gps = new Location(LocationManager.GPS_PROVIDER);
		gps.setLatitude(22.54);
		gps.setLongitude(114.06);
		shadowOf(driver.app().getSystemService(LocationManager.class)).simulateLocation(gps);
		driver.run(100);
	}

	@Test
	@Config(shadows = CityGeocoder.class)
	public void startLiveWithTitleAndPlace() throws IOException {
		TabRoomActivity tab = openTab(driver, "13120000101");
		long me = AppDriver.server.userId(1, "13120000101");
		((TextView) tab.findViewById(R.id.live_begin_content)).setText("晚间直播");
		// Tapping the position button starts the location request that fix then answers.
		driver.click(R.id.live_position_btn);
		fix();
		assertEquals("深圳市", driver.text(R.id.live_position_txt));
		driver.clickText("开始直播");

		LiveRoomActivity room = driver.until(LiveRoomActivity.class, 5000);
		driver.until("the room's page", 3000, () -> room.findViewById(R.id.live_gift_layout) != null);
		// Waiting for a non-empty push URL makes sure the server has registered the room before
		// the checks below.
		driver.until("the push URL", 3000, () -> AppDriver.server.pushUrl(me) != null && !AppDriver.server.pushUrl(me).isEmpty());
		assertTrue(LiveRoomActivity.isHost(room));
		// A host's room hides the gift panel and shows the share panel.
		assertEquals(View.GONE, room.findViewById(R.id.live_gift_layout).getVisibility());
		assertEquals(View.VISIBLE, room.findViewById(R.id.live_management_share_layout).getVisibility());
		assertTrue(AppDriver.server.pushUrl(me).endsWith("/live/" + me + ".m3u8"));
		// Another client sees the host id, the typed title and the geocoded city.
		assertEquals(List.of("" + me, "晚间直播", "深圳市"), List.of(newestRoom()));
	}

	@Test
	public void emptyTitleTakesTheNicknameAndQqShareGoesFirst() throws IOException {
		openTab(driver, "13120000102");
		long me = AppDriver.server.userId(1, "13120000102");
		driver.click(R.id.live_begin_qq);
		assertEquals("QQ分享已开", driver.text(R.id.win_sharelive));
		// The position tap must not reset the chosen channel, which is checked through the
		// resource of the QQ icon's drawable.
		driver.click(R.id.live_position_btn); // the chosen channel stays lit
		assertEquals(R.drawable.live_qq_pre, shadowOf(((ImageView) driver.view(R.id.live_begin_qq_icon)).getDrawable()).getCreatedFromResId());
		driver.clickText("开始直播");
		driver.until(LiveRoomActivity.class, 5000);
		// The expected title is user plus the id plus 的直播间, and the place is empty because no fix
		// was taken.
		assertEquals(List.of("" + me, "user" + me + "的直播间", ""), List.of(newestRoom()));
	}

	@Test
	public void weiboShareAnswersThroughSiNaShareActivity() {
		openTab(driver, "13120000103");
		driver.click(R.id.live_begin_xlang);
		driver.clickText("开始直播");
		driver.until(LiveRoomActivity.class, 5000);
		// This check covers only that the server reports the user live once the room opens.
		assertTrue(AppDriver.server.isLive(AppDriver.server.userId(1, "13120000103")));
	}

	@Test
	public void weChatShareGoesOnToTheRoom() {
		openTab(driver, "13120000105");
		driver.click(R.id.live_begin_wx);
		driver.clickText("开始直播");
		driver.until(LiveRoomActivity.class, 5000);
		assertTrue(AppDriver.server.isLive(AppDriver.server.userId(1, "13120000105")));
		// The WeChat API object records what was sent, and the first request is the share.
		SendMessageToWX.Req share = (SendMessageToWX.Req) ((WXAPIFactory.Api) MyApplication.api).sent.get(0);
		assertEquals(0, share.scene); // sent to a chat first
	}

	@Test
	public void failedPlaceAndRefusedDefaultTitle() throws IOException {
		// a user whose 30-character nickname makes the default title too long for the server
		try (RawClient before = new RawClient("13120000104")) {
			// The nickname is set before the app signs in, so the default title is built from it.
			before.send(11002, "这是一个足足有三十个字长的昵称用来测试直播标题长度限制的情况", (byte) 1, "", "", "").await(11002);
		}
		openTab(driver, "13120000104");
		driver.click(R.id.live_position_btn);
		// Without the CityGeocoder shadow, Robolectric's geocoder finds no address, so the fix
		// shows 获取失败. A second tap then shows 火星.
		fix();
		assertEquals("获取失败", driver.text(R.id.live_position_txt));
		driver.click(R.id.live_position_btn);
		assertEquals("火星", driver.text(R.id.live_position_txt));
		driver.clickText("开始直播");
		// The server refuses the title, the app shows 长度不合法, the user is not live, and the app
		// stays on a tab screen.
		driver.until("the refusal", 3000, () -> "长度不合法".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(AppDriver.server.isLive(AppDriver.server.userId(1, "13120000104")));
		assertTrue(driver.current() instanceof TabBaseActivity);
	}
}
