package com.landetec.epwp.module.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.fragment.BaseFragment;
import com.landetec.epwp.entities.FeedsResponse;
import com.landetec.epwp.module.dogoodworks.ui.DoGoodWorksActivity;
import com.landetec.epwp.module.i_want_to_help.IWantToHelpActivity;
import com.landetec.epwp.module.offer_help.ui.HelpCenterActivity;
import com.landetec.epwp.module.public_welfare_activity.fragment.PublicWelfareActivityListFragment;
import com.landetec.epwp.module.send_for_help.SendForHelpActivity;

/**
 * MainFragment首页: the home pages (0 日行一善 DayFragment, 1 公益圈 PublicWelfareFragment,
 * 2 公益活动 list) under their title row, and the entries to the help centre, the help requests,
 * doing good works and sending help information.
 */
public class MainFragment extends BaseFragment implements View.OnClickListener {

    public static final int PAGE_DAY = 0;
    public static final int PAGE_PUBLIC_WELFARE = 1;
    public static final int PAGE_ACTIVITY = 2;

    public DayFragment dayFragment;
    PublicWelfareFragment publicWelfareFragment;
    PublicWelfareActivityListFragment activityListFragment;

    /**
     * 方法回调
     */
    DayFragment.OnActionBarOptionListener onActionBarOptionListener;

    View rootView;
    TabLayout main_home_tablayout;
    ViewPager main_home_viewpager;
    /**
     * The page to show; switchPages may ask for one before the pager exists.
     */
    int currentPage = PAGE_DAY;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            onActionBarOptionListener = (DayFragment.OnActionBarOptionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement OnActionBarOptionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dayFragment = new DayFragment();
        publicWelfareFragment = new PublicWelfareFragment();
        activityListFragment = PublicWelfareActivityListFragment.newInstance(0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main_home, container, false);
            initViews(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews(View view) {
        main_home_tablayout = (TabLayout) view.findViewById(R.id.main_home_tablayout);
        main_home_viewpager = (ViewPager) view.findViewById(R.id.main_home_viewpager);
        view.findViewById(R.id.tv_main_help_center).setOnClickListener(this);
        view.findViewById(R.id.tv_main_want_help).setOnClickListener(this);
        view.findViewById(R.id.tv_main_do_good_works).setOnClickListener(this);
        view.findViewById(R.id.tv_main_send_help).setOnClickListener(this);

        PublicWelfareFragment.MyPagerAdapter adapter = new PublicWelfareFragment.MyPagerAdapter(getChildFragmentManager());
        adapter.addFragment(dayFragment, "日行一善");
        adapter.addFragment(publicWelfareFragment, "公益圈");
        adapter.addFragment(activityListFragment, "公益活动");
        // All pages stay alive, so the day audio and the lists keep their state across pages.
        main_home_viewpager.setOffscreenPageLimit(2);
        main_home_viewpager.setAdapter(adapter);
        main_home_tablayout.setupWithViewPager(main_home_viewpager);
        main_home_viewpager.setCurrentItem(currentPage);
        main_home_viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                onActionBarOptionListener.doOther(main_home_tablayout, position);
            }
        });
        // The title row is where the host anchors its first guide tip.
        onActionBarOptionListener.doOther(main_home_tablayout, currentPage);
    }

    /**
     * Shows the given page. On the public welfare page a sent result updates its list: the
     * entity's row when it carries one, otherwise the list reloads with the new post at the top.
     */
    public void switchPages(int page, boolean isSend, FeedsResponse.FeedEntity entity) {
        currentPage = page;
        if (main_home_viewpager == null) {
            // Not shown yet: initViews opens this page, and its lists load fresh data.
            return;
        }
        main_home_viewpager.setCurrentItem(page);
        if (page == PAGE_PUBLIC_WELFARE && isSend) {
            publicWelfareFragment.refreshData(entity);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_main_help_center:
                toActivity(HelpCenterActivity.class);
                break;
            case R.id.tv_main_want_help:
                toActivity(IWantToHelpActivity.class);
                break;
            case R.id.tv_main_do_good_works:
                toActivity(DoGoodWorksActivity.class);
                break;
            case R.id.tv_main_send_help:
                if (!isLogin()) {
                    toSignIn(SendForHelpActivity.class.getName());
                } else {
                    toActivity(SendForHelpActivity.class);
                }
                break;
        }
    }
}
