package com.telvano.commando;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.gardabex.game.opengl.GL10Stub;
import com.gardabex.game.opengl.GL2DView;
import com.gardabex.game.opengl.GLButton;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

/**
 * Does the part of the Android host that Robolectric lacks, for the start (Play) and the tests:
 * launches the app on an 800x480 landscape screen, drives GL2DView's renderer with the GL10
 * stand-in, and hands the game taps (screen pixels, y from the top) and the back key as a device
 * would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameDriver {
	/** Frames drawn after a tap or a key: 0.5 s, enough for a scene to slide in or a page to turn. */
	static final int SETTLE_FRAMES = 25;

	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;
	protected GL2DView view;
	protected GL10 gl;

	/** Launches the game as Android does and draws its first frames. */
	protected void start() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		controller.windowFocusChanged(true);
		activity = controller.get();
		view = (GL2DView) activity.findViewById(R.id.game_view);
		gl = GL10Stub.create();
		view.onSurfaceCreated(gl, null);
		view.onSurfaceChanged(gl, 800, 480);
		frames(SETTLE_FRAMES);
	}

	protected void step(String step) {
		if (step.equals("back")) {
			back();
		} else if (step.startsWith("wait:")) {
			frames(Integer.parseInt(step.substring(5)));
		} else {
			String[] xy = step.split(",");
			tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
		}
	}

	/**
	 * Draws n frames at about 50 a second, as the device would: the game's clock is the wall
	 * clock, Android's the looper's.
	 */
	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			view.onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** A finger down and up at screen pixel x, y (y from the top). */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(SETTLE_FRAMES);
	}

	protected void tap(float[] spot) {
		tap(spot[0], spot[1]);
	}

	/** Taps the middle of a button of the game (its position is in design units, y from the bottom). */
	protected void press(Object owner, String button) {
		GLButton b = (GLButton) field(owner, button);
		float x = b.getX() + b.getWidth() / 2, y = 480 - (b.getY() + b.getHeight() / 2);
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		settle();
	}

	/** Frames until a scene's slide ends, then a few more. */
	protected void settle() {
		for (int i = 0; i < 100 && Game.CurrentScene != Game.TargetScene; i++) {
			frames(1);
		}
		frames(3);
	}

	/** A field of the game (static when owner is a class), as the tests read what the player sees. */
	protected static Object field(Object owner, String name) {
		try {
			Field f = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner instanceof Class ? null : owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(SETTLE_FRAMES);
	}

	protected static String sceneName(int scene) {
		for (Field field : Game.class.getFields()) {
			try {
				if (Modifier.isFinal(field.getModifiers()) && field.getType() == int.class && field.getInt(null) == scene) {
					return field.getName();
				}
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		return String.valueOf(scene);
	}

	protected static String status() {
		return "scene " + sceneName(Game.CurrentScene) + ", gold " + Param.gold + ", stone " + Param.stone
				+ ", stage " + Param.stage;
	}
}
