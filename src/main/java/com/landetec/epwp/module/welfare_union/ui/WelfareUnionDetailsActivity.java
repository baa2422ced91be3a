/*
 * Shows one welfare organization: its name, summary, address, phone, logo, a horizontal list of
 * main members, follow controls, the latest help post and the latest activity. onCreate binds the
 * views and builds the member list in initViews. It then either uses the organization passed in
 * the "data" extra or, when a non-empty "uid" extra is given, loads it with getGroupDetail and
 * hands the result to initData. initData fills the fixed fields and starts asynchronous requests
 * for the logo, follow state, latest help post and latest activity, whose callbacks fill those
 * sections later. The steps share dataEntity, helpFeedEntity and the adapter, so initViews must
 * run before initData.
 */
package com.landetec.epwp.module.welfare_union.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.landetec.epwp.entities.FeedsResponse;
import com.landetec.epwp.entities.FollowListResponse;
import com.landetec.epwp.entities.GroupDetailResponse;
import com.landetec.epwp.entities.GroupListResponse;
import com.landetec.epwp.entities.OptionResponse;
import com.landetec.epwp.entities.PublicWelfareActivityListResponse;
import com.landetec.epwp.module.i_want_to_help.IWantToHelpDetailsActivity;
import com.landetec.epwp.module.public_welfare_activity.PublicWelfareActivityDetailsActivity;
import com.landetec.epwp.module.welfare_union.adapter.WelfareUnionDetailsMenberAdapter;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.NetWorkUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.utils.TimeFormatUtil;
import com.landetec.epwp.utils.TimeUtils;
import com.landetec.epwp.widgets.CircleImageView;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 公益组织详情
 */
public class WelfareUnionDetailsActivity extends BaseActivity {

    @Bind(R.id.welfare_union_details_boss_list)
    RecyclerView recyclerView;

    /**
     * Created in initViews and filled from dataEntity's member list in initData, so it must exist
     * before initData runs.
     */
    private WelfareUnionDetailsMenberAdapter adapter;

    @Bind(R.id.tv_company)
    TextView tv_company;

    @Bind(R.id.tv_welfare_union_details_summary)
    TextView tv_welfare_union_details_summary;

    @Bind(R.id.tv_welfare_union_details_address)
    TextView tv_welfare_union_details_address;

    @Bind(R.id.tv_welfare_union_details_phone)
    TextView tv_welfare_union_details_phone;

    @Bind(R.id.nested_scrollview)
    NestedScrollView nested_scrollview;

    @Bind(R.id.iv_welfare_union_details_logo)
    CircleImageView iv_welfare_union_details_logo;

    @Bind(R.id.tv_welfare_union_details_boss)
    TextView tv_welfare_union_details_boss;

    @Bind(R.id.tv_attention)
    TextView tv_attention;

    @Bind(R.id.tv_cancle_attention)
    TextView tv_cancle_attention;

    @Bind(R.id.tv_leaguer_empty)
    TextView tv_leaguer_empty;

    /**
     * Organization shown on screen, taken from the "data" extra or replaced by getGroupDetail's
     * response; initData reads it without a null check, so it must be set before initData runs.
     */
    GroupListResponse.DataEntity dataEntity;

    @Bind(R.id.tv_welfare_union_details_help_title)
    TextView tv_welfare_union_details_help_title;
    @Bind(R.id.iv_welfare_union_details_help_pic)
    ImageView iv_welfare_union_details_help_pic;
    @Bind(R.id.tv_welfare_union_details_help_time)
    TextView tv_welfare_union_details_help_time;
    @Bind(R.id.tv_welfare_union_details_help_sponsor)
    TextView tv_welfare_union_details_help_sponsor;
    @Bind(R.id.tv_welfare_union_details_help_address)
    TextView tv_welfare_union_details_help_address;

    @Bind(R.id.tv_activity_title)
    TextView tv_activity_title;

    @Bind(R.id.iv_personage_help_pic)
    ImageView iv_personage_help_pic;
    @Bind(R.id.tv_personage_help_event_time)
    TextView tv_personage_help_event_time;
    @Bind(R.id.tv_personage_help_event_sponsor)
    TextView tv_personage_help_event_sponsor;
    @Bind(R.id.tv_personage_help_event_address)
    TextView tv_personage_help_address;
    @Bind(R.id.tv_personage_help_event_amount)
    TextView tv_personage_help_event_amount;

    @Bind(R.id.latest_weiba_view)
    View latest_weiba_view;
    @Bind(R.id.help_view)
    View help_view;

    /**
     * A non-empty value selects the server-loaded path in onCreate; null or "" keeps the entity
     * passed in the intent.
     */
    String group_id = null;

    /**
     * First post from the help-center search; the help_view click handler reads it at click time,
     * not when the listener is attached.
     */
    FeedsResponse.FeedEntity helpFeedEntity = null;

    /**
     * Back button handler, wired through the binder with debounced clicks.
     */
    @OnClick(R.id.iv_welfare_union_details_back)
    void close() {
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_union_details);
        // Binding must follow setContentView, since every bound view is required and is looked up
        // in the layout just inflated.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        dataEntity = (GroupListResponse.DataEntity) intent.getSerializableExtra("data");
        group_id = intent.getStringExtra("uid");
        // Created before the branch below because getGroupDetail shows this progress indicator
        // straight away.
        svProgressHUD = new SVProgressHUD(this);
        initViews();
        // Example: an absent or "" uid extra renders the passed entity at once, while uid "42"
        // shows the loading indicator and renders only after the server replies.
        if(null == group_id || "".equals(group_id)){
            initData();
        }else{
            getGroupDetail(group_id);
        }

    }

    /**
     * The horizontal layout manager makes the member list scroll sideways; the adapter starts
     * empty here and gets its data only in initData.
     */
    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new WelfareUnionDetailsMenberAdapter(WelfareUnionDetailsActivity.this);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
    }

    /**
     * Fills the help section from helpFeedEntity; when it is null nothing changes, so the section
     * keeps its layout visibility.
     */
    private void initHelpData() {
        if (null != helpFeedEntity) {
            help_view.setVisibility(View.VISIBLE);
            help_view.setClickable(true);
            // Tapping opens IWantToHelpDetailsActivity with the post id under the key FEED_ID.
            help_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("FEED_ID",helpFeedEntity.getFeed_id());
                    toActivity(IWantToHelpDetailsActivity.class,bundle);
                }
            });
            tv_welfare_union_details_help_title.setText(helpFeedEntity.getFeed_content());
            // Picture rule: an attachment with at least one path loads the first path, no
            // attachment shows the loading_pic placeholder, and an attachment with an empty path
            // list leaves the image untouched.
            if(null != helpFeedEntity.getAttach()){
                if(helpFeedEntity.getAttach().getPath().size() > 0) {
                    ImageLoader.getInstance().displayImage(helpFeedEntity.getAttach().getPath().get(0), iv_welfare_union_details_help_pic,
                            ImageLoaderUtils.getGrayDisplayImageOptions());
                }
            }else{
                iv_welfare_union_details_help_pic.setImageResource(R.mipmap.loading_pic);
            }
            // Strips the #帮扶中心# tag from the content before adding the prefix, e.g. "#帮扶中心#Need
            // books" becomes "正文：Need books".
            tv_welfare_union_details_help_sponsor.setText("正文：" + helpFeedEntity.getFeed_content().replace("#帮扶中心#", ""));
            tv_welfare_union_details_help_time.setText("发布时间：" + TimeFormatUtil.getInterval(helpFeedEntity.getPublish_time()));
        }
    }

    /**
     * Fills the latest-activity section from one list entry, and a null entity leaves the section
     * untouched. getLatestWeibaActivity's callback calls it with the first returned item.
     */
    public void setActivityData(final PublicWelfareActivityListResponse.DataEntity entity){
        if(null != entity){
            latest_weiba_view.setVisibility(View.VISIBLE);
            latest_weiba_view.setClickable(true);
            // Tapping opens PublicWelfareActivityDetailsActivity with the activity id under the
            // key WEIBA_ID.
            latest_weiba_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("WEIBA_ID", entity.getWeiba_id());
                    toActivity(PublicWelfareActivityDetailsActivity.class, bundle);
                }
            });
            tv_activity_title.setText(entity.getWeiba_name());
            tv_personage_help_address.setText(entity.getAddress());
            String time = this.getResources().getString(R.string.activity_time);
            // Start and end times arrive in seconds and are multiplied by 1000 for
            // TimeUtils.getTime: 1500 becomes 1,500,000 ms, and a null value becomes "0", i.e. 0
            // ms. Long.parseLong throws on non-numeric text, which the caller's catch logs.
            String startTime = TimeUtils.getTime((1000 * (Long.parseLong(null != entity.getStarttime() ? entity.getStarttime().toString() : "0"))));
            String endTime = TimeUtils.getTime((1000 * (Long.parseLong(null != entity.getEndtime() ? entity.getEndtime().toString() : "0"))));
            tv_personage_help_event_time.setText(String.format(time, startTime, endTime));
            tv_personage_help_event_sponsor.setText(String.format(this.getResources().getString(R.string.activity_sponsor), entity.getSponsor()));
            tv_personage_help_address.setText(String.format(this.getResources().getString(R.string.activity_address), entity.getAddress()));
            // A null person count shows 不限 in the amount format instead of a number.
            tv_personage_help_event_amount.setText(String.format(this.getResources().getString(R.string.activity_amount), null != entity.getPerson_count() ? entity.getPerson_count() : "不限" ));
            ImageLoader.getInstance().displayImage(entity.getAvatar_url(), iv_personage_help_pic, ImageLoaderUtils.getGrayDisplayImageOptions());
        }
    }

    /**
     * Renders dataEntity into the header, member list and follow controls, then starts the help
     * and activity requests. It runs either directly from onCreate or from getGroupDetail's
     * success callback.
     */
    private void initData() {
        // Returns the scroll position to the top before the content is filled.
        nested_scrollview.scrollTo(0, 0);
        tv_company.setText(null != dataEntity.getCompany() ? dataEntity.getCompany() : "");
        // Html.fromHtml renders markup in the organization info as styled text instead of showing
        // raw tags.
        tv_welfare_union_details_summary.setText(Html.fromHtml(dataEntity.getInfo()));
        if (null != dataEntity.getAddress()) {
            tv_welfare_union_details_address.setText(dataEntity.getAddress().toString());
        } else {
            tv_welfare_union_details_address.setText("");
        }
        if (null != dataEntity.getPhone()) {
            tv_welfare_union_details_phone.setText(dataEntity.getPhone());
        } else {
            tv_welfare_union_details_phone.setText("");
        }

        // Member count label: a list of 3 members gives 主要成员(3人).
        tv_welfare_union_details_boss.setText("主要成员(" + dataEntity.getLeaguer().size() + "人)");

        // 设置组织logo
        RequestUtils.requestAvatar(this, dataEntity.getUid(), new RequestUtils.OnGetAvatarCallbackListener() {
            @Override
            public void onSuccess(Object result) {
                String url;
                // The first URL received is kept in the view's tag, and any later callback
                // displays the tag's URL rather than its own result, so the logo stays on the
                // first URL for the life of this view.
                if(null == iv_welfare_union_details_logo.getTag()){
                    iv_welfare_union_details_logo.setTag(result.toString());
                    url = result.toString();
                }else{
                    url = iv_welfare_union_details_logo.getTag().toString();
                }
                LogUtils.eLog("requestAvatar:" + result.toString());
                ImageLoader.getInstance().displayImage(url, iv_welfare_union_details_logo,
                        ImageLoaderUtils.getLogoDisplayImageOptions());
            }

            @Override
            public void onFailed(Object result) {

            }

            @Override
            public void onNotNetwork() {

            }
        });

        // The adapter's item count decides the empty label below: zero items shows
        // tv_leaguer_empty, and one or more hides it.
        adapter.setmDatas(dataEntity.getLeaguer());
        adapter.notifyDataSetChanged();
        if(adapter.getItemCount() <= 0){
            tv_leaguer_empty.setVisibility(View.VISIBLE);
        }else{
            tv_leaguer_empty.setVisibility(View.GONE);
        }

        // Logged-out users and the organization's own account get no follow button. Other users
        // get their follow state from getFollowList, plus click handlers that call the follow or
        // unfollow service.
        if (isLogin()) {
            if(user.getUid().equals(dataEntity.getUid())){
                tv_attention.setVisibility(View.GONE);
            }else{
                getFollowList(dataEntity.getUid());
                tv_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On a parsed successful response the buttons swap to the cancel state and
                        // getFollowList reads the follow list again; a parse exception, an
                        // unsuccessful response or onFailed all show 关注失败.
                        RequestUtils.requestUserFollow(mContext, dataEntity.getUid(), user, new RequestUtils.OnUserFollowCallbackListener() {
                            @Override
                            public void onSuccess(Object result) {
                                LogUtils.eLog("requestUserFollow:" + result.toString());
                                try {
                                    OptionResponse optionResponse = JsonUtils.parseBean(result.toString(), OptionResponse.class);
                                    if (optionResponse.isSuccess()) {
                                        svProgressHUD.showSuccessWithStatus("关注成功");
                                        tv_attention.setVisibility(View.GONE);
                                        tv_cancle_attention.setVisibility(View.VISIBLE);
                                        getFollowList(dataEntity.getUid());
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
                tv_cancle_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirrors the follow handler: success swaps back to the follow button and
                        // refreshes through getFollowList, and any failure shows 取消关注失败.
                        RequestUtils.requestUserUnFollow(mContext, dataEntity.getUid(), user, new RequestUtils.OnUserFollowCallbackListener() {
                            @Override
                            public void onSuccess(Object result) {
                                LogUtils.eLog("requestUserUnFollow:" + result.toString());
                                try {
                                    OptionResponse optionResponse = JsonUtils.parseBean(result.toString(), OptionResponse.class);
                                    if (optionResponse.isSuccess()) {
                                        svProgressHUD.showErrorWithStatus("已取消关注");
                                        tv_attention.setVisibility(View.VISIBLE);
                                        tv_cancle_attention.setVisibility(View.GONE);
                                        getFollowList(dataEntity.getUid());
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
            tv_attention.setVisibility(View.GONE);
        }
        // Both requests are keyed on the organization uid and fill their sections only if the
        // server returns at least one item.
        getLatestHelpActivity(dataEntity.getUid());
        getLatestWeibaActivity(dataEntity.getUid());
    }

    /**
     * Sets which follow button is visible from the current user's follow list. A successful
     * response first shows the follow button, then switches to the cancel button and stops at the
     * first entry whose fid equals uid. Parse errors, failures and no network leave the buttons as
     * they were.
     */
    private void getFollowList(final String uid) {
        RequestUtils.requestFollowUserList(mContext, user, new RequestUtils.OnFollowListCallbackListener() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.eLog("requestFollowUserList:" + result.toString());
                try {
                    FollowListResponse followListResponse = JsonUtils.parseBean(result.toString(), FollowListResponse.class);
                    if (followListResponse.isSuccess()) {
                        tv_attention.setVisibility(View.VISIBLE);
                        tv_cancle_attention.setVisibility(View.GONE);
                        for (FollowListResponse.DataEntity entity : followListResponse.getData()) {
                            if (entity.getFid().equals(uid)) {
                                tv_attention.setVisibility(View.GONE);
                                tv_cancle_attention.setVisibility(View.VISIBLE);
                                return;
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
     * Loads the organization by uid while the progress indicator shows, and every outcome
     * dismisses it. On a successful response dataEntity is replaced and initData runs inside the
     * try, so an exception while rendering is caught and dropped, as are parse errors and
     * unsuccessful responses, leaving the screen unfilled.
     */
    private void getGroupDetail(final String uid) {
        svProgressHUD.showWithStatus("正在加载...");
        RequestUtils.requestGroupDetail(mActivity, uid, new RequestUtils.OnGroupDetailCallbackListener() {
            @Override
            public void onSuccess(Object result) {
                svProgressHUD.dismiss();
                LogUtils.eLog("getGroupDetail onSuccess:" + result.toString());
                try {
                    GroupDetailResponse groupDetailResponse = JsonUtils.parseBean(result.toString(), GroupDetailResponse.class);
                    if (groupDetailResponse.isSuccess()) {
                        dataEntity = groupDetailResponse.getData();
                        initData();

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(Object result) {
                svProgressHUD.dismiss();
            }

            @Override
            public void onNotNetwork() {
                svProgressHUD.dismiss();
                showNetworkErrorAlertDialog();
            }
        });
    }

    /**
     * 获取帮扶中心列表
     */
    private void getLatestHelpActivity(String uid) {
        // Errors are ignored; on success only the first post in the returned list becomes
        // helpFeedEntity, and an empty list leaves the help section as it was.
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    FeedsResponse helpCenterListResponse = JsonUtils.parseBean(response, FeedsResponse.class);
                    if (helpCenterListResponse.isSuccess()) {
                        if(helpCenterListResponse.getData().size() > 0){
                            helpFeedEntity = helpCenterListResponse.getData().get(0);
                            initHelpData();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.eLog(e.toString());
                }
                LogUtils.eLog("公益组织帮扶中心列表 success:" + response);
            }
        };
        // The request is sent only when the network check passes; otherwise the network error
        // dialog appears and the callback never runs.
        if (NetWorkUtils.getNetWorkEnable(mActivity)) {
            Map<String, String> params = new HashMap<>();
            params.put("type", "all");
            // Searches page 1 of all feeds for the term 帮扶中心, limited to the organization's uid.
            params.put("q", "帮扶中心");
            params.put("page", "1");
            params.put("uid", uid);
            OkHttpUtils.get().url(HttpUrls.FEED_INDEX_URL)
                    .params(params).build().execute(callback);
        } else {
            showNetworkErrorAlertDialog();
        }
    }


    /**
     * 获取最新活动
     */
    private void getLatestWeibaActivity(String uid) {
        // Follows the same pattern as the help request: errors are ignored and only the first
        // activity returned is passed to setActivityData.
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    PublicWelfareActivityListResponse publicWelfareActivityListResponse = JsonUtils.parseBean(response, PublicWelfareActivityListResponse.class);
                    if (publicWelfareActivityListResponse.isSuccess()) {
                        if(publicWelfareActivityListResponse.getData().size() > 0){
                            setActivityData(publicWelfareActivityListResponse.getData().get(0));
                        }
                    }
                } catch (Exception e) {
                    LogUtils.eLog(e.toString());
                }
                LogUtils.eLog("公益组织帮扶中心列表 success:" + response);
            }
        };
        // With no network the dialog is shown instead; initData calls both this method and
        // getLatestHelpActivity, so an offline load reaches showNetworkErrorAlertDialog from each.
        if (NetWorkUtils.getNetWorkEnable(mActivity)) {
            Map<String, String> params = new HashMap<>();
            params.put("type", "all");
            // Requests page 1 of the activity list for this uid with the fixed category value cid
            // 5.
            params.put("cid", "5");
            params.put("page", "1");
            params.put("uid", uid);
            OkHttpUtils.get().url(HttpUrls.WEIBA_GLIST_URL)
                    .params(params).build().execute(callback);
        } else {
            showNetworkErrorAlertDialog();
        }
    }

}
