/*
 * Robolectric tests of how FrequencyPrefs and TimeUtils read the VIP flags stored under the keys
 * isPro, isFreeVip and freeVipEndTime, with the end day stored as a yyyyMMdd number.
 */
package app.data.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class FrequencyPrefsTest {

    private static long day(long offsetMillis) {
        // Returns the local date of now plus the offset as a number, so an offset of minus one day
        // gives yesterday's yyyyMMdd value.
        return Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + offsetMillis)));
    }

    @Test
    public void vipOnlyFromWhatTheAppStored() {
        assertFalse(FrequencyPrefs.isVip());
        assertFalse(FrequencyPrefs.hasReceivedFreeVip());
        // With nothing stored, the splash ad is shown; once isPro is set, it is not.
        assertTrue(TimeUtils.shouldShowSplashAd());

        PrefsUtils.putBoolean("isPro", true);
        assertTrue(FrequencyPrefs.isVip());
        assertFalse(FrequencyPrefs.hasReceivedFreeVip());
        assertFalse(TimeUtils.shouldShowSplashAd());
    }

    @Test
    public void freeVipLastsUntilItsEndDay() {
        PrefsUtils.putBoolean("isFreeVip", true);
        // An end day equal to today still counts as VIP.
        PrefsUtils.putLong("freeVipEndTime", day(0));
        assertTrue(FrequencyPrefs.isVip());

        PrefsUtils.putLong("freeVipEndTime", day(-24 * 60 * 60 * 1000L));
        assertFalse(FrequencyPrefs.isVip());
        // After the end day passes, VIP is gone, but the free-VIP grant is still recorded.
        assertTrue(FrequencyPrefs.hasReceivedFreeVip());

        // an end day alone grants nothing
        PrefsUtils.putBoolean("isFreeVip", false);
        PrefsUtils.putLong("freeVipEndTime", day(7 * 24 * 60 * 60 * 1000L));
        assertFalse(FrequencyPrefs.isVip());
    }
}
