/*
 * Tests the recharge screen and its three offers, reached from several places. goods() waits for
 * the recharge activity and its offers. The first test comes from the Me tab with a balance of 0
 * and picks each pay method in turn. Since the payment never completes, the balance on screen and
 * on the server both stay 0. The second test reaches the same screen from the diamonds screen,
 * then from the gift window in a room a host opened with a raw client.
 */
package com.torrizo.live.activity.wode;

import static com.torrizo.live.activity.wode.Steps.meTab;
import static com.torrizo.live.activity.wode.Steps.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.RawClient;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.base.TabBaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Recharge (15004 goods, the pay sheet, the 15000 order) from the Me tab, the diamonds screen and the
 * live room's gift window (a gift with no diamonds: LiveRoomAudienceTest). The payment stand-ins never
 * pay: the balance stays.
 */
@RunWith(RobolectricTestRunner.class)
public class WoDeRechargeActivityTest {
	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	private ListView goods() {
		WoDeRechargeActivity recharge = driver.until(WoDeRechargeActivity.class, 3000);
		ListView list = (ListView) recharge.findViewById(R.id.recharge_lv);
		rows(driver, list, 3);
		return list;
	}

	@Test
	public void rechargeFromTheMeTabStaysUnpaid() {
		long me = meTab(driver, "13900700000");
		driver.clickText("充值");
		ListView list = goods();
		// A new account starts at 0 diamonds.
		assertEquals("0", driver.text(R.id.recharge_sy_tv));
		assertEquals("60钻石", AppDriver.text(list.getChildAt(0), R.id.i_recharge_count));
		assertEquals("￥6", AppDriver.text(list.getChildAt(0), R.id.i_recharge_money));

		// Alipay: the order goes to the pay SDK, which answers unpaid; the app shows its (empty) toast for that
		list.performItemClick(list.getChildAt(0), 0, 0);
		// Tapping an offer opens the pay sheet with that offer's diamonds and price, the price
		// without the currency sign, and makes set_pay_view visible.
		assertEquals("60钻石", AppDriver.text(driver.popup(), R.id.wode_pay_num));
		assertEquals("6", AppDriver.text(driver.popup(), R.id.wode_pay_pc));
		assertEquals(View.VISIBLE, driver.current().findViewById(R.id.set_pay_view).getVisibility());
		// The reset makes the count below see only the toast caused by the payment's answer.
		ShadowToast.reset();
		driver.clickPopup(R.id.wode_zfb_pay);
		// Choosing a pay method closes the sheet.
		assertNull(driver.popup());
		driver.until("the payment's answer", 3000, () -> ShadowToast.shownToastCount() == 1);
		assertEquals("", ShadowToast.getTextOfLatestToast());

		// WeChat: the order is handed to WeChat, which never pays it
		list.performItemClick(list.getChildAt(1), 1, 1);
		driver.clickPopup(R.id.wode_wx_pay);
		WXAPIFactory.Api wx = (WXAPIFactory.Api) MyApplication.api;
		driver.until("the order in WeChat", 3000, () -> wx.sent.stream().anyMatch(r -> r instanceof PayReq));
		// A fixed run gives any success toast time to show before the test checks that none came.
		driver.run(500);
		assertFalse(ShadowToast.showedToast("充值成功"));
		assertEquals(0, AppDriver.server.diamonds(me));
		assertEquals("0", driver.text(R.id.recharge_sy_tv));
	}

	@Test
	public void rechargeFromTheDiamondsScreenAndTheRoomsGiftWindow() throws Exception {
		try (RawClient host = new RawClient("13900700201")) {
			// The host opens a room so the app has a live room to enter for the gift window.
			host.call(13101, "room of 13900700201", "", "");
			meTab(driver, "13900700200");
			driver.clickText("钻石");
			driver.until(WoDeDiamandActivity.class, 3000);
			driver.clickText("充值");
			goods();
			// Two backs return through the diamonds screen to the tabs.
			driver.current().onBackPressed();
			driver.until(WoDeDiamandActivity.class, 3000).onBackPressed();
			TabBaseActivity tabs = driver.until(TabBaseActivity.class, 3000);
			driver.click(((ViewGroup) tabs.findViewById(R.id.base_tabs)).getChildAt(0)); // 直播
			driver.enterRoom(host.userId);
			driver.click(R.id.live_gift_layout);
			driver.clickPopup(R.id.win_gift_chongzhi);
			// The gift window's recharge button opens the same screen with the same three offers.
			goods();
			host.call(13102, "", (short) 0);
		}
	}
}
