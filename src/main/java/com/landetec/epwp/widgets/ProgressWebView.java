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

    RoundCornerProgressBar numberProgressBar;

    public ProgressWebView(Context context, AttributeSet attr) {
        super(context, attr);
        numberProgressBar = new RoundCornerProgressBar(context, null);
        numberProgressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                5,
                0, 0));
        numberProgressBar.setMax(100);
        numberProgressBar.setProgressColor(Color.parseColor("#ff8201"));
        numberProgressBar.setBackgroundColor(Color.parseColor("#ffffff"));
        numberProgressBar.setProgressBackgroundColor(Color.parseColor("#FFD4D2D2"));
        numberProgressBar.setRadius(0);
        addView(numberProgressBar);
        setWebChromeClient(new WebChromeClient());
    }

    /* (non-Javadoc)
     * @see android.webkit.WebView#onScrollChanged(int, int, int, int)
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        LayoutParams lp = (LayoutParams) numberProgressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        numberProgressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            LogUtils.eLog("progress:"+newProgress );
            if (newProgress == 100) {
                numberProgressBar.setVisibility(GONE);
            } else {
                if(numberProgressBar.getVisibility() == GONE)
                    numberProgressBar.setVisibility(VISIBLE);
                numberProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

    }
}
