package com.vr9.cv62.tvl.application;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import org.litepal.LitePal;

public class App extends Application {
    private static App instance;

    public static App getInstanceSync() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        // utilcode's own init provider is not merged into the manifest, so it is set up here: its
        // toasts, preferences and top-activity tracking need the application.
        Utils.init(this);
    }
}
