// Stand-in for com.bfy.adlibrary.BFYAdMethod, the maker's own ad library (not served; ads are not
// rebuilt). Nothing is shown: initAd marks the library ready, a reward video reports shown and
// watched to the end, full-screen videos and banners do nothing. It sets no VIP or purchase flag.
package com.bfy.adlibrary;

import android.app.Activity;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;

public class BFYAdMethod {
    private static boolean initialized;

    public static void initAd(Activity activity, String appName, boolean isDebug, String adJson, boolean isTest) {
        initialized = true;
    }

    public static boolean isNotInitAd() {
        return !initialized;
    }

    public static boolean isTTInit() {
        return initialized;
    }

    public static void showRewardVideoAd(Activity activity, boolean isShow, String adServer, String adJson, RewardVideoAdCallBack callBack) {
        activity.runOnUiThread(() -> {
            callBack.onShowRewardVideo(true);
            callBack.onCloseRewardVideo(true);
        });
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson, FullScreenVideoAdCallback callback) {
    }

    public static void showBannerAd(Activity activity, boolean isShow, String adServer, String adJson, ViewGroup container) {
    }

    public static void onDestroy() {
    }
}
