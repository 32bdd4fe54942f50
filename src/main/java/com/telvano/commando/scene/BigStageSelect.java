/*
 * Shows five big stages side by side on a horizontally scrolling strip, with arrow buttons, a row
 * of page dots, element icons for the settled page and, while Param.stage is 0, a help overlay.
 * touch turns drags and arrow taps into a drag offset and a target page. A short tap on the
 * centered, unlocked stage stores its index in Param.scene and switches scene. update eases the
 * scroll offset toward the target page, animates the dots and, after a delay, makes the target the
 * current page; draw renders everything from that shared state. reset places the strip on the big
 * stage that holds Param.currentStage.
 */
package com.telvano.commando.scene;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.Sounds;
import com.telvano.commando.help.Help;
import com.telvano.commando.stage.SingleBigStage;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLButton;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;
import com.gardabex.game.util.ShowFPS;

import javax.microedition.khronos.opengles.GL10;

public class BigStageSelect extends Scene{
	public static final int RACE = 0;
	public static final int SEASON = 1;
	public static final int MARATHON = 2;
	
	/**
	 * Sizes the stage list and dot scales, and bounds how far touch can move the target page.
	 */
	private final int MAX_STAGE = 5;
	
	private GLBitmap _bg;
	private SingleBigStage[] _bigStageList;
	private GLBitmap _dot, _dot_unselect, _mission;
	private GLButton _rightButton, _leftButton, _rightUnableButton, _leftUnableButton;
	private float _bgAlpha;
	
	private GLBitmap _iconLand,_iconFire,_iconLight,_iconWater,_iconBg,_stageLock;  
	
	/**
	 * _curScene is the settled page, whose icons draw shows; _targetScene is the page being
	 * scrolled to, which picks the arrow images, the tap target and the growing dot.
	 */
	private int _curScene, _targetScene;
	/**
	 * _curX is the scroll offset, where page n sits at n * getX(800); _targetX is where update
	 * eases it. _downX is the finger-down x, and _deltaX is the live drag added on top of _curX.
	 */
	private float _curX, _targetX, _downX, _deltaX;
	
	/**
	 * Tap area for the centered stage, converted from 800-wide virtual coordinates.
	 */
	private RectF _showSmallRect;
	
	/**
	 * Per-page scale of the selected dot: 0 hides it and 1.1 is its full size.
	 */
	private float[] _dotScale;
	
	public BigStageSelect(GLTextures textures){
		SingleBigStage.initPic(textures);
		
		_showSmallRect = new RectF();
		_showSmallRect.left = Scene.getX(175);
		_showSmallRect.right = Scene.getX(625);
		_showSmallRect.top = Scene.getY(40);
		_showSmallRect.bottom = Scene.getY(380);
		

		_bg = new GLBitmap(textures, 83);
		
		SingleBigStage[] bigStageListTemp = new SingleBigStage[MAX_STAGE];
		for(int i =0;i<MAX_STAGE;i++){
			bigStageListTemp[i] = new SingleBigStage(i);
		}
		_bigStageList = bigStageListTemp;
	
		_dot = new GLBitmap(textures, 92, ScaleType.KeepRatio);
		_dot_unselect = new GLBitmap(textures, 93, ScaleType.KeepRatio);

		_rightButton = new GLButton(textures, 86, 486, ScaleType.KeepRatio, 669, 164);
		_leftButton = new GLButton(textures, 85, 485, ScaleType.KeepRatio, 27, 164);
		_rightUnableButton = new GLButton(textures, 851, 851, ScaleType.KeepRatio, 669, 164);
		_leftUnableButton = new GLButton(textures, 850, 850, ScaleType.KeepRatio, 27, 164);
		
		_iconBg = new GLBitmap(textures, 91, ScaleType.KeepRatio);;
		_iconFire = new GLBitmap(textures, 87, ScaleType.KeepRatio);;
		_iconLand = new GLBitmap(textures, 88, ScaleType.KeepRatio);;
		_iconWater = new GLBitmap(textures, 90, ScaleType.KeepRatio);;
		_iconLight = new GLBitmap(textures, 89, ScaleType.KeepRatio);;

		// Language values 3 and 4 get their own mission and lock textures; every other value uses
		// the default pair.
		if (Param.language == 3) {
			_mission = new GLBitmap(textures, 1046, ScaleType.KeepRatio);
			_stageLock = new GLBitmap(textures, 1047, ScaleType.KeepRatio);
		} 
		else if(Param.language == 4){
			_mission = new GLBitmap(textures, 1146, ScaleType.KeepRatio);
			_stageLock = new GLBitmap(textures, 1147, ScaleType.KeepRatio);
		}
		else {
			_mission = new GLBitmap(textures, 955, ScaleType.KeepRatio);
			_stageLock = new GLBitmap(textures, 678, ScaleType.KeepRatio);
		}
		
		_dotScale = new float[MAX_STAGE];
	}
	
	private void setShowStage(int stageIndex){
		// Shows the dot at once, so the page chosen by reset needs no grow-in; update then raises
		// it to 1.1.
		_dotScale[stageIndex] = 1.0f;
		_curScene = stageIndex;
	}
	
	private ShowFPS fps = new ShowFPS();
	
	@Override
	public void draw(GL10 gl) {
		gl.glPushMatrix();
		
		_bg.draw(gl);
		
		gl.glPushMatrix();
		gl.glTranslatef(_bg.getWidth() * 0.5f - _mission.getWidth() * 0.6f ,
				_bg.getHeight() -  _mission.getHeight() * 1.8f, 0);
		_mission.draw(gl);
		gl.glPopMatrix();
		
		// Ends are judged by _targetScene, so the arrows turn disabled as soon as a swipe is
		// accepted rather than when the slide ends.
		if(_targetScene == RACE)
			_leftUnableButton.draw(gl);
		else
			_leftButton.draw(gl);
		if(_targetScene == MAX_STAGE - 1)
			_rightUnableButton.draw(gl);
		else
			_rightButton.draw(gl);
		 
		// Page n is centered when _curX is n * getX(800). For example, with _curX = getX(800) and
		// no drag, stage 0 sits at -getX(400) and stage 1 at getX(400).
		gl.glTranslatef( Scene.getX(400) - _curX + _deltaX, Scene.getY(240), 0);
		
		
		for(int i =0;i<MAX_STAGE;i++){
			_bigStageList[i].draw(gl);
			if(_bigStageList[i].isLocked())
			{
				gl.glPushMatrix();
				// Centers the lock image on the stage's origin.
				gl.glTranslatef(-_stageLock.getWidth()/2f, -_stageLock.getHeight()/2f, 0);
				_stageLock.draw(gl);
				gl.glPopMatrix();
			}
			gl.glTranslatef(Scene.getX(800), 0, 0);			
		}
		
		// Undoes the strip's scroll translation and the per-stage shifts before the dots are
		// drawn.
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(350), Scene.getY(65), 0);
		
		// Dots are spaced getX(30) apart. The unselected dot is drawn full size, and the selected
		// dot is scaled about its center on top of it.
		for(int i=0;i<_dotScale.length;i++){
			gl.glPushMatrix();
			gl.glPushMatrix();
			gl.glTranslatef(-_dot_unselect.getWidth()/2f, -_dot_unselect.getHeight()/2f, 0);
			_dot_unselect.draw(gl);
			gl.glPopMatrix();
			gl.glScalef(_dotScale[i], _dotScale[i], 0);
			gl.glTranslatef(-_dot.getWidth()/2f, -_dot.getHeight()/2f, 0);
			_dot.draw(gl);
			gl.glPopMatrix();

			gl.glTranslatef(Scene.getX(30), 0, 0);
		}
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef( Scene.getX(400) - _iconBg.getWidth()/2f, Scene.getY(0), 0);
		_iconBg.draw(gl);
		gl.glPopMatrix();
		// The icon count follows _curScene: one, two, three, then four for both pages 3 and 4.
		// Each row is laid out around getX(400) with getX(10) gaps.
		if(_curScene == 0)
		{
			gl.glPushMatrix();
			gl.glTranslatef( Scene.getX(400) - _iconLand.getWidth()/2f, Scene.getY(0), 0);
			_iconLand.draw(gl);
			gl.glPopMatrix();
		}
		else if( _curScene == 1)
		{
			gl.glPushMatrix();
			gl.glTranslatef( Scene.getX(400) - _iconLand.getWidth() - Scene.getX(5), Scene.getY(0), 0);
			_iconLight.draw(gl);
			gl.glTranslatef( _iconLand.getWidth() + Scene.getX(10), Scene.getY(0), 0);
			_iconLand.draw(gl);
			gl.glPopMatrix();
		}
		else if( _curScene == 2)
		{
			gl.glPushMatrix();
			gl.glTranslatef( Scene.getX(400) - _iconLand.getWidth() * 1.5f - Scene.getX(10), Scene.getY(0), 0);
			_iconLand.draw(gl);
			gl.glTranslatef( _iconLand.getWidth() + Scene.getX(10), Scene.getY(0), 0);
			_iconLight.draw(gl);
			gl.glTranslatef( _iconLand.getWidth() + Scene.getX(10), Scene.getY(0), 0);
			_iconWater.draw(gl);
			gl.glPopMatrix();
		}else if( _curScene == 3)
		{
			gl.glPushMatrix();
			gl.glTranslatef( Scene.getX(400) - (_iconFire.getWidth() + Scene.getX(10)) * 2, Scene.getY(0), 0);
			_iconLand.draw(gl);
			gl.glTranslatef( _iconFire.getWidth() + Scene.getX(10), Scene.getY(0), 0);
			_iconLight.draw(gl);
			gl.glTranslatef( _iconLand.getWidth() + Scene.getX(10), Scene.getY(0), 0);
			_iconFire.draw(gl);
			gl.glTranslatef( _iconWater.getWidth() + Scene.getX(10), Scene.getY(0), 0);
			_iconWater.draw(gl);
			gl.glPopMatrix();
		}
		else if( _curScene == 4)
		{
			gl.glPushMatrix();
			gl.glTranslatef( Scene.getX(400) -(_iconFire.getWidth() + Scene.getX(10)) * 2, Scene.getY(0), 0);
			_iconLand.draw(gl);
			gl.glTranslatef( _iconFire.getWidth() + Scene.getX(10), Scene.getY(0), 0);
			_iconLight.draw(gl);
			gl.glTranslatef( _iconLand.getWidth()+ Scene.getX(10), Scene.getY(0), 0);
			_iconFire.draw(gl);
			gl.glTranslatef( _iconWater.getWidth() + Scene.getX(10), Scene.getY(0), 0);
			_iconWater.draw(gl);
			gl.glPopMatrix();
		}
		
		// The help overlay is drawn last so it covers the scene.
		if(Param.stage == 0)
			Help.draw(gl);
	}
	
	public void reset(){
		reset(1);
	}
	
	/**
	 * Maps the current stage to a page, for example 45 gives page 1, and any value above 120 gives
	 * page 4. _curX and _targetX then both equal getX(800), so the strip starts in place without
	 * sliding.
	 */
	public void reset(int mode){
		_curX = 0;
		_downX = 0;
		_deltaX = 0;
		
		_helpTimeFlag = 0;
		// every 30 stages belong to one big stage
		if (Param.currentStage <= 30)
			setShowStage(0);
		else if (Param.currentStage <= 60)
			setShowStage(1);
		else if (Param.currentStage <= 90)
			setShowStage(2);
		else if (Param.currentStage <= 120)
			setShowStage(3);
		else
			setShowStage(4);

		_bgAlpha = 1;
		
		
		_curX  = _curScene * Scene.getX(800);
		_targetX = _curX;
		_targetScene = _curScene;
		
		resetData();
	}
	
	public void resetData(){
		for(int i=0;i<MAX_STAGE;i++){
			_bigStageList[i].init();
		}
	}
	
	private int _helpTimeFlag;
	
	@Override
	public boolean touch(MotionEvent e, float x, float y, float pressure,
			float size) {
		// While help is active, touches it takes never reach the strip.
		if(Param.stage == 0 && Help.touch(e, x, y))
			return false;
				
		switch(e.getAction()){
		case MotionEvent.ACTION_DOWN:
			if(_rightButton.contains(x, y)){
				_rightButton.press();
			}
			else if(_leftButton.contains(x, y)){
				_leftButton.press();
			}
			// The baseline is recorded even when a button is pressed, so a drag starting on an
			// arrow still measures from there.
			_downX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			_deltaX = x - _downX;
			break;
		case MotionEvent.ACTION_UP:
			if(_rightButton.contains(x, y) && _rightButton.isPressed())
			{
				if (Param.SOUND_EFFECT_FLAG) {
					Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
				}
				
				// An arrow tap fakes a 200-unit swipe, past the 100 threshold below. Right gives a
				// negative offset, which means the next page.
				_deltaX = -200;
			} else if(_leftButton.contains(x, y) && _leftButton.isPressed()){
				if (Param.SOUND_EFFECT_FLAG) {
					Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
				}
				
				_deltaX = 200;
			}
			_rightButton.release();
			_leftButton.release();
			
			// A touch counts as a tap only if it moved less than 30. When Param.stage is 0 or page
			// 4 is chosen, the game goes to RESEARCH; otherwise it goes to SMALLSTAGE.
			if(Math.abs(_deltaX) < 30 && _showSmallRect.contains(x, y)
					&& !_bigStageList[_targetScene].isLocked()) {
				Param.scene = _targetScene;
				if (Param.SOUND_EFFECT_FLAG) {
					Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
				}
				if(Param.stage == 0)
					Game.tranScene(Game.RESEARCH, 0);
				else
				{
					if(Param.scene == 4)
						Game.tranScene(Game.RESEARCH, 0);
					else
						Game.tranScene(Game.SMALLSTAGE, 0);
				}
			}
			// Moves the target one page from _curScene. At either end the target stays the same,
			// so update slides the strip back. Zeroing _bgAlpha starts the delay before _curScene
			// follows.
			if(Math.abs(_deltaX) > 100)
			{
				if(_deltaX > 0){
					if(_curScene > 0)
						_targetScene = _curScene - 1;
				}
				if(_deltaX < 0){
					if(_curScene < MAX_STAGE - 1)
						_targetScene = _curScene + 1;
				}
				_targetX = _targetScene * Scene.getX(800);
				_bgAlpha = 0;
			}
			// Folds the drag into _curX so that clearing _deltaX keeps the picture still. Drags
			// between 30 and 100 change nothing else and just spring back.
			_curX -= _deltaX;
			_deltaX = 0;

			
			break;
		}
		
		return false;
	}
	
	@Override
	public void update() {
		// Only the target page's stage is animated.
		_bigStageList[_targetScene].update();
		
		// Easing runs only when no drag is held. Each step is a fifth of the remaining distance,
		// at least 5, and it snaps when under 5. For example, from 0 toward 800 it goes 160, 288,
		// 390.4.
		if(_targetX != _curX && _deltaX == 0){
			float distance = Math.abs(_targetX - _curX);
			distance = distance / 5.0f;
			if(distance < 5){
				distance = 5;
			}
			
			if(_targetX < _curX)
				distance = - distance;
			
			_curX += distance;
			if((int)Math.abs(_targetX  - _curX) < 5 ){
				_curX = _targetX;
			}
		}
		// _bgAlpha works as a timer: after the elapsed times sum to 300 it reaches 1, and the
		// settled page catches up with the target.
		if(_bgAlpha < 1){
			_bgAlpha += Game.getLastSpanTime() / 300.0f;
			if(_bgAlpha >= 1){
				_curScene = _targetScene;
			}
		}
		
		
		// The target's dot grows and the others shrink, by 1 per 200 of elapsed time, clamped to
		// 1.1 and 0.
		for(int i=0;i<_dotScale.length;i++){
			if(i == _targetScene){
				_dotScale[i] += Game.getLastSpanTime() / 200.0f;
				if(_dotScale[i] > 1.1f){
					_dotScale[i] = 1.1f;
				}
			}else{
				_dotScale[i] -= Game.getLastSpanTime() / 200.0f;
				if(_dotScale[i] < 0){
					_dotScale[i] = 0;
				}
			}
		}
		
		if(Param.stage == 0)
			Help.update();		
	}

}
