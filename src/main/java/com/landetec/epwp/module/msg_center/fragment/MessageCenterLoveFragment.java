/*
 * Shows the user's "digg" messages in a list with pull-to-refresh and load-more; tapping a row
 * only logs its position. onCreateView sets up the list and makes the first request. requestData
 * fetches the current page, and its callback appends rows, replaces them, or shows a status
 * message. onRefresh and onLoadMore change the shared page and isRefresh fields before asking
 * again. The refresh here sets isRefresh before it starts the request.
 */
package com.landetec.epwp.module.msg_center.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.fragment.BaseFragment;
import com.landetec.epwp.entities.MsgDiggResponse;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.module.msg_center.adapter.MsgCenterSystemAdapter;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.utils.SharedPreferencesUtil;
import com.landetec.epwp.widgets.DividerItemDecoration;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class MessageCenterLoveFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * 1-based page number sent with each request. onLoadMore raises it, onRefresh resets it to 1,
     * and a failed request leaves it raised, so a retry fetches that same page.
     */
    int page = 1;
    MsgCenterSystemAdapter adapter;
    EasyRecyclerView lv_center_msg_love;
    UserBean userBean;
    TextView empty_tv;
    View progress_view;
    TextView tvMsg;
    CircleProgressBar progressBar;
    /**
     * While true, the next successful response replaces the list instead of appending. A response
     * that reports success clears it, and so does the start of a load-more.
     */
    private boolean isRefresh = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_center_love, null);
        progress_view = view.findViewById(R.id.progress_view);
        tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        empty_tv = (TextView) view.findViewById(R.id.empty_tv);
        progressBar = (CircleProgressBar) view.findViewById(R.id.circleProgressBar);
        lv_center_msg_love = (EasyRecyclerView) view.findViewById(R.id.lv_center_msg_love);
        adapter = new MsgCenterSystemAdapter(mContext);
        lv_center_msg_love.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST));

        lv_center_msg_love.setLayoutManager(new LinearLayoutManager(mContext));

        lv_center_msg_love.setAdapterWithProgress(adapter);

        // Reaching the footer calls onLoadMore until stopMore is called in the response callback.
        // Tapping the error footer calls resumeMore, which allows it again.
        adapter.setMore(R.layout.view_more, this);

        adapter.setNoMore(R.layout.view_nomore);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rows here have no detail screen; a tap only writes its position to the log.
                LogUtils.eLog("position:" + position);
            }
        });
        adapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.resumeMore();
            }
        });
        lv_center_msg_love.setRefreshListener(this);
        // The first request runs with page 1 and isRefresh false, so its rows are appended to the
        // new, empty adapter.
        requestData();
        return view;
    }

    private void requestData() {
        // The stored user is read again before every request, so each page uses the account saved
        // at that moment.
        userBean = (UserBean) SharedPreferencesUtil.getObjectFromShare(mContext, "user", "user");
        // Asks for message type "digg". The current page is turned into a string here, when the
        // request is made.
        RequestUtils.loadMsgCenterRequest(mContext, userBean, "digg", String.valueOf(page),
                new RequestUtils.OnMessageLoaderListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // Any response hides the overlay first; a parse error below shows it again
                        // with a message.
                        progress_view.setVisibility(View.GONE);
                        try {
                            MsgDiggResponse response = JsonUtils.parseBean(o.toString(), MsgDiggResponse.class);
                            if (response.isSuccess()) {
                                // Old rows are cleared only after a successful answer, so a failed
                                // refresh leaves the previous list visible.
                                if (isRefresh) {
                                    adapter.clear();
                                }
                                if (response.getData() != null) {
                                    adapter.addAll(response.getData());
                                } else {
                                    // No data stops load-more and calls showEmpty, whether the
                                    // request was for the first page or a later one.
                                    adapter.stopMore();
                                    lv_center_msg_love.showEmpty();
                                }
                                isRefresh=false;
                            } else {
                                // A response that reports failure is handled like an empty one,
                                // but isRefresh keeps its value.
                                adapter.stopMore();
                                lv_center_msg_love.showEmpty();
                            }
                        } catch (Exception e) {
                            // Any exception thrown inside the try, including one from adding rows,
                            // lands here. Load-more is not stopped on this path.
                            onParseError("数据解析异常");
                        }
                        LogUtils.eLog("MessageCenterCommentFragment digg:" + o.toString());
                    }

                    // Shows the overlay with the given text and no spinner. It sets no click
                    // action of its own.
                    public void onParseError(String data) {
                        progress_view.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        tvMsg.setText(data);

                    }

                    @Override
                    public void onFailed(Object o) {
                        progress_view.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        tvMsg.setText("加载失败,点击重试");
                        tvMsg.setClickable(true);
                        // Retrying calls requestData with page unchanged, so the request that
                        // failed is repeated as it was.
                        tvMsg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The text stays unclickable while the retry runs; a later
                                // onFailed makes it clickable again.
                                tvMsg.setClickable(false);
                                tvMsg.setText("正在努力加载...");
                                progressBar.setVisibility(View.VISIBLE);
                                requestData();

                            }
                        });

                    }

                    @Override
                    public void onNotNetwork() {
                        // With no network only the message is shown; no retry action is attached
                        // on this path.
                        progress_view.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        tvMsg.setText("网络异常");
                    }
                });
    }

    @Override
    public void onLoadMore() {
        LogUtils.eLog("onLoadMore");

        // The page change and request run in a step posted through the inherited handler, not
        // inside the adapter's callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // For example, a first load-more moves page from 1 to 2 before the request; a
                // failure does not move it back.
                page++;
                // A load-more page is appended, even after a refresh that failed.
                isRefresh = false;
                requestData();

            }
        });

    }

    @Override
    public void onRefresh() {
        // page is reset at once; the flag and the request follow when the posted step runs.
        page = 1;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The flag is set before the request starts, so it is already true however soon
                // the response is handled.
                isRefresh = true;
                requestData();
            }
        });

    }
}
