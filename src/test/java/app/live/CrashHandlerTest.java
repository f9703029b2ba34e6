/*
 * Signs in by phone, crashes a background thread, and then checks the written log, the cleared
 * login and user, and that a fresh start lands on the sign-in screen.
 */
package app.live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.torrizo.live.AppDriver;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.login.LoginActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** The crash handler the app installs: an uncaught exception is logged and the login cleared, so the next start signs in again. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	@Test
	public void crashWritesTheLogAndClearsTheLogin() throws Exception {
		driver.signInByPhone("13500000901");
		assertTrue(BaseActivity.prefsUtil.isLogin());
		// Set before the crash so that external storage reads as mounted when the log is written
		// under its directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The thread sets no handler of its own, so its exception goes to the default uncaught
		// handler. That handler runs on the dying thread, so join returns only after it has
		// finished.
		Thread worker = new Thread(() -> {
			throw new IllegalStateException("a crash in the background");
		});
		worker.start();
		worker.join();

		File log = new File(Environment.getExternalStorageDirectory(), "ymao/logs/uncaught_exception.txt");
		String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
		assertTrue(text, text.contains("java.lang.IllegalStateException: a crash in the background"));
		assertFalse(BaseActivity.prefsUtil.isLogin());
		assertNull(MyApplication.userDTO);
		// Ends the run as a killed process would, so the restart shows what a new launch finds.
		driver.close();
		driver.start();
		driver.until(LoginActivity.class, 5000);
	}
}
