/*
 * Robolectric tests of the home screen: the signed-in drawer with its counts, avatar, menu and
 * logout; the signed-out menu that routes through login and back; the guide tips that show once
 * per version; and the update offer with its download, install and cancel paths. They share a
 * private helper, home(), that launches MainActivity and waits until the update dialog is up, so
 * every test that uses it begins with the offer already on screen. The server fixture's data
 * drives the expected numbers, and a before/after hook deletes any downloaded APK so the offer
 * always starts in its download form.
 */
package com.landetec.epwp.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landetec.epwp.AppTest;
import com.landetec.epwp.Taps;
import com.landetec.epwp.app.R;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.module.about_us.AboutUsActivity;
import com.landetec.epwp.module.account.ui.UserProfileActivity;
import com.landetec.epwp.module.login.ui.LoginActivity;
import com.landetec.epwp.module.msg_center.MessageCenterActivity;
import com.landetec.epwp.module.welfare_union.ui.WelfareUnionActivity;
import com.landetec.epwp.standin.StandInServer;
import com.landetec.epwp.standin.Ui;
import com.landetec.epwp.utils.SharedPreferencesUtil;
import com.landetec.epwp.widgets.DownloadDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

    /**
     * Taps the drawer menu row at the given position and reports which activity the tap started.
     * The row view is built from the adapter because performItemClick needs a view even when the
     * list is not laid out.
     */
    private static String openMenu(Activity a, int position) {
        ListView lv = (ListView) a.findViewById(R.id.lv);
        View row = lv.getAdapter().getView(position, null, lv);
        lv.performItemClick(row, position, position);
        Intent started = nextStarted(a);
        // Gives null when the tap started no activity, as with the logout row, which opens a
        // confirmation dialog instead.
        return started == null ? null : started.getComponent().getClassName();
    }

    private MainActivity home() throws InterruptedException {
        MainActivity main = launch(MainActivity.class, null).get();
        // Blocks until the update offer for version 1.1 appears, so callers can tap 取消, 立即更新 or
        // 立即安装 on it straight away.
        waitFor("update offer", () -> Taps.withText(Taps.decor(main), "新版本:1.1") != null);
        return main;
    }

    @Test
    public void drawerShowsSignedInUserMenuOpensScreensAndLogsOut() throws Exception {
        signIn("13800000001", "123456");
        SharedPreferencesUtil.getInstance(app).saveBooleanToShare("push_status", true);   // as login leaves it
        MainActivity main = home();
        Taps.tap(main, "取消");   // declines the update offer
        // The expected counts come from the server data for user "1": fans are follows whose fid
        // is 1, following are follows whose uid is 1, and hearts are the diggs on that user's
        // feeds that are not deleted. A user with 4 hearts, 2 fans and 3 followed users gives
        // "4/2/3".
        int fans = 0, following = 0, hearts = 0;
        for (StandInServer.Follow f : server.follows) {
            if (f.fid.equals("1")) fans++;
            if (f.uid.equals("1")) following++;
        }
        for (StandInServer.Feed f : server.feeds) if (f.uid.equals("1") && !f.deleted) hearts += f.diggs.size();
        String counts = hearts + "/" + fans + "/" + following;
        // The screen fills these labels after an asynchronous request, so the three texts are
        // joined in the same heart/fans/attention order as counts and polled until they match.
        waitFor("counts", () -> counts.equals(text(main, R.id.tv_personage_heart_num) + "/"
                + text(main, R.id.tv_personage_fans_num) + "/" + text(main, R.id.tv_personage_attention_num)));
        waitFor("user data asked", () -> server.last("api/user/index") != null);
        ImageView avatar = (ImageView) main.findViewById(R.id.iv_slide_header_main);
        // Passes only once the avatar file was requested and the image view no longer holds the
        // default user logo.
        waitFor("avatar", () -> server.last("files/avatar-1") != null
                && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.mipmap.normal_user_logo);
        assertTrue(Ui.visibleTexts(main.findViewById(R.id.frame_content)).containsAll(Arrays.asList(
                "日行一善", "公益圈", "公益活动", "帮扶中心", "求助中心", "行善", "发布帮扶")));

        main.findViewById(R.id.iv_main_sliding).performClick();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 50 && !drawer.isDrawerOpen(GravityCompat.START); i++) {   // the opening animation
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        assertEquals("爱心小王", text(main, R.id.tv_username_slide_header_main));
        ImageView sex = (ImageView) main.findViewById(R.id.iv_slide_header_sex);
        assertTrue(sex.isShown());
        assertEquals(R.mipmap.man, shadowOf(sex.getDrawable()).getCreatedFromResId());   // sex "2"
        assertTrue(Ui.visibleTexts(main.findViewById(R.id.lv)).containsAll(
                Arrays.asList("个人中心", "消息中心", "公益联盟", "关于我们", "退出登录")));

        // Menu positions 0 to 3 map in order to profile, message centre, welfare union and about
        // us.
        assertEquals(UserProfileActivity.class.getName(), openMenu(main, 0));
        assertEquals(MessageCenterActivity.class.getName(), openMenu(main, 1));
        assertEquals(WelfareUnionActivity.class.getName(), openMenu(main, 2));
        assertEquals(AboutUsActivity.class.getName(), openMenu(main, 3));
        assertNull(openMenu(main, 4));
        assertNotNull(Taps.withText(Taps.decor(main), "确认退出该账号？"));
        Taps.tap(main, "确定");
        // Logout clears the push flag asynchronously. The read defaults to true, so the wait only
        // ends once false has actually been stored.
        waitFor("push alias cleared", () -> !SharedPreferencesUtil.getInstance(app).getBooleanFromShare("push_status", true));
        assertNotNull(Taps.withText(Taps.decor(main), "账号退出成功"));
        // Logout removes the stored user object, so the header falls back to 立即登录, the fans count
        // to 0, and the last menu row to 登录.
        assertNull(SharedPreferencesUtil.getObjectFromShare(app, "user", "user"));
        assertEquals("立即登录", text(main, R.id.tv_username_slide_header_main));
        assertEquals("0", text(main, R.id.tv_personage_fans_num));
        assertFalse(sex.isShown());
        assertTrue(Ui.visibleTexts(main.findViewById(R.id.lv)).contains("登录"));
    }

    /** isLogin wants a stored user with a uid above 0; signed out, the menu goes through login and back. */
    @Test
    public void signedOutMenuLogsInAndReturnsToTheChosenScreen() throws Exception {
        UserBean nobody = new UserBean();
        nobody.setUid("0");
        // A user is stored rather than left absent, so it is the uid check that puts the screen in
        // the signed-out state, not a missing object.
        SharedPreferencesUtil.saveObjectToShare(app, "user", "user", nobody);
        MainActivity main = home();
        assertEquals("立即登录", text(main, R.id.tv_username_slide_header_main));
        assertEquals(AboutUsActivity.class.getName(), openMenu(main, 3));   // open to everyone
        assertEquals(LoginActivity.class.getName(), openMenu(main, 4));

        ListView lv = (ListView) main.findViewById(R.id.lv);
        // The message centre row is tapped by hand here because the intent it starts is what the
        // test needs to inspect, not just its class.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        Intent toLogin = nextStarted(main);
        // Signed out, the menu starts login and carries the chosen screen's class name in
        // returnActivity. Login starts that screen once it succeeds, as checked below.
        assertEquals(MessageCenterActivity.class.getName(), toLogin.getStringExtra("returnActivity"));

        LoginActivity login = launch(LoginActivity.class, toLogin).get();
        ((TextView) login.findViewById(R.id.ed_username)).setText("13800000001");
        ((TextView) login.findViewById(R.id.ed_password)).setText("123456");
        login.findViewById(R.id.btn_login_login).performClick();
        // A one-element array lets the polling lambda keep the intent it found, because a lambda
        // may only capture locals that are effectively final.
        Intent[] next = new Intent[1];
        waitFor("return after login", () -> (next[0] = nextStarted(login)) != null);
        assertEquals(MessageCenterActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("1", ((UserBean) SharedPreferencesUtil.getObjectFromShare(app, "user", "user")).getUid());
    }

    /** Each guide tip shows once per version: the home tip on first focus, the menu tip on first opening. */
    @Test
    public void guideTipsShowOncePerVersion() throws Exception {
        ActivityController<MainActivity> controller = launch(MainActivity.class, null);
        // The home tip appears only on the first window focus, so the test has to deliver that
        // focus itself.
        controller.windowFocusChanged(true);
        PopupWindow tip = shadowOf(app).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        ImageView image = (ImageView) tip.getContentView().findViewById(R.id.popup_bs_imageview);
        assertEquals(R.mipmap.popup_bs1, shadowOf(image.getDrawable()).getCreatedFromResId());
        tip.getContentView().performClick();
        assertFalse(tip.isShowing());
        // The shown count is stored under a key made of the app version and the tip index: version
        // 1.0 with tip 0 gives "1.0tip0", and the menu tip below uses "1.0tip3".
        assertEquals(1, SharedPreferencesUtil.getInstance(app).getIntFromShare("1.0tip0", 0));

        DrawerLayout drawer = (DrawerLayout) controller.get().findViewById(R.id.drawer_layout);
        // Opening without animation makes the drawer open at once, so the menu tip can be read on
        // the very next line.
        drawer.openDrawer(GravityCompat.START, false);
        PopupWindow menuTip = shadowOf(app).getLatestPopupWindow();
        image = (ImageView) menuTip.getContentView().findViewById(R.id.popup_bs_imageview);
        assertEquals(R.mipmap.popup_bs4, shadowOf(image.getDrawable()).getCreatedFromResId());
        menuTip.dismiss();
        assertEquals(1, SharedPreferencesUtil.getInstance(app).getIntFromShare("1.0tip3", 0));

        drawer.closeDrawer(GravityCompat.START, false);
        drawer.openDrawer(GravityCompat.START, false);
        assertSame(menuTip, shadowOf(app).getLatestPopupWindow());   // no second menu tip
        // A second focus does not repeat the home tip, whose count is already 1, so the next tip
        // in order is the one shown.
        controller.windowFocusChanged(true);
        PopupWindow dayTip = shadowOf(app).getLatestPopupWindow();
        assertTrue(dayTip.isShowing());
        image = (ImageView) dayTip.getContentView().findViewById(R.id.popup_bs_imageview);
        assertEquals(R.mipmap.popup_bs5, shadowOf(image.getDrawable()).getCreatedFromResId());   // the day page's tip next
    }

    /** No APK from an earlier test: the offer then says 立即更新. */
    @Before
    @After
    public void removeDownloadedApk() {
        // The file name is the offered version, a dash and the file name, e.g. "1.1-epwp-1.1.apk".
        // Deleting it both before and after each test keeps the offer in its download form, so it
        // shows 立即更新 and not 立即安装.
        new File(DownloadDialog.savePath, server.appVersion.version + "-" + server.appVersion.filename).delete();
    }

    @Test
    public void updateOfferDownloadsTheApkAndOpensTheInstaller() throws Exception {
        MainActivity main = home();
        // The app sends its own version 1.0 to the update check, and the server answers with 1.1
        // together with its change notes.
        assertEquals("1.0", server.last("v1/download/checkupdate").params.get("version"));
        assertNotNull(Taps.withText(Taps.decor(main), "1. 优化首页加载速度\n2. 修复已知问题"));
        Taps.tap(main, "立即更新");

        // Tapping 立即更新 replaces the offer with a DownloadDialog that holds the number progress
        // bar.
        DownloadDialog download = (DownloadDialog) ShadowDialog.getLatestDialog();
        assertTrue(download.isShowing());
        assertNotNull(download.findViewById(R.id.number_progressbar));
        Intent[] install = new Intent[1];
        // The download finishes off the test's call path, so the test polls until the install
        // intent appears. By then the dialog has closed.
        waitFor("install intent", () -> (install[0] = nextStarted(main)) != null);
        assertFalse(download.isShowing());
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        assertEquals("1.1-epwp-1.1.apk", apk.getName());
        // The file handed to the installer must match the server's APK byte for byte.
        assertTrue(java.util.Arrays.equals(server.appVersion.apk, Files.readAllBytes(apk.toPath())));
        assertEquals("11", server.last("v1/download/load").params.get("version_id"));

        // The next start finds the APK downloaded and offers to install it at once.
        MainActivity again = home();
        Taps.tap(again, "立即安装");
        assertEquals(apk.getPath(), nextStarted(again).getData().getPath());
    }

    @Test
    public void updateDownloadsWithoutALengthHeader() throws Exception {
        // A chunked answer has no Content-Length, so the download cannot know the total size in
        // advance and must still write the whole file.
        server.chunked = true;
        MainActivity main = home();
        Taps.tap(main, "立即更新");
        waitFor("install intent", () -> nextStarted(main) != null);
        assertTrue(java.util.Arrays.equals(server.appVersion.apk,
                Files.readAllBytes(new File(DownloadDialog.savePath, "1.1-epwp-1.1.apk").toPath())));
    }

    @Test
    public void cancelledDownloadShowsItsToast() throws Exception {
        MainActivity main = home();
        Taps.tap(main, "立即更新");
        DownloadDialog download = (DownloadDialog) ShadowDialog.getLatestDialog();
        File apk = new File(DownloadDialog.savePath, "1.1-epwp-1.1.apk");
        // Polls at most 500 times at 20 ms each, about 10 s, until the file exists, so that the
        // cancel lands while the download is running.
        for (int i = 0; i < 500 && !apk.exists(); i++) Thread.sleep(20);   // the APK is being written
        download.findViewById(R.id.cancleDownButton).performClick();
        assertFalse(download.isShowing());
        assertEquals("已取消更新", latestToast());
        // Cancelling shows its toast and deletes the partly written file.
        assertFalse(apk.exists());
    }
}
