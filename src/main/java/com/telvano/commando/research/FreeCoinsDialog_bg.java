/*
 * A dialog that offers a video ad when a purchase can't be made. It holds the pending purchase
 * (save key, value, cost and currency), which reset() stores and saveData() commits once the
 * balance covers it. Whether it is visible is kept in a static flag and copied into
 * Research._isShowSmallDialog, so clearing the shared flag elsewhere hides this dialog on the next
 * update(). update() runs each frame and enables the ad button only while a video is available.
 * touch() turns a press followed by a release into either an ad request or closing the dialog.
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

public class FreeCoinsDialog_bg {
	/**
	 * Codes stored in _type by reset(String, String, int, int, boolean).
	 */
	private final int 	COIN 		= 0;
	private final int 	DIAMOND 	= 1;
	private final int 	UNLOCK 		= 2;
	private GLBitmap 	_dialog_bg;
	private GLButton 	_video_ad;
	private GLButton 	_closeButton;
	private GLBitmap 	_msg_tip_coin;
	/**
	 * Static, so getIsShow() and the static reset() can read and clear it without an instance. It
	 * is shared by every instance.
	 */
	private static boolean 	_isFreeCoinsShow;
	private int  		_type; 		//0.COIN,1.DIAMOND,2.UNLOCK

	private int 		_cost;
	private boolean 	_isCoin;
	private String 		_saveType;
	private int 		_saveData;

	public FreeCoinsDialog_bg(GLTextures textures) {
		_dialog_bg = new GLBitmap(textures, 1164, ScaleType.KeepRatio);
		_video_ad = new GLButton(textures, 1167, 1168, 1168, ScaleType.KeepRatio,0,0,ScaleType.XYKeepRatio);
		_closeButton = new GLButton(textures, 707, 707, ScaleType.KeepRatio,0,0,ScaleType.XYKeepRatio);

		// Places the close button getX(30) to the right of the dialog's left edge and getY(60) in
		// from its centre-plus-half-height edge, on the 800x480 layout. It then enlarges its touch
		// area by 20.
		float x = Scene.getX(800)/2 - _dialog_bg.getWidth()/2 + Scene.getX(30);
		float y = Scene.getY(480)/2 + _dialog_bg.getHeight()/2 - Scene.getY(60);
		_closeButton.setX2(x);
		_closeButton.setY2(y);
		_closeButton.updateExpandRect(20);
		
		_isFreeCoinsShow = false;
	}


	/**
	 * Stores the purchase and sets _type to UNLOCK if the current balance covers the cost,
	 * otherwise to the currency that is short. For example, cost 500 in gold with 300 gold gives
	 * COIN.
	 */
	public void reset(String tip,String saveType,int saveData,int cost,boolean isCoin){
		_saveType = saveType;
		_saveData = saveData;
		_cost = cost;
		_isCoin = isCoin;
		
		if(_isCoin){
			if(Integer.valueOf(Param.gold).intValue()>=_cost){
				_type = UNLOCK;
			}else{
				_type = COIN;
			}
		}else{
			if(Integer.valueOf(Param.stone).intValue()>=_cost){
				_type = UNLOCK;
			}else{
				_type = DIAMOND;
			}
		}
	}

	public static boolean getIsShow(){
		return _isFreeCoinsShow;
	}
	
	/**
	 * Clears this dialog's flag and the shared one together, so no other small dialog stays marked
	 * as showing.
	 */
	public static void reset(){
		_isFreeCoinsShow = false;
		Research._isShowSmallDialog = false;
	}

	public void setShow(boolean isShow){
		_isFreeCoinsShow = isShow;
		Research._isShowSmallDialog = isShow;
	}

	/**
	 * Checks the balance again when committing, because it may have changed since reset(). If it
	 * is still short, nothing is saved or charged. The purchase is saved before the cost is taken
	 * off.
	 */
	public void saveData(){
		if(_isCoin){
			if(Integer.valueOf(Param.gold).intValue()>=_cost){
				Save.saveData(_saveType, _saveData);
				costAct(_cost,_isCoin);
			}
		}else{
			if(Integer.valueOf(Param.stone).intValue()>=_cost){
				Save.saveData(_saveType, _saveData);
				costAct(_cost,_isCoin);
			}
		}
	}
	/**
	 * 花费行为，传入花费矿石或钻石的数值 
	 * @param cost 数值
	 * @param isCoin true花费矿石，false花费钻石
	 */
	private void costAct(int cost,boolean isCoin){
		// Only the gold path adds to costCoin. Each balance is saved after it is reduced, so the
		// stored value is the reduced one.
		if(isCoin){
			Save.addGold(-cost);
			Param.costCoin = Param.costCoin + cost;
			Save.saveData("gold", Integer.valueOf(Param.gold).intValue());
			Save.saveData("costCoin", Param.costCoin);
		}else{
			Save.addStone(-cost);
			Save.saveData("magicStone", Integer.valueOf(Param.stone).intValue());
		}
	}

	public void draw(GL10 gl){
		if(_isFreeCoinsShow){
			gl.glPushMatrix();
			// Centres the background on the 800x480 layout. The ad button is positioned from these
			// same origin values.
			float x1 = Scene.getX(800)/2 - _dialog_bg.getWidth()/2;
			float y1 = Scene.getY(480)/2 - _dialog_bg.getHeight()/2;
			gl.glTranslatef(x1, y1, 0);
			_dialog_bg.draw(gl);
			gl.glPopMatrix();

			gl.glPushMatrix();
			float x2 = _dialog_bg.getWidth()/2 + _video_ad.getWidth()/2;
			float y2 = _dialog_bg.getHeight()/2 - _video_ad.getHeight()/2;
			_video_ad.setX2(x1 + x2);
			_video_ad.setY2(y1 + y2);
			_video_ad.draw(gl);
			gl.glPopMatrix();
			_closeButton.draw(gl);
		}
	}

	public void update(){
		// The ad button can only be pressed while a video is available.
		if(Game._gameActivity.isVideoAvailable()){
			_video_ad.setPressable(true);
		}else{
			_video_ad.setPressable(false);
		}
		if(!Research._isShowSmallDialog){ //保证一个画面不能出现两个dialog
			_isFreeCoinsShow = false;
		}
	}

	public boolean touch(MotionEvent event, float x, float y, float subX, float subY){
		if(!_isFreeCoinsShow){
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A down event only arms a button. The ad or the close action fires on the up event,
			// and only if that button is still under the finger and still pressed.
			if(_video_ad.contains(x, y)){
                _video_ad.press();
			}else if(_closeButton.contains(x, y) && _isFreeCoinsShow){
				_closeButton.press();
			}
			break;
		case MotionEvent.ACTION_MOVE:

			break;
		case MotionEvent.ACTION_UP:
			if(_video_ad.contains(x, y) && _video_ad.isPressed()){
            	if(Param.SOUND_EFFECT_FLAG) Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
            	//加视频广告
            	Game._gameActivity.showVideoAd();
			}else if(_closeButton.contains(x, y) && _isFreeCoinsShow && _closeButton.isPressed()){
				if(Param.SOUND_EFFECT_FLAG) Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
				setShow(false);
			}
			// Both buttons are released after every up event so that a press started elsewhere
			// can't fire later.
			_video_ad.release();
			_closeButton.release();
			break;
		default:
			break;
		}
		// Returns false on every path, including when the dialog handled the touch.
		return false;
	}
}
