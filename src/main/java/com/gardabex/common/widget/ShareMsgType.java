/*
 * Picks a string resource for the text of a share message and fills it in. format passes five
 * arguments to the resource in this order: the app label wrapped in '#', the device model, a store
 * link, and the two caller values. Null caller values are replaced by empty strings.
 */
package com.gardabex.common.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.telvano.commando.R;

public enum ShareMsgType {

    Empty(R.string.share_content),

    Score(R.string.share_content_score),

    ScoreMode(R.string.share_content_score_mode),

    Level(R.string.share_content_level_mode),

    LevelMode(R.string.share_content_level_mode),
    
    MiracleCity(R.string.share_mcity),

    ;

    private int _strResId;

    private ShareMsgType(int strResId) {
        _strResId = strResId;
    }

    public String format(Context context, String v1, String v2) {
        if (v1 == null) {
            v1 = "";
        }
        if (v2 == null) {
            v2 = "";
        }
        PackageManager pm = context.getPackageManager();
        String market = "https://play.google.com/store/apps/details?id=com.gardabex.zdefense2";
        try {
            String appName = pm.getApplicationLabel(pm.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA))
                    .toString();
            appName = "#" + appName + "#";
            String type = Build.MODEL;
            return context.getString(_strResId, appName, type, market, v1, v2);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A null return reaches ShareUtil as null text, so the share goes out without
            // EXTRA_TEXT.
            return null;
        }
    }

}
