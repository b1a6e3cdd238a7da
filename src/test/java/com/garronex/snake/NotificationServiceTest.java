/*
 * Starts the reminder service under Robolectric against the "hero" shared preferences and waits on
 * its timer thread for a notification or a saved timestamp. PROMPT_TIME holds when the clock last
 * restarted and PROMPT_DAY indexes DAYS, the gaps in days between reminders. Each test seeds both
 * and checks how one check updates them. The After hook clears the static started flag, which
 * otherwise outlives each test.
 */
package com.garronex.snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import net.lanvivik.snake.android.AndroidLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

/** Job 20: the reminder service, run under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
	private static final long DAY = 24 * 3600_000L;
	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = context.getSharedPreferences("hero", Context.MODE_PRIVATE);

	@After
	public void notStarted() {
		NotificationService.has_start = false;
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/** Starts the service and waits for its first check, on the service's timer thread. */
	private void startAndWaitFor(BooleanSupplier done) throws InterruptedException {
		Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
		assertTrue(NotificationService.has_start);
		// Polls up to 100 times at 20 ms, about two seconds, because the check runs on another
		// thread.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(20);
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void remindsOnceTheDaysHavePassedAndAdvancesTheOrder() throws InterruptedException {
		// A start three days back is old enough for the first gap: one notification follows, the
		// index moves from 0 to 1 and the time is renewed.
		long start = System.currentTimeMillis() - 3 * DAY;
		prefs.edit().putBoolean(Settings.SHOW_PROMPT, true).putLong(NotificationService.PROMPT_TIME, start).commit();
		startAndWaitFor(() -> notifications().size() == 1);
		Notification notification = notifications().get(0);
		assertEquals(R.drawable.ic_launcher, notification.icon);
		assertEquals(context.getString(R.string.app_name) + "!", notification.tickerText);
		assertEquals(AndroidLauncher.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals(1, prefs.getInt(NotificationService.PROMPT_DAY, 0));
		assertTrue(prefs.getLong(NotificationService.PROMPT_TIME, 0) > start);
	}

	@Test
	public void firstCheckStartsTheClockAndStaysQuiet() throws InterruptedException {
		prefs.edit().putBoolean(Settings.SHOW_PROMPT, true).commit();
		// With no saved time the first check just records one; no notification appears and the
		// index stays 0.
		startAndWaitFor(() -> prefs.getLong(NotificationService.PROMPT_TIME, 0) != 0);
		assertTrue(notifications().isEmpty());
		assertEquals(0, prefs.getInt(NotificationService.PROMPT_DAY, 0));
	}

	@Test
	public void theLastGapRepeats() throws InterruptedException {
		int last = NotificationService.DAYS.length - 1;
		// At the last index, with its full gap passed, a reminder is sent but the index stays
		// where it is.
		prefs.edit().putBoolean(Settings.SHOW_PROMPT, true).putInt(NotificationService.PROMPT_DAY, last)
				.putLong(NotificationService.PROMPT_TIME, System.currentTimeMillis() - NotificationService.DAYS[last] * DAY).commit();
		startAndWaitFor(() -> notifications().size() == 1);
		assertEquals(last, prefs.getInt(NotificationService.PROMPT_DAY, 0));
	}
}
