/*
 * Help-center screen: a view pager holds one list fragment created for HELP_CENTER_NEWS, and its
 * single tab is added but the tab strip is hidden. The title bar gets a back icon and an orange
 * right-hand action, both routed to onClick, which closes the screen or opens SendHelpMsgActivity
 * depending on the id of the clicked view.
 */
package com.landetec.epwp.module.offer_help.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;
import com.landetec.epwp.module.offer_help.adapter.HelpCenterPagerAdapter;
import com.landetec.epwp.module.offer_help.fragment.HelpCenterListFragment;

public class HelpCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Type code passed to HelpCenterListFragment.newInstance when the pager's only page is built.
     */
    public static final int HELP_CENTER_NEWS = 0;
    public static final int HELP_CENTER_CATEGORY = 1;

    private TabLayout mTablayout;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        initTitleViews();
        initViews();
    }

    private void initViews() {
        tv_title_title.setText("帮扶中心");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("提供帮扶");
        tv_title_right.setTextColor(Color.parseColor("#ff8201"));
        iv_title_left.setImageResource(R.mipmap.nav_back_icon);
        iv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        mTablayout = (TabLayout) findViewById(R.id.tab_help_center);
        mViewPager = (ViewPager) findViewById(R.id.viewpager_tab_help_center);
        // Keeps one page on each side of the current one alive; with a single page there are no
        // neighbours to keep.
        mViewPager.setOffscreenPageLimit(1);
        setupViewPager(mViewPager);
        mTablayout.addTab(mTablayout.newTab().setText(R.string.news));
        // The tab is added and the strip is then hidden, so the user sees only the pager.
        mTablayout.setVisibility(View.GONE);
    }

    private void setupViewPager(ViewPager viewPager) {
        HelpCenterPagerAdapter adapter = new HelpCenterPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(HelpCenterListFragment.newInstance(HELP_CENTER_NEWS), getString(R.string.news));
        mViewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id: iv_main_sliding closes the screen, tv_main_publish opens the
        // send form, and any other id does nothing.
        switch (v.getId()) {
            case R.id.iv_main_sliding:
                closeActivity();
                break;
            case R.id.tv_main_publish:
                toActivity(SendHelpMsgActivity.class, true);
                break;
        }
    }
}
