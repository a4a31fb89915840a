/*
 * Thin static wrappers over one private SharedPreferences file, used by FrequencyPrefs, TimeUtils
 * and other settings code. Each call looks the file up again through the App instance. Each put
 * commits with apply, so the next get sees the value at once while the disk write runs in the
 * background.
 */
package app.data.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.vr9.cv62.tvl.application.App;

/**
 * 应用的本地存储（一个 SharedPreferences）
 */
public class PrefsUtils {
    private static final String NAME = "app_prefs";

    private static SharedPreferences getPrefs() {
        // Repeated calls with the same name return the same SharedPreferences instance, so the
        // lookup on each call does not reload the file.
        return App.getInstanceSync().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }
}
