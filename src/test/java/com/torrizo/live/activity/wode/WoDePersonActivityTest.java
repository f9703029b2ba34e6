/*
 * Tests editing one's profile, reached from the Me tab through the settings. openProfile signs in,
 * opens 个人资料 and returns the signed-in id. editText drives the shared text editor screen used by
 * both the nickname and the signature rows. Each edit is checked in three places: on screen, in
 * the server's profile fields and in the local database. The first test then checks the Me tab;
 * the second checks the app's user object.
 */
package com.torrizo.live.activity.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.RawClient;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.db.UserDao;
import com.torrizo.live.dto.UserDTO;
import com.torrizo.live.view.window.CityWindow;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Editing one's profile, reached from the Me tab through the settings. */
@RunWith(RobolectricTestRunner.class)
public class WoDePersonActivityTest {

	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	private long openProfile(String phone) {
		Steps.settings(driver, phone);
		driver.clickText("个人资料");
		driver.until(WoDePersonActivity.class, 3000);
		// The id comes from the app's shared user object, which the checks later compare with the
		// server and the local database.
		return MyApplication.userDTO.getUserId();
	}

	private void editText(String row, String text) {
		driver.clickText(row);
		driver.until(WoDePersonNickActivity.class, 3000);
		driver.type(R.id.set_nc_name, text);
		// Save is the title bar's right button; on success the app returns to the profile, which
		// callers wait for.
		driver.click(R.id.title_btn_right_layout);
	}

	@Test
	public void editsEveryFieldAndShowsItOnProfileAndMeTab() {
		long id = openProfile("13800080001");
		editText("昵称", "明八号");
		driver.until(WoDePersonActivity.class, 3000);
		editText("个性签名", "你好");
		driver.until(WoDePersonActivity.class, 3000);
		driver.clickText("性别");
		driver.until(WoDePersonSexActivity.class, 3000);
		driver.clickText("男");
		driver.click(R.id.title_btn_right_layout);
		driver.until(WoDePersonActivity.class, 3000);

		// DatePicker months start at 0, so (1995, 2, 21) is 21 March 1995, stored as 19950321 and
		// shown as 白羊座.
		driver.clickText("星座");
		((DatePicker) driver.popup().findViewById(R.id.birth_picker)).updateDate(1995, 2, 21);
		driver.clickPopup(R.id.birth_sure);
		driver.until("the star sign", 3000, () -> driver.texts().contains("白羊座"));
		driver.clickText("城市");
		NumberPicker province = (NumberPicker) driver.popup().findViewById(R.id.city_province);
		// NumberPicker.setValue does not call the value-change listener, so the window's
		// onValueChange is called by hand to fill the city picker for the new province before a
		// city is chosen.
		province.setValue(4);
		((CityWindow) shadowOf(driver.app()).getLatestPopupWindow()).onValueChange(province, 0, 4);
		((NumberPicker) driver.popup().findViewById(R.id.city_city)).setValue(1);
		driver.clickPopup(R.id.city_sure);
		driver.until("the city", 3000, () -> driver.texts().contains("广东深圳"));

		assertTrue(driver.texts(), driver.texts().matches(".*明八号 \\| 性别 \\| 男 \\| 星座 \\| 白羊座 \\| 城市 \\| 广东深圳 \\| 个性签名 \\| 你好.*"));
		// The server's first six profile fields are nickname, sex, birthday, province, city and
		// signature, in that order, with 男 stored as 1.
		assertEquals(List.of("明八号", "1", "19950321", "广东", "深圳", "你好"), AppDriver.server.profile(id).subList(0, 6));
		UserDTO saved = UserDao.findUserDTOById(id);
		assertEquals("明八号 1 19950321 广东 深圳 你好", saved.getNickName() + " " + saved.getSex() + " " + saved.getBirthday() + " "
				+ saved.getLocation_1() + " " + saved.getLocation_2() + " " + saved.getDesc());

		// Two backs leave the profile and then the settings, landing on the Me tab.
		driver.click(R.id.title_btn_left_layout);
		driver.click(R.id.title_btn_left_layout);
		driver.until("the Me tab", 3000, () -> driver.texts().contains("明八号 | 用户ID: " + id + " | 你好"));
		ImageView sexIcon = driver.view(R.id.wo_set_all);
		// The sex icon is checked by the resource it was created from.
		assertEquals(R.drawable.person_sex_m, shadowOf(sexIcon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void nicknameRefusalsAndLimits() throws Exception {
		// other exists only so that its default nickname, user plus its id, is already taken.
		try (RawClient other = new RawClient("13800080003")) {
			long id = openProfile("13800080002");
			driver.clickText("昵称");
			WoDePersonNickActivity nick = driver.until(WoDePersonNickActivity.class, 3000);
			// the field keeps 20 narrow or 10 wide characters; a longer entry is cut to 10 characters
			driver.type(R.id.set_nc_name, "一二三四五六七八九十十一");
			assertEquals("一二三四五六七八九十", driver.text(R.id.set_nc_name));
			// Each refused entry keeps the nick screen open with its own toast: an empty name, the
			// unchanged default name, a name another account has, and an all-digit name.
			for (String[] refused : new String[][] { { "", "请输入昵称" }, { "user" + id, "亲，没有修改哦" },
					{ "user" + other.userId, "昵称不能重名" }, { "123456", "不能纯数字" } }) {
				driver.type(R.id.set_nc_name, refused[0]);
				driver.click(R.id.title_btn_right_layout);
				driver.until(refused[1], 3000, () -> refused[1].equals(ShadowToast.getTextOfLatestToast()));
				assertEquals(nick, driver.current());
			}
			// After all refusals, neither the server nor the app's user object has changed.
			assertEquals("user" + id, AppDriver.server.profile(id).get(0));
			assertEquals("user" + id, MyApplication.userDTO.getNickName());
			// an empty signature is sent: it clears the signature
			driver.click(R.id.title_btn_left_layout);
			editText("个性签名", "签名");
			driver.until(WoDePersonActivity.class, 3000);
			editText("个性签名", "");
			driver.until(WoDePersonActivity.class, 3000);
			// Index 5 is the signature; saving an empty one clears it both on the server and in
			// the app.
			assertEquals("", AppDriver.server.profile(id).get(5));
			assertEquals("", MyApplication.userDTO.getDesc());
		}
	}
}
