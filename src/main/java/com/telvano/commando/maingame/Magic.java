/*
 * Manages spell effects: it shows a targeting circle, marks monsters inside it, and turns a cast
 * into several delayed BasalMagic blasts whose layout depends on spell type and item level. Blasts
 * come from a pool of 60 prebuilt instances in recycleList; active ones sit in usingList, sorted
 * by Y, until update() finds they have finished and returns them. cancelMagic and unselectMons
 * only raise flags, and the synchronized update() applies them on its next frame, so the monster
 * list is changed only there. Call showMagicRange, then updateMagicRange as the finger moves, then
 * castMagic or cancelMagic.
 */
package com.telvano.commando.maingame;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.data.ItemParam;
import com.telvano.commando.scene.MainGame;
import com.telvano.commando.sprite.BasalMagic;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLCamera;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleFactory;
import com.gardabex.game.opengl.scale.ScaleType;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class Magic {

	/**
	 * Active blasts kept in descending Y order, so that draw() paints them in that order.
	 */
	private ArrayList<BasalMagic> usingList = new ArrayList<BasalMagic>();
	private ArrayList<BasalMagic> recycleList = new ArrayList<BasalMagic>();
	private boolean _isShowMagicRange;
	private boolean _isShowMagic;
	private boolean _magicCancelFlag;
	private boolean _unselectFlag;
	private float _targetX, _targetY;
	/**
	 * Radius in game units, converted from the caller's value by showMagicRange; used both for the
	 * circle size and for monster selection.
	 */
	private int _range;
	private GLCamera _cam;
	private Monster _monster;
	private MainGame _game;
	private GLBitmap _magicBombImg;
	private GLBitmap _magicLaserImg;
	private GLBitmap _magicAtomImg;
	private int _type;
	/**
	 * Scaled through Scene from the 800 by 480 layout values; used to spread the full-screen
	 * barrage.
	 */
	private float screenHeight, screenWidth;
	private GLTextures _textures;
	private float _tt, _rr;

	public Magic(GLTextures textures, Monster monster, GLCamera cam,
			MainGame game) {
		_monster = monster;
		_cam = cam;
		_game = game;
		_type = 1;
		_magicBombImg = new GLBitmap(textures, 925,
				ScaleType.KeepRatio);
		_magicLaserImg = new GLBitmap(textures, 926,
				ScaleType.KeepRatio);
		_magicAtomImg = new GLBitmap(textures, 927,
				ScaleType.KeepRatio);
		screenHeight = Scene.getY(480.0f);
		screenWidth = Scene.getX(800.0f);

		// Prebuilt instances let casts reuse objects instead of allocating during play.
		for (int i = 0; i < 60; i++) {
			recycleList.add(new BasalMagic(1, 0, 0, 0, 0, 0, _monster, false,
					_cam));
		}
	}

	/**
	 * Synchronized together with update(), so adding a blast cannot interleave with update's walk
	 * over the two lists. Reuses the head of recycleList when it has one and allocates only when
	 * the pool is empty.
	 */
	private synchronized void addMagic(int type, int damage, int range, float x,
			float y, int delay, boolean isAlldamage) {
		_type = type;
		if (recycleList.isEmpty()) {
			addSequenceMagic(new BasalMagic(type, damage, range, x, y, delay,
					_monster, isAlldamage, _cam));
		} else {
			addSequenceMagic(recycleList.get(0).magicInit(type, damage, range,
					x, y, delay, isAlldamage));
			recycleList.remove(0);
		}
	}

	/**
	 * Inserts before the first entry with a smaller Y. For example, Y values 300, 200 plus a new
	 * 250 give 300, 250, 200; a new Y no greater than every entry is appended.
	 */
	private void addSequenceMagic(BasalMagic basalMagic) {
		if (usingList.size() == 0) {
			usingList.add(basalMagic);
		} else {
			for (int i = 0; i < usingList.size(); i++) {
				if (basalMagic.getY() > usingList.get(i).getY()) {
					usingList.add(i, basalMagic);
					return;
				}
			}
			usingList.add(usingList.size(), basalMagic);
		}
	}

	public int ensureLoad(GL10 gl) {
		// Relies on the pool holding at least one instance, as it does right after construction.
		return recycleList.get(0).ensureLoad(gl);
	}

	public boolean isShowMagicRange() {
		return _isShowMagicRange;
	}

	public void reset() {
		// Blasts cleared here are dropped rather than returned to recycleList.
		usingList.clear();
		cancelMagic();
		_unselectFlag = false;
	}

	public void draw(GL10 gl) {
		if (_isShowMagicRange) {
			gl.glPushMatrix();
			gl.glTranslatef(_targetX, _targetY, 0);

			// Both axes divide by the bomb image width, so the circle is 2.5 times _range wide;
			// e.g. range 100 on a 200-wide image scales x by 1.25. The bomb image's size centres
			// all three types.
			gl.glScalef(
					_range * 2.5f / (_magicBombImg.getWidth() * 1.0f),
					_range * 2.0f / (_magicBombImg.getWidth() * 1.0f), 1);
			// Runs after the scale, so the offset is in image pixels and puts the image centre on
			// the target.
			gl.glTranslatef(-_magicBombImg.getWidth() / 2.0f,
					-_magicBombImg.getHeight() / 2.0f, 0);
			if (_type == 1) {
				_magicBombImg.draw(gl);
			} else if (_type == 2) {
				_magicLaserImg.draw(gl);
			} else if (_type == 3) {
				_magicAtomImg.draw(gl);
			}
			// Restores opaque white so the colour used here does not carry into later draws.
			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			gl.glPopMatrix();
		}

		for (int i = 0; i < usingList.size(); i++) {
			usingList.get(i).draw(gl);
		}
	}

	public synchronized void update() {
		if (_magicCancelFlag) {
			cancelMagicInMainThread();
		}

		if (_unselectFlag) {
			unselectMonsInMainThread();
		}

		if (_isShowMagicRange) {
			updateMagicRangeInMainThread(_targetX, _targetY);
		}

		int length = usingList.size();
		// i counts the original entries while j is the live index, stepped back after a removal so
		// the next entry is not skipped.
		for (int i = 0, j = 0; i < length; i++, j++) {
			usingList.get(j).update();
			if (!usingList.get(j).isShowMagic()) {
				recycleList.add(usingList.get(j));
				usingList.remove(j);
				j--;
			}
		}
	}

	public void showMagicRange(float fingerX, float fingerY, int range,
			int type) {
		if (!_isShowMagic) {
			_isShowMagicRange = true;
			_type = type;
			// Converted once here; updateMagicRangeInMainThread compares monster distances against
			// this value.
			_range = (int) ScaleFactory.COORD_MAPPER.genGameLength(range);
			updateMagicRange(fingerX, fingerY);

		}
	}

	private void updateMagicRangeInMainThread(float x, float y) {
		// Monsters strictly closer than _range to the target are selected and all others
		// unselected, so the highlight follows the circle each frame.
		for (int j = 0; j < _monster.getMonList().size(); j++) {
			if (Game.distance(_monster.getMonList().get(j).getX(),
					_monster.getMonList().get(j).getY(), x, y) < _range) {
				_monster.getMonList().get(j).select();
			} else {
				_monster.getMonList().get(j).unselect();
			}
		}
	}

	public void updateMagicRange(float x, float y) {
		if (_isShowMagicRange) {
			_targetX = x;
			_targetY = y;
		}
	}

	public void cancelMagic() {
		_magicCancelFlag = true;
	}

	private void unselectMons() {
		_unselectFlag = true;
	}

	private void unselectMonsInMainThread() {
		for (int i = 0; i < _monster.getMonList().size(); i++) {
			_monster.getMonList().get(i).unselect();
		}
		_unselectFlag = false;
	}

	/**
	 * Clears selections only while a circle was showing.
	 */
	private void cancelMagicInMainThread() {
		if (_isShowMagicRange) {
			for (int i = 0; i < _monster.getMonList().size(); i++) {
				_monster.getMonList().get(i).unselect();
			}
		}
		_isShowMagicRange = false;
		_magicCancelFlag = false;
	}

	public void castMagic(int type, int mana, int soul) {
		castMagic(type, mana, soul, _targetX, _targetY);
	}

	public void castMagic(int type, int mana, int soul, float x, float y) {
		switch (type) {
		case 1:
			Param.castFire++;
			// Adds a percentage bonus and truncates back to int, e.g. mana 100 with extraFire 15
			// gives 115, and mana 7 with 10 gives 7.
			mana += mana * Param.extraFire / 100.0f;
			break;
		case 2:
			Param.castIce++;
			mana += mana * Param.extraIce / 100.0f;
			break;
		case 3:
			Param.castLight++;
			mana += mana * Param.extraLight / 100.0f;
			break;
		}
		// Blasts spawn only while the circle is up; mana goes in as damage and soul as range.
		if (_isShowMagicRange) {

			if (type == 1) {
				int lev = ItemParam.getLevel(38);
				if (lev < 10) {
					addMagic(type, mana, soul, x, y, 0, true);
					addMagic(type, mana, soul, x
							+ Scene.getX(70 - Game.Random.nextInt(140)), y
							+ Scene.getY(70 - Game.Random.nextInt(140)), 600,
							true);
					addMagic(type, mana, soul, x
							+ Scene.getX(70 - Game.Random.nextInt(140)), y
							+ Scene.getY(70 - Game.Random.nextInt(140)), 1200,
							true);
				} else if (lev < 20) {
					addMagic(type, mana, soul, x, y, 0, true);
					addMagic(type, mana, soul, x
							+ Scene.getX(70 - Game.Random.nextInt(140)), y
							+ Scene.getY(70 - Game.Random.nextInt(140)), 600,
							true);
					addMagic(type, mana, soul, x
							+ Scene.getX(70 - Game.Random.nextInt(140)), y
							+ Scene.getY(70 - Game.Random.nextInt(140)), 1200,
							true);
					addMagic(type, mana, soul, x
							+ Scene.getX(70 - Game.Random.nextInt(140)), y
							+ Scene.getY(70 - Game.Random.nextInt(140)), 1800,
							true);
					addMagic(type, mana, soul, x
							+ Scene.getX(70 - Game.Random.nextInt(140)), y
							+ Scene.getY(70 - Game.Random.nextInt(140)), 2400,
							true);

				} else {
					// Full-screen barrage: x spans 20/105 to 99/105 of the width, y spans 10/60 to
					// 59/60 of the height, delays run 0 to 1950 in steps of 50, and only every
					// third blast (14 of 40) has isAlldamage set.
					for (int j = 0; j < 40; j++) {
						addMagic(type, mana, soul,
								(screenWidth * (Game.Random.nextInt(80) + 20))
										/ 105.0f,
								(screenHeight * (Game.Random.nextInt(50) + 10))
										/ 60.0f, j * 50, j % 3 == 0);
					}
				}

			} else if (type == 2) {
				int lev = ItemParam.getLevel(39);
				if (lev < 10) {
					addMagic(type, mana, soul, x, y + Scene.getY(70.0f), 0, true);
					addMagic(type, mana, soul, x, y, 150, true);
					addMagic(type, mana, soul, x, y - Scene.getY(70.0f), 300, true);
				} else if (lev < 20) {
					// Five blasts at fixed rows from 400 up to 120 in steps of 70, in the target's
					// column, 150 apart in delay.
					addMagic(type, mana, soul, x, Scene.getY(400.0f), 0, true);
					addMagic(type, mana, soul, x, Scene.getY(330.0f), 150, true);
					addMagic(type, mana, soul, x, Scene.getY(260.0f), 300, true);
					addMagic(type, mana, soul, x, Scene.getY(190.0f), 450, true);
					addMagic(type, mana, soul, x, Scene.getY(120.0f), 600, true);
				} else {
					for (int j = 0; j < 40; j++) {
						addMagic(type, mana, soul,
								(screenWidth * (Game.Random.nextInt(80) + 20))
										/ 105.0f,
								(screenHeight * (Game.Random.nextInt(50) + 10))
										/ 60.0f, j * 50, j % 3 == 0);
					}
				}
			} else if (type == 3) {

				int lev = ItemParam.getLevel(40);
				if (lev < 10) {
					addMagic(type, mana, soul, x, y, 0, true);
					addMagic(type, mana, soul, x
							+ Scene.getX(70 - Game.Random.nextInt(140)), y
							+ Scene.getY(70 - Game.Random.nextInt(140)), 600,
							true);
					addMagic(type, mana, soul, x
							+ Scene.getX(70 - Game.Random.nextInt(140)), y
							+ Scene.getY(70 - Game.Random.nextInt(140)), 1200,
							true);
				} else if (lev < 20) {
					addMagic(type, mana, soul, x, y, 0, true);
					// Cross pattern 130 units from the centre, with delays not in spatial order.
					addMagic(type, mana, soul, x - Scene.getX(130.0f), y, 150,
							true);
					addMagic(type, mana, soul, x + Scene.getX(130.0f), y, 450,
							true);
					addMagic(type, mana, soul, x, y - Scene.getY(130.0f), 600,
							true);
					addMagic(type, mana, soul, x, y + Scene.getY(130.0f), 300,
							true);

				} else {
					for (int j = 0; j < 40; j++) {
						addMagic(type, mana, soul,
								(screenWidth * (Game.Random.nextInt(80) + 20))
										/ 105.0f,
								(screenHeight * (Game.Random.nextInt(50) + 10))
										/ 60.0f, j * 50, j % 3 == 0);
					}
				}

			}

			// Deferred through the flag so update() clears the selections on its thread.
			unselectMons();
		}
		_isShowMagicRange = false;
		// Counts every cast, whether or not blasts spawned; types 1 to 3 map to indices 0 to 2.
		Param.spellData[type - 1]++;

	}

}
