/*
 * Plays game audio from a list of SoundType entries. Effects are loaded into a ComposedSoundPool,
 * and each non-effect becomes a looping MediaPlayer in the players array. The constructor writes
 * back each entry's sound id, either the pool id or the player's array index, so later calls can
 * find the right sound. Playback only happens while the game window has focus and follows the
 * global music and effect flags, and the stop and reset calls pause or rewind the players.
 */
package com.gardabex.game.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.ralririx.openslsoundpool.ComposedSoundPool;
import com.telvano.commando.GameActivity;
import com.telvano.commando.Param;
import com.telvano.commando.Sounds;

public class SoundManagerImpl   implements
		SoundManager {
	private static SoundManagerImpl INSTANCE;

	protected ComposedSoundPool _soundPool;

	private MediaPlayer[] players;
	private static long judgeTime1 = 0, judgeTime2 = 0;

	
	/**
	 * Returns the one shared instance, and arguments from later calls are not used once it exists.
	 */
	public static SoundManagerImpl getInstance(Context context, SoundType[] soundTypes) {
		if (INSTANCE == null && INSTANCE == null) {
			INSTANCE = new SoundManagerImpl(context, soundTypes);
		}
		return INSTANCE;
	}

	
	public SoundManagerImpl(Context context, SoundType[] soundTypes) {
		super();
		_soundPool = new ComposedSoundPool(5);

		// Non-effects are counted first so the players array has one slot for each music entry.
		int size = 0;
		for (SoundType type : soundTypes) {
			if (!type.isEffect()) {
				++size;
			}
		}

		players = new MediaPlayer[size];
		int index = 0;
		for (SoundType soundType : soundTypes) {
			if (soundType.isEffect()) {
				soundType.setSoundId(_soundPool.load(context, soundType.getResId(), soundType.isOpenslFirst()));
			} else {
				MediaPlayer mp = MediaPlayer.create(context.getApplicationContext(), soundType.getResId());
				// create can return null. The null slot is still kept so the indices match, and
				// the play, reset and stop helpers skip it.
				if (mp != null) {
					mp.setLooping(true);
					mp.setVolume(soundType.volume(), soundType.volume());
					mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
				}
				players[index] = mp;
				// The array index serves as the sound id, so playSound can look up the player
				// directly.
				soundType.setSoundId(index++);
			}
		}

	}


	private void playBackground(MediaPlayer player) {
		if (player == null) {
			return;
		}
		if (!Param.MUSIC_FLAG) {
			// 如果没开启音乐，直接返回
			return;
		}
		try {
			// Starting only when not already playing avoids restarting the track. A player in the
			// wrong state throws IllegalStateException, which is logged and ignored.
			if (!player.isPlaying()) {
				player.start();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}


	private void playEffectAll(SoundType soundType) {	 
			long currentTime = System.currentTimeMillis();
			if (soundType == Sounds.MAGIC_READY) {
				// Other effects have no throttle, but this one is dropped if it repeats within 50
				// ms.
				if (currentTime - judgeTime2 > 50) { // 施放技能音效：50毫秒才能再发一次
					_soundPool.play(soundType.getSoundId(), soundType.volume(), soundType.isOpenslFirst());
					judgeTime2 = currentTime;
				}
			} else {
				_soundPool.play(soundType.getSoundId(), soundType.volume(), soundType.isOpenslFirst());
				judgeTime1 = currentTime;
			}	 
		 
	}


	private void playEffectOff(SoundType soundType) {
		if (!Param.MUSIC_FLAG) {
			return;
		}
		// With effects switched off, only these three sounds still play, and only when music is
		// on.
		if (soundType == Sounds.GAME_OVER || soundType == Sounds.GAME_COMP || soundType == Sounds.WARNING) {
			_soundPool.play(soundType.getSoundId(), soundType.volume(), soundType.isOpenslFirst());
		}
	}

	private void resetBackground(MediaPlayer player) {
		if (player == null) {
			return;
		}
		try {
			// Rewinds without stopping, so a playing track jumps back to its start and a paused
			// one starts from there on its next play.
			player.seekTo(0);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 播放音效或背景音乐（仅在窗口获得焦点时）
	 */
	@Override
	public void playSound(SoundType soundType) {
		if (soundType == null) {
			return;
		}
		if (GameActivity.windowHasFocus) {
			if (soundType.isEffect()) {
				if (!Param.SOUND_EFFECT_FLAG) { // 声音效果总开关
					playEffectOff(soundType);
				} else {
					playEffectAll(soundType);
				}

			} else {
				playBackground(players[soundType.getSoundId()]);
			}
		}
	}


	@Override
	public void resetBackground(SoundType soundType) {
		if (!soundType.isEffect()) {
			resetBackground(players[soundType.getSoundId()]);
		}
	}

	/**
	 * 背景音乐停
	 */
	@Override
	public synchronized void stopAll() {
		// The helper pauses rather than stops, so the players stay ready and playBackground can
		// start them again.
		for (int i = players.length - 1; i >= 0; i--) {
			stopBackground(players[i]);
		}
	}


	@Override
	public void stopBackground(SoundType soundType) {
		if (!soundType.isEffect()) {
			stopBackground(players[soundType.getSoundId()]);
		}
	}

	/**
	 * stop medias
	 * 
	 * @param mediaPlayer
	 */
	private void stopBackground(MediaPlayer mediaPlayer) {
		if (mediaPlayer == null) {
			return;
		}
		try {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	
	
}
