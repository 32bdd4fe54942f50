/*
 * Stand-in for the ad SDK's exit-dialog listener (com.yifants.sdk.ExitListener). The ad SDK is not
 * served by any registry here, and ad services are not rebuilt: this is a plain stand-in, written
 * from its callers (GameActivity). SDKAgent.showExit's two buttons call onExit and onNo.
 */
package com.yifants.sdk;

public interface ExitListener {

    void onExit();

    void onNo();
}
