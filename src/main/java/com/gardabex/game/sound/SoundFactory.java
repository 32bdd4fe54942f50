/*
 * Keeps a sound on/off flag in the default SharedPreferences, which are opened the first time a
 * context is passed, and hands out the shared sound manager. The flag reads as enabled when it has
 * never been saved.
 */
package com.gardabex.game.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SoundFactory {
	private static SharedPreferences _preferences;
	private static final String SOUND_EFFECT_ENABLED = "sound_enabled";

	public static void enableSound(Context context, boolean enable) {
		ensureInit(context);
		SharedPreferences.Editor editor = _preferences.edit();
		editor.putBoolean(SOUND_EFFECT_ENABLED, enable);
		editor.commit();
	}

	private static void ensureInit(Context context) {
		// Only the first context is used, and later contexts are ignored once the preferences are
		// cached.
		if (_preferences == null) {
			_preferences = PreferenceManager.getDefaultSharedPreferences(context);
		}
	}


	public static SoundManager getInstance(Context context, SoundType[] soundTypes) {
		return SoundManagerImpl.getInstance(context, soundTypes);
	}


	public static boolean isSoundEnabled(Context context) {
		ensureInit(context);
		return _preferences.getBoolean(SOUND_EFFECT_ENABLED, true);
	}
}
