/*
 * Shows up to 15 gift-box popups from a fixed pool. It works like the critical popups, with a 1000
 * ms lifetime and slower drift. `init` must run before `reset`, and `reset` must run before `add`,
 * `draw` or `update`, since the pool slots are null until then. Every popup draws `_boxImg`, which
 * `init` sets to the first box image.
 */
package com.telvano.commando.sprite;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class GiftBox {
	private singleBox[] _giftBoxList = new singleBox[15];
	private int point;
	private final int SHOW_TIME = 1000;

	private static GiftBox INSTANCE;

	private static GLBitmap _box0Img;
	private static GLBitmap _box1Img;
	private static GLBitmap _box2Img;
	private static GLBitmap _box3Img;
	private static GLBitmap _box4Img;
	private static GLBitmap _box5Img;
	private static GLBitmap _boxImg;
	
	public static void init(GLTextures textures) {
		INSTANCE = new GiftBox();
		_box0Img = new GLBitmap(textures, 868, ScaleType.KeepRatio);
		_box1Img = new GLBitmap(textures, 869, ScaleType.KeepRatio);
		_box2Img = new GLBitmap(textures, 870, ScaleType.KeepRatio);
		_box3Img = new GLBitmap(textures, 870, ScaleType.KeepRatio);
		_box4Img = new GLBitmap(textures, 872, ScaleType.KeepRatio);
		_box5Img = new GLBitmap(textures, 872, ScaleType.KeepRatio);
		
		_boxImg=_box0Img;
	}

	public void add(float x, float y) {
		_giftBoxList[point].init(x, y);
		// Round-robin index; the 16th `add` overwrites slot 0.
		point = (point + 1) % _giftBoxList.length;
	}

	public void draw(GL10 gl) {
		for(int i=0;i<_giftBoxList.length;i++){
			if(_giftBoxList[i].needDarw())
				_giftBoxList[i].draw(gl);
		}
	}

	public void reset() {
		point = 0;

		for(int i=0;i<_giftBoxList.length;i++){
			_giftBoxList[i] = INSTANCE.new singleBox();
		}
	}

	/**
	 * Unlike `draw`, this updates every slot. Expired boxes keep counting below zero but stay
	 * hidden, because `needDarw` and `draw` check for a positive value.
	 */
	public void update() {
		for(int i=0;i<_giftBoxList.length;i++){
			_giftBoxList[i].update();
		}
	}

	public class singleBox {
		private float _x, _y;
		private int _showTime;

		public singleBox() {
			_showTime = 0;
		}

		public void draw(GL10 gl) {
			if (_showTime > 0) {
				// Scale reaches 1 after 150 ms. Alpha stays above 1 until the last 200 ms and then
				// fades.
				float scale = (SHOW_TIME - _showTime) / 150.0f;
				if (scale > 1)
					scale = 1;
				float a = _showTime / 200.0f;
				gl.glPushMatrix();
				gl.glTranslatef(_x, _y, 0);
				gl.glScalef(scale, scale, 1f);
				gl.glTranslatef(-_boxImg.getWidth() / 2,
						-_boxImg.getHeight() / 2, 0);
				gl.glColor4f(a, a, a, a);
				_boxImg.draw(gl);
				gl.glColor4f(1f, 1f, 1f, 1f);
				gl.glPopMatrix();
			}
		}

		public void init(float x, float y) {
			_x = x;
			_y = y;
			_showTime = SHOW_TIME;
		}

		public boolean needDarw() {
			if (_showTime > 0)
				return true;
			else
				return false;

		}

		public void update() {
			_showTime -= Game.getLastSpanTime();
			// Dividing by 5000 makes x drift one tenth of the image width per second. The y change
			// equals the image height times the remaining milliseconds over 1000 per second: one
			// full height per second at the start, falling to zero as the box expires.
			float f = Game.getLastSpanTime() /5000.0f;
			_x += _boxImg.getWidth() * f * 0.5f;
			_y += f * _boxImg.getHeight() * _showTime / 200.0f;
		}

	}

}
