/*
 * Tracks two in-game reward timers on the elapsed-realtime clock, leaving out paused spans, and
 * computes an offline coin reward from a wall-clock timestamp kept in the default
 * SharedPreferences. startGame sets both timer origins. pause and resume add up the paused time
 * that hasIngameGain and hasJackpotNotification subtract, and each check moves its origin forward
 * by one interval when it fires. saveAwayTime stores the leave time, hasAwayGain turns it into
 * awayGain by stage band, and eraseAwayTime clears both. All state is static and shared by every
 * caller.
 */
package com.gardabex.game.push;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.telvano.commando.Game;
import com.telvano.commando.Param;

public final class TimeManager     {
	/* 当前需求：
	 * 游戏内短时间往复时间控制
	 * 退出后挂机计分器 
	 */

	public static final int INGAME_GAIN_TIME = 60 * 1000; // 游戏内产币间隔:1分钟
	private static final int INGAME_JACKPOT_TIME = 60 * 1000 * 3; // 游戏内Jackpot间隔:3分钟
	private static final int OUTGAME_GAIN_TIME = 60 * 1000 * 10; // 游戏外产币间隔:10分钟
	private static final int[] COIN_OUTGAME = { 15, 22, 30, 38, 50 };
	public static final int[] COIN_INGAME = { 15, 30, 45, 60, 80 };		// 游戏内产币
	public static final int[] MAX_COIN_OUTGAME_3H 
			= { 200, 300, 400, 500, 600 };
	public static final int[] MAX_COIN_OUTGAME_6H 
			= { 300, 400, 500, 600, 700 };
	public static final int[] MAX_COIN_OUTGAME_12H 
			= { 400, 500, 600, 700, 800 };
	/**
	 * Integer division applies here: 200 / 15 gives 13, and 13 times 600 gives 7800.
	 */
	public static final int OUTGAME_TOTAL_TIME = 
			MAX_COIN_OUTGAME_3H[0] / COIN_OUTGAME[0] * 600; // 离线金币达到上限所需的时间

	private static long _pauseTime; // 暂停累计时间
	private static boolean _paused; // 是否为暂停状态
	private static long _startPause; // 开始暂停时间
	private static long _ingameGainTime; // 游戏内产币间隔时间
	private static long _ingameJackpotTime; // 游戏内Jackpot计时起点
	public static boolean newGain; // 是否有新获得的金币
	public static int awayGain; // 离开时间内的金币数

	
	private static int calculateAwayGain(long awayTime) {
		int index;
		// Stage bands of 30 pick the column in the coin tables, so stage 45 picks index 1 and any
		// stage above 120 picks index 4.
		if (Param.currentStage <= 30) {
			index = 0;
		} else if (Param.currentStage <= 60) {
			index = 1;
		} else if (Param.currentStage <= 90) {
			index = 2;
		} else if (Param.currentStage <= 120) {
			index = 3;
		} else {
			index = 4;
		}
		
		// Only whole ten-minute blocks count, so 25 minutes away at index 0 gives 2 blocks, which
		// is 30 coins.
		int gains = (int) ((System.currentTimeMillis() - awayTime) / OUTGAME_GAIN_TIME) 
 
				* COIN_OUTGAME[index];

		// The three-hour table sets the cap however long the absence. At index 0, 13 blocks give
		// 195 coins and 14 blocks would pass the cap of 200.
		if (gains > MAX_COIN_OUTGAME_3H[index]) {
			gains = MAX_COIN_OUTGAME_3H[index];
		}

		return gains;
	}
	

	/** 清除退出游戏时的累计时间 */
	public static void eraseAwayTime() {
		setPrefLong("awayTime", 0);
		awayGain = 0;
	}
	

	/** 判断退出时是否有累积金币（>0则有） */
	public static boolean hasAwayGain() {
		
		long awayTime = getPrefLong("awayTime", 0); // 记录离开的时间
		 
		// Zero means no leave time is stored, as after eraseAwayTime or before any saveAwayTime.
		if (awayTime == 0) {
			return false;
		}

		// 计算可得到的累积金币
		awayGain = calculateAwayGain(awayTime); // 离开时间内的金币数 
 
		if (awayGain <= 0) {
			// 不足10分钟没有金币
			return false;
		}

		return true;
	}

	/** 判断游戏内定时器时间是否有金币生成（true -有新的金币需要生成，false-没有新的金币生成） */
	public static boolean hasIngameGain() {
		boolean newTime = false;
		//游戏时间未暂停
		if (!_paused && (SystemClock.elapsedRealtime() - _pauseTime
		 		- _ingameGainTime) > INGAME_GAIN_TIME) {
		 			newTime = true;
		 } 
		
		if (newTime) {
			// The origin moves forward by one interval instead of being reset to now, which keeps
			// the schedule steady. After a long gap, each later call fires again until the timer
			// catches up.
			_ingameGainTime += INGAME_GAIN_TIME;
		}

		return newTime;
	}


	/** 判断游戏内定时器时间是否开始jackpot（true -产生jackpot，false-不产生） */
	public static boolean hasJackpotNotification() {
		boolean newTime = false; 
		//游戏时间未暂停
		if (!_paused && (SystemClock.elapsedRealtime() - _pauseTime
				 		- _ingameJackpotTime) > INGAME_JACKPOT_TIME) {
				 			newTime = true;
				 } 
		
		if (newTime) {
			_ingameJackpotTime += INGAME_JACKPOT_TIME;
		}

		return newTime;
	}

	/** 初始化 */
	public static void init() {
		// _paused and the timer origins are left as they are, and startGame sets the origins.
		_pauseTime = _startPause = 0;
		newGain = false;
	}

	/** 游戏资源暂停 */
	public static void pause() {
		// Repeat calls keep the first start time, so a double pause does not lose paused time.
		if (!_paused) {
			_startPause = SystemClock.elapsedRealtime();
			_paused = true;
		}
	}

	/** 游戏及资源继续 */
	public static void resume() {
		if (_paused) {
			// Adds the paused span so that both timers ignore it.
			_pauseTime += (SystemClock.elapsedRealtime() - _startPause);
			_startPause = 0;
			_paused = false;
		}
	}
	
	/** 记录此时的游戏时间 */
	public static void saveAwayTime() {
		setPrefLong("awayTime", System.currentTimeMillis());
	}


	/** 游戏开始（计时器的启动） */
	public static void startGame() {
		_ingameGainTime = SystemClock.elapsedRealtime(); // 捕捉移动增加金币定时器的开启时间
		_ingameJackpotTime = SystemClock.elapsedRealtime(); // 捕捉jackpot定时器的开启时间 
	}
	
	/**
	 * Loaded from the game activity the first time getPreferences is called.
	 */
	protected static SharedPreferences preferences; // 默认的SharedPreferences缓存

	/**
	 * 获得默认的SharedPreferences(可读写的SharedPreferences)
	 */
	public static final SharedPreferences getPreferences() {
		if (preferences == null) {
			preferences = PreferenceManager.getDefaultSharedPreferences(Game._gameActivity);
		}
		return preferences;
	}

	/** 储存 long */
	public static final void setPrefLong(String key, long value) {
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putLong(key, value);
		// commit writes to storage before it returns.
		editor.commit();
	}

	/** 获取value */
	public static final long getPrefLong(String key, long defValue) {
		SharedPreferences prefs = getPreferences();
		return prefs.getLong(key, defValue);
	}

}
