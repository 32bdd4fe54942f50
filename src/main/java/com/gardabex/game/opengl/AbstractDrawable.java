/*
 * Base class for objects drawn through OpenGL ES 1.0. It holds a public position, scale, angle and
 * alpha, plus a protected offset and size. Subclasses read these fields when they implement
 * drawing(gl). The setters here only store values and make no GL calls.
 */
package com.gardabex.game.opengl;

import javax.microedition.khronos.opengles.GL10;

public abstract class AbstractDrawable {

	/**
	 * The position starts at (250, 250, 0) until setPosition is called.
	 */
	public float _x = 250;
	public float _y = 250;
	public float _z = 0;

	protected float _offsetx = 0.0f;

	protected float _offsety = 0.0f;

	protected float _width = 0;
	protected float _height = 0;

	public float _scale = 1.0f;

	public float _degree = 0.0f;

	public float _alpha = 1.0f;

	public AbstractDrawable() {
		super();
	}

	public float getOffsetx() {
		return _offsetx;
	}

	public float getOffsety() {
		return _offsety;
	}

	public void setOffset(float offsetx, float offsety) {
		_offsetx = offsetx;
		_offsety = offsety;
	}

	public void setOffsetx(float offsetx) {
		_offsetx = offsetx;
	}

	public void setOffsety(float offsety) {
		_offsety = offsety;
	}

	public void setPosition(float x, float y) {
		_x = x;
		_y = y;
	}

	public void setPosition(float x, float y, float z) {
		_x = x;
		_y = y;
		_z = z;
	}

	public abstract void drawing(GL10 gl);

}
