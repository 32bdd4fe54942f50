/*
 * Builds a textured circle as a triangle fan of equal slices and draws only as many slices as
 * setShowParts allows, sweeping from the top. The constructor computes the vertices and the
 * matching texture coordinates once, into two buffers. drawing binds the texture and fans out the
 * first 2 + _showparts vertices.
 */
package com.gardabex.game.opengl;

import com.gardabex.game.opengl.scale.ScaleFactory;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * 扇形.
 */
public class PiesliceMagic extends AbstractDrawable {
    public static final int CW = 1; // 顺时针.
    public static final int CCW = 0; // 逆时针.

    private float _designScale;

    private SimpleTexture _texture;

    private FloatBuffer _verticesBuffer = null; // 顶点坐标.
    private FloatBuffer _textureBuffer;

    public int _parts = 0; // 总份数.
    public int _showparts = 0; // 显示份数

    /**
     * pic must be a SimpleTexture, because its wrap size is read through a cast. centerX and
     * centerY place the pie in image pixels and affect only the texture coordinates; the vertices
     * stay centred on the origin.
     */
    public PiesliceMagic(Texture pic,
                         float centerX,
                         float centerY,
                         float radius,
                         int parts,
                         int wiseFlag) {
        _parts = parts;
        _texture = (SimpleTexture) pic;

        this.setDesignScale();
        float textureWidth = 1.0f * pic.width() / _texture.wrapWidth();
        float textureHeight = 1.0f * pic.height() / _texture.wrapHeight();

        // Room for parts + 2 vertices of x, y, z: the centre at index 0, left as zeros, then one
        // rim vertex per slice, then a last vertex that repeats the first to close the circle.
        int verticesLength = (3 * parts + 6);// 顶点数组大小.
        float verticesXYZ[] = new float[verticesLength];
        double d = parts;
        double r = 2 * Math.PI / d;
        int pos = 3;
        for (int i = 0; i < parts; i++) {
            double p = i;
            // Slice i starts i * 2π / parts from straight up, so the first rim vertex is (0,
            // radius). CW negates x, so the sweep turns right instead of left.
            float k = (float) (p * r + Math.PI / 2.0);
            if (wiseFlag == CCW) {
                verticesXYZ[pos] = (float) (radius * Math.cos(k));
                verticesXYZ[pos + 1] = (float) (radius * Math.sin(k));
            } else {
                verticesXYZ[pos] = (float) (radius * -Math.cos(k));
                verticesXYZ[pos + 1] = (float) (radius * Math.sin(k));
            }
            pos = pos += 3;
        }
        verticesXYZ[pos++] = 0.0f;
        verticesXYZ[pos] = radius;

        // The buffer must copy the array now, because the same array is reused for texture
        // coordinates below.
        _verticesBuffer = ByteUtil.floatBuffer(verticesLength);
        _verticesBuffer.put(verticesXYZ);
        _verticesBuffer.position(0);


        double ubase = 1.0f / pic.width();
        double vbase = 1.0f / pic.height();
        float wh = pic.height();

        int lengthNum = verticesLength / 3 * 2;
        int loctmp = 0;
        // Compacts in place: pair j is written to index 2j only after 3j and 3j + 1 are read, so
        // no unread value is overwritten. Y is flipped against the image height. For example, a
        // 64x64 image in a 128x128 wrap with centre (32, 32) and radius 32 maps the centre to
        // (0.25, 0.25) and the top vertex to (0.25, 0).
        for (int i = 0; i < lengthNum; i += 2) {
            float a = (centerX + verticesXYZ[loctmp]);
            float b = (centerY + verticesXYZ[loctmp + 1]);
            verticesXYZ[i] = (float) (ubase * a * textureWidth);
            verticesXYZ[i + 1] = (float) (vbase * (wh - b) * textureHeight);
            loctmp = loctmp + 3;
        }

        _textureBuffer = ByteUtil.floatBuffer(lengthNum);
        _textureBuffer.put(verticesXYZ, 0, lengthNum);
        _textureBuffer.position(0);

        this._showparts = 0;
    }

    public PiesliceMagic(Texture texture, float centerx, float centery,
                         float radius, int parts) {
        this(texture, centerx, centery, radius, parts, CW);
    }

    public PiesliceMagic(Texture pic, float radius, int parts) {
        this(pic, pic.width() / 2, pic.height() / 2, radius, parts);
    }

    @Override
    public void drawing(GL10 gl) {
        // The centre plus _showparts + 1 rim vertices make _showparts slices; zero or a negative
        // count draws nothing.
        int showLength = 2 + _showparts;
        if (showLength < 3) {
            return;
        }
        this._texture.ensureLoad(gl);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, this._texture._textureId);
        gl.glPushMatrix();
        gl.glTranslatef(_x, _y, _z);
        gl.glScalef(_scale * _designScale, _scale * _designScale, 0);

        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, _textureBuffer);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _verticesBuffer);

        gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, showLength);

        gl.glPopMatrix();
    }

    public void setDesignScale() {
        float designScale = ScaleFactory.COORD_MAPPER
                .genGameLength(1.0f);
        this._designScale = designScale;
    }

    /**
     * @param showparts 显示的份数.
     */
    public void setShowParts(int showparts) {
        if (showparts > this._parts) {
            this._showparts = this._parts;
        } else {
            this._showparts = showparts;
        }
    }
}
