/*
 * Schedules a series of local reminder notifications offering free coins and handles every
 * broadcast those reminders produce. scheduleAlarms registers four one-shot alarms that broadcast
 * back to this receiver, each tagged by its data URI. onReceive reads that URI, picks a reward
 * tier from the player's level and posts a notification. That notification's tap and dismiss
 * actions are further broadcasts to this same receiver, tagged "Start" and "Cancel". The static
 * PendingIntent fields let cancelAllAlarms cancel the alarms, rebuilding them from request code
 * and data when the fields are empty.
 */
package com.gardabex.game.push;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.telvano.commando.GameActivity;
import com.telvano.commando.GameData;
import com.telvano.commando.R;
import com.telvano.commando.ZDefenseApplication;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver
{
	/**
	 * Kept so cancelAllAlarms can pass the same PendingIntent objects to AlarmManager.cancel;
	 * being static, they are null again after the process restarts.
	 */
	private static PendingIntent notif1Intent;
	private static PendingIntent notif2Intent;
	private static PendingIntent notif3Intent;
	private static PendingIntent notif3RepeatIntent;

	/**
	 * Builds a broadcast to this receiver tagged with action as its data; every call uses request
	 * code 0, so these intents differ only by their data.
	 */
	private PendingIntent createActionIntent(Context context, String action)
	{
		Intent intent = new Intent(context, getClass());
		intent.setData(Uri.parse(action));
		// 设置好 Data 内容是为了再次进入 onReceive() 的时候能区分不同的 Intent。
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
		return pendingIntent;
	}
	/**
	 * Uses the application context rather than a parameter, so it needs no caller context. Calling
	 * it again replaces the alarms rather than adding more: each PendingIntent matches the earlier
	 * one, FLAG_UPDATE_CURRENT reuses it, and AlarmManager.set replaces an alarm with an equal
	 * PendingIntent.
	 */
	public static final void scheduleAlarms()
	{	
		
	
		Calendar today = Calendar.getInstance();
		today.setTimeInMillis(System.currentTimeMillis());
		// Offsets count from now: scheduling at 20:00 fires Notif1 at 02:00 and Notif2 at 08:00
		// the next day, Notif3 at 08:00 two days later, and Notif4 at 20:00 three days later.
		today.add(Calendar.HOUR, 6);
		Intent intent1 = new Intent(ZDefenseApplication.getContext(), AlarmReceiver.class);
		intent1.setData(Uri.parse("Notif1"));
		notif1Intent = PendingIntent.getBroadcast(ZDefenseApplication.getContext(), 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am1 = (AlarmManager) ZDefenseApplication.getContext().getSystemService(Context.ALARM_SERVICE);
		am1.set(AlarmManager.RTC_WAKEUP, today.getTimeInMillis(), notif1Intent);

		Calendar today2 = Calendar.getInstance();
		today2.setTimeInMillis(System.currentTimeMillis());
		today2.add(Calendar.HOUR, 12);
		Intent intent2 = new Intent(ZDefenseApplication.getContext(), AlarmReceiver.class);
		intent2.setData(Uri.parse("Notif2"));
		
		notif2Intent = PendingIntent.getBroadcast(ZDefenseApplication.getContext(), 1, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am2 = (AlarmManager) ZDefenseApplication.getContext().getSystemService(Context.ALARM_SERVICE);
		am2.set(AlarmManager.RTC_WAKEUP, today2.getTimeInMillis(), notif2Intent);

		Calendar tomorrow = Calendar.getInstance();
		tomorrow.setTimeInMillis(System.currentTimeMillis());
		tomorrow.add(Calendar.HOUR, 36);
		Intent intent3 = new Intent(ZDefenseApplication.getContext(), AlarmReceiver.class);
		intent3.setData(Uri.parse("Notif3"));
		notif3Intent = PendingIntent.getBroadcast(ZDefenseApplication.getContext(), 2, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am4 = (AlarmManager) ZDefenseApplication.getContext().getSystemService(Context.ALARM_SERVICE);
		am4.set(AlarmManager.RTC_WAKEUP, tomorrow.getTimeInMillis(), notif3Intent);

		Calendar tomorrow2 = Calendar.getInstance();
		tomorrow2.setTimeInMillis(System.currentTimeMillis());
		tomorrow2.add(Calendar.HOUR, 72);
		Intent intent4 = new Intent(ZDefenseApplication.getContext(), AlarmReceiver.class);
		intent4.setData(Uri.parse("Notif4"));
		// Shares request code 2 with Notif3, but the different data URI keeps the two
		// PendingIntents distinct, so neither alarm replaces the other.
		notif3RepeatIntent = PendingIntent.getBroadcast(ZDefenseApplication.getContext(), 2, intent4,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am2d = (AlarmManager) ZDefenseApplication.getContext().getSystemService(Context.ALARM_SERVICE);
		am2d.set(AlarmManager.RTC_WAKEUP, tomorrow2.getTimeInMillis(), notif3RepeatIntent);
		Log.d("PushLog", "发送push信息");
	}

	/**
	 * Removes the coin notification by the same id that showNotification posts under; does nothing
	 * if the manager is unavailable.
	 */
	private static final void cancelNotification(Context context)
	{
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm == null)
		{
			return;
		}
		nm.cancel(12345);
	}

	private static final void showNotification(Context context,
			Notification notification)
	{
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm == null)
		{
			return;
		}
		nm.notify(12345, notification);
	}

	/**
	 * Clears every notification of the app first, then cancels whichever of the four alarms can
	 * still be found.
	 */
	public static void cancelAllAlarms()
	{
		NotificationManager mNotificationManager = (NotificationManager) ZDefenseApplication.getContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancelAll();
		// After a process restart these fields are null, and findAlarmIntent recovers the
		// registered intents. That works only while its request codes and data match those in
		// scheduleAlarms exactly.
		if (notif1Intent == null) notif1Intent = findAlarmIntent(0, "Notif1");
		if (notif2Intent == null) notif2Intent = findAlarmIntent(1, "Notif2");
		if (notif3Intent == null) notif3Intent = findAlarmIntent(2, "Notif3");
		if (notif3RepeatIntent == null) notif3RepeatIntent = findAlarmIntent(2, "Notif4");
		if (notif1Intent != null)
		{
			AlarmManager am1 = (AlarmManager) ZDefenseApplication.getContext().getSystemService(Context.ALARM_SERVICE);
			am1.cancel(notif1Intent);
		}
		if (notif2Intent != null)
		{
			AlarmManager am2 = (AlarmManager) ZDefenseApplication.getContext().getSystemService(Context.ALARM_SERVICE);
			am2.cancel(notif2Intent);
		}
		if (notif3Intent != null)
		{
			AlarmManager am3 = (AlarmManager) ZDefenseApplication.getContext().getSystemService(Context.ALARM_SERVICE);
			am3.cancel(notif3Intent);
		}

		if (notif3RepeatIntent != null)
		{
			AlarmManager am3 = (AlarmManager) ZDefenseApplication.getContext().getSystemService(Context.ALARM_SERVICE);
			am3.cancel(notif3RepeatIntent);
		}
	}

	/**
	 * FLAG_NO_CREATE returns an existing matching PendingIntent or null, so this lookup never
	 * registers a new one.
	 */
	private static PendingIntent findAlarmIntent(int requestCode, String action)
	{
		Intent intent = new Intent(ZDefenseApplication.getContext(), AlarmReceiver.class);
		intent.setData(Uri.parse(action));
		return PendingIntent.getBroadcast(ZDefenseApplication.getContext(), requestCode, intent, PendingIntent.FLAG_NO_CREATE);
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's non-activity
	 * context.
	 */
	private static final void launchGame(Context context)
	{
		Intent i = new Intent(context, GameActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	/**
	 * The data URI, not the intent action, selects the branch; intents without data are ignored.
	 */
	@Override
	public void onReceive(Context context, final Intent intent)
	{
		if (intent == null)
		{
			return;
		}
		final Uri data = intent.getData();
		if (data == null)
		{
			return;
		}
		String action = data.toString();
		int difficulty = 0;
		// Level maps to a reward tier in steps of 30: up to 30 gives 0, 31–60 gives 1, 61–90 gives
		// 2, 91–120 gives 3, and above 120 gives 4, so level 75 picks index 2. The same ladder
		// repeats in each reminder branch.
		if ("Notif1".equals(action))
		{
			if (GameData.level <= 30){
				difficulty = 0;
			}else if(GameData.level<=60){
				difficulty = 1;
			}else if(GameData.level<=90){
				difficulty = 2;
			}else if(GameData.level<=120){
				difficulty=3;
			}else{
				difficulty=4;
			}
			// The chosen amount is stored in GameData.notificationCoins as well as shown in the
			// text.
			GameData.notificationCoins = CoinRewards.notif1Rewards[difficulty];
			// The placeholder is replaced literally rather than formatted, so a string "Get %1$s
			// coins" with 200 coins reads "Get 200 coins".
			String text = ZDefenseApplication.getContext()
					.getString(R.string.local_notification_freecoins)
					.replace("%1$s", String.valueOf(GameData.notificationCoins));
			// raw drawable id of the notification icon
			Notification notification = new Notification(
					2130837588,
					ZDefenseApplication.getContext().getString(R.string.app_name),
					System.currentTimeMillis());
			Log.d("PushLog", "你已经获取得了金币1");
			String title = ZDefenseApplication.getContext().getString(
					R.string.app_name);
			// Tapping fires the "Start" broadcast and swiping the notification away fires
			// "Cancel", both back into onReceive.
			PendingIntent pendingIntentClick = createActionIntent(context,
					"Start");
			notification.deleteIntent = createActionIntent(context, "Cancel");
			notification.setLatestEventInfo(ZDefenseApplication.getContext(),
					title, text, pendingIntentClick);
			// Posted under the fixed id, so a later reminder replaces an earlier one still on
			// screen.
			showNotification(context, notification);
		}
		else if ("Notif2".equals(action))
		{

			if (GameData.level <= 30){
				difficulty = 0;
			}else if(GameData.level<=60){
				difficulty = 1;
			}else if(GameData.level<=90){
				difficulty = 2;
			}else if(GameData.level<=120){
				difficulty=3;
			}else{
				difficulty=4;
			}
			GameData.notificationCoins = CoinRewards.notif2Rewards[difficulty];
			String text = ZDefenseApplication.getContext()
					.getString(R.string.local_notification_freecoins)
					.replace("%1$s", String.valueOf(GameData.notificationCoins));
			Notification notification = new Notification(
					2130837588,
					ZDefenseApplication.getContext().getString(R.string.app_name),
					System.currentTimeMillis());
			Log.d("PushLog", "你已经获取得了金币2");
			String title = ZDefenseApplication.getContext().getString(
					R.string.app_name);
			PendingIntent pendingIntentClick = createActionIntent(context,
					"Start");
			notification.deleteIntent = createActionIntent(context, "Cancel");
			notification.setLatestEventInfo(ZDefenseApplication.getContext(),
					title, text, pendingIntentClick);
			showNotification(context, notification);

		}
		
		else if ("Notif3".equals(action))
		{
			if (GameData.level <= 30){
				difficulty = 0;
			}else if(GameData.level<=60){
				difficulty = 1;
			}else if(GameData.level<=90){
				difficulty = 2;
			}else if(GameData.level<=120){
				difficulty=3;
			}else{
				difficulty=4;
			}
			GameData.notificationCoins = CoinRewards.notif3Rewards[difficulty];
			String text = ZDefenseApplication.getContext()
					.getString(R.string.local_notification_freecoins)
					.replace("%1$s", String.valueOf(GameData.notificationCoins));
			Notification notification = new Notification(
					2130837588,
					ZDefenseApplication.getContext().getString(R.string.app_name),
					System.currentTimeMillis());
			String title = ZDefenseApplication.getContext().getString(
					R.string.app_name);
			PendingIntent pendingIntentClick = createActionIntent(context,
					"Start");
			notification.deleteIntent = createActionIntent(context, "Cancel");
			notification.setLatestEventInfo(ZDefenseApplication.getContext(),
					title, text, pendingIntentClick);
			showNotification(context, notification);
		}
		else if ("Notif4".equals(action))
		{

			if (GameData.level <= 30){
				difficulty = 0;
			}else if(GameData.level<=60){
				difficulty = 1;
			}else if(GameData.level<=90){
				difficulty = 2;
			}else if(GameData.level<=120){
				difficulty=3;
			}else{
				difficulty=4;
			}
			// Notif4 draws from the same reward table as Notif3.
			GameData.notificationCoins = CoinRewards.notif3Rewards[difficulty];
			String text = ZDefenseApplication.getContext()
					.getString(R.string.local_notification_freecoins)
					.replace("%1$s", String.valueOf(GameData.notificationCoins));
			Notification notification = new Notification(
					2130837588,
					ZDefenseApplication.getContext().getString(R.string.app_name),
					System.currentTimeMillis());
			String title = ZDefenseApplication.getContext().getString(
					R.string.app_name);
			PendingIntent pendingIntentClick = createActionIntent(context,
					"Start");
			notification.deleteIntent = createActionIntent(context, "Cancel");
			notification.setLatestEventInfo(ZDefenseApplication.getContext(),
					title, text, pendingIntentClick);
			showNotification(context, notification);
		}
		else if ("Cancel".equals(action))
		{
			// Dismissal only removes the notification; no coins or flags are touched.
			cancelNotification(context);
		}
		else if ("Delete".equals(action))
		{
			cancelNotification(context);
		}
		// This is a plain if rather than else-if, but the action matches at most one string, so
		// only one branch runs.
		if ("Start".equals(action))
		{
			cancelNotification(context);
			// The flag is set before the activity starts, so it is already true when the game
			// comes up.
			GameData.launchedFromNotification = true;
			Log.d("PushLog", "通过push启动了游戏");
			launchGame(context);
		}
	}
}
