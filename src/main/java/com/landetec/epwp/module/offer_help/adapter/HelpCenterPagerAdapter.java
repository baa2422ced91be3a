package com.landetec.epwp.module.offer_help.adapter;

import android.support.v4.app.FragmentManager;

import com.landetec.epwp.module.home.fragment.PublicWelfareFragment;

/**
 * Pages of the help centre screens. Page i shows the fragment and title added i-th.
 */
public class HelpCenterPagerAdapter extends PublicWelfareFragment.MyPagerAdapter {

    public HelpCenterPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
