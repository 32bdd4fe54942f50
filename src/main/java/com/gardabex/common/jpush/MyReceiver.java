/*
 * Turns incoming push broadcasts into status-bar notifications and coin grants for the game.
 * onReceive dispatches on the intent action. For the message action it parses the payload as JSON
 * and runs five independent blocks, each gated on its own keys, so one payload can trigger several
 * of them. Every notification goes out under the same id, so when a payload matches more than one
 * block, the last notification posted replaces the earlier ones. Coin grants are written to
 * GameData and CoinStorage along the way.
 */
package com.gardabex.common.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.b.f;

import com.telvano.commando.CoinStorage;
import com.telvano.commando.GameActivity;
import com.telvano.commando.GameData;
import com.telvano.commando.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private NotificationManager notificationManager = null;

	/**
	 * Notification for a plain coin gift; tapping it opens GameActivity in this app.
	 */
	private void showCoinsNotification(Context context, int coins) {
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		final String tickerText = context.getString(R.string.app_name);
		final Notification notification = new Notification(R.drawable.icon,
				tickerText, System.currentTimeMillis());
		final Intent launchGameIntent = new Intent(context,
				GameActivity.class);
		final PendingIntent notifPendingIntent = PendingIntent.getActivity(context, 0,
				launchGameIntent, 0);
		// The body embeds the day count from DaysRemaining and the coin amount, so coins 50 ends
		// in "Earn 50 Coins Gift!"; the title repeats that coin phrase.
		String notificationText = "You leave for "
				+ new DaysRemaining().getDays()
				+ " days,Play Now To Earn " + coins
				+ " Coins Gift!";
		notification.setLatestEventInfo(context, "Play Now To Earn " + coins
				+ " Coins Gift!", notificationText, notifPendingIntent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL
				| Notification.FLAG_ONGOING_EVENT;
		// Same id as the other three show methods, so each call replaces whatever notification
		// this receiver posted before.
		notificationManager.notify(667667, notification);
	}

	/**
	 * Used for both the update prompt and the rating prompt; the caller supplies only the body
	 * text, and the title is the app name.
	 */
	private void showStoreNotification(Context context, String notificationText) {
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		final String tickerText = context.getString(R.string.app_name);
		final Notification notification = new Notification(R.drawable.icon,
				tickerText, System.currentTimeMillis());
		// Tapping the notification opens the game's store page
		final Intent launchGameIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.gardabex.zdefense2"));
		final PendingIntent notifPendingIntent = PendingIntent.getActivity(context, 0,
				launchGameIntent, 0);
		notification.setLatestEventInfo(context, context.getString(R.string.app_name), notificationText,
				notifPendingIntent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL
				| Notification.FLAG_ONGOING_EVENT;
		notificationManager.notify(667667, notification);
	}

	private void showGiftNotification(Context context, String giftTitle,
			String giftContent, int coins) {
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		final String tickerText = context.getString(R.string.app_name);
		final Notification notification = new Notification(R.drawable.icon,
				tickerText, System.currentTimeMillis());
		final Intent launchGameIntent = new Intent(context,
				GameActivity.class);
		final PendingIntent notifPendingIntent = PendingIntent.getActivity(context, 0,
				launchGameIntent, 0);
		notification.setLatestEventInfo(context, giftTitle, giftContent,
				notifPendingIntent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL
				| Notification.FLAG_ONGOING_EVENT;
		notificationManager.notify(667667, notification);
	}

	/**
	 * Promotes another app: the ticker and title are the game name, and tapping opens the store
	 * page built from the given package name.
	 */
	private void showGameNotification(Context context, String gametitle,
			String gameDes, String PackageName) {
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		final Notification notification = new Notification(R.drawable.icon,
				gametitle, System.currentTimeMillis());
		Intent launchGameIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id="
						+ PackageName));
		final PendingIntent notifPendingIntent = PendingIntent.getActivity(context, 0,
				launchGameIntent, 0);
		notification.setLatestEventInfo(context, gametitle, gameDes,
				notifPendingIntent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL
				| Notification.FLAG_ONGOING_EVENT;
		notificationManager.notify(667667, notification);
	}

	/**
	 * Compares the action against the constants of f in order; an action matching none of them is
	 * only logged.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (f.a_3.equals(intent.getAction())) {
			String regId = bundle.getString(f.k_2);
		} else if (f.b.equals(intent
				.getAction())) {
			String regId = bundle.getString(f.k_2);
		} else if (f.e.equals(intent
				.getAction())) {
			String message = bundle.getString(f.q_2);
			JSONObject json = null;
			// A payload that is not valid JSON ends handling here, so none of the blocks below
			// run.
			try {
				json = new JSONObject(message);
			} catch (JSONException e) {
				return;
			}

			// Each block below catches its own JSONException, so a missing key skips only that
			// block. For example, {"coins":50,"title":"Hi","gift":"Bonus"} runs this block, which
			// adds and saves 50 coins. It also runs the next block, whose gift notification
			// replaces the coins notification under the shared id.
			try {
				int coins = json.getInt("coins");
				this.showCoinsNotification(context,coins);
				GameData.pushGiftPending = true;
				GameData.pushGiftCoins = coins;
				CoinStorage.addCoins(coins);
				CoinStorage.save();
	
			} catch (JSONException e) {
			}

			try {
				String gifttitle = json.getString("title");
				String giftcontent = json.getString("gift");
				int coins = json.getInt("coins");
				this.showGiftNotification(context, gifttitle, giftcontent, coins);
				// The "coins" block above has already saved these coins.
				GameData.pushGiftPending = true;
				GameData.pushGiftCoins = coins;
				
			} catch (JSONException e) {
			}

			try {
				String shuoming = json.getString("update");
				int version = json.getInt("versionCode");
				int current_version = context
						.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				// The store prompt appears only when the payload's versionCode exceeds the
				// installed one: 12 against 10 shows it, 10 against 10 does not. A failed package
				// lookup skips the block.
				if (version > current_version) {
					this.showStoreNotification(context, shuoming);
				}
			} catch (JSONException | PackageManager.NameNotFoundException e) {
			}

			// Any payload with a "rate" string shows the store prompt unconditionally, with that
			// string as the body.
			try {
				String shuoming = json.getString("rate");
				this.showStoreNotification(context, shuoming);
			} catch (JSONException e) {
			}

			// All three keys must be present; a missing one skips the whole game promotion.
			try {
				String gamename = json.getString("gamename");
				String PackageName = json.getString("packagename");
				String shuoming = json.getString("description");
				this.showGameNotification(context, gamename, shuoming, PackageName);

			} catch (JSONException e) {
			}
		} else if (f.f.equals(intent.getAction())) {
			int notifactionId = bundle.getInt(f.u);
			
		} else if (f.g.equals(intent.getAction())) {
			// FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity and
			// cannot start one into an existing task.
			Intent i = new Intent(context, GameActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		} else {
			Log.d("ZdefenseReceiver", "Unhandled intent - " + intent.getAction());
		}
	}
}
