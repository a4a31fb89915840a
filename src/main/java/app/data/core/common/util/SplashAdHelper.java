/*
 * Requests the splash ad unless restricted mode is on, then hands control to the SkipListener at
 * once, whether or not an ad was requested.
 */
package app.data.core.common.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;

/**
 * 开屏广告
 */
public class SplashAdHelper {

    /**
     * 在 container 中展示广告（限制模式下不展示），然后进入下一页。
     * 广告库没有开屏广告的结束回调，所以展示后直接进入下一页。
     */
    public static void showSplashAd(Activity activity, ViewGroup container, boolean restricted, SkipListener listener) {
        if (!restricted) {
            // The ad server and the adJson extra come from BFYConfig, with an empty string as the
            // fallback when adJson is absent.
            BFYAdMethod.showBannerAd(activity, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), container);
        }
        listener.skipNextPager();
    }
}
