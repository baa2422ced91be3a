/*
 * Shows the signed-in user's comment messages in a list with pull-to-refresh and load-more, and
 * opens a detail screen when a row is tapped. onCreateView sets up the list and listeners and
 * makes the first request. requestData fetches the current page of type "comment", and its
 * callback appends rows, replaces them, or shows a status message. onRefresh and onLoadMore change
 * the shared page and isRefresh fields before asking again.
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
import com.landetec.epwp.entities.MsgCommentsResponse;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.module.home.fragment.PublicWelfareDetailsActivity;
import com.landetec.epwp.module.i_want_to_help.IWantToHelpDetailsActivity;
import com.landetec.epwp.module.msg_center.adapter.MsgCenterSystemAdapter;
import com.landetec.epwp.module.offer_help.HelpCenterDetailsActivity;
import com.landetec.epwp.module.public_welfare_activity.PublicWelfareActivityDetailsActivity;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.utils.SharedPreferencesUtil;
import com.landetec.epwp.widgets.DividerItemDecoration;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class MessageCenterCommentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * 1-based page number sent with each request. onLoadMore raises it, onRefresh resets it to 1,
     * and a failure leaves it unchanged, so a retry asks for the same page again.
     */
    int page = 1;
    MsgCenterSystemAdapter adapter;
    EasyRecyclerView lv_system_comment_msg;
    UserBean userBean;
    TextView empty_tv;
    View progress_view;
    TextView tvMsg;
    CircleProgressBar progressBar;
    /**
     * While true, the next successful response replaces the list instead of appending to it. A
     * response that reports success clears it, and so does the start of a load-more.
     */
    private boolean isRefresh = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. Each field below holds a child of this root that the response
        // callbacks later show, hide or retext.
        View view = inflater.inflate(R.layout.fragment_msg_center_comment, null);
        progress_view = view.findViewById(R.id.progress_view);
        tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        empty_tv = (TextView) view.findViewById(R.id.empty_tv);
        progressBar = (CircleProgressBar) view.findViewById(R.id.circleProgressBar);
        lv_system_comment_msg = (EasyRecyclerView) view.findViewById(R.id.lv_system_comment_msg);
        adapter = new MsgCenterSystemAdapter(mContext);


        lv_system_comment_msg.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST));

        lv_system_comment_msg.setLayoutManager(new LinearLayoutManager(mContext));

        lv_system_comment_msg.setAdapterWithProgress(adapter);

        // Makes this fragment the load-more listener, so reaching the footer calls onLoadMore.
        // stopMore in the response callback ends this, and the error footer below calls resumeMore
        // to start it again.
        adapter.setMore(R.layout.view_more, this);

        adapter.setNoMore(R.layout.view_nomore);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.eLog("position:" + position);
                // The cast relies on the adapter holding only comment entries; this fragment adds
                // nothing to it but the data of a MsgCommentsResponse.
                MsgCommentsResponse.DataEntity dataEntity = (MsgCommentsResponse.DataEntity)adapter.getItem(position);
                // Rows are routed by app name. "weiba" opens PublicWelfareActivityDetailsActivity
                // with the row id and sender uid. Any name other than "weiba" or "public" does
                // nothing beyond the log.
                if(dataEntity.getAppname().equals("weiba")){
                    Bundle bundle = new Bundle();
                    bundle.putString("WEIBA_ID",dataEntity.getRow_id());
                    bundle.putString("reply_uid",dataEntity.getFrom_uid());
                    toActivity(PublicWelfareActivityDetailsActivity.class,bundle);
                }
                if (dataEntity.getAppname().equals("public")){
                    // A "public" row is routed by a tag in its feed text, checked in this order,
                    // so the first tag wins when both appear. Null feed text falls through to the
                    // last branch. Both tagged screens get only FEED_ID.
                    if (dataEntity.getFeed_content()!=null&&dataEntity.getFeed_content().contains("#求助中心#")){/*求助中心*/
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("FEED_ID",dataEntity.getRow_id());
                        toActivity(IWantToHelpDetailsActivity.class, bundle);
                    }else if (dataEntity.getFeed_content()!=null&&dataEntity.getFeed_content().contains("#帮扶中心#")){/*帮扶中心*/
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("FEED_ID",dataEntity.getRow_id());
                        toActivity(HelpCenterDetailsActivity.class, bundle);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("FEED_ID",dataEntity.getRow_id());
                        bundle.putString("reply_uid",dataEntity.getFrom_uid());
                        toActivity(PublicWelfareDetailsActivity.class, bundle);
                    }

                }
            }
        });
        // Tapping the error footer resumes load-more, so reaching the footer can call onLoadMore
        // again.
        adapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.resumeMore();
                LogUtils.eLog("MessageCenterCommentFragment resumeMore");
            }
        });
        lv_system_comment_msg.setRefreshListener(this);
        // The first request runs with page 1 and isRefresh false, so its rows are appended to the
        // empty adapter.
        requestData();
        return view;
    }

    private void requestData() {
        // The user is read again from shared preferences on every call, so each request uses
        // whatever account is stored at that moment.
        userBean = (UserBean) SharedPreferencesUtil.getObjectFromShare(mContext, "user", "user");
        // The page is turned into a string here, when the request is made, so changing page
        // afterwards does not alter a request already sent.
        RequestUtils.loadMsgCenterRequest(mContext, userBean, "comment", String.valueOf(page),
                new RequestUtils.OnMessageLoaderListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // Any response hides the status overlay first; onParseError shows it again
                        // if parsing fails.
                        progress_view.setVisibility(View.GONE);
                        LogUtils.eLog("loadMsgCenterRequest:" + o.toString());
                        try {
                            MsgCommentsResponse response = JsonUtils.parseBean(o.toString(), MsgCommentsResponse.class);
                            if (response.isSuccess()) {
                                // On a refresh the old rows are dropped only at this point, after
                                // a success, so a failed refresh keeps the previous list on
                                // screen.
                                if (isRefresh) {
                                    adapter.clear();
                                }
                                if (response.getData() != null) {
                                    adapter.addAll(response.getData());
                                } else {
                                    // With no data, load-more stops and showEmpty is called,
                                    // whichever page was asked for.
                                    adapter.stopMore();
                                    lv_system_comment_msg.showEmpty();
                                }
                                isRefresh=false;
                            } else {
                                // A response that reports failure is treated like an empty one,
                                // and isRefresh keeps its value.
                                adapter.stopMore();
                                lv_system_comment_msg.showEmpty();

                            }
                        } catch (Exception e) {
                            // Any exception in the try ends here, from parsing through adding
                            // rows, and its message appears in the overlay. Load-more is not
                            // stopped on this path.
                            onParseError("数据解析异常");

                        }
                        LogUtils.eLog("MessageCenterCommentFragment comment:" + o.toString());
                    }

                    // Shows the overlay with the given text and hides its spinner. It attaches no
                    // click action of its own.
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
                        // The retry tap asks again for the same page, because page is not changed
                        // here.
                        tvMsg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The text stays unclickable while the retry runs; the next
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
                        // With no network the overlay only shows the message; no retry action is
                        // attached here.
                        progress_view.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        tvMsg.setText("网络异常");
                    }
                });
    }

    @Override
    public void onLoadMore() {
        LogUtils.eLog("onLoadMore");
        // The page change and the request run in a step posted through the inherited handler, not
        // inside the adapter's callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // page rises before the request, for example from 1 to 2 on the first load-more,
                // and is not lowered if that request fails.
                page++;
                // A load-more page is appended, even after a refresh that failed.
                isRefresh = false;
                requestData();
            }
        });

    }

    @Override
    public void onRefresh() {
        // page is reset at once, while isRefresh is set only when the posted step runs.
        page = 1;
        handler.post(new Runnable() {
            @Override
            public void run() {

                // The request starts before isRefresh is set. The list is replaced only if the
                // response is handled after this step finishes; otherwise page 1 is appended to
                // the old rows.
                requestData();
                isRefresh = true;

            }
        });

    }
}
