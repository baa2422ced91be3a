/*
 * Covers the launch screen's two paths: a first run with no cached advert, and later runs with a
 * cached advert and a stored version. countdown polls until the splash starts its next screen and
 * returns that Intent. The first test follows the advert, three intro pages and then home, and
 * checks the version saved at the end. The second test runs the splash again with "1.0" and then
 * "0.9" stored, and checks which screen the skip label opens.
 */
package com.landetec.epwp.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.landetec.epwp.AppTest;
import com.landetec.epwp.app.R;
import com.landetec.epwp.module.home.MainActivity;
import com.landetec.epwp.standin.Ui;
import com.landetec.epwp.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashActivityTest extends AppTest {

    /**
     * waitFor takes only a boolean condition, so the lambda stores the started Intent in a
     * one-element array; the lambda could not assign a plain local.
     */
    private Intent countdown(SplashActivity splash) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor("countdown", () -> (next[0] = nextStarted(splash)) != null);
        return next[0];
    }

    @Test
    public void firstLaunchShowsAdvertThenIntroPagesThenHome() throws Exception {
        // Resolving the package's launcher intent proves the splash is the real entry screen, not
        // just a screen that can be built.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<SplashActivity> controller = launch(SplashActivity.class, launch);
        SplashActivity splash = controller.get();

        ImageView advert = (ImageView) splash.findViewById(R.id.imageview_advert);
        waitFor("advert image", () -> advert.getDrawable() != null);
        // The startup request sends version_id "1.0", and the image is then fetched from
        // files/start-1.
        assertEquals("1.0", server.last("v1/download/startup").params.get("version_id"));
        assertNotNull(server.last("files/start-1"));
        // The skip label stays hidden on this run because no advert was cached before it.
        assertFalse(splash.findViewById(R.id.close_textview).isShown());   // nothing cached before

        Intent next = countdown(splash);
        assertEquals(SplashImagePreviewActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once it starts the next screen; it is then torn down so that
        // later checks see only the intro.
        assertTrue(splash.isFinishing());
        controller.pause().stop().destroy();

        SplashImagePreviewActivity intro = Robolectric.buildActivity(SplashImagePreviewActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) intro.findViewById(R.id.product_detail_preview_view_pager);
        Button enter = (Button) intro.findViewById(R.id.new_version_btn);
        // There are three pages, and the enter button is shown only on the last one, index 2.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(Ui.visibleTexts(pager).get(0).startsWith("日行一善"));
        assertFalse(enter.isShown());
        pager.setCurrentItem(1);
        assertFalse(enter.isShown());
        pager.setCurrentItem(2);
        assertTrue(Ui.visibleTexts(pager).toString().contains("公益活动与帮扶"));
        assertTrue(enter.isShown());
        assertEquals("立即体验", enter.getText().toString());

        enter.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(intro).getComponent().getClassName());
        // Entering stores "1.0" under "version"; the second test sets that same key to choose
        // between intro and home.
        assertEquals("1.0", SharedPreferencesUtil.getInstance(app).getStringFromShare("version", null));
    }

    /** The cached advert shows at once with a skip button; the stored version picks intro or home. */
    @Test
    public void cachedAdvertSkipsAndStoredVersionChoosesIntroOrHome() throws Exception {
        // This first run caches the advert, so every launch in the loop below shows the skip label
        // at once.
        ActivityController<SplashActivity> first = launch(SplashActivity.class, null);
        ImageView firstAdvert = (ImageView) first.get().findViewById(R.id.imageview_advert);
        waitFor("advert image", () -> firstAdvert.getDrawable() != null);
        first.pause().stop().destroy();

        // Stored "1.0" equals the version_id the splash sends and leads home; stored "0.9" leads
        // back to the intro pages.
        String[][] cases = {{"1.0", MainActivity.class.getName()}, {"0.9", SplashImagePreviewActivity.class.getName()}};
        for (String[] c : cases) {
            SharedPreferencesUtil.getInstance(app).saveStringToShare("version", c[0]);
            ActivityController<SplashActivity> controller = launch(SplashActivity.class, null);
            SplashActivity splash = controller.get();
            TextView skip = (TextView) splash.findViewById(R.id.close_textview);
            assertTrue(skip.isShown());
            assertEquals("跳过", skip.getText().toString());
            assertEquals(View.VISIBLE, splash.findViewById(R.id.imageview_advert).getVisibility());
            skip.performClick();
            // The message includes the stored version, so a failure names which case broke.
            assertEquals("stored " + c[0], c[1], nextStarted(splash).getComponent().getClassName());
            controller.pause().stop().destroy();
        }
    }
}
