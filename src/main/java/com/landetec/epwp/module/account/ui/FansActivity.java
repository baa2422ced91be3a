/*
 * Shows a paged list of either a user's followers or the users they follow, chosen by the "type"
 * extra, and opens UserProfileActivity for a tapped row. onRefresh and onLoadMore post work to the
 * handler created with the activity; that work sets page and calls requestData. requestData sends
 * uid, the followers or following mode and page to RequestUtils.requestFans, then feeds the parsed
 * rows into the adapter. The isRefresh flag, set by onRefresh and cleared in the success callback,
 * decides whether existing rows are cleared before new ones are added. The same type value picks
 * the screen title, the adapter mode and the request mode, so all three change together.
 */
package com.landetec.epwp.module.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.ButterKnife;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;
import com.landetec.epwp.entities.FansResponse;
import com.landetec.epwp.module.account.adapter.AccountFansAdapter;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.widgets.DividerItemDecoration;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class FansActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    AccountFansAdapter adapter;
    EasyRecyclerView lv_fans;
    FansResponse fansResponse;
    /**
     * One-based page number sent with each request; onRefresh resets it to 1 and onLoadMore raises
     * it by one.
     */
    int page = 1;
    /**
     * True while a refresh is pending, so the next successful response replaces rows rather than
     * appending.
     */
    private boolean isRefresh = false;
    String uid = "";
    String type = ""; //fans 粉丝 其他:关注
    protected Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_fans);
        ButterKnife.bind(this);
        try {
            // getExtras() is null when the activity starts without extras, which throws here. The
            // catch then falls back to the logged-in user's uid or finishes. If extras exist but
            // lack the uid key, the value is null and no fallback runs.
            uid = getIntent().getExtras().getString("uid");
        } catch (Exception ex) {
            if (isLogin()) {
                uid = user.getUid();
            } else {
                finish();
            }
        }
        try {
            // A missing key yields "fans"; only a null extras bundle reaches the catch.
            type = getIntent().getExtras().getString("type", "fans");
        } catch (Exception ex) {
            if (isLogin()) {
                type = "fans";
            } else {
                finish();
            }
        }
        initTitleViews();
        initViews();
        // Views are set up before onRefresh posts the first request for page 1.
        onRefresh();
    }

    private void initViews() {
        lv_fans = (EasyRecyclerView) findViewById(R.id.lv_fans);
        tv_title_title.setText(type.equals("fans") ? "我的粉丝" : "已关注用户");
        iv_title_left.setImageResource(R.mipmap.nav_back_icon);
        iv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Adapter mode 1 for followers, 2 for following; the same type test later picks
        // "followers" or "following" for the request.
        adapter = new AccountFansAdapter(mContext, type.equals("fans") ? 1 : 2);
        lv_fans.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST));
        lv_fans.setLayoutManager(new LinearLayoutManager(mContext));
        lv_fans.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                LogUtils.eLog("position:" + position);

                Bundle bundle = new Bundle();
                // The tapped row's uid is passed as the "uid" extra, the same key this activity
                // reads in onCreate.
                bundle.putString("uid", adapter.getItem(position).getUid());
                Intent intent = new Intent(mActivity,UserProfileActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        adapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error footer retries the load-more request through resumeMore.
                adapter.resumeMore();
            }
        });
        lv_fans.setRefreshListener(this);
    }

    private void requestData() {
        RequestUtils.requestFans(mContext, uid, type.equals("fans") ? "followers" : "following", page, new RequestUtils.OnFansIndexCallbackListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    fansResponse = JsonUtils.parseBean(result.toString(), FansResponse.class);
                    if (fansResponse.isSuccess()) {
                        // Old rows are cleared only once a successful response arrives, so a
                        // failed refresh keeps what was already shown.
                        if (isRefresh) {
                            adapter.clear();
                        }
                        if (fansResponse.getData() != null) {
                            adapter.addAll(fansResponse.getData());
                        } else {

                            // With no data, stop the load-more footer once page has passed the last
                            // one, e.g. allpage 1 and page 2.
                            if (fansResponse.getAllpage() <= page) {
                                adapter.stopMore();
                            }
                        }
                        // Cleared after a successful response so later pages append to the list.
                        isRefresh = false;
                    }
                } catch (Exception ex) {

                }

                LogUtils.eLog("MessageCenterCommentFragment digg:" + result.toString());


            }

            @Override
            public void onFailed(Object result) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }

    @Override
    public void onLoadMore() {
        LogUtils.eLog("onLoadMore");
        handler.post(new Runnable() {
            @Override
            public void run() {
                // page is raised inside the posted runnable, so it changes on the handler's thread
                // just before the request for that page is sent.
                page++;
                requestData();
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        handler.post(new Runnable() {
            @Override
            public void run() {
                requestData();
                // Set in the same runnable, after requestData has been called; the flag is read
                // only inside the success callback.
                isRefresh = true;
            }
        });
    }
}
