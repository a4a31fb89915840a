/*
 * Opens MainActivity under Robolectric on the tab at index 4 and checks the settings screen. It
 * checks the profile labels read from the stored UserInfo and their refresh when an UpdateData
 * event is posted. It checks the reminder label derived from FrequencyPrefs, the activities each
 * row starts, the more-apps banner flag kept in PrefsUtils, and the Pro offer dialog. Every test
 * must call openSettings, because that call stores the controller that destroyHome destroys after
 * the test.
 */
package com.vr9.cv62.tvl.fragment;

import static com.vr9.cv62.tvl.Screens.click;
import static com.vr9.cv62.tvl.Screens.started;
import static com.vr9.cv62.tvl.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.AboutActivity;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.NewNoticeActivity;
import com.vr9.cv62.tvl.PersonCenterActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.UpdateData;
import com.vr9.cv62.tvl.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.data.util.FrequencyPrefs;
import app.data.util.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /**
     * Set by openSettings. destroyHome reads it, and the reminder test uses it to pause and resume
     * the same activity.
     */
    ActivityController<MainActivity> home;

    @After
    public void destroyHome() {
        home.destroy();
    }

    /**
     * Home with the settings tab open.
     */
    private MainActivity openSettings() {
        // setup() runs the activity through create, start, resume and visible, so the tab bar
        // exists before it is clicked.
        MainActivity main = (home = Robolectric.buildActivity(MainActivity.class).setup()).get();
        // Child 4 of ll_tabs opens the settings tab. Tests leave it through child 1 and come back
        // here so the tab's view is built again.
        click(main.ll_tabs.getChildAt(4));
        return main;
    }

    /**
     * Joins the sex, age, height and weight labels with single spaces, so one assertion covers all
     * four, e.g. "女士 30 160 55.5".
     */
    private static String profile(MainActivity main) {
        return text(main, R.id.tv_setting_sex) + " " + text(main, R.id.tv_setting_age) + " "
                + text(main, R.id.tv_setting_height) + " " + text(main, R.id.tv_setting_weight);
    }

    @Test
    public void showsTheStoredProfileAndItsChangesAfterTheViewIsRebuilt() {
        UserInfo user = new UserInfo();
        user.setTime("2024-01-01");
        user.setSex(1);
        user.setAge(30);
        user.setHeight(160);
        user.setWeight(55.5f);
        // The row is saved before the activity is built, so the first render of the tab already
        // shows it.
        user.save();
        MainActivity main = openSettings();
        // Sex 1 shows as "女士". The float weight keeps its decimal: 55.5f prints "55.5", and 54
        // later prints "54.0".
        assertEquals("女士 30 160 55.5", profile(main));

        // the person center saves a change and says so
        user.setSex(0);
        user.setWeight(54);
        // The time condition matches the row saved above, so LitePal updates that row instead of
        // adding a second profile.
        user.saveOrUpdate("time=?", "2024-01-01");
        // The assertion right after the post shows the labels are refreshed as part of delivering
        // this event.
        EventBus.getDefault().post(new UpdateData(true));
        assertEquals("男士 30 160 54.0", profile(main));

        // After the tab's view is rebuilt, the labels must show the updated row from the database.
        click(main.ll_tabs.getChildAt(1));
        click(main.ll_tabs.getChildAt(4));
        assertEquals("男士 30 160 54.0", profile(main));
    }

    @Test
    public void opensProfileRemindersAndAboutAndTheSdkEntriesOpenNothing() throws InterruptedException {
        // A non-empty frequency list makes the reminder row read "已开启".
        FrequencyPrefs.setFrequencyJson("[{\"type\":\"everyday\",\"child\":\"每天\"}]");
        MainActivity main = openSettings();
        assertEquals("已开启", text(main, R.id.tv_remind_switch));

        click(main, R.id.csl_person_center);
        started(main, PersonCenterActivity.class);
        click(main, R.id.rly_remind);
        started(main, NewNoticeActivity.class);
        // back from the reminder screen with the reminder removed
        FrequencyPrefs.setFrequencyJson("");
        // Pausing and resuming is enough to re-read the now empty frequency JSON, which turns the
        // label into "未开启".
        home.pause().resume();
        assertEquals("未开启", text(main, R.id.tv_remind_switch));

        // the maker's SDK stand-in opens no page, rating or share sheet, and hides more apps
        click(main, R.id.rly_score);
        click(main, R.id.rly_feedback);
        click(main, R.id.rly_share);
        // setShowMoreApp hides the more-apps row as soon as the settings view passes it in.
        assertEquals(View.GONE, main.findViewById(R.id.rly_moreapp).getVisibility());
        // feedback, share and about share a one-second guard (it reads the wall clock)
        click(main, R.id.rly_l_about);
        // This tap comes within a second of the share tap, so nothing starts. After the real 1000
        // ms sleep, the same row opens AboutActivity.
        assertNull(shadowOf(main).getNextStartedActivity());
        Thread.sleep(1000);
        click(main, R.id.rly_l_about);
        started(main, AboutActivity.class);
    }

    @Test
    public void closingTheMoreAppsFlagKeepsItClosed() {
        MainActivity main = openSettings();
        // Closing the banner removes its flag view and stores isShowMoreApp as false. After the
        // tab is rebuilt, the close button is not created at all.
        click(main, R.id.iv_banner_close);
        assertNull(main.findViewById(R.id.iv_banner_flag));
        assertFalse(PrefsUtils.getBoolean("isShowMoreApp", true));

        click(main.ll_tabs.getChildAt(1));
        click(main.ll_tabs.getChildAt(4));
        assertNull(main.findViewById(R.id.iv_banner_close));
    }

    @Test
    public void theProOfferShowsItsPricesAndCloses() {
        MainActivity main = openSettings();
        click(main, R.id.csl_setting_pro);
        Dialog offer = ShadowDialog.getLatestDialog();
        // The offer dialog is the latest dialog shown. Its texts show an original price of 99 and
        // an offer price of 49.
        assertEquals("原价：¥ 99", ((TextView) offer.findViewById(R.id.tv_origin_price)).getText().toString());
        assertEquals("49", ((TextView) offer.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("49元立即开通", ((TextView) offer.findViewById(R.id.sure_tv)).getText().toString());
        // no free week while the config says needThreeTask "off"
        assertEquals(View.GONE, offer.findViewById(R.id.cl_free).getVisibility());

        // Tapping the buy button and then the close button leaves isPro false and the Pro entry
        // visible, so no purchase is recorded here.
        click(offer.findViewById(R.id.cl_sure));
        click(offer.findViewById(R.id.iv_vip2_close));
        assertFalse(offer.isShowing());
        assertFalse(PrefsUtils.getBoolean("isPro", false));
        assertEquals(View.VISIBLE, main.findViewById(R.id.csl_setting_pro).getVisibility());
    }
}
