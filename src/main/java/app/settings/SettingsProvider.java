/*
 * Reads the installed package's version name from PackageManager and builds the About page
 * subtitle from it.
 */
package app.settings;

import android.content.Context;
import android.content.pm.PackageManager;

import com.vr9.cv62.tvl.application.App;

/**
 * 应用版本信息
 */
public class SettingsProvider {

    /**
     * 当前安装包的版本名
     */
    public static String getVersionName() {
        Context context = App.getInstanceSync();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the app's own package cannot be found, the name is empty and getAboutTitle gives
            // "Version ".
            return "";
        }
    }

    /**
     * 关于页标题下的英文行
     */
    public static String getAboutTitle() {
        return "Version " + getVersionName();
    }
}
