package com.vr9.cv62.tvl.application;

import android.app.Application;

public class App extends Application {
    private static App instance;

    public static App getInstanceSync() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
