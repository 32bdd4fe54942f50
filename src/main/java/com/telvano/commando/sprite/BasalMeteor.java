/*
 * Moves a looping meteor sprite diagonally across the screen. The constructor converts start and
 * target points to scene coordinates and starts section 1. `SetImg` must supply the frames before
 * `update` or `draw` runs; otherwise `_img` is null and the frame modulo divides by zero.
 */
package com.telvano.commando.sprite;

import com.telvano.commando.Game;
import com.gardabex.game.opengl.GLBitmapSeriesDiff;
import com.gardabex.game.opengl.Scene;

import javax.microedition.khronos.opengles.GL10;

public class BasalMeteor {

	private float _x, _y;
	private float _targetX, _targetY;
	private GLBitmapSeriesDiff _img;
	private int _imgID;
	private int _imgFrameNum;
	private int _meteorSection, _meteorTime;
	/**
	 * Scaled start point that the meteor jumps back to after each pass.
	 */
	private float _tempx,_tempy;


	public void SetImg(GLBitmapSeriesDiff img, int frameNum) {
		_img = img;
		_imgFrameNum = frameNum;
	}

	public BasalMeteor(float x,float y,float targetX,float targetY) {
		_x = Scene.getX(x);
		_y = Scene.getY(y);
		_tempx=Scene.getX(x);
		_tempy=Scene.getY(y);
		_targetX = Scene.getX(targetX);
		_targetY = Scene.getY(targetY);
		_imgID = 0;
		BasalMeteorInit();
	}

	public void draw(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(_x, _y, 0);
		// Drawn rotated 45 degrees at one fifth of its size.
		gl.glRotatef(45, 0, 0, 1);
		gl.glScalef(0.2f, 0.2f, 1);
		gl.glTranslatef(-_img.getWidth() / 2, _img.getHeight()/4, 0);
		_img.setFrame(_imgID);
		_img.draw(gl);
		gl.glPopMatrix();
	}

	public void update() {
		_meteorTime += Game.getLastSpanTime();
		// Moves 5 scaled units per 50 ms, which is 100 per second, with x increasing and y
		// decreasing.
		_x += Scene.getX(5) * Game.getLastSpanTime() / 50;
		_y -= Scene.getY(5) * Game.getLastSpanTime() / 50;
		_imgID = _meteorTime / 80 % _imgFrameNum;
		// Passing the target on either axis restarts the flight from the start point. Only
		// `nextSection` changes the section and it only counts up, so `isShowMeteor` stays true
		// after `BasalMeteorInit`.
		if (_x >= _targetX || _y <= _targetY) {
			nextSection();
			_x = _tempx;
			_y = _tempy;
		}
	}

	private void nextSection() {
		_meteorSection++;
		_meteorTime = 0;
		_imgID = 0;
	}

	public boolean isShowMeteor() {
		if (_meteorSection != 0)
			return true;
		else
			return false;
	}

	public BasalMeteor BasalMeteorInit() {
		_meteorSection = 1;
		return this;
	}


}
