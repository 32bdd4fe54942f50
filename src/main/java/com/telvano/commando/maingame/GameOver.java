/*
 * Runs the end-of-stage screens: a fading failure panel with two weapon offers and menu, retry and
 * shop buttons, and a victory panel with stone and counting-up gold rewards, kills, stage number,
 * up to three animated badges and a coin purchase offer, or a separate screen when the cleared
 * stage is 120. The owner calls reset before a stage, sets the finish or over flag, then calls
 * update and draw repeatedly and forwards input to touch. update advances one shared timer that
 * drives both fades, pays rewards once through saveGameData after the stage is finished and no
 * monsters remain, and shows ads on a schedule. touch presses a button on finger down and acts on
 * finger up, saving progress and switching scenes.
 */
package com.telvano.commando.maingame;

import android.view.MotionEvent;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.Save;
import com.telvano.commando.Sounds;
import com.telvano.commando.data.ItemParam;
import com.telvano.commando.data.SkillData;
import com.telvano.commando.data.XpData;
import com.telvano.commando.help.Help;
import com.telvano.commando.research.WeaponSelectItem;
import com.telvano.commando.scene.Research;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLBitmapSeriesDiff;
import com.gardabex.game.opengl.GLBitmapTiles;
import com.gardabex.game.opengl.GLButton;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;
import com.gardabex.game.util.AlignType;

import javax.microedition.khronos.opengles.GL10;

public class GameOver {

	/**
	 * Texture ids for the six frames of the animated badge, cycled by draw from _badgeTime.
	 */
	public static final int[] VICTORY={852,853,854,855,856,857};
	private int _goldBonus;//此关获得的金币
	/**
	 * Gold figure shown on the victory panel; update raises it step by step toward _goldBonus so
	 * the reward appears to count up.
	 */
	private int _diplayGoldBonus;
	private int _stoneBonus;//此关获得的石头
	/**
	 * Time accumulated only while the victory panel is up; draw divides it by 125 to pick the
	 * badge frame.
	 */
	private int _badgeTime;
	private int _xp;//此次游戏玩家获得的经验值
	private int _xpAchv;//奖励的经验值
	private int _xpSkill;//技能加成经验
	/**
	 * Shared timer for both the failure and victory fades; touch sets it to 400000 before leaving
	 * so every threshold in update is already passed.
	 */
	private int _gameoverTime;
	private float _gameoverAlpha;
	private float _gamewinAlpha;
	public boolean _isGameOver;//游戏是否结束
	public boolean _isGameFinish;
	public boolean _isGameWin;//游戏是否赢了
	/**
	 * Set by reset when the stage is 0, then cleared by update after it opens help page 6, so that
	 * help appears once per reset.
	 */
	private boolean _isStage0=false;//如果是在关卡0
	/**
	 * Makes the failure count and possible ad in update happen only once per failure; reset clears
	 * it.
	 */
	private boolean _isGameFail;//最多计算一次，用于弹出广告
	private GLBitmap _noBadge;
	private GLBitmap _gameWinBG;
	private GLBitmap _victoryBg;
	private GLBitmap _lastVictoryBg;
	private GLBitmap _gameoverBg;
	private GLBitmap _coinSale;
	private PlayingBuyZone _playingBuyZone;
	private Monster _monster;
	private Wall _wall;
	private GLBitmap _price_symbol;
	private GLBitmapTiles _coinsNumber;
	private GLBitmapTiles _coinNumber;
	private GLBitmapTiles _glodNums;
	private GLBitmapTiles _diamondNums;
	private GLBitmapTiles _stage;
	private GLBitmapTiles _kills;
	private GLBitmapTiles _item1_coins;
	private GLBitmapSeriesDiff _victoryImg;
	private GLBitmap dotImg;
	private GLBitmap _discount;
	private GLButton _goldButton;
	private GLButton _menuButton;
	private GLButton _nextButton;
	private GLButton _shopButton;
	private GLButton _lastMenuButton;
	private GLButton _lastNextButton;
	private GLButton _winMenuButton;
	private GLButton _winRetryButton;
	private GLButton _winShopButton;
	private GLBitmap _gameOverTip;
	private GLBitmap _gameOverTile;
	private GLBitmap _medalLight;
	private GLBitmap _addGold;
	private GLBitmap _addStone;
	private WeaponSelectItem _weaponSelectItem1;
	private WeaponSelectItem _weaponSelectItem2;
	private int _starNums;
	/**
	 * Stage number this screen reports; reset copies Param.stage, and saveGameData overwrites it
	 * with the stage just cleared before Param.stage is incremented.
	 */
	private int _stageNums;
	public GameOver(GLTextures textures,Monster monster,PlayingBuyZone playingBuyZone,Wall wall){
		_playingBuyZone=playingBuyZone;
		_monster=monster;
		_wall=wall;
		_noBadge=new GLBitmap(textures, 858, ScaleType.KeepRatio);
		_gameWinBG=new GLBitmap(textures, 128, ScaleType.FitScreen);
		// Param.language picks the texture set for the localized artwork; values 3 and 4 get their
		// own ids, any other value uses the default set.
		if (Param.language==3) {
			_victoryBg=new GLBitmap(textures, 979, ScaleType.KeepRatio);
			_lastVictoryBg=new GLBitmap(textures, 976, ScaleType.FitScreen);
		}else if (Param.language==4) {
			_victoryBg=new GLBitmap(textures, 1079, ScaleType.KeepRatio);
			_lastVictoryBg=new GLBitmap(textures, 1076, ScaleType.FitScreen);
		}else {
			_victoryBg=new GLBitmap(textures, 132, ScaleType.KeepRatio);
			_lastVictoryBg=new GLBitmap(textures, 961, ScaleType.FitScreen);
		}
		_gameoverBg=new GLBitmap(textures, 859, ScaleType.KeepRatio);
		_coinSale=new GLBitmap(textures, 824);
		_price_symbol=new GLBitmap(textures, 366, ScaleType.FitScreen);
		_coinsNumber=new GLBitmapTiles(textures, 365, 10);
		_coinNumber=new GLBitmapTiles(textures, 365, 10);
		_glodNums=new GLBitmapTiles(textures, 860, 10);
		_diamondNums=new GLBitmapTiles(textures, 861, 10);
		_stage=new GLBitmapTiles(textures, 862, 10);
		_kills=new GLBitmapTiles(textures, 862, 10);
		_item1_coins=new GLBitmapTiles(textures, 124, 10);
		_victoryImg=new GLBitmapSeriesDiff(textures, VICTORY, ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
		dotImg=new GLBitmap(textures, 367);
		_discount=new GLBitmap(textures, 826);
		// Position 0,0 is a placeholder; draw moves this button to 409,197 before each draw.
		_goldButton=new GLButton(textures, 109, 109, ScaleType.FitScreen, 0, 0);
		// Buttons take texture ids for normal and pressed states plus a position on the 800x480
		// layout; the same per-language split as above applies.
		if (Param.language==3) {
			_menuButton=new GLButton(textures, 970, 971, ScaleType.KeepRatio, 180, 87);
			_nextButton=new GLButton(textures, 972, 973, ScaleType.KeepRatio, 485, 87);
			_shopButton=new GLButton(textures, 1056, 1057, ScaleType.KeepRatio, 335, 87);
			_lastMenuButton=new GLButton(textures, 970, 971, ScaleType.KeepRatio, 622, 59);
			_lastNextButton=new GLButton(textures, 972, 973, ScaleType.KeepRatio, 622, 140);
			_winMenuButton=new GLButton(textures, 970, 971, ScaleType.KeepRatio, 180, 52);
			_winRetryButton=new GLButton(textures, 977, 978, ScaleType.KeepRatio, 485, 52);
			_winShopButton=new GLButton(textures, 1056, 1057, ScaleType.KeepRatio, 335, 52);
			_gameOverTip=new GLBitmap(textures, 974, ScaleType.KeepRatio);
			_gameOverTile=new GLBitmap(textures, 975, ScaleType.KeepRatio);
		}else if (Param.language==4) {
			_menuButton=new GLButton(textures, 1070, 1071, ScaleType.KeepRatio, 180, 87);
			_nextButton=new GLButton(textures, 1072, 1073, ScaleType.KeepRatio, 485, 87);
			_shopButton=new GLButton(textures, 1156, 1157, ScaleType.KeepRatio, 335, 87);
			_lastMenuButton=new GLButton(textures, 1070, 1071, ScaleType.KeepRatio, 622, 59);
			_lastNextButton=new GLButton(textures, 1072, 1073, ScaleType.KeepRatio, 622, 140);
			_winMenuButton=new GLButton(textures, 1070, 1071, ScaleType.KeepRatio, 180, 52);
			_winRetryButton=new GLButton(textures, 1077, 1078, ScaleType.KeepRatio, 485, 52);
			_winShopButton=new GLButton(textures, 1156, 1157, ScaleType.KeepRatio, 335, 52);
			_gameOverTip=new GLBitmap(textures, 1074, ScaleType.KeepRatio);
			_gameOverTile=new GLBitmap(textures, 1075, ScaleType.KeepRatio);
		}else {
			_menuButton=new GLButton(textures, 134, 484, ScaleType.KeepRatio, 180, 87);
			_nextButton=new GLButton(textures, 133, 483, ScaleType.KeepRatio, 485, 87);
			_shopButton=new GLButton(textures, 129, 488, ScaleType.KeepRatio, 335, 87);
			_lastMenuButton=new GLButton(textures, 134, 484, ScaleType.KeepRatio, 622, 59);
			_lastNextButton=new GLButton(textures, 133, 483, ScaleType.KeepRatio, 622, 140);
			_winMenuButton=new GLButton(textures, 134, 484, ScaleType.KeepRatio, 180, 52);
			_winRetryButton=new GLButton(textures, 863, 864, ScaleType.KeepRatio, 485, 52);
			_winShopButton=new GLButton(textures, 129, 488, ScaleType.KeepRatio, 335, 52);
			_gameOverTip=new GLBitmap(textures, 903, ScaleType.KeepRatio);
			_gameOverTile=new GLBitmap(textures, 901, ScaleType.KeepRatio);
		}
		_medalLight=new GLBitmap(textures, 431, ScaleType.KeepRatio);
		_addGold=new GLBitmap(textures, 943, ScaleType.KeepRatio);
		_addStone=new GLBitmap(textures, 944, ScaleType.KeepRatio);
		// Item 1 sits 38 units right of the failure panel's left edge and item 2 just right of
		// screen center, both one and a half button heights plus 15 units above the panel's
		// bottom.
		float x=Scene.getX(800)/2-_gameoverBg.getWidth()/2+Scene.getX(38);
		float x2=Scene.getX(800)/2+Scene.getX(3);
		float userItemY=Scene.getY(480)/2-_gameoverBg.getHeight()/2+_menuButton.getHeight()*1.5f+Scene.getY(15);
		_weaponSelectItem1=new WeaponSelectItem(textures, x, userItemY, 1, _playingBuyZone,true);
		_weaponSelectItem2=new WeaponSelectItem(textures, x2, userItemY, 2, _playingBuyZone,true);
		// setChoiceItme is called on both items here and again in reset, since reset on the items
		// precedes a fresh call there.
		_weaponSelectItem1.setChoiceItme(true);
		_weaponSelectItem2.setChoiceItme(true);
		_gameoverTime=0;
		_gameoverAlpha=0;
		_gamewinAlpha=0;
		_isGameOver=false;
		_isGameFail=false;
		_isGameWin=false;
		_isGameFinish=false;
		_starNums=0;
		_stageNums=0;
	}
	public void setIsGameFinish(boolean _isGameFinish) {
		this._isGameFinish = _isGameFinish;
	}
	public void setIsGameOver(boolean isGameOver){
		_isGameOver=isGameOver;
	}
	public boolean getIsGameFinish(){
		return _isGameFinish;
	}
	public boolean getIsGameWin(){
		return _isGameWin;
	}
	public boolean getIsGameOver(){
		return _isGameOver;
	}
	/**
	 * Draws the failure panel when _isGameOver and the victory screens when _isGameWin; with
	 * neither set nothing is drawn.
	 */
	public void draw(GL10 gl){
		if (_isGameOver) {
			gl.glPushMatrix();
			// update already caps the alpha; this guards draw calls made before any update.
			if (_gameoverAlpha>1) {
				_gameoverAlpha=1;
			}
			// Fades the whole failure panel by scaling all four color channels; the color is reset
			// to opaque white at the end so later drawing is unaffected.
			gl.glColor4f(_gameoverAlpha, _gameoverAlpha, _gameoverAlpha, _gameoverAlpha);
			gl.glPushMatrix();
			// Centers the panel on the 800x480 layout; the title and tip are then placed relative
			// to it with cumulative translates.
			gl.glTranslatef(Scene.getX(800)/2-_gameoverBg.getWidth()/2, Scene.getY(480)/2-_gameoverBg.getHeight()/2, 0);
			_gameoverBg.draw(gl);
			gl.glTranslatef(_gameoverBg.getWidth()/2 - _gameOverTile.getWidth()/2, _gameoverBg.getHeight()-_gameOverTile.getHeight()-Scene.getY(20), 0);
			_gameOverTile.draw(gl);
			// Undoes the title's horizontal centering, adds a 20-unit margin, and steps down by
			// the tip's height so the tip sits below the title.
			gl.glTranslatef(-(_gameoverBg.getWidth()/2 - _gameOverTile.getWidth()/2)+Scene.getX(20), -_gameOverTip.getHeight(), 0);
			_gameOverTip.draw(gl);
			gl.glPopMatrix();
			gl.glPushMatrix();
			// updateRect is called before each item's draw so its touch area matches where it is
			// drawn.
			_weaponSelectItem1.updateRect();
			_weaponSelectItem1.draw(gl);
			_weaponSelectItem2.updateRect();
			_weaponSelectItem2.draw(gl);
			gl.glPopMatrix();
			_winMenuButton.draw(gl);
			_winRetryButton.draw(gl);
			_winShopButton.draw(gl);
			gl.glColor4f(1, 1, 1, 1);
			gl.glPopMatrix();
		}
		
		
		if (_isGameWin) {
			// The stage equal to 120 gets the full-screen final victory art with its own two
			// buttons instead of the reward panel.
			if (_stageNums==120) {
				gl.glPushMatrix();
				_lastVictoryBg.draw(gl);
				_lastMenuButton.draw(gl);
				_lastNextButton.draw(gl);
				gl.glPopMatrix();
			}else {
				// The background is drawn before the alpha is set, so only the panel above it
				// fades in.
				_gameWinBG.draw(gl);
				gl.glPushMatrix();
				gl.glColor4f(_gamewinAlpha, _gamewinAlpha, _gamewinAlpha, _gamewinAlpha);
				gl.glPushMatrix();
				gl.glTranslatef(Scene.getX(800)/2-_victoryBg.getWidth()/2, Scene.getY(480)/2-_victoryBg.getHeight()/2, 0);
				_victoryBg.draw(gl);
				gl.glPopMatrix();
				
				_goldButton.setX(409);
				_goldButton.setY(197);
				_goldButton.draw(gl);
				gl.glPushMatrix();
				gl.glTranslatef(Scene.getX(409), Scene.getY(197), 0);
				gl.glPushMatrix();
				// The price is drawn right to left: the last number at the right, then a dot, a
				// second number and the currency symbol each shifted left by a negative translate.
				gl.glTranslatef(_goldButton.getWidth()-_coinsNumber.getWidth()-Scene.getX(45), Scene.getY(5), 0);
				_coinsNumber.setNumber(99);
				_coinsNumber.draw(gl);
				gl.glTranslatef(-dotImg.getWidth(), 0, 0);
				dotImg.draw(gl);
				gl.glTranslatef(-dotImg.getWidth(), 0, 0);
				_coinsNumber.setNumber(9);
				_coinsNumber.draw(gl);
				gl.glTranslatef(-_coinsNumber.getWidth(), 0, 0);
				_price_symbol.draw(gl);
				gl.glPopMatrix();
				gl.glPushMatrix();
				gl.glTranslatef(_goldButton.getWidth()-_coinsNumber.getWidth()-dotImg.getWidth()-Scene.getX(55), _coinsNumber.getHeight()+Scene.getY(10), 0);
				// The second price row is scaled to 70%, so translates after this line move in
				// scaled units.
				gl.glScalef(0.7f, 0.7f, 1);
				_coinNumber.setNumber(9);
				_coinNumber.draw(gl);
				gl.glTranslatef(_coinNumber.getWidth(), 0, 0);
				dotImg.draw(gl);
				gl.glTranslatef(dotImg.getWidth(), 0, 0);
				_coinNumber.setNumber(99);
				_coinNumber.draw(gl);
				gl.glTranslatef(-_coinNumber.getWidth(), 0, 0);
				_discount.draw(gl);
				gl.glPopMatrix();
				gl.glPushMatrix();
				gl.glTranslatef(_goldButton.getWidth()-_coinSale.getWidth()-Scene.getX(6),_goldButton.getHeight()-_coinSale.getHeight()-Scene.getY(12), 0);
				_coinSale.draw(gl);
				gl.glPopMatrix();
				gl.glPushMatrix();
				// Coin quantity of the offer, placed 35 units in from the button's left edge at
				// its top.
				gl.glTranslatef(Scene.getX(35), _goldButton.getHeight()-_item1_coins.getHeight(), 0);
				_item1_coins.setNumber(10000);
				_item1_coins.draw(gl);
				gl.glPopMatrix();
				gl.glPopMatrix();
				
				gl.glPushMatrix();
				// Reward rows are stacked at x 263 on the 800x480 layout: stones at 180, gold at
				// 220, kills at 259 and the stage number at 300.
				gl.glTranslatef(Scene.getX(263), Scene.getY(180), 0);
				_addStone.draw(gl);
				gl.glTranslatef(_addStone.getWidth(), 0, 0);
				_diamondNums.setNumber(_stoneBonus);
				_diamondNums.draw(gl);
				gl.glPopMatrix();
				gl.glPushMatrix();
				gl.glTranslatef(Scene.getX(263), Scene.getY(220), 0);
				_addGold.draw(gl);
				gl.glTranslatef(_addGold.getWidth(), 0, 0);
				_glodNums.setNumber(_diplayGoldBonus);
				_glodNums.draw(gl);
				gl.glPopMatrix();
				gl.glPushMatrix();
				gl.glTranslatef(Scene.getX(263), Scene.getY(259), 0);
				_kills.setNumber(Param.kills);
				_kills.draw(gl);
				gl.glPopMatrix();
				gl.glPushMatrix();
				gl.glTranslatef(Scene.getX(263), Scene.getY(300), 0);
				_stage.setNumber(_stageNums);
				_stage.draw(gl);
				gl.glPopMatrix();
				_menuButton.draw(gl);
				_nextButton.draw(gl);
				_shopButton.draw(gl);
				gl.glPushMatrix();
				gl.glTranslatef(Scene.getX(400), Scene.getY(315), 0);
				// Always three badge slots; each gets the empty badge, and the first _starNums of
				// them also get the animated one. Example: _badgeTime 800 gives 800/125 = 6, 6 % 6
				// = frame 0.
				for (int i = 0; i < 3; i++) {
					_noBadge.draw(gl);
					if (i<_starNums) {
						_victoryImg.setFrame(_badgeTime/125%6);
						_victoryImg.draw(gl);
					}
					// Slots are spaced by 60% of the medal light's width, though the medal light
					// itself is never drawn here.
					gl.glTranslatef(_medalLight.getWidth()*0.6f, 0, 0);
				}
				gl.glPopMatrix();
				gl.glPopMatrix();
				gl.glColor4f(1, 1, 1, 1);
			}
		}
	}
	/**
	 * Returns false only when the stage is 0 and Help consumed the event; otherwise the event is
	 * handled here and true is returned.
	 */
	public boolean touch(MotionEvent event,float x,float y,float eventX,float eventY){
		if (_stageNums==0) {
			if (Help.touch(event, x, y)) {
				return false;
			}
		}
		// Both weapon offers get every event, whichever panel is showing.
		_weaponSelectItem1.touch(event, x, y, eventX, eventY, false);
		_weaponSelectItem2.touch(event, x, y, eventX, eventY, false);
		// A button acts only if a down on it set its pressed state and the up also lands inside
		// it; sliding off before lifting cancels the action.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN://手指按下
				if (_isGameOver) {
					if (_winMenuButton.contains(x, y)) {//开始界面主页按钮
						_winMenuButton.press();
					}else if (_winRetryButton.contains(x, y)) {
						_winRetryButton.press();
					}else if (_winShopButton.contains(x, y)) {//actually shop button
						_winShopButton.press();
					}
				}
				if (_isGameWin) {
					if (_menuButton.contains(x, y)) {//开始界面主页按钮
						_menuButton.press();
					}else if (_nextButton.contains(x, y)) {//下一关按钮
						_nextButton.press();
					}else if (_shopButton.contains(x, y)) {//shop界面
						_shopButton.press();
					}else if (_goldButton.contains(x, y)) {//点击买金币
						_goldButton.press();
					}
					// On stage 120 the final screen's own buttons are tested as well as the reward
					// panel's buttons.
					if (_stageNums==120) {
						if (_lastMenuButton.contains(x, y)) {//开始界面主页按钮
							_lastMenuButton.press();
						}else if (_lastNextButton.contains(x, y)) {
							_lastNextButton.press();
						}
						
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				if (_isGameWin) {
					if (_stageNums==120) {
						if (_lastMenuButton.contains(x, y)&&_lastMenuButton.isPressed()) {//开始界面主页按钮
							// Each exit runs the same steps: push the timer past its thresholds,
							// stop all sounds, clear Param.isWin, restore stage-0 equipment if
							// needed, then change scene.
							_gameoverTime=400000;
							Game.SoundManager.stopAll();
							Param.isWin=false;
							resetGameParamOnStage0();
							Game.tranScene(Game.RESEARCH,1);
							Research.setShowItemZone(0);
						}else if (_lastNextButton.contains(x, y)&&_lastNextButton.isPressed()) {
							_gameoverTime=400000;
							Game.SoundManager.stopAll();
							Param.isWin=false;
							resetGameParamOnStage0();
							// _stageNums is already 120 in this branch, so the big-stage scene is
							// the one chosen.
							if (_stageNums==120) {
								Game.tranScene(Game.BIGSTAGE,1);
							}else {
								Game.tranScene(Game.RESEARCH,1);
							}
						}
					}else if (_menuButton.contains(x, y)&&_menuButton.isPressed()) {//开始界面主页按钮
						_gameoverTime=400000;
						Game.SoundManager.stopAll();
						Param.isWin=false;
						resetGameParamOnStage0();
						Game.tranScene(Game.RESEARCH,1);
						Research.setShowItemZone(0);
					}else if (_nextButton.contains(x, y)&&_nextButton.isPressed()) {
						_gameoverTime=400000;
						Game.SoundManager.stopAll();
						Param.isWin=false;
						resetGameParamOnStage0();
						// currentStage has already been advanced by saveGameData, so 31, 61, 91
						// and 121 mean a block of 30 stages was just finished and the big-stage
						// scene opens instead.
						if (Param.currentStage==31||Param.currentStage==61||Param.currentStage==91||Param.currentStage==121) {
							Game.tranScene(Game.BIGSTAGE,0);
						}else {
							Game.tranScene(Game.RESEARCH,1);
						}
					}else if (_shopButton.contains(x, y)&&_shopButton.isPressed()) {
						_gameoverTime=400000;
						Game.SoundManager.stopAll();
						Param.isWin=false;
						resetGameParamOnStage0();
						Game.tranScene(Game.RESEARCH,1);
						// Index 4 makes the research scene open on its shop zone; the menu exits
						// pass 0.
						Research.setShowItemZone(4);
					}else if (_goldButton.contains(x, y)&&_goldButton.isPressed()) {
						// Starts a purchase through the activity for 10000 coins at 9.99; the
						// screen stays open and no scene change follows.
						Game._gameActivity.buyItem("gardabex100coins10000", 9.99f, 10000, 0);
					}
				}
				if (_isGameOver) {
					if (_winMenuButton.contains(x, y)&&_winMenuButton.isPressed()) {//开始界面主页按钮
						_gameoverTime=400000;
						Game.SoundManager.stopAll();
						Param.isWin=false;
						resetGameParamOnStage0();
						Game.tranScene(Game.RESEARCH,1);
					}else if (_winRetryButton.contains(x, y)&&_winRetryButton.isPressed()) {
						_gameoverTime=400000;
						Game.SoundManager.stopAll();
						Param.isWin=false;
						resetGameParamOnStage0();
						Game.retryAct();
					}else if (_winShopButton.contains(x, y)&&_winShopButton.isPressed()) {//actually shop button
						_gameoverTime=400000;
						Game.SoundManager.stopAll();
						Param.isWin=false;
						resetGameParamOnStage0();
						Game.tranScene(Game.RESEARCH,1);
						Research.setShowItemZone(4);
					}
				}
				// Every button is released on each up event, so a press never carries over to the
				// next touch.
				_lastMenuButton.release();
				_lastNextButton.release();
				_menuButton.release();
				_nextButton.release();
				_shopButton.release();
				_goldButton.release();
				_winMenuButton.release();
				_winRetryButton.release();
				_winShopButton.release();
				break;
			default:
				break;
		}
		return true;
	}
	/**
	 * Applies only when the played stage is 0: keeps the first equipped gun, rewrites the other
	 * equipment keys, and sets both stage counters to 1 in memory and the stage in storage.
	 */
	private void resetGameParamOnStage0(){
		if (_stageNums==0) {
			int num=Save.loadData("equip_gun1");//save choice weapon
			Save.saveData("equiping_gun", 0);
			Save.saveData("equip_gun1", num);
			Save.saveData("equip_gun2", 10);
			Save.saveData("gun9_status", 0);
			Save.saveData("equip_defense", 0);
			Param.stage=1;
			Param.currentStage=1;
			Save.saveData("stage", Param.stage);
		}
	}
	public void update(){
		if (_isGameOver) {
			// Alpha is (time - 1000) / 1000, so the panel stays transparent for the first 1000
			// units and is fully opaque at 2000; for example at 1500 it is 0.5.
			_gameoverTime+=Game.getLastSpanTime();
			_gameoverAlpha=(_gameoverTime-1000)/1000f;
			if (_gameoverAlpha>1) {
				_gameoverAlpha=1;
			}
			_weaponSelectItem1.update();
			_weaponSelectItem2.update();
			if (!_isGameFail) {
				// Shows an ad on every other failure, starting with the first, because failNums is
				// checked before it is incremented.
				if (Param.failNums%2==0) {
					Game._gameActivity.showPopAD();
				}
				Param.failNums++;
				_isGameFail=true;
			}
		}
		// _gameoverTime rises only after a failure or a finished stage, so this waits for one of
		// those before opening help page 6.
		if (_stageNums==0&&_gameoverTime>50&&!Help.isShow()) {
			if (_isStage0) {
				_isStage0=false;
				Help.setHelp(6);
			}
		}
		//当怪物全部死亡才算游戏胜利
		if (_isGameFinish&&_monster.getMonList().isEmpty()) {
			_gameoverTime+=Game.getLastSpanTime();
			// Rewards and the win sound wait until the timer passes 200; the panel's fade then
			// starts at 1000 like the failure panel.
			if (_gameoverTime>200) {
				_gamewinAlpha=(_gameoverTime-1000)/1000f;
				if (_gamewinAlpha>1) {
					_gamewinAlpha=1;
				}
				Param.isWin=true;
				// _isGameWin is set only after this block, so saving, sound and ad happen once per
				// win.
				if (!_isGameWin) {
					//只算一次
					saveGameData();
					Game.SoundManager.stopAll();
					Game.SoundManager.playSound(Sounds.GAMEWIN);
					Param.CURRENT_MUSIC=null;
					// saveGameData has already advanced Param.stage, so this tests the next stage:
					// below 30 an ad shows when it is even, from 30 on after every win. Example:
					// clearing stage 7 makes it 8, which is even, so an ad shows.
					if (Param.stage<10) {
						if (Param.stage%2==0) {
							Game._gameActivity.showPopAD();
						}
					}else if (Param.stage<30) {
						if (Param.stage%2==0) {
							Game._gameActivity.showPopAD();
						}
					}else{
						Game._gameActivity.showPopAD();
					}
				}
				_isGameWin=true;
				_badgeTime+=Game.getLastSpanTime();
			}
		}
		// Counts the displayed gold up after 1500 units, with a step that grows with the total: 5
		// below 200, 10 below 500, 20 below 1000, else 30. Example: 137 reaches 140 after 28 steps
		// and is clamped back to 137.
		if (_diplayGoldBonus<_goldBonus&&_gameoverTime>1500) {
			if (_goldBonus<200) {
				_diplayGoldBonus+=5;
			}else if (_goldBonus<500) {
				_diplayGoldBonus+=10;
			}else if (_goldBonus<1000) {
				_diplayGoldBonus+=20;
			}else {
				_diplayGoldBonus+=30;
			}
			if (_diplayGoldBonus>_goldBonus) {
				_diplayGoldBonus=_goldBonus;
			}
		}
	}
	/**
	 * Must run before each stage: clears both outcomes, rewards and timers, captures the stage
	 * number and picks the two weapon offers.
	 */
	public void reset(){
		_gameoverTime=0;
		_playingBuyZone.reset();
		_gameoverAlpha=0;
		_gamewinAlpha=0;
		_isGameOver=false;
		_isGameWin=false;
		_isGameFinish=false;
		_isGameFail=false;
		_goldBonus=0;
		_diplayGoldBonus=0;
		_stoneBonus=0;
		_badgeTime=0;
		_xp=0;
		_xpAchv=0;
		_xpSkill=0;
		_starNums=0;
		_stageNums=Param.stage;
		if (_stageNums==0) {
			_isStage0=true;
		}
		_weaponSelectItem1.reset();
		_weaponSelectItem2.reset();
		_weaponSelectItem1.setChoiceItme(true);
		_weaponSelectItem2.setChoiceItme(true);
		// Offers follow 30-stage blocks, with the second offer moving up in the last 10 stages of
		// each block. Example: stage 45 offers types 3 and 4, stage 55 offers 3 and 5, beyond 120
		// always 8 and 9.
		if (Param.stage<=30) {
			_weaponSelectItem1.setType(1);
			if (Param.stage>20) {
				_weaponSelectItem2.setType(3);
			}else {
				_weaponSelectItem2.setType(2);
			}
		}else if (Param.stage<=60) {
			_weaponSelectItem1.setType(3);
			if (Param.stage>50) {
				_weaponSelectItem2.setType(5);
			}else {
				_weaponSelectItem2.setType(4);
			}
		}else if (Param.stage<=90) {
			_weaponSelectItem1.setType(5);
			if (Param.stage>80) {
				_weaponSelectItem2.setType(7);
			}else {
				_weaponSelectItem2.setType(6);
			}
		}else if (Param.stage<=120) {
			_weaponSelectItem1.setType(7);
			if (Param.stage>110) {
				_weaponSelectItem2.setType(9);
			}else {
				_weaponSelectItem2.setType(8);
			}
		}else {
			_weaponSelectItem1.setType(8);
			_weaponSelectItem2.setType(9);
		}
	}
	/**
	 * Computes the rewards for the stage just cleared, adds them to the saved totals and advances
	 * progress; update calls it once per win.
	 */
	public void saveGameData(){
		//计算并保存本关奖励
		boolean firstClear=Param.stage==Param.currentStage;
		if (firstClear) {
			// Every tenth stage pays more. Example: stage 20 with 30 kills gives gold 20*17+50+30
			// = 420 and xp 40+20+15 = 75; stage 7 with 12 kills gives gold 111 and xp 33.
			if (Param.stage%10==0) {
				_goldBonus=Param.stage*17+50+Param.kills;
				_xp=Param.stage*2+20+Param.kills/2;
			}else {
				_goldBonus=Param.stage*7+50+Param.kills;
				_xp=Param.stage+20+Param.kills/2;
			}
			// Wall health is read on a 0 to 1000 scale: a full wall earns 3 stones, more than half
			// earns 2, anything else 1; stars shown equal the stones.
			float hpPercent=_wall.getHpDrawPercent()/1000f;
			if (hpPercent>=1) {
				_stoneBonus=3;
			}else if (hpPercent>0.5f) {
				_stoneBonus=2;
			}else {
				_stoneBonus=1;
			}
			_starNums=_stoneBonus;
			_stageNums=Param.stage;
			Save.saveData("stage"+Param.stage+"star",_stoneBonus);
			if (Param.stage%10==0) {
				Save.saveData("follow_us", 1);
			}
			Param.isFirstInviteFriend=true;
			Param.stage++;
			Param.currentStage++;
			Save.saveData("stage", Param.stage);
		}else {
			_goldBonus=Param.stage*7+50+Param.kills;
			_stoneBonus=0;
			_xp=Param.stage+20+Param.kills/2;
			_stageNums=Param.stage;
			// On a replay only the in-memory stage moves on; currentStage and the saved stage stay
			// as they were.
			Param.stage++;
		}
		// Checked after the increment, so 31, 61, 91 and 121 mean stages 30, 60, 90 and 120 were
		// just passed; equipment levels are saved only on a first clear.
		if (Param.currentStage==31) {
			Param.achievement_missions_completed=1;
			if (firstClear) {
				Save.saveData("equipMagic1_level",0);
			}
		}else if (Param.currentStage==61) {
			Param.achievement_missions_completed=2;
			if (firstClear) {
				Save.saveData("equipMagic2_level",0);
			}
		}else if (Param.currentStage==91) {
			Param.achievement_missions_completed=3;
		}else if (Param.currentStage==121) {
			Param.achievement_missions_completed=4;
		}else if (Param.currentStage==150) {//胜利通关
			Param.achievement_missions_completed=5;
		}
		//奖励的经验值
		if (Param.extraLocalXp>0) {
			// Bonuses are percentages of the base xp plus one. Example: 75 xp with extraLocalXp 10
			// gives (int)7.5 + 1 = 8.
			_xpAchv=(int)(_xp*Param.extraLocalXp/100f)+1;
		}
		if (ItemParam.getLevel(50)>0) {
			_xpSkill=(int)(_xp*SkillData.getValue(50)/100f)+1;//技能加成下,额外经验值
		}
		Param.achievement_total_coins+=_goldBonus;
		Save.addGold(_goldBonus);
		Param.achievement_total_diamonds+=_stoneBonus;
		Save.addStone(_stoneBonus);
		Param.xp+=_xp+_xpAchv+_xpSkill;
		// Loops so a large gain can pass several levels, carrying the leftover xp into the new
		// level.
		while(Param.xp>=XpData.getMaxXp(Param.level)){
			Param.xp-=XpData.getMaxXp(Param.level);
			Param.level++;
		}
		Save.pauseSaveData();
		Save.saveData("level", Param.level);
		Save.saveData("exp", Param.xp);
	}
}
