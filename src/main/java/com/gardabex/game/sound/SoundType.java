package com.gardabex.game.sound;

/**
 * SoundType Class
 * <p>最根本的音效、音乐单元类，整个table（实例）与游戏音效相关内容都由这个类负责，所以命名为SoundType。
 * <p>四个属性：名称（id），类型（effect），音量（volume），是否使用openSL播放(openslFirst)
 */
public class SoundType {

	/**
	 * soundId is 0 until SoundManagerImpl assigns it: a pool id for effects, an index into its
	 * players array for background tracks.
	 */
	private int _rawId; // 存放音频资源ID
	private boolean _isEffect;	// 存放是否是音效
	private float _volume; // 存放音量
	private boolean _openslFirst;	// 存放是否使用openslFirst
	private int _soundId; // 播放音效的ID号		
 
	/**
	 * 构造器1：构造指定了资源和是否为音效的一个音频类对象，其余属性均为默认值
	 * @param resId	新建对象指定资源int型id
	 * @param isEffect	新建对象是否为音效
	 */
	public SoundType(int resId, boolean isEffect) {
		// Defaults: volume 1 and no OpenSL.
		this(resId, isEffect, 1, false);
	}

	/**
	 * 构造器2：构造指定了资源和是否为音效及音量的一个音频类对象，其余属性均为默认值
	 * @param resId		新建对象指定资源int型id
	 * @param isEffect	新建对象是否为音效
	 * @param volume	新建对象音量，取值为0~1.0
	 */
	public SoundType(int resId, boolean isEffect, float volume) {
		this(resId, isEffect, volume, false);
	}

	/**
	 * 构造器3：构造指定了资源和是否为音效及音量、使用引擎播放的一个音频类对象，其余属性均为默认值
	 * @param resId			新建对象指定资源int型id
	 * @param isEffect		新建对象是否为音效
	 * @param volume		新建对象音量，取值为0~1.0
	 * @param openslFirst	新建对象是否使用openSL引擎播放
	 */	
	public SoundType(int resId, boolean isEffect, float volume, boolean openslFirst) {
		// The volume is stored unchecked. The range 0 to 1.0 is up to the caller.
		_rawId = resId;
		_isEffect = isEffect;
		_volume = volume;
		_openslFirst = openslFirst;
	}
	
	public int getResId() {
		return _rawId;
	}

	public int getSoundId() {
		return _soundId;
	}

	public boolean isEffect() {
		return _isEffect;
	}

	public boolean isOpenslFirst() {
		return _openslFirst;
	}

	public void setSoundId(int value) {
		_soundId = value;
	}

	public float volume() {
		return _volume;
	}
}
