/*
 * Sound pool that ComposedSoundPool loads and plays through, as JavaSoundPool.
 */
package com.ralririx.openslsoundpool;

import android.content.Context;

public interface ISoundPool {
	int load(Context ctx, int res);

	int play(int loaded, float v);

	void release();
}
