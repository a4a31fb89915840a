// Stand-in for com.bafenyi.zh.bafenyilib.BFYMethod, the static entry of the maker's own SDK (not
// served). Ads are on and review mode is off, so the app's ad gates run through the ad stand-in;
// web pages, score, share and update open nothing, and the update check answers "none".
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.view.View;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.Enum;

import java.util.Arrays;

public class BFYMethod {

    public static boolean isShowAdState() {
        return true;
    }

    public static boolean isReviewState() {
        return false;
    }

    public static void openUrl(BFYBaseActivity activity, Enum.UrlType urlType) {
    }

    public static void score(Activity activity) {
    }

    public static void share(Activity activity) {
    }

    public static void getUpdateType(boolean showDialog, boolean manual, BFYMethodListener.UpdateTypeCallback callback) {
        callback.onResult(Enum.ShowUpdateType.ShowUpdateTypeNone);
    }

    public static void updateApk(Activity activity) {
    }

    public static void showScoreOrShare(Activity activity, String content, BFYMethodListener.ActiveWindowCallback callback) {
    }

    /**
     * There are no other apps to show, so the row is hidden.
     */
    public static void setShowMoreApp(View view) {
        view.setVisibility(View.GONE);
    }

    public static void setPhoneState(boolean granted) {
    }

    public static void report(Activity activity, String content) {
    }

    public static void reportRewardVideoAd(Activity activity, String content) {
    }

    /**
     * No remote config is loaded: the callback reports at once that the city is not restricted.
     */
    public static void getTenseCity(String appId, String appSecret, String channel, BFYMethodListener.ITenseCityCallback callback) {
        callback.onShowResult(false, false, "", "");
    }

    /**
     * A short label that changes whenever a dependency line changes.
     */
    public static String getRelyVersion(String[] dependencyLines) {
        return Integer.toHexString(Arrays.hashCode(dependencyLines));
    }
}
