package com.torrizo.live.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.TextView;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.base.TabBaseActivity;
import com.torrizo.live.db.UserDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Phone sign-in: code request with its resend timer, code from the SMS inbox, sign-in, and the screen's refusals. */
@RunWith(RobolectricTestRunner.class)
public class LoginPhoneAcitivityTest {

	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	/** The phone's SMS inbox: an inserted message is announced as the telephony provider does. */
	public static class Inbox extends ContentProvider {
		/**
		 * Rows are kept in memory, and each new row gets the id count + 1: 1, 2, and so on.
		 */
		private final MatrixCursor rows = new MatrixCursor(new String[] {"_id", "body", "date"});

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			rows.addRow(new Object[] {rows.getCount() + 1, values.getAsString("body"), System.currentTimeMillis()});
			// The notification is what wakes observers of the SMS uri; without it the screen would
			// never read the new row.
			getContext().getContentResolver().notifyChange(uri, null);
			return uri;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// A copy is returned, so a caller moving or closing its cursor leaves the stored rows
			// alone; projection, selection and order are ignored, so every row comes back.
			MatrixCursor copy = new MatrixCursor(rows.getColumnNames());
			for (rows.moveToPosition(-1); rows.moveToNext();) {
				copy.addRow(new Object[] {rows.getInt(0), rows.getString(1), rows.getLong(2)});
			}
			return copy;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private TextView view(int id) {
		return driver.current().findViewById(id);
	}

	@Test
	public void signInWithTheCodeFromTheSms() {
		Robolectric.setupContentProvider(Inbox.class, "sms");
		String phone = "13600000001";
		driver.phoneScreen();
		driver.type(R.id.logo_phone, phone);
		driver.click(R.id.logo_code_btn);
		// The server stores a code only once the request reaches it, so the wait ends when the
		// request has been handled.
		driver.until("the SMS code", 5000, () -> AppDriver.server.smsCode(phone) != null);
		assertFalse(view(R.id.logo_code_btn).isEnabled());
		// While the resend timer runs, the button is disabled and shows seconds, such as "59s".
		assertTrue(view(R.id.logo_code_btn).getText().toString().matches("\\d+s"));

		String code = AppDriver.server.smsCode(phone);
		ContentValues sms = new ContentValues();
		// The body embeds the code inside other text; the assertion below shows the screen
		// extracted just the code from it.
		sms.put("body", "【直播】验证码是" + code + "，5分钟内有效");
		driver.app().getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
		driver.run(100);
		assertEquals(code, view(R.id.logo_code).getText().toString());

		driver.click(R.id.logo_btn);
		driver.until(TabBaseActivity.class, 10000);
		long id = AppDriver.server.userId(1, phone);
		assertEquals(id, BaseActivity.prefsUtil.getUserId());
		assertTrue(BaseActivity.prefsUtil.isLogin());
		assertEquals(phone, BaseActivity.prefsUtil.getPhoneBing());
		// A new phone user is named "user" followed by its id.
		assertEquals("user" + id, UserDao.findUserDTOById(id).getNickName());
		assertFalse(MyApplication.userDTO.getUserSig().isEmpty());
		assertTrue(BaseActivity.prefsUtil.isTencentLogin());
		driver.clickText("我的");
		assertTrue(driver.describe(), driver.texts().contains("user" + id));
	}

	@Test
	public void missingOrWrongPhoneAndCodeAreRefused() {
		String phone = "13600000002";
		driver.phoneScreen();
		driver.click(R.id.logo_code_btn);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		driver.click(R.id.logo_btn);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		driver.type(R.id.logo_phone, "1360000");
		driver.click(R.id.logo_code_btn);
		assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
		// A malformed number is refused on the screen, so no code is ever requested for it.
		assertNull(AppDriver.server.smsCode("1360000"));
		assertTrue(view(R.id.logo_code_btn).isEnabled());

		driver.type(R.id.logo_phone, phone);
		driver.click(R.id.logo_btn);
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		driver.type(R.id.logo_code, "x");
		driver.click(R.id.logo_btn);
		// A wrong code is sent to the server and the refusal returns asynchronously, hence the
		// wait instead of a direct check.
		driver.until("the refusal", 5000, () -> "验证失败".equals(ShadowToast.getTextOfLatestToast()));
		// 0 means the refused sign-in created no account for this number.
		assertEquals(0, AppDriver.server.userId(1, phone));
		assertTrue(driver.current() instanceof LoginPhoneAcitivity);
	}
}
