/*
 * Shows a start screen for about three seconds, optionally with an advert image, then moves on. On
 * create it sends a start-page request and also reads the last saved start-page response; either
 * one can display the advert. A saved response also reveals a close button that skips the wait. A
 * one-second timer counts sec down to zero and then calls openNextScreen. That method picks the
 * intro pager or the main screen by comparing the stored version with the app's, finishes this
 * activity and cancels the timer.
 */
package com.landetec.epwp.module.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;
import com.landetec.epwp.entities.StartPageResponse;
import com.landetec.epwp.module.home.MainActivity;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.utils.SharedPreferencesUtil;
import com.landetec.epwp.utils.Utils;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {

    TextView close_textview;
    Timer timer;
    TimerTask timerTask;
    ImageView imageview_advert;
    Context context;
    Handler handler;

    String version;
    /**
     * Seconds left on the countdown; each timer tick removes one.
     */
    int sec = 3;
    boolean isClose = false;

    StartPageResponse response = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        // This is null until SplashImagePreviewActivity has stored a version, so a first launch
        // always goes to the intro pager.
        version = SharedPreferencesUtil.getInstance(this).getStringFromShare("version", null);

        close_textview = (TextView) findViewById(R.id.close_textview);
        imageview_advert = (ImageView) findViewById(R.id.imageview_advert);
        handler = new Handler();

        // A successful reply replaces response and tries showAdvertImage again. Failure, no
        // network and parse errors are ignored, so the splash still times out as usual.
        requestData();

        // Only a response saved by an earlier showAdvertImage makes the close button visible.
        response = (StartPageResponse) SharedPreferencesUtil.getObjectFromShare(context, "sp", "sp");
        if (response != null) {
            showAdvertImage();
            close_textview.setVisibility(View.VISIBLE);
            close_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNextScreen();
                }
            });
        }

        // The countdown starts in every case, with or without an advert.
        showNormalImg();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Menu are consumed, so only the close button or the timer leaves this screen.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) || (event.getKeyCode() == KeyEvent.KEYCODE_MENU)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 普通图片处理
     */
    private void showNormalImg() {
        // A daemon timer, so its thread does not keep the process alive.
        timer = new Timer(true);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Decremented on the timer thread. Only the tick that reaches exactly 0 navigates,
                // and openNextScreen then cancels the timer.
                final int left = --sec;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (left == 0) {
                            openNextScreen();
                        }
                    }
                });

            }
        };

        // The first tick comes after one second, then one every second. With sec at 3 the ticks
        // give 2, 1, 0, so navigation happens about three seconds in.
        timer.schedule(timerTask, 1000, 1000);
    }

    private void openNextScreen() {
        // The stored version is parsed as a double and compared with the app's. A stored "1.0"
        // against a current 2.0 opens the intro pager; equal values open MainActivity.
        if (version == null || (version != null && Double.parseDouble(version) < Utils.getVersion(mContext))) {
            startActivity(new Intent(this, SplashImagePreviewActivity.class));
            overridePendingTransition(R.anim.umeng_socialize_fade_in, R.anim.umeng_socialize_fade_out);
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.umeng_socialize_fade_in, R.anim.umeng_socialize_fade_out);
            finish();
        }
        // After a close-button tap, cancelling stops any further ticks.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        JPushInterface.onResume(mActivity);
    }

    @Override
    protected void onPause() {
        super.onPause();

        JPushInterface.onPause(mActivity);
    }

    private void requestData() {
        RequestUtils.requestStartPage(this, new RequestUtils.OnStartPageCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("requestStartPage:" + o.toString());
                try {
                    response = JsonUtils.parseBean(o.toString(), StartPageResponse.class);
                    showAdvertImage();
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailed(Object o) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }

    private void showAdvertImage() {
        // Only a reply with success "true" and at least one entry is saved and shown. Anything
        // else leaves the image view unchanged.
        if (response.getSuccess().equals("true") && response.getData().size() > 0) {
            // The next launch reads this back under the same "sp" keys.
            SharedPreferencesUtil.saveObjectToShare(context, "sp", "sp", response);
            imageview_advert.setVisibility(View.VISIBLE);
            StartPageResponse.DataEntity dataEntity;

            // Only the first entry whose title contains the fixed start-page marker is displayed.
            // If none matches, the view is still made visible but no image is loaded.
            for (int i = 0; i < response.getData().size(); i++) {
                dataEntity = response.getData().get(i);
                if (dataEntity.getTitle().contains("启动页")) {
                    LogUtils.eLog("pic:" + dataEntity.getImage_link());
                    ImageLoader.getInstance().displayImage(dataEntity.getImage_link(), imageview_advert, ImageLoaderUtils.getDisplayImageOptions());
                    break;
                }
            }



        }
    }
}
