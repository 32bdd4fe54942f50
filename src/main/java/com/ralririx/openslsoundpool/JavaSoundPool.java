/*
 * Wraps the platform SoundPool behind ISoundPool on the music stream. After release the pool is
 * null and play returns 0.
 */
package com.ralririx.openslsoundpool;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class JavaSoundPool implements ISoundPool{
	SoundPool pool;
	public JavaSoundPool(int maxStreams) {
		pool = new SoundPool(maxStreams,AudioManager.STREAM_MUSIC, 0);
	}
	@Override
	public int load(Context ctx, int res){
		return pool.load(ctx, res, 1);
	}
	@Override
	public int play(int loaded, float v) {
		// Play uses the same volume for left and right, no loop and normal rate.
		if(pool==null)return 0;
		return pool.play(loaded, v, v, 0, 0, 1);
	}
	@Override
	public void release() {
		if(pool!=null)pool.release();
		pool=null;
	}

}
