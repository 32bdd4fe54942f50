/*
 * Draws a frames-per-second counter. Each draw call counts one frame, and once at least a second
 * has passed the count becomes the shown text. The text is drawn at scene offset (10, 10) inside a
 * pushed and popped matrix.
 */
package com.gardabex.game.util;

import com.gardabex.game.opengl.GLText;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class ShowFPS {
	private int _fps = 0, _frameNum = 0;
	private long _time = System.currentTimeMillis();
	private GLText _txt = new GLText(200, 30, ScaleType.KeepRatio)
		.setFont("FRADM.TTF")
		.setFontSize(20)
		.setAligh(AlignType.CENTER)
		.setLineSpace(-2);

	
	public void draw(GL10 gl){
		long t = System.currentTimeMillis();
		++_frameNum;
		// The count covers the whole span since the last update, so a 1.2-second gap with 60
		// frames still shows 60.
		if (t - _time >= 1000){		// 计算FPS
			_fps = _frameNum;
			_frameNum = 0; 
			_time = t;
			_txt.resetText();
			_txt.addText("FPS:" + _fps);
		}
		
		gl.glPushMatrix();
		gl.glTranslatef(Scene.getX(10), Scene.getY(10), 0);
		_txt.draw(gl);
		gl.glPopMatrix();		
	}	
}
