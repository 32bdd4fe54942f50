/*
 * An animation whose frames all have the same size. One vertex buffer and one width and height are
 * taken from the first frame. Only the texture and its coordinates change per frame. draw binds
 * the current frame's texture and draws the quad's 6 shared indices.
 */
package com.gardabex.game.opengl;

import com.gardabex.game.opengl.scale.BmpScaler;
import com.gardabex.game.opengl.scale.ScaleType;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * 所有图片大小一致
 * 
 */
public class BitmapSeriesIdentical extends BitmapSeries {

	protected FloatBuffer verticesBuffer = null;

	protected ByteBuffer verticesBytes = null;
	
	private ScaleType _scaleType;

	/**
	 * _scaleType must be set before init, because init reads it.
	 */
	public BitmapSeriesIdentical(AbstractGLTextures baseGLLoad, int[] textureIds, ScaleType scaleType) {
		super(baseGLLoad, textureIds);
		_scaleType = scaleType;
		init();
	}

	public void draw(GL10 gl) {
		int index = _curIndex;
		// The texture is loaded first so that the bound id has image data.
		_textures[index].ensureLoad(gl);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _textures[index].getTextureId());
		// 设置模型的顶点数据
		// 使用数组
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBytes[index]);
		// All frames reuse this single vertex buffer.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBytes);
		gl.glDrawElements(GL10.GL_TRIANGLES, FRAME_INDEXES, GL10.GL_UNSIGNED_SHORT, indicesBytes);
	}
	
	protected void init(){
		super.init();
		
		verticesBytes = ByteUtil.byteBuffer(FRAME_POINT_BYTES);
		verticesBuffer = ByteUtil.asFloatBuffer(verticesBytes);
		
		BmpScaler scaler = BmpScaler.INSTANCE;
		// Frame 0 sets the size and vertices for the whole series.
		Texture txt = _textures[0];
		_width = scaler.scaleX(txt.width(), _scaleType);
		_height = scaler.scaleY(txt.height(), _scaleType);
		float[] vertexArray = _textures[0].getVertexArray(_scaleType);
		verticesBuffer.put(vertexArray);
		verticesBuffer.position(0);
	}
}
