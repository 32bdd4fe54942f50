/*
 * Frame animation over textures looked up by index in an AbstractGLTextures. init builds one
 * texture-coordinate buffer per frame, _curIndex chooses the frame, and subclasses implement draw
 * for that frame. The textures must already be registered before construction, because the
 * constructor reads getGLTexture.
 */
package com.gardabex.game.opengl;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public abstract class BitmapSeries extends BitmapConstants {
	protected FloatBuffer[] textureBuffer = null;

	protected ByteBuffer[] textureBytes = null;

	protected Texture[] _textures;
	
	protected float _height;
	
	protected float _width;

	/**
	 * 当前位置
	 */
	protected int _curIndex;

	/**
	 * The ints are indexes into glTextures' array, not GL texture ids.
	 */
	public BitmapSeries(AbstractGLTextures glTextures,int[] textures) {
		super();
		_textures = new Texture[textures.length];
		for(int i = 0; i < textures.length; i++){
			_textures[i] = glTextures.getGLTexture(textures[i]);
		}
	}

	public abstract void draw(GL10 gl);

	public float getCurrentHeight() {
		return _height;
	}

	public float getCurrentWidth() {
		return _width;
	}

	public float getHeight() {
		return _height;
	}

	public float getWidth() {
		return _width;
	}

	/**
	 * Each frame gets its own direct 32-byte buffer holding its 8 coordinates, rewound to 0 for
	 * GL.
	 */
	protected void init() {
		textureBuffer = new FloatBuffer[_textures.length];
		textureBytes = new ByteBuffer[_textures.length];
		for (int i = 0; i < _textures.length; i++) {
			Texture texture = _textures[i];
			textureBytes[i] = ByteUtil.byteBuffer(FRAME_TEXTURE_BYTES);
			textureBuffer[i] = ByteUtil.asFloatBuffer(textureBytes[i]);
			float[] textureArray = texture.getTextureArray();
			textureBuffer[i].put(textureArray);
			textureBuffer[i].position(0);
		}
	}

	public void nextFrame() {		
		// Wraps around: with 3 frames, index 2 becomes 0. An empty series throws
		// ArithmeticException here.
		_curIndex = (_curIndex +1) % _textures.length;
	}
	public void setFrame(int frame) {
		// A negative frame resets to 0, and a larger one wraps. For example, frame 7 with 3 frames
		// gives 1.
		if(frame < 0)
			_curIndex = 0;
		else
			_curIndex = frame % _textures.length;
	}
}
