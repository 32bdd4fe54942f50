/*
 * Draws one texture as two identical quads placed edge to edge along one axis, then shifts both by
 * a wrapped offset so the image seems to scroll without end. The constructor builds the texture,
 * vertex and index buffers once. setPosition and move only change the stored distance, and
 * updateTranslates folds that distance into the range from zero up to one image size before draw
 * applies it as a translation. The enum value chooses the axis and also the sign that setPosition
 * and move apply to incoming distances.
 */
package com.gardabex.game.opengl;

import com.gardabex.game.opengl.scale.BmpScaler;
import com.gardabex.game.opengl.scale.ScaleType;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class CycledBitmap extends BitmapConstants {

	public enum MoveDirection{
		Left,Right,Top,Bottom
	}

	/**
	 * Two copies are enough because the offset stays below one full image size, so the second copy
	 * fills the gap the first one leaves.
	 */
	private static final int CHIP_COUNT=2;

	private Texture _texture;
	private ScaleType _scaleType;
	protected ShortBuffer indicesBuffer = null;
	protected ByteBuffer indicesBytes = null;
	protected FloatBuffer textureBuffer = null;
	protected ByteBuffer textureBytes = null;
	protected FloatBuffer verticesBuffer = null;
	protected ByteBuffer verticesBytes = null;
	private float _width;
	private float _height;
	private float _transX;
	private float _transY;
	private MoveDirection _moveDirection;
	/**
	 * Distance along the move axis. After each update it holds the wrapped offset instead of the
	 * running total, so it stays bounded.
	 */
	private float _moveLength;

	public CycledBitmap(AbstractGLTextures textures,int id,ScaleType scaleType,MoveDirection moveDirection){
		this(textures.getGLTexture(id),scaleType,moveDirection);
	}
	public CycledBitmap(Texture texture,ScaleType scaleType,MoveDirection moveDirection) {
		this._texture=texture;
		this._scaleType=scaleType;
		this._moveDirection=moveDirection;
		init();
	}
	private void init(){
		textureBytes=ByteUtil.byteBuffer(4*4*2*CHIP_COUNT);
		verticesBytes=ByteUtil.byteBuffer(4*3*4*CHIP_COUNT);
		indicesBytes=ByteUtil.byteBuffer(2*CHIP_COUNT*6);
		verticesBuffer = ByteUtil.asFloatBuffer(verticesBytes);
		textureBuffer= ByteUtil.asFloatBuffer(textureBytes);
		indicesBuffer=ByteUtil.asShortBuffer(indicesBytes);
		BmpScaler scalar=BmpScaler.INSTANCE;
		float[] temp=_texture.getTextureArray();
		for(int i=0;i<CHIP_COUNT;i++){
			short[] indices=new short[INDEX_ARRAY.length];
			for(int j=0;j<INDEX_ARRAY.length;j++){
				// Each quad has four vertices, so the second copy uses the shared index pattern
				// shifted by 4.
				indices[j]=(short) (INDEX_ARRAY[j]+i*4);
			}
			indicesBuffer.put(indices);
			textureBuffer.put(temp);
		}
		((Buffer) indicesBuffer).position(0);
		((Buffer) textureBuffer).position(0);
		_width=scalar.scaleX(_texture.width(), _scaleType);
		_height=scalar.scaleY(_texture.height(), _scaleType);
		temp=this._texture.getVertexArray(0f, 0f, this._scaleType);
		verticesBuffer.put(temp);
		// the second chip sits one full size behind the first along the move axis
		switch(_moveDirection){
		case Top:
		case Bottom:
			temp=this._texture.getVertexArray(0f, -_height,_scaleType);
			break;
		case Left:
		case Right:
			temp=this._texture.getVertexArray(-_width, 0f, _scaleType);
			break;
		}
		verticesBuffer.put(temp);
		((Buffer) verticesBuffer).position(0);
	}

	private void updateTranslates(){
		switch(_moveDirection){
		case Top:
		case Bottom:
			float mod=_moveLength%_height;
			// Java's % keeps the sign of the dividend, so a negative remainder is raised by one
			// size. With a height of 100, -30 becomes 70 and 250 becomes 50.
			if(mod<0){
				mod+=_height;
			}
			_transY=mod;
			_transX=0f;
			_moveLength=_transY;
			break;
		case Left:
		case Right:
			mod=_moveLength%_width;
			if(mod<0){
				mod+=_width;
			}
			_transX=mod;
			_transY=0f;
			_moveLength=_transX;
			break;
		}
	}

	public void draw(GL10 gl){
		_texture.ensureLoad(gl);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _texture.getTextureId());
		gl.glPushMatrix();
		gl.glTranslatef(_transX, _transY, 0f);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBytes);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBytes);
		// Two quads of two triangles each need 12 indices.
		gl.glDrawElements(GL10.GL_TRIANGLES, 2*CHIP_COUNT*3, GL10.GL_UNSIGNED_SHORT, indicesBytes);
		gl.glPopMatrix();
	}
	public void setPosition(float position){
		// Top and Right take the distance as given, while Left and Bottom negate it.
		switch(_moveDirection){
		case Top:
		case Right:
			_moveLength=position;
			break;
		case Left:
			_moveLength=-position;
			break;
		case Bottom:
			_moveLength=-position;
			break;
		}
		updateTranslates();
	}
	public void move(float movement){
		switch(_moveDirection){
		case Top:
		case Right:
			_moveLength=_moveLength+movement;
			break;
		case Left:
			_moveLength=_moveLength-movement;
			break;
		case Bottom:
			_moveLength=_moveLength-movement;
			break;
		}
		updateTranslates();

	}
	public float getWidth(){
		return _width;
	}
	public float getHeight(){
		return _height;
	}
}
