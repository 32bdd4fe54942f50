/*
 * Plays a short gun-change animation at a fixed screen spot. All state is static: `init` builds
 * the frames, `reset` sets the position and timer, and `setShow(true)` starts playback. `update`
 * then advances frames until the last index is reached and hides the animation.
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

public class ChangeGun {
	private static float _x, _y;
	private static GLBitmapSeriesDiff _img;
	private final int SHOW_TIME = 1000;
	private static int _magicTime;
	private static boolean _isShow;
	private static int _imgID;
	private static int _imgFrameNum;
	private static GLBitmap _addlifeImg;

	private static ChangeGun INSTANCE;
	private static final int[] CHANGE_GUN_ID = { 952, 953, 954 };

	public static void init(GLTextures textures) {
		INSTANCE = new ChangeGun();
		_img = new GLBitmapSeriesDiff(textures, CHANGE_GUN_ID, ScaleType.KeepRatio, AlignType.CENTER, AlignType.CENTER );
	}
	
	public static void setShow(boolean isShow){
		_isShow = isShow;
	}
	
	public boolean getShow(){
		return _isShow;
	}

	/**
	 * Call this before `setShow(true)` to restart from frame 0. Hiding the animation does not
	 * clear `_magicTime`, so a re-shown animation would pick up from the old time.
	 */
	public static void reset() {
		_x = Scene.getX(20);
		_y = Scene.getY(320);
		_magicTime = 0;
		_imgID = 0;
		_imgFrameNum = CHANGE_GUN_ID.length;
	}

	public void draw(GL10 gl) {
		if (_isShow) {
			gl.glPushMatrix();
			gl.glTranslatef(_x, _y, 0);
			gl.glTranslatef(-_img.getWidth() / 2, -_img.getHeight() / 2, 0);
			_img.setFrame(_imgID);
			_img.draw(gl);
			gl.glPopMatrix();
		}
	}

	public void update() {
		if (_isShow) {
			_magicTime += Game.getLastSpanTime();
			// Frames advance every 40 ms. With three frame ids, the index reaches 2 at 80 ms and
			// the animation hides.
			_imgID = (_magicTime / 40) % (_imgFrameNum);
			// hide once the last frame is reached
			if (_imgID == CHANGE_GUN_ID.length - 1) {
				_isShow = false;
			}
		}
	}

}
