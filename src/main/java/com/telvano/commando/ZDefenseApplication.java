/*
 * Application entry point. onCreate runs the parent setup, initializes BaseApplication, and then
 * stores itself for static access. attachBaseContext installs MultiDex.
 */
package com.telvano.commando;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.obvadex.commons.GameApplication;
import com.yifants.sdk.BaseApplication;

public class ZDefenseApplication extends GameApplication {

    private static ZDefenseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();

        BaseApplication.init(this);

        instance = this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static ZDefenseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
