package com.landetec.epwp.module.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.fragment.BaseFragment;
import com.landetec.epwp.entities.FeedsResponse;
import com.landetec.epwp.module.account.ui.ContentReleaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * PublicWelfareFragment公益圈页面: one PublicWelfareListFragment per list type (0 全部, 1 最热,
 * 2 分类 with its own category tabs, 3 已关注) and the publish button.
 */
public class PublicWelfareFragment extends BaseFragment {

    View rootView;
    TabLayout public_welfare_tablayout;
    ViewPager public_welfare_viewpager;
    TextView tv_public_welfare_publish;
    List<PublicWelfareListFragment> listFragments = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment i shows list type i.
        for (int type = 0; type < 4; type++) {
            listFragments.add(PublicWelfareListFragment.newInstance(type));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_public_welfare, container, false);
            initViews(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews(View view) {
        public_welfare_tablayout = (TabLayout) view.findViewById(R.id.public_welfare_tablayout);
        public_welfare_viewpager = (ViewPager) view.findViewById(R.id.public_welfare_viewpager);
        tv_public_welfare_publish = (TextView) view.findViewById(R.id.tv_public_welfare_publish);

        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        adapter.addFragment(listFragments.get(0), "全部");
        adapter.addFragment(listFragments.get(1), "最热");
        adapter.addFragment(listFragments.get(2), "分类");
        adapter.addFragment(listFragments.get(3), "已关注");
        // All four lists stay alive, so each keeps its rows when another tab is shown.
        public_welfare_viewpager.setOffscreenPageLimit(3);
        public_welfare_viewpager.setAdapter(adapter);
        public_welfare_tablayout.setupWithViewPager(public_welfare_viewpager);

        tv_public_welfare_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin()) {
                    toSignIn(ContentReleaseActivity.class.getName());
                } else {
                    toActivity(ContentReleaseActivity.class);
                }
            }
        });
    }

    /**
     * 供外部调用更新列表: an entity with a position updates that row of the shown list; without
     * one (a new post) the 全部 list is shown and reloaded from page 1, so the post is at its top.
     */
    public void refreshData(FeedsResponse.FeedEntity entity) {
        if (public_welfare_viewpager == null) {
            // Not shown yet: the lists load their first page when they are created.
            return;
        }
        if (entity == null) {
            public_welfare_viewpager.setCurrentItem(0);
        }
        PublicWelfareListFragment listFragment = listFragments.get(public_welfare_viewpager.getCurrentItem());
        if (listFragment.getView() != null) {
            listFragment.refreshData(entity);
        }
    }

    /**
     * Page i shows the fragment and title added i-th; the titles are what a TabLayout shows.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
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
            return mFragmentTitles.get(position);
        }
    }
}
