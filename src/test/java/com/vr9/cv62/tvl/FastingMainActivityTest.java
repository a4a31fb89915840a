/*
 * Runs the fasting screen in Robolectric against a fast built by hand. startFast writes the start,
 * end and plan to the preferences and stores a one-entry JSON record for the start day. open()
 * builds the screen from that state, and the tests then drive its finish and share dialogs, check
 * what they write back, and catch the FastingEvent types posted on the default EventBus. The final
 * test measures a FastingView on its own.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.bean.FastingData;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.view.FastingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.data.util.FastingEvent;
import app.data.util.NutritionRepository;
import app.data.util.PrefsUtils;
import app.data.util.TimeUtils;

@RunWith(RobolectricTestRunner.class)
public class FastingMainActivityTest {
    /**
     * Milliseconds in one hour. Every fast length and offset below is built from it; for example 5
     * * HOUR is 18,000,000 ms.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    public static class Events {
        public final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onEvent(FastingEvent event) {
            types.add(event.getType());
        }
    }

    /**
     * JUnit builds a new instance for each test, so this list starts empty every time.
     */
    private final Events events = new Events();
    /**
     * Null until open() runs. close() destroys it only when it is set.
     */
    private ActivityController<FastingMainActivity> controller;

    @Before
    public void listen() {
        // Registering before any screen opens means events posted during setup are caught. The
        // unregister in close() stops the default bus from holding this subscriber into later
        // tests.
        EventBus.getDefault().register(events);
        Screens.forgetFileProviderRoots();
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(events);
        // A test may never open the screen. It may also have destroyed and cleared the controller
        // already, as theTimerShowsTheShareReached does.
        if (controller != null) {
            controller.destroy();
        }
    }

    /**
     * A 16-hour fast (plan 1) that began the given time ago, with its record on the day it began.
     */
    private static long startFast(long elapsed) {
        // Moving the start back by elapsed puts the fast that far into its 16 hours. For example,
        // 5 * HOUR leaves 11 hours to go.
        long start = System.currentTimeMillis() - elapsed;
        PrefsUtils.putLong("fasting_start_time", start);
        PrefsUtils.putLong("fasting_end_time", start + 16 * HOUR);
        PrefsUtils.putInt("fasting_type", 1);
        FastingData data = new FastingData();
        data.setStartFastingTime(start);
        data.setEndFastingTime(start + 16 * HOUR);
        data.setFastingLong(16);
        // The record is keyed by the start's date. A fast begun before midnight is therefore filed
        // under that earlier day, which is where endingEarly reads it back.
        data.setData(TimeUtils.formatDate(start));
        NutritionInfo info = new NutritionInfo();
        info.setTime(TimeUtils.formatDate(start));
        // The fasting column holds a JSON list, here with a single entry.
        info.setFasting(new Gson().toJson(Collections.singletonList(data)));
        info.save();
        return start;
    }

    private FastingMainActivity open() {
        // setup() drives create, start and resume. Idling the main looper afterwards runs the work
        // those steps posted, so the views hold their first values before the test reads them.
        controller = Robolectric.buildActivity(FastingMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FastingMainActivity.class)).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /**
     * Clicks a view inside a dialog, then drains the main looper so the click's posted effects are
     * done before the next assert.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void closesAtOnceWithoutARunningFast() {
        // With no fast in the preferences, the screen finishes during setup.
        assertTrue(open().isFinishing());
    }

    @Test
    public void endingEarlyClosesTheRunningRecordAfterTheVideo() {
        long start = startFast(5 * HOUR);
        FastingMainActivity activity = open();
        assertEquals("经典断食", activity.tv_title.getText().toString());
        assertEquals("16", activity.tv_fasting_time.getText().toString());
        // 16 and /8 are the fasting and eating hours of the plan: 16 + 8 = 24.
        assertEquals("/8", activity.tv_rest_time.getText().toString());
        assertEquals("目标断食 16 小时", activity.tv_time_tips.getText().toString());
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(start)), activity.tv_start_time.getText().toString());
        // Five hours into a 16-hour fast leaves 11:00:00. A second may pass between startFast and
        // this read, so 10:59:xx is accepted too.
        assertTrue(activity.tv_countdown_time.getText().toString().startsWith("10:59:") || activity.tv_countdown_time.getText().toString().equals("11:00:00"));

        // The first attempt is turned down with btn_not_now. The fast must still be running and
        // the screen open afterwards.
        activity.findViewById(R.id.tv_finish_fasting).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btn_not_now);
        assertTrue(TimeUtils.isFasting());
        assertFalse(activity.isFinishing());

        // The second attempt confirms with rtl_finish, which the asserts below show closes the
        // record.
        activity.findViewById(R.id.tv_finish_fasting).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.rtl_finish);

        NutritionInfo info = NutritionRepository.findByDate(TimeUtils.formatDate(start)).get(0);
        List<FastingData> records = new Gson().fromJson(info.getFasting(), new TypeToken<List<FastingData>>() {
        }.getType());
        FastingData closed = records.get(0);
        assertEquals(start, closed.getStartFastingTime());
        assertEquals(16, closed.getFastingLong());
        // The end time becomes now, within 5 s. The start and the planned 16 hours stay as stored.
        assertTrue(Math.abs(System.currentTimeMillis() - closed.getEndFastingTime()) < 5000);
        // Together the two Ddy parts hold the elapsed 5 hours as seconds: 18,000, within 5.
        assertEquals(5 * 3600, closed.getFirstDdyFastingTime() + closed.getSecondDdyFastingTime(), 5);
        // Both preference times are set to 0, not removed, so the -1 default is never returned.
        assertEquals(0L, PrefsUtils.getLong("fasting_start_time", -1L));
        assertEquals(0L, PrefsUtils.getLong("fasting_end_time", -1L));
        assertTrue(events.types.contains(6));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theTimerShowsTheShareReached() {
        // As shares of 16 hours: 3 h = 18.75 %, 6 h = 37.5 %, 11 h = 68.75 % and 15 h 55 min ≈
        // 99.48 %. The first hides the result row; the others expect the labels in shown.
        long[] elapsed = {3 * HOUR, 6 * HOUR, 11 * HOUR, 16 * HOUR - 5 * 60 * 1000L};
        String[] shown = {null, "30%", "60%", "99%"};
        for (int i = 0; i < elapsed.length; i++) {
            startFast(elapsed[i]);
            FastingMainActivity activity = open();
            if (shown[i] == null) {
                assertEquals(View.GONE, activity.rtl_result.getVisibility());
            } else {
                assertEquals(View.VISIBLE, activity.rtl_result.getVisibility());
                assertEquals(shown[i], activity.tv_percent.getText().toString());
                // The tip is compared with the activity's own getTipByPercent. This checks that
                // the label and tip are paired, not the wording of the tip.
                assertEquals(FastingMainActivity.getTipByPercent(shown[i]), activity.tv_tips.getText().toString());
            }
            // Each round destroys its screen and clears controller, so close() does not destroy it
            // a second time. The next startFast overwrites the preference times.
            controller.destroy();
            controller = null;
        }
    }

    @Test
    public void theFinishDialogSavesAndSharesItsPicture() {
        startFast(15 * HOUR);
        FastingMainActivity activity = open();
        // Posting type 1 fifteen hours in opens the finish dialog. Once the looper is idle, the
        // show_success_true flag has been set to false.
        FastingEvent finished = new FastingEvent();
        finished.setType(1);
        EventBus.getDefault().post(finished);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(PrefsUtils.getBoolean("show_success_true", true));

        // without the storage permission the save asks for it first (request 5)
        click(dialog, R.id.tv_save);
        assertEquals(5, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Robolectric only records permission requests. The test therefore grants the permission
        // on the application shadow and calls onRequestPermissionsResult itself with request 5.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(5, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        // After the save, the public Pictures folder holds exactly one picture.
        assertEquals(1, pictures.list().length);

        // Sharing writes a picture of its own, so the folder goes from 1 file to 2. The picture is
        // sent as a .png content URI from the app's FileProvider, inside an ACTION_SEND wrapped in
        // a chooser.
        click(dialog, R.id.tv_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.vr9.cv62.tvl.fileprovider", picture.getAuthority());
        assertTrue(picture.getPath().endsWith(".png"));
        assertEquals(2, pictures.list().length);

        // Closing the dialog posts event type 5 and finishes the screen.
        click(dialog, R.id.iv_close);
        assertTrue(events.types.contains(5));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSharedPictureGoesOutThroughTheFileProviderOnceStorageIsGranted() {
        startFast(HOUR);
        FastingMainActivity activity = open();
        // One hour in, the fast is still running, so the screen stays open for the shared helper's
        // checks.
        Screens.assertPictureSharedThroughFileProvider(activity);
    }

    @Test
    public void aDialMadeInCodeDrawsWithinTheSizeItIsGiven() {
        // The view is built with null attributes, as code would build it, rather than inflated
        // from a layout.
        FastingView dial = new FastingView(RuntimeEnvironment.getApplication(), null, 0);
        dial.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        dial.layout(0, 0, 600, 600);
        assertEquals(600, dial.viewWidth);
        assertEquals(600, dial.viewHeight);
        // right = 600 - left and bottom = 600 - top mean the arc is inset equally on opposite
        // sides. It therefore fits inside the 600 x 600 it was measured at.
        assertEquals(600 - dial.arcBounds.left, dial.arcBounds.right, 0.01);
        assertEquals(600 - dial.arcBounds.top, dial.arcBounds.bottom, 0.01);
    }
}
