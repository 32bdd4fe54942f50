/*
 * Interface that plays, stops and resets sounds chosen by SoundType.
 */
package com.gardabex.game.sound;

public interface SoundManager {
	void playSound(SoundType soundType);

	void resetBackground(SoundType soundType);

	void stopAll();

	void stopBackground(SoundType soundType);
}
