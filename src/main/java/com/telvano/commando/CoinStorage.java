package com.telvano.commando;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Gift coins a push message brought, kept until DataProvider.init hands them to the cover.
 */
public class CoinStorage {
	static final String PREFS = "coinStorage";
	static final String COINS = "coins";

	private static int _coins;

	public static void addCoins(int coins) {
		_coins += coins;
	}

	public static void save() {
		SharedPreferences prefs = ZDefenseApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		prefs.edit().putInt(COINS, prefs.getInt(COINS, 0) + _coins).commit();
		_coins = 0;
	}
}
