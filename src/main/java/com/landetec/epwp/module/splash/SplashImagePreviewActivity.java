/*
 * Full-screen intro pager shown on first install or after a version change. It pages through
 * SplashViewPagerAdapter and reveals new_version_btn only when the last page is selected.
 * exitNewVersionClick records the current app version, which sends SplashActivity straight to
 * MainActivity on later launches. It then opens MainActivity and finishes this screen.
 */
package com.landetec.epwp.module.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.landetec.epwp.app.R;
import com.landetec.epwp.module.home.MainActivity;
import com.landetec.epwp.module.splash.adapter.SplashViewPagerAdapter;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.SharedPreferencesUtil;
import com.landetec.epwp.utils.Utils;
import com.sina.weibo.sdk.utils.LogUtil;

/**
 * Des:初始化安装流程
 */
public class SplashImagePreviewActivity extends Activity {

    SplashViewPagerAdapter imagePagerAdapter;
    ViewPager viewPager;
    Button new_version_btn;

    int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去除状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title and fullscreen settings come before super.onCreate and setContentView, because
        // Android rejects requestWindowFeature once content has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_splash);
        // SplashActivity starts this screen without extras, so it opens on page 0.
        currentPosition = getIntent().getIntExtra("pos", 0);
        registerComponent();
    }

    private void registerComponent() {
        imagePagerAdapter = new SplashViewPagerAdapter(this);
        viewPager = (ViewPager) findViewById(R.id.product_detail_preview_view_pager);

        viewPager.setAdapter(imagePagerAdapter);
        viewPager.setCurrentItem(currentPosition);

        new_version_btn = (Button) findViewById(R.id.new_version_btn);


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                LogUtil.d("test","position:"+position);
                // With four pages, the button appears only at position 3 and hides again when the
                // user swipes back.
                if(currentPosition == imagePagerAdapter.getCount()-1){
                    new_version_btn.setVisibility(View.VISIBLE);
                } else {
                    new_version_btn.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void exitNewVersionClick(View v){
        LogUtils.eLog("current new version:"+ String.valueOf(Utils.getVersion(SplashImagePreviewActivity.this)));
        // The version is stored as text. SplashActivity parses it with Double.parseDouble, and an
        // equal value no longer counts as older.
        SharedPreferencesUtil.getInstance(SplashImagePreviewActivity.this).saveStringToShare("version", String.valueOf(Utils.getVersion(SplashImagePreviewActivity.this)));
        startActivity(new Intent(SplashImagePreviewActivity.this, MainActivity.class));
        overridePendingTransition(R.anim.umeng_socialize_fade_in,R.anim.umeng_socialize_fade_out);
        finish();
    }

}
