package com.obvadex.commons.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Resource ids looked up by name in the app's package, and the in-memory bitmap cache of
 * AsyncImageView (used on the UI thread only).
 */
public final class ResourceUtils {

    private static Map bitmaps = new HashMap();

    public static Bitmap getCachedBitmap(String cacheName) {
        return (Bitmap)bitmaps.get(cacheName);
    }

    public static void cacheBitmap(String cacheName, Bitmap bitmap) {
        bitmaps.put(cacheName, bitmap);
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
