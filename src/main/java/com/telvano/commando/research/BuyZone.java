/*
 * Runs a modal dialog for buying ammunition for the selected gun with gold. setGunType records the
 * gun and loads its bullet count into shared static state. draw shows the price and the count, and
 * touch presses buttons on down and acts on up. SaveGold adds 100 bullets per unit, saves them,
 * reloads them into Param and charges gold. Visibility is static and mirrored into
 * Research._isShowSmallDialog. The price per unit stays 0 until reset or update sets it.
 */
package com.telvano.commando.research;

import android.view.MotionEvent;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.Save;
import com.telvano.commando.Sounds;
import com.telvano.commando.scene.Research;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLBitmapTiles;
import com.gardabex.game.opengl.GLButton;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class BuyZone {

	private static GLBitmap _buyBg;

	private static GLBitmap _buyGoldCoin;

	private GLBitmapTiles _paramGold;

	private GLBitmapTiles _bullet_nums;

	private GLButton _buyButton;

	private GLButton _closeButton;

	/**
	 * Top-left of the dialog, centred in the 800x480 design space scaled by Scene.
	 */
	private float x1, y1;

	/**
	 * Static, so visibility is shared by all instances and readable through getIsShow.
	 */
	private static boolean _isShow;

	private ItemZone _itemZone;

	/**
	 * Gold price per unit, set to 100 by reset and update.
	 */
	private int _showGold;

	private int _showTime;

	/**
	 * Number of 100-bullet units bought per press; the shown code only sets it to 1.
	 */
	private int _showBuyBullet;

	/**
	 * Computed in draw and read by SaveGold, so a purchase charges the price from the last drawn
	 * frame.
	 */
	private int _bullet_cost;

	private final int MAX_BULLET_NUM = 5;

	private final int UNIT_BULLET = 100;

	public static int _gunType;

	/**
	 * Bullet count of the selected gun; draw prints it in hundreds.
	 */
	private static int bulletnums;

	public BuyZone(GLTextures textures, ItemZone itemZone) {

		_itemZone = itemZone;

		if (Param.language == 3) {
			_buyBg = new GLBitmap(textures, 1023,
					ScaleType.KeepRatio);
		} else if (Param.language == 4) {
			_buyBg = new GLBitmap(textures, 1123,
					ScaleType.KeepRatio);
		} else {
			_buyBg = new GLBitmap(textures, 62,
					ScaleType.KeepRatio);
		}

		_buyGoldCoin = new GLBitmap(textures, 529,
				ScaleType.KeepRatio);

		_paramGold = new GLBitmapTiles(textures, 535, 10);

		_bullet_nums = new GLBitmapTiles(textures, 715,
				10);

		_buyButton = new GLButton(textures, 705,
				706, ScaleType.KeepRatio, 0, 0,
				ScaleType.XYKeepRatio);

		_closeButton = new GLButton(textures, 707,
				707, ScaleType.KeepRatio, 0,
				0, ScaleType.XYKeepRatio);

		// Example: design width 800 scales to a centre of Scene.getX(800)/2, minus half the
		// background width.
		x1 = Scene.getX(800) / 2.0f - _buyBg.getWidth() / 2.0f;
		y1 = Scene.getY(480) / 2.0f - _buyBg.getHeight() / 2.0f;

		float btnx = Scene.getXY(185);

		float btny = Scene.getXY(26);

		float closeBtnX = Scene.getXY(20);

		float closeBtnY = Scene.getXY(154);

		// Buttons take absolute positions offset from the dialog origin, so touch tests raw touch
		// coordinates.
		_buyButton.setX2(x1 + btnx);
		_buyButton.setY2(y1 + btny);

		_closeButton.setX2(x1 + closeBtnX);
		_closeButton.setY2(y1 + closeBtnY);

		// Enlarges the close button's hit area by 20.
		_closeButton.updateExpandRect(20f);

		_showBuyBullet = 1;

		_isShow = false;

		_gunType = 0;

		_bullet_cost = 0;

		bulletnums = 0;
	}

	/**
	 * Keeps the Research dialog flag in step with this dialog's visibility.
	 */
	public static void resetShow() {
		_isShow = false;
		Research._isShowSmallDialog = false;
	}

	public void setIsShow(boolean isShow) {
		_isShow = isShow;
		Research._isShowSmallDialog = isShow;
	}

	public static boolean getIsShow() {
		return _isShow;
	}

	public void draw(GL10 gl) {

		if (_isShow) {

			gl.glPushMatrix();
			gl.glTranslatef(x1, y1, 0);
			_buyBg.draw(gl);
			gl.glPopMatrix();

			gl.glPushMatrix();

			float costX = Scene.getXY(200);

			float costY = Scene.getXY(120);

			gl.glTranslatef(x1 + costX, y1 + costY, 0);

			_buyGoldCoin.draw(gl);

			gl.glTranslatef(_buyGoldCoin.getWidth(), Scene.getXY(5), 0);

			// With one unit at 100 gold this prints 100.
			_bullet_cost = _showBuyBullet * _showGold;

			_paramGold.setNumber(_bullet_cost);

			_paramGold.draw(gl);

			gl.glPopMatrix();

			gl.glPushMatrix();

			float bulletX = 0;
			if (Param.isCNVersion) {
				bulletX = Scene.getXY(250);
			} else {
				bulletX = Scene.getXY(270);
			}

			float bulletY = Scene.getXY(94);

			gl.glTranslatef(x1 + bulletX, y1 + bulletY, 0);

			// 以 100 发为单位显示子弹数
			_bullet_nums.setNumber(bulletnums / 100);

			_bullet_nums.draw(gl);

			gl.glPopMatrix();

			_buyButton.draw(gl);

			_closeButton.draw(gl);

		}

	}

	/**
	 * Acts only when the dialog is shown and the release lands on the button pressed on down; both
	 * buttons are released on every up. It always returns false.
	 */
	public boolean touch(MotionEvent e, float touchx, float touchy,
			float worldx, float worldy) {

		switch (e.getAction()) {

		case MotionEvent.ACTION_DOWN:

			if (_buyButton.contains(touchx, touchy) && _isShow) {
				_buyButton.press();
			}

			if (_closeButton.contains(touchx, touchy) && _isShow) {
				_closeButton.press();
			}

			break;

		case MotionEvent.ACTION_UP:

			if (_buyButton.contains(touchx, touchy) && _isShow) {
				if (_buyButton.isPressed()) {

					SaveGold();
				}
			}

			if (_closeButton.contains(touchx, touchy) && _isShow) {
				if (_closeButton.isPressed()) {
					setIsShow(false);
				}
			}

			_buyButton.release();
			_closeButton.release();

			break;
		}

		return false;
	}

	// 记录所选的枪并读取它的子弹数
	public static void setGunType(int gunType) {

		// 记录哪一把枪
		_gunType = gunType;

		if (_gunType == 0) {

			bulletnums = Param.gun0_bulletnums;
		} else if (_gunType == 1) {

			bulletnums = Param.gun1_bulletnums;

		} else if (_gunType == 2) {

			bulletnums = Param.gun2_bulletnums;
		} else if (_gunType == 3) {

			bulletnums = Param.gun3_bulletnums;
		} else if (_gunType == 4) {

			bulletnums = Param.gun4_bulletnums;
		} else if (_gunType == 5) {

			bulletnums = Param.gun5_bulletnums;
		} else if (_gunType == 6) {

			bulletnums = Param.gun6_bulletnums;
		} else if (_gunType == 7) {

			bulletnums = Param.gun7_bulletnums;
		} else if (_gunType == 8) {

			bulletnums = Param.gun8_bulletnums;
		} else if (_gunType == 9) {

			bulletnums = Param.gun9_bulletnums;
		}

	}

	/**
	 * Example: gun 2 has 250 bullets, the price is 100 and gold is 500. The saved count becomes
	 * 350 and is reloaded into Param.gun2_bulletnums, and costAct then leaves 400 gold. Saving
	 * then loading keeps Param equal to the stored value. With too little gold it plays a click
	 * and opens a coin purchase.
	 */
	public void SaveGold() {

		if (Integer.valueOf(Param.gold) >= _bullet_cost) {

			_showTime = 500;

			if (_gunType == 0) {

				Save.saveData("gun0_bulletnums", Param.gun0_bulletnums
						+ (_showBuyBullet * UNIT_BULLET));

				Param.gun0_bulletnums = Save.loadData("gun0_bulletnums");

				bulletnums = Param.gun0_bulletnums;

			} else if (_gunType == 1) {

				Save.saveData("gun1_bulletnums", Param.gun1_bulletnums
						+ (_showBuyBullet * UNIT_BULLET));

				Param.gun1_bulletnums = Save.loadData("gun1_bulletnums");

				bulletnums = Param.gun1_bulletnums;

			} else if (_gunType == 2) {
				Save.saveData("gun2_bulletnums", Param.gun2_bulletnums
						+ (_showBuyBullet * UNIT_BULLET));

				Param.gun2_bulletnums = Save.loadData("gun2_bulletnums");

				bulletnums = Param.gun2_bulletnums;

			} else if (_gunType == 3) {
				Save.saveData("gun3_bulletnums", Param.gun3_bulletnums
						+ (_showBuyBullet * UNIT_BULLET));

				Param.gun3_bulletnums = Save.loadData("gun3_bulletnums");

				bulletnums = Param.gun3_bulletnums;

			} else if (_gunType == 4) {
				Save.saveData("gun4_bulletnums", Param.gun4_bulletnums
						+ (_showBuyBullet * UNIT_BULLET));

				Param.gun4_bulletnums = Save.loadData("gun4_bulletnums");

				bulletnums = Param.gun4_bulletnums;

			} else if (_gunType == 5) {
				Save.saveData("gun5_bulletnums", Param.gun5_bulletnums
						+ (_showBuyBullet * UNIT_BULLET));

				Param.gun5_bulletnums = Save.loadData("gun5_bulletnums");

				bulletnums = Param.gun5_bulletnums;

			} else if (_gunType == 6) {
				Save.saveData("gun6_bulletnums", Param.gun6_bulletnums
						+ (_showBuyBullet * UNIT_BULLET));

				Param.gun6_bulletnums = Save.loadData("gun6_bulletnums");

				bulletnums = Param.gun6_bulletnums;

			} else if (_gunType == 7) {
				Save.saveData("gun7_bulletnums", Param.gun7_bulletnums
						+ (_showBuyBullet * UNIT_BULLET));

				Param.gun7_bulletnums = Save.loadData("gun7_bulletnums");

				bulletnums = Param.gun7_bulletnums;

			} else if (_gunType == 8) {
				Save.saveData("gun8_bulletnums", Param.gun8_bulletnums
						+ (_showBuyBullet * UNIT_BULLET));

				Param.gun8_bulletnums = Save.loadData("gun8_bulletnums");

				bulletnums = Param.gun8_bulletnums;

			} else if (_gunType == 9) {
				Save.saveData("gun9_bulletnums", Param.gun9_bulletnums
						+ (_showBuyBullet * UNIT_BULLET));

				Param.gun9_bulletnums = Save.loadData("gun9_bulletnums");

				bulletnums = Param.gun9_bulletnums;

			}

			costAct(_bullet_cost, true);

			if (Param.SOUND_EFFECT_FLAG) {
				Game.SoundManager.playSound(Sounds.BUTTON_UPGREADE);
			}

		} else {

			if (Param.SOUND_EFFECT_FLAG) {
				Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
			}
			Game._gameActivity.buyItem("gardabex100coins10000", 9.99f, 10000, 0);
		}

	}

	/**
	 * Only called here with isGold true; gold spending also adds to the costCoin total.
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

	/**
	 * Restores the unit price and quantity, releases both buttons, and hides the dialog along with
	 * the Research flag.
	 */
	public void reset() {

		_showGold = 100;

		_buyButton.release();

		_closeButton.release();

		_showBuyBullet = 1;

		_isShow = false;

		Research._isShowSmallDialog = false;

	}

	public void update() {

		// Keeps _showGold at the per-unit price of 100 set in reset.
		_showGold = 100;

	}

}
