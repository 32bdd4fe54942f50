/*
 * Holds per-axis factors that map a bitmap's original size to the current screen size. Lengths can
 * be stretched to fill the screen, or scaled evenly by the smaller factor. setBitmapOriginal must
 * run first, and updateScale recomputes the factors after the screen changes.
 */
package com.gardabex.game.opengl.scale;

import com.gardabex.game.layout.Screen;

public class BmpScaler {
	public static BmpScaler INSTANCE = new BmpScaler();

	private boolean _inited;
	private float _originalWidth;
	private float _originalHeight;
	private float _scaleX, _scaleY, _scaleMin;


	public float scaleX(final float value, final ScaleType scaleType) {
		// Any type other than FitScreen uses the smaller factor, which keeps the aspect ratio. For
		// example, a 1280x720 screen over 640x480 gives 2.0 and 1.5, so 100 scales to 150.
		return (scaleType == ScaleType.FitScreen ? _scaleX : _scaleMin) * value;
	}


	public float scaleY(final float value, final ScaleType scaleType) {
		return (scaleType == ScaleType.FitScreen ? _scaleY : _scaleMin) * value;
	}


	public void setBitmapOriginal(final float width, final float height) {
		_originalWidth = width;
		_originalHeight = height;
		_inited = true;
		updateScale();
	}


	public void updateScale() {
		if (_inited) {
			_scaleX = Screen.CURRENT_SCREEN.getWidth() / _originalWidth;
			_scaleY = Screen.CURRENT_SCREEN.getHeight() / _originalHeight;
			_scaleMin = Math.min(_scaleX, _scaleY);
		}
	}
}
