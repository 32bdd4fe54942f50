/*
 * Renders a number as a row of tiles cut from one strip texture whose columns, each with its own
 * width, hold the glyphs. setNumber splits the value into digit indices, pads them to the minimum
 * digit count and passes them to setTiles. setTiles rewrites the texture and vertex buffers for
 * just those tiles. draw then binds the texture and draws six indices per tile from an index
 * buffer prebuilt for _maxCount tiles.
 */
package com.gardabex.game.opengl;

import android.util.Log;

import com.gardabex.game.opengl.scale.BmpScaler;
import com.gardabex.game.opengl.scale.ScaleType;
import com.gardabex.game.util.DigitUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * an asset that is backed by an opengl texture
 * */
public class GLBitmapTiles extends BitmapConstants{
	
	private SimpleTexture _texture;
	/**
	 * Running start of each column in the strip. Widths 10, 12 and 8 give offsets 0, 10 and 22.
	 */
	private float[] _colOffsets;
	private float _height;
	private float _singleWidth;
	private int[] _datas;
	private int _dataCount;
	private int _maxCount;

	protected ByteBuffer textureBytes = null;
	protected ByteBuffer verticesBytes = null;
	protected ByteBuffer indexBytes=null;
	protected FloatBuffer textureBuffer = null;
	protected FloatBuffer verticesBuffer = null;
	protected ShortBuffer indexBuffer=null;
	private int _minDigits;
	//temp array
	private float[] texture=new float[8];
	/**
	 * Reused for every tile: 8 floats hold four texture coordinates and 12 hold four vertex
	 * positions.
	 */
	private float[] vertex=new float[12];

	public GLBitmapTiles(AbstractGLTextures textures,int id,int maxCount){
		this(textures, id, maxCount, 0,ScaleType.KeepRatio);
	}
	public GLBitmapTiles(AbstractGLTextures textures,int id,int maxCount,ScaleType scaleType){
		this(textures, id, maxCount, 0, scaleType);
	}
	public GLBitmapTiles(AbstractGLTextures textures,int id,int maxCount,int minDigits){
		this(textures, id, maxCount, minDigits,ScaleType.KeepRatio);
	}

	public GLBitmapTiles(AbstractGLTextures textures,int id,int maxCount,int minDigits,ScaleType scaleType) {
		_texture=(SimpleTexture) textures.getGLTexture(id);
		_maxCount=maxCount;
		_colOffsets=new float[_texture._colWidths.length];
		_colOffsets[0]=0;
		for(int i=1;i<_texture._colWidths.length;i++){
			_colOffsets[i]=_colOffsets[i-1]+_texture._colWidths[i-1];
		}
		_height=BmpScaler.INSTANCE.scaleY(_texture.height(), ScaleType.KeepRatio);
		if(scaleType==ScaleType.KeepRatio){
			// The per-tile width is the scaled strip width split evenly over maxCount, regardless
			// of the individual column widths.
			_singleWidth=1.0f*BmpScaler.INSTANCE.scaleX(_texture.width(), ScaleType.KeepRatio)/maxCount;
		}else{
			_singleWidth=1.0f*BmpScaler.INSTANCE.scaleX(_texture.width(), ScaleType.FitScreen)/maxCount;
		}
		_minDigits=minDigits;
		init();
	}
	private void init(){
		textureBytes=ByteUtil.byteBuffer(4*4*2*_maxCount);
		verticesBytes=ByteUtil.byteBuffer(4*3*4*_maxCount);
		indexBytes=ByteUtil.byteBuffer(2*6*_maxCount);
		verticesBuffer = ByteUtil.asFloatBuffer(verticesBytes);
		textureBuffer= ByteUtil.asFloatBuffer(textureBytes);
		indexBuffer= ByteUtil.asShortBuffer(indexBytes);
		for(int i=0;i<_maxCount;i++){
			short[] indices=new short[INDEX_ARRAY.length];
			for(int j=0;j<INDEX_ARRAY.length;j++){
				indices[j]=(short) (INDEX_ARRAY[j]+i*4);
			}
			indexBuffer.put(indices);
		}
		((Buffer) indexBuffer).position(0);
	}
	private void setTiles(int[] datas,int dataCount){
		this._datas=datas;
		this._dataCount=dataCount;
		updateBuffers();
	}
	private void updateBuffers(){
		int cur=-1;
		float top=0f;
		float bottom=0f;
		((Buffer) textureBuffer).position(0);
		((Buffer) verticesBuffer).position(0);
		// A dataCount above _maxCount would make put throw BufferOverflowException, so it must
		// stay within that limit.
		for(int i=0;i<_dataCount;i++){
			cur=_datas[i];
			float singleWidth=_texture._colWidths[cur];
			BoundUtil.setTextureArray(_colOffsets[cur], _colOffsets[cur]+singleWidth, 0, _texture.height(), _texture.wrapWidth(),_texture.wrapHeight(),texture);
			textureBuffer.put(texture);
			// Each tile starts where the previous one ended and spans its column width scaled with
			// KeepRatio, so tiles sit edge to edge.
			top=bottom;
			bottom=(top+BmpScaler.INSTANCE.scaleY(singleWidth, ScaleType.KeepRatio));
			BoundUtil.setVertexArray(top, bottom, _height, 0, vertex);
			verticesBuffer.put(vertex);
		}
		((Buffer) textureBuffer).position(0);
		((Buffer) verticesBuffer).position(0);
	}
	
	public void draw(GL10 gl) {
		_texture.ensureLoad(gl);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _texture._textureId);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBytes);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBytes);
		gl.glDrawElements(GL10.GL_TRIANGLES, _dataCount*6, GL10.GL_UNSIGNED_SHORT, indexBytes);
	}
	public float getHeight(){
		return _height;
	}
	public float getWidth(){
		return _singleWidth*_dataCount;
	}
	/**
	 * Takes effect at the next setNumber, since the buffers are not rebuilt here.
	 */
	public void setMinDigits(int minDigits) {
		_minDigits=minDigits;
	}
	public void setNumber(int number) {
		// A negative number is logged and drawn as 0.
		if(number<0){
			Log.d("jdoe", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			number=0;
		}
		int []datas=new int[10];
		int digits=DigitUtil.intToDigits(number, datas);
		// The value returned by intToDigits is treated as the index where the used digits begin,
		// with the digits filling the array to its end.
		int dataCount=10-digits;
		int minDigits=_minDigits;
		if(minDigits>0){
			// Padding moves that start back. If dataCount is 2 and minDigits is 4, the start drops
			// by 2 and four entries are copied, so the leading two come from earlier slots of
			// datas.
			if(dataCount<minDigits){
				digits-=(minDigits-dataCount);
				dataCount=minDigits;
			}
		}
		// Shifts the used entries to the front so setTiles reads them from index 0.
		System.arraycopy(datas, digits, datas, 0, dataCount);
		setTiles(datas,dataCount);
	}
	
}
