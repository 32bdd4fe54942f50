/*
 * Shows a paged stage picker: thirty stage buttons in three pages of five columns by two rows,
 * each page one Scene.getX(800) width apart, plus a start button, a title and three page dots.
 * reset() numbers the buttons from Param.scene and marks each one passed, current or locked
 * against Param.stage. touch() records presses and drags, update() eases the shared _curX offset
 * toward the chosen page and fades the buttons in, and draw() renders everything at that offset.
 * Releasing over a still-pressed stage button, or the start button, switches to the RESEARCH
 * scene.
 */
package com.telvano.commando.scene;

import android.view.MotionEvent;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.Save;
import com.telvano.commando.Sounds;
import com.telvano.commando.stage.SmallSingleButton;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLButton;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;
import com.gardabex.game.util.ShowFPS;

import javax.microedition.khronos.opengles.GL10;

public class SmallStageSelect extends Scene {
	
	
	/**
	 * _downX is the x of the last touch-down; _deltaX is the drag distance from it and is zeroed
	 * on touch-up, and update() only slides while it is 0.
	 */
	private float _downX;
	private float _deltaX;
	/**
	 * Page scroll offset in scaled units; page n is shown when it equals n * Scene.getX(800).
	 */
	private float _curX;
	
	private float _targetX;
	
	/**
	 * Alpha of the stage buttons; a swipe sets it to 0 and update() raises it back, and only when
	 * it reaches 1 does _curStage take _targetStage.
	 */
	private float _bgAlpha;
	
	/**
	 * Page (0 to 2) used to hit-test touches; it can lag _targetStage, the page being moved to,
	 * during the fade.
	 */
	private int _curStage;
	private int _targetStage;
	
	private static final int LEVEL = 30;
	private SmallSingleButton []_stageList;
	
	private GLBitmap _bg;
	
	private GLButton _startButton;
	private GLBitmap  _startBtnBg;
	
	private GLBitmap _stagetTitle;
	
	private GLBitmap   _dot;
	private GLBitmap   _dot_unselect;
	/**
	 * Per-page dot scale, growing to 1.1 for the target page and shrinking to 0 for the others.
	 */
	private float  []_dotScale;
	
	/**
	 * Index of the button hit on the last touch-down that hit one; read on touch-up.
	 */
	private int _pressedID;
	
	private boolean _isShowRanks;
	
	private MainGame _mainGame;
	
	private GLTextures _textures;
	
	/**
	 * Page count; swipes keep _targetStage within 0 to MAX_STAGE - 1.
	 */
	private final int MAX_STAGE = 3;
	
	public SmallStageSelect(GLTextures textures)
	{
		_textures = textures;
		
		_stageList = new SmallSingleButton[LEVEL];
		
		
		_bg = new GLBitmap(textures, 83, ScaleType.FitScreen);
		_startBtnBg = new GLBitmap(textures, 91, ScaleType.KeepRatio);
		_startButton = new GLButton(textures, 94, 487, ScaleType.KeepRatio, 0, 0);
		
		
		GLBitmap bitmap = new GLBitmap(textures, 96, ScaleType.KeepRatio);
		
		
		// Columns centre x0 on the 400 mark and step one button width plus a 20-unit gap outward:
		// x1 and x2 to the left, x4 and x5 to the right.
		float x0 = Scene.getX(400) - bitmap.getWidth() / 2;
		float x1 = x0 - bitmap.getWidth() - Scene.getX(20);
		float x2 = x1 - bitmap.getWidth() - Scene.getX(20);
		
		float x4 = bitmap.getWidth() + x0 + Scene.getX(20);
		float x5 = bitmap.getWidth() + x4 + Scene.getX(20);
		
		
		float y0 = Scene.getY(253);		
		float y1 =Scene.getY(86);


		
		float X0 = Scene.getX(800);
		float X1 = Scene.getX(1600);

		// Indices run along the top row, then the bottom row, page by page, so after setStage
		// button i holds stage start + i.
		_stageList[0] = new SmallSingleButton(textures, x2, y0);
		_stageList[1] = new SmallSingleButton(textures, x1, y0);
		_stageList[2] = new SmallSingleButton(textures, x0, y0);
		_stageList[3] = new SmallSingleButton(textures, x4, y0);
		_stageList[4] = new SmallSingleButton(textures, x5, y0);

		_stageList[5] = new SmallSingleButton(textures, x2, y1);
		_stageList[6] = new SmallSingleButton(textures, x1, y1);
		_stageList[7] = new SmallSingleButton(textures, x0, y1);
		_stageList[8] = new SmallSingleButton(textures, x4, y1);
		_stageList[9] = new SmallSingleButton(textures, x5, y1);
		
		
		_stageList[10] = new SmallSingleButton(textures, x2 + X0, y0);
		_stageList[11] = new SmallSingleButton(textures, x1 + X0, y0);
		_stageList[12] = new SmallSingleButton(textures, x0 + X0, y0);
		_stageList[13] = new SmallSingleButton(textures, x4 + X0, y0);
		_stageList[14] = new SmallSingleButton(textures, x5 + X0, y0);

		_stageList[15] = new SmallSingleButton(textures, x2 + X0, y1);
		_stageList[16] = new SmallSingleButton(textures, x1 + X0, y1);
		_stageList[17] = new SmallSingleButton(textures, x0 + X0, y1);
		_stageList[18] = new SmallSingleButton(textures, x4 + X0, y1);
		_stageList[19] = new SmallSingleButton(textures, x5 + X0, y1);
		
		
		_stageList[20] = new SmallSingleButton(textures, x2 + X1, y0);
		_stageList[21] = new SmallSingleButton(textures, x1 + X1, y0);
		_stageList[22] = new SmallSingleButton(textures, x0 + X1, y0);
		_stageList[23] = new SmallSingleButton(textures, x4 + X1, y0);
		_stageList[24] = new SmallSingleButton(textures, x5 + X1, y0);

		_stageList[25] = new SmallSingleButton(textures, x2 + X1, y1);
		_stageList[26] = new SmallSingleButton(textures, x1 + X1, y1);
		_stageList[27] = new SmallSingleButton(textures, x0 + X1, y1);
		_stageList[28] = new SmallSingleButton(textures, x4 + X1, y1);
		_stageList[29] = new SmallSingleButton(textures, x5 + X1, y1);
		
		
		if(Param.language == 3)
		{
			_stagetTitle =  new GLBitmap(textures, 1048, ScaleType.KeepRatio);
		}
		else if(Param.language == 4)
		{
			_stagetTitle =  new GLBitmap(textures, 1148, ScaleType.KeepRatio);

		}
		else
		{
			_stagetTitle =  new GLBitmap(textures, 677, ScaleType.KeepRatio);
		}
		
		_dot = new GLBitmap(textures, 92, ScaleType.KeepRatio);
		_dot_unselect = new GLBitmap(textures, 93, ScaleType.KeepRatio);
		_dotScale = new float[3];
		fps = new ShowFPS();
	}
	private ShowFPS fps;
	/**
	 * Earlier stages get type 1, the current stage type 2, both unlocked; later stages get type 3
	 * and are locked.
	 */
	private void init()
	{
		for(int i = 0; i < _stageList.length; i++)
		{
			// A press left from an earlier showing would let a now locked stage start.
			_stageList[i].reset();
			if(_stageList[i].getStage() < Param.stage)
			{
				_stageList[i].SetType(1);	 	
				_stageList[i].setLock(false);	
			}
			else if(_stageList[i].getStage() == Param.stage)
			{
				_stageList[i].SetType(2); 
				_stageList[i].setLock(false);
			}
			else 
			{
				_stageList[i].SetType(3);
				_stageList[i].setLock(true);
			}
		}
	}
	private void setStage(int start )
	{
		for(int i = 0; i < _stageList.length; i++)
		{
			_stageList[i].setStage(i + start);
		}
	}
	
	public void reset()
	{
		_curX = 0;
		_downX =0;
		_deltaX = 0;
		
		
		
		// Picks the page holding Param.stage within the scene's block of 30; e.g. scene 1 and
		// stage 45: 45 > 40 and 45 <= 50, so page 1 and _curX is one page width.
		if(Param.stage <= Param.scene * 30 + 10)
		{
			_curStage = 0;
		}
		else if(Param.stage <= Param.scene * 30 + 20)
		{
			_curStage = 1;
		}
		else 
		{
			_curStage = 2;
		}
		
		_curX = _curStage * Scene.getX(800);
		_targetStage = _curStage;
		_targetX = _curX;
		
		_bgAlpha = 1;
		
		// Buttons are numbered from scene * 30 + 1 for scenes 0 to 4; for any other scene the
		// existing numbering stays.
		if(Param.scene == 0)
		{
			setStage(1);
		}
		else if(Param.scene == 1)
		{
			setStage(31);
		}
		else if(Param.scene == 2)
		{
			setStage(61);
		}
		else if(Param.scene == 3)
		{
			setStage(91);
		}
		else if(Param.scene == 4)
		{
			setStage(121);
		}
		
		// Must follow setStage, since the types compare the new stage numbers.
		init();
	}

	@Override
	public void draw(GL10 gl) {
		
		_bg.draw(gl);
		
		gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(400) - _startBtnBg.getWidth()/2, Scene.getY(0), 0);
		_startBtnBg.draw(gl);
		gl.glPopMatrix();
		
		_startButton.setX2(Scene.getX(400) - _startButton.getWidth() / 2);
		_startButton.draw(gl);
		
		gl.glPushMatrix();
		gl.glTranslatef(_bg.getWidth()/2 - _stagetTitle.getWidth() * 0.6f, _bg.getHeight() - _stagetTitle.getHeight() * 1.8f, 0);
		_stagetTitle.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		// Buttons are tinted by the fade alpha and shifted by the scroll offset plus the live
		// drag, so they follow the finger; the colour goes back to opaque before the later draws.
		gl.glColor4f(_bgAlpha, _bgAlpha, _bgAlpha, _bgAlpha);
		gl.glTranslatef(Scene.getX(0) - _curX + _deltaX, Scene.getY(0), 0);
		for(int i = 0; i < _stageList.length; i++)
		{
			_stageList[i].draw(gl);
		}
		
		gl.glColor4f( 1, 1, 1, 1);

		gl.glPopMatrix();
		
		
		gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(350), Scene.getY(65), 0);
		
		// Three dots 30 units apart from x 350; each draws the hollow dot centred, then the filled
		// dot scaled about the same centre, so a scale of 0 hides it.
		for(int i = 0; i < _dotScale.length; i++)
		{
			gl.glPushMatrix();
			gl.glPushMatrix();
			gl.glTranslatef(-_dot_unselect.getWidth()/2, -_dot_unselect.getHeight()/2, 0);
			_dot_unselect.draw(gl);
			gl.glPopMatrix();
			
			gl.glScalef(_dotScale[i], _dotScale[i], 0);
			
			gl.glTranslatef(-_dot.getWidth()/2, -_dot.getHeight()/2, 0);
			_dot.draw(gl);
			gl.glPopMatrix();
			
			gl.glTranslatef(Scene.getX(30), 0, 0);
		}
		
		gl.glPopMatrix();	
	}
	
	@Override
	public void update() {
		// Slide the stage pages toward the target page when not dragging
		if(_targetX != _curX && _deltaX == 0)
		{
			// Moves a fifth of the remaining gap per frame, at least 5; e.g. a gap of 800 gives
			// steps of 160, then 128, and so on, snapping once under 5.
			float k = Math.abs(_targetX - _curX) / 5;
			if(k < 5)
				k = 5;
			
			if(_targetX < _curX)
				k = -k;

			_curX += k;
			
			if((int)Math.abs(_targetX - _curX) < 5)
				_curX = _targetX;
		}
		
		if(_bgAlpha < 1)
		{
			// The fade takes 300 units of Game.getLastSpanTime().
			_bgAlpha +=Game.getLastSpanTime() / 300.0f;
			if(_bgAlpha >= 1)
			{
				_curStage = _targetStage;
			}
		}
		
		for(int i = 0; i < _dotScale.length; i++)
		{
			if(i == _targetStage)
			{
				// Rate is 1 per 200 time units.
				_dotScale[i] += Game.getLastSpanTime() / 200.0f;
				if(_dotScale[i] > 1.1f)
				{
					_dotScale[i] = 1.1f;
				}
			}
			else 
			{
				_dotScale[i] -= Game.getLastSpanTime() / 200.0f;
				if(_dotScale[i] < 0.0f)
				{
					_dotScale[i] = 0;
				}
			}
		}
	}
	@Override
	public boolean touch(MotionEvent event, float x, float y, float alpha,
			float scaleY) {
		Scene.getX(0);

		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				for(int i = 0; i < _stageList.length; i++)
				{
					// Touch x is screen-relative, so adding the page offset maps it into the
					// buttons' layout; the first hit wins.
					if(_stageList[i].contains(x + _curStage * Scene.getX(800), y))
					{
						_stageList[i].press();
						_pressedID = i;
						break;
					}
				}
				
				if(_startButton.contains(x, y))
				{
					_startButton.press();
				}
				
				_downX = x ;
				break;
				
		
				
			case MotionEvent.ACTION_MOVE:
				_deltaX = x - _downX;
				break;
				
			case MotionEvent.ACTION_UP:
				
				// Starts a stage only if the button pressed on touch-down is still pressed and
				// under the finger; Param.stage takes its number before the scene change.
				if (_stageList[_pressedID].isPressed()
						&& _stageList[_pressedID].contains(_curStage * Scene.getX(800) + x, y)
						) {

					Param.currentStage = Save.loadData("stage");
					Param.stage = _stageList[_pressedID].getStage();
					
					Game.tranScene(Game.RESEARCH, 0);

					if (Param.SOUND_EFFECT_FLAG) {
						Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
					}

				}
				else
				{
					// Re-applies types and locks, which also clears each button's press.
					init();
				}
				
				if((_startButton.contains(x, y) && _startButton.isPressed()))
				{
					if (Param.SOUND_EFFECT_FLAG) {
						Game.SoundManager.playSound(Sounds.BUTTON_CLICK);
					}
					Game.tranScene(Game.RESEARCH, 0);
				}
				_startButton.release();
				
				// A long enough horizontal swipe switches to the neighbouring page
				if(Math.abs(_deltaX) > 100)
				{
					// The 100 threshold is in raw touch units; at either end _targetStage stays,
					// so the pages slide back.
					if(_deltaX > 0)
					{
						if(_curStage > 0)
						{
							_targetStage = _curStage - 1;
						}
					}
					
					if(_deltaX < 0)
					{
						if(_curStage < MAX_STAGE -1)
						{
							_targetStage = _curStage + 1;
						}
					}
					_targetX = _targetStage * Scene.getX(800);
					// Restarts the fade even when the page did not change.
					_bgAlpha = 0;

				}
		
				// Folding the drag into _curX keeps the drawn offset -_curX + _deltaX unchanged
				// once _deltaX is zeroed; e.g. a 150 drag right on page 0 leaves _curX at -150,
				// and update() eases it back to 0.
				_curX -= _deltaX;			
				_deltaX = 0;
				break;
		}
		
		// Returns false for every event.
		return false;
	}
}
