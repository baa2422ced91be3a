/*
 * Opens the user agreement from the register screen and checks the page title and the URL the web
 * view loaded. It also fetches that URL to confirm the server returns the agreement text it holds
 * under "gongyi", and checks that the back icon finishes the page.
 */
package com.landetec.epwp.module.web;

import static com.landetec.epwp.Taps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.landetec.epwp.AppTest;
import com.landetec.epwp.app.R;
import com.landetec.epwp.module.register.ui.RegisterActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;

public class WebActivityTest extends AppTest {

    @Test
    public void userAgreementOpensWithItsTitleAndPageAndBackCloses() throws Exception {
        RegisterActivity register = launch(RegisterActivity.class, null).get();
        register.findViewById(R.id.tv_user_protocol).performClick();
        WebActivity page = launch(WebActivity.class, started(register, WebActivity.class)).get();
        assertEquals("众途公益用户协议", text(page, R.id.tv_main_title));
        // Robolectric renders nothing, so the shadow's record of the last loaded URL is what can
        // be checked.
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals("http://api.vendor.example/protocol/gongyi", url);
        // Fetched with a separate OkHttp client, so this checks what the server answers at that
        // URL, not what the WebView showed.
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(html.contains(server.protocols.get("gongyi")));

        page.findViewById(R.id.iv_main_sliding).performClick();
        assertTrue(page.isFinishing());
    }
}
