package com.landetec.epwp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.landetec.epwp.app.R;
import com.landetec.epwp.config.HttpUrls;
import com.landetec.epwp.entities.LoginResponse;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.standin.StandInServer;
import com.landetec.epwp.standin.Ui;
import com.landetec.epwp.utils.DigestUtils;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** Base of the job tests: a fresh stand-in server as the JVM's HTTP proxy, and the app's own classes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class AppTest {
    protected StandInServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start().useAsHttpProxy();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        ImageLoader.getInstance().destroy();
        server.close();
    }

    /** Logs in through user/login as LoginActivity does and keeps the user where the app keeps it. */
    protected UserBean signIn(String phone, String password) throws Exception {
        Request request = new Request.Builder().url(HttpUrls.LOGIN_URL).post(new FormBody.Builder()
                .add("username", phone).add("password", DigestUtils.md5(password)).build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        UserBean user = JsonUtils.parseBean(body, LoginResponse.class).getData();
        SharedPreferencesUtil.saveObjectToShare(app, "user", "user", user);
        return user;
    }

    /** Puts a post on the stand-in server, as if its author had published it at ctime (seconds). */
    protected void addFeed(String id, String uid, String content, long ctime) {
        StandInServer.Feed f = new StandInServer.Feed();
        f.id = id;
        f.uid = uid;
        f.content = content;
        f.ctime = ctime;
        server.feeds.add(f);
    }

    protected <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent == null ? new Intent(app, cls) : intent).setup();
    }

    /** Runs the main looper, with real time passing, until cond holds (10 s at most). */
    protected static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
        assertTrue("timed out waiting for " + what, Ui.idleUntil(cond, 10000));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Text of the newest toast, plain or the app's custom toast view. */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() != null && toast.getView().findViewById(R.id.toast_msg_textview) != null) {
            return text(toast.getView(), R.id.toast_msg_textview);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Fails unless the screen's countdown timer was cancelled: a cancelled Timer refuses new tasks. */
    protected static void assertCancelled(Timer timer) {
        assertThrows("the countdown timer runs on after its screen closed", IllegalStateException.class,
                () -> timer.schedule(new TimerTask() {
                    @Override public void run() { }
                }, 0));
    }

    /** Starts MainActivity, taps its drawer menu item at position and returns the intent that tap started. */
    protected Intent fromDrawerMenu(int position) {
        ActivityController<com.landetec.epwp.module.home.MainActivity> main =
                launch(com.landetec.epwp.module.home.MainActivity.class, null);
        android.widget.ListView menu = (android.widget.ListView) main.get().findViewById(R.id.lv);
        menu.performItemClick(null, position, position);
        Intent next = nextStarted(main.get());
        main.pause().stop().destroy();
        return next;
    }

    /** Texts shown on the activity's screen, dialogs and HUDs drawn over it included. */
    protected static java.util.List<String> shown(Activity a) {
        return Ui.visibleTexts(a.getWindow().getDecorView());
    }

    /** Clicks the shown view with this text, or its nearest clickable parent (a list row, a tab). */
    protected static void click(Activity a, String text) {
        View v = Taps.withText(a.getWindow().getDecorView(), text);
        assertTrue("nothing shows " + text, v != null);
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof android.widget.AbsListView) {
                android.widget.AbsListView list = (android.widget.AbsListView) v.getParent();
                list.performItemClick(v, list.getPositionForView(v), 0);
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Taps v and runs the main looper: ButterKnife's click listeners drop every tap until a
     * runnable they post has run, and a reset looper never runs one left from another test.
     */
    protected static void click(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife's click listeners share one static switch that drops taps until the main looper
     * runs the re-enable it posts; a test that ends right after such a tap takes that post along,
     * so each test starts with taps enabled again.
     */
    @Before
    public void enableButterKnifeTaps() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
