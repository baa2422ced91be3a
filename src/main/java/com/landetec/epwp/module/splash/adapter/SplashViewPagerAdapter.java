package com.landetec.epwp.module.splash.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landetec.epwp.app.R;

/**
 * Intro pages shown after install or update. The pages' texts come from the
 * splash_intro_pages array and their colours from SPLASH_COLORS, one per page; the activity shows
 * its enter button on the last page.
 */
public class SplashViewPagerAdapter extends PagerAdapter {

    private static final int[] SPLASH_COLORS = {R.color.splash_intro_page1, R.color.splash_intro_page2, R.color.splash_intro_page3};

    Activity mActivity;
    String[] pages;

    public SplashViewPagerAdapter(Activity activity) {
        this.mActivity = activity;
        pages = activity.getResources().getStringArray(R.array.splash_intro_pages);
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_splash_page, container, false);
        TextView tv_splash_page = (TextView) view.findViewById(R.id.tv_splash_page);
        tv_splash_page.setText(pages[position]);
        view.setBackgroundResource(SPLASH_COLORS[position % SPLASH_COLORS.length]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
