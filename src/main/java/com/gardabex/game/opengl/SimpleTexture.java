/*
 * Texture backed by one image file, drawn whole. The image's useful area is width by height inside
 * a larger wrap bitmap, and both sizes feed the texture coordinates. ensureLoad decodes and
 * uploads the file once, binding the id supplied earlier through setTextureId. Clearing the load
 * flag with delTextures or resetLoadFlag makes a later ensureLoad upload again. Optional column
 * widths split the image into columns.
 */
package com.gardabex.game.opengl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.gardabex.game.global.GlobalSession;
import com.gardabex.game.opengl.scale.BmpScaler;
import com.gardabex.game.opengl.scale.ScaleType;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * 从单张图片文件加载的纹理.
 */
public class SimpleTexture extends AbstractTexture {
    public int _textureId;
    private final String _fileName;
    /**
     * Null unless one of the column constructors is used.
     */
    public float[] _colWidths; //列的宽度

    private final int _width;
    private final int _height;
    /**
     * Size of the whole bitmap that contains the image, passed along with width and height when
     * texture coordinates are built.
     */
    private final int _wrapWidth;
    private final int _wrapHeight;
    private boolean _type = true; // true 表示用 GL_LINEAR 这样柔和的方式, false 表示用 GL_NEAREST 像素感很强的方式
    public boolean _isLoaded = false; // 标识图片是否已经load.

    public SimpleTexture(int resolutionId, int folderId, String fileName, int width, int height,
                         int wrapWidth, int wrapHeight) {
        super(resolutionId, folderId);
        this._fileName = fileName;
        this._width = width;
        this._height = height;
        this._wrapWidth = wrapWidth;
        this._wrapHeight = wrapHeight;
    }

    public SimpleTexture(int resolutionId, int folderId, String fileName, int width, int height, int wrapWidth, int wrapHeight, boolean type) {
        this(resolutionId, folderId, fileName, width, height, wrapWidth, wrapHeight);
        this._type = type;
    }

    /**
     * @param resolutionId 分辨率Id
     * @param folderId     图片在resolutionId目录文件夹的位置
     * @param fileName     图片名称
     * @param width        原来图片的大小
     * @param height       原来图片的大小
     * @param wrapWidth    壳子图片的大小
     * @param wrapHeight   壳子图片的大小
     * @param colCount     列的个数
     */
    public SimpleTexture(int resolutionId, int folderId, String fileName, int width, int height, int wrapWidth, int wrapHeight, int colCount) {
        this(resolutionId, folderId, fileName, width, height, wrapWidth, wrapHeight);
        _colWidths = new float[colCount];
        for (int i = 0; i < colCount; i++) {
            // An equal split: width 300 with colCount 3 gives three columns of 100, and a colCount
            // of 0 leaves an empty array.
            _colWidths[i] = (float) width * 1f / colCount; //列的宽度
        }
    }

    public SimpleTexture(int resolutionId, int folderId, String fileName, int width, int height, int wrapWidth, int wrapHeight, float[] colWidths) {
        this(resolutionId, folderId, fileName, width, height, wrapWidth, wrapHeight);
        // Keeps the caller's array itself, so later changes to that array show here.
        _colWidths = colWidths;
    }

    @Override
    public void delTextures(GL10 gl) {
        // Frees the GL texture and clears the flag, while _textureId keeps its old value.
        gl.glDeleteTextures(1, new int[]{_textureId}, 0);
        _isLoaded = false;
    }

    @Override
    public boolean isLoaded() {
        return _isLoaded;
    }

    @Override
    public void ensureLoad(GL10 gl) {
        if (_resolutionId < 0) {
            return;
        }
        try {
            if (!_isLoaded) {
                AssetManager assetMgr = GlobalSession.getAssetMgr();
                // The folder comes from the parent texture set, which must be assigned before the
                // first load.
                String filePath = _parent.getFolder(_resolutionId, _folderId) + _fileName;
                InputStream is = assetMgr.open(filePath);
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }

                if (bitmap == null) {
                    throw new Error("Bitmap decode failed " + filePath);
                }

                // _textureId must already hold a generated name; the filter choice follows _type.
                gl.glBindTexture(GL10.GL_TEXTURE_2D, _textureId);
                if (_type) {
                    gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR); // 线性处理方式
                    gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
                } else {
                    gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST); // 粗糙
                    gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
                }

                GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
                // Clears any pending GL error without checking it. GL holds its own copy after
                // texImage2D, so the bitmap is recycled.
                gl.glGetError();
                bitmap.recycle();
                _isLoaded = true;
            }
        } catch (IOException e) {
            throw new Error(e);
        }
    }

    @Override
    public float[] getTextureArray() {
        // Passes the image area from 0 to width and 0 to height, together with the wrap size.
        return BoundUtil.setTextureArray(0, _width, 0, _height, _wrapWidth, _wrapHeight);
    }

    @Override
    public int getTextureId() {
        return _textureId;
    }

    @Override
    public float[] getVertexArray(float cornerX, float cornerY, ScaleType scaleType) {
        BmpScaler bmpScaler = BmpScaler.INSTANCE;

        // Builds the quad up and right from the bottom-left corner, sized by the scaled image size
        // rather than the wrap size.
        float scaledWidth = bmpScaler.scaleX(_width, scaleType);
        float scaledHeight = bmpScaler.scaleY(_height, scaleType);
        float left = cornerX;
        float right = cornerX + scaledWidth;
        float top = cornerY + scaledHeight;
        float bottom = cornerY;
        return BoundUtil.setVertexArray(left, right, top, bottom);
    }

    @Override
    public int height() {
        return _height;
    }

    @Override
    public void resetLoadFlag() {
        // Clears only the flag, so the next ensureLoad decodes and uploads again without deleting
        // the GL texture.
        _isLoaded = false;
    }

    @Override
    public void setTextureId(int textureId) {
        this._textureId = textureId;
    }

    @Override
    public int width() {
        return _width;
    }

    public int wrapHeight() {
        return _wrapHeight;
    }

    public int wrapWidth() {
        return _wrapWidth;
    }
}
