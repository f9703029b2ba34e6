package com.torrizo.live;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user would (mvn test -Dtest=AppStart): the backend stand-in on loopback,
 * then the launcher activity, and lets the app's own flow run for -Dseconds (default 8). Prints
 * each screen it reaches with its texts and saves a PNG of it under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppDriver driver = new AppDriver();
		System.out.println("backend stand-in: socket " + AppDriver.server.port() + ", http " + AppDriver.server.webPort());
		File dir = new File("target/screens");
		dir.mkdirs();
		// The deadline is fixed before the launch, so start-up time counts against the budget;
		// with -Dseconds=3 the loop stops 3000 ms after this line.
		long end = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 8);
		Activity shown = driver.start();
		int n = 0;
		report(driver, dir, ++n);
		while (System.currentTimeMillis() < end) {
			driver.run(200);
			// The comparison is by identity, so a new instance of the same activity class also
			// counts as a new screen.
			if (driver.current() != shown) {
				shown = driver.current();
				report(driver, dir, ++n);
			}
		}
		// One more second and one more report catch a screen whose content changed after the last
		// switch of activity.
		driver.run(1000);
		report(driver, dir, ++n);
		driver.close();
	}

	private static void report(AppDriver driver, File dir, int n) throws Exception {
		// For example, the third screen, a LoginActivity, is saved as 03-LoginActivity.png.
		File png = new File(dir, String.format("%02d-%s.png", n, driver.current().getClass().getSimpleName()));
		driver.snapshot(png.getPath());
		System.out.println("screen " + n + ": " + driver.describe() + " -> " + png);
	}
}
