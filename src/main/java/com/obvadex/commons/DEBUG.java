package com.obvadex.commons;

import android.util.Log;

/**
 * Debug log of the obvadex commons.
 */
public final class DEBUG {

    public static void debug(String message) {
        Log.d("obvadex", message);
    }
}
