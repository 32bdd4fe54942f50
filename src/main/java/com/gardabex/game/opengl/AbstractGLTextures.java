/*
 * Picks one resolution set of textures and loads its GL textures in steps. A subclass calls
 * registerTextures first, which fills the textures array; every other method reads that array. On
 * the GL thread, initTextures then creates one GL id per texture. Repeated loadInIdle calls load
 * in slices of about 8 ms and update a smoothed progress value. resetTexturesLoad later deletes GL
 * data, except for textures with certain folder ids.
 */
package com.gardabex.game.opengl;

import android.content.res.Resources;

import com.telvano.commando.Param;
import com.gardabex.game.layout.Screen;
import com.gardabex.game.opengl.scale.BmpScaler;

import javax.microedition.khronos.opengles.GL10;

public abstract class AbstractGLTextures {
	public static final int GROUP_DEFAULT = 0;

	/**
	 * Indexed by resId in getFolder, so resId runs from 0 to 3.
	 */
	private String[] textureRes = { "imgs_320_480/", "imgs_480_800/", "imgs_800_1200/", "imgs_plist/", };

	private String[] textureFolder = Param.textureFolder;

	protected Texture[] textures;

	protected int[] gltextureIDs = null;

	private boolean _isLoadedEverything = false;

	/**
	 * The index where the next loadInIdle slice resumes.
	 */
	private int _lastLoadedIndex = 0;

	/**
	 * A running average of the load fraction, read by getLoadProgress.
	 */
	private float _filteredLoadProgress = 0;

	public AbstractGLTextures() {

	}

	private void initPListData(PListInitData[] InitDatas) {
		if (InitDatas == null)
			return;

		for (int i = 0; i < InitDatas.length; i++) {
			PListInitData initData = InitDatas[i];
			PlistCache.INSTANCE.initPlistInfos(this, initData._resolutionId, initData._folderId,
					initData._imageName, initData._confName);
		}
	}

	/**
	 * For example, resId 1 with folder name F gives "imgs_480_800/F/". An index out of range
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public String getFolder(int resId, int folderId) {
		return textureRes[resId] + textureFolder[folderId] + "/";
	}

	public Texture getGLTexture(int index) {
		return textures[index];
	}

	public float getLoadProgress() {
		return _filteredLoadProgress;
	}

	/**
	 * Needs registerTextures to have run, or textures is null. The GL ids come in one batch, and
	 * id i goes to textures[i]. The loading state is reset, so loadInIdle starts again from index
	 * 0.
	 */
	public void initTextures(Resources res, GL10 gl) {
		_isLoadedEverything = false;
		_lastLoadedIndex = 0;
		// Loading texture.
		gltextureIDs = new int[textures.length];
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glGenTextures(textures.length, gltextureIDs, 0);
		for (int i = 0; i < textures.length; i++) {
			Texture texture = textures[i];
			texture.setTextureId(gltextureIDs[i]);
			texture.resetLoadFlag();
		}
	}

	public boolean isLoadedEverything() {
		return _isLoadedEverything;
	}

	/**
	 * Call this repeatedly, for example once per frame, until isLoadedEverything returns true.
	 * Each call resumes at _lastLoadedIndex.
	 */
	public void loadInIdle(GL10 gl) {
		if (_isLoadedEverything)
			return;

		long st = System.currentTimeMillis();
		int i = _lastLoadedIndex;
		for (; i < textures.length; i++) {
			Texture texture = textures[i];
			// Only textures with folder id 10 are loaded here. Other textures load when they are
			// first drawn, as in BitmapSeriesIdentical.draw.
			if (texture.getFolderId() == 10)
				texture.ensureLoad(gl);

			// The check comes after the texture is handled, so a slice always does at least one
			// texture and may run past 8 ms.
			if (System.currentTimeMillis() > st + 8)
				break;
		}

		// Otherwise the next slice starts just past the texture that ended this one.
		if (i >= textures.length - 1) {
			_isLoadedEverything = true;
			_lastLoadedIndex = textures.length - 1;
		} else
			_lastLoadedIndex = i + 1;

		// Smoothed progress: with 21 textures, scale is 40, so index 6 with a previous value of
		// 0.4 gives 0.15 + 0.2 = 0.35.
		float scale = Math.max(textures.length - 1, 1);
		scale *= 2;
		float progress = _lastLoadedIndex / scale;
		progress += _filteredLoadProgress / 2;
		_filteredLoadProgress = progress;
	}

	protected void registerTextures(Texture[] textures320, PListInitData[] initDatas320, Texture[] textures480,
			PListInitData[] initDatas480, Texture[] textures800, PListInitData[] initDatas800) {
		// If the short side is at most 480, or no 800 set exists, the 480 set is used with an
		// original bitmap size of 800x480. Otherwise the 800 set is used with 1200x800. For
		// example, a 720x1280 screen has a short side of 720 and gets the 800 set.
		int screenShort = Math.min(Screen.CURRENT_SCREEN.getWidth(), Screen.CURRENT_SCREEN.getHeight());

		int originalWidth = 800;
		int originalHeight = 480;

		if (screenShort <= 480 || textures800 == null) {
			textures = textures480;
			initPListData(initDatas480);
		} else {
			textures = textures800;
			initPListData(initDatas800);

			originalWidth = 1200;
			originalHeight = 800;
		}

		// Each texture gets this object as its parent, through which it can reach getFolder.
		for (int i = 0; i < textures.length; i++)
			textures[i].setParent(this);

		// BmpScaler gets the size the chosen images were authored for.
		BmpScaler.INSTANCE.setBitmapOriginal(originalWidth, originalHeight);
	}

	/**
	 * Textures with folder ids 3, 4 and 10 to 14 are skipped and keep their GL data. All others
	 * have delTextures called.
	 */
	public void resetTexturesLoad(GL10 gl) {
		for (int i = 0; i < textures.length; i++) {
			if (textures[i].getFolderId() == 3 || textures[i].getFolderId() == 4 ||
					textures[i].getFolderId() == 11 || textures[i].getFolderId() == 12 || 
					textures[i].getFolderId() == 13 || textures[i].getFolderId() == 14 || 
					textures[i].getFolderId() == 10)
				continue;

			textures[i].delTextures(gl);
		}
	}
}
