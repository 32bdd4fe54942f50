/*
 * Stand-in for the ad SDK's application hook (com.yifants.sdk.BaseApplication). The ad SDK is not
 * served by any registry here, and ad services are not rebuilt: this is a plain stand-in, written
 * from its caller (ZDefenseApplication.onCreate). init keeps the application and does nothing else.
 */
package com.yifants.sdk;

import android.app.Application;

public final class BaseApplication {

    private static Application application;

    private BaseApplication() {
    }

    public static void init(Application app) {
        application = app;
    }
}
