/*
 * Draws one big-stage panel and, only while it is unlocked, a periodic three-frame glow over it.
 * The panel images and glow frames are static arrays shared by every instance, so initPic must run
 * before any draw or those arrays are still null. Each instance keeps its own type, lock flag and
 * timers. init derives the lock from Param.stage, update advances the timers by Game's last frame
 * span, and draw reads both to choose what to show.
 */
package com.telvano.commando.stage;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.telvano.commando.R;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class SingleBigStage
{
	private boolean 		_isLock;
	private int				_stageNumber;
	private float 			_stageTime, _stageAlpha, _stageBigTime;
	private static GLBitmap []_smallPic;
	private static GLBitmap []_stageTwinkle;
	
	/**
	 * Index into _smallPic, so draw needs a value from 0 to 4; init also multiplies it to get the
	 * unlock threshold.
	 */
	private int _stageType;
	
	public SingleBigStage(int type)
	{
		_stageType = type;
		_isLock = false;
	}
	
	public void init(){
		// A type unlocks once Param.stage exceeds type times 30: type 1 needs 31 or more, type 2
		// needs 61 or more.
		if(Param.stage > _stageType * 30)
			_isLock = false;
		else
			_isLock = true;
		// Under the rule above, type 0 would stay locked at Param.stage 0, so that case is opened
		// here.
		if(_stageType == 0 && Param.stage == 0)
			_isLock = false;
		_stageTime = 0;
		_stageNumber = 0;
		_stageAlpha = 0.0f;
		_stageBigTime = 0.0f;
	}
	
	public static void initPic(GLTextures textures){
		// Only the fifth image changes with the language; the first four are the same in all three
		// branches.
		if(Param.language == 3){
			_smallPic = new GLBitmap[]{
					new GLBitmap(textures, R.drawable.stage_text_1, ScaleType.KeepRatio),
					new GLBitmap(textures, R.drawable.stage_text_two_1, ScaleType.KeepRatio),
					new GLBitmap(textures, R.drawable.stage_text_three_1, ScaleType.KeepRatio),
					new GLBitmap(textures, R.drawable.stage_text_four_1, ScaleType.KeepRatio),
					new GLBitmap(textures, R.drawable.stage_text_five_1_h, ScaleType.KeepRatio)
			};
		}else if(Param.language == 4){
			_smallPic = new GLBitmap[]{
					new GLBitmap(textures, R.drawable.stage_text_1, ScaleType.KeepRatio),
					new GLBitmap(textures, R.drawable.stage_text_two_1, ScaleType.KeepRatio),
					new GLBitmap(textures, R.drawable.stage_text_three_1, ScaleType.KeepRatio),
					new GLBitmap(textures, R.drawable.stage_text_four_1, ScaleType.KeepRatio),
					new GLBitmap(textures, R.drawable.stage_text_five_1_a, ScaleType.KeepRatio)
			};
		}else{
			_smallPic = new GLBitmap[]{
					new GLBitmap(textures, R.drawable.stage_text_1, ScaleType.KeepRatio),
					new GLBitmap(textures, R.drawable.stage_text_two_1, ScaleType.KeepRatio),
					new GLBitmap(textures, R.drawable.stage_text_three_1, ScaleType.KeepRatio),
					new GLBitmap(textures, R.drawable.stage_text_four_1, ScaleType.KeepRatio),
					new GLBitmap(textures, R.drawable.stage_text_5, ScaleType.KeepRatio)
			};
		}
		_stageTwinkle = new GLBitmap[]{
				new GLBitmap(textures, R.drawable.select_lit_glow_1, ScaleType.KeepRatio),
				new GLBitmap(textures, R.drawable.select_lit_glow_2, ScaleType.KeepRatio),
				new GLBitmap(textures, R.drawable.select_lit_glow_3, ScaleType.KeepRatio)
		};
	}
	
	public void draw(GL10 gl){
		gl.glPushMatrix();
		// Every type is offset by the first image's half size, so all panels are placed around the
		// same point.
		gl.glTranslatef(- _smallPic[0].getWidth() / 2.0f, - _smallPic[0].getHeight() / 2.0f, 0.0f);
		_smallPic[_stageType].draw(gl);
		if(_stageAlpha > 0.0f && _isLock == false){
			gl.glPushMatrix();
			_stageTwinkle[_stageNumber].draw(gl);
			gl.glPopMatrix();
		}
		gl.glPopMatrix();
	}
	
	public boolean isLocked(){
		return _isLock;
	}
	
	public void update(){
		_stageTime += Game.getLastSpanTime();
		// Nothing glows for the first 2000 ms. Frames then change every 80 ms: 0 to 79 gives frame
		// 0, 80 to 159 frame 1, 160 to 239 frame 2, and 240 to 249 frame 0 again. At 250
		// everything resets and the 2000 ms wait starts over.
		if(_stageTime >= 2000.0f){
			_stageAlpha += Game.getLastSpanTime() / 1000.0f;
			_stageBigTime += Game.getLastSpanTime();
			_stageNumber = (int)_stageBigTime / 80 % 3;
			if(_stageBigTime >= 250.0f){
				_stageBigTime = 0.0f;
				_stageTime = 0.0f;
				_stageNumber = 0;
				_stageAlpha = 0.0f;
			}
		}
		
	}
 
}
