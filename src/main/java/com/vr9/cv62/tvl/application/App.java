package com.vr9.cv62.tvl.application;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.vr9.cv62.tvl.R;

import org.litepal.LitePal;

import app.data.util.DeviceIdHelper;
import app.data.util.PrefsUtils;

public class App extends Application {
    private static App instance;

    /**
     * 仅浏览模式（未同意隐私协议）
     */
    public boolean onlyWatchMode;
    /**
     * 启动时是否申请权限（服务端参数 isApplyInitPermission）
     */
    public boolean applyInitPermission;
    /**
     * oaid 查询已结束
     */
    public volatile boolean oaidQueried;

    /**
     * Returns the instance set in onCreate, and null before onCreate runs.
     */
    public static App getInstanceSync() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so any code reached from onCreate already sees the instance.
        instance = this;
        LitePal.initialize(this);
        // utilcode's own init provider is not merged into the manifest, so it is set up here: its
        // toasts, preferences and top-activity tracking need the application.
        Utils.init(this);
    }

    /**
     * 同意隐私协议后初始化广告
     */
    public void initAds() {
        // Takes the current top activity from utilcode, so call it once an activity is showing.
        BFYAdMethod.initAd(ActivityUtils.getTopActivity(), getString(R.string.app_name) + "_android", false, BFYConfig.getOtherParamsForKey("adJson", ""), false);
    }

    /**
     * 查询 oaid，存于 PrefsUtils 的 oaid_，查询结束后 oaidQueried 为 true
     */
    public void queryOaid() {
        new DeviceIdHelper(new DeviceIdHelper.IdCallback() {
            @Override
            public void onSuccess(@NonNull String oaid) {
                PrefsUtils.putString("oaid_", oaid);
                // Keep the put before the flag. A thread that reads oaidQueried as true through
                // the volatile then also sees oaid_ stored.
                oaidQueried = true;
            }

            @Override
            public void onFailure(@NonNull String errorMsg) {
                // Same value as the splash's timeout, without waiting for it.
                PrefsUtils.putString("oaid_", "error");
                oaidQueried = true;
            }
        }).requestDeviceIds(this);
    }

    /**
     * 隐私政策红点：服务端版本高于本地已看过的版本时显示
     */
    public static void setPrivacyVisibility(View redPoint) {
        int localVersion = PreferenceUtil.getInt("localPrivacyPolicy", 0);
        // parseInt throws if the server value is not an integer. A missing value gives 0, so no
        // dot. Example: local 2 and server 3 show the dot; once localPrivacyPolicy is 3 it hides.
        int serverVersion = Integer.parseInt(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"));
        redPoint.setVisibility(localVersion < serverVersion ? View.VISIBLE : View.GONE);
    }

    /**
     * 新版本红点
     */
    public static void setUpdateVisibility(View redPoint) {
        // Both values must parse as integers, or this throws. Example: update 12 over app 11 shows
        // the dot.
        boolean hasUpdate = Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode());
        redPoint.setVisibility(hasUpdate ? View.VISIBLE : View.GONE);
    }
}
