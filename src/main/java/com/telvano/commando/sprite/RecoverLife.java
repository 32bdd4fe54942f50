/*
 * Plays a short life-recovery animation at a fixed screen point once, then hides itself. All state
 * is static; init builds the frame series, reset places it and rewinds the animation, and
 * setShow(true) starts playback. update advances frames and clears the show flag, and draw skips
 * everything while hidden.
 */
package com.telvano.commando.sprite;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLBitmapSeriesDiff;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;
import com.gardabex.game.util.AlignType;

import javax.microedition.khronos.opengles.GL10;

public class RecoverLife {
	/* Singleton */
	private static RecoverLife INSTANCE;
	/* Resources */
	private final static int[] ADD_LIFE_ID = {
		892,
		893,
		894,
		895,
		896,
		897,
		898,
	};
	private static GLBitmap _addlifeImg;
	private static GLBitmapSeriesDiff _img;
	/* Status */
	private static boolean _isShow;
	/* Variables */
	private static float _x;
	private static float _y;
	private static int _magicTime;
	private static int _imgID;
	private final int SHOW_TIME = 1 * 1000;
	private static int _imgFrameNum;

	
	public static void init(GLTextures textures) {
		INSTANCE = new RecoverLife();
		_img = new GLBitmapSeriesDiff(textures, ADD_LIFE_ID,
				ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER);
	}
	
	public static void setShow(boolean isShow) {
		_isShow = isShow;
	}
	
	public boolean getShow() {
		return _isShow;
	}
	
	/**
	 * Sets the frame count that update divides by, so reset must run before the first shown
	 * update. It does not change _isShow.
	 */
	public static void reset() {
		_x = Scene.getX(30);
		_y = Scene.getY(280);
		_magicTime = 0;
		_imgID = 0;
		_imgFrameNum = ADD_LIFE_ID.length;
	}
	
	public void draw(GL10 gl) {
		if (!_isShow) {
			return;
		}
		gl.glPushMatrix();
		gl.glTranslatef(_x, _y, 0);
		gl.glTranslatef(-_img.getWidth()/2, -_img.getHeight()/2, 0);
		_img.setFrame(_imgID);
		_img.draw(gl);
		gl.glPopMatrix();
	}
	
	public void update() {
		if (!_isShow) {
			return;
		}
		_magicTime += Game.getLastSpanTime();
		// Frames advance every 80 ms; reaching the last of the 7 frames, index 6 at 480 ms, hides
		// the animation.
		_imgID = (_magicTime / 80) % _imgFrameNum;
		if (_imgID == ADD_LIFE_ID.length - 1) {
			_isShow = false;
		}
	}
	
}
