/*
 * Draws one texture as a single quad whose texture and vertex arrays are filled once at
 * construction. Its on-screen size comes from BmpScaler for the chosen scale type. draw loads the
 * texture on demand, binds it and issues two triangles through the shared index buffer, and
 * getWidth and getHeight report the scaled size.
 */
package com.gardabex.game.opengl;

import com.gardabex.game.opengl.scale.BmpScaler;
import com.gardabex.game.opengl.scale.ScaleType;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GLBitmap extends BitmapConstants{

	protected ByteBuffer textureBytes = null;
	protected ByteBuffer verticesBytes = null;
	protected FloatBuffer textureBuffer = null;
	protected FloatBuffer verticesBuffer = null;
	protected ByteBuffer tBy = null;
	protected ByteBuffer vBy = null;
	protected FloatBuffer vBu = null;
	protected FloatBuffer tBu = null;
	protected Texture _texture;
	protected ScaleType _scaleType;
	private float _width;
	private float _height;

	public GLBitmap(AbstractGLTextures textures,int id,ScaleType scaleType){
		this._texture=textures.getGLTexture(id);
		_scaleType=scaleType;
		init();
	}
	public GLBitmap(AbstractGLTextures textures,int id){
		// FitScreen is used when no scale type is given.
		this(textures,id,ScaleType.FitScreen);
	}
	public void ensureLoad(GL10 gl) {
		this._texture.ensureLoad(gl);
	}

	private void init(){
		// Four vertices of two floats, and four of three floats, at four bytes per float give 32
		// and 48 bytes.
		textureBytes=ByteUtil.byteBuffer(4*4*2);
		verticesBytes=ByteUtil.byteBuffer(4*4*3);
		textureBuffer = ByteUtil.asFloatBuffer(textureBytes);
		verticesBuffer = ByteUtil.asFloatBuffer(verticesBytes);
		BmpScaler scalar=BmpScaler.INSTANCE;
		float[] temp=_texture.getTextureArray();
		textureBuffer.put(temp);
		((Buffer) textureBuffer).position(0);
		_width=scalar.scaleX(_texture.width(), _scaleType);
		_height=scalar.scaleY(_texture.height(), _scaleType);
		temp=_texture.getVertexArray(_scaleType);
		verticesBuffer.put(temp);
		((Buffer) verticesBuffer).position(0);
	}
	
	public void draw(GL10 gl){
		_texture.ensureLoad(gl);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _texture.getTextureId());
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBytes);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBytes);
		// Six indices form the quad's two triangles.
		gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, indicesBytes);
	}
	public float getWidth(){
		return _width;
	}
	public float getHeight(){
		return _height;
	}
}
