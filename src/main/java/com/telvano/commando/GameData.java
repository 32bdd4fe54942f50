package com.telvano.commando;

import android.content.Context;

/**
 * What the receivers leave for the game. level is the player's stage progress: as saved when the
 * process starts (a receiver may run without the game), then as GameActivity leaves it.
 */
public class GameData {
	public static int level = ZDefenseApplication.getContext().getSharedPreferences("save" + Save.GLOBAL_DATA, Context.MODE_PRIVATE).getInt("stage", 1);
	public static int notificationCoins;
	public static boolean launchedFromNotification;
	public static boolean pushGiftPending;
	public static int pushGiftCoins;
}
