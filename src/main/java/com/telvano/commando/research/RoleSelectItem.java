/*
 * Implements one selectable role card in a role research screen: it draws a collapsed card or an
 * expanded card with HP and MP upgrade controls, handles touches to unlock, select or upgrade the
 * role, and charges gold or stones for each action. reset() loads the role's values, costs, levels
 * and lock status from SkillData, ItemCost, ItemParam and Save. touch() changes that state and
 * notifies the owning ItemZone, update() advances the expand animation, and draw() renders from
 * the fields these set. The chosen role is a static shared by all cards and persisted under
 * "role_selected", so each card compares its own id against it.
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

public class RoleSelectItem{

	/**
	 * Shared by every card: it is written by setChoiceItme when a card opens and reloaded from
	 * Save in reset, and draw() shows the selected marker only on the card whose id matches it.
	 */
	private static int role_selected = 0;
	
	public static final int ROLE0 = 0;
	public static final int ROLE1 = 1;
	public static final int ROLE2 = 2;
	
	/**
	 * BUY marks a role that is still locked and must be bought; any other saved status value is
	 * treated as unlocked.
	 */
	public static final int BUY = 0;
	public static final int BUYED = 1;
	
	private RectF _rect;
	private int _roleID;
	/**
	 * Loaded from the save key "role<id>_status" in reset, and reread right after a successful
	 * unlock in touch.
	 */
	private int role_status;
	private int _hp_cost;
	private int _mp_cost;
	private int _hp_value;
	private int _mp_value;
	private int _hp_level;
	private int _mp_level;
	/**
	 * Counts down by Game.getLastSpanTime each draw; draw uses (500 - _showTime) / 500 as alpha,
	 * so setting it to 500 fades the card in from transparent, e.g. 250 left gives alpha 0.5.
	 */
	private int _showTime;
	private float _x;
	private float _y;
	/**
	 * Horizontal scale of the open card's small background; update grows it from 1 toward 1.8,
	 * where draw swaps in the big background.
	 */
	private float _scalefX;
	/**
	 * Fractions computed as value / 1000f in reset and in the upgrade methods, e.g. an HP value of
	 * 250 gives 0.25.
	 */
	private float _hpPersent;
	private float _mpPersent;
	private boolean _isChoiceOpen = false;
	private boolean _isSelected;
	private boolean _isPressed = false;
	private boolean _isPressable = true;
	private PieceBitmap _hpPiece;
	private PieceBitmap _mpPiece;
	/**
	 * These bitmaps are static yet reassigned by every constructor, so all cards share the set
	 * created by the most recent instance.
	 */
	private static GLBitmap _roleBg;
	private static GLBitmap _roleBg1;
	private static GLBitmap _roleBigBg1;
	private static GLBitmap _role0Pic;
	private static GLBitmap _role1Pic;
	private static GLBitmap _role2Pic;
	private GLButton _HPUpgradeButton;
	private GLButton _MPUpgradeButton;
	private GLButton _HPtipUpgrade;
	private GLButton _MPtipUpgrade;
	private GLButton _HP2tipUpgrade;
	private static GLBitmap _glodCoins;
	private static GLBitmap _diamonds;
	private static GLBitmap _meduimGlodCoins;
	private static GLBitmap _roleUnlock;
	private static GLBitmap _roleSelect;
	private static GLBitmap _roleNoSelect;
	private GLBitmapTiles _hpNums;
	private GLBitmapTiles _mpNums;
	private GLBitmapTiles _hpCostNums;
	private GLBitmapTiles _mpCostNums;
	private GLBitmapTiles _unLockCostNums;
	private int _buttet;
	public static int[] Gunid = {0,0,0,0,0};
	
	/**
	 * Gold prices for unlocking roles 1 and 2; role 0 has no unlock path.
	 */
	private final int _role1_cost = 5000;
	private final int _role2_cost = 10000;
	private ItemZone _itemZone;
	
	private Dialog_bg _dialog;
	
	/**
	 * Texture ids depend on Param.language, and positions go through Scene.getXY so the hit
	 * rectangle and draw offsets use the same scale.
	 */
	public RoleSelectItem(GLTextures textures, float x, float y, int roleid,
			Dialog_bg dialog,ItemZone kind) {
		
	      _itemZone = kind;
		
		  _roleBg = new GLBitmap(textures, 100,ScaleType.KeepRatio);
		  _roleBg1 = new GLBitmap(textures, 500, ScaleType.KeepRatio);
		  _roleBigBg1 = new GLBitmap(textures, 501,ScaleType.KeepRatio);
		  _role0Pic = new GLBitmap(textures, 101, ScaleType.KeepRatio);
		  _role1Pic = new GLBitmap(textures, 113, ScaleType.KeepRatio);
		  _role2Pic = new GLBitmap(textures, 273, ScaleType.KeepRatio);
		
			// Language values 3 and 4 pick their own textures for the upgrade buttons and the
			// unlock label; every other value uses the default set.
			if(Param.language == 3){
			  _HPUpgradeButton = new GLButton(textures, 989, 988, ScaleType.KeepRatio,162f,105f, ScaleType.XYKeepRatio);
			  _MPUpgradeButton = new GLButton(textures, 989, 988,ScaleType.KeepRatio,162f,25f, ScaleType.XYKeepRatio);
			  _roleUnlock = new GLBitmap(textures, 1021, ScaleType.KeepRatio);
			} else if(Param.language == 4) {
				  _HPUpgradeButton = new GLButton(textures, 1089, 1088, ScaleType.KeepRatio,162f,105f, ScaleType.XYKeepRatio);
				  _MPUpgradeButton = new GLButton(textures, 1089, 1088,ScaleType.KeepRatio,162f,25f, ScaleType.XYKeepRatio);
			      _roleUnlock = new GLBitmap(textures, 1121, ScaleType.KeepRatio);
			}else{
			  _HPUpgradeButton = new GLButton(textures, 514, 513, ScaleType.KeepRatio,162f,105f, ScaleType.XYKeepRatio);
			  _MPUpgradeButton = new GLButton(textures, 514, 513,ScaleType.KeepRatio,162f,25f, ScaleType.XYKeepRatio);
			  _roleUnlock = new GLBitmap(textures, 102, ScaleType.KeepRatio);
			}
			  _HPtipUpgrade = new GLButton(textures,515,516,517,515,ScaleType.KeepRatio,162f,145f,10,ScaleType.XYKeepRatio);
			  _MPtipUpgrade = new GLButton(textures,515,516,517,515,ScaleType.KeepRatio,162f,55f,10,ScaleType.XYKeepRatio);
			  _HP2tipUpgrade = new GLButton(textures,515,516,517,515,ScaleType.KeepRatio,128f,145f,10,ScaleType.XYKeepRatio);
			  _hpNums = new GLBitmapTiles(textures, 680,10);
			  _mpNums = new GLBitmapTiles(textures, 680,10);
			  _hpCostNums = new GLBitmapTiles(textures, 533,10);
			  _mpCostNums = new GLBitmapTiles(textures, 534,10);
			  _unLockCostNums= new GLBitmapTiles(textures, 535,10);
			  _glodCoins = new GLBitmap(textures,531,ScaleType.KeepRatio);
			  _meduimGlodCoins = new GLBitmap(textures,529,ScaleType.KeepRatio);
			  _diamonds = new GLBitmap(textures,532,ScaleType.KeepRatio);
			  _roleSelect = new GLBitmap(textures,511,ScaleType.KeepRatio);
			  _roleNoSelect = new GLBitmap(textures,512,ScaleType.KeepRatio);
			  _hpPiece = new PieceBitmap(textures, 106, ScaleType.KeepRatio);
			  _mpPiece = new PieceBitmap(textures, 106, ScaleType.KeepRatio);
		  
		  _dialog = dialog;
		  
		  _x = Scene.getXY(x); 
		  _y = Scene.getXY(y); 
		
		  _roleID = roleid;
		  
		  _hp_cost = 0;
		  _mp_cost = 0;
		  _hp_value = 0;
		  _mp_value = 0;
		  _hp_level = 0;
		  _mp_level = 0;
		  _showTime = 0;
		  _scalefX = 1f;
		  _hpPersent = 0;
		  _mpPersent = 0;
		  
		  _rect = new RectF();
		  
    	  // Must come after _roleBg is created, because the rectangle size is taken from that
    	  // bitmap.
    	  updateRect();
    	  
    	  _isSelected = false;
    	  		
	}
	
	//更新碰撞范围
	public void updateRect(){
		
		// Always sized from the collapsed background, even when the card is open; resetX does not
		// refresh it, so updateRect must follow resetX for touches to track the new position.
		_rect.left = _x;
		_rect.right = _x+_roleBg.getWidth();
		_rect.top = _y;
		_rect.bottom = _y+_roleBg.getHeight();
		
	}
	
	public void resetX(float X){
		_x = X;
	}
	
	public float getX(){
		return _x;
	}
	
    public boolean getChoice() {
		if (_isChoiceOpen)
			return true;
		else
			return false;

	}
	
	//是否选中
	public void setChoiceItme(boolean choice) {
		_isChoiceOpen = choice;
		_scalefX = 1f;
		updateRect();
		if(_isChoiceOpen){
			Save.saveData("role_selected", _roleID);
			role_selected = _roleID;
		}
	}
	
	public void setSelected(boolean selected) {
		_isSelected = selected;
	}
	
	public boolean getSelected(){
		return _isSelected;
	}
	
	//渲染
	public void draw(GL10 gl) {
		// Alpha fades in from _showTime; it is reset to fully opaque at the end so later draws are
		// unaffected.
		gl.glColor4f(1.0f,1.0f,1.0f,(float)(500-_showTime)/500);
		gl.glPushMatrix();
		gl.glTranslatef(_x, _y, 0);
		// While _scalefX is below 1.8 the small background is stretched horizontally; update adds
		// 0.08 per call, so it takes roughly ten calls after opening before the big background and
		// the upgrade controls appear.
		if(_isChoiceOpen){
			if(_scalefX >= 1.8f){
				_roleBigBg1.draw(gl);
			}else{
				gl.glPushMatrix();
				gl.glScalef(_scalefX, 1f, 1);
				_roleBg1.draw(gl);
				gl.glPopMatrix();
			}
			
  	      if(_scalefX >= 1.8f){
  	    	//选中状态绘制
			  _HPUpgradeButton.draw(gl);
	          
	          gl.glPushMatrix();
	          gl.glTranslatef(0, -Scene.getXY(10), 0);
			  _MPUpgradeButton.draw(gl);
			  gl.glPopMatrix();
			  
			  // Param.gold is held as a string and parsed here; the upgrade tip is shown only when
			  // the player can pay the current HP cost.
			  if(Integer.valueOf(Param.gold)>=(_hp_cost)){
			      _HPtipUpgrade.draw(gl);
			  }

			  // The diamond row's x offset moves 5 units left when the diamond tip is not drawn;
			  // the coin row's offset does the same for the gold tip.
			  float diamondsX;
			  if(Integer.valueOf(Param.stone)>=(_mp_cost)){
			      _MPtipUpgrade.draw(gl);
			      diamondsX = Scene.getXY(183f);
			  }else{
				  diamondsX = Scene.getXY(178f);
			  }
			  
			  gl.glPushMatrix();
			  gl.glTranslatef(diamondsX, Scene.getXY(59f), 0); 
			  _diamonds.draw(gl);
			  gl.glTranslatef(Scene.getXY(24f), Scene.getXY(4f), 0);
			  _mpCostNums.setNumber(_mp_cost);
			  _mpCostNums.draw(gl);
			  gl.glPopMatrix();
			  
			  
			  gl.glPushMatrix();
			  // Same 5-unit left shift as the diamond row, keyed on whether the gold tip is drawn.
			  gl.glTranslatef(Integer.valueOf(Param.gold)>=(_hp_cost) ? Scene.getXY(183f) : Scene.getXY(178f), Scene.getXY(149f), 0); 
			  _glodCoins.draw(gl);
			  gl.glTranslatef(Scene.getXY(24f), Scene.getXY(4f), 0);
			  _hpCostNums.setNumber(_hp_cost);
			  _hpCostNums.draw(gl); 
			  gl.glPopMatrix();
			  
			  gl.glPushMatrix();
			  gl.glTranslatef(Scene.getXY(208f), Scene.getXY(87f), 0);
			  _mpNums.setNumber(_mp_value);
			  _mpNums.draw(gl); 
			  
			  // Translations accumulate inside this push, so the HP value lands 90 design units
			  // below the MP value, at 177 rather than 87.
			  gl.glTranslatef(Scene.getXY(0f), Scene.getXY(90f), 0);
			  _hpNums.setNumber(_hp_value);
			  _hpNums.draw(gl); 
			  gl.glPopMatrix();
  	      }
		}else{
			_roleBg.draw(gl);
		}
		
		// Unlocked roles draw their picture and a selected or unselected marker; roles 1 and 2 in
		// BUY status draw the unlock label and price instead, and role 0 has no locked variant.
		if(_roleID == ROLE0){
			gl.glPushMatrix();
			gl.glTranslatef(Scene.getXY(10), Scene.getXY(17), 0);
			_role0Pic.draw(gl);
			gl.glTranslatef(Scene.getXY(10), Scene.getXY(10), 0);
			if(role_selected == ROLE0){
				_roleSelect.draw(gl);
			}else{
				_roleNoSelect.draw(gl);
			}
			gl.glPopMatrix();
		}else if(_roleID == ROLE1){
			if(role_status == BUY){
				gl.glPushMatrix();
				gl.glTranslatef(Scene.getXY(10), Scene.getXY(17), 0);
				_role1Pic.draw(gl);
				_roleUnlock.draw(gl);
				gl.glTranslatef(Scene.getXY(20), Scene.getXY(5), 0);
				_meduimGlodCoins.draw(gl);
				// The cost digits start right after the coin icon's width, so they follow the icon
				// at any scale.
				gl.glTranslatef(_meduimGlodCoins.getWidth(), Scene.getXY(5), 0);
				_unLockCostNums.setNumber(_role1_cost);
				_unLockCostNums.draw(gl);
				gl.glPopMatrix();
			}else{
				gl.glPushMatrix();
				gl.glTranslatef(Scene.getXY(10), Scene.getXY(17), 0);
				_role1Pic.draw(gl);
				gl.glTranslatef(Scene.getXY(10), Scene.getXY(10), 0);
				if(role_selected == ROLE1){
					_roleSelect.draw(gl);
				}else{
					_roleNoSelect.draw(gl);
				}
				gl.glPopMatrix();
			}
		}else if(_roleID == ROLE2){
			if(role_status == BUY){
				gl.glPushMatrix();
				gl.glTranslatef(Scene.getXY(10), Scene.getXY(17), 0);
				_role2Pic.draw(gl);
				_roleUnlock.draw(gl);
				gl.glTranslatef(Scene.getXY(20), Scene.getXY(5), 0);
				_meduimGlodCoins.draw(gl);
				gl.glTranslatef(_meduimGlodCoins.getWidth(), Scene.getXY(5), 0);
				_unLockCostNums.setNumber(_role2_cost);
				_unLockCostNums.draw(gl);
				gl.glPopMatrix();
			}else{
				gl.glPushMatrix();
				gl.glTranslatef(Scene.getXY(10), Scene.getXY(17), 0);
				_role2Pic.draw(gl);
				gl.glTranslatef(Scene.getXY(10), Scene.getXY(10), 0);
				if(role_selected == ROLE2){
					_roleSelect.draw(gl);
				}else{
					_roleNoSelect.draw(gl);
				}
				gl.glPopMatrix();
			}
		}
		
		// A collapsed, unlocked card shows the upgrade tip when either upgrade is affordable, e.g.
		// enough gold for HP even with too few stones for MP.
		if(!_isChoiceOpen && role_status != BUY && (Integer.valueOf(Param.gold)>=(_hp_cost) || Integer.valueOf(Param.stone)>=(_mp_cost))){
			_HP2tipUpgrade.draw(gl);
		}
		
		gl.glPopMatrix();
		gl.glColor4f(1.0f,1.0f,1.0f,1.0f);
		// The countdown is only decremented while positive, but one large frame step can leave it
		// below zero.
		if(_showTime>0){
			_showTime = (int)(_showTime - Game.getLastSpanTime());
		}
		
	}
	
	public int getRoleHpCost(){
		return _hp_cost;
	}
	
	public int getRoleMpCost(){
		return _mp_cost;
	}
	
	/**
	 * Reads the save directly rather than role_status, so it reflects the stored state even before
	 * reset runs.
	 */
	public int isRole1Cost(){
		if(Save.loadData("role1_status")==BUY)
		  return BUY;
		else
	      return BUYED;
	}
	
	public int isRole2Cost(){
		if(Save.loadData("role2_status")==BUY)
		  return BUY;
		else
		  return BUYED;
	}
	
	public int getRole1Cost(){
		  return _role1_cost;
	}
	
	public int getRole2Cost(){
		  return _role2_cost;
	}
	
	
	/**
	 * Any id other than 1 or 2 is reported as ROLE0.
	 */
	public int getRoleID(){
		if (_roleID == 1) {
			return ROLE1;
		} else if (_roleID == 2) {
			return ROLE2;
		} else {
			return ROLE0;
		}
	}
	
	/**
	 * The open width holds throughout the expand animation, before the big background is actually
	 * drawn.
	 */
	public float getItemWidth(){
		if(_isChoiceOpen){
			return _roleBigBg1.getWidth();
		}else {
		    return _roleBg.getWidth();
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

	//状态重置
	public void reset(){
		_scalefX = 1f;
		role_selected = Save.loadData("role_selected");
		//读档 (HP item ids 30-32, skill item ids 33-35)
		if(_roleID == ROLE0) {
			// An id outside 0 to 2 matches no branch and keeps the previous values.
			_hp_value = SkillData.getValue(30);
			_mp_value = SkillData.getValue(33); 
			_hp_cost = ItemCost.getCost(30); 
			_mp_cost = ItemCost.getCost(33); 
			_hp_level = ItemParam.getLevel(30); 
			_mp_level = ItemParam.getLevel(33); 
			role_status = Save.loadData("role0_status");
		}else if(_roleID == ROLE1){
			    _hp_value = SkillData.getValue(31);
				_mp_value = SkillData.getValue(34); 
				_hp_cost = ItemCost.getCost(31); 
				_mp_cost = ItemCost.getCost(34); 
				_hp_level = ItemParam.getLevel(31); 
				_mp_level = ItemParam.getLevel(34); 
				role_status = Save.loadData("role1_status");
		}else if(_roleID == ROLE2){
				_hp_value = SkillData.getValue(32);
				_mp_value = SkillData.getValue(35); 
				_hp_cost = ItemCost.getCost(32); 
				_mp_cost = ItemCost.getCost(35); 
				_hp_level = ItemParam.getLevel(32); 
				_mp_level = ItemParam.getLevel(35); 
				role_status = Save.loadData("role2_status");
		}
		
		_hpPersent = _hp_value/1000f;
		_mpPersent = _mp_value/1000f;
		
		
	}
	
    /**
     * Button hit tests use coordinates relative to the card origin, while the card rectangle uses
     * absolute ones. An action fires on ACTION_UP only if the same control was pressed on
     * ACTION_DOWN, and the method returns true only when the card itself handled the tap.
     */
    public boolean touch(MotionEvent event, float touchX, float touchY, float cameraZoomX, float cameraZoomY){
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if(_HPUpgradeButton.contains(touchX-_x,touchY-_y)){
				_HPUpgradeButton.press();
			}else if(_MPUpgradeButton.contains(touchX-_x,touchY-_y)){
				_MPUpgradeButton.press();
			}
			
			if(_rect.contains(touchX,touchY)){
				press();
			}
			
			break;
		case MotionEvent.ACTION_UP:
			// The upgrade buttons act only on an open card, although ACTION_DOWN may mark them
			// pressed on a closed one.
			if(_HPUpgradeButton.contains(touchX-_x,touchY-_y) && _HPUpgradeButton.isPressed() && _isChoiceOpen){
			   if(Integer.valueOf(Param.gold)>=(_hp_cost)){
				   _showTime = 500;
				   if(Param.SOUND_EFFECT_FLAG) {
					   Game.SoundManager.playSound(Sounds.BUTTON_UPGREADE);
		           }
				   if(_roleID==ROLE0) {
				       upgradeRoleHP(30);
				   }else if(_roleID==ROLE1){
					   upgradeRoleHP(31);
				   }else if(_roleID==ROLE2){
					   upgradeRoleHP(32);
				   }
				   // Tells the owning zone to refresh after the cost, value and currency have
				   // changed.
				   _itemZone.resetItme();
			   }else{
			       if(Param.SOUND_EFFECT_FLAG) {
			    	   Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
			       }

			       // Too little gold opens a coin pack sized to the cost, e.g. a cost of 12000
			       // picks the 35000-coin pack and 80000 picks the largest one.
			       int costPrice = _hp_cost;
			       if (costPrice <= 10000) {
			    	   Game._gameActivity.buyItem("gardabex100coins10000",9.99f,10000,0);
			    	           
			       } else if (costPrice <= 35000) {
			    	   Game._gameActivity.buyItem("gardabex100coins35000",29.99f,35000,0);
			       } else{
			    	   Game._gameActivity.buyItem("gardabex100coins70000",49.99f,70000,0);
			       }
			   }
			   // Releasing after every handled up means the next upgrade needs a fresh press.
			   _HPUpgradeButton.release();
		    }else if(_MPUpgradeButton.contains(touchX-_x,touchY-_y) && _MPUpgradeButton.isPressed() && _isChoiceOpen){
		    	if(Integer.valueOf(Param.stone)>=(_mp_cost)){
		    		_showTime = 500;
		    		if(Param.SOUND_EFFECT_FLAG) {
		    			Game.SoundManager.playSound(Sounds.BUTTON_UPGREADE);
		    		}
		    		if(_roleID==ROLE0) {
		    			upgradeRoleMP(33);
		    		}else if(_roleID==ROLE1){
		    			upgradeRoleMP(34);
		    		}else if(_roleID==ROLE2){
		    			upgradeRoleMP(35);
		    		}
		    		_itemZone.resetItme();
		    	}else{
		    		if(Param.SOUND_EFFECT_FLAG) {
		    			Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
		    		}
		    		// Too few stones always offers the single stone pack, whatever the MP cost is.
		    		Game._gameActivity.buyItem("gardabex100diamonds80",19.99f,80,1);
		    		
		    	}
		    	_MPUpgradeButton.release();
		    }
			    
			// A tap on a collapsed card either buys a locked role or opens an unlocked one; taps
			// on an open card fall through to the buttons only.
			if(_rect.contains(touchX,touchY) && isPressed() && !_isChoiceOpen){
				if(_roleID==ROLE1){
					if(Save.loadData("role1_status") == BUY){
						if(Integer.valueOf(Param.gold)>=(_role1_cost)){
							// The unlock is saved before the gold is deducted, and role_status is
							// reread so draw switches to the unlocked layout at once.
							Save.saveData("role1_status", BUYED);
							costAct(_role1_cost,true);
							role_status = Save.loadData("role1_status");
							if(Param.SOUND_EFFECT_FLAG) {
								Game.SoundManager.playSound(Sounds.BUTTON_UPGREADE);
							}
							_itemZone.resetItme();
						}else{
							if(Param.SOUND_EFFECT_FLAG) {
								Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
							}
							Game._gameActivity.buyItem("gardabex100coins10000",9.99f,10000,0);
						}
					}else{
						// Opening restarts the fade, persists this role as selected and refreshes
						// the hit rectangle.
						_showTime = 500;
						setChoiceItme(true);
						updateRect();
						release();
					}
				}else if(_roleID==ROLE2){
					if(Save.loadData("role2_status") == BUY){
						if(Integer.valueOf(Param.gold)>=(_role2_cost)){
							Save.saveData("role2_status", BUYED);
							role_status = Save.loadData("role2_status");
							costAct(_role2_cost,true);
							if(Param.SOUND_EFFECT_FLAG) {
								Game.SoundManager.playSound(Sounds.BUTTON_UPGREADE);
							}
							_itemZone.resetItme();
						}else{
							if(Param.SOUND_EFFECT_FLAG) {
								Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
							}
							Game._gameActivity.buyItem("gardabex100coins10000",9.99f,10000,0);
						}
					}else{
						_showTime = 500;
						setChoiceItme(true);
						updateRect();
						release();
					}
				}else{
				    _showTime = 500;
					setChoiceItme(true);
					updateRect();
					release();
				}
				return true;
			}
			
			break;
		}
		
    	return false;
    }
	
	public void update(){
		if(_isChoiceOpen)
		{
			// The scale is clamped at 1.8 exactly, because draw switches layout on reaching that
			// value.
			_scalefX += 0.08f;
			if(_scalefX>=1.8f){
				_scalefX = 1.8f;
			}
		}
	}
	
	/**
	 * The parameter is an item id (30 to 32), not a role id; the save key uses _roleID, e.g. role
	 * 1 stores item 31's new level under "role1_HP". costAct runs before _hp_cost is reloaded, so
	 * the price paid is the one shown before the upgrade.
	 */
	private void upgradeRoleHP(int roleID) {
		_showTime = 500;
		ItemParam.initLevel(roleID, ItemParam.getLevel(roleID)+1);
		Save.saveData("role"+_roleID+"_HP", ItemParam.getLevel(roleID));
		costAct(_hp_cost,true);
		_hp_value = SkillData.getValue(roleID);
		_hp_cost = ItemCost.getCost(roleID);
		_hp_level = ItemParam.getLevel(roleID);
		_hpPersent = _hp_value/1000f;
	}
	
	/**
	 * Works like upgradeRoleHP for item ids 33 to 35 but pays in stones, and leaves the fade to
	 * the caller, which sets _showTime itself.
	 */
	private void upgradeRoleMP(int roleID) {
		ItemParam.initLevel(roleID, ItemParam.getLevel(roleID)+1);
		Save.saveData("role"+_roleID+"_MP", ItemParam.getLevel(roleID));
		costAct(_mp_cost,false);
		_mp_value = SkillData.getValue(roleID);
		_mp_cost = ItemCost.getCost(roleID);
		_mp_level = ItemParam.getLevel(roleID);
		_mpPersent = _mp_value/1000f;
	}
	
	
	/**
	 * Gold spending is also added to the running costCoin total, and both are saved; stone
	 * spending only saves the new stone balance.
	 */
	private void costAct(int cost,boolean isgold) {
    	if (isgold) {
    		Save.addGold(-cost);
    		Param.costCoin = Param.costCoin + cost;
    		Save.saveData("gold",Integer.valueOf(Param.gold).intValue());
    		Save.saveData("costCoin",Param.costCoin);
    	} else {
    		Save.addStone(-cost);
    		Save.saveData("magicStone",Integer.valueOf(Param.stone).intValue());
        }
    }
	
    private static String getString(int resource){
    	return GameActivity.getContext().getString(resource);
    }

}
