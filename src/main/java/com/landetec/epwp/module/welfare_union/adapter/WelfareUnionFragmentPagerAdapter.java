package com.landetec.epwp.module.welfare_union.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.landetec.epwp.entities.InsTypeResponse;
import com.landetec.epwp.module.home.fragment.PublicWelfareFragment;

import java.util.List;

/**
 * One page per institution type. Fragment i belongs to type i, whose title is the page title the
 * TabLayout shows.
 */
public class WelfareUnionFragmentPagerAdapter extends PublicWelfareFragment.MyPagerAdapter {

    public WelfareUnionFragmentPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<InsTypeResponse.DataEntity> types) {
        super(fm);
        for (int i = 0; i < fragments.size(); i++) {
            addFragment(fragments.get(i), types.get(i).getTitle());
        }
    }
}
