/*
 * Sends text and an optional JPEG through an ACTION_SEND intent. The share and shareForResult
 * overloads turn caller values into text through ShareMsgType.format and hand it to shareInternal
 * or shareInternalForResult, which build the same intent. The shorter overloads fill in ScoreMode,
 * Score or Empty and null values. The plain path catches any exception from starting the activity,
 * while the for-result path lets it reach the caller.
 */
package com.gardabex.common.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ShareUtil {

    public static void shareInternal(Activity act, String text, String imgPath) {
        Intent intent = new Intent(Intent.ACTION_SEND);

        if (imgPath != null) {
            intent.setType("image/jpeg");
            Uri uri = Uri.parse("file://" + imgPath);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            intent.setType("text/plain");
        }
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }

        
        try {
            act.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    public static void share(Activity act, String v1, String v2,
            ShareMsgType type, String imgPath) {
        String text = type.format(act, v1, v2);
        shareInternal(act, text, imgPath);
    }

    public static void share(Activity act, String v1, String v2, String imgPath) {
        share(act, v1, v2, ShareMsgType.ScoreMode, imgPath);
    }

    /**
     * A single score goes in as the first value with the Score message, and format turns the null
     * second value into an empty string.
     */
    public static void share(Activity act, String score, String imgPath) {
        share(act, score, null, ShareMsgType.Score, imgPath);
    }

    public static void share(Activity act, String imgPath) {
        share(act, null, null, ShareMsgType.Empty, imgPath);
    }
    
    public static void shareInternalForResult(Activity act, String text, String imgPath, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_SEND);

        if (imgPath != null) {
            intent.setType("image/jpeg");
            Uri uri = Uri.parse("file://" + imgPath);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            intent.setType("text/plain");
        }
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }

        
        // requestCode comes back to the activity's onActivityResult. There is no try/catch here,
        // so an exception from startActivityForResult propagates to the caller.
        act.startActivityForResult(intent, requestCode);
        
    }

    public static void shareForResult(Activity act, String v1, String v2,
            ShareMsgType type, String imgPath, int requestCode) {
        
        String text = type.format(act, v1, v2);
        shareInternalForResult(act, text, imgPath, requestCode);
    }

    public static void shareForResult(Activity act, String v1, String v2, String imgPath, int requestCode) {
        shareForResult(act, v1, v2, ShareMsgType.ScoreMode, imgPath, requestCode);
    }

    public static void shareForResult(Activity act, String score, String imgPath, int requestCode) {
        shareForResult(act, score, null, ShareMsgType.Score, imgPath, requestCode);
    }

    public static void shareForResult(Activity act, String imgPath, int requestCode) {
        shareForResult(act, null, null, ShareMsgType.Empty, imgPath, requestCode);
    }
   

}
