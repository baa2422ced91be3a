package com.landetec.epwp.module.welfare_union.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.landetec.epwp.entities.InsTypeResponse;

import java.util.List;

/**
 * One page per institution type. Fragment i belongs to type i, whose title is the page title the
 * TabLayout shows.
 */
public class WelfareUnionFragmentPagerAdapter extends FragmentPagerAdapter {
    Context mContext;
    List<Fragment> mFragments;
    List<InsTypeResponse.DataEntity> mTypes;

    public WelfareUnionFragmentPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<InsTypeResponse.DataEntity> types) {
        super(fm);
        mContext = context;
        mFragments = fragments;
        mTypes = types;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTypes.get(position).getTitle();
    }
}
