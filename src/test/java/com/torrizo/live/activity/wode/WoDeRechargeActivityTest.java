package com.torrizo.live.activity.wode;

import static com.torrizo.live.activity.wode.Steps.call;
import static com.torrizo.live.activity.wode.Steps.meTab;
import static com.torrizo.live.activity.wode.Steps.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.RawClient;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.base.TabBaseActivity;
import com.torrizo.live.activity.main.LiveRoomActivity;
import com.torrizo.live.activity.main.TabLiveActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.live.VideoRoomInfo;

/**
 * Recharge (15004 goods, the pay sheet, the 15000 order) from the Me tab, the diamonds screen, the
 * live room and its gift window. The payment stand-ins never pay: the balance stays.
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

	private String text(View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	@Test
	public void rechargeFromTheMeTabStaysUnpaid() {
		long me = meTab(driver, "13900700000");
		driver.clickText("充值");
		ListView list = goods();
		assertEquals("0", text(driver.current().getWindow().getDecorView(), R.id.recharge_sy_tv));
		assertEquals("60钻石", text(list.getChildAt(0), R.id.i_recharge_count));
		assertEquals("￥6", text(list.getChildAt(0), R.id.i_recharge_money));

		// Alipay: the order goes to the pay SDK, which answers unpaid; the app shows its (empty) toast for that
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("60钻石", text(driver.popup(), R.id.wode_pay_num));
		assertEquals("6", text(driver.popup(), R.id.wode_pay_pc));
		assertEquals(View.VISIBLE, driver.current().findViewById(R.id.set_pay_view).getVisibility());
		ShadowToast.reset();
		driver.clickPopup(R.id.wode_zfb_pay);
		assertNull(driver.popup());
		driver.until("the payment's answer", 3000, () -> ShadowToast.shownToastCount() == 1);
		assertEquals("", ShadowToast.getTextOfLatestToast());

		// WeChat: the order is handed to WeChat, which never pays it
		list.performItemClick(list.getChildAt(1), 1, 1);
		driver.clickPopup(R.id.wode_wx_pay);
		WXAPIFactory.Api wx = (WXAPIFactory.Api) MyApplication.api;
		driver.until("the order in WeChat", 3000, () -> wx.sent.stream().anyMatch(r -> r instanceof PayReq));
		assertTrue(wx.sent.stream().filter(r -> r instanceof PayReq).map(r -> ((PayReq) r).prepayId).findFirst().get().startsWith("CP"));
		driver.run(500);
		assertFalse(ShadowToast.showedToast("充值成功"));
		assertEquals(0, AppDriver.server.diamonds(me));
		assertEquals("0", text(driver.current().getWindow().getDecorView(), R.id.recharge_sy_tv));
	}

	@Test
	public void rechargeFromTheDiamondsScreen() {
		meTab(driver, "13900700100");
		driver.clickText("钻石");
		driver.until(WoDeDiamandActivity.class, 3000);
		driver.clickText("充值");
		goods();
	}

	@Test
	public void rechargeFromTheLiveRoomAndItsGiftWindow() throws Exception {
		try (RawClient host = new RawClient("13900700201")) {
			call(host, 13101, "room of 13900700201", "", "");
			driver.signInByPhone("13900700200");
			driver.run(1500);
			TabBaseActivity tabs = driver.until(TabBaseActivity.class, 3000);
			ListView rooms = TabLiveActivity.getRecommendPullList((TabLiveActivity) tabs.getLocalActivityManager().getActivity("tab0"))
					.getRefreshableView();
			int[] at = {-1};
			driver.until("the room listed", 5000, () -> {
				for (int i = 0; i < rooms.getCount(); i++) {
					at[0] = rooms.getItemAtPosition(i) instanceof VideoRoomInfo r && r.getRoomId() == host.userId ? i : at[0];
				}
				return at[0] >= 0;
			});
			rooms.performItemClick(null, at[0], 0);
			LiveRoomActivity room = driver.until(LiveRoomActivity.class, 3000);
			driver.until("the room entered", 5000, () -> room.findViewById(R.id.living_alert).getVisibility() == View.GONE
					&& room.findViewById(R.id.live_gift_layout) != null);

			driver.click(R.id.live_gift_layout);
			driver.clickPopup(R.id.win_gift_chongzhi);
			goods();
			driver.current().finish();
			driver.until(LiveRoomActivity.class, 3000);

			// a gift with no diamonds: the room offers a recharge
			driver.click(R.id.live_gift_layout);
			((View) find(driver.popup(), "鲜花").getParent()).performClick();
			driver.clickPopup(R.id.win_gift_send);
			driver.clickDialog(R.id.bscd_sure);
			goods();
			call(host, 13102, "", (short) 0);
		}
	}

	private static View find(View view, String text) {
		if (view instanceof TextView t && text.contentEquals(t.getText())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup g && i < g.getChildCount(); i++) {
			View found = find(g.getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
