/*
 * Serves one named frame of a plist atlas as a texture. setParent must run first: it fetches the
 * frame's PlistItemInfo from PlistCache, together with the ImageInfo that every frame of that
 * atlas shares. Loading state and the texture id live on that shared ImageInfo, so the atlas image
 * is decoded and uploaded once and all its frames bind the same GL texture. Each frame supplies
 * only its own rectangle and its placement.
 */
package com.gardabex.game.opengl;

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
 * Plist图集中的一个纹理, 同一图集的纹理共享ImageInfo.
 */
public class PlistTexture extends AbstractTexture {
    private String _itemName;
    private PlistCache.PlistItemInfo _itemInfo;
    private PlistCache.ImageInfo _imageInfo;
    private String _imageName; // 图片的前缀名.
    private String _confName; // 配置文件名称.
    // true 表示用 GL_LINEAR 这样柔和的方式, false 表示用 GL_NEAREST 像素感很强的方式
    private boolean _type = true;

    public PlistTexture(String imagePathAndName) {
        // The resolution and folder ids passed here are -1; the ones actually used are read from
        // the ImageInfo.
        super(-1, -1);
        this._itemName = imagePathAndName;
    }

    @Override
    public void delTextures(GL10 gl) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isLoaded() {
        return _imageInfo.isLoaded;
    }

    @Override
    public void ensureLoad(GL10 gl) {
        if (_imageInfo.resolutionId < 0) {
            return;
        }
        try {
            // The flag is checked on the shared ImageInfo, so the first frame to load uploads the
            // atlas for all its siblings.
            if (!_imageInfo.isLoaded) {
                InputStream is = GlobalSession.getAssetMgr().open(_imageInfo.fileFullPath);
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }

                if (bitmap == null) {
                    throw new Error("Bitmap decode failed " + _imageInfo.fileFullPath);
                }
                // Binds the id stored through setTextureId, which must have run before this
                // upload.
                gl.glBindTexture(GL10.GL_TEXTURE_2D, _imageInfo.textureId);
                if (_type) {
                    gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                            GL10.GL_LINEAR);
                    gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                            GL10.GL_LINEAR);
                } else {
                    gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                            GL10.GL_NEAREST);
                    gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                            GL10.GL_NEAREST);
                }

                // After the upload the bitmap is recycled. glGetError is called only to clear a
                // pending error flag, and its value is not used.
                GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
                gl.glGetError();
                bitmap.recycle();
                _imageInfo.isLoaded = true;
            }
        } catch (IOException e) {
            throw new Error(e);
        }
    }

    @Override
    public int getFolderId() {
        return _imageInfo.folderId;
    }

    @Override
    public float[] getTextureArray() {
        // Passes the trimmed frame's pixel rectangle together with the full atlas size.
        return BoundUtil.setTextureArray(_itemInfo.x, _itemInfo.x + _itemInfo.width, _itemInfo.y, _itemInfo.y + _itemInfo.height, _imageInfo.totalWidth, _imageInfo.totalHeight);
    }

    @Override
    public int getTextureId() {
        return _imageInfo.textureId;
    }

    @Override
    public float[] getVertexArray(float cornerX, float cornerY, ScaleType scaleType) {
        BmpScaler bmpScaler = BmpScaler.INSTANCE;

        float scaledWidth = bmpScaler.scaleX(_itemInfo.width, scaleType);
        float scaledHeight = bmpScaler.scaleY(_itemInfo.height, scaleType);
        // Converts the centre-relative offset into a distance from the untrimmed frame's edge. For
        // example, originalWidth 100, width 60 and offsetX 5 give 5 + 50 - 30 = 25 pixels before
        // scaling.
        float offsetX = _itemInfo.offsetX + _itemInfo.originalWidth / 2.0f - _itemInfo.width / 2.0f;
        float offsetY = _itemInfo.offsetY + _itemInfo.originalHeight / 2.0f - _itemInfo.height / 2.0f;
        // cornerX and cornerY are the bottom-left of the untrimmed frame.
        float left = cornerX + bmpScaler.scaleX(offsetX, scaleType);
        float right = cornerX + bmpScaler.scaleX(offsetX, scaleType) + scaledWidth;
        float top = cornerY + bmpScaler.scaleY(offsetY, scaleType) + scaledHeight;
        float bottom = cornerY + bmpScaler.scaleY(offsetY, scaleType);
        return BoundUtil.setVertexArray(left, right, top, bottom);
    }

    @Override
    public int height() {
        // Reports the untrimmed size, as width() does, so layout code treats a trimmed frame as
        // its full original size.
        return _itemInfo.originalHeight;
    }

    @Override
    public void resetLoadFlag() {
        _imageInfo.isLoaded = false;
    }

    @Override
    public void setParent(AbstractGLTextures parent) {
        super.setParent(parent);
        // An unknown name is printed, but the next line still needs a non-null entry.
        _itemInfo = PlistCache.INSTANCE.get(_itemName);
        if (_itemInfo == null) {
            System.err.println("get " + _itemName + " is null");
        }
        _imageInfo = _itemInfo.imageInfo;
    }

    @Override
    public void setTextureId(int textureId) {
        // Only the first id assigned to an atlas is kept, so later frames share that same GL
        // texture.
        if (_imageInfo.textureId == 0) {
            _imageInfo.textureId = textureId;
        }
    }

    @Override
    public int width() {
        return _itemInfo.originalWidth;
    }
}
