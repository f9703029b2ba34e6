/*
 * Gives a fresh account 42320 experience on the server, signs the app in and opens 我的等级 to check
 * the level texts and progress bar. It then opens the 特效进场 badges screen. badge reads, through
 * Robolectric's shadowOf, which drawable resource a badge ImageView was created from.
 */
package com.torrizo.live.activity.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.RawClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One's grade: level, experience, progress to the next level and the level badges. */
@RunWith(RobolectricTestRunner.class)
public class WoDeGradeActivityTest {

	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	private int badge(WoDeGradeTXActivity screen, int id) {
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void gradeAndBadgesFollowTheExperience() throws Exception {
		try (RawClient earlier = new RawClient("13800080041")) {
			AppDriver.server.setExp(earlier.userId, 42320);
		}
		driver.signInByPhone("13800080041");
		driver.clickText("我的");
		driver.clickText("我的等级");
		WoDeGradeActivity grade = driver.until(WoDeGradeActivity.class, 3000);
		// 42320 experience is LV43 with 320 points into a 1000-point level: 320 / 1000 gives 32%,
		// and 1000 − 320 leaves 680 to LV44.
		assertTrue(driver.texts(), driver.texts().contains("LV43 | 当前经验：320 | LV43 | LV44 | 32% | 距离下一级还差 | 680 | 即可升级到LV44"));
		assertEquals(32, ((ProgressBar) grade.findViewById(R.id.wo_dj_pb)).getProgress());

		driver.clickText("特效进场");
		WoDeGradeTXActivity badges = driver.until(WoDeGradeTXActivity.class, 3000);
		// Each badge is checked by the resource its drawable was made from, not by its pixels.
		assertEquals(R.drawable.wode_dz_10, badge(badges, R.id.wode_grade_img_10));
		assertEquals(R.drawable.wode_zs_40, badge(badges, R.id.wode_grade_img_30));
		// At LV43 the 50 badge slot has no image at all.
		assertNull(((ImageView) badges.findViewById(R.id.wode_grade_img_50)).getDrawable());
	}
}
