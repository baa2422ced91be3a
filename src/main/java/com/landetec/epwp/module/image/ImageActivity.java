/*
 * Shows a swipeable preview of image URLs passed in through the launching intent, starting at a
 * given index, with a "current/total" counter. onCreate binds views and reads the extras, then
 * wires the pager adapter and page listener. The adapter calls back through exitImagePreview to
 * close the screen.
 */
package com.landetec.epwp.module.image;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.library.Info;
import com.landetec.epwp.app.R;
import com.landetec.epwp.base.adapter.ImagePreviewPagerAdapter;
import com.landetec.epwp.base.ui.BaseActivity;

public class ImageActivity extends BaseActivity implements ImagePreviewPagerAdapter.CloseCallback {

    ViewPager viewPager;

    ImagePreviewPagerAdapter imagePagerAdapter;

    Info info;

    String[] imgs;

    int currentPosition = 0;
    @Bind(R.id.tv_page_count)
    TextView tv_page_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ButterKnife.bind(this);
        imgs = getIntent().getStringArrayExtra("imgs");
        // Defaults to the first image when no pos extra is given.
        currentPosition = getIntent().getIntExtra("pos",0);
        // Must run after ButterKnife.bind and after the extras are read, because it uses
        // tv_page_count and imgs.
        registerComponent();
    }

    private void registerComponent() {
        imagePagerAdapter = new ImagePreviewPagerAdapter(this,this);
        imagePagerAdapter.setImageUrls(imgs);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(imagePagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Pages are zero-based, so the label adds one: selecting position 2 of 5 images
                // shows 3/5.
                tv_page_count.setText((currentPosition+1)+"/"+imgs.length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is attached after setCurrentItem, so the starting page never reaches
        // onPageSelected and its label is set here; opening at pos 0 with 4 images shows 1/4.
        tv_page_count.setText((currentPosition+1)+"/"+imgs.length);
    }

    @Override
    public void exitImagePreview(){
        closeActivity();
    }

    /**
     * Carries the same image array and start index this activity reads from its extras.
     */
    public interface ImagePreviewClickCallback {
        public void imageView(String[] imgs,int pos);
    }
}
