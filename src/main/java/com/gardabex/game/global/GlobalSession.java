/*
 * Performs one-time game setup from an activity. It checks the display against Screen, which also
 * records Screen.CURRENT_SCREEN in landscape orientation. It then stores the activity's
 * AssetManager for static access and sets the design resolution to 800 by 480. The method is
 * synchronized and guarded by a flag, so later calls return true at once. On an unsupported screen
 * it shows a toast, finishes the activity and returns false without setting the flag.
 */
package com.gardabex.game.global;

import android.app.Activity;
import android.content.res.AssetManager;
import android.view.Display;
import android.widget.Toast;

import com.gardabex.game.layout.Screen;
import com.gardabex.game.opengl.scale.CoordinateMapper;

public class GlobalSession {

    private static boolean _initedflag;

    private static AssetManager _assetMgr;

    public static AssetManager getAssetMgr() {
        return _assetMgr;
    }

    public static synchronized boolean init(final Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();

        if (_initedflag) {
            return true;
        }

        if (!Screen.isSupported(display.getWidth(), display.getHeight(), true)) {
            Toast.makeText(context.getApplicationContext(), "DONOT SUPPORT YOUR DEVICE!", Toast.LENGTH_LONG)
                    .show();
            context.finish();
            return false;
        }

        _assetMgr = context.getAssets();

        CoordinateMapper.INSTANCE.setDesigned(800f, 480f);

        _initedflag = true;
        return true;
    }

}
