/*
 * Draws a timer as minutes, separator and seconds, plus a second separator and milliseconds when
 * the millisecond digit count is above zero, all from one digit-tile strip. setTime splits a
 * millisecond count into fields; draw renders them inside a pushed matrix, shifting right by each
 * piece's width.
 */
package com.gardabex.game.opengl;

import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class GLTime {
	private GLBitmapTiles _number;
	private GLBitmap _separator;

	private int _mSecDigits;
	private int _min;
	private int _sec;
	private int _mSec;

	public GLTime(AbstractGLTextures textures, int tile, int separator) {
		_number = new GLBitmapTiles(textures, tile, 10, 3);
		_separator = new GLBitmap(textures, separator,
				ScaleType.KeepRatio);
		_mSecDigits = 3;
	}

	public void draw(GL10 gl) {
		gl.glPushMatrix();
		// draw min, sec
		_number.setMinDigits(2);
		_number.setNumber(_min);
		_number.draw(gl);
		gl.glTranslatef(_number.getWidth(), 0f, 0f);
		_separator.draw(gl);
		gl.glTranslatef(_separator.getWidth(), 0f, 0f);

		_number.setMinDigits(2);
		_number.setNumber(_sec);
		_number.draw(gl);
		if (_mSecDigits > 0) {
			gl.glTranslatef(_number.getWidth(), 0f, 0f);
			_separator.draw(gl);
			gl.glTranslatef(_separator.getWidth(), 0f, 0f);

			// draw msec
			_number.setMinDigits(_mSecDigits);
			_number.setNumber(_mSec);
			_number.draw(gl);
		}

		gl.glPopMatrix();
	}

	public void setMSecDigits(int msDigits) {
		_mSecDigits = msDigits;
	}

	// ms
	public void setTime(int time) {
		// Example: 83456 ms gives 456 ms, 23 s and 1 min; minutes are not wrapped at 60.
		_mSec = time % 1000; // msec
		_sec = (time / 1000) % 60;
		_min = time / 60000;

		// remove msec numerals
		for (int i = 3 - _mSecDigits; i > 0; i--) {
			_mSec /= 10;
		}
	}
}
