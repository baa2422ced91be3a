/*
 * Shows a user's profile: a header with avatar, name, identity and sex icons, a bio or
 * organization text and three counts, above three tabbed fragments for that user. onCreate settles
 * uid from the intent or the logged-in user, builds the tabs, then posts uid to the user index
 * endpoint. Its reply drives initUserData, which fills the header and chains the statistics
 * request and, when a logged-in viewer looks at someone else, the follow-list request. Follow and
 * unfollow swap the two buttons on success and reload the follow list, which also sets fid for
 * unfollowing. One progress HUD reports status for all requests.
 */
package com.landetec.epwp.module.account.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;
import com.landetec.epwp.config.HttpUrls;
import com.landetec.epwp.entities.FollowListResponse;
import com.landetec.epwp.entities.GroupListResponse;
import com.landetec.epwp.entities.LoginResponse;
import com.landetec.epwp.entities.OptionResponse;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.entities.UserStatisticsResponse;
import com.landetec.epwp.module.account.fragment.AccountActivityFragment;
import com.landetec.epwp.module.account.fragment.AccountFeedsFragment;
import com.landetec.epwp.module.account.fragment.AccountHomeFragment;
import com.landetec.epwp.module.home.fragment.PublicWelfareFragment;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.utils.StringUtils;
import com.landetec.epwp.widgets.CircleImageView;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Header fields are filled by ButterKnife.bind in onCreate; user, mContext and isLogin are
 * inherited and describe the logged-in viewer, not the profile being shown.
 */
public class UserProfileActivity extends BaseActivity {


    @Bind(R.id.tv_personage_name)
    TextView tv_personage_name;

    @Bind(R.id.tv_personage_heart_num)
    TextView tv_personage_heart_num;

    @Bind(R.id.tv_personage_fans_num)
    TextView tv_personage_fans_num;

    @Bind(R.id.tv_personage_attention_num)
    TextView tv_personage_attention_num;
    @Bind(R.id.tv_ins_info)
    TextView tv_ins_info;

    @Bind(R.id.cube_personage_head)
    CircleImageView cube_personage_head;

    @Bind(R.id.tab_personal_homepage)
    TabLayout tab_personal_homepage;

    @Bind(R.id.viewpager_personal_homeppage)
    ViewPager viewpager_personal_homeppage;

    @Bind(R.id.iv_personage_sex)
    ImageView iv_personage_sex;

    @Bind(R.id.iv_indetity_logo)
    ImageView iv_indetity_logo;

    @Bind(R.id.tv_attention)
    TextView tv_attention;

    @Bind(R.id.tv_cancle_attention)
    TextView tv_cancle_attention;
    /**
     * uid is the profile owner's id, used by the tab fragments, the profile request and the
     * follow-list match; fid stays empty until getFollowList finds the owner in the viewer's list,
     * and it is the id the unfollow request sends.
     */
    String uid = "";
    String fid = "";

    @Bind(R.id.view_ins_info)
    View view_ins_info;

    @Bind(R.id.tv_info_lable)
    TextView tv_info_lable;


    @OnClick(R.id.ibtn_personage_back)
    void close() {
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_homepage);
        ButterKnife.bind(this);
        // Reading the extras throws when the intent carries none, and that exception falls back to
        // the logged-in user's own profile, or finishes the activity when nobody is logged in. A
        // bundle that exists but lacks the uid key gives null without throwing.
        try {
            uid = getIntent().getExtras().getString("uid");
            // Optional; when present, initUserData shows its info under the organization label
            // instead of the owner's signature.
            dataEntity = (GroupListResponse.DataEntity) getIntent().getExtras().getSerializable("data");

        } catch (Exception e) {
            if (isLogin()) {
                uid = user.getUid();
            } else {
                finish();
            }

        }
        // Runs only after uid is settled, because setupViewPager creates the three fragments with
        // it.
        initViews();

        LogUtils.eLog("---uid:" + uid);
        // The HUD must exist before getUserProfile runs, since every callback in this class that
        // reports status goes through it.
        svProgressHUD = new SVProgressHUD(mContext);
        svProgressHUD.showWithStatus("正在请求...");
        getUserProfile(uid);
    }

    /**
     * Stays null unless the intent supplied it; initUserData checks it to choose which text fills
     * tv_ins_info.
     */
    GroupListResponse.DataEntity dataEntity = null;

    private void initViews() {
        // With three pages and a limit of 3, no page is destroyed while swiping, so each fragment
        // keeps its loaded state.
        viewpager_personal_homeppage.setOffscreenPageLimit(3);
        setupViewPager(viewpager_personal_homeppage);
        tab_personal_homepage.addTab(tab_personal_homepage.newTab().setText("主页"));
        tab_personal_homepage.addTab(tab_personal_homepage.newTab().setText("公益动态"));
        tab_personal_homepage.addTab(tab_personal_homepage.newTab().setText("公益活动"));
        // Links tabs and pager so selecting a tab changes the page and swiping changes the
        // selected tab; setupViewPager has already given the pager its adapter.
        tab_personal_homepage.setupWithViewPager(viewpager_personal_homeppage);
    }

    /**
     * The pages, in the order AccountHomeFragment, AccountFeedsFragment, AccountActivityFragment,
     * match the three tabs added in initViews; each fragment receives uid as it stands at this
     * moment.
     */
    private void setupViewPager(ViewPager mViewPager) {
        PublicWelfareFragment.MyPagerAdapter adapter = new PublicWelfareFragment.MyPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(AccountHomeFragment.newInstance(uid), "主页");
        adapter.addFragment(AccountFeedsFragment.newInstance(uid), "公益动态");
        adapter.addFragment(AccountActivityFragment.newInstance(uid), "公益活动");
        mViewPager.setAdapter(adapter);
    }

    /**
     * Fills the header from the profile reply and decides the follow buttons: hidden for a guest
     * or on one's own profile, otherwise chosen by getFollowList. It ends by requesting the
     * statistics, so the counts arrive after the rest of the header.
     */
    private void initUserData(final UserBean userBean) {
        //初始化头像
        ImageLoader.getInstance().displayImage(userBean.getAvatar(), cube_personage_head, ImageLoaderUtils.getLogoDisplayImageOptions());
        //判断登录
        if (isLogin()) {
            // Ids are compared as strings, so viewers never get the option to follow themselves.
            if (user.getUid().equals(userBean.getUid())) {
                tv_attention.setVisibility(View.GONE);
            } else {
                //获取关注用户列表数据
                getFollowList(user);

                //关注按钮
                tv_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Following sends the owner's uid; on success the buttons swap and the
                        // follow list is reloaded so fid picks up the new entry that the unfollow
                        // button needs. A reply that cannot be parsed is shown as a failed follow.
                        RequestUtils.requestUserFollow(mContext, userBean.getUid(), user, new RequestUtils.OnUserFollowCallbackListener() {

                            @Override
                            public void onSuccess(Object result) {
                                LogUtils.eLog("requestUserFollow:" + result.toString());
                                try {
                                    OptionResponse optionResponse = JsonUtils.parseBean(result.toString(), OptionResponse.class);
                                    if (optionResponse.isSuccess()) {
                                        svProgressHUD.showSuccessWithStatus("关注成功");
                                        tv_attention.setVisibility(View.GONE);
                                        tv_cancle_attention.setVisibility(View.VISIBLE);
                                        getFollowList(user);
                                    } else {
                                        svProgressHUD.showErrorWithStatus("关注失败");
                                    }
                                } catch (Exception e) {
                                    svProgressHUD.showErrorWithStatus("关注失败");
                                }
                            }

                            @Override
                            public void onFailed(Object result) {
                                svProgressHUD.showErrorWithStatus("关注失败");
                            }

                            @Override
                            public void onNotNetwork() {
                                showNetworkErrorAlertDialog();
                            }
                        });

                    }
                });

                //取消关注
                tv_cancle_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unfollowing sends fid, which getFollowList set when it found the owner;
                        // on success the buttons swap back and the list is reloaded.
                        RequestUtils.requestUserUnFollow(mContext, fid, user, new RequestUtils.OnUserFollowCallbackListener() {

                            @Override
                            public void onSuccess(Object result) {
                                LogUtils.eLog("requestUserUnFollow:" + result.toString());
                                try {
                                    OptionResponse optionResponse = JsonUtils.parseBean(result.toString(), OptionResponse.class);
                                    if (optionResponse.isSuccess()) {
                                        svProgressHUD.showErrorWithStatus("已取消关注");
                                        tv_attention.setVisibility(View.VISIBLE);
                                        tv_cancle_attention.setVisibility(View.GONE);
                                        getFollowList(user);
                                    } else {
                                        svProgressHUD.showErrorWithStatus("取消关注失败");
                                    }
                                } catch (Exception e) {
                                    svProgressHUD.showErrorWithStatus("取消关注失败");
                                }

                            }

                            @Override
                            public void onFailed(Object result) {
                                svProgressHUD.showErrorWithStatus("取消关注失败");
                            }

                            @Override
                            public void onNotNetwork() {
                                showNetworkErrorAlertDialog();
                            }
                        });

                    }
                });
            }
        } else {
            // A guest gets no follow button and no follow-list request.
            tv_attention.setVisibility(View.GONE);
        }
        //设置用户名等级图标
        if (userBean.usergroup_id == 6) {
            // usergroup_id 6 shows the company field as the name together with the identity icon;
            // other groups hide the icon and show uname, with null or blank names giving empty
            // text instead of leaving the old text.
            iv_indetity_logo.setVisibility(View.VISIBLE);
            tv_personage_name.setText((userBean.company != null) ? userBean.company : "");

            if (userBean.user_verified_category_id == 5) {
                iv_indetity_logo.setImageResource((R.mipmap.rz_icon));
            } else {
                iv_indetity_logo.setImageResource((R.mipmap.rz_icon));
            }

        } else {
            iv_indetity_logo.setVisibility(View.GONE);
            if (userBean.getUname() != null && !StringUtils.isBlank(userBean.getUname().toString())) {
                tv_personage_name.setText(userBean.getUname().toString());
            } else {
                tv_personage_name.setText("");
            }
        }
        // The sex icon is always made visible; a value of 1 or 2 picks its image, and any other or
        // blank value leaves whatever image the view already holds.
        iv_personage_sex.setVisibility(View.VISIBLE);
        if (!(StringUtils.isBlank(userBean.getSex())) && userBean.getSex().equals("1")) {
            LogUtils.eLog("sex:" + userBean.getSex());
            iv_personage_sex.setImageResource(R.mipmap.girl);
        } else if (!(StringUtils.isBlank(userBean.getSex())) && userBean.getSex().equals("2")) {
            LogUtils.eLog("sex:" + userBean.getSex());
            iv_personage_sex.setImageResource(R.mipmap.man);
        }


        // An organization from the intent shows its info under the organization label; otherwise
        // the owner's intro goes under the signature label through Html.fromHtml, so markup in it
        // renders as formatting. Each branch has fixed fallback text for null.
        if (dataEntity != null) {
            tv_info_lable.setText("机构简介：");
            if (dataEntity.getInfo() != null) {
                tv_ins_info.setText(dataEntity.getInfo());
            } else {
                tv_ins_info.setText("这组织好像没什么介绍...");
            }
        } else {
            tv_info_lable.setText("个人签名：");
            if (userBean.getIntro() != null) {
                tv_ins_info.setText(Html.fromHtml(userBean.getIntro().toString()));
            } else {
                tv_ins_info.setText("这家伙很懒，什么都没写...");
            }
        }


        //设置用户统计数据
        getUserStatiscs(userBean);

    }

    /**
     * The parameter user is the profile owner and hides the inherited viewer field of the same
     * name. The reply is a list of key and value pairs and only three keys are shown: a pair with
     * key follower_count and value 12 sets the fans count to 12. Parse errors, failures and a
     * missing network leave the counts unchanged.
     */
    private void getUserStatiscs(UserBean user) {
        RequestUtils.requestUserData(mContext, user, new RequestUtils.OnUserDataCallbackListener() {

            @Override
            public void onSuccess(Object result) {
                LogUtils.eLog("requestUserData:" + result.toString());
                try {
                    UserStatisticsResponse userStatisticsResponse = JsonUtils.parseBean(result.toString(), UserStatisticsResponse.class);
                    if (userStatisticsResponse.isSuccess()) {
                        for (UserStatisticsResponse.DataEntity entity : userStatisticsResponse.getData()) {
                            if (entity.getKey().equals("digg_count")) {
                                tv_personage_heart_num.setText(entity.getValue());

                            }
                            if (entity.getKey().equals("follower_count")) {
                                tv_personage_fans_num.setText(entity.getValue());

                            }
                            if (entity.getKey().equals("following_count")) {
                                tv_personage_attention_num.setText(entity.getValue());
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(Object result) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }

    /**
     * Posts uid to the user index URL. The HUD is dismissed in onResponse, or shows the failure in
     * onError, and the header is filled only when the response reports success.
     */
    private void getUserProfile(String uid) {
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                svProgressHUD.showErrorWithStatus(getString(R.string.request_failed));
            }

            @Override
            public void onResponse(String response) {
                LogUtils.eLog("get user detail response:" + response);
                svProgressHUD.dismiss();
                // The HUD is already dismissed here, so a reply that does not report success
                // leaves the header unfilled with no message.
                LoginResponse loginResponse = JsonUtils.parseBean(response, LoginResponse.class);
                    if (loginResponse.isSuccess()) {
                        initUserData(loginResponse.getData());
                    }
            }
        };
        // Only uid is posted; everything in the header comes from the reply.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        OkHttpUtils.post().url(HttpUrls.USER_INDEX_URL).params(params).build().execute(callback);
    }


    /**
     * Loads the viewer's follow list to choose which follow button appears and to capture fid.
     */
    private void getFollowList(UserBean user) {
        RequestUtils.requestFollowUserList(mContext, user, new RequestUtils.OnFollowListCallbackListener() {


            @Override
            public void onSuccess(Object result) {
                LogUtils.eLog("requestFollowUserList:" + result.toString());
                try {
                    FollowListResponse followListResponse = JsonUtils.parseBean(result.toString(), FollowListResponse.class);
                    if (followListResponse.isSuccess()) {
                        // The not-following state is set first, so a reload after unfollowing
                        // shows the follow button again once the owner is gone from the list.
                        tv_attention.setVisibility(View.VISIBLE);
                        tv_cancle_attention.setVisibility(View.GONE);
                        for (FollowListResponse.DataEntity entity : followListResponse.getData()) {
                            // Example: entries with fid 12 and 34 and uid 34 match on the second
                            // entry, store 34 in fid, show the cancel button and return without
                            // checking further; with no match the follow button stays visible.
                            if (entity.getFid().equals(uid)) {
                                fid = entity.getFid();
                                tv_attention.setVisibility(View.GONE);
                                tv_cancle_attention.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            // Failures and a missing network leave the buttons as they were.
            @Override
            public void onFailed(Object result) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }
}
