package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as the launcher does, under Robolectric: a first start on a fresh data folder
 * (consent, onboarding with the preset values, home) and a second start on the data it left
 * (straight to home, then each of its tabs). Each screen that opens is printed with its visible texts and saved as a PNG
 * in the folder named by the system property start.out. Run by README's start command; the class
 * name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {
    /**
     * The console; System.out and System.err go to run.log in the pictures' folder, as the
     * libraries' own logging would drown the screens.
     */
    public static final PrintStream console = new PrintStream(new FileOutputStream(FileDescriptor.out), true);
    /**
     * Numbers the pictures in order. It is incremented before use, so the first picture is 01.
     */
    public int shots = 0;

    public static void main(String[] args) throws Exception {
        // Set before the run starts, since Robolectric reads it when the runner is built.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Defaults to target/start. show() repeats the same default, and the two must keep
        // matching.
        File dir = new File(System.getProperty("start.out", "target/start"));
        dir.mkdirs();
        // Auto-flush means the log is written out even though the run ends in System.exit.
        PrintStream log = new PrintStream(new FileOutputStream(new File(dir, "run.log")), true);
        System.setOut(log);
        System.setErr(log);
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            // Failures go to the console, because System.err now writes to run.log.
            console.println(failure.getTrace());
        }
        // Exit status is 0 only when every test passed. System.exit stops the JVM even if the app
        // left threads running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        console.println("== first start (fresh data folder)");
        Activity splash = launch(launcherIntent());
        Dialog consent = ShadowDialog.getLatestDialog();
        show(splash, consent);
        consent.findViewById(R.id.tv_agree).performClick();
        Activity screen = next(splash);
        show(screen, null);
        // onboarding with the values the screens preset, one "continue" a screen
        while (!(screen instanceof MainActivity)) {
            screen.findViewById(R.id.tv_continue).performClick();
            screen = next(screen);
            show(screen, null);
        }
        console.println("== second start (same data)");
        splash = launch(launcherIntent());
        show(splash, null);
        MainActivity main = (MainActivity) next(splash);
        show(main, null);
        // each tab of the bottom row once, the dashboard last
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            main.ll_tabs.getChildAt(tab).performClick();
            waitFor(300);
            show(main, null);
        }
    }

    public Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.vr9.cv62.tvl", SplashActivity.class.getName());
    }

    public Activity launch(Intent intent) throws Exception {
        // The intent must name its component, and that class must be an Activity, or this throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        waitFor(300);
        return activity;
    }

    /**
     * The screen the given one opens: waits (in app time) until it asks for one, then starts it.
     */
    public Activity next(Activity from) throws Exception {
        // Waits up to 100 × 200 ms, 20 seconds of app time, before giving up.
        for (int i = 0; i < 100; i++) {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                return launch(intent);
            }
            waitFor(200);
        }
        throw new IllegalStateException(from.getClass().getSimpleName() + " opened no screen");
    }

    public void show(Activity activity, Dialog dialog) throws Exception {
        String name = activity.getClass().getSimpleName() + (dialog != null ? " + dialog" : "");
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        if (dialog != null) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        console.println(name + ": " + String.join(" | ", texts));

        View root = activity.getWindow().getDecorView();
        // From the qualifiers, 411 dp and 891 dp at xxhdpi's factor 3 give 1233 × 2673 pixels.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(root, canvas, width, height, 0, 0);
        if (dialog != null) {
            // Dims the screen behind the dialog with black at alpha 0x99, about 60 percent.
            canvas.drawColor(0x99000000);
            View content = dialog.getWindow().getDecorView();
            // AT_MOST lets the dialog take its own size within the screen. It is then centered.
            content.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            draw(content, canvas, content.getMeasuredWidth(), content.getMeasuredHeight(),
                    (width - content.getMeasuredWidth()) / 2, (height - content.getMeasuredHeight()) / 2);
        }
        // Pictures are named like 03-SplashActivity-dialog.png. %02d pads only up to 99.
        File file = new File(System.getProperty("start.out", "target/start"), String.format("%02d-%s.png", ++shots, name.replace(" + ", "-")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        console.println("   picture: " + file.getPath());
    }

    public void draw(View view, Canvas canvas, int width, int height, int left, int top) {
        // Measuring and laying out again at the exact size before each draw gives the views a size
        // whether or not a layout pass has run.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // The view is laid out at 0,0, and the translation below places it.
        view.layout(0, 0, width, height);
        // save and restore keep the translation from reaching later draws.
        canvas.save();
        canvas.translate(left, top);
        view.draw(canvas);
        canvas.restore();
    }

    public void collectTexts(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so hidden branches add
        // nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces so each screen stays on one console line.
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
