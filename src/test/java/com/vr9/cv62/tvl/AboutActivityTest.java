/*
 * Drives AboutActivity under Robolectric. It checks which taps start ContactUsActivity or
 * AboutNoticeActivity, the rule of one opened page per visit that pause and resume reset, the
 * update toast, and the hidden version text shown after a run of quick taps. Tap state lives in
 * static fields, so a @Before hook zeroes them before each test. Helpers from Screens perform
 * clicks and read text and the latest toast.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.Screens.click;
import static com.vr9.cv62.tvl.Screens.latestToast;
import static com.vr9.cv62.tvl.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.settings.SettingsProvider;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Before
    public void noTapsYet() {
        // the tap count is static, so it outlives the screen of another test
        AboutActivity.clickCount = 0;
        AboutActivity.lastClickTime = 0;
    }

    /**
     * Clicks the about layout count times, idling the main looper after each click so posted work
     * runs before the next tap.
     */
    private static void taps(AboutActivity activity, int count) {
        for (int i = 0; i < count; i++) {
            activity.findViewById(R.id.cl_about).performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void opensTheContactAndNoticePagesOncePerVisit() {
        // setup() takes the screen through create, start and resume.
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity activity = controller.get();
        ShadowActivity screen = shadowOf(activity);
        assertEquals(SettingsProvider.getAboutTitle(), text(activity, R.id.tv_about_title_en));

        // the agreement link takes this visit's one open
        click(activity, R.id.rl_setting_invited);
        // After the agreement link, the contact tap starts nothing.
        click(activity, R.id.rl_setting_score);
        // getNextStartedActivity takes the next started intent off the queue, so null means
        // nothing started since the last read.
        assertNull(screen.getNextStartedActivity());

        // Pausing and resuming begins a new visit, which allows one open again.
        controller.pause().resume();
        click(activity, R.id.rl_setting_score);
        assertEquals(ContactUsActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        // The contact page used this visit's open, so the notice page stays closed.
        click(activity, R.id.rl_about_notice);
        assertNull(screen.getNextStartedActivity());

        controller.pause().resume();
        click(activity, R.id.rl_about_notice);
        assertEquals(AboutNoticeActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());

        // the update check is not locked by the visit, the privacy link is
        click(activity, R.id.rl_about_update);
        // The toast is read right after the click.
        assertEquals("已是最新版本", latestToast());
        controller.pause().resume();
        // After a new visit, the rl_test_google tap takes the open, so contact stays closed.
        click(activity, R.id.rl_test_google);
        click(activity, R.id.rl_setting_score);
        assertNull(screen.getNextStartedActivity());
    }

    @Test
    public void theVersionShowsAfterSixQuickTaps() throws InterruptedException {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View version = activity.findViewById(R.id.tv_about_version);

        // Five taps, a 400 ms pause, then five more leave the version hidden, so the pause breaks
        // the run; one more tap makes six quick taps in a row.
        taps(activity, 5);
        // the screen counts taps on the wall clock
        Thread.sleep(400);
        taps(activity, 5);
        assertEquals(View.GONE, version.getVisibility());

        taps(activity, 1);
        assertEquals(View.VISIBLE, version.getVisibility());
        // The text must begin with the label, the version name and a slash; the rest is not
        // checked.
        assertTrue(text(activity, R.id.tv_about_version).startsWith("版本 " + SettingsProvider.getVersionName() + " / "));
    }

    @Test
    public void contactAndNoticePagesCloseOnBack() {
        // The back icon finishes each page.
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        click(contact, R.id.iv_back);
        assertTrue(contact.isFinishing());

        AboutNoticeActivity notice = Robolectric.buildActivity(AboutNoticeActivity.class).setup().get();
        click(notice, R.id.iv_back);
        assertTrue(notice.isFinishing());
    }
}
