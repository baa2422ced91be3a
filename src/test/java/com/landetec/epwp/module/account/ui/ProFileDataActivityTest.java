/*
 * Covers the profile editing screens: nickname, introduction, phone binding, avatar upload and
 * password change. Each change is checked in the UI, in the server's user record, and again after
 * the profile screen is reopened. One ActivityController field holds the profile screen; open()
 * destroys any previous one before launching a fresh one, and the after-test hook cancels its SMS
 * countdown. The introduction editor, the image picker and the password screen are launched from
 * the intent the profile screen started. Their result is handed back with
 * shadowOf(...).receiveResult, as the system would deliver it.
 */
package com.landetec.epwp.module.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.landetec.epwp.AppTest;
import com.landetec.epwp.Taps;
import com.landetec.epwp.app.R;
import com.landetec.epwp.standin.StandInServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class ProFileDataActivityTest extends AppTest {
    /**
     * The one live profile screen. The countdown test destroys it itself and then sets this to
     * null.
     */
    private ActivityController<ProFileDataActivity> screen;

    @After
    public void stopCountdown() {
        // Cancels the SMS countdown of the last opened screen so it cannot tick into the next
        // test.
        if (screen != null) screen.get().timer.cancel();
    }

    private ProFileDataActivity open() {
        // Destroying the old screen first keeps at most one profile screen alive, so a reopened
        // screen shows values loaded again from the server.
        if (screen != null) screen.pause().stop().destroy();
        screen = launch(ProFileDataActivity.class, null);
        return screen.get();
    }

    /**
     * Taps the view carrying the given label through Taps, then lets pending work settle. It is
     * used for dialog buttons that are found by their text here.
     */
    private static void tap(Activity a, String label) {
        Taps.tap(a, label);
        Taps.settle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void editNicknameIntroductionAndBindPhoneThenSeeThemAfterReopening() throws Exception {
        // User 1 is left without a phone, so the phone row offers binding. Sign-in here uses the
        // nickname as the account name.
        server.user("1").phone = null;
        signIn("爱心小王", "123456");
        ProFileDataActivity profile = open();
        assertEquals("爱心小王", text(profile, R.id.tv_alter_username));
        assertEquals("点击绑定手机号", text(profile, R.id.tv_alter_phonenum));

        click(profile.findViewById(R.id.alter_username));
        type(profile, R.id.et_nickname, "小王爱公益");
        tap(profile, "修改");
        waitFor("nickname", () -> "修改成功".equals(latestToast()));
        assertEquals("小王爱公益", server.user("1").uname);
        assertEquals("小王爱公益", text(profile, R.id.tv_alter_username));

        click(profile.findViewById(R.id.alter_introduce));
        Intent asked = nextStarted(profile);
        ProFileIntroduce intro = launch(ProFileIntroduce.class, asked).get();
        type(intro, R.id.edit_introduce, "周末常去养老院做义工");
        // The counter shows the characters left: this 10-character text leaves 190, which puts the
        // limit at 200.
        assertEquals("190", text(intro, R.id.tv_introduce_text_number));
        click(intro.findViewById(R.id.tv_main_publish));
        assertTrue(intro.isFinishing());
        // Hands the editor's result intent to the profile screen as the answer to the launch it
        // asked for; the new introduction is then sent to the server.
        shadowOf(profile).receiveResult(asked, Activity.RESULT_OK, shadowOf(intro).getResultIntent());
        waitFor("intro", () -> "周末常去养老院做义工".equals(server.user("1").intro));
        assertEquals("周末常去养老院做义工", text(profile, R.id.tv_alter_introduce_content));

        click(profile.findViewById(R.id.tv_alter_phonenum));
        type(profile, R.id.et_phone, "13900000011");
        click(profile.findViewById(R.id.btn_findpwd_getmsg));
        waitFor("sms", () -> "验证码已发送，请注意查收".equals(latestToast()));
        // The server's latest code for the new number completes the binding.
        type(profile, R.id.et_msg_number, server.lastSmsCode("13900000011"));
        tap(profile, "确认");
        waitFor("binding", () -> "绑定成功,请设置密码".equals(latestToast()));
        assertEquals("13900000011", server.user("1").phone);
        assertEquals("13900000011", text(profile, R.id.tv_alter_phonenum));

        // A fresh screen must reload all three values from the server.
        profile = open();
        assertEquals("小王爱公益", text(profile, R.id.tv_alter_username));
        assertEquals("13900000011", text(profile, R.id.tv_alter_phonenum));
        assertEquals("周末常去养老院做义工", text(profile, R.id.tv_alter_introduce_content));
    }

    @Test
    public void uploadAvatarPickedFromThePicturesAndSeeItAfterReopening() throws Exception {
        signIn("13800000001", "123456");
        // Inserts an image row into the media store and writes a 120×120 green PNG at the file
        // path it returns, so the picker has a real picture to list.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "green.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Cursor row = app.getContentResolver().query(app.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File picture = new File(row.getString(0));
        row.close();
        // The folder of that path may not exist yet.
        picture.getParentFile().mkdirs();
        Bitmap green = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.rgb(0, 160, 60));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker lists images only once storage read permission is granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The seeded avatar must not already be green, or the later green checks would prove
        // nothing about the upload.
        assertFalse(isGreen(centre(server.fileBytes(server.user("1").avatar))));

        ProFileDataActivity profile = open();
        click(profile.findViewById(R.id.alter_image));
        Intent pick = nextStarted(profile);
        MultiImageSelectorActivity picker = launch(MultiImageSelectorActivity.class, pick).get();
        GridView grid = findGrid(picker.getWindow().getDecorView());
        // Picks the grid's last cell, where the inserted picture is expected.
        grid.performItemClick(null, grid.getCount() - 1, 0);
        assertTrue(picker.isFinishing());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        waitFor("upload", () -> "头像上传成功".equals(latestToast()));
        // The server now holds the green picture. The upload view shows it at once, while the
        // other avatar view turns green only after the server copy has been reloaded.
        assertTrue(isGreen(centre(server.fileBytes(server.user("1").avatar))));
        assertTrue(showsGreen(profile.findViewById(R.id.circle_avatar_imageview1)));
        waitFor("server avatar reloaded", () -> showsGreen(profile.findViewById(R.id.circle_avatar_imageview)));

        // A fresh screen loads its avatar from the server.
        View reopened = open().findViewById(R.id.circle_avatar_imageview);
        waitFor("avatar after reopening", () -> showsGreen(reopened));
    }

    private ProFilePwdActivity openPasswordScreen() {
        ProFileDataActivity profile = open();
        click(profile.findViewById(R.id.alter_password));
        // Launches the password screen from the intent the profile screen started.
        return launch(ProFilePwdActivity.class, nextStarted(profile)).get();
    }

    /**
     * Fills old, new and repeated passwords and taps publish. It does not wait, so callers wait
     * for the outcome themselves.
     */
    private static void changePassword(ProFilePwdActivity a, String old, String pwd, String again) {
        type(a, R.id.edit_alter_password_old, old);
        type(a, R.id.edit_alter_password_new, pwd);
        type(a, R.id.edit_alter_password_new_again, again);
        click(a.findViewById(R.id.tv_main_publish));
    }

    @Test
    public void changePasswordWithOldAndNewThenLogInWithTheNewOne() throws Exception {
        signIn("13800000001", "123456");
        ProFilePwdActivity pwd = openPasswordScreen();
        changePassword(pwd, "123456", "lovely88", "lovely88");
        waitFor("change", () -> "修改成功".equals(latestToast()));
        assertTrue(pwd.isFinishing());
        assertEquals(StandInServer.md5("lovely88"), server.user("1").passwordMd5);
        // The new password signs in as user 1.
        assertEquals("1", signIn("13800000001", "lovely88").getUid());
    }

    @Test
    public void passwordScreenChecksItsFieldsAndTheOldPassword() throws Exception {
        signIn("13800000001", "123456");
        ProFilePwdActivity pwd = openPasswordScreen();
        changePassword(pwd, "", "lovely88", "lovely88");
        changePassword(pwd, "123456", "", "");
        changePassword(pwd, "123456", "lovely88", "lovely89");
        // Each invalid form shows its own message, and none of them reached the uppass endpoint.
        assertTrue(shown(pwd).containsAll(List.of("请输入旧密码", "请输入新密码", "两次密码输入不一致")));
        assertNull(server.last("api/user/uppass"));

        // The server refuses a wrong old password. The stored hash stays that of the old password
        // and the screen stays open.
        changePassword(pwd, "654321", "lovely88", "lovely88");
        waitFor("refusal", () -> "原密码错误".equals(latestToast()));
        assertEquals(StandInServer.md5("123456"), server.user("1").passwordMd5);
        assertFalse(pwd.isFinishing());
    }

    @Test
    public void profileDialogsCheckNicknameIntroductionPhoneAndCode() throws Exception {
        server.user("1").phone = null;
        // Keeps the seeded introduction to show at the end that none of the refused edits changed
        // it.
        String seedIntro = server.user("1").intro;
        signIn("爱心小王", "123456");
        ProFileDataActivity profile = open();
        click(profile.findViewById(R.id.alter_username));
        // A nickname made only of spaces counts as empty.
        type(profile, R.id.et_nickname, "  ");
        tap(profile, "修改");
        assertTrue(shown(profile).contains("请输入昵称"));

        click(profile.findViewById(R.id.alter_introduce));
        ProFileIntroduce intro = launch(ProFileIntroduce.class, nextStarted(profile)).get();
        type(intro, R.id.edit_introduce, "");
        click(intro.findViewById(R.id.tv_main_publish));
        assertTrue(shown(intro).contains("个人说明不能为空"));
        assertFalse(intro.isFinishing());
        // 201 copies of one character, one over the 200 limit, turn the counter into the limit
        // message.
        type(intro, R.id.edit_introduce, new String(new char[201]).replace('\0', '好'));
        assertEquals("字数已达上限", text(intro, R.id.tv_introduce_text_number));

        click(profile.findViewById(R.id.tv_alter_phonenum));
        View getCode = profile.findViewById(R.id.btn_findpwd_getmsg);
        click(getCode);
        // Phone checks show in the dialog's message view rather than as toasts: first for an empty
        // number, then for a 7-digit one. A number already bound to another account is reported by
        // the server as a toast instead.
        assertEquals("请输入手机号", text(profile, R.id.msg_tv));
        type(profile, R.id.et_phone, "1380000");
        click(getCode);
        assertEquals("手机号格式有误", text(profile, R.id.msg_tv));
        type(profile, R.id.et_phone, "13800000002");
        click(getCode);
        waitFor("taken", () -> "该手机号已被其他账号绑定".equals(latestToast()));
        // Confirming without a code asks for one.
        tap(profile, "确认");
        assertTrue(shown(profile).contains("请输入验证码"));

        click(profile.findViewById(R.id.tv_alter_phonenum));
        type(profile, R.id.et_phone, "13900000012");
        click(profile.findViewById(R.id.btn_findpwd_getmsg));
        waitFor("sms", () -> "验证码已发送，请注意查收".equals(latestToast()));
        // Appending a digit makes the code wrong.
        type(profile, R.id.et_msg_number, server.lastSmsCode("13900000012") + "0");
        tap(profile, "确认");
        waitFor("refusal", () -> "验证码错误或已过期".equals(latestToast()));
        // None of the refused edits reached the user record, and the phone row still offers
        // binding.
        assertEquals("爱心小王", server.user("1").uname);
        assertEquals(seedIntro, server.user("1").intro);
        assertNull(server.user("1").phone);
        assertEquals("点击绑定手机号", text(profile, R.id.tv_alter_phonenum));

        // With no active network the rename stops before any request, so no user ends up with the
        // new name.
        shadowOf((ConnectivityManager) profile.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(profile.findViewById(R.id.alter_username));
        type(profile, R.id.et_nickname, "离线改名");
        tap(profile, "修改");
        assertTrue(shown(profile).contains("网络未连接"));
        assertNull(server.userByName("离线改名"));
    }

    /**
     * Decodes the image bytes with ImageIO on the JVM and returns the ARGB of the middle pixel,
     * which is (60, 60) for the 120×120 picture.
     */
    private static int centre(byte[] image) throws Exception {
        BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(image));
        return decoded.getRGB(decoded.getWidth() / 2, decoded.getHeight() / 2);
    }

    private static boolean showsGreen(View v) {
        // Returns false while the view holds no bitmap drawable, such as before its image loads,
        // so waitFor keeps polling.
        if (!(((ImageView) v).getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap b = ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
        return isGreen(b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
    }

    private static boolean isGreen(int pixel) {
        // A loose match for the written colour, RGB (0, 160, 60): green above 120, red below 40
        // and blue below 100. The margins allow for scaling and compression.
        return Color.green(pixel) > 120 && Color.red(pixel) < 40 && Color.blue(pixel) < 100;
    }

    /**
     * Searches the view tree depth first for the first GridView and returns null when there is
     * none.
     */
    private static GridView findGrid(View v) {
        if (v instanceof GridView) return (GridView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = findGrid(((ViewGroup) v).getChildAt(i));
                if (g != null) return g;
            }
        }
        return null;
    }

    @Test
    public void failedTimestampEndsTheSpinnerAndLeavingStopsTheCountdown() throws Exception {
        server.user("1").phone = null;
        signIn("爱心小王", "123456");
        ProFileDataActivity profile = open();
        click(profile.findViewById(R.id.tv_alter_phonenum));
        type(profile, R.id.et_phone, "13900000012");
        // An empty timestamp answer fails the code request. The failure toast must show and the
        // progress text must be gone.
        server.answers.put("api/sms/time", "");
        click(profile.findViewById(R.id.btn_findpwd_getmsg));
        waitFor("failure", () -> "验证码获取失败，请稍后重试".equals(latestToast()) && !shown(profile).contains("正在请求..."));
        server.answers.clear();
        click(profile.findViewById(R.id.btn_findpwd_getmsg));
        waitFor("sms", () -> "验证码已发送，请注意查收".equals(latestToast()));

        // Destroying the screen must cancel its countdown. The field is cleared so the after-test
        // hook does not touch the destroyed screen.
        screen.pause().stop().destroy();
        assertCancelled(profile.timer);
        screen = null;
    }
}
