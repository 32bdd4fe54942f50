/*
 * Runs the pre-mission menu scene: five category tabs choose what the item zone lists, an equip
 * zone and a slot row sit beside it, and a top bar shows the stage, gold and stone counts with
 * shop, slot-machine and free-coins buttons. The constructor loads textures (with
 * language-specific ids), and reset must run before the scene is shown, because it restores tab 1,
 * resyncs the counters and clears the badge flags. While the static _isShowSmallDialog flag is
 * set, touch goes only to the open dialog and draw dims the scene behind the dialogs. Otherwise
 * touch goes to the zones and the buttons. update advances a note timer and copies gold, stone and
 * stage from Param into the displayed values.
 */
package com.telvano.commando.scene;

import android.view.MotionEvent;
import android.widget.Toast;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.Save;
import com.telvano.commando.Sounds;
import com.telvano.commando.help.Help;
import com.telvano.commando.research.BuyZone;
import com.telvano.commando.research.Dialog_bg;
import com.telvano.commando.research.EquipZone;
import com.telvano.commando.research.FreeCoinsDialog_bg;
import com.telvano.commando.research.ItemZone;
import com.telvano.commando.research.NoteZone;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLBitmapTiles;
import com.gardabex.game.opengl.GLButton;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;
import com.gardabex.game.util.ShowFPS;

import javax.microedition.khronos.opengles.GL10;

public class Research extends Scene{
	
	private ShowFPS fps;
	
	/**
	 * These are static, so every construction overwrites the images that all instances and the
	 * static setShowItemZone share.
	 */
	private static GLBitmap 				_background,
											_background_slide,
											_nums_bg,
											_stage_icon_bg,
											_shopNew,
											_tipball,
											_gold,
											_stone, 
											_greybg;
	
	private static GLBitmapTiles            _tipNum,
											_paramstage,
											_gold_num,
											_diamond_num;
	
	private static GLButton 				_weaponButton,
											_roleButton,
											_defenseButton,
											_attactButton,
											_shopMenuButton,
											_startButton,
											_shopButton,
											_slotmachineButton,
											_freecoinsButton;
								
	private static ItemZone					_itemZone;
	private static EquipZone				_equipZone;
	/**
	 * Tab order: 0 role, 1 weapon, 2 defense, 3 attack, 4 shop; _pressedMenu indexes this array
	 * and is passed straight to ItemZone.setItemType.
	 */
	private static GLButton[]				_menuList;
	private static int						_pressedMenu;
	/**
	 * Cached display values, refreshed from Param on each update so the top bar follows purchases.
	 */
	private int 							_showGold, _showStone,_showStage;

	private BuyZone               _buyZone;
	public Dialog_bg             _dialog;
	public  FreeCoinsDialog_bg           _freeCoinsDialog_bg;
	/**
	 * When true, draw adds the grey backdrop and dialogs, and touch routes only to the first
	 * visible dialog instead of the zones.
	 */
	public  static boolean                _isShowSmallDialog = false;
	
	private NoteZone                   _noteZone;
	/**
	 * Accumulates Game.getLastSpanTime in update; _noteIndex is the elapsed time divided by 150
	 * and cycles 0 to 4.
	 */
	private long                      _noteTime ;
	private int                        _noteIndex;
	
	/**
	 * One flag per badge-bearing tab (0 to 3); once a tab is pressed its count badge stays hidden
	 * until reset.
	 */
	private boolean[]                 _isItemZoneDown;
	
	public Research(GLTextures textures) {
		
		_background = new GLBitmap(textures, 52, ScaleType.FitScreen);
		_background_slide = new GLBitmap(textures, 108, ScaleType.FitScreen);
		_greybg = new GLBitmap(textures, 128, ScaleType.KeepRatio);
		_shopNew = new GLBitmap(textures, 865, ScaleType.KeepRatio);
		
		_tipball = new GLBitmap(textures, 867, ScaleType.KeepRatio);
		_tipNum = new GLBitmapTiles(textures, 866, 10);
		_paramstage = new GLBitmapTiles(textures, 502,10);
		
		_nums_bg = new GLBitmap(textures, 820, ScaleType.KeepRatio);
		_stone = new GLBitmap(textures, 64, ScaleType.KeepRatio);
		_gold=new GLBitmap(textures, 55, ScaleType.KeepRatio);
		_gold_num = new GLBitmapTiles(textures, 821, 10);
		_diamond_num = new GLBitmapTiles(textures, 822, 10);
		
		// Languages 3 and 4 use their own tab, stage and button textures; the slot-machine button
		// uses texture 66 in every branch.
		if(Param.language == 3){
			_weaponButton = new GLButton(textures, 1030, 1026, ScaleType.FitScreen, 161, 350);
			_stage_icon_bg = new GLBitmap(textures, 1024, ScaleType.KeepRatio);
			_roleButton = new GLButton(textures, 1022, 1020, ScaleType.FitScreen, 20, 350);
			_defenseButton = new GLButton(textures, 997, 995, ScaleType.FitScreen, 302, 350);
			_attactButton = new GLButton(textures, 985, 982, ScaleType.FitScreen, 443, 350);
			_shopMenuButton = new GLButton(textures, 1004, 1003, ScaleType.FitScreen, 584, 350);
			_startButton = new GLButton(textures, 986, 987, ScaleType.KeepRatio, 581, 0);
			
			_shopButton = new GLButton(textures, 1002, 1001, ScaleType.KeepRatio,0, 410);
			_slotmachineButton = new GLButton(textures, 66, 66, ScaleType.KeepRatio,0, 405);
			_freecoinsButton = new GLButton(textures, 1000, 999, ScaleType.KeepRatio,0, 406);
		}else if(Param.language== 4){
			_weaponButton = new GLButton(textures, 1130, 1126, ScaleType.FitScreen, 161, 350);
			_stage_icon_bg = new GLBitmap(textures, 1124, ScaleType.KeepRatio);
			_roleButton = new GLButton(textures, 1122, 1120, ScaleType.FitScreen, 20, 350);
			_defenseButton = new GLButton(textures, 1097, 1095, ScaleType.FitScreen, 302, 350);
			_attactButton = new GLButton(textures, 1085, 1082, ScaleType.FitScreen, 443, 350);
			_shopMenuButton = new GLButton(textures, 1104, 1103, ScaleType.FitScreen, 584, 350);
			_startButton = new GLButton(textures, 1086, 1087, ScaleType.KeepRatio, 581, 0);
			
			_shopButton = new GLButton(textures, 1102, 1101, ScaleType.KeepRatio,0, 410);
			_slotmachineButton = new GLButton(textures, 66, 66, ScaleType.KeepRatio,0, 405);
			_freecoinsButton = new GLButton(textures, 1100, 1099, ScaleType.KeepRatio,0, 406);
		}else{
		
			_weaponButton = new GLButton(textures, 509, 510, ScaleType.FitScreen, 161, 350);
			_stage_icon_bg = new GLBitmap(textures, 107, ScaleType.KeepRatio);
			_roleButton = new GLButton(textures, 507, 508, ScaleType.FitScreen, 20, 350);
			_defenseButton = new GLButton(textures, 505, 506, ScaleType.FitScreen, 302, 350);
			_attactButton = new GLButton(textures, 503, 504, ScaleType.FitScreen, 443, 350); 
			_shopMenuButton = new GLButton(textures, 819, 818, ScaleType.FitScreen, 584, 350);
			_startButton = new GLButton(textures, 65, 482, ScaleType.KeepRatio, 581, 0);
			
			_shopButton = new GLButton(textures, 906, 905, ScaleType.KeepRatio,0, 410);
			_slotmachineButton = new GLButton(textures, 66, 66, ScaleType.KeepRatio,0, 405);
			_freecoinsButton = new GLButton(textures, 68, 67, ScaleType.KeepRatio,0, 406);
		}
		
		_noteTime = 0;
		_noteIndex = 0;
		_noteZone = new NoteZone(textures);
		// The order must match the tab indices used by _pressedMenu, _isItemZoneDown and the badge
		// x positions in draw.
		_menuList = new GLButton[] {_roleButton, _weaponButton, _defenseButton, _attactButton, _shopMenuButton };
		
		_dialog=new Dialog_bg(textures);
		_freeCoinsDialog_bg = new FreeCoinsDialog_bg(textures);
		
		_buyZone = new BuyZone(textures,_itemZone);
		_equipZone = new EquipZone(textures,17, 15,_buyZone);
		 _isItemZoneDown = new boolean[4];
		// Built after the equip zone, dialog and buy zone, because it takes all three.
		_itemZone = new ItemZone(textures,_equipZone,_dialog,_buyZone);
		fps = new ShowFPS();
	}
	/**
	 * Prepares the scene for display; the dialogs and NoteZone are reset through static calls, so
	 * their state is class-wide.
	 */
	public void reset(){
		
		for(int i = 0; i< _isItemZoneDown.length; i++){
			_isItemZoneDown[i]= false;
		}
		_isShowSmallDialog = false;
		_itemZone.reset();
		Dialog_bg.reset();
		FreeCoinsDialog_bg.reset();
		NoteZone.reset();
		_equipZone.reset();
		
		_roleButton.release();
		_weaponButton.release();
		_defenseButton.release();
		_attactButton.release();
		_shopMenuButton.release();
		
		_showGold= Integer.valueOf(Param.gold);
		_showStone =  Integer.valueOf(Param.stone);
		_showStage = Param.stage;
		
		_startButton.release();
		_shopButton.release();
		_slotmachineButton.release();
		_freecoinsButton.release();
		
		_buyZone.reset();
		// Every tab is released before tab 1 is pressed, so exactly one tab appears pressed.
		for (int i = 0; i < _menuList.length; i++) {
			_menuList[i].release();	
		}

		_pressedMenu = 1;
		_menuList[_pressedMenu].press();
		
		_itemZone.setItemType(_pressedMenu);
		
		// The music is restarted only when another track is playing, so returning to this scene
		// does not interrupt the cover music.
		if(Param.CURRENT_MUSIC != Sounds.COVER_BGM){
			Game.SoundManager.stopAll();
			Param.CURRENT_MUSIC = Sounds.COVER_BGM;
			Game.SoundManager.playSound(Param.CURRENT_MUSIC);
		}
		_noteTime = 0;
		_noteIndex = 0;
		
	}
	/**
	 * Static so other classes can switch tabs. The index must be 0 to 4. Unlike a tab tap, it
	 * leaves the badge flags untouched.
	 */
	public static void setShowItemZone(int index) {

		_menuList[_pressedMenu].release();
		_pressedMenu = index;
		
		_menuList[_pressedMenu].press();
		_itemZone.setItemType(_pressedMenu);

	}
	
	/**
	 * Draws back to front: background, tabs and badges, top bar, button row, item zone, slide
	 * overlay, equip zone, dialogs, and finally the stage-0 help.
	 */
	@Override
	public void draw(GL10 gl) {
		/************************Background**************************/
		_background.draw(gl);
		
		_roleButton.draw(gl);
		_weaponButton.draw(gl);
		_defenseButton.draw(gl);
		_attactButton.draw(gl);
		_shopMenuButton.draw(gl);
		_startButton.draw(gl);
		
		// Tab i gets its badge at x 130 + i*141, the same 141 spacing as the tab buttons; for
		// example tab 2 sits at 412, 110 units past its button at 302.
		for(int i = 0; i < 4;i++){
			if(_itemZone._num[i] > 0 && !_isItemZoneDown[i]){
				gl.glPushMatrix();
				gl.glTranslatef(getX(130 + i*141), getY(379), 0);
				_tipball.draw(gl);
				_tipNum.setNumber(_itemZone._num[i]);
				float tipNumX, tipNumY;
				// Centres the digits on the ball; the extra getY(1.5) nudges them vertically.
				tipNumX = _tipball.getWidth()/2 - _tipNum.getWidth()/2;
				tipNumY = _tipball.getHeight()/2 - _tipNum.getHeight()/2 + Scene.getY(1.5f);
				gl.glTranslatef(tipNumX, tipNumY, 0);
				_tipNum.draw(gl);
				gl.glPopMatrix();
			}
		}
		if(Param.isDiscount){
			gl.glPushMatrix();
			gl.glTranslatef(getX(689), getY(379), 0);
			
			_shopNew.draw(gl);
			
			gl.glPopMatrix();
			
		}
		
		gl.glPushMatrix();
		gl.glTranslatef(getX(20), getY(410), 0);
		
		_stage_icon_bg.draw(gl);
	
		// Centred horizontally. Vertically the 1.3 factor shifts the digits off centre: for a
		// 60-high background and 20-high digits, y = 30 - 13 = 17 instead of 20.
		_paramstage.setNumber(_showStage);
		float x = (_stage_icon_bg.getWidth() - _paramstage.getWidth())/2;
		float y = _stage_icon_bg.getHeight()/2 - _paramstage.getHeight()*1.3f/2; 
		gl.glTranslatef(x,y, 0);
		_paramstage.draw(gl);
		
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(getX(20)+_stage_icon_bg.getWidth(), getY(410), 0);
		_nums_bg.draw(gl);

		// Separate push/pop pairs make the gold and stone groups both start from the counter
		// background's origin, 20 and 200 units in.
		gl.glPushMatrix();
		gl.glTranslatef(getXY(20), getXY(5), 0);
		_gold.draw(gl);
		gl.glTranslatef(_gold.getWidth(), getXY(10), 0);
		_gold_num.setNumber(_showGold);
		_gold_num.draw(gl);
		gl.glPopMatrix();
		gl.glPushMatrix();
		gl.glTranslatef(getXY(200), getXY(5), 0);
		_stone.draw(gl);
		gl.glTranslatef(_stone.getWidth(), getXY(10), 0);
		_diamond_num.setNumber(_showStone);
		_diamond_num.draw(gl);
		gl.glPopMatrix();
		gl.glPopMatrix();
		
		float lastX;
		// The button row follows the top bar. It starts 45 scaled units before the end of the
		// stage and counter backgrounds, and each next button starts after the previous one's
		// width plus 20.
		lastX = _stage_icon_bg.getWidth()+_nums_bg.getWidth()-getXY(45);
		_shopButton.setX2(lastX);
		_shopButton.draw(gl);
		lastX += (_shopButton.getWidth() + getXY(20));
		_slotmachineButton.setX2(lastX);
		_slotmachineButton.draw(gl);
		lastX += (_slotmachineButton.getWidth() + getXY(20));
		_freecoinsButton.setX2(lastX);
		_freecoinsButton.draw(gl);
		
		gl.glPushMatrix();
		// The free-coins badge is placed relative to the last lastX, which is the free-coins
		// button's x.
		gl.glTranslatef(lastX+getX(110), getY(450), 0);
		_tipball.draw(gl);
		// free coins tip: one for an available video, one for a first friend invite
		int freeCoinsTips = 0;
		if(Game._gameActivity.isVideoAvailable()){
			freeCoinsTips = 1;
		}
		if(Param.isFirstInviteFriend){
			freeCoinsTips++;
		}
		_tipNum.setNumber(freeCoinsTips);
		float tipNumX, tipNumY;
		tipNumX = _tipball.getWidth()/2 - _tipNum.getWidth()/2;
		tipNumY = _tipball.getHeight()/2 - _tipNum.getHeight()/2 + Scene.getY(1.5f);
		gl.glTranslatef(tipNumX, tipNumY, 0);
		_tipNum.draw(gl);
		gl.glPopMatrix();
		
		// The slide image is drawn over the item zone but under the equip zone.
		_itemZone.draw(gl);
		
		 _background_slide.draw(gl);
		
		_equipZone.draw(gl);
		
		// The grey backdrop goes first so every dialog appears above the dimmed scene.
		if(_isShowSmallDialog){
			_greybg.draw(gl);
			_buyZone.draw(gl);
			_dialog.draw(gl);
			_freeCoinsDialog_bg.draw(gl);
			_noteZone.draw(gl);
		}
		
		// Help is drawn last on stage 0 so it covers everything, matching touch, where it gets the
		// first chance at the event.
		if(Param.stage == 0){
			Help.draw(gl);
		}
	}

	@Override
	public boolean touch(MotionEvent event, float x, float y, float screenX, float screenY) {
		
		// If the help overlay consumes the event, no zone, tab or button sees it.
		if(Param.stage == 0 && Help.touch(event, x, y) ){
			return false;
		}
		
		// Only the first visible dialog in this order receives the event: Dialog_bg, BuyZone,
		// NoteZone, FreeCoinsDialog_bg.
		if(_isShowSmallDialog){
			if(Dialog_bg.getIsShow()){
				_dialog.touch(event, x, y, screenX, screenY);
			}else if(BuyZone.getIsShow()){
				_buyZone.touch(event, x, y, screenX, screenY);
			}else if(NoteZone.getIsShow()){
				_noteZone.touch(event, x, y, screenX, screenY);
			}else if(FreeCoinsDialog_bg.getIsShow()){
				_freeCoinsDialog_bg.touch(event, x, y, screenX, screenY);
			}
		}else{
			_equipZone.touch(event, x, y, screenX, screenY);
			_itemZone.touch(event, x, y, screenX, screenY);
		} 
		
		// The tab and button handling below still runs after a zone or dialog has received the
		// event.
		int action = event.getAction();
		
		if (action == MotionEvent.ACTION_DOWN) {
			for (int i = 0; i < _menuList.length; i++) {
				if (_menuList[i].contains(x, y)) {
						// Taps on the current tab, or on any tab while a dialog is open, are
						// ignored.
						if(_pressedMenu==i||_isShowSmallDialog){ //press the same button
							continue;
						}
					if(Param.SOUND_EFFECT_FLAG)Game.SoundManager.playSound(Sounds.BUTTON_CLICK);	
					_menuList[_pressedMenu].release();
					_pressedMenu = i;
					_itemZone.setItemType(_pressedMenu);
					// Pressing tabs 0 to 3 hides their count badge; the shop tab has no badge.
					if(i != 4){
						_isItemZoneDown[i] = true;
					}
					
					_menuList[_pressedMenu].press();
					break;
				}	
			}
			// Start, shop and free coins only press here and act on ACTION_UP, while the slot
			// machine switches scenes immediately.
			if(!_isShowSmallDialog){
				if(_startButton.contains(x, y)){
					_startButton.press();
				}else if(_shopButton.contains(x, y)){
					_shopButton.press();
				}else if(_slotmachineButton.contains(x, y)){
					if(Param.SOUND_EFFECT_FLAG)Game.SoundManager.playSound(Sounds.BUTTON_CLICK);		
					Game.tranScene(Game.SLOTS, 0);
				}else if(_freecoinsButton.contains(x, y)){
					_freecoinsButton.press();
				}
			}
		} else if (action == MotionEvent.ACTION_UP) {
			if(!_isShowSmallDialog){
				if(_startButton.contains(x, y) && _startButton.isPressed()){ 
					
					if(Param.SOUND_EFFECT_FLAG)Game.SoundManager.playSound(Sounds.BUTTON_CLICK);	
					// Before the match, the game falls back to gun 0 (status 2, equipped) if the
					// equipped id is 10 or its saved status is not 2. For example, equiping_gun 3
					// with gun3_status 1 starts with gun 0.
					int equiping_gun = Save.loadData("equiping_gun");
					int this_gun_status = Save.loadData("gun"+equiping_gun+"_status");
					if(equiping_gun == 10 || this_gun_status != 2){
						Save.saveData("gun0_status",2);
						Save.saveData("equiping_gun",0);
						
							Save.saveData("equip_gun0",0);
						
					}
					Game.tranScene(Game.MAIN_GAME, 0);
				}else if(_shopButton.contains(x, y) && _shopButton.isPressed()){
					if(Param.SOUND_EFFECT_FLAG)Game.SoundManager.playSound(Sounds.BUTTON_CLICK);	
					// Same effect as tapping tab 4, without hiding any badge.
					setShowItemZone(4);
				}else if(_slotmachineButton.contains(x, y) && _slotmachineButton.isPressed()){
					// the slot machine scene is opened on touch down
				}else if(_freecoinsButton.contains(x, y) && _freecoinsButton.isPressed()){
					
					if(Param.SOUND_EFFECT_FLAG)Game.SoundManager.playSound(Sounds.BUTTON_CLICK);	
					_freeCoinsDialog_bg.setShow(true);
				}
			}
			// All four are released on every up, so a press dragged off a button does nothing.
			_startButton.release();
			_shopButton.release();
			_slotmachineButton.release();
			_freecoinsButton.release();
		}
		return false;
	}

	@Override
	public void update() {
	  // When the index reaches 5 both the timer and the index wrap to 0; for example, an
	  // accumulated 760 gives 760/150 = 5, which resets.
	  _noteTime +=Game.getLastSpanTime();
	  _noteIndex = (int)(_noteTime/150f);
	  if(_noteIndex>=5){
		 _noteTime = 0;
		 _noteIndex =0;
	  }
	  
	  // The free-coins dialog is advanced only while it is visible.
	  if(FreeCoinsDialog_bg.getIsShow()){
		  _freeCoinsDialog_bg.update();
	  }
	  
	  _equipZone.update();
	  _itemZone.update();
	  
	  // Integer.valueOf converts Param's values so they can be compared with the cached display
	  // ints.
	  if(_showGold != Integer.valueOf(Param.gold)){
			_showGold =  Integer.valueOf(Param.gold);
		}
	  if(_showStone !=  Integer.valueOf(Param.stone)){
			_showStone =  Integer.valueOf(Param.stone);
		}
	  if(_showStage != Param.stage){
			_showStage = Param.stage;
		}
	  
	  if(Param.stage == 0){
		  Help.update();
	  }
	  
	  // The flag is cleared before posting, so each reward shows one toast. runOnUiThread puts the
	  // Toast on the UI thread rather than the thread calling update.
	  if(Param.isGetVideoCoins){
		  Param.isGetVideoCoins = false;
		  Game._gameActivity.runOnUiThread(new Runnable() {
	            public void run() {
	                Toast.makeText(Game._gameActivity,"Congratulations! You Have Won 500 Gold Coins",Toast.LENGTH_LONG).show();
	            }
	        });
	  }
	}
	private void setShowStage(int stage){
		
	}
}
