/*
 * Drives the help-posting screen from the home page and checks what reaches the test server.
 * fromHome opens the screen from the home button and is called only after signIn, because without
 * a session the same button starts login instead, as the second test checks first. The first test
 * fills in a category, title, content and one photo, then checks the stored post. The second test
 * checks which fields the submit step requires, and that a post without a photo is stored with no
 * logo.
 */
package com.landetec.epwp.module.send_for_help;

import static com.landetec.epwp.Taps.shows;
import static com.landetec.epwp.Taps.started;
import static com.landetec.epwp.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.landetec.epwp.AppTest;
import com.landetec.epwp.Taps;
import com.landetec.epwp.app.R;
import com.landetec.epwp.module.home.MainActivity;
import com.landetec.epwp.module.login.ui.LoginActivity;
import com.landetec.epwp.standin.StandInServer;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;

public class SendForHelpJobsTest extends AppTest {

    /**
     * Returns the screen only after its title is checked, so callers can rely on being on the
     * posting page.
     */
    private SendForHelpActivity fromHome() throws Exception {
        MainActivity main = launch(MainActivity.class, null).get();
        main.findViewById(R.id.tv_main_send_help).performClick();
        // started gives back the Intent the click asked for; asserting non-null here fails clearly
        // instead of inside launch.
        Intent i = started(main, SendForHelpActivity.class);
        assertNotNull(i);
        SendForHelpActivity send = launch(SendForHelpActivity.class, i).get();
        assertEquals("发布帮扶信息", text(send, R.id.tv_main_title));
        return send;
    }

    @Test
    public void sendHelpWithCategoryTextAndPhotoWaitsForAudit() throws Exception {
        signIn("13800000004", "green2024");
        SendForHelpActivity send = fromHome();
        GridView categories = (GridView) send.findViewById(R.id.send_help_category_gv);
        // The category grid fills asynchronously, so clicking before all six cells exist would
        // target a missing child.
        waitFor("categories", () -> categories.getChildCount() == 6);
        // Grid position 1 is picked, yet the stored post later carries cid "6", so grid position
        // and category id are not the same number.
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        assertEquals("环保公益", text(categories.getChildAt(1), R.id.category_tv));

        ((EditText) send.findViewById(R.id.edit_send_help_title)).setText("旧衣回收箱");
        ((EditText) send.findViewById(R.id.edit_send_help_content)).setText("小区需要一个旧衣回收箱");
        // Checked after the content is set, so the counter reflects the 11 characters typed into
        // the content field.
        assertEquals("还能输入189个字", text(send, R.id.tv_send_help_input_num));
        GridView photos = (GridView) send.findViewById(R.id.send_help_loadimage_gv);
        // With no photos chosen, the grid holds only the add cell at index 0.
        waitFor("add cell", () -> photos.getChildCount() == 1);
        photos.getChildAt(0).findViewById(R.id.upload_imgview).performClick();
        Taps.pick(send, started(send, MultiImageSelectorActivity.class), Taps.photos(send, 1));
        waitFor("upload", () -> Taps.uploaded(photos, 1));
        // After one upload, the add cell moves to index 1; tapping it again must show the
        // one-photo limit and start no picker.
        photos.getChildAt(1).findViewById(R.id.upload_imgview).performClick();
        assertTrue(shows(send, "一次最多只能上传1张图"));
        assertEquals(null, started(send, MultiImageSelectorActivity.class));

        tap(send, "提交");
        waitFor("sent", () -> shows(send, "发布成功"));
        // The newest post is the last entry of weibas.
        StandInServer.Weiba w = server.weibas.get(server.weibas.size() - 1);
        assertEquals("旧衣回收箱", w.name);
        assertEquals("小区需要一个旧衣回收箱", w.intro);
        assertEquals("6", w.cid);
        // The status must be "0", the value this test reads as waiting for audit.
        assertEquals("0", w.status);
        // logo is a URL that begins with FILE_BASE; stripping that prefix leaves the key the
        // upload was stored under.
        assertTrue(server.files.containsKey(w.logo.substring(StandInServer.FILE_BASE.length())));
        // An empty title field shows that the form was reset after a successful send.
        assertEquals("", text(send, R.id.edit_send_help_title));
    }

    @Test
    public void loginTitleAndTextAreNeededThePhotoIsNot() throws Exception {
        MainActivity main = launch(MainActivity.class, null).get();
        main.findViewById(R.id.tv_main_send_help).performClick();
        // Signed out, the button starts login with returnActivity naming the posting screen.
        assertEquals(SendForHelpActivity.class.getName(), started(main, LoginActivity.class).getStringExtra("returnActivity"));

        signIn("13800000004", "green2024");
        SendForHelpActivity send = fromHome();
        tap(send, "提交");
        assertTrue(shows(send, "请输入标题再发送"));
        ((EditText) send.findViewById(R.id.edit_send_help_title)).setText("旧衣回收箱");
        Taps.settle();
        tap(send, "提交");
        assertTrue(shows(send, "请输入内容再发送"));
        // weibas still has 4 entries, so neither refused submit reached the server.
        assertEquals(4, server.weibas.size());

        ((EditText) send.findViewById(R.id.edit_send_help_content)).setText("小区需要一个旧衣回收箱");
        Taps.settle();
        tap(send, "提交");
        waitFor("sent", () -> shows(send, "发布成功"));
        // Index 4 is the first post added after the 4 already held.
        assertEquals("旧衣回收箱", server.weibas.get(4).name);
        // No photo was chosen, so logo is null; a photo is optional.
        assertEquals(null, server.weibas.get(4).logo);
    }
}
