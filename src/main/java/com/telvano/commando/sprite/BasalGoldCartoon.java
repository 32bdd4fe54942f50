/*
 * Shows a short floating gold-amount popup: a label bitmap, the number drawn with tiles, and a
 * coin icon. The popup brightens and shifts over about 0.75 s, then hides itself. SetImg must
 * supply the three bitmaps before the first visible draw. BasalGoldCartoonInit restarts the
 * animation and returns this. All timing advances inside draw().
 */
package com.telvano.commando.sprite;

import com.telvano.commando.Game;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLBitmapTiles;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.CoordinateMapper;
import com.gardabex.game.opengl.scale.ScaleFactory;

import javax.microedition.khronos.opengles.GL10;

/** 金幣數字飄字動畫 */
public class BasalGoldCartoon {
	private boolean _isShowCartoon;
	private GLBitmap _decGold;
	private int _imgGoldTime;
	private float _alpha;
	private float tempY;
	private GLBitmapTiles _goldNumsImg;
	private GLBitmap _goldMoneyIcon; 
	private int _gold;
	
	public BasalGoldCartoon(boolean isShow, int gold) {
		CoordinateMapper mapper = ScaleFactory.COORD_MAPPER;
		BasalGoldCartoonInit(isShow, gold);
	}

	public void draw(GL10 gl) {
		if (_isShowCartoon) {
			gl.glPushMatrix();
			gl.glTranslatef(-Scene.getX(30), -Scene.getY(100), 0);
			// The check uses the previous frame's alpha: once the timer passes 1500 (about 750 ms,
			// since it grows at twice frame time), the next draw resets and hides the popup.
			if (_alpha <= 1.5f) {
				_imgGoldTime += (2f * Game.getLastSpanTime());
			} else {
				_imgGoldTime = 0;
				_alpha = 0;
				_isShowCartoon = false;
			}
			// Integer division: at timer 0 the offset is Scene.getY(100), and at 1500 it is
			// Scene.getY(175).
			tempY = _decGold.getHeight() * .5f + Scene.getY((2000 + _imgGoldTime) / 20);
			_alpha = Math.abs(_imgGoldTime) / 1000f;
			gl.glPushMatrix();
			gl.glTranslatef(0, tempY, 0);
			// All four channels are set to alpha, so the popup brightens as it fades in; the white
			// reset below keeps this tint off later draws.
			gl.glColor4f(_alpha, _alpha , _alpha , _alpha);
			_decGold.draw(gl);
			gl.glTranslatef(_decGold.getWidth(), 0, 0);
			_goldNumsImg.setNumber(_gold);
			_goldNumsImg.draw(gl);
			gl.glTranslatef(_goldNumsImg.getWidth(), -Scene.getY(3), 0);
			_goldMoneyIcon.draw(gl);
			gl.glColor4f(1, 1 , 1 , 1);
			gl.glPopMatrix();
			gl.glPopMatrix();
		}
	}
	public void SetImg(GLBitmap decgold, GLBitmapTiles goldNumsImg, GLBitmap moneyicon){
		_decGold = decgold;
		_goldNumsImg = goldNumsImg;
		_goldMoneyIcon = moneyicon;
	}
	public BasalGoldCartoon BasalGoldCartoonInit(boolean isShow, int gold) {
		_isShowCartoon = isShow;
		_imgGoldTime = 0;
		_alpha = 0;
		tempY = 0;
		_gold = gold;
		return this;
	}

	public boolean isShowMeteor() {
		return _isShowCartoon;
	}

	public void update() {

	}

}
