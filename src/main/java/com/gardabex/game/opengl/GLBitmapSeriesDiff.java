/*
 * Draws one frame of a texture series whose frames may differ in size. Each frame gets its own
 * vertex array so it sits aligned inside the box of the largest frame. init measures that box in
 * texture units, derives each frame's offset from the horizontal and vertical alignment, and only
 * then converts the box to scaled units. draw, ensureLoad and isLoaded all act on the frame at
 * _curIndex.
 */
package com.gardabex.game.opengl;

import com.gardabex.game.opengl.scale.BmpScaler;
import com.gardabex.game.opengl.scale.ScaleType;
import com.gardabex.game.util.AlignType;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GLBitmapSeriesDiff extends BitmapSeries{
	private ScaleType _scaleType;
	private AlignType _alignH;
	private AlignType _alignV;
	protected ByteBuffer[] verticesBytes; 
	protected FloatBuffer[] verticesBuffer;
	public GLBitmapSeriesDiff(AbstractGLTextures textures,int[] ids,
			ScaleType scaleType,AlignType alignH,AlignType alignV) {
		super(textures,ids);
		_scaleType=scaleType;
		_alignH=alignH;
		_alignV=alignV;
		init();
	}
	
	@Override
	public void draw(GL10 gl){
		// The index is read once so every call in this draw uses the same frame.
		int cur=_curIndex;
		_textures[cur].ensureLoad(gl);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _textures[cur].getTextureId());
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBytes[cur]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBytes[cur]);
		gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, indicesBytes);
	}
	public void ensureLoad(GL10 gl) {
		int cur=_curIndex;
		_textures[cur].ensureLoad(gl);
	}
	public boolean isLoaded() {
		int cur=_curIndex;
		return _textures[cur].isLoaded();
	}
	/**
	 * Reports the current frame's own scaled size, not the shared box.
	 */
	@Override
	public float getCurrentHeight() {
		Texture res=this._textures[this._curIndex];
		return BmpScaler.INSTANCE.scaleY(res.height(), _scaleType);
	}
	
	@Override
	public float getCurrentWidth() {
		Texture res=this._textures[this._curIndex];
		return BmpScaler.INSTANCE.scaleX(res.width(), _scaleType);
	}
	@Override
	protected void init(){
		super.init();
		Texture res;
		int num=_textures.length;
		for(int i=0;i<num;i++){
			res=_textures[i];
			if(_height<res.height()){
				_height=res.height();
			}
			if(_width<res.width()){
				_width=res.width();
			}
		}
		verticesBuffer=new FloatBuffer[num];
		verticesBytes=new ByteBuffer[num];
		BmpScaler scalar=BmpScaler.INSTANCE;
		float[] temp;
		float dx=0f;
		float dy=0f;
		for(int i=0;i<_textures.length;i++){
			verticesBytes[i]=ByteUtil.byteBuffer(4*4*3);
			verticesBuffer[i] = ByteUtil.asFloatBuffer(verticesBytes[i]);
			res=_textures[i];
			int alignH=_alignH.ordinal();
			// The offset is an unscaled difference that is scaled afterwards. With a box 120 wide
			// and a frame 80 wide, ordinal 1 gives 0, ordinal 2 gives 40 and any other ordinal
			// gives 20 before scaling.
			if(alignH==1){
				dx=0f;
			}else if(alignH==2){
				dx=_width-res.width();
				dx=scalar.scaleX(dx, _scaleType);
			}else{
				dx=(_width-res.width())/2;
				dx=scalar.scaleX(dx, _scaleType);
			}
			dy=0f;
			int alignV=_alignV.ordinal();
			// Vertically, ordinal 3 takes the full difference, ordinal 4 keeps 0, and any other
			// ordinal centres the frame.
			if(alignV==3){
				dy=_height-res.height();
				dy=scalar.scaleY(dy, _scaleType);
			}else if(alignV!=4){
				dy=(_height-res.height())/2;
				dy=scalar.scaleY(dy, _scaleType);
			}
			temp=res.getVertexArray(dx,dy,_scaleType);
			verticesBuffer[i].put(temp);
			((Buffer) verticesBuffer[i]).position(0);
		}
		// This conversion comes last because the loop above needs the unscaled maxima.
		_width=scalar.scaleX(_width, _scaleType);
		_height=scalar.scaleY(_height, _scaleType);
	}
}
