/*
 * Shows one upgrade card for an attack item of type 38, 39 or 40 and lets the player upgrade it
 * with magic stones. The constructor loads language-specific textures but leaves cost and power at
 * zero, so reset must run before the card shows real numbers. reset reads the level from
 * ItemParam, the price from ItemCost and the power from MagicData. draw renders the background,
 * then either the power bar, the price and the upgrade button, or a lock. touch performs the
 * upgrade, saves the new level, tells the ItemZone to refresh, and starts a fade-in countdown
 * during which further touches are swallowed.
 */
package com.telvano.commando.research;

import android.view.MotionEvent;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.Save;
import com.telvano.commando.Sounds;
import com.telvano.commando.data.ItemCost;
import com.telvano.commando.data.ItemParam;
import com.telvano.commando.data.MagicData;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLBitmapTiles;
import com.gardabex.game.opengl.GLButton;
import com.gardabex.game.opengl.PieceBitmap;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

/**
 * 选中某个攻击道具后的详细信息
 * 
 */
public class AttackSelectItem {

	/**
	 * Card origin: draw translates by it, and touch subtracts it so button hit tests run in
	 * card-local coordinates.
	 */
	private float _x;
	private float _y;

	private GLButton _upgradeButton;
	private GLButton _isUpgrade;
	/**
	 * Digit strips of 10 tiles: _strNums prints _str and _costNums prints _cost.
	 */
	private GLBitmapTiles _strNums;
	private GLBitmapTiles _costNums;

	// 38: 炸弹, 39: 激光, 40: 核弹
	private int _type;
	/**
	 * Stones needed for the next upgrade, filled by reset from ItemCost; it stays 0 until reset
	 * runs.
	 */
	private int _cost;
	private int _level;

	private PieceBitmap _powerPiece;

	/**
	 * These bitmaps are static, so every new instance replaces them for all instances.
	 */
	private static GLBitmap _glodCoins;
	private static GLBitmap _diamonds;

	/**
	 * Fill fraction of the power bar, _str / 500 clamped to at most 1.
	 */
	private float _powerPersent;
	private int _str;
	/**
	 * Fade countdown set to 500 on upgrade; draw uses alpha (500 - _showTime) / 500, so the card
	 * starts transparent and fades in, and touch ignores input while it is positive.
	 */
	private int _showTime;

	private ItemZone _itemZone;

	private int _typeName;

	private static GLBitmap _attack1_lock;
	private static GLBitmap _attack2_lock;

	private static GLBitmap _attackBombBg;
	private static GLBitmap _attackLaserBg;
	private static GLBitmap _attackAtomBg;

	/**
	 * Comparisons use <=, so the laser stays locked through stage 30 and the atom bomb through
	 * stage 60.
	 */
	public static final int LASER_UNLOCK_STAGE = 30;
	public static final int ATOM_UNLOCK_STAGE = 60;

	public static int[] Gunid = new int[] { 0, 0, 0, 0, 0 };

	public AttackSelectItem(GLTextures textures, float x, float y, int type,
			ItemZone itemZone) {

		_itemZone = itemZone;

		_powerPiece = new PieceBitmap(textures, 528,
				ScaleType.FitScreen);

		_glodCoins = new GLBitmap(textures, 529,
				ScaleType.FitScreen);

		_diamonds = new GLBitmap(textures, 530,
				ScaleType.FitScreen);

		// Languages 3 and 4 use their own texture sets; every other value falls back to the
		// default set.
		if (Param.language == 3) {

			_attack1_lock = new GLBitmap(textures, 984,
					ScaleType.FitScreen);
			_attack2_lock = new GLBitmap(textures, 984,
					ScaleType.FitScreen);

			_attackBombBg = new GLBitmap(textures,
					981,
					ScaleType.FitScreen);

			_attackLaserBg = new GLBitmap(textures,
					983,
					ScaleType.FitScreen);

			_attackAtomBg = new GLBitmap(textures,
					980,
					ScaleType.FitScreen);

		} else if (Param.language == 4) {

			_attack1_lock = new GLBitmap(textures, 1084,
					ScaleType.FitScreen);
			_attack2_lock = new GLBitmap(textures, 1084,
					ScaleType.FitScreen);

			_attackBombBg = new GLBitmap(textures,
					1081,
					ScaleType.FitScreen);

			_attackLaserBg = new GLBitmap(textures,
					1083,
					ScaleType.FitScreen);

			_attackAtomBg = new GLBitmap(textures,
					1080,
					ScaleType.FitScreen);

		} else {

			_attack1_lock = new GLBitmap(textures, 103,
					ScaleType.FitScreen);
			_attack2_lock = new GLBitmap(textures, 103,
					ScaleType.FitScreen);

			_attackBombBg = new GLBitmap(textures,
					525, ScaleType.FitScreen);

			_attackLaserBg = new GLBitmap(textures,
					526, ScaleType.FitScreen);

			_attackAtomBg = new GLBitmap(textures,
					527, ScaleType.FitScreen);

		}

		_strNums = new GLBitmapTiles(textures, 680,
				10);

		_costNums = new GLBitmapTiles(textures, 536, 10);

		if (Param.language == 3) {
			_upgradeButton = new GLButton(textures,
					989,
					988, ScaleType.FitScreen,
					130, 12, ScaleType.FitScreen);
		} else if (Param.language == 4) {
			_upgradeButton = new GLButton(textures,
					1089,
					1088,
					ScaleType.FitScreen, 130, 12, ScaleType.FitScreen);
		} else {
			_upgradeButton = new GLButton(textures,
					514,
					513, ScaleType.FitScreen, 130,
					12, ScaleType.FitScreen);
		}

		// 选中的动画框
		_isUpgrade = new GLButton(textures, 515,
				516, 517,
				515, ScaleType.FitScreen, 185, 85, 10,
				ScaleType.FitScreen);

		_x = x;
		_y = y;
		_type = type;
		_level = 0;
		_showTime = 0;
		_str = 0;
		_powerPersent = 0;

	}

	public int getStone() {
		return _cost;
	}

	/**
	 * Judged from Param.stage, while draw judges from Param.currentStage; type 38 and any unknown
	 * type are never locked.
	 */
	public boolean isLock() {
		if (_type == 38) {
			return false;
		} else if (_type == 39) {
			if (Param.stage <= LASER_UNLOCK_STAGE) {
				return true;
			}
		} else if (_type == 40) {
			if (Param.stage <= ATOM_UNLOCK_STAGE) {
				return true;
			}
		}

		return false;
	}

	public void draw(GL10 gl) {

		// Example: _showTime 250 gives alpha 0.5.
		gl.glColor4f(1.0f, 1.0f, 1.0f, (500 - _showTime) / 500.0f);
		boolean isnotUnlocked = false; // 武器是否未解锁
		// 1.判断 武器是否能够解锁
		if (_type == 38) {

			isnotUnlocked = false;
		} else if (_type == 39) {
			// A currentStage of 0 also counts as unlocked.
			if (Param.currentStage > LASER_UNLOCK_STAGE
					|| Param.currentStage == 0) {
				isnotUnlocked = false;
			} else {
				isnotUnlocked = true;
			}

		} else if (_type == 40) {
			if (Param.currentStage > ATOM_UNLOCK_STAGE
					|| Param.currentStage == 0) {
				isnotUnlocked = false;
			} else {
				isnotUnlocked = true;
			}
		}
		// A locked item shows its lock instead of the upgrade button, so the button takes no touch.
		_upgradeButton.setVisitable(!isnotUnlocked);

		gl.glPushMatrix();
		gl.glTranslatef(_x, _y, 0);

		if (_type == 38) {
			_attackBombBg.draw(gl);
		} else if (_type == 39) {
			_attackLaserBg.draw(gl);
		} else if (_type == 40) {
			_attackAtomBg.draw(gl);
		}

		if (!isnotUnlocked) {

			gl.glPushMatrix();
			gl.glTranslatef(Scene.getX(73.5f), Scene.getY(59), 0);

			_powerPiece.setShowPer(_powerPersent);
			_powerPiece.draw(gl);

			// Shifts to the bar's horizontal midpoint before printing the power digits.
			gl.glTranslatef(_powerPiece.getWidth() / 2.0f,
					Scene.getXY(2.0f), 0);
			_strNums.setNumber(_str);
			_strNums.draw(gl);
			gl.glTranslatef(Scene.getX(0), Scene.getY(20), 0);
			gl.glPopMatrix();

			gl.glPushMatrix();
			gl.glTranslatef(Scene.getX(20), Scene.getY(18), 0);

			_diamonds.draw(gl);

			gl.glTranslatef(_glodCoins.getWidth(), Scene.getY(4), 0);
			_costNums.setNumber(_cost);
			_costNums.draw(gl);
			gl.glPopMatrix();

			// 魔法石足够时显示可升级的框
			if (Integer.valueOf(Param.stone) >= _cost) {
				_isUpgrade.draw(gl);
			}

			_upgradeButton.draw(gl);
		} else {

			gl.glPushMatrix();
			// Centres the lock horizontally within the bomb background's width.
			gl.glTranslatef((_attackBombBg.getWidth() / 2.0f)
					- (_attack1_lock.getWidth() / 2.0f), Scene.getXY(15), 0);
			if (_type == 39) {
				_attack1_lock.draw(gl);
			} else if (_type == 40) {
				_attack2_lock.draw(gl);
			}
			gl.glPopMatrix();

		}

		gl.glPopMatrix();

		// Restores opaque colour so later drawing is not faded.
		gl.glColor4f(1, 1, 1, 1);

		// Counts down by the frame span and can go below zero; isShowUpgrade only tests for > 0.
		if (_showTime > 0) {
			_showTime -= Game.getLastSpanTime();
		}

	}

	/**
	 * Returns true only while the fade runs, consuming the event; otherwise it returns false.
	 */
	public boolean touch(MotionEvent e, float screenX, float screenY, float x,
			float y) {

		if (isShowUpgrade()) {
			return true;
		}

		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:

			if (_upgradeButton.contains(screenX - _x, screenY - _y)) {
				_upgradeButton.press();
			}

			break;

		case MotionEvent.ACTION_UP:

			if (_upgradeButton.contains(screenX - _x, screenY - _y)

			&& _upgradeButton.isPressed()) {

				// Order matters: costAct charges the old _cost before _cost is recomputed for the
				// new level, and reset then rebuilds level, price and power from ItemParam.
				if (Integer.valueOf(Param.stone) >= _cost) {

					setLevel(_level + 1);

					_showTime = 500;

					ItemParam.initLevel(_type, ItemParam.getLevel(_type) + 1);

					Game.SoundManager.playSound(Sounds.BUTTON_UPGREADE);

					if (_type == 38) {
						Save.saveData("equipMagic0_level",
								ItemParam.getLevel(_type));
					} else if (_type == 39) {
						Save.saveData("equipMagic1_level",
								ItemParam.getLevel(_type));
					} else if (_type == 40) {
						Save.saveData("equipMagic2_level",
								ItemParam.getLevel(_type));
					}

					costAct(_cost, false);

					_itemZone.resetItme();
					_cost = ItemCost.getCost(_type);

					reset();

				} else {

					if (Param.SOUND_EFFECT_FLAG) {
						Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
					}
					Game._gameActivity.buyItem("gardabex100diamonds80", 19.99f,
							80, 1);

				}

				_upgradeButton.release();

			}
			_upgradeButton.release();
			break;
		}

		return false;
	}

	public void update() {

	}

	/**
	 * Maps type 38/39/40 to index 0/1/2, and MagicData is indexed from 1. Power is base + perLevel
	 * * level; for example, base 100, per-level 20 and level 3 give 160 and a bar of 0.32. An
	 * unknown type keeps index 0 and computes the bomb's power.
	 */
	public void reset() {
		int i = 0;
		if (_type == 38) {
			i = 0;
			setLevel(ItemParam.getLevel(38));
			_cost = ItemCost.getCost(38);
		} else if (_type == 39) {
			i = 1;
			setLevel(ItemParam.getLevel(39));
			_cost = ItemCost.getCost(39);
		} else if (_type == 40) {
			i = 2;
			setLevel(ItemParam.getLevel(40));
			_cost = ItemCost.getCost(40);
		}

		// 魔法数据从 1 开始编号
		_str = MagicData.getMagicData(i + 1).power[0]
				+ MagicData.getMagicData(i + 1).power[1]
				* ItemParam.getLevel(38 + i);
		_powerPersent = _str / 500.0f;

		if (_powerPersent > 1) {
			_powerPersent = 1;
		}
	}

	public int getLevel() {
		return _level;
	}

	public void setLevel(int level) {
		_level = level;
	}

	/**
	 * Gold spending also adds to the costCoin total and saves both values; stone spending saves
	 * the new stone count. This class only calls it with isGold false.
	 */
	private void costAct(int _cost, boolean isGold) {
		if (isGold) {
			Save.addGold(-_cost);
			Param.costCoin += _cost;
			Save.saveData("gold", Integer.valueOf(Param.gold));
			Save.saveData("costCoin", Param.costCoin);
		} else {
			Save.addStone(-_cost);
			Save.saveData("magicStone", Integer.valueOf(Param.stone));
		}
	}

	public boolean isShowUpgrade() {
		return _showTime > 0;
	}
}
