/*
 * Interface for a texture of the OpenGL code; every member is abstract, so its behaviour rests on
 * the implementing class, such as the SimpleTexture that GLTextures builds.
 */
package com.gardabex.game.opengl;

import com.gardabex.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public interface Texture {
	void delTextures(GL10 gl);

	boolean isLoaded();

	void ensureLoad(GL10 gl);

	float[] getTextureArray();

	int getTextureId();

	float[] getVertexArray(float cornerX, float cornerY, ScaleType scaleType);

	float[] getVertexArray(ScaleType scaleType);

	int height();

	int width();

	void resetLoadFlag();

	void setTextureId(int textureId);

	int getFolderId();

	void setParent(AbstractGLTextures parent);
}
