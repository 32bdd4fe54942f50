/*
 * Draws a centred panel for buying bullets for the current gun with gold, and handles its buy and
 * close buttons. Visibility, gun type and the shown bullet count are static, so setIsShow and
 * setGunType can be called from elsewhere, and every new instance resets them. draw works out the
 * price each frame from the purchase quantity and _showGold, and SaveGold uses that last value:
 * with enough gold it adds bullets to the saved count and deducts the gold, otherwise it starts an
 * in-app purchase. update keeps _showGold in step with Param.gold.
 */
package com.telvano.commando.maingame;

import android.view.MotionEvent;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.Save;
import com.telvano.commando.Sounds;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLBitmapTiles;
import com.gardabex.game.opengl.GLButton;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class PlayingBuyZone {
	private GLBitmapTiles _paramGold;
	private int _showGold;
	private GLBitmap _buyZone;
	private GLBitmap _buyGoldCoin;

	/**
	 * Each purchase unit adds UNIT_BULLET bullets.
	 */
	private final int MAX_BULLET_NUM = 5;
	private final int UNIT_BULLET = 100;
	private int _showBuyBullet;
	private GLBitmapTiles _bullet_nums;
	private float x1;
	private float y1;
	private static  boolean _isShow ;
	private GLButton _buyButton;
	private GLButton _closeButton;
	public static int _gunType;
	private static int bulletnums;
	private int _bullet_cost;
	private int _showTime;

	public PlayingBuyZone(GLTextures textures) {
		_buyGoldCoin = new GLBitmap(textures, 529, ScaleType.KeepRatio);
		_paramGold = new GLBitmapTiles(textures, 535, 10);
		_bullet_nums = new GLBitmapTiles(textures, 715, 10);

		// Panel and buy-button textures differ for language codes 3 and 4; any other code uses the
		// default textures.
		if (Param.language == 3) {
			_buyZone = new GLBitmap(textures, 1023, ScaleType.KeepRatio);
			_buyButton = new GLButton(textures, 990, 991, ScaleType.KeepRatio,0, 0, ScaleType.XYKeepRatio);
		} 
		else if (Param.language == 4) {
			_buyZone = new GLBitmap(textures, 1123, ScaleType.KeepRatio);
			_buyButton = new GLButton(textures, 1090, 1091,ScaleType.KeepRatio, 0, 0, ScaleType.XYKeepRatio);
		}
		else {
			_buyZone = new GLBitmap(textures, 62,
					ScaleType.KeepRatio);
			_buyButton = new GLButton(textures, 705, 706,
					ScaleType.KeepRatio, 0, 0, ScaleType.XYKeepRatio);
		}
		
		_closeButton = new GLButton(textures, 707, 707,ScaleType.KeepRatio,
						0, 0, ScaleType.XYKeepRatio);
		
		// Centres the panel on a scaled 800 x 480 screen; the button offsets below are relative to
		// this corner.
		x1 = Scene.getX(800.0f) / 2 - _buyZone.getWidth() / 2;
		y1 = Scene.getY(480.0f) / 2 - _buyZone.getHeight() / 2;

		float btnx = Scene.getXY(185.0f);
		float btny = Scene.getXY(26.0f);
		float cbtnx = Scene.getXY(20.0f);
		float cbtny = Scene.getXY(154.0f);

		_buyButton.setX2(x1 + btnx);
		_buyButton.setY2(y1 + btny);

		_closeButton.setX2(x1 + cbtnx);
		_closeButton.setY2(y1 + cbtny);
		// Enlarges the close button's touch area by 20 so it is easier to hit.
		_closeButton.updateExpandRect(20.0f);
		
		_showBuyBullet = 1;
		_isShow = false;
		_gunType = 0;
		_bullet_cost=0;
		bulletnums = 0;
	}

	public static void setIsShow(boolean isShow) {
		_isShow = isShow;
	}
	
	public boolean getIsShow(){
		return _isShow;
	}

	public void draw(GL10 gl) {
		if (_isShow) {
			gl.glPushMatrix();
			gl.glTranslatef(x1, y1, 0);
			_buyZone.draw(gl);
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			float gx = Scene.getXY(200.0f);
			float gy = Scene.getXY(120.0f);
			gl.glTranslatef(x1 + gx, y1 + gy, 0);
			_buyGoldCoin.draw(gl);
			gl.glTranslatef(_buyGoldCoin.getWidth(), Scene.getXY(5.0f), 0);
			// The price is stored here, so SaveGold charges whatever the latest drawn frame
			// computed.
			_bullet_cost = _showBuyBullet*_showGold;
			_paramGold.setNumber(_bullet_cost); 
			_paramGold.draw(gl);
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			float bx;
			if (Param.isCNVersion) {
				bx = Scene.getXY(250.0f);
			}
			else {
				bx = Scene.getXY(270.0f);
			}
			float by = Scene.getXY(94.0f);
			gl.glTranslatef(x1 + bx, y1 + by, 0);
			// Shown in units of 100; 350 bullets displays as 3.
			_bullet_nums.setNumber(bulletnums / 100);
			_bullet_nums.draw(gl);
			gl.glPopMatrix();

			_buyButton.draw(gl);
			_closeButton.draw(gl);
		}
	}

	public boolean touch(MotionEvent evt, float touchX, float touchY, float rawX, float rawY) {
		
		switch (evt.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// Buttons only react while the panel is shown; press on down, act on up.
				if (_buyButton.contains(touchX, touchY) && _isShow) {
					_buyButton.press();
				}
				if (_closeButton.contains(touchX, touchY) && _isShow) {
					_closeButton.press();
				}
				break;
			}
			case MotionEvent.ACTION_UP: {
				// An action fires only if the button was pressed on down and the finger is lifted
				// inside it.
				if (_buyButton.contains(touchX, touchY) && _isShow) {
					if (_buyButton.isPressed()) {
						SaveGold();
					}
				}
				if (_closeButton.contains(touchX, touchY) && _isShow) {
					if(_closeButton.isPressed()) {
						setIsShow(false);
					}
				}
				// Both buttons are released on every up, even one outside them.
				_buyButton.release();
				_closeButton.release();
				break;
			}
			default:
				break;
		}
		// Returns false in every case.
		return false;
	}
	/**
	 * Loads the stored bullet count for gun types 0 to 9; any other value sets _gunType but leaves
	 * bulletnums as it was.
	 */
	public static void setGunType(int nType) {
		_gunType = nType;
		if (nType==0) {
			bulletnums = Param.gun0_bulletnums;
		}
		else if (nType==1) {
			bulletnums = Param.gun1_bulletnums;
		}
		else if (nType==2) {
			bulletnums = Param.gun2_bulletnums;
		}
		else if (nType==3) {
			bulletnums = Param.gun3_bulletnums;
		}
		else if (nType == 4) {
			bulletnums = Param.gun4_bulletnums;
		} 
		else if (nType == 5) {
			bulletnums = Param.gun5_bulletnums;
		} 
		else if (nType == 6) {
			bulletnums = Param.gun6_bulletnums;
		} 
		else if (nType == 7) {
			bulletnums = Param.gun7_bulletnums;
		} 
		else if (nType == 8) {
			bulletnums = Param.gun8_bulletnums;
		} 
		else if (nType == 9) {
			bulletnums = Param.gun9_bulletnums;
		}
	}

	public void SaveGold() {
		// The purchase goes ahead only when current gold is at least the price last computed in
		// draw.
		if(Integer.valueOf(Param.gold) >= _bullet_cost ) {
			_showTime = 500;
			if (_gunType == 0) {
				// Adds _showBuyBullet × 100 bullets (100 at the default quantity of 1) to the
				// saved count, then reloads it into Param and the shown count so all three match.
				Save.saveData("gun0_bulletnums", Param.gun0_bulletnums + (_showBuyBullet * UNIT_BULLET));
				Param.gun0_bulletnums = Save.loadData("gun0_bulletnums");
				bulletnums = Param.gun0_bulletnums; 
			}
			if (_gunType == 1) {
				Save.saveData("gun1_bulletnums", Param.gun1_bulletnums + (_showBuyBullet * UNIT_BULLET));
				Param.gun1_bulletnums = Save.loadData("gun1_bulletnums"); 
				bulletnums = Param.gun1_bulletnums;
			}
			if (_gunType == 2) {
				Save.saveData("gun2_bulletnums", Param.gun2_bulletnums + (_showBuyBullet * UNIT_BULLET));
				Param.gun2_bulletnums = Save.loadData("gun2_bulletnums"); 
				bulletnums = Param.gun2_bulletnums;
			}
			if (_gunType == 3) {
				Save.saveData("gun3_bulletnums", Param.gun3_bulletnums + (_showBuyBullet * UNIT_BULLET));
				Param.gun3_bulletnums = Save.loadData("gun3_bulletnums"); 
				bulletnums = Param.gun3_bulletnums;
			}
			if (_gunType == 4) {
				Save.saveData("gun4_bulletnums", Param.gun4_bulletnums + (_showBuyBullet * UNIT_BULLET));
				Param.gun4_bulletnums = Save.loadData("gun4_bulletnums"); 
				bulletnums = Param.gun4_bulletnums;
			}
			if (_gunType == 5) {
				Save.saveData("gun5_bulletnums", Param.gun5_bulletnums + (_showBuyBullet * UNIT_BULLET));
				Param.gun5_bulletnums = Save.loadData("gun5_bulletnums"); 
				bulletnums = Param.gun5_bulletnums;
			}
			if (_gunType == 6) {
				Save.saveData("gun6_bulletnums", Param.gun6_bulletnums + (_showBuyBullet * UNIT_BULLET));
				Param.gun6_bulletnums = Save.loadData("gun6_bulletnums"); 
				bulletnums = Param.gun6_bulletnums;
			}
			if (_gunType == 7) {
				Save.saveData("gun7_bulletnums", Param.gun7_bulletnums + (_showBuyBullet * UNIT_BULLET));
				Param.gun7_bulletnums = Save.loadData("gun7_bulletnums"); 
				bulletnums = Param.gun7_bulletnums;
			}
			if (_gunType == 8) {
				Save.saveData("gun8_bulletnums", Param.gun8_bulletnums + (_showBuyBullet * UNIT_BULLET));
				Param.gun8_bulletnums = Save.loadData("gun8_bulletnums"); 
				bulletnums = Param.gun8_bulletnums;
			}
			if (_gunType == 9) {
				Save.saveData("gun9_bulletnums", Param.gun9_bulletnums + (_showBuyBullet * UNIT_BULLET));
				Param.gun9_bulletnums = Save.loadData("gun9_bulletnums"); 
				bulletnums = Param.gun9_bulletnums;
			}
			costAct(_bullet_cost,true);
			if(Param.SOUND_EFFECT_FLAG)
			{
				Game.SoundManager.playSound(Sounds.BUTTON_UPGREADE);
			}
		}
		else
		{
			if(Param.SOUND_EFFECT_FLAG)
			{
				Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
			}
			// With too little gold, a purchase of the given coin product is started instead of
			// deducting anything.
			Game._gameActivity.buyItem("gardabex100coins10000",9.99f, 10000, 0);
		}
	}
	
	
	/**
	 * With isCoin true, gold is reduced, the cost is added to the running spend total and both are
	 * saved; otherwise magic stone is reduced and saved.
	 */
	private void costAct(int coin, boolean isCoin) {

		if(isCoin) {
			Save.addGold(-coin);
			Param.costCoin += coin;
			Save.saveData("gold", Integer.valueOf(Param.gold).intValue());
			Save.saveData("costCoin", (Param.costCoin));
		}
		else {
			Save.addStone(-coin);
			Save.saveData("magicStone", Integer.valueOf(Param.stone).intValue());
		}
	}

	/**
	 * Sets the quantity back to 1 and clears any held button state.
	 */
	public void reset() {
		_showGold = 100;
		_buyButton.release();
		_closeButton.release();
		_showBuyBullet = 1;
	}

	public void update() {
		// Copies the current gold into _showGold only when it has changed.
		if (_showGold != Integer.valueOf(Param.gold)) {
			_showGold = Integer.valueOf(Param.gold);
		}
	}
}
