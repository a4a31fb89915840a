/*
 * Tests the launch screen's paths. A first run asks for consent, seeds data and opens onboarding.
 * A saved profile with the current version goes straight to home. In the consent dialog, browsing
 * opens the browse-only mode and refusing finishes. Screens.waitFor advances the main looper in
 * steps while the splash's own threads run in real time. The consent dialog is then found through
 * ShadowDialog.getLatestDialog.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.Screens.click;
import static com.vr9.cv62.tvl.Screens.started;
import static com.vr9.cv62.tvl.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.google.gson.JsonParser;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.only_watch.OnlyWatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;

import app.settings.SettingsProvider;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Counts the entries of a top-level JSON array in the app's assets, which is the row count
     * seeding should reach. It throws if the asset is missing or is not an array.
     */
    static int assetEntries(String name) throws Exception {
        return JsonParser.parseReader(new InputStreamReader(App.getInstanceSync().getAssets().open(name))).getAsJsonArray().size();
    }

    @Test
    public void firstRunSeedsTheDataAndAgreeingOpensOnboarding() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Gives the splash time to show the consent dialog before it is read.
        waitFor(500);
        Dialog consent = ShadowDialog.getLatestDialog();
        click(consent.findViewById(R.id.tv_agree));
        waitFor(3000);

        started(splash, FirstActivity.class);
        assertTrue(splash.isFinishing());
        // Agreeing stores the current version name. The second test sets the same value to skip
        // consent.
        assertEquals(SettingsProvider.getVersionName(), PreferenceUtil.getString("app_version", ""));
        // the seeding threads save the assets' entries row by row
        int foods = assetEntries("yk_foodnutrition.json");
        // Polls for up to 100 rounds of 50 ms, about 5 s of real time, until the food rows match
        // the asset count.
        for (int i = 0; i < 100 && LitePal.findAll(FoodInfo.class).size() < foods; i++) {
            Thread.sleep(50);
        }
        assertEquals(foods, LitePal.findAll(FoodInfo.class).size());
        assertEquals(assetEntries("exercise.json"), LitePal.findAll(SportData.class).size());
    }

    @Test
    public void aSavedProfileOpensHomeOnceWithoutAskingAgain() throws Exception {
        // A saved profile plus a matching app_version is what sends the splash to MainActivity
        // without showing the dialog.
        new UserInfo().save();
        PreferenceUtil.put("app_version", SettingsProvider.getVersionName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(3000);

        assertNull(ShadowDialog.getLatestDialog());
        started(splash, MainActivity.class);
        // a late second caller (ad skip, timer end) opens nothing more
        splash.navigateNext();
        // The started-activity queue stays empty after the second navigateNext.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void browsingOpensTheBrowseOnlyModeAndRefusingEnds() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(500);
        // The browse choice starts OnlyWatchActivity.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_browse));
        started(splash, OnlyWatchActivity.class);

        // back from browsing ("connect"): the consent is asked at once, and refusing ends the app
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(500);
        // Refusing finishes the splash and starts no screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_refuse));
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
