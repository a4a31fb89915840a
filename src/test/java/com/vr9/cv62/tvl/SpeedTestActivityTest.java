/*
 * Runs the speed-test screen against a local HTTPS server from SpeedServer, reached through the
 * "speed_test_site" preference, so ping, download and upload all hit localhost. Measuring runs on
 * the activity's own thread, speedThread, in real time. The test pumps the main looper with
 * runUntil so that thread's posted updates reach the views. Other tests cover the 15-second retry
 * toast when no server list comes, a stop and restart that must leave only the new run alive, and
 * two checks of the dial's drawing and angle mapping. Robolectric's Conscrypt provider is off for
 * the class, which leaves TLS to the JVM's own provider.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.Screens.click;
import static com.vr9.cv62.tvl.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpsServer;
import com.vr9.cv62.tvl.view.DashboardViewBlue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.data.util.PrefsUtils;
import app.speedserver.SpeedServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SpeedTestActivityTest {

    /**
     * One server for the whole class. It is started before the first test on port 0, meaning any
     * free port, and stopped after the last.
     */
    private static HttpsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = SpeedServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /**
     * The screen reads this preference when a run starts, restarts included. The second test
     * relies on that by switching sites just before restarting.
     */
    private static void useSite(int port) {
        PrefsUtils.putString("speed_test_site", "https://localhost:" + port);
    }

    private static ActivityController<SpeedTestActivity> open() {
        // The "name" extra is what tv_wifi_name shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeedTestActivity.class).putExtra("name", "Home-WiFi");
        return Robolectric.buildActivity(SpeedTestActivity.class, intent).setup();
    }

    /**
     * Lets the test's thread post its updates to the screen until done() holds or the time is up.
     */
    private static void runUntil(Done done, int seconds) throws InterruptedException {
        // The deadline uses the wall clock because the measuring thread runs in real time. Each
        // round sleeps 100 ms and advances app time 100 ms, so both clocks move roughly together;
        // 14 seconds is about 140 rounds. Running out of time is not a failure here, so callers
        // assert afterwards.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.done() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private interface Done {
        boolean done();
    }

    /**
     * The number in a reading such as "12.5ms" or "3.2MB/s".
     */
    private static double reading(SpeedTestActivity activity, int id) {
        // Keeps only digits and dots, so "12.5ms" becomes 12.5 and "3.2MB/s" becomes 3.2. A text
        // with no digits would make parseDouble throw.
        return Double.parseDouble(text(activity, id).replaceAll("[^0-9.]", ""));
    }

    @Test
    public void measuresPingDownloadAndUploadAgainstTheLocalServer() throws InterruptedException {
        useSite(server.getAddress().getPort());
        ActivityController<SpeedTestActivity> controller = open();
        SpeedTestActivity activity = controller.get();
        assertEquals("Home-WiFi", text(activity, R.id.tv_wifi_name));

        runUntil(() -> text(activity, R.id.tv_wifi_speeding).equals("测速已完成"), 90);

        assertEquals("测速已完成", text(activity, R.id.tv_wifi_speeding));
        assertTrue(reading(activity, R.id.tv_network_latency) > 0);
        assertTrue(reading(activity, R.id.tv_download_speed) > 0);
        assertTrue(reading(activity, R.id.tv_upload_speed) > 0);
        // The bandwidth is a whole number or has one or two decimals.
        assertTrue(text(activity, R.id.tv_check_network).matches("相当于[0-9]+(\\.[0-9]{1,2})?M带宽"));
        assertEquals("重新测速", text(activity, R.id.tv_stop_speed));
        controller.destroy();
    }

    @Test
    public void noServerListWithin15SecondsAsksToRetry() throws Exception {
        // Binding a free port and closing it leaves a port nobody listens on, so fetching the
        // server list fails.
        ServerSocket closed = new ServerSocket(0);
        useSite(closed.getLocalPort());
        closed.close();
        ActivityController<SpeedTestActivity> controller = open();
        SpeedTestActivity activity = controller.get();

        // The retry toast must not come within 14 s, then must come within 5 more, which puts it
        // near the 15-second limit.
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 14);
        assertNull(ShadowToast.getTextOfLatestToast());
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5);
        assertEquals("网络不稳定，请重试", ShadowToast.getTextOfLatestToast());

        // stop, then test again, this time with a server that answers
        useSite(server.getAddress().getPort());
        // The same view toggles. The first tap stops the run, the second starts a new one.
        click(activity, R.id.tv_stop_speed);
        assertEquals("测速已停止", text(activity, R.id.tv_wifi_speeding));
        assertEquals("重新测速", text(activity, R.id.tv_stop_speed));
        click(activity, R.id.tv_stop_speed);
        assertEquals("网络测速中…", text(activity, R.id.tv_wifi_speeding));
        assertEquals("停止测速", text(activity, R.id.tv_stop_speed));

        click(activity, R.id.iv_back);
        assertTrue(activity.isFinishing());
        // Back finishes with result code 102.
        assertEquals(102, shadowOf(activity).getResultCode());
        controller.destroy();
    }

    @Test
    public void aRestartLeavesOnlyTheNewTestRunning() throws Exception {
        // a server list that comes only after the restart: the replaced test ends once it is in
        HttpsServer late = SpeedServer.start(0);
        // Holds every config request until the test has restarted, so the first run is still
        // waiting for its server list when it is replaced.
        CountDownLatch restarted = new CountDownLatch(1);
        // Swaps SpeedServer's handler at this path for the delayed one.
        late.removeContext("/speedtest-config.php");
        late.createContext("/speedtest-config.php", exchange -> {
            try {
                restarted.await();
            } catch (InterruptedException e) {
            }
            // The smallest settings reply the screen accepts here: a client element with a
            // position and an ISP.
            byte[] config = "<settings><client lat=\"39.90\" lon=\"116.40\" isp=\"local\"/></settings>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, config.length);
            exchange.getResponseBody().write(config);
            exchange.close();
        });
        useSite(late.getAddress().getPort());
        ActivityController<SpeedTestActivity> controller = open();
        SpeedTestActivity activity = controller.get();
        // The reference to the first run's thread is kept because speedThread points to the new
        // run after the restart.
        Thread first = activity.speedThread;
        click(activity, R.id.tv_stop_speed);
        click(activity, R.id.tv_stop_speed);
        assertEquals("停止测速", text(activity, R.id.tv_stop_speed));
        // Releasing the latch answers both pending requests. The old thread must end once its
        // answer is in, while the new one keeps running.
        restarted.countDown();
        runUntil(() -> !first.isAlive(), 5);
        assertFalse(first.isAlive());
        assertTrue(activity.speedThread.isAlive());
        controller.destroy();
        late.stop(0);

        // no server list: the replaced test leaves the wait to the new one, which alone asks to retry
        ServerSocket closed = new ServerSocket(0);
        useSite(closed.getLocalPort());
        closed.close();
        controller = open();
        SpeedTestActivity waiting = controller.get();
        Thread old = waiting.speedThread;
        // A condition that never holds just pumps for 5 s, leaving the first run partway into its
        // 15-second wait.
        runUntil(() -> false, 5);
        click(waiting, R.id.tv_stop_speed);
        click(waiting, R.id.tv_stop_speed);
        Thread renewed = waiting.speedThread;
        // The old run began about 17 s before this deadline, past its own limit. The null toast
        // shows it stopped without asking to retry.
        runUntil(() -> !old.isAlive(), 12);
        assertFalse(old.isAlive());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The renewed run started about 5 s in, so its 15-second limit passes within these 7 s.
        runUntil(() -> !renewed.isAlive(), 7);
        // Runs the toast the ending thread may have posted just before it stopped.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络不稳定，请重试", ShadowToast.getTextOfLatestToast());
        assertNull(waiting.serverFetcher);
        controller.destroy();
    }

    @Test
    public void theUploadDialDrawsInItsOwnColorsAgainAfterAnAnimatedValue() {
        DashboardViewBlue dial = new DashboardViewBlue(RuntimeEnvironment.getApplication());
        // Measured and laid out at 600 by 600 so draw has a size to work with.
        dial.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        dial.layout(0, 0, 600, 600);
        List<Shader> shaders = new ArrayList<>();
        // This canvas records each arc paint's shader instead of drawing. Index 1 is the second
        // arc of a frame.
        Canvas canvas = new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                shaders.add(paint.getShader());
            }
        };
        // Setting a value with animation leaves idle false until the animation ends.
        dial.setCreditValueWithAnim(650);
        // a frame drawn while the animation runs
        assertFalse(dial.idle);
        dial.draw(canvas);
        assertNotNull(shaders.get(1));
        // One second of app time ends the animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dial.idle);

        // the gray track and the blue value arc, both without the animation's gradient
        shaders.clear();
        dial.draw(canvas);
        // Comparing the whole list also checks that exactly two arcs are drawn.
        assertEquals(Arrays.asList(null, null), shaders);
    }

    @Test
    public void dialValuesTurnTheNeedleFrom0To240Degrees() {
        // get() without setup only constructs the activity, which is enough for the pure mapping
        // methods.
        SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class).get();
        // Each listed value is 48 degrees after the one before, but the values are unevenly
        // spaced. For example, 350 to 550 spans 200 units while 550 to 600 spans only 50.
        assertEquals(0, activity.speedToAngle(350), 0.001);
        assertEquals(48, activity.speedToAngle(550), 0.001);
        assertEquals(96, activity.speedToAngle(600), 0.001);
        assertEquals(144, activity.speedToAngle(650), 0.001);
        assertEquals(192, activity.speedToAngle(700), 0.001);
        assertEquals(240, activity.speedToAngle(950), 0.001);
        // The static form interpolates within a segment. 625 is halfway from 600 to 650, so the
        // angle is 96 + 48 / 2 = 120.
        assertEquals(120, SpeedTestActivity.convertSpeedToAngle(activity, 600 + 25), 0.001);
    }
}
