package com.gardabex.game.push;

/**
 * Coins of the free-coins notifications, one per stage band (up to 30, 60, 90, 120, above), as
 * AlarmReceiver bands GameData.level.
 */
public final class CoinRewards {
	public static final int[] notif1Rewards = { 50, 75, 100, 125, 150 };
	public static final int[] notif2Rewards = { 100, 150, 200, 250, 300 };
	public static final int[] notif3Rewards = { 200, 300, 400, 500, 600 };
}
