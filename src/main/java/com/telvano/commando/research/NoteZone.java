/*
 * Draws a centred dialog background with a close button and hides the dialog when that button is
 * tapped. Visibility lives in one static flag, so every instance shows or hides together, and
 * reset also clears the research screen's small-dialog flag. draw places the close button each
 * frame and touch hit-tests it at that place, so a touch is only judged correctly after at least
 * one draw while shown.
 */
package com.telvano.commando.research;

import android.view.MotionEvent;

import com.telvano.commando.GLTextures;
import com.telvano.commando.scene.Research;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.GLButton;
import com.gardabex.game.opengl.Scene;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

/**
 * A note dialog of the research screen, on the dialog art of Dialog_bg. Visibility is static and
 * mirrored in Research._isShowSmallDialog, like its siblings.
 */
public class NoteZone {

	/**
	 * Static and shared: constructing any NoteZone hides a dialog that another instance had shown.
	 */
	private static boolean _isShow;
	private GLBitmap _bg;
	private GLButton _closeBtn;

	public NoteZone(GLTextures textures) {
		_bg = new GLBitmap(textures, 550, ScaleType.KeepRatio);
		_closeBtn = new GLButton(textures, 698, 699, ScaleType.KeepRatio, 0, 0);
		_isShow = false;
	}

	public static boolean getIsShow() {
		return _isShow;
	}

	public static void reset() {
		_isShow = false;
		Research._isShowSmallDialog = false;
	}

	public void draw(GL10 gl) {
		if (_isShow) {
			// Centres the background on the scaled 800 by 480 screen: half the screen width less
			// half the dialog width, and likewise for height.
			float x = Scene.getX(800.0F) / 2.0F - _bg.getWidth() / 2;
			float y = Scene.getY(480.0F) / 2.0F - _bg.getHeight() / 2;
			gl.glPushMatrix();
			gl.glTranslatef(x, y, 0);
			_bg.draw(gl);
			gl.glPopMatrix();
			// The button is positioned after the background is drawn, horizontally centred on it
			// and Scene.getXY(30) from its y edge.
			_closeBtn.setX2(x + _bg.getWidth() / 2 - _closeBtn.getWidth() / 2);
			_closeBtn.setY2(y + Scene.getXY(30));
			_closeBtn.draw(gl);
		}
	}

	public boolean touch(MotionEvent event, float x, float y, float touchRawX, float touchRawY) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (_closeBtn.contains(x, y))
					_closeBtn.press();
				break;
			// Closes only when the finger went down and comes up on the button; releasing on every
			// up cancels a press that was dragged off.
			case MotionEvent.ACTION_UP:
				if (_closeBtn.contains(x, y) && _closeBtn.isPressed())
					reset();
				_closeBtn.release();
				break;
			default:
				break;
		}
		return false;
	}
}
