/*
 * Base Texture that holds a fixed resolution id, a folder id and the AbstractGLTextures owner set
 * by registerTextures. Both getVertexArray(scaleType) and setVertexArray(scaleType) forward to
 * getVertexArray(0, 0, scaleType) with zero offsets.
 */
package com.gardabex.game.opengl;

import com.gardabex.game.opengl.scale.ScaleType;

public abstract class AbstractTexture implements Texture{
	
	protected AbstractGLTextures _parent;
	
	protected final int _folderId;
	
	protected final int _resolutionId;

	public AbstractTexture(int resolutionId, int folderId) {
		super();
		_folderId = folderId;
		_resolutionId = resolutionId;
	}
	
	public int getFolderId(){
		return _folderId;
	}
	
	public float[] getVertexArray(ScaleType scaleType){
		return getVertexArray(0, 0, scaleType);
	}
	
	public void setParent(AbstractGLTextures parent){
		_parent = parent;
	}
	
	public float[] setVertexArray(ScaleType scaleType){
		return getVertexArray(0, 0, scaleType);
	}
}
