/*
 * Runs one pooled spell effect (bomb, laser or atom) against the monster list. Each effect goes
 * through timed sections: it waits out `_lagTime` and plays its sound, then section 1 flies toward
 * or builds up at the target, section 2 plays the impact frames and deals damage, and section 0
 * means finished. `magicInit` resets all state so one instance can be reused. The caller drives it
 * by calling `ensureLoad` until it returns -1, then `update` and `draw` each frame, checking
 * `isShowMagic` to know when to drop it.
 */
package com.telvano.commando.sprite;

import com.telvano.commando.Game;
import com.telvano.commando.Sounds;
import com.telvano.commando.data.MagicData;
import com.telvano.commando.maingame.Monster;
import com.gardabex.game.opengl.GLBitmapSeriesDiff;
import com.gardabex.game.opengl.GLCamera;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleFactory;

import javax.microedition.khronos.opengles.GL10;

public class BasalMagic {

	/**
	 * Scaled 800x480 screen size, set in the constructor before `magicInit`, because `magicInit`
	 * reads `screenHeight` to place the start point.
	 */
	private float screenHeight;
	private float screenWidth;
	/**
	 * Section 1 is the approach, section 2 the impact, and 0 the end. `_magicTime` counts
	 * milliseconds since the current section began.
	 */
	private int _magicType, _magicSection, _magicTime;
	private int _power, _speTime;
	/**
	 * Milliseconds of delay before the effect starts; it is counted down to a value of zero or
	 * below.
	 */
	private int _lagTime;
	private float _x, _y;
	private float _targetX, _targetY;
	private GLBitmapSeriesDiff[] _img;
	private int _imgID;
	/**
	 * Damage radius in game length units, converted from the `MagicData` range.
	 */
	private int _range;
	/**
	 * Set by `magicInit` and cleared after the first damage pass, so each cast hits only once even
	 * though section 2 calls `magicEffect` every frame.
	 */
	private boolean _magicInjureFlag;
	private float _scale;
	private int[] _imgFrameNum;
	private boolean _soundFlag;
	private Monster _monster;
	private GLCamera _cam;

	public BasalMagic(int magicType, int power, int speTime, float targetX,
			float targetY, int lagTime, Monster monster, boolean soundFlag,
			GLCamera cam) {
		_cam = cam;
		_monster = monster;
		screenHeight = Scene.getY(480);
		screenWidth = Scene.getX(800);
		magicInit(magicType, power, speTime, targetX, targetY, lagTime,
				soundFlag);
	}

	// magic-type
	private final static int MAGIC_BOOM_TYPE = 1;
	private final static int MAGIC_LASER_TYPE = 2;
	private final static int MAGIC_ATOM_TYPE = 3;

	/**
	 * Hits living monsters in two rings around (`x`, `y`). Monsters closer than `range / 2` take
	 * full `_power`; those between `range / 2` and `range` take half. With range 100, a monster at
	 * 40 takes full power and one at 70 takes half. One at exactly 50 matches neither test.
	 * Monsters with status 0 or 4 are skipped.
	 */
	private void magicEffect(float x, float y, float range) {
		if (_magicInjureFlag) {
			for (int i = 0, s = _monster.getMonList().size(); i < s; i++) {
				if (Game.distance(_monster.getMonList().get(i).getX(),
						_monster.getMonList().get(i).getY(), x, y) < range
						&& Game.distance(_monster.getMonList().get(i).getX(),
								_monster.getMonList().get(i).getY(), x, y) > range / 2
						&& _monster.getMonList().get(i).getStatus() != 0
						&& _monster.getMonList().get(i).getStatus() != 4) {
					_monster.getMonList().get(i).beHit(_power / 2, 1);
					_monster.getMonList().get(i)
							.specialEffect(_magicType, _power / 2, _speTime);
				} else if (Game.distance(_monster.getMonList().get(i).getX(),
						_monster.getMonList().get(i).getY(), x, y) < range / 2
						&& _monster.getMonList().get(i).getStatus() != 0
						&& _monster.getMonList().get(i).getStatus() != 4) {
					_monster.getMonList().get(i).beHit(_power, 1);
					_monster.getMonList().get(i)
							.specialEffect(_magicType, _power, _speTime);
				}
			}
			_magicInjureFlag = false;
			// Shake strength grows with the spell: bomb 2, laser 5, atom 7.
			switch (_magicType) {
			case MAGIC_BOOM_TYPE:
				_cam.cameraShake(2);
				break;
			case MAGIC_LASER_TYPE:
				_cam.cameraShake(5);
				break;
			case MAGIC_ATOM_TYPE:
				_cam.cameraShake(7);
				break;
			}
		}
	}

	/**
	 * Restarts the timer and frame index so the next section's animation starts at frame 0.
	 */
	private void nextSection() {
		_magicSection++;
		_magicTime = 0;
		_imgID = 0;
	}

	/**
	 * Loads at most one missing frame per call, first from `_img[0]` and then from `_img[1]`, and
	 * returns the total frame count while loading is unfinished. Repeated calls finish the job and
	 * then return -1.
	 */
	public int ensureLoad(GL10 gl) {
		final int MAX_NUM = _imgFrameNum[0] + _imgFrameNum[1];
		for (int i = 0; i < _imgFrameNum[0]; i++) {
			_img[0].setFrame(i);
			if (!_img[0].isLoaded()) {
				_img[0].ensureLoad(gl);
				return MAX_NUM;
			}
		}
		for (int i = 0; i < _imgFrameNum[1]; i++) {
			_img[1].setFrame(i);
			if (!_img[1].isLoaded()) {
				_img[1].ensureLoad(gl);
				return MAX_NUM;
			}
		}
		return -1; // 加载完成
	}

	public void draw(GL10 gl) {
		// Nothing is drawn while the start delay is still running.
		if (_lagTime <= 0) {
			switch (_magicType) {
			case MAGIC_BOOM_TYPE:
				if (_magicSection == 1) {
					gl.glPushMatrix();
					gl.glTranslatef(_x, _y, 0);
					// Section 1 art is rotated -45 degrees around the current point and centred
					// horizontally, matching the diagonal fall set up in `magicInit`.
					gl.glRotatef(-45, 0, 0, 1);
					gl.glTranslatef(-_img[0].getWidth() / 2, 0, 0);
					_img[0].setFrame(_imgID);
					_img[0].draw(gl);
					gl.glPopMatrix();
				}
				if (_magicSection == 2) {
					gl.glPushMatrix();
					gl.glTranslatef(_x, _y, 0);
					gl.glTranslatef(-_img[1].getWidth() / 2,
							-_img[1].getHeight() / 2, 0);
					_img[1].setFrame(_imgID);
					_img[1].draw(gl);
					gl.glColor4f(1f, 1f, 1f, 1f);
					gl.glPopMatrix();
				}
				break;
			case MAGIC_LASER_TYPE:
				// Both laser sections are offset by 40% of the width and 30% of the height of the
				// first image, so they share one anchor.
				float x0 = _x- _img[0].getWidth() * 0.4f;
				float y0 = _y- _img[0].getHeight() * 0.3f;
				if (_magicSection == 1) {
					gl.glPushMatrix();
					gl.glTranslatef(x0, y0, 0);
					_img[0].setFrame(_imgID);
					_img[0].draw(gl);
					gl.glPopMatrix();
				}
				if (_magicSection == 2) {
					gl.glPushMatrix();
					gl.glTranslatef(x0, y0, 0);
					_img[1].setFrame(_imgID);
					_img[1].draw(gl);
					gl.glPopMatrix();
				}
				break;
			case MAGIC_ATOM_TYPE:
				if (_magicSection == 1) {
					gl.glPushMatrix();
					gl.glTranslatef(_x, _y, 0);
					gl.glRotatef(-45, 0, 0, 1);
					gl.glTranslatef(-_img[0].getWidth() / 2, 0, 0);
					_img[0].setFrame(_imgID);
					_img[0].draw(gl);
					gl.glPopMatrix();
				}
				if (_magicSection == 2) {
					gl.glPushMatrix();
					gl.glTranslatef(_x, _y, 0);
					// Atom impact art is centred horizontally but shifted only a quarter of its
					// height, unlike the bomb's full centring.
					gl.glTranslatef(-_img[1].getWidth() / 2, -_img[1]
							.getHeight()*0.25f, 0);
					_img[1].setFrame(_imgID);
					_img[1].draw(gl);
					gl.glPopMatrix();
				}
				break;
			}
		}
	}

	/**
	 * Returns the target Y, not the current `_y` during the fall.
	 */
	public float getY() {
		return _targetY;
	}

	public boolean isShowMagic() {
		if (_magicSection != 0)
			return true;
		else
			return false;
	}

	/**
	 * Resets every field for a new cast and returns `this`, so pooled instances can be reused. The
	 * start position is set only when `power` is positive; otherwise `_x` and `_y` keep their old
	 * values.
	 */
	public BasalMagic magicInit(int magicType, int power, int speTime,
			float targetX, float targetY, int lagTime, boolean soundFlag) {
		_magicType = magicType;
		_soundFlag = soundFlag;
		_magicTime = 0;
		_lagTime = lagTime;
		_magicSection = 1;
		_magicInjureFlag = true;
		_targetX = targetX;
		_targetY = targetY;
		_imgID = 0;
		_img = MagicData.getMagicData(magicType).img;
		_imgFrameNum = MagicData.getMagicData(magicType).imgFrameNum;
		_range = (int) ScaleFactory.COORD_MAPPER.genGameLength(MagicData
				.getMagicData(magicType).range);
		_power = power;
		_speTime = speTime;
		if (_power > 0) {
			switch (_magicType) {
			case MAGIC_BOOM_TYPE:
				// Places the start on the 45-degree line through the target at the top edge. With
				// `screenHeight` 480 and target (100, 200), the start is (380, 480), so dx and dy
				// are both 280.
				_x = screenHeight - _targetY + _targetX;
				_y = screenHeight;

				break;
			case MAGIC_LASER_TYPE:
				_x = _targetX;
				_y = _targetY;

				break;
			case MAGIC_ATOM_TYPE:
				_x = screenHeight - _targetY + _targetX;
				_y = screenHeight;

				break;
			}
		}
		return this;
	}

	public void update() {
		int temp = 0;
		// While `_lagTime` is zero or above, this counts it down. An exact 0 is turned into -1 so
		// that the next frame takes the animation branch. The sound plays on the frame the delay
		// runs out; a negative starting delay skips the sound.
		if (_lagTime >= 0) {
			_lagTime -= Game.getLastSpanTime();
			if (_lagTime == 0)
				_lagTime = -1;
			if (_lagTime <= 0 && _soundFlag) {
				switch (_magicType) {
				case MAGIC_BOOM_TYPE:
					Game.SoundManager.playSound(Sounds.MAGIC_BOMB);
					break;
				case MAGIC_LASER_TYPE:
					Game.SoundManager.playSound(Sounds.MAGIC_LASER);
					break;
				case MAGIC_ATOM_TYPE:
					Game.SoundManager.playSound(Sounds.MAGIC_ATOM);
					break;
				}
			}
		} else {
			_magicTime += Game.getLastSpanTime();
			switch (_magicType) {
			case MAGIC_BOOM_TYPE:
				if (_magicSection == 1) {
					temp = 80;
					// Moves diagonally at 1000 scaled units per second on each axis. Once either
					// axis passes the target, the position snaps to the target and the impact
					// section begins.
					_x -= Scene.getX(1000) * Game.getLastSpanTime() / 1000;
					_y -= Scene.getY(1000) * Game.getLastSpanTime() / 1000;
					// Flight frames loop at 80 ms each.
					_imgID = _magicTime / temp % _imgFrameNum[0];
					if (_x <= _targetX || _y <= _targetY) {
						nextSection();
						_x = _targetX;
						_y = _targetY;
					}
				} else if (_magicSection == 2) {
					magicEffect(_x, _y, _range);
					temp = 80;
					// Impact frames do not loop. With 6 frames, the index passes 5 at 480 ms and
					// the section becomes 0, which ends the effect.
					_imgID = _magicTime / temp;
					if (_imgID > _imgFrameNum[1] - 1) {
						_magicSection = 0;
						_magicTime = 0;
					}
				}
				break;
			case MAGIC_LASER_TYPE:
				if (_magicSection == 1) {
					temp = 80;
					// The modulo uses the frame count plus one so the index can reach the count.
					// With 5 frames, it reaches 5 at 400 ms, which moves to the impact section.
					_imgID = _magicTime / temp % (_imgFrameNum[0] + 1);
					_x = _targetX;
					_y = _targetY;
					if (_imgID > _imgFrameNum[0] - 1)
						nextSection();
				} else if (_magicSection == 2) {
					magicEffect(_x, _y, _range);
					temp = 80;
					_imgID = _magicTime / temp;
					if (_imgID > _imgFrameNum[1] - 1) {
						_magicSection = 0;
						_magicTime = 0;
					}
				}
				break;
			case MAGIC_ATOM_TYPE:
				if (_magicSection == 1) {
					temp = 80;
					_x -= Scene.getX(1000) * Game.getLastSpanTime() / 1000;
					_y -= Scene.getY(1000) * Game.getLastSpanTime() / 1000;
					_imgID = _magicTime / temp % _imgFrameNum[0];
					if (_x <= _targetX || _y <= _targetY) {
						nextSection();
						_x = _targetX;
						_y = _targetY;
					}
				} else if (_magicSection == 2) {
					magicEffect(_x, _y, _range);
					temp = 80;
					_imgID = _magicTime / temp;
					if (_imgID > _imgFrameNum[1] - 1) {
						_magicSection = 0;
						_magicTime = 0;
					}
				}
				break;
			}
		}
	}

}
