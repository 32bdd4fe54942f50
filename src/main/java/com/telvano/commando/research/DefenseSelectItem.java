/*
 * Shows one defense unit (a tank or a pylon) as a shop card and lets the player buy, upgrade and
 * equip it. reset() loads level, cost, strength and the pylon-bought flag from ItemParam,
 * ItemCost, SkillData and Save. draw() then picks the art, bars, price and button from those
 * fields. touch() turns a press-and-release on a button into a gold or stone payment through
 * costAct, or into a buyItem call when funds are short. The static equip_type is shared by every
 * instance, so the selection marker appears on only the card whose type matches it.
 */
package com.telvano.commando.research;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.GameActivity;
import com.telvano.commando.Param;
import com.telvano.commando.Save;
import com.telvano.commando.Sounds;
import com.telvano.commando.data.ItemCost;
import com.telvano.commando.data.ItemParam;
import com.telvano.commando.data.SkillData;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLBitmapTiles;
import com.gardabex.game.opengl.GLButton;
import com.gardabex.game.opengl.PieceBitmap;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws and handles touch for one card; the _type given at construction decides every later
 * branch.
 */
public class DefenseSelectItem {
	private float _x;
	private float _y;
	/**
	 * 0 means the pylon is not owned yet, so its buy button and the fixed stone price are shown.
	 * Any other value means it is owned and can be upgraded and equipped.
	 */
	private int   pylonBuy;
	private int   _cost;
	/**
	 * Milliseconds left of the fade-in after an action. While it is above zero, touch input is
	 * swallowed.
	 */
	private int _showTime;
	private int   _defenseStr;
	private int   _defenseAgi;
	private int _level;
	private int _type;

	public static int[] Gunid = {0,0,0,0,0};
	public static final int TANK    = 0;
	public static final int PYLON   = 1;

	public static final int BUY = 0;	
	public static final int BUYED = 1;
	
	/**
	 * Stone price for first buying the pylon. Upgrades cost _cost instead.
	 */
	private final int _pylonCost = 100;
	
	private PieceBitmap _powerPiece;
	private PieceBitmap _speedPiece;
	
	/**
	 * Strength bar fill, set to _defenseStr/200; for example, a strength of 50 gives a
	 * quarter-full bar. _speedPersent stays at 1 in this class, so the speed bar is always drawn
	 * full.
	 */
	private float _powerPersent;
	private float _speedPersent;

	
	private static GLBitmap _diamonds;
	private static GLBitmap _glodCoins;	

	
	private GLButton _selectButton;
	private GLButton _isUpgrade;
	private GLButton _isToBuy;
	private GLButton _upgradeButton;
	private GLButton _buyButton;
	private GLButton _equipButton;
	
	private GLBitmapTiles _defenseStrNums;
	private GLBitmapTiles _defenseAgiNums;
	private GLBitmapTiles _costTankNums;
	private GLBitmapTiles _costPylonNums;
	private GLBitmapTiles _pylonCostNums;
	
	private boolean  _isPressable  = true;
	private boolean _isChoiceOpen = false;
	private boolean _isPressed     = false;
	
	

	private RectF _rect;
	private Dialog_bg _dialog;
	private ItemZone _itemZone;
	private boolean _toUpdate;
	
	/**
	 * These bitmaps are static, so each new card replaces them for all cards. Both types draw them
	 * at the same size.
	 */
	private static GLBitmap _defenseLight;
	private static GLBitmap _defenseCannon;
	
	/**
	 * Type of the currently equipped defense, shared by all cards and kept in Save under
	 * "equip_defense".
	 */
	private static int equip_type;
	
	
	public DefenseSelectItem(GLTextures textures, float x, float y, int type, Dialog_bg dialog,ItemZone itemzone) {
		_dialog = dialog;
		_itemZone=itemzone;
		_selectButton    = new GLButton(textures, 511, 511, ScaleType.KeepRatio, 17.0f, 23.0f);
		
		_powerPiece      = new PieceBitmap(textures, 520, ScaleType.KeepRatio);
		_speedPiece      = new PieceBitmap(textures, 521, ScaleType.KeepRatio);
		
		_glodCoins      = new GLBitmap(textures, 529, ScaleType.KeepRatio);
		// 钻石
		_diamonds       = new GLBitmap(textures, 530, ScaleType.KeepRatio);
		
		// Only the price digit strip for this card's own type is built. draw() reads only that
		// one, except for the buy price.
		if(type == TANK) {
		_costTankNums = new GLBitmapTiles(textures, 535, 10);
		}
		else {
		_costPylonNums = new GLBitmapTiles(textures, 536, 10);
		}
		_defenseStrNums = new GLBitmapTiles(textures, 680, 10);
		_defenseAgiNums = new GLBitmapTiles(textures, 680, 10);
		
		// The language setting selects which texture set is used for the equip, upgrade and buy
		// buttons and for the unit art.
		if(Param.language == 3){
			_equipButton= new GLButton(textures, 1028, 1028, ScaleType.KeepRatio, 17.0f, 23.0f);
			_defenseLight  = new GLBitmap(textures, 996, ScaleType.KeepRatio);
			_defenseCannon = new GLBitmap(textures, 994, ScaleType.KeepRatio);
		// 升级
			_upgradeButton   = new GLButton(textures, 989, 988,          
					ScaleType.KeepRatio,  250.0f, 14.0f, ScaleType.XYKeepRatio);
			// 购买  
			_buyButton   = new GLButton(textures, 993, 992,          
					ScaleType.KeepRatio, 250.0f, 14.0f, ScaleType.XYKeepRatio);
		}else if(Param.language == 4){
			_equipButton= new GLButton(textures, 1128, 1128, ScaleType.KeepRatio, 17.0f, 23.0f);
			_defenseLight  = new GLBitmap(textures, 1096, ScaleType.KeepRatio);
			_defenseCannon = new GLBitmap(textures, 1094, ScaleType.KeepRatio);
			_upgradeButton   = new GLButton(textures, 1089, 1088,          
					ScaleType.KeepRatio,  250.0f, 14.0f, ScaleType.XYKeepRatio);
			//buy 按钮
			_buyButton   = new GLButton(textures, 1093, 1092,          
					ScaleType.KeepRatio, 250.0f, 14.0f, ScaleType.XYKeepRatio);
		}else{
			_equipButton= new GLButton(textures, 522, 522, ScaleType.KeepRatio, 17.0f, 23.0f);
			_defenseLight  = new GLBitmap(textures, 519, ScaleType.KeepRatio);
			_defenseCannon = new GLBitmap(textures, 518, ScaleType.KeepRatio);
			//升级
			_upgradeButton   = new GLButton(textures, 514, 513,           
					ScaleType.KeepRatio, 250.0f, 14.0f, ScaleType.XYKeepRatio);
			//buy 按钮
			
			_buyButton   = new GLButton(textures, 56, 491,          
					ScaleType.KeepRatio, 250.0f, 14.0f, ScaleType.XYKeepRatio);
		}

		_isUpgrade       = new GLButton(textures, 515, 516, 517, 515,
				ScaleType.KeepRatio, 200.0f, 20.0f, 10, ScaleType.XYKeepRatio);
		_isToBuy         = new GLButton(textures, 537, 538, 539, 515,
				ScaleType.KeepRatio, 200.0f, 20.0f, 10, ScaleType.XYKeepRatio);
		
		_pylonCostNums = new GLBitmapTiles(textures, 115, 10);
		
		_x = x;
		_y = y;
		_cost = 0;
		_level = 0;
		_type = type;
		_showTime = 0;
		
		_powerPersent = 0;
		_speedPersent = 1;
		_defenseStr = 0;
		_defenseAgi = 0;
		_rect = new RectF();
		// Needs _defenseCannon to exist already, so it must come after the language branch above.
		updateRect();
	 _toUpdate=false;
	}

	/**
	 * The hit box is in screen coordinates at the card origin, sized by the cannon image. Button
	 * hits in touch() are tested in coordinates relative to the card instead.
	 */
	public void updateRect() {
		_rect.left = _x;
		_rect.right = _x + _defenseCannon.getWidth();
		_rect.top = _y;
		_rect.bottom = _y + _defenseCannon.getHeight();
	}
	

   /**
    * Passing true stores this card's type as the equipped one, both in Save and in the shared
    * static. Passing false changes only the local flag.
    */
   public void setChoiceItme(boolean b) {_isChoiceOpen = b; updateRect();
   if(_isChoiceOpen) {
   Save.saveData("equip_defense", _type);
   equip_type=_type;
   }
   }
	
	/**
	 * Tank data comes from item id 36 and pylon data from id 37. Calling this again after Save
	 * changes re-reads the pylon-bought flag and the equipped type.
	 */
	public void reset() {
		if(_type == TANK) {
			int level = ItemParam.getLevel(36);
			setLevel(level);
			_cost = ItemCost.getCost(36);
			_defenseStr = SkillData.getValue(36);
		}
		else if(_type == PYLON) {
			int level = ItemParam.getLevel(37);
			setLevel(level);
			_cost = ItemCost.getCost(37);
			_defenseStr = SkillData.getValue(37);
		}
		_powerPersent = (float)_defenseStr/(float)200;
		pylonBuy = Save.loadData("pylon_buy");
		
		equip_type=Save.loadData("equip_defense");
	}
	
	public int getGold() {
		return _cost;
	}
	
	public int getCostStone() {
		return _cost;
	}
	
	public int getType() {
		return _type;
	}
	
	public int getIsBuyPylon() {
		return pylonBuy;
	}
   
	/**
	 * Alpha is (500 - _showTime)/500, so right after an action (_showTime 500) the card is
	 * invisible. At 250 it is half visible, and it is opaque once the timer reaches 0.
	 */
	public void draw(GL10 gl) {
		gl.glColor4f(1.0f, 1.0f, 1.0f, (float)(500-_showTime )/500.0f);
		gl.glPushMatrix();
		gl.glTranslatef(_x, _y, 0);
		if(_type == TANK) {
		gl.glPushMatrix();
			_defenseCannon.draw(gl);
			
		gl.glPushMatrix();
			gl.glTranslatef(_defenseCannon.getWidth()/2 + Scene.getXY(67), Scene.getXY(113), 0);
			gl.glTranslatef(Scene.getXY(5), 0, 0);
			_speedPiece.setShowPer(_speedPersent);
			_speedPiece.draw(gl);
			gl.glTranslatef(Scene.getXY(30), Scene.getXY(2), 0);
			_defenseAgiNums.setNumber(100);
	    _defenseAgiNums.draw(gl);
		gl.glPopMatrix();
		// ----
		gl.glPushMatrix();
		gl.glTranslatef(_defenseCannon.getWidth()/2 + Scene.getXY(67), Scene.getXY(164.5f), 0);//攻击力 
		gl.glTranslatef(Scene.getXY(5), 0, 0);
		_powerPiece.setShowPer(_powerPersent);
		_powerPiece.draw(gl);
		gl.glTranslatef(Scene.getXY(30), Scene.getXY(2), 0);
		_defenseStrNums.setNumber(_defenseStr);
	    _defenseStrNums.draw(gl);
		gl.glPopMatrix();
		//----
		if(Integer.valueOf(Param.gold) >= _cost){
			_isUpgrade.draw(gl);
		}
		gl.glPopMatrix();
		}
		else if(_type == PYLON) {
		gl.glPushMatrix();
			_defenseLight.draw(gl);
			// Strength above 200 would overflow the bar, so the pylon branch caps its fill at 1.
			if(_powerPersent >= 1){_powerPersent=1;}
		gl.glPushMatrix();
			gl.glTranslatef(_defenseCannon.getWidth()/2 + Scene.getXY(67), Scene.getXY(113), 0);
			gl.glTranslatef(Scene.getXY(5), 0, 0);
			_speedPiece.setShowPer(_speedPersent);
			_speedPiece.draw(gl);
			gl.glTranslatef(Scene.getXY(30), Scene.getXY(2), 0);
			_defenseAgiNums.setNumber(200);
	    _defenseAgiNums.draw(gl);
		gl.glPopMatrix();
		// ----
		gl.glPushMatrix();
		gl.glTranslatef(_defenseCannon.getWidth()/2 + Scene.getXY(67), Scene.getXY(164.5f), 0);//攻击力 
		gl.glTranslatef(Scene.getXY(5), 0, 0);
		_powerPiece.setShowPer(_powerPersent);
		_powerPiece.draw(gl);
		gl.glTranslatef(Scene.getXY(30), Scene.getXY(2), 0);
		_defenseStrNums.setNumber(_defenseStr);
	    _defenseStrNums.draw(gl);
		gl.glPopMatrix();
		//----
		if(pylonBuy == 0){
		if(Integer.valueOf(Param.stone) >= _pylonCost){
			_isToBuy.draw(gl);
		}
		}
		else{
			if(Integer.valueOf(Param.stone) >= _cost){
				_isUpgrade.draw(gl);
				}
		}
		gl.glPopMatrix();
		}		
		//equip
		if(_type == TANK){
			if(equip_type==TANK){
				_selectButton.draw(gl);
			}
			else
			{
				_equipButton.draw(gl);
			}
		}else if(_type == PYLON){
			if(pylonBuy != BUY){
				if(equip_type==PYLON){
					_selectButton.draw(gl);
				}
				else
				{
					_equipButton.draw(gl);
				}
			}
		}
		// - - - - - - - - - - - - - - - - - - - - - - - - -  -花费
		gl.glPushMatrix();
		// The currency icon and price sit above the upgrade button. The gold icon's width sets the
		// offset for both currencies.
		gl.glTranslatef(Scene.getXY(250), Scene.getXY(21) + _upgradeButton.getHeight(), 0);
		if(_type == TANK) {
		_glodCoins.draw(gl);
		}
		else if(_type == PYLON) {
		_diamonds.draw(gl);
		}
		gl.glTranslatef(_glodCoins.getWidth(), Scene.getXY(7), 0);
		// An unbought pylon shows the fixed buy price, not the upgrade cost.
		if(_type == PYLON && pylonBuy == 0){
			_costPylonNums.setNumber(_pylonCost);
			_costPylonNums.draw(gl);
		}else{
			if(_type == TANK) {
				_costTankNums.setNumber(_cost);
				_costTankNums.draw(gl);
			}
			else if(_type == PYLON) {
				_costPylonNums.setNumber(_cost);
				_costPylonNums.draw(gl);
			}
		}
		gl.glPopMatrix();
		// - - - - - - - - - - - - - -- - - - - - - - - - - 升级
		if(_type == PYLON && pylonBuy == 0){
			_buyButton.draw(gl);
		}else	{
		_upgradeButton.draw(gl);
		}
		gl.glPopMatrix();
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		
		// The timer drops by each frame's elapsed time, so the fade and the input block last about
		// 500 ms.
		if(_showTime > 0) {
			_showTime -= Game.getLastSpanTime();
		}
	}
	
	
	
	private void press() {
		if (_isPressable) {
			_isPressed = true;
		}
	}
	
	private void release() {
		if (_isPressable) {
			_isPressed = false;
		}
	}

	private boolean isPressed() {
		return _isPressed;
	}

	/**
	 * Reloads the pylon-bought flag from Save only when the dialog is hidden and a refresh has
	 * been requested.
	 */
	public void update() {
	if(!Dialog_bg.getIsShow()){
		if(_toUpdate){
			pylonBuy = Save.loadData("pylon_buy");
			_toUpdate=false;
		}
	}
	}
	
	
	public int getBuyStone(){
		return _pylonCost;
	}
	
	/**
	 * Returns true when the touch is consumed: either during the post-action fade, or when a
	 * release on the card equips it. Otherwise it returns false.
	 */
	public  boolean touch(MotionEvent event, float x, float y, float sx, float sy) {
		if (isShowUpgrade()) // 升级动画播放中，屏蔽触摸
		{
			return true;
		}
		
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN :
			// Only the button visible for the current state is armed on press. For a pylon, that
			// is buy before purchase and upgrade afterwards.
			if(_type == PYLON && pylonBuy == 0){
				if(_buyButton.contains(x - this._x, y - this._y)) {
					_buyButton.press();
				}
			}else{
				if(_upgradeButton.contains(x - this._x, y - this._y)) {
					_upgradeButton.press();
				}
			}
			if(_rect.contains(x, y)) {
				press();
			}
			break;
		case MotionEvent.ACTION_UP :
			// 已处理升级时不再检查购买按钮
			boolean upgradeHandled = false;
			if(_upgradeButton.contains(x - this._x, y - this._y) && _upgradeButton.isPressed()) {
				if(_type == TANK || (_type == PYLON && pylonBuy != 0)){
					upgradeHandled = true;
					if(_type == TANK){
				if(Integer.valueOf(Param.gold) >= _cost){
					setLevel(_level + 1);
					_showTime = 500;
					// The stored level is raised by one and saved before paying. The next cost and
					// strength are then read from the tables at the new level.
					ItemParam.initLevel(36, ItemParam.getLevel(36) + 1);
					Save.saveData("tank_level", ItemParam.getLevel(36));
					costAct(_cost, true);
					_cost = ItemCost.getCost(36);
					_defenseStr = SkillData.getValue(36);
					_powerPersent = (float)_defenseStr/(float)200;
					Game.SoundManager.playSound(Sounds.BUTTON_UPGREADE);
					_itemZone.resetItme();
				}else{
										
				if(Param.SOUND_EFFECT_FLAG)	
				Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
				// Without enough gold, the buyItem call is chosen by the current cost tier. For
				// example, a cost of 12000 fails the 10000 check and selects the call with 35000.
				if(_cost<=10000){
				Game._gameActivity.buyItem("gardabex100coins10000", 9.99f, 10000,0);
				}else if(_cost<=35000){
				Game._gameActivity.buyItem("gardabex100coins35000", 29.99f, 35000,0);
				}else{
				Game._gameActivity.buyItem("gardabex100coins70000", 49.99f, 70000,0);
				}
				}
				
					}else if(_type == PYLON){
				if(Integer.valueOf(Param.stone) >= _cost){
					setLevel(_level + 1);
					_showTime = 500;
					ItemParam.initLevel(37, ItemParam.getLevel(37) + 1);
					// A pylon upgrade also raises item 63's level by one and saves both levels.
					ItemParam.initLevel(63, ItemParam.getLevel(63) + 1);
					Save.saveData("pylon_level", ItemParam.getLevel(37));
					Save.saveData("tower_spu_level", ItemParam.getLevel(63));
					costAct(_cost, false);
					_cost = ItemCost.getCost(37);
					_defenseStr = SkillData.getValue(37);
					_powerPersent = (float)_defenseStr/(float)200;
					Game.SoundManager.playSound(Sounds.BUTTON_UPGREADE);
					_itemZone.resetItme();
				}else{
					
					
				if(Param.SOUND_EFFECT_FLAG)	
				Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
				Game._gameActivity.buyItem("gardabex100diamonds80", 19.99f,80,1);
				}
					}
					
				}
			}
				
			// Buying spends the fixed 100 stones and saves pylon_buy as 1. pylonBuy is reloaded
			// from Save so that draw() switches to upgrade mode at once.
			if(!upgradeHandled){
				if(_buyButton.contains(x - this._x, y - this._y) && _buyButton.isPressed()) {	
					if(_type == PYLON ){
						if(Integer.valueOf(Param.stone) >= _pylonCost){
						_showTime = 500;
					Save.saveData("pylon_buy", 1);
					pylonBuy = Save.loadData("pylon_buy");
					costAct(_pylonCost, false);
					Game.SoundManager.playSound(Sounds.BUTTON_UPGREADE);
					_itemZone.resetItme();
				}
				else{
				
					if(Param.SOUND_EFFECT_FLAG)	
					Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
					Game._gameActivity.buyItem("gardabex100diamonds80", 19.99f,80,1);
				}
					}
					
				}
			}
			
			_upgradeButton.release();
			_buyButton.release();

			// The card equips only when both press and release land inside its rect. An unbought
			// pylon cannot be equipped.
			if(_rect.contains(x, y) && isPressed()) {
				release();
				if(_type == PYLON && pylonBuy == BUYED){
					_showTime = 500;
					setChoiceItme(true);
					updateRect();
					return true;
				}else if(_type == TANK){
					_showTime = 500;
					setChoiceItme(true);
					updateRect();
					return true;
				}
			}
			release();
			break;
		}
		
		return false;
	}

	 private static String getString(int id) {
		 return GameActivity.getContext().getString(id);
		 }
	
	
	
	
	public void setLevel(int level) {
		_level = level;
	}
	
	/**
	 * true pays in gold and adds the amount to Param.costCoin. false pays in stone. Either way,
	 * the new balance is written to Save right away.
	 */
	private void costAct(int money, boolean type) {
		if(type) {
			Save.addGold(-money);			
			Param.costCoin += money;
			Save.saveData("gold", Integer.valueOf(Param.gold).intValue());
			Save.saveData("costCoin", Param.costCoin);
		}
		else {
			Save.addStone(-money);
			Save.saveData("magicStone", Integer.valueOf(Param.stone).intValue());
		}
	}
	
	/**
	 * Also blocks touch() while the fade from the last action plays.
	 */
	public boolean isShowUpgrade() {
		return _showTime > 0;
	}
}
