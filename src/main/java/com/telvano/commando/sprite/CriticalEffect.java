/*
 * Shows up to 15 critical-hit popups at once from a fixed pool. `init` creates the singleton and
 * picks the image by `Param.language`. `reset` fills the pool and must run before `add`, `draw` or
 * `update`, because the slots are null until then. `add` reuses slots round-robin, overwriting the
 * oldest popup.
 */
package com.telvano.commando.sprite;

import com.telvano.commando.GLTextures;
import com.telvano.commando.Game;
import com.telvano.commando.Param;
import com.gardabex.game.opengl.GLBitmap;
import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class CriticalEffect {

	public class singleCri {
		private float _x, _y;
		private int _showTime;

		public singleCri() {
			_showTime = 0;
		}

		public void draw(GL10 gl) {
			if (_showTime > 0) {
				// Scale grows from 0 to 1 over the first 150 ms of the 600 ms lifetime and then
				// holds. Alpha is `_showTime / 200`, so the popup fades only in its last 200 ms.
				float scale = (SHOW_TIME - _showTime) / 150.0f;
				if (scale > 1)
					scale = 1;
				float a = _showTime / 200.0f;
				gl.glPushMatrix();
				gl.glTranslatef(_x, _y, 0);
				gl.glScalef(scale, scale, 1f);
				gl.glTranslatef(-criImg.getWidth() / 2,
						-criImg.getHeight() / 2, 0);
				gl.glColor4f(a, a, a, a);
				criImg.draw(gl);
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
			float f = Game.getLastSpanTime() / 1000.0f;
			// Drifts right at half the image width per second. The y change is proportional to the
			// remaining time, so it slows to zero as the popup expires; at 600 ms left, y changes
			// by three image widths per second.
			_x += criImg.getWidth() * f * 0.5f;
			_y += f * (criImg.getWidth() * _showTime) / 200.0f;
		}

	}

	private final int SHOW_TIME = 600;

	private static CriticalEffect INSTANCE;

	private static GLBitmap criImg;
	private singleCri[] _criticalList = new singleCri[15];
	private int point;

	public static void init(GLTextures textures) {
		INSTANCE = new CriticalEffect();
		if (Param.language == 3) {
			criImg = new GLBitmap(textures, 1051, ScaleType.KeepRatio);
		} else if (Param.language == 4) {
			criImg = new GLBitmap(textures, 1151, ScaleType.KeepRatio);
		} else {
			criImg = new GLBitmap(textures, 959, ScaleType.KeepRatio);
		}
	}

	public void add(float x, float y) {
		_criticalList[point].init(x, y);
		// Wraps from slot 14 back to 0.
		point = (point + 1) % _criticalList.length;
	}

	public void draw(GL10 gl) {
		for (int i = 0; i < _criticalList.length; i++) {
			if (_criticalList[i].needDarw())
				_criticalList[i].draw(gl);
		}
	}

	public void reset() {
		point = 0;

		for (int i = 0; i < _criticalList.length; i++) {
			// `INSTANCE.new` needs `init` to have run first.
			_criticalList[i] = INSTANCE.new singleCri();
		}
	}

	public void update() {
		for (int i = 0; i < _criticalList.length; i++) {
			if (_criticalList[i].needDarw())
				_criticalList[i].update();
		}
	}
}
