/*
 * A game clock shared by all instances through static fields. updateFrame advances it by real
 * elapsed time, capped at 50 ms per call. It stands still while paused. getGameTime and
 * getLastSpanTime report the total and the last step. The constructor also stores the Handler
 * statically, so the most recently built game's handler is the one getHandler returns.
 */
package com.gardabex.game.opengl;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import javax.microedition.khronos.opengles.GL10;

public abstract class AbstractGame {

	private static long _totalGameTime;
	private static long _lastGameTime;
	private static long _prevMarkForTotal;
	private static boolean _isGamePaused;
	protected Resources _res;

	protected static Handler _handler;
	private boolean _isGameStarted = false;

	/**
	 * A negative total reads as 0.
	 */
	public static long getGameTime() {
		return _totalGameTime < 0 ? 0 : _totalGameTime;
	}

	
	public static Handler getHandler() {
		return _handler;
	}

	/**
	 * The amount the last updateFrame added, never negative.
	 */
	public static long getLastSpanTime() {
		long t = _totalGameTime - _lastGameTime;
		return t < 0 ? 0 : t;
	}

	public static synchronized boolean isPaused() {
		return _isGamePaused;
	}

	public static synchronized void pause() {
		_isGamePaused = true;
	}

	public static void resetGameTime() {
		_totalGameTime = 0;
		_lastGameTime = 0;
		_prevMarkForTotal = System.currentTimeMillis();
	}

	/**
	 * Both times are set equal, so getLastSpanTime returns 0 until the next update.
	 */
	public static void resetGameTime(long stepNum) {
		_totalGameTime = stepNum;
		_lastGameTime = stepNum;
		_prevMarkForTotal = System.currentTimeMillis();
	}

	public static synchronized void resume() {
		_isGamePaused = false;
		// Moving the mark forward drops the paused interval, so it never reaches the game time.
		_prevMarkForTotal = System.currentTimeMillis();
	}

	public AbstractGame(Context context, Handler handler) {
		super();
		_res = context.getResources();
		AbstractGame._handler = handler;
	}

	public abstract void drawFrame(GL10 gl);

	public synchronized void updateFrame() {
		// The first call starts the clock at 0 from now.
		if (!_isGameStarted) {
			_prevMarkForTotal = System.currentTimeMillis();
			_totalGameTime = 0;
			_isGameStarted = true;
		}

		// 游戏暂停中
		if (_isGamePaused)
			return;

		// The previous total is saved before advancing, so getLastSpanTime returns this step.
		_lastGameTime = _totalGameTime;
		long check = System.currentTimeMillis();
		// Wall time since the last mark. For example, after a 120 ms stall the clock advances only
		// 50.
		long span = check - _prevMarkForTotal;

		// cap the time a single frame may advance
		if (span > 50)
			span = 50;

		_totalGameTime += span;
		// The mark moves to now even when the span was capped, so the excess time is dropped, not
		// carried over.
		_prevMarkForTotal = check;
	}

}
