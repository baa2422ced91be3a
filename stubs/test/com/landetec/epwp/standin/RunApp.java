package com.landetec.epwp.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.module.splash.SplashImagePreviewActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Launcher of the README's start command (test scope; not named *Test, so the test suite skips it):
 *   mvn -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false
 * or main() below through JUnitCore. It starts the stand-in server as the JVM's HTTP proxy, launches
 * the manifest's launcher activity (SplashActivity) under Robolectric, lets the splash count down,
 * follows the started activities to the home screen (on a first run through the intro pager the way
 * a user does: each page swiped to, then its enter button clicked), prints each activity with its
 * visible texts and writes a PNG screenshot of the home screen.
 * Options: -Drunapp.seconds=N (per screen, default 4), -Drunapp.png=path
 * (default target/screenshots/RunApp.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")   // 1080 x 1920 px
public class RunApp {

    @Test
    public void run() throws Exception {
        long perScreenMs = 1000L * Long.getLong("runapp.seconds", 4);
        File png = new File(System.getProperty("runapp.png", "target/screenshots/RunApp.png"));
        Application app = RuntimeEnvironment.getApplication();

        try (StandInServer server = StandInServer.start().useAsHttpProxy()) {
            log("stand-in server on 127.0.0.1:" + server.port() + " (JVM http proxy)");
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            ActivityController<? extends Activity> controller = launch(intent);

            for (int hop = 0; ; hop++) {
                Activity current = controller.get();
                Intent next = current instanceof SplashImagePreviewActivity
                        ? throughIntro(current) : runUntilNextActivity(current, perScreenMs);
                show(current);
                if (next == null || hop == 10) break;
                log("startActivity -> " + next.getComponent().getClassName());
                if (current.isFinishing()) controller.pause().stop().destroy();
                controller = launch(next);
            }

            Activity last = controller.get();
            // Home start offers the stand-in server's newer version; the user declines it, so the
            // screenshot shows the home screen itself.
            View cancel = findText(last.getWindow().getDecorView(), "取消");
            if (cancel != null) {
                log("tap 取消 on the update dialog");
                cancel.performClick();
                runUntilNextActivity(last, 300);
            }
            Ui.screenshot(last, 1080, 1920, png);
            log("screenshot " + png.getAbsolutePath());
            log("server saw " + server.seen);
            controller.pause().stop().destroy();
        } finally {
            ImageLoader.getInstance().destroy();
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        log("launch " + cls.getName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Swipes to each intro page in turn, then clicks the enter button the last page shows. */
    private static Intent throughIntro(Activity intro) throws InterruptedException {
        ViewPager pager = (ViewPager) intro.findViewById(R.id.product_detail_preview_view_pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            runUntilNextActivity(intro, 300);
            log("intro page " + (i + 1) + " of " + pager.getAdapter().getCount());
        }
        View enter = intro.findViewById(R.id.new_version_btn);
        log("click " + ((TextView) enter).getText() + " (shown: " + enter.isShown() + ")");
        enter.performClick();
        return runUntilNextActivity(intro, 1000);
    }

    /**
     * Runs the main looper with the simulated clock following real time (idleFor + sleep), so both
     * Handler.postDelayed/SystemClock code and real-time threads (java.util.Timer, OkHttp, UIL) advance.
     */
    private static Intent runUntilNextActivity(Activity activity, long maxMs) throws InterruptedException {
        long start = System.nanoTime();
        while ((System.nanoTime() - start) / 1_000_000 < maxMs) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    private static void show(Activity a) {
        log("current activity: " + a.getClass().getName() + " (uptime " + SystemClock.uptimeMillis() + " ms)");
        View decor = a.getWindow().getDecorView();
        log("  visible texts: " + Ui.visibleTexts(decor));
        describeImages(decor);
    }

    private static void describeImages(View v) {
        if (v instanceof ImageView && v.isShown() && ((ImageView) v).getDrawable() instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
            log(String.format("  image %dx%d, pixel(0,0)=#%08x, pixel(0,%d)=#%08x",
                    b.getWidth(), b.getHeight(), b.getPixel(0, 0), b.getHeight() - 1, b.getPixel(0, b.getHeight() - 1)));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) describeImages(((ViewGroup) v).getChildAt(i));
        }
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void log(String s) {
        System.out.println("[RunApp] " + s);
    }

    /** Same run without surefire: java -cp <test class path> ...RunApp (run from the module directory). */
    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result r = new JUnitCore().run(RunApp.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
