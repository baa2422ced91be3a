/*
 * Shows a paged list of the people signed up for the item named by the "weiba_id" intent extra, in
 * a pull-to-refresh list with load-more, no-more and error footers. onCreate sets up the views and
 * then calls onRefresh, which resets page to 1 and posts a request. onLoadMore posts a page
 * increment followed by a request. requestData parses the reply, clears old rows only when
 * isRefresh is set, appends the new rows and stops paging once getAllpage is at most page. Tapping
 * a row opens the profile for that row's follower uid.
 */
package com.landetec.epwp.module.public_welfare_activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.ButterKnife;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;
import com.landetec.epwp.entities.EventApplyListResponse;
import com.landetec.epwp.module.account.ui.UserProfileActivity;
import com.landetec.epwp.module.public_welfare_activity.adapter.EventApplyListAdapter;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.widgets.DividerItemDecoration;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EventApplyListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * One-based; reset to 1 by onRefresh, bumped by onLoadMore and stepped back by a failed
     * request, so that retrying asks for the same page; compared with getAllpage to end paging.
     */
    int page = 1;

    /**
     * Set by the refresh runnable and cleared only after a successful reply, so the next good
     * reply clears the old rows before appending. A refresh whose request fails leaves it true, so
     * the next successful reply still replaces the list instead of extending it.
     */
    private boolean isRefresh = false;

    EventApplyListResponse eventApplyListResponse;

    EasyRecyclerView lv_help_center_apply;

    EventApplyListAdapter adapter;

    /**
     * getStringExtra returns null when the extra is absent, which replaces this empty default.
     */
    String weiba_id = "";

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity. Posting
     * to it defers each request until the current callback has returned.
     */
    protected Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_fans);
        ButterKnife.bind(this);
        weiba_id = getIntent().getStringExtra("weiba_id");
        initTitleViews();
        initViews();
        // The first load goes through the refresh path, so page starts at 1 and the progress view
        // is replaced by the first page.
        onRefresh();
    }


    private void initViews() {
        lv_help_center_apply = (EasyRecyclerView) findViewById(R.id.lv_fans);
        tv_title_title.setText("已报名人员");
        iv_title_left.setImageResource(R.mipmap.nav_back_icon);
        iv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        adapter = new EventApplyListAdapter(mContext);
        lv_help_center_apply.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST));
        lv_help_center_apply.setLayoutManager(new LinearLayoutManager(mContext));
        // The list shows its progress view until the adapter first receives data.
        lv_help_center_apply.setAdapterWithProgress(adapter);
        // Registers this activity as the load-more listener, so reaching the footer calls
        // onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.eLog("position:" + position);
                LogUtils.eLog("head:" + adapter.getItem(position).getHead());

                Bundle bundle = new Bundle();
                // The profile screen is keyed by the row's follower uid, not by any id of the
                // event.
                bundle.putString("uid", adapter.getItem(position).getFollower_uid());
                Intent intent = new Intent(mActivity, UserProfileActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        adapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resumeMore starts loading again, which calls onLoadMore and bumps page back up.
                // For example, if page 2 fails, page drops to 1, and tapping the footer asks for
                // page 2 again.
                adapter.resumeMore();
            }
        });
        lv_help_center_apply.setRefreshListener(this);
    }


    private void requestData() {
        LogUtils.eLog("weiba_id:" + weiba_id);
        RequestUtils.requestEventApplyList(mContext, weiba_id, page, new RequestUtils.OnEventApplyListCallbackListener() {
            @Override
            public void onSuccess(Object object) {
                LogUtils.eLog("ApplyListResponse:" + object.toString());
                try {
                    eventApplyListResponse = JsonUtils.parseBean(object.toString(), EventApplyListResponse.class);
                    // Logs the first row only when data is non-empty, which avoids an index error
                    // on an empty page.
                    if (eventApplyListResponse.getData() != null && !eventApplyListResponse.getData().isEmpty())
                        LogUtils.eLog("addTime:" + eventApplyListResponse.getData().get(0).getAddtime());
                    if (eventApplyListResponse.isSuccess()) {
                        if (isRefresh) {
                            adapter.clear();
                        }
                        if (eventApplyListResponse.getData() != null)
                            adapter.addAll(eventApplyListResponse.getData());
                        // With allpage 3, the reply for page 3 shows the no-more footer. An empty
                        // result with allpage 0 also stops paging at page 1.
                        if (eventApplyListResponse.getAllpage() <= page) {
                            adapter.stopMore();
                        }
                        isRefresh = false;
                    } else {
                        // A reply that is not a success ends paging but does not step page back.
                        adapter.stopMore();
                    }
                } catch (Exception e) {
                    // A parse error is only logged, so the footer stays in whatever state it was
                    // in.
                    LogUtils.eLog("ApplyListResponse:" + e.toString());
                }
            }

            @Override
            public void onFailed(Object object) {
                // The error footer ends the loading; tapping it retries.
                page--;
                adapter.pauseMore();
            }

            @Override
            public void onNotNetwork() {
                // Having no network is handled the same way as a failed request.
                page--;
                adapter.pauseMore();
            }
        });
    }

    @Override
    public void onLoadMore() {
        LogUtils.eLog("onLoadMore");
        handler.post(new Runnable() {
            @Override
            public void run() {
                page++;
                requestData();
            }
        });
    }

    @Override
    public void onRefresh() {
        // page is reset right away, while isRefresh is set inside the posted runnable just before
        // the request.
        page = 1;
        handler.post(new Runnable() {
            @Override
            public void run() {
                isRefresh = true;
                requestData();
            }
        });
    }
}
