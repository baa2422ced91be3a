/*
 * Robolectric test that taps the do-good-works title on the home screen and then launches that
 * activity from the intent the tap produced, which it gets through Taps.started instead of
 * building one. It checks that the input field and the map layout are shown and that the title
 * still reads 行善 after it is tapped. It then checks that the back arrow leaves the activity
 * finishing.
 */
package com.landetec.epwp.module.dogoodworks.ui;

import static com.landetec.epwp.Taps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landetec.epwp.AppTest;
import com.landetec.epwp.Taps;
import com.landetec.epwp.app.R;
import com.landetec.epwp.module.home.MainActivity;

import org.junit.Test;

public class DoGoodWorksActivityTest extends AppTest {

    @Test
    public void opensFromHomeTitleTapAndBackCloses() throws Exception {
        MainActivity main = launch(MainActivity.class, null).get();
        main.findViewById(R.id.tv_main_do_good_works).performClick();
        DoGoodWorksActivity works = launch(DoGoodWorksActivity.class, started(main, DoGoodWorksActivity.class)).get();
        assertTrue(works.findViewById(R.id.et_dogoodworks_input).isShown());
        assertTrue(works.findViewById(R.id.dogoodworks_map_layout).isShown());
        works.findViewById(R.id.tv_release_title).performClick();
        assertEquals("行善", text(works, R.id.tv_release_title));
        Taps.settle();
        works.findViewById(R.id.iv_release_back).performClick();
        assertTrue(works.isFinishing());
    }
}
