package com.gardabex.common.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class RateUtil {

    private static String getMarketUri(String packageStr) {
        return "market://details?id=" + packageStr;
    }

    private static String getMarketUri(Activity act) {
        return getMarketUri(act.getPackageName());
    }

    /**
     * Any failure to start the activity, including having no app that handles market links, is
     * only logged.
     */
    public static void Rate(Activity activity, String packageStr) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse(getMarketUri(packageStr))));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Opens the store page of this app's own package.
     */
    public static void Rate(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse(getMarketUri(activity))));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it; failures are only logged.
     */
    public static void download(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse(url)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

}
