package com.ralririx.openslsoundpool;

import android.content.Context;

/**
 * There is no native OpenSL pool here, so sounds load and play through JavaSoundPool whatever
 * openslFirst says.
 */
public class ComposedSoundPool {
	private ISoundPool _pool;

	public ComposedSoundPool(int maxStreams) {
		_pool = new JavaSoundPool(maxStreams);
	}

	public int load(Context context, int resId, boolean openslFirst) {
		return _pool.load(context, resId);
	}

	public int play(int soundId, float volume, boolean openslFirst) {
		return _pool.play(soundId, volume);
	}
}
