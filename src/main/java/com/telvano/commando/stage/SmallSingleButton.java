/*
 * Draws one small stage button in one of three looks and tests touches against it. The caller
 * picks the look with SetType and the stage with setStage, which also loads the star count from
 * Save. _type starts at 0, which matches no case, so draw shows nothing until SetType is given
 * FINISHED, CURRENT or UNFINISHED. press marks the button as pressed only while it is unlocked,
 * and reset clears both the pressed flag and the lock.
 */
package com.telvano.commando.stage;

import android.graphics.RectF;

import com.telvano.commando.GLTextures;
import com.telvano.commando.R;
import com.telvano.commando.Save;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLBitmapTiles;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class SmallSingleButton 
{
	private RectF		_rect;
	private float		_x, _y;
	private int			_type, _stage;
	private GLBitmap	_unfinishedImg, _finishedImg, _currentImg;
	/**
	 * Three tile sets come from the same 10-tile image, so calling setNumber on one does not
	 * change what the others draw.
	 */
	private GLBitmapTiles	_unfinishedNum, _finishedNum, _currentNum;
	private GLBitmap	_finishedBadge, _finishedNoBadge, _clockImg;
	private boolean		_isPressed, _isLocked,_isplay;
	private int 		_starNums;
	private int count;
	public static final int FINISHED = 1;
	public static final int CURRENT = 2;
	public static final int UNFINISHED = 3;
	
	public SmallSingleButton(GLTextures textures, float x, float y)
	{
		_finishedNum = new GLBitmapTiles(textures, R.drawable.small_number_img, 10);
		_unfinishedNum = new GLBitmapTiles(textures, R.drawable.small_number_img, 10);
		_currentNum = new GLBitmapTiles(textures, R.drawable.small_number_img, 10);
		_unfinishedImg = new GLBitmap(textures, R.drawable.small_unfinished, ScaleType.KeepRatio);
		_finishedImg = new GLBitmap(textures, R.drawable.small_finished, ScaleType.KeepRatio);
		_currentImg = new GLBitmap(textures, R.drawable.small_unfinished, ScaleType.KeepRatio);
		_finishedBadge = new GLBitmap(textures, R.drawable.small_star_2, ScaleType.KeepRatio);
		_finishedNoBadge = new GLBitmap(textures, R.drawable.small_star_1, ScaleType.KeepRatio);
		_clockImg = new GLBitmap(textures, R.drawable.small_clock, ScaleType.KeepRatio);

		
		_x = x;
		_y = y;
		// The hit rectangle covers the finished image's size from (x, y) and does not include the
		// vertical offset that draw adds.
		_rect = new RectF();
		_rect.left = _x;
		_rect.right = _x + _finishedImg.getWidth();
		_rect.bottom = _y + _finishedImg.getHeight();
		_rect.top = _y;
		_starNums = 0;
		reset();
	}
	
	public void setStage(int stage){
		_stage = stage;
		// The count is read under the key "stage" + stage + "star", and draw fills that many of
		// the three star slots.
		_starNums = Save.loadData("stage" + stage + "star");
	}
	
	public int getStage(){
		return _stage;
	}
	
	public boolean contains(float x, float y)
	{
		return _rect.contains(x, y);
	}
	
	public void press()
	{
		// A locked button ignores presses, and only reset clears _isPressed.
		if(_isLocked == false)
			_isPressed = true;
	}
	
	public void setLock(boolean lock)
	{
		_isLocked = lock;
	}
	
	public boolean isPressed()
	{
		return _isPressed;
	}
	
	public void draw(GL10 gl)
	{
		gl.glPushMatrix();
		gl.glTranslatef(_x, _y + Scene.getY(20), 0.0f);
		switch(_type){
		case UNFINISHED:
			_unfinishedImg.draw(gl);
			gl.glTranslatef(_unfinishedImg.getWidth() * 0.5f - _clockImg.getWidth() * 0.5f,
					_unfinishedImg.getHeight() * 0.5f - _clockImg.getHeight() * 0.5f + Scene.getY(3), 0.0f);
			_clockImg.draw(gl);
			break;
		case FINISHED:
			_finishedImg.draw(gl);
			gl.glPushMatrix();
			// The number shrinks as it gains digits: scale 1 below 10, 0.7 below 100 and 0.52
			// below 1000. The scale is applied first, so the translation that follows is in scaled
			// units. A stage of 1000 or more gets neither and is drawn at the button's origin.
			if(_stage < 10){
				gl.glScalef(1.0f, 1.0f, 1.0f);
				gl.glTranslatef(_finishedImg.getWidth() * 0.5f - _finishedNum.getWidth() * 0.5f,
						_finishedImg.getHeight() / 2.0f - _finishedNum.getHeight() / 2.0f, 0.0f);
			}else if(_stage < 100){
				gl.glScalef(0.7f, 0.7f, 1.0f);
				gl.glTranslatef(_finishedImg.getWidth() * 0.5f - _finishedNum.getWidth() * 0.1f,
						_finishedImg.getHeight() * 0.5f + _finishedNum.getHeight() * 0.1f, 0.0f);
			}else if(_stage < 1000){
				gl.glScalef(0.52f, 0.52f, 1.0f);
				gl.glTranslatef(_finishedImg.getWidth() * 0.5f + _finishedNum.getHeight() * 0.3f,
						_finishedImg.getHeight() * 0.5f + _finishedNum.getHeight() * 0.7f, 0.0f);
			}
			_finishedNum.setNumber(_stage);
			_finishedNum.draw(gl);
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glTranslatef(_finishedBadge.getWidth() * 0.2f, -_finishedBadge.getHeight() * 0.7f, 0.0f);
			// Each slot draws an empty star, and the first _starNums slots also get a filled star
			// on top. With 2 stars, slots 0 and 1 are filled and slot 2 stays empty.
			for(int i = 0; i < 3; i++){
				_finishedNoBadge.draw(gl);
				if(i < _starNums)
					_finishedBadge.draw(gl);
				gl.glTranslatef(_finishedBadge.getWidth(), 0.0f, 0.0f);
			}
			gl.glPopMatrix();
			break;
		// Uses the same number layout as FINISHED but with its own tile set and no star row.
		case CURRENT:
			_finishedImg.draw(gl);
			gl.glPushMatrix();
			if(_stage < 10){
				gl.glScalef(1.0f, 1.0f, 1.0f);
				gl.glTranslatef(_finishedImg.getWidth() * 0.5f - _currentNum.getWidth() * 0.5f,
						_finishedImg.getHeight() * 0.5f - _currentNum.getHeight() * 0.5f, 0.0f);
			}else if(_stage < 100){
				gl.glScalef(0.7f, 0.7f, 1.0f);
				gl.glTranslatef(_finishedImg.getWidth() * 0.5f - _finishedNum.getWidth() * 0.1f,
						_finishedImg.getHeight() * 0.5f + _finishedNum.getHeight() * 0.1f, 0.0f);
			}else if(_stage < 1000){
				gl.glScalef(0.52f, 0.52f, 1.0f);
				gl.glTranslatef(_finishedImg.getWidth() * 0.5f + _finishedNum.getHeight() * 0.3f,
						_finishedImg.getHeight() * 0.5f + _finishedNum.getHeight() * 0.7f, 0.0f);
			}
			_currentNum.setNumber(_stage);
			_currentNum.draw(gl);
			gl.glPopMatrix();
			break;
		}
		gl.glPopMatrix();
	}
	public int GetType()
	{
		return _type;
	}
	public void SetType(int type)
	{
		_type = type;
	}
	public boolean GetPlay()
	{
		return _isplay;
	}
	public void SetPlay(boolean play)
	{
		_isplay = play;
	}
	public void reset(){
		_isPressed = false;
		_isLocked = false;
	}
}
