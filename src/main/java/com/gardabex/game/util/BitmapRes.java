package com.gardabex.game.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

public class BitmapRes  {
	@SuppressWarnings("unused")
	private static final long serialVersionUID = 4513027971689141449L;
	/**
	 * Static cache keyed by resource id with no eviction. Every caller gets the same Bitmap object
	 * for an id.
	 */
	private static HashMap<Integer, Bitmap> _cache = new HashMap<Integer, Bitmap>();

	/**
	 * 返回相关索引的图片
	 * @param res 加载资源用的上下文
	 * @param bitmaps 已加载图片的缓存数组
	 * @param resId 资源ID(DrawableResID)组
	 * @param index 下标位置
	 * @param isAutoLoop 是否自动循环
	 * @return 对应下标的图片
	 */
	public static Bitmap getBitmap(Resources res, Bitmap[] bitmaps, int[] resId, int index, boolean isAutoLoop) {
		if (isAutoLoop) {
			// Example with 4 slots: looping maps index 9 to 1, and without looping index 9 becomes
			// 3.
			index = index % bitmaps.length;
		} else if (index >= bitmaps.length) {
			index = bitmaps.length - 1;
		}

		// Fills the slot lazily. resId must have at least as many entries as bitmaps.
		if (bitmaps[index] == null) {
			bitmaps[index] = load(res, resId[index]);
		}
		return bitmaps[index];
	}

	/**
	 * 加载指定资源的单张图片（bitmaps参数不使用）
	 * @param res 加载资源用的上下文
	 * @param resId 资源ID(DrawableResID)
	 * @return 加载的图片
	 */
	public static Bitmap getBitmapAll(Resources res, Bitmap bitmaps, int resId) {
		// The bitmaps argument is ignored.
		return load(res, resId);
	}

	/**
	 * 获取全部图片，存入bitmaps
	 * @param res 加载资源用的上下文
	 * @param resId 资源ID(DrawableResID)组
	 * @return bitmaps
	 */
	public static Bitmap[] getBitmapAll(Resources res, Bitmap[] bitmaps, int[] resId) {
		// bitmaps must be at least as long as resId.
		for (int i = 0; i < resId.length; i++) {
			bitmaps[i] = load(res, resId[i]);
		}
		return bitmaps;
	}

	public static Bitmap load(Resources res, int resId) {
		Bitmap b = _cache.get(resId);
		if (b == null) {
			b = BitmapFactory.decodeResource(res, resId);
			// If decoding returns null, the stored null reads back as a miss, so the next call
			// decodes again.
			_cache.put(resId, b);
		}
		return b;
	}
}
