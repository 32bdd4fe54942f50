/*
 * Stand-in for the ad SDK's listener class (com.yifants.sdk.AdListener). The ad SDK is not served
 * by any registry here, and ad services are not rebuilt: this is a plain stand-in, written from its
 * caller (GameActivity subclasses it and overrides all seven callbacks). SDKAgent calls these.
 */
package com.yifants.sdk;

import com.yifants.ads.model.AdBase;

public abstract class AdListener {

    public void onRewarded(AdBase ad) {
    }

    public void onAdError(AdBase ad, String message, Exception e) {
    }

    public void onAdLoadSucceeded(AdBase ad) {
    }

    public void onAdShow(AdBase ad) {
    }

    public void onAdNoFound(AdBase ad) {
    }

    public void onAdClosed(AdBase ad) {
    }

    public void onAdClicked(AdBase ad) {
    }
}
