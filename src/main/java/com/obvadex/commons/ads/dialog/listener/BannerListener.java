/*
 * Declares two no-argument callbacks that report whether an ad was received or failed.
 */
package com.obvadex.commons.ads.dialog.listener;

public interface BannerListener {

    public void onReceiveAd();
    public void onFailedToReceiveAd();

}
