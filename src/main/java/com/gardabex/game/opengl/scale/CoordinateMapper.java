/*
 * Converts lengths from a designed resolution to the current screen. setDesigned records the
 * design size and computes the factors, the genGameLength methods multiply by them, and
 * updateScale refreshes them from the current screen. Before setDesigned runs, every factor is 0,
 * so every result is 0.
 */
package com.gardabex.game.opengl.scale;

import com.gardabex.game.layout.Screen;

public class CoordinateMapper   {
	public static CoordinateMapper INSTANCE = new CoordinateMapper();

	private boolean _inited;
	private float _designedWidth;
	private float _designedHeight;
	private float _scaleX, _scaleY;
	private float _scaleMin;

	/** 指定坐标值适配系数 */
	public float genGameLength(float length) {
		return length * _scaleMin;
	}

	public float genGameLengthX(float length) {
		return length * _scaleX;
	}
	
	public float genGameLengthY(float length) {
		return length * _scaleY;
	}
	
	
	/** 设置特定的分辨率 */
	public void setDesigned(float width, float height) {
		_designedWidth = width;
		_designedHeight = height;
		_inited = true;
		updateScale();
	}


	public void updateScale() {
		// Skipped until setDesigned has run, so an unset design size is never used as a divisor.
		if (_inited) {
			_scaleX = Screen.CURRENT_SCREEN.getWidth() / _designedWidth;
			_scaleY = Screen.CURRENT_SCREEN.getHeight() / _designedHeight;
			_scaleMin = Math.min(_scaleX, _scaleY);
		}
	}
}
