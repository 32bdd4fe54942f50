package com.telvano.commando;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.yifants.sdk.BaseApplication;

public class ZDefenseApplication extends Application {

    /**
     * Set in onCreate, so getInstance() returns null before onCreate has run.
     */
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
        // Must run in attachBaseContext, before any class from a secondary dex is loaded.
        MultiDex.install(base);
    }

    public static ZDefenseApplication getInstance() {
        return instance;
    }
}
