// Stand-in for com.bafenyi.zh.bafenyilib.config.BFYConfig, the server config of the maker's own SDK
// (not served). No server is asked: every parameter is the caller's default, no "more apps"
// pictures are cached and the update version is the app's own, so no update is offered.
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;

public class BFYConfig {

    public static String getOtherParamsForKey(String key, String defValue) {
        return defValue;
    }

    public static String getAdServer() {
        return "";
    }

    public static ArrayList<String> getMoreAppPics() {
        return null;
    }

    public static String getUpdateVersion() {
        return getAppVersionCode();
    }

    public static String getAppVersionCode() {
        Application app = Utils.getApp();
        try {
            return String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    public static boolean getTenseCity() {
        return false;
    }
}
