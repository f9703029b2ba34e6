/*
 * Tests exchanging box office for diamonds. exchange(phone, giver) first has a funded giver send
 * seven gifts of 10004, so the user holds 700 box office. It then signs in and walks Me tab, 票房,
 * 提现, waiting for the three offers and checking the 700 balance. The static exchange overload
 * checks one offer row's diamonds and price and then taps its pay button. Each test then waits for
 * the toast and reads both the screen and the server balance.
 */
package com.torrizo.live.activity.wode;

import static com.torrizo.live.activity.wode.Steps.gift;
import static com.torrizo.live.activity.wode.Steps.meTab;
import static com.torrizo.live.activity.wode.Steps.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.RawClient;
import com.torrizo.live.activity.base.TabBaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RobolectricTestRunner;

/** Exchange (16001, 11020) from the box office's withdraw button: box office into diamonds, the new balances back over 11013. */
@RunWith(RobolectricTestRunner.class)
public class WoDeExchangeActivityTest {
	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	/** The user receives 700 box office, then opens the exchange from the Me tab's box office. */
	private ListView exchange(String phone, String giver) throws Exception {
		try (RawClient me = new RawClient(phone); RawClient g = new RawClient(giver)) {
			AppDriver.server.setDiamonds(g.userId, 1000);
			gift(g, me, 10004, 7);
		}
		meTab(driver, phone);
		driver.clickText("票房");
		driver.until(WoDeBoxcofficeActivity.class, 3000);
		driver.clickText("提现");
		WoDeExchangeActivity exchange = driver.until(WoDeExchangeActivity.class, 3000);
		ListView list = (ListView) exchange.findViewById(R.id.recharge_lv);
		rows(driver, list, 3);
		assertEquals("700", balance());
		return list;
	}

	private String balance() {
		return driver.text(R.id.recharge_sy_tv);
	}

	/**
	 * row is a child index among the list's visible children, as read by getChildAt, not an
	 * adapter position.
	 */
	private static void exchange(ListView list, int row, String diamonds, String price) {
		assertEquals(diamonds, AppDriver.text(list.getChildAt(row), R.id.i_recharge_count));
		TextView pay = list.getChildAt(row).findViewById(R.id.i_recharge_money);
		assertEquals(price, pay.getText().toString());
		pay.performClick();
	}

	@Test
	public void exchangeBoxOfficeForDiamonds() throws Exception {
		ListView list = exchange("13900600000", "13900600001");
		long me = AppDriver.server.userId(1, "13900600000");
		// Row 1 costs 600 of the 700 held, so 100 remains on screen and the server credits 60
		// diamonds.
		exchange(list, 1, "60钻石", "600元");
		driver.until("the exchange", 3000, () -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("100", balance());
		assertEquals(60, AppDriver.server.diamonds(me));
		// Two finishes leave the exchange and then the box office, returning to the tabs; the Me
		// tab there must already show the new 60 diamonds.
		driver.current().finish();
		driver.run(200);
		driver.current().finish();
		driver.until(TabBaseActivity.class, 3000);
		assertTrue(driver.texts(), driver.texts().contains("钻石 | 60"));
	}

	@Test
	public void notEnoughBoxOfficeChangesNothing() throws Exception {
		ListView list = exchange("13900600100", "13900600101");
		// Row 2 costs 3000, more than the 700 held, so the server refuses: the balance stays 700
		// and no diamonds are credited.
		exchange(list, 2, "300钻石", "3000元");
		driver.until("the refusal", 3000, () -> "票数不足".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("700", balance());
		assertEquals(0, AppDriver.server.diamonds(AppDriver.server.userId(1, "13900600100")));
	}
}
