package com.landetec.epwp.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ImageView;

import com.landetec.epwp.AppTest;
import com.landetec.epwp.app.R;

import org.junit.Test;

public class SplashActivityTest extends AppTest {

    @Test
    public void launcherShowsStartPageAdvertThenOpensIntroOnFirstRun() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = launch(SplashActivity.class, launch).get();

        ImageView advert = (ImageView) splash.findViewById(R.id.imageview_advert);
        waitFor("advert image", () -> advert.getDrawable() != null);
        assertNotNull(server.last("v1/download/startup"));

        Intent[] next = new Intent[1];
        waitFor("countdown", () -> (next[0] = nextStarted(splash)) != null);
        assertEquals(SplashImagePreviewActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
