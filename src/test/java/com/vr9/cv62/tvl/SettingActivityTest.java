/*
 * Robolectric tests for the settings screen. Each test builds SettingActivity with setup(), taps
 * rows through Screens.click, which idles the main looper afterwards, and then checks one of four
 * things: the texts shown, the screen it asked to open, its result code, or the preference it
 * wrote. The screen reads its input from the app's stores: a saved UserInfo row, FrequencyPrefs
 * and PrefsUtils. Whatever a test puts in them must therefore be written before the activity is
 * built or resumed.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.Screens.click;
import static com.vr9.cv62.tvl.Screens.latestToast;
import static com.vr9.cv62.tvl.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.vr9.cv62.tvl.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.data.util.FrequencyPrefs;
import app.data.util.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Pops one intent from the shadow's started-activity queue, so calling it after each click
     * checks that click alone. It throws NullPointerException if nothing was started.
     */
    private static String nextScreen(SettingActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheProfileAndTheReminderStateAndReturns66() {
        // The profile is saved before the activity is built because the screen shows it from the
        // start. Sex 1 is asserted below as "女士", and weight 55.5f keeps its decimal as "55.5".
        UserInfo user = new UserInfo();
        user.setSex(1);
        user.setAge(30);
        user.setWeight(55.5f);
        user.setHeight(160);
        user.save();
        // A non-empty frequency list is what the screen shows as "已开启". The empty string set
        // further down shows as "未开启".
        FrequencyPrefs.setFrequencyJson("[{\"type\":\"everyday\",\"child\":\"每天\"}]");
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();

        assertEquals("女士", text(activity, R.id.tv_setting_sex));
        assertEquals("30", text(activity, R.id.tv_setting_age));
        assertEquals("55.5", text(activity, R.id.tv_setting_weight));
        assertEquals("160", text(activity, R.id.tv_setting_height));
        assertEquals("已开启", text(activity, R.id.tv_remind_switch));

        // back from the reminder screen with the reminder closed
        FrequencyPrefs.setFrequencyJson("");
        // Pausing and resuming replays the return to this screen, so the reminder label is read
        // again on resume, not only at creation.
        controller.pause().resume();
        assertEquals("未开启", text(activity, R.id.tv_remind_switch));

        // Back finishes the screen with result code 66.
        click(activity, R.id.iv_back);
        assertTrue(activity.isFinishing());
        assertEquals(66, shadowOf(activity).getResultCode());
    }

    @Test
    public void opensTheProfileRemindersAndAbout() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        click(activity, R.id.csl_person_center);
        assertEquals(PersonCenterActivity.class.getName(), nextScreen(activity));
        click(activity, R.id.rly_remind);
        assertEquals(NewNoticeActivity.class.getName(), nextScreen(activity));
        click(activity, R.id.rly_l_about);
        assertEquals(AboutActivity.class.getName(), nextScreen(activity));

        // not a second reminder screen over one that is already on top
        Robolectric.buildActivity(NewNoticeActivity.class).setup();
        // The assertNull only means something because the nextScreen calls above have already
        // drained the queue.
        click(activity, R.id.rly_remind);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareAboutAndTheUpdateCheckShareAOneSecondGuard() throws InterruptedException {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowActivity screen = shadowOf(activity);

        // The share tap arms the one-second guard. Within that second the about tap queues no
        // screen and the update tap shows no toast.
        click(activity, R.id.rly_share);
        click(activity, R.id.rly_l_about);
        assertNull(screen.getNextStartedActivity());
        click(activity, R.id.rl_about_update);
        assertNull(latestToast());

        // the guard reads the wall clock
        Thread.sleep(1000);
        // After a real second the update tap passes and toasts "已是最新版本". It also re-arms the
        // guard, so the about tap right after is swallowed again.
        click(activity, R.id.rl_about_update);
        assertEquals("已是最新版本", latestToast());
        click(activity, R.id.rly_l_about);
        assertNull(screen.getNextStartedActivity());
    }

    @Test
    public void closingTheMoreAppsBannerKeepsItClosed() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ViewGroup outer = activity.findViewById(R.id.cl_outer);
        // At first the banner flag is a child of cl_outer.
        assertTrue(outer.indexOfChild(activity.findViewById(R.id.iv_banner_flag)) >= 0);

        // Closing removes both banner views and stores isShowMoreApp as false. A newly built
        // screen reads that and leaves the banner out.
        click(activity, R.id.iv_banner_close);
        assertNull(activity.findViewById(R.id.iv_banner_flag));
        assertNull(activity.findViewById(R.id.iv_banner_close));
        // The default of true makes this fail if the key was never written.
        assertFalse(PrefsUtils.getBoolean("isShowMoreApp", true));

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertNull(again.findViewById(R.id.iv_banner_flag));
    }
}
