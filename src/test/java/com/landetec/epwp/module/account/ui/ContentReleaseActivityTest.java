/*
 * Tests the release screens against the server: the text counter, the category choice, picking and
 * uploading pictures, sending, and MainActivity putting the new post on top of its 全部 list. It
 * also tests the rules: empty text, a missing category, the nine-picture limit, an expired
 * session, deleting a picture while uploads run, and sending without a network. Pictures are real
 * PNG files, so uploads carry actual files. Upload progress is read from r.images, where these
 * tests wait for status 1 while an upload runs and status 2 once the server has answered. The
 * server's feeds, attaches and tokens are inspected or changed directly.
 */
package com.landetec.epwp.module.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.landetec.epwp.AppTest;
import com.landetec.epwp.Taps;
import com.landetec.epwp.app.R;
import com.landetec.epwp.module.home.MainActivity;
import com.landetec.epwp.module.home.adapter.PublicWelfareAdapter;
import com.landetec.epwp.module.home.fragment.MainFragment;
import com.landetec.epwp.module.home.fragment.PublicWelfareFragment;
import com.landetec.epwp.standin.StandInServer;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class ContentReleaseActivityTest extends AppTest {

    /** A real PNG in the app's files dir, as the picker returns it. */
    private String picture(String name, Color colour) throws Exception {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        // Fills every pixel with one colour, so each call writes a complete, valid image.
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, colour.getRGB());
        File f = new File(app.getFilesDir(), name);
        ImageIO.write(img, "png", f);
        return f.getAbsolutePath();
    }

    @Test
    public void postWithCategoryTextAndImagesHeadsTheHomeList() throws Exception {
        signIn("13800000001", "123456");
        ActivityController<MainActivity> home = launch(MainActivity.class, null);
        MainFragment main = (MainFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.frame_content);
        ((TabLayout) main.getView().findViewById(R.id.main_home_tablayout)).getTabAt(1).select();
        // The publish view is tapped only after tab 1 of the home tabs has been selected.
        home.get().findViewById(R.id.tv_public_welfare_publish).performClick();
        ContentReleaseActivity r = launch(ContentReleaseActivity.class, nextStarted(home.get())).get();
        // Four categories come from the server and must be loaded before one can be chosen.
        waitFor("categories", () -> r.categoryGridViewAdapter.getCount() == 4);

        // Sending before any text is typed is refused with a message on screen.
        r.findViewById(R.id.tv_release_send).performClick();
        assertTrue(Taps.shows(r, "请输入内容再发送"));
        r.edit_release_text.setText("周末河边捡垃圾，收获满满");
        // The text has 12 characters (7 + the comma + 4), and 1000 − 12 = 988, so the limit is
        // 1000 characters.
        assertEquals("还能输入988个字", text(r, R.id.text_count_tv));
        GridView categories = r.category_gv;
        // The row view is built with getView, since the grid need not have laid out its children;
        // position 1 is the category that later appears as #环保公益#.
        categories.performItemClick(categories.getAdapter().getView(1, null, categories), 1, 1);

        // The upload grid starts with a single cell, the one that opens the picker.
        waitFor("add cell", () -> r.upload_images_gv.getChildCount() == 1);
        r.upload_images_gv.getChildAt(0).findViewById(R.id.upload_imgview).performClick();
        Intent pick = nextStarted(r);
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(9, pick.getIntExtra("max_select_count", 0));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("river.png", Color.BLUE));
        paths.add(picture("bags.png", Color.GREEN));
        shadowOf(r).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // Two pictures are chosen out of nine allowed.
        assertEquals("2/9", text(r, R.id.imgage_count_tv));
        // Taken as a baseline so the check below counts only the attaches that these two uploads
        // add.
        int before = server.attaches.size();
        waitFor("uploads", () -> r.images.get(0).status == 2 && r.images.get(1).status == 2);
        assertEquals(before + 2, server.attaches.size());
        assertEquals("上传成功", text(r.upload_images_gv.getChildAt(0), R.id.upload_status_tv));

        r.findViewById(R.id.tv_release_send).performClick();
        Intent[] back = new Intent[1];
        // A successful send ends by starting an activity, and the wait captures that intent.
        waitFor("sent", () -> (back[0] = nextStarted(r)) != null);
        assertEquals("发布成功", latestToast());
        StandInServer.Feed sent = server.feeds.get(server.feeds.size() - 1);
        // The category name goes in front of the text as #name# followed by a space.
        assertEquals("#环保公益# 周末河边捡垃圾，收获满满", sent.content);
        assertEquals(2, sent.attachIds.size());

        // MainActivity takes "isSend" and shows the new post at the top of 全部
        assertEquals(MainActivity.class.getName(), back[0].getComponent().getClassName());
        // Delivers the intent to the home activity that is already running, as the app's return
        // would.
        home.newIntent(back[0]);
        Fragment welfare = main.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PublicWelfareFragment).findFirst().get();
        // The child fragment with type argument 0 holds the 全部 list.
        Fragment all = welfare.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("type") == 0).findFirst().get();
        RecyclerView.Adapter<?> list = ((EasyRecyclerView) all.getView().findViewById(R.id.recycle_view)).getRecyclerView().getAdapter();
        // Passes once the list has reloaded with the sent post at position 0.
        waitFor("new post on top", () -> sent.id.equals(((PublicWelfareAdapter) list).getItem(0).getFeed_id()));
        assertEquals(2, ((PublicWelfareAdapter) list).getItem(0).getAttach().getPath().size());
    }

    @Test
    public void releaseRulesAndTheDayTopicsRelease() throws Exception {
        signIn("13800000001", "123456");
        // the day page's release: empty text is refused, a text goes out under the day's tag
        DayContentReleaseActivity day = launch(DayContentReleaseActivity.class, null).get();
        day.findViewById(R.id.tv_release_send).performClick();
        assertTrue(Taps.shows(day, "请输入内容再发送"));
        day.edit_release_text.setText("给老人让了座");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        day.findViewById(R.id.tv_release_send).performClick();
        Intent[] back = new Intent[1];
        waitFor("sent", () -> (back[0] = nextStarted(day)) != null);
        assertTrue(back[0].getBooleanExtra("isSend", false));
        // The day page always tags its posts #日行一善#.
        assertEquals("#日行一善# 给老人让了座", server.feeds.get(server.feeds.size() - 1).content);

        // a post needs a category; nine pictures are the most; an expired session gets the server's word
        ContentReleaseActivity r = launch(ContentReleaseActivity.class, null).get();
        waitFor("categories", () -> r.categoryGridViewAdapter.getCount() == 4);
        r.edit_release_text.setText("一起种树");
        r.findViewById(R.id.tv_release_send).performClick();
        // The text is set but no category is chosen, so the send is refused.
        assertTrue(Taps.shows(r, "请选择发布的类别"));
        // Runs the main looper so that ButterKnife lets the category tap through.
        shadowOf(Looper.getMainLooper()).idle();
        r.category_gv.performItemClick(r.category_gv.getAdapter().getView(0, null, r.category_gv), 0, 0);
        waitFor("add cell", () -> r.upload_images_gv.getChildCount() == 1);
        r.upload_images_gv.getChildAt(0).findViewById(R.id.upload_imgview).performClick();
        ArrayList<String> nine = new ArrayList<>();
        for (int i = 0; i < 9; i++) nine.add(picture("tree" + i + ".png", Color.GREEN));
        shadowOf(r).receiveResult(nextStarted(r), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", nine));
        // Nine pictures fill the limit: 9 of 9.
        assertEquals("9/9", text(r, R.id.imgage_count_tv));
        waitFor("uploads", () -> r.images.stream().limit(9).allMatch(u -> u.status == 2));
        // With nine pictures, index 9 is the add cell. Tapping it shows the limit message and
        // starts no picker.
        r.upload_images_gv.getChildAt(9).findViewById(R.id.upload_imgview).performClick();
        assertTrue(Taps.shows(r, "一次最多只能上传9张图"));
        assertEquals(null, nextStarted(r));
        int feeds = server.feeds.size();
        // With no tokens held, the server rejects the user's session on the send.
        server.tokens.clear();
        r.findViewById(R.id.tv_release_send).performClick();
        waitFor("refusal", () -> Taps.shows(r, "登录已失效，请重新登录"));
        // The refused send added no post.
        assertEquals(feeds, server.feeds.size());
    }

    @Test
    public void deletingWhileUploadingKeepsTheOthersAndNoNetworkSendEndsTheSpinner() throws Exception {
        signIn("13800000001", "123456");
        ContentReleaseActivity r = launch(ContentReleaseActivity.class, null).get();
        waitFor("categories", () -> r.categoryGridViewAdapter.getCount() == 4);
        waitFor("add cell", () -> r.upload_images_gv.getChildCount() == 1);
        r.upload_images_gv.getChildAt(0).findViewById(R.id.upload_imgview).performClick();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("river.png", Color.BLUE));
        paths.add(picture("bags.png", Color.GREEN));
        // Both uploads reach status 1 while held. click(View) also runs the looper, so the delete
        // takes effect inside the lock.
        synchronized (server) { // the server answers no upload until the first photo is deleted
            shadowOf(r).receiveResult(nextStarted(r), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
            waitFor("both uploading", () -> r.images.get(0).status == 1 && r.images.get(1).status == 1);
            click(r.upload_images_gv.getChildAt(0).findViewById(R.id.del_imageview));
        }
        // After the lock is released, the remaining upload is answered; index 0 now holds the
        // second picture.
        waitFor("upload answered", () -> r.images.get(0).status == 2);
        assertEquals(2, r.images.size());
        assertEquals(paths.get(1), r.images.get(0).path);
        // The "add" path marks the picker cell, which stays last.
        assertEquals("add", r.images.get(1).path);

        r.edit_release_text.setText("一起种树");
        r.category_gv.performItemClick(r.category_gv.getAdapter().getView(0, null, r.category_gv), 0, 0);
        // No active network, so the send must stop before any request is made.
        shadowOf((ConnectivityManager) r.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Lets the category tap settle so that ButterKnife accepts the send tap.
        shadowOf(Looper.getMainLooper()).idle();
        r.findViewById(R.id.tv_release_send).performClick();
        // The loading text is absent after the send: the spinner was either never shown or already
        // dismissed.
        assertFalse(shown(r).contains(r.getString(R.string.request_loading)));
    }
}
