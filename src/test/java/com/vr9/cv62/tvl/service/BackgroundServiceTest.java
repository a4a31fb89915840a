/*
 * Starts BackgroundService under Robolectric and records the type of every FastingEvent it posts
 * on the default EventBus. The test subscribes in setUp and unsubscribes in tearDown. fastAt moves
 * the fast's start and end times in PrefsUtils and advances the main looper by three seconds, so
 * the service's periodic check runs on the new times. Each stage's type is expected to be posted
 * once per fast, and a changed start time counts as a new fast.
 */
package com.vr9.cv62.tvl.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.vr9.cv62.tvl.application.App;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.data.util.FastingEvent;
import app.data.util.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {
    /**
     * Event types in the order the service posted them.
     */
    private final List<Integer> types = new ArrayList<>();
    private ServiceController<BackgroundService> service;

    @Subscribe
    public void onEvent(FastingEvent event) {
        types.add(event.getType());
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // The test must have started the service before this runs, because tearDown destroys it.
        service.destroy();
    }

    private void fastAt(long start, long durationMillis) {
        PrefsUtils.putLong("fasting_start_time", start);
        PrefsUtils.putLong("fasting_end_time", start + durationMillis);
        // Three seconds of looper time give the service's timed check a chance to read the new
        // times.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /**
     * The fast began 310 s ago; its end is moved so that the elapsed part is 31 %, 62 %, 99.4 % and
     * then past the end. Each stage is posted once, however many ticks run in it.
     */
    @Test
    public void progressEventsArePostedOnceEachPerFast() {
        // The App instance must be the Robolectric application, so the service runs against the
        // same context the prefs use.
        assertSame(RuntimeEnvironment.getApplication(), App.getInstanceSync());
        service = Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // With no fast stored, the service posts nothing.
        assertEquals(Arrays.asList(), types);

        long start = System.currentTimeMillis() - 310_000;
        fastAt(start, 1_000_000);
        // 310 s of a 1000 s fast has passed (31 %), which posts type 2.
        assertEquals(Arrays.asList(2), types);
        fastAt(start, 500_000);
        assertEquals(Arrays.asList(2, 3), types);
        fastAt(start, 312_000);
        assertEquals(Arrays.asList(2, 3, 4), types);
        // The end is now 10 s in the past. The first run posts type 1, and the repeated run shows
        // it is not posted again.
        fastAt(start, 300_000);
        fastAt(start, 300_000);
        assertEquals(Arrays.asList(2, 3, 4, 1), types);

        // A new fast starts its stages again.
        fastAt(start + 1, 1_000_000);
        assertEquals(Arrays.asList(2, 3, 4, 1, 2), types);
    }
}
