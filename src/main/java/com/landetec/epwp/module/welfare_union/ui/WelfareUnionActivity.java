/*
 * Screen that shows welfare-union organisations in tabs, one per organisation type. onCreate sets
 * the layout, binds the views, sets up the title bar, and then asks the server for the types.
 * Tabs, one list fragment per type, and the pager adapter are created only after that reply parses
 * with a success flag. Each fragment gets its type entity under the "data" argument and loads its
 * own list. Failed, offline or unparsable replies leave the screen with an empty pager.
 */
package com.landetec.epwp.module.welfare_union.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;
import com.landetec.epwp.entities.InsTypeResponse;
import com.landetec.epwp.module.welfare_union.adapter.WelfareUnionFragmentPagerAdapter;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 公益联盟父Activity
 * 父activity包含tablayout和viewpager
 */
public class WelfareUnionActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.vp_welfare_union)
    ViewPager vp_welfare_union;
    @Bind(R.id.tab_welfare_union)
    TabLayout tab_welfare_union;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_union);
        // Binding must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
    }

    private void initViews() {
        tv_title_title.setText("公益联盟");
        iv_title_left.setImageResource(R.mipmap.nav_back_icon);
        iv_title_left.setOnClickListener(this);
        // Keeps one page on each side of the current one alive, so a neighbouring tab keeps its
        // loaded list.
        vp_welfare_union.setOffscreenPageLimit(1);
        requestInsType();
    }


    /**
     * 请求机构category_id
     */
    private void requestInsType() {


        RequestUtils.requestInsType(mContext, new RequestUtils.OnInsTypeCallbackListener() {
            @Override
            public void onSuccess(Object obj) {
                LogUtils.eLog("requestInsType:"+obj.toString());
                try {
                    InsTypeResponse insTypeResponse = JsonUtils.parseBean(obj.toString(), InsTypeResponse.class);
                    if(insTypeResponse.isSuccess()){
                        List<Fragment> mFragments = new ArrayList<>();
                        // Tabs and fragments are added in the same loop, so tab i and page i share
                        // type i; an empty type list gives no tabs and an empty pager.
                        for(int i = 0;i<insTypeResponse.getData().size();i++){

                            tab_welfare_union.addTab(tab_welfare_union.newTab().setText(insTypeResponse.getData().get(i).getTitle()));
                            Fragment fragment = new WelfareUnionListFragment();
                            Bundle bundle = new Bundle();
                            // The key "data" is what WelfareUnionListFragment reads.
                            bundle.putSerializable("data",insTypeResponse.getData().get(i));
                            fragment.setArguments(bundle);
                            mFragments.add(fragment);
                        }
                        vp_welfare_union.setAdapter(new WelfareUnionFragmentPagerAdapter(getSupportFragmentManager(),mContext, mFragments, insTypeResponse.getData()));
                     //将刚刚设置好的ViewPager与TabLayout联系起来
                        tab_welfare_union.setupWithViewPager(vp_welfare_union);
                        tab_welfare_union.setTabMode(TabLayout.MODE_SCROLLABLE);
                    }
                }catch (Exception e){

                }


            }

            @Override
            public void onFailed(Object obj) {

            }

            @Override
            public void onNotNetwork() {

            }
        });



    }







    @Override
    public void onClick(View v) {
        // Only a view with id iv_main_sliding closes the screen; clicks from any other id are
        // ignored.
        switch (v.getId()){
            case R.id.iv_main_sliding:
                closeActivity();
                break;
            default:
                break;
        }
    }
}
