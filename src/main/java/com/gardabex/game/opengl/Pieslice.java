/*
 * Draws a textured circular sector as a triangle fan that grows in steps. The constructor builds a
 * center vertex, partnum rim points starting at the top and a closing rim point, then maps each
 * vertex to texture coordinates around a center in the texture. drawing renders only the first
 * setShowParts slices.
 */
package com.gardabex.game.opengl;

import com.gardabex.game.opengl.scale.ScaleFactory;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Pieslice extends AbstractDrawable {

	public static final int CCW = 0;
	public static final int CW = 1;
	public int _parts = 0;
	public int _showparts = 0;
	private SimpleTexture _texture;
	private float _designScale;
	private FloatBuffer _verticesBuffer = null;
	private FloatBuffer _textureBuffer;

	public Pieslice(Texture texture, float centerX, float centerY, float radius,
			int partnum) {
		this(texture, centerX, centerY, radius, partnum, Pieslice.CW);
	}

	public Pieslice(Texture texture, float centerX, float centerY,
			float radius, int partnum, int direction) {
		_parts = partnum;
		_texture = (SimpleTexture)texture;
		setDesignScale();

		float wrapWidthDesign = (float) texture.width()
				/ _texture.wrapWidth();
		float wrapHeightDesign = (float) texture.height()
				/ _texture.wrapHeight();
		// Three floats per vertex for the center, partnum rim points and the closing point:
		// partnum 4 gives 18 floats; the center stays at the origin because offset starts at 3.
		int _len = partnum * 3 + 6;
		float[] vertex = new float[_len];
		int offset = 3;
		double stride = 2.0 * Math.PI / (double) partnum;

		for (int i = 0; i < partnum; ++i) {
			float angle = (float) ((i * stride) + Math.PI / 2);

			// Angles start at pi/2, the top; the CW case negates x, so rim point 2 of 4 lands at
			// (radius, 0) instead of (-radius, 0).
			if (direction == CCW) {
				vertex[offset] = (float) (radius * Math.cos(angle));
				vertex[offset + 1] = (float) (radius * Math.sin(angle));
			} else {
				vertex[offset] = (float) (radius * -Math.cos(angle));
				vertex[offset + 1] = (float) (radius * Math.sin(angle));
			}
			offset += 3;
		}
		// closing vertex of the fan
		vertex[offset++] = 0;
		vertex[offset++] = radius;

		_verticesBuffer = ByteUtil.floatBuffer(_len);
		_verticesBuffer.put(vertex);
		_verticesBuffer.position(0);

		double dx = (double) (1.0f / texture.width());
		double dy = (double) (1.0f / texture.height());
		float px = 0;
		float py = 0;
		int sumPieces = _len / 3 * 2;
		float height = (float) texture.height();
		// Writes texture coordinates over the vertex array; step k reads indices 3k and 3k+1
		// before writing 2k and 2k+1, so no unread vertex is overwritten.
		for (int i = 0, j = 0; i < sumPieces; i += 2) {
			px = centerX + vertex[j];
			py = centerY + vertex[j + 1];
			vertex[i] = (float) (px * dx * wrapWidthDesign); // tex U
			vertex[i + 1] = (float) ((height - py) * dy * wrapHeightDesign); // tex
																			// V
																			// Y

			j += 3;
		}

		_textureBuffer = ByteUtil.floatBuffer(sumPieces);
		_textureBuffer.put(vertex, 0, sumPieces);
		_textureBuffer.position(0);

		_showparts = 0;

	}

	public Pieslice(Texture texture, float radius, int partnum) {
		this(texture, texture.width() / 2, texture.height() / 2, radius,
				partnum, Pieslice.CW);
	}

	public void drawing(GL10 gl) {
		// The fan needs the center plus showparts + 1 rim points; with 0 parts that is 2 vertices
		// and nothing is drawn.
		int len = _showparts + 2;
		if (len < 3) {
			return;
		}

		_texture.ensureLoad(gl);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _texture._textureId);

		gl.glPushMatrix();
		gl.glTranslatef(_x, _y, _z);
		gl.glScalef(_scale * _designScale, _scale * _designScale, 0);

		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, _textureBuffer);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _verticesBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, len);
		gl.glPopMatrix();

	}

	public void setDesignScale() {
		_designScale = ScaleFactory.COORD_MAPPER.genGameLength(1);

	}

	public void setShowParts(int showNum) {
		if (showNum > _parts) {
			_showparts = _parts;
		} else {
			_showparts = showNum;
		}
	}

}
