/*
 * Stand-in for the ad SDK's start-up callback (com.yifants.sdk.InitCallback). The ad SDK is not
 * served by any registry here, and ad services are not rebuilt: this is a plain stand-in, written
 * from its caller (GameActivity.onCreate). SDKAgent.onCreate calls onStart, then onEnd.
 */
package com.yifants.sdk;

public interface InitCallback {

    void onStart();

    void onEnd();
}
