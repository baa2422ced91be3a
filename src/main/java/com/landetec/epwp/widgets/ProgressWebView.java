/*
 * A WebView that overlays a thin progress bar along its visible top edge and drives it from its
 * own chrome client. The bar shows page-load percentage and hides at 100. Because WebView lays out
 * children like an AbsoluteLayout, the bar is placed by x/y coordinates. Those coordinates are
 * updated on every scroll so the bar follows the visible area.
 */
package com.landetec.epwp.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.landetec.epwp.utils.LogUtils;

public class ProgressWebView extends WebView {

    RoundCornerProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attr) {
        super(context, attr);
        progressBar = new RoundCornerProgressBar(context, null);
        // Full width, 5 pixels tall, placed at x 0, y 0 of the content.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                5,
                0, 0));
        progressBar.setMax(100);
        progressBar.setProgressColor(Color.parseColor("#ff8201"));
        progressBar.setBackgroundColor(Color.parseColor("#ffffff"));
        progressBar.setProgressBackgroundColor(Color.parseColor("#FFD4D2D2"));
        progressBar.setRadius(0);
        addView(progressBar);
        // A WebView has one chrome client, so a later setWebChromeClient call by a caller would
        // replace this one and the bar would stop updating.
        setWebChromeClient(new WebChromeClient());
    }

    /* (non-Javadoc)
     * @see android.webkit.WebView#onScrollChanged(int, int, int, int)
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // LayoutParams here is AbsoluteLayout's, inherited by WebView. Copying the scroll offsets
        // into x and y pins the bar: after scrolling 300 pixels down, y = 300 puts it at the
        // visible top.
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            LogUtils.eLog("progress:"+newProgress );
            // At 100 the bar hides. Any lower value shows it again, for example when a new page
            // starts loading after an earlier one finished.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                if(progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

    }
}
