/*
 * Stand-in for the ad SDK's facade (com.yifants.sdk.SDKAgent): banner, interstitial, rewarded
 * video, exit dialog and "more games". The ad SDK is not served by any registry here, and ad
 * services are not rebuilt: this is a plain stand-in with only the members the game calls, written
 * from its callers (GameActivity, Cover). It shows no ads and reaches no network: a rewarded video
 * "plays" at once and its listener hears the show, reward and close callbacks; the banner and the
 * interstitial are only remembered; the exit dialog is a plain two-button dialog.
 */
package com.yifants.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.yifants.ads.model.AdBase;

public final class SDKAgent {

    private static AdListener adListener;
    private static boolean videoLoaded;
    private static boolean bannerVisible;
    private static boolean interstitialShown;
    private static AlertDialog exitDialog;

    private SDKAgent() {
    }

    public static void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** Starts the SDK: reports the start, then the end (the game loads its ads from onEnd). */
    public static void onCreate(Activity activity, InitCallback callback) {
        if (callback != null) {
            callback.onStart();
            callback.onEnd();
        }
    }

    /** Loads the rewarded video. */
    public static void onLoadAds(Activity activity) {
        videoLoaded = true;
        if (adListener != null) {
            adListener.onAdLoadSucceeded(new AdBase());
        }
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    /** The activity is gone: so are its banner and its exit dialog. */
    public static void onDestroy(Activity activity) {
        bannerVisible = false;
        if (exitDialog != null && exitDialog.getOwnerActivity() == activity) {
            exitDialog.dismiss();
            exitDialog = null;
        }
    }

    public static void showBanner(Activity activity) {
        bannerVisible = true;
    }

    public static void hideBanner(Activity activity) {
        bannerVisible = false;
    }

    public static void showInterstitial(String placement) {
        interstitialShown = true;
    }

    public static boolean hasVideo(String placement) {
        return videoLoaded;
    }

    /**
     * "Plays" the loaded rewarded video: the listener hears onAdShow, onRewarded and onAdClosed.
     * The video is used up; the next one has to be loaded again (onLoadAds). With none loaded the
     * listener hears onAdNoFound.
     */
    public static void showVideo(String placement) {
        AdBase ad = new AdBase();
        if (!videoLoaded) {
            if (adListener != null) {
                adListener.onAdNoFound(ad);
            }
            return;
        }
        videoLoaded = false;
        if (adListener != null) {
            adListener.onAdShow(ad);
            adListener.onRewarded(ad);
            adListener.onAdClosed(ad);
        }
    }

    /** Shows a plain exit dialog: Yes calls listener.onExit, No calls listener.onNo. */
    public static void showExit(Activity activity, final ExitListener listener) {
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }
        exitDialog = new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Yes", (dialog, which) -> listener.onExit())
                .setNegativeButton("No", (dialog, which) -> listener.onNo())
                .create();
        exitDialog.setOwnerActivity(activity);
        exitDialog.show();
    }

    /** Ends the game: finishes the activity it is given. */
    public static void exit(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /** The network's "more games" page can't be had here, so there is nothing to show. */
    public static void showMore() {
    }
}
