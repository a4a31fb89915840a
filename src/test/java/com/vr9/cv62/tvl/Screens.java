package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import app.data.util.FastingDialogs;

/**
 * What the screen tests share: letting posted work run, tapping a view, reading a toast and
 * checking a shared picture.
 */
public class Screens {

    /**
     * FileProvider keeps the roots it read in a static map, which outlives the test whose storage
     * folder they name; a test that shares a file clears it first.
     */
    public static void forgetFileProviderRoots() {
        try {
            // The field is looked up by its private name; if it is absent, the lookup throws and
            // the test fails with an AssertionError.
            java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Grants storage to the screen and checks that the fasting picture goes out as a FileProvider
     * content Uri that the receiver may read.
     */
    public static void assertPictureSharedThroughFileProvider(Activity activity) {
        // A static slot, so it is reset in finally; later tests would otherwise share a picture.
        FastingDialogs.shareBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Request code 4 must be the one the screen uses for its storage request.
            activity.onRequestPermissionsResult(4, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
            Intent send = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", picture.getScheme());
            assertEquals("com.vr9.cv62.tvl.fileprovider", picture.getAuthority());
            // Without this flag the receiver could not open the content Uri.
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        } finally {
            FastingDialogs.shareBitmap = null;
        }
    }

    public static void idle() {
        // Advances the main looper's clock by 500 ms and runs everything due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Taps the view and lets what the tap posts run.
     */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Lets posted work and timers run for the given app time while the app's own threads (the
     * splash's start-up check and seeding) run alongside in real time.
     */
    public static void waitFor(long millis) throws InterruptedException {
        // App time advances in 100 ms steps, so a value that is not a multiple of 100 rounds up
        // (250 runs 300 ms). Each step sleeps 10 ms of real time, e.g. 3000 ms of app time takes
        // about 0.3 s.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * The screen the activity asked to open, which must be the expected one.
     */
    public static Intent started(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The latest toast's text, also when utilcode's ToastUtils showed it in a view of its own.
     */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with its own view keeps its text in that view's message field, not in the toast
        // text.
        if (toast != null && toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
        }
        // This gives null when no toast was shown; the settings tests rely on that.
        return ShadowToast.getTextOfLatestToast();
    }
}
