/*
 * Confirmation dialog for a research purchase. reset(...) stores the save key, value and price,
 * then compares the price with the gold or stone balance to pick a mode; the mode decides the
 * message and left button that draw() and touch() use. Confirming in the unlock mode saves the
 * value and charges the price; the shop button in the other modes asks Research for item zone 4.
 * setShow() and the static reset() mirror visibility into Research._isShowSmallDialog, and
 * update() follows that flag back.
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
import com.gardabex.game.opengl.GLButton;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class Dialog_bg {
	
	/**
	 * Static, so every instance shares one visibility state, and getIsShow() needs no instance.
	 */
	private static boolean 		_isShow;
	private GLButton 			_yesBtn;
	private GLButton 			_cancelBtn;
	private GLButton			_shopBtn;
	private GLBitmap 			_dialog_bg;
	private GLBitmap  			_msg_tip_coin;
	private GLBitmap  			_msg_tip_diamond;
	private GLBitmap  			_msg_tip_unlock;
	
	private int					_saveData;
	private int					_cost;
	private boolean				_isCoin;
	/**
	 * Holds COIN, DIAMOND or UNLOCK as set by reset(...); it selects both the message bitmap and
	 * whether the left button confirms or opens the shop.
	 */
	private int					_type;
	private String 				_saveType;
	
	private final int COIN = 0;
	private final int DIAMOND = 1;
	private final int UNLOCK = 2;
	
	public Dialog_bg(GLTextures textures) 
	{	
		_dialog_bg 			= new GLBitmap(textures, 550, ScaleType.KeepRatio);
		// Language 3 and 4 each get their own texture ids; any other value uses the default set.
		if(Param.language==3) {
		_msg_tip_unlock 	= new GLBitmap(textures, 1010, ScaleType.KeepRatio);
		_msg_tip_diamond 	= new GLBitmap(textures, 1009, ScaleType.KeepRatio);
		_msg_tip_coin 		= new GLBitmap(textures, 1008, ScaleType.KeepRatio);
		_yesBtn 			= new GLButton(textures, 1011,1012 ,ScaleType.KeepRatio, 0, 0);
		_cancelBtn 			= new GLButton(textures, 1063,1005, ScaleType.KeepRatio, 0, 0);
		_shopBtn			= new GLButton(textures, 1006,1007, ScaleType.KeepRatio, 0, 0);
		}else if(Param.language==4) {
			_msg_tip_unlock 	= new GLBitmap(textures, 1110, ScaleType.KeepRatio);
			_msg_tip_diamond 	= new GLBitmap(textures, 1109, ScaleType.KeepRatio);
			_msg_tip_coin 		= new GLBitmap(textures, 1108, ScaleType.KeepRatio);
			_yesBtn 			= new GLButton(textures, 1111,1112 ,ScaleType.KeepRatio, 0, 0);
			_cancelBtn 			= new GLButton(textures, 1163,1105, ScaleType.KeepRatio, 0, 0);
			_shopBtn			= new GLButton(textures, 1106,1107, ScaleType.KeepRatio, 0, 0);
		}else {
		_msg_tip_unlock 	= new GLBitmap(textures, 704, ScaleType.KeepRatio);
		_msg_tip_diamond 	= new GLBitmap(textures, 703, ScaleType.KeepRatio);
		_msg_tip_coin 		= new GLBitmap(textures, 702, ScaleType.KeepRatio);
		_yesBtn 			= new GLButton(textures, 696,697 ,ScaleType.KeepRatio, 0, 0);
		_cancelBtn 			= new GLButton(textures, 698,699, ScaleType.KeepRatio, 0, 0);
		_shopBtn			= new GLButton(textures, 700,701, ScaleType.KeepRatio, 0, 0);
		}
		
		_isShow 			= false;
	}
	
	public void reset(String name,String saveType,int saveData,int cost,boolean isCoin) {
		_saveType = saveType;
		_saveData = saveData;
		_cost = cost;
		_isCoin = isCoin;
		// Example: with 500 gold and a coin price of 300 the mode is UNLOCK; with 200 gold it is
		// COIN, so the shop button is offered instead.
		if(isCoin) {
			if(Integer.valueOf(Param.gold) >= _cost) {
				_type = UNLOCK;
			}else {
				_type = COIN;
			}
		}else if(Integer.valueOf(Param.stone) >= _cost) {
				_type = UNLOCK;
		}else {
			_type = DIAMOND;
		}
	}
	
	public static boolean getIsShow() {
		return _isShow;
	}

	public static void reset() {
		_isShow = false;
		Research._isShowSmallDialog = false;
	}
	
	public void setShow(boolean isShow) {
		_isShow = isShow;
		Research._isShowSmallDialog = isShow;
	}
	
	/**
	 * The balance is checked again here, so if it dropped below the price after reset(...),
	 * nothing is saved or charged.
	 */
	public void saveData() {
		if(_isCoin) {
			if(Integer.valueOf(Param.gold) >= _cost) {
				Save.saveData(_saveType, _saveData);
				costAct(_cost,_isCoin);
			}
		}else {
			if(Integer.valueOf(Param.stone) >= _cost) {
				Save.saveData(_saveType, _saveData);
				costAct(_cost,_isCoin);
			}
		}	
		
	}
	
	/**
	 * Adds the negated price, then persists the new balance; coin spending also accumulates into
	 * Param.costCoin, which is saved too.
	 */
	private void costAct(int _cost, boolean coin) {
		if(coin) {
			Save.addGold(-_cost);
			Param.costCoin += _cost;
			Save.saveData("gold", Integer.valueOf(Param.gold));
			Save.saveData("costCoin", Param.costCoin);
		}else {
			Save.addStone(-_cost);
			Save.saveData("magicStone", Integer.valueOf(Param.stone));
		}	
		
	}
	
	public void draw(GL10 gl) {
		if(_isShow) {
			gl.glPushMatrix();
			float x  = Scene.getX(800.0F) / 2.0F - _dialog_bg.getWidth() / 2;
			float y  = Scene.getY(480.0F) / 2.0F - _dialog_bg.getHeight() /2;
			gl.glTranslatef(x, y, 0);
			_dialog_bg.draw(gl);
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			// Buttons get absolute coordinates rather than the GL translation. Example: a 400-wide
			// dialog and 100-wide button give _btnx 50, centring the left button a quarter across;
			// cancel starts half a dialog further, centring it at three quarters when widths
			// match.
			float _btnx  = _dialog_bg.getWidth()/4 -_yesBtn.getWidth() / 2;
			float _btny  = Scene.getXY(30);
			if(_type==UNLOCK){
				_yesBtn.setX2(x + _btnx);
				_yesBtn.setY2(y + _btny);
				_yesBtn.draw(gl);
			}else if(_type==COIN){
				_shopBtn.setX2(x + _btnx);
				_shopBtn.setY2(y + _btny);
				_shopBtn.draw(gl);
			}else if(_type==DIAMOND){
				_shopBtn.setX2(x + _btnx);
				_shopBtn.setY2(y + _btny);
				_shopBtn.draw(gl);
			}
			
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			float _cax  = _dialog_bg.getWidth()/2 + (_btnx + x );
			float _cay  = (_btny + y) + 0;
			_cancelBtn.setX2(_cax);
			_cancelBtn.setY2(_cay);
			_cancelBtn.draw(gl);
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			// The unlock bitmap's width centres the message for all three modes, and it sits 130
			// scaled units from the dialog's origin.
			x  = x + (_dialog_bg.getWidth() /2 - _msg_tip_unlock.getWidth()/2);
			y  = y + Scene.getXY(130);
			gl.glTranslatef(x, y, 0);
			if(_type==UNLOCK){
				_msg_tip_unlock.draw(gl);
			}else if(_type==COIN){
				_msg_tip_coin.draw(gl);
			}else if(_type==DIAMOND){
				_msg_tip_diamond.draw(gl);
			}
			gl.glPopMatrix();
		}
	}
	
	/**
	 * Hides the dialog when Research clears the shared flag on its own.
	 */
	public void update() {
		if(!Research._isShowSmallDialog) {
			_isShow = false;
		}
	}
	
	/**
	 * Down presses only the button visible for the current mode, or cancel; up acts only if the
	 * finger is still over a pressed button, then releases all three so no press carries over.
	 * Always returns false.
	 */
	public boolean touch(MotionEvent event,float x, float y,float touchRawX,float touchRawY) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN :
				if(_type==UNLOCK){
					if(_yesBtn.contains(x, y)) {
						_yesBtn.press();
					}
				}else if(_type==COIN){
					if(_shopBtn.contains(x, y)) {
						_shopBtn.press();
					}
				}else if(_type==DIAMOND){
					if(_shopBtn.contains(x, y)) {
						_shopBtn.press();
					}
				}
					
				if(_cancelBtn.contains(x, y))
					_cancelBtn.press();
				break;
			case MotionEvent.ACTION_UP:	
				if(_type==UNLOCK){
					if(_yesBtn.contains(x, y) && _yesBtn.isPressed()) {
						if(Param.SOUND_EFFECT_FLAG){
							Game.SoundManager.playSound(Sounds.BUTTON_UPGREADE);
						}
							
						saveData();
						setShow(false);
					}
				}else if(_type==COIN || _type==DIAMOND){
					if(_shopBtn.contains(x, y) && _shopBtn.isPressed()) {
						if(Param.SOUND_EFFECT_FLAG){
							Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
						}	
						setShow(false);
						Research.setShowItemZone(4);
					}
				}
					
				
				if(_cancelBtn.contains(x, y) && _cancelBtn.isPressed()) {
					setShow(false);
				}
				_yesBtn.release();
				_cancelBtn.release();
				_shopBtn.release();
				break;
			default:
				break;
		}	
		return false;
	}

}
