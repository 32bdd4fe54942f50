package com.telvano.commando;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Takes up, at the game's start, the coins the receivers left: the cover credits them once.
 */
public class DataProvider {

	public static void init(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(CoinStorage.PREFS, Context.MODE_PRIVATE);
		int coins = prefs.getInt(CoinStorage.COINS, 0);
		prefs.edit().remove(CoinStorage.COINS).commit();
		if (GameData.launchedFromNotification) {
			GameData.launchedFromNotification = false;
			coins += GameData.notificationCoins;
		}
		if (coins > 0) {
			Param.awardPushCoins += coins;
			Param.isGetPushCoins = true;
		}
	}
}
