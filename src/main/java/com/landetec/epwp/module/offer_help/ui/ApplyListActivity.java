/*
 * Shows the people who have signed up for one help item as a paged list, fetched from the server
 * by the id passed in the intent. Swipe-to-refresh and the adapter's load-more footer both end in
 * requestData, which asks for the current page and feeds the parsed reply into the adapter. The
 * page counter and the isRefresh flag are the state shared between these triggers and the
 * asynchronous callback: a refresh restarts at page 1 and clears the list when its reply arrives,
 * while load-more appends.
 */
package com.landetec.epwp.module.offer_help.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.ButterKnife;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;
import com.landetec.epwp.entities.ApplyListResponse;
import com.landetec.epwp.module.account.ui.UserProfileActivity;
import com.landetec.epwp.module.offer_help.adapter.ApplyListAdapter;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.widgets.DividerItemDecoration;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ApplyListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    EasyRecyclerView lv_help_center_apply;
    /**
     * Current page, starting at 1; reset to 1 on refresh, increased by one on each load-more and
     * stepped back by a failed request, so that retrying asks for the same page.
     */
    int page = 1;
    ApplyListAdapter adapter;
    ApplyListResponse applyListResponse;
    /**
     * Set by a refresh and read when its reply arrives, so that reply replaces the list instead of
     * appending to it; only a successful reply clears it, so after a failed refresh the next
     * successful reply still clears the list.
     */
    private boolean isRefresh = false;
    /**
     * 帮扶ID
     */
    String feed_id = "";
    /**
     * Created while the activity is built on the main thread, so posted runnables run there once
     * the current callback has returned.
     */
    protected Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_fans);
        ButterKnife.bind(this);
        // A missing extra gives null here, and that value is what gets sent as the id.
        feed_id = getIntent().getStringExtra("feed_id");
        // initViews sets text and an image on the title views, so it follows initTitleViews;
        // onRefresh then loads the first page.
        initTitleViews();
        initViews();
        onRefresh();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        lv_help_center_apply = (EasyRecyclerView) findViewById(R.id.lv_fans);
        tv_title_title.setText("已报名人员");
        iv_title_left.setImageResource(R.mipmap.nav_back_icon);
        iv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ApplyListAdapter(mContext);
        lv_help_center_apply.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST));
        lv_help_center_apply.setLayoutManager(new LinearLayoutManager(mContext));
        lv_help_center_apply.setAdapterWithProgress(adapter);
        // Reaching the footer calls onLoadMore; the view set by setNoMore is the footer shown
        // after stopMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        // Tapping a row opens UserProfileActivity for the uid of the item at that position.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.eLog("position:" + position);
                Bundle bundle = new Bundle();
                bundle.putString("uid", adapter.getItem(position).getUid());
                Intent intent = new Intent(mActivity, UserProfileActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        adapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarting load-more calls onLoadMore again, which adds one back to the page
                // that the failure stepped down.
                adapter.resumeMore();
            }
        });
        lv_help_center_apply.setRefreshListener(this);
    }

    /**
     * 请求数据
     */
    private void requestData() {
        LogUtils.eLog("weiba_id:" + feed_id);
        // The page is passed by value, so changes to the field before the reply arrives do not
        // alter this request.
        RequestUtils.requestApplyList(mContext, feed_id, page, new RequestUtils.OnApplyListCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("ApplyListResponse:" + o.toString());
                try {
                    applyListResponse = JsonUtils.parseBean(o.toString(), ApplyListResponse.class);
                    if (applyListResponse.isSuccess()) {
                        // Clearing only once the new page is in hand keeps the old rows on screen
                        // while a refresh is loading.
                        if (isRefresh) {
                            adapter.clear();
                        }
                        if (applyListResponse.getData() != null)
                            adapter.addAll(applyListResponse.getData());
                        // allpage is the total page count: with allpage 3, the reply for page 3
                        // switches the footer to no-more, while the reply for page 2 leaves
                        // load-more active.
                        if (applyListResponse.getAllpage() <= page) {
                            adapter.stopMore();
                        }
                        isRefresh = false;
                    } else {
                        // A reply marked unsuccessful also ends paging, without stepping the page
                        // back.
                        adapter.stopMore();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(Object o) {
                // The error footer ends the loading; tapping it retries the same page.
                page--;
                adapter.pauseMore();
            }

            @Override
            public void onNotNetwork() {
                // Handled the same way as a failed request.
                page--;
                adapter.pauseMore();
            }
        });
    }

    @Override
    public void onLoadMore() {
        LogUtils.eLog("onLoadMore");
        // Posting defers the increment and the request until the adapter's own callback has
        // finished.
        handler.post(new Runnable() {
            @Override
            public void run() {
                page += 1;
                requestData();
            }
        });
    }

    @Override
    public void onRefresh() {
        // The page is reset at once, while the flag and the request wait for the posted runnable;
        // with page 4 loaded, a refresh asks for page 1 and its reply replaces all rows.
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
