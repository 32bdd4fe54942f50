/*
 * Draws a bitmap cropped to a fraction of its size, horizontally or vertically depending on the
 * direction given at construction. setShowPer stores the fraction and flags a reset; the next draw
 * rebuilds the inherited texture and vertex buffers with the fraction applied, then the parent
 * draws them.
 */
package com.gardabex.game.opengl;

import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class PieceBitmap extends GLBitmap {
	public final static int HORIZONTAL_DIRECTION = 0;
	public final static int VERTICAL_DIRECTION = 1;
	public final static int LEFT = 0;
	public final static int RIGHT = 1;
	public final static int TOP = 2;
	public final static int BOTTOM = 3;

	private boolean _needReset = false;
	private int _pieceType = 0;
	private float _showPersent = 1f;
	private int _direction;

	public PieceBitmap(AbstractGLTextures textures, int bitmapId,
			ScaleType scaleType) {
		super(textures, bitmapId, scaleType);
		_direction = HORIZONTAL_DIRECTION;
	}

	public PieceBitmap(AbstractGLTextures textures, int bitmapId,
			ScaleType scaleType, int direction) {
		super(textures, bitmapId, scaleType);
		_direction = direction;
	}

	public PieceBitmap(AbstractGLTextures textures, int bitmapId) {
		this(textures, bitmapId, ScaleType.FitScreen);
		_direction = HORIZONTAL_DIRECTION;
	}

	private void changePerInDraw() {
		if (_needReset) {
			// Scales the first component of the third and fourth texture pairs and, below, the x
			// of the third and fourth vertices, so 0.5 halves both the sampled span and the drawn
			// width.
			float[] arr = _texture.getTextureArray();
			arr[4] *= _showPersent;
			arr[6] *= _showPersent;
			
			textureBuffer.put(arr);
			textureBuffer.position(0);
			
			
			arr = _texture.getVertexArray(_scaleType);

			arr[6] *= _showPersent;
			arr[9] *= _showPersent;

			verticesBuffer.put(arr);
			verticesBuffer.position(0);
			_needReset = false;
		}
	}

	private void changePerInDrawByVertical() {
		if (_needReset) {
			float[] arr = _texture.getTextureArray();
			// Same idea on the other axis: second components of the second and third texture
			// pairs, and the y of the first and fourth vertices.
			arr[3] *= _showPersent;
			arr[5] *= _showPersent;
			
			textureBuffer.put(arr);
			textureBuffer.position(0);
			
			arr = _texture.getVertexArray(_scaleType);

			arr[1] *= _showPersent;
			arr[10] *= _showPersent;

			verticesBuffer.put(arr);
			verticesBuffer.position(0);
			_needReset = false;
		}
	}

	@Override
	public void draw(GL10 gl) {
		if (_direction == VERTICAL_DIRECTION) {
			changePerInDrawByVertical();
		} else {
			changePerInDraw();
		}
		super.draw(gl);
	}

	/**
	 * set which part of the texture should show
	 */
	public void setShowPer(float per) {
		// Only a changed value sets the flag, so repeated calls with the same fraction add no work
		// at draw time.
		if (_showPersent != per) {
			_showPersent = per;
			_needReset = true;
		}
	}

	public float getShowPer() {
		return _showPersent;
	}

	public void setShowType(int pieceType) {
		_pieceType = pieceType;
	}
}
