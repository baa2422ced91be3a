/*
 * Shows the help-center screen: a title bar with a back icon and a right-hand "我要求助" action, above
 * a ViewPager holding a single list fragment. onCreate sets the layout, binds the fields with
 * ButterKnife, then calls initTitleViews before initViews, because initViews writes into the title
 * views tv_title_title, tv_title_right and iv_title_left. The tab strip gets one tab but is
 * hidden, so only the pager content is visible.
 */
package com.landetec.epwp.module.i_want_to_help;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;
import com.landetec.epwp.module.i_want_to_help.fragment.IWantToHelpListFragment;
import com.landetec.epwp.module.offer_help.adapter.HelpCenterPagerAdapter;

public class IWantToHelpActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tab_want_help)
    TabLayout mTablayout;
    @Bind(R.id.viewpager_tab_want_help)
    ViewPager mViewPager;

    /**
     * Page-type codes handed to IWantToHelpListFragment.newInstance when a page is built.
     */
    public static final int HELP_CENTER_NEWS = 0;
    public static final int HELP_CENTER_CATEGORY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iwanttohelp);
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
    }

    private void initViews() {
        tv_title_title.setText("求助中心");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("我要求助");
        tv_title_right.setTextColor(Color.parseColor("#ff8201"));
        iv_title_left.setImageResource(R.mipmap.nav_back_icon);
        iv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        // One page kept on each side of the current one, which is the lowest value ViewPager
        // accepts.
        mViewPager.setOffscreenPageLimit(1);
        setupViewPager(mViewPager);
        mTablayout.addTab(mTablayout.newTab().setText(R.string.news));
        // The tab is added so the strip has a matching entry, but the strip itself is hidden
        // because there is only one page.
        mTablayout.setVisibility(View.GONE);
    }

    private void setupViewPager(ViewPager viewPager) {
        HelpCenterPagerAdapter adapter = new HelpCenterPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(IWantToHelpListFragment.newInstance(HELP_CENTER_NEWS),getString(R.string.news));
        viewPager.setAdapter(adapter);
    }

    /**
     * Dispatches on the clicked view's id: one id closes this screen and the other opens
     * SendForHelpActivity through toActivity with true as its flag.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_main_sliding:
                closeActivity();
                break;
            case R.id.tv_main_publish:
                toActivity(SendForHelpActivity.class,true);
                break;
        }
    }

}
