/*
 * Tests local notifications, push messages and the gold given for time away. leave() pauses and
 * stops the activity, and comeBack() restarts and resumes it, then draws three frames. Alarms are
 * fired through Robolectric's AlarmManager shadow, and pushes are broadcast to MyReceiver with the
 * JSON in an extra. idle() runs the main looper so that the receivers run before anything is
 * checked. onlyNotification requires exactly one notification to be posted.
 */
package com.telvano.commando;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.gardabex.common.jpush.MyReceiver;
import com.gardabex.game.push.AlarmReceiver;
import com.gardabex.game.push.TimeManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.jpush.android.b.f;

/** Local notifications, push messages and the coins for coming back after a while away. */
public class NotificationsTest extends GameDriver {
	/**
	 * Milliseconds; also used as the tolerance when an alarm time is compared.
	 */
	private static final long MINUTE = 60 * 1000L;

	private final Application app = RuntimeEnvironment.getApplication();
	private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	@Test
	public void leavingSchedulesTheFourNotificationsAndComingBackCancelsThem() {
		start();
		leave();
		List<String> scheduled = new ArrayList<>();
		// Each scheduled alarm is identified by the data URI of its PendingIntent; the four are
		// expected in order, Notif1 to Notif4.
		for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
			scheduled.add(shadowOf(alarm.operation).getSavedIntent().getData().toString());
		}
		assertEquals(List.of("Notif1", "Notif2", "Notif3", "Notif4"), scheduled);
		// The next alarm is due six hours from now, within one minute either way.
		assertEquals(System.currentTimeMillis() + 6 * 60 * MINUTE, shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime, MINUTE);

		comeBack();
		// Coming back cancels all four alarms.
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
	}

	@Test
	public void firstNotificationOffersTheBandsCoinsAndItsStartCreditsThemOnce() {
		start();
		int gold = gold();
		leave();
		shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
		idle();
		Notification shown = onlyNotification();
		// A new game is in the first band, where the gift is 50 coins.
		assertEquals("Your free gift of 50 coins is waiting. Come back and collect it!", shadowOf(shown).getContentText().toString());

		// Sending the notification's intent starts GameActivity; the coins are credited when the
		// activity comes back.
		send(shown.contentIntent);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(new ComponentName(app, GameActivity.class), started.getComponent());
		comeBack();
		assertEquals(gold + 50, gold());
		assertEquals(gold + 50, Save.loadData("gold"));

		// A second leave and return adds nothing, so the gift is paid out only once.
		leave();
		comeBack();
		assertEquals(gold + 50, gold());
	}

	@Test
	public void freeCoinsRiseAfterStageThirty() {
		// Level 31 shows 75 coins and level 30 shows 50, so the higher band starts above 30.
		GameData.level = 31;
		localNotification("Notif1");
		assertTrue(shadowOf(onlyNotification()).getContentText().toString().contains(" 75 coins"));
		// Ends in the first band, where a new game is.
		GameData.level = 30;
		localNotification("Notif1");
		assertTrue(shadowOf(onlyNotification()).getContentText().toString().contains(" 50 coins"));
	}

	@Test
	public void pushedCoinsAreCreditedOnceWhenThePlayerComesBack() {
		start();
		int gold = gold();
		leave();
		push("{\"coins\":300}");
		assertEquals("Play Now To Earn 300 Coins Gift!", shadowOf(onlyNotification()).getContentTitle().toString());

		comeBack();
		assertEquals(gold + 300, gold());
		leave();
		comeBack();
		assertEquals(gold + 300, gold());
	}

	@Test
	public void coinsPushedBeforeTheGameRunsCountDaysAwayAndAreCreditedAtStart() {
		Calendar threeDaysAgo = Calendar.getInstance();
		threeDaysAgo.add(Calendar.DATE, -3);
		// Sets the last-visit date to three days ago, so the push text reports 3 days; the month
		// uses Calendar's numbering.
		app.getSharedPreferences("preLoingInDzzay", 0).edit().putInt("year", threeDaysAgo.get(Calendar.YEAR))
				.putInt("month", threeDaysAgo.get(Calendar.MONTH)).putInt("day", threeDaysAgo.get(Calendar.DATE)).commit();
		push("{\"coins\":300}");
		assertEquals("You leave for 3 days,Play Now To Earn 300 Coins Gift!", shadowOf(onlyNotification()).getContentText().toString());
		// The push leaves the stored day as it was.
		assertEquals(threeDaysAgo.get(Calendar.DATE), app.getSharedPreferences("preLoingInDzzay", 0).getInt("day", 0));

		start();
		// 100 is a new game's gold, and the pushed 300 is credited at the first start.
		assertEquals(100 + 300, gold());
		leave();
		comeBack();
		assertEquals(100 + 300, gold());
	}

	@Test
	public void giftMessageShowsTheGiftAndCreditsItsCoinsOnce() {
		push("{\"title\":\"Weekend gift\",\"gift\":\"500 coins for you\",\"coins\":500}");
		assertEquals("500 coins for you", shadowOf(onlyNotification()).getContentText().toString());
		start();
		assertEquals(100 + 500, gold());
	}

	@Test
	public void updateMessageOffersTheStoreOnlyForANewerVersion() {
		// Only the higher versionCode posts a notification, and that notification opens a Play
		// Store VIEW link.
		push("{\"update\":\"Version 3.3 is out\",\"versionCode\":325084}");
		assertEquals(0, shadowOf(notifications).size());
		push("{\"update\":\"Version 3.3 is out\",\"versionCode\":325085}");
		Notification shown = onlyNotification();
		assertEquals("Version 3.3 is out", shadowOf(shown).getContentText().toString());
		Intent store = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
	}

	@Test
	public void openedPushNotificationStartsTheGame() {
		// This broadcast to MyReceiver makes it start GameActivity.
		app.sendBroadcast(new Intent(f.g).setComponent(new ComponentName(app, MyReceiver.class)));
		idle();
		assertEquals(new ComponentName(app, GameActivity.class), shadowOf(app).getNextStartedActivity().getComponent());
	}

	@Test
	public void awayTenMinutesOrMoreEarnsCoinsOnceUpToTheCap() {
		start();
		int gold = gold();
		// Nine minutes earns nothing; the assertions expect 3 × 15 = 45 for 35 minutes and a cap
		// of 200 for five hours.
		awayFor(9 * MINUTE);
		assertEquals(gold, gold());
		awayFor(35 * MINUTE);
		assertEquals(gold + 3 * 15, gold());
		assertEquals(gold + 3 * 15, Save.loadData("gold"));
		// No time away after a credit adds nothing, so each absence is paid only once.
		awayFor(0);
		assertEquals(gold + 3 * 15, gold());
		awayFor(5 * 60 * MINUTE);
		assertEquals(gold + 3 * 15 + 200, gold());
	}

	private void awayFor(long time) {
		leave();
		// awayTime is set back between leave and comeBack, so the return sees the given time as
		// elapsed.
		TimeManager.setPrefLong("awayTime", System.currentTimeMillis() - time);
		comeBack();
	}

	private void leave() {
		controller.pause().stop();
	}

	private void comeBack() {
		controller.restart().resume();
		frames(3);
	}

	private static int gold() {
		// Param.gold is held as a string.
		return Integer.parseInt(Param.gold);
	}

	private void localNotification(String data) {
		// An explicit intent to AlarmReceiver carrying the same data URI that a scheduled alarm
		// would carry.
		app.sendBroadcast(new Intent(app, AlarmReceiver.class).setData(Uri.parse(data)));
		idle();
	}

	private void push(String message) {
		// The JSON message travels as an extra on a broadcast addressed to MyReceiver.
		app.sendBroadcast(new Intent(f.e).setComponent(new ComponentName(app, MyReceiver.class)).putExtra(f.q_2, message));
		idle();
	}

	private void send(PendingIntent intent) {
		try {
			intent.send();
		} catch (PendingIntent.CanceledException e) {
			throw new AssertionError(e);
		}
		idle();
	}

	private Notification onlyNotification() {
		assertEquals(1, shadowOf(notifications).size());
		return shadowOf(notifications).getAllNotifications().get(0);
	}

	private static void idle() {
		// Runs everything queued on the main looper, including receivers for the broadcasts sent
		// above.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
