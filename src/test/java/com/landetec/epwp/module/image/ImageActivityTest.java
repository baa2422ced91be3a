/*
 * Opens ImageActivity with the extras an image grid passes, all URLs of feed 2 plus a start
 * position. It checks the page counter, the loaded bitmap and that a tap closes the viewer.
 */
package com.landetec.epwp.module.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.landetec.epwp.AppTest;
import com.landetec.epwp.app.R;
import com.landetec.epwp.standin.StandInServer;

import org.junit.Test;

public class ImageActivityTest extends AppTest {

    @Test
    public void swipesThroughThePostsImagesAndClosesOnTap() throws Exception {
        // the extras the feed detail's image grid puts: every path of the post and the tapped one
        StandInServer.Feed feed = server.feed("2");
        // Maps the feed's attach ids to their URLs in order, giving the same array the app would
        // pass.
        String[] imgs = feed.attachIds.stream().map(id -> server.attaches.get(id).url).toArray(String[]::new);
        Intent intent = new Intent(app, ImageActivity.class).putExtra("imgs", imgs).putExtra("pos", 1);
        ImageActivity a = launch(ImageActivity.class, intent).get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        // The counter is one-based: pos 1 of 2 images reads "2/2".
        assertEquals("2/2", text(a, R.id.tv_page_count));

        pager.setCurrentItem(0, true);
        assertEquals("1/2", text(a, R.id.tv_page_count));
        ImageView image = (ImageView) pager.getChildAt(0).findViewById(R.id.pv_image_preview);
        // The placeholder is shown first. Requiring a BitmapDrawable 320 pixels wide tells the
        // loaded picture apart from the placeholder.
        waitFor("the picture, not the placeholder", () -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 320);
        image.performClick();
        assertTrue(a.isFinishing());
    }
}
