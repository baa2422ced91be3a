/*
 * Shows one user's public-welfare activities as a paged list with pull-to-refresh and load-more,
 * fetched through a presenter that reports back into this fragment as its view. The uid comes from
 * the arguments set by newInstance, and the view is built once and then reused. Each refresh or
 * load-more posts a request for pageIndex to the handler, and onSuccessView either replaces the
 * list or appends to it. Load-more stops once the last page reported by the server has been
 * reached. pageIndex is shared by these callbacks and is stepped back by the error callback.
 */
package com.landetec.epwp.module.account.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.TryAgainRequestCallback;
import com.landetec.epwp.base.fragment.BaseFragment;
import com.landetec.epwp.entities.PublicWelfareActivityListResponse;
import com.landetec.epwp.module.home.adapter.PublicWelfareHolder;
import com.landetec.epwp.module.public_welfare_activity.PublicWelfareActivityDetailsActivity;
import com.landetec.epwp.module.public_welfare_activity.adapter.PublicWelfareActivityAdapter;
import com.landetec.epwp.module.public_welfare_activity.presenter.PublicWelfareActivityPresenter;
import com.landetec.epwp.module.public_welfare_activity.presenter.PublicWelfareActivityPresenterImpl;
import com.landetec.epwp.module.public_welfare_activity.view.PublicWelfareActivityView;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.widgets.DividerItemDecoration;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class AccountActivityFragment extends BaseFragment implements PublicWelfareActivityView, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, TryAgainRequestCallback {
    private PublicWelfareActivityPresenter publicWelfarePresenter;
    private EasyRecyclerView recyclerView;
    private PublicWelfareActivityAdapter adapter;
    /**
     * One-based number of the page most recently requested; onLoadMore raises it before each
     * request and onRefresh resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Handler built with no Looper argument, so it runs posted requests on the thread that created
     * the fragment, after the current callback has returned.
     */
    private Handler handler = new Handler();
    /**
     * Set just before a page-1 request so the next successful response replaces the list instead
     * of appending to it; cleared after any successful response.
     */
    private boolean isRefresh = false;
    String uid = "";
    /**
     * Kept across view recreations so the list and its loaded items are inflated and fetched only
     * once per fragment instance.
     */
    View rootView;

    /**
     * Puts the uid into the arguments Bundle under "uid", where onCreate reads it; the framework
     * restores arguments when it recreates the fragment.
     */
    public static AccountActivityFragment newInstance(String _uid) {
        AccountActivityFragment fragment = new AccountActivityFragment();
        Bundle args = new Bundle();
        args.putString("uid", _uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a check, so the fragment must be created through newInstance.
        uid = getArguments().getString("uid");
        publicWelfarePresenter = new PublicWelfareActivityPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_account_activity, container, false);
            initViews(rootView);
        }
        // A reused rootView may still be attached to the container from an earlier onCreateView;
        // it is detached because a view that already has a parent cannot be added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews(View view) {
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.recycle_view);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is assigned inside this call so the field is set before the listeners below
        // refer to it; the progress view shows until the first data arrives.
        recyclerView.setAdapterWithProgress(adapter = new PublicWelfareActivityAdapter(mContext));
        // Registers this fragment as the load-more listener, so reaching the view_more footer
        // calls onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.eLog("position:" + position);
                Bundle bundle = new Bundle();
                bundle.putString("WEIBA_ID", adapter.getItem(position).getWeiba_id());
                toActivity(PublicWelfareActivityDetailsActivity.class, bundle);
            }
        });
        // Tapping the error footer resumes load-more, which calls onLoadMore again for the page
        // that failed.
        adapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });
        recyclerView.setRefreshListener(this);
        // Starts the first load of page 1 as soon as the views exist.
        onRefresh();
    }

    @Override
    public void doTryAgain() {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showErrorDialog(String msg) {
        LogUtils.eLog(msg);
        // Halts load-more and installs a newly inflated error footer whose click resumes loading.
        adapter.stopMore();
        adapter.setError(mActivity.getLayoutInflater().inflate(R.layout.view_error, null)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });
        // The failed page is asked for again by the next load-more.
        pageIndex--;
    }

    @Override
    public void onSuccessView(Object data) {
        PublicWelfareActivityListResponse publicWelfareActivityListResponse = (PublicWelfareActivityListResponse) data;
        // When the response is not successful only a notice is shown; the items stay unchanged and
        // isRefresh stays set until a later success.
        if (publicWelfareActivityListResponse.isSuccess()) {
            if (isRefresh) {
                adapter.clear();
            }
            adapter.addAll(publicWelfareActivityListResponse.getData());
            // For example, with allpage 3 the request for page 3 leaves pageIndex at 3, so 3 <= 3
            // stops load-more and shows the no-more footer.
            if (publicWelfareActivityListResponse.getAllpage() <= pageIndex)
                adapter.stopMore();
            isRefresh = false;
        } else {
            new SVProgressHUD(mContext).showInfoWithStatus("没数据..");
        }
    }

    @Override
    public void showNotNetworkAlertDialog() {

    }

    @Override
    public void onLoadMore() {
        LogUtils.eLog("onLoadMore");
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The increment happens inside the posted task, so pageIndex changes only when the
                // request is actually sent.
                pageIndex++;
                publicWelfarePresenter.loadNews(mContext, "all", pageIndex, uid);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The page is reset at once, while isRefresh is set in the posted task right before the
        // request goes out.
        pageIndex = 1;
        handler.post(new Runnable() {
            @Override
            public void run() {
                isRefresh = true;
                publicWelfarePresenter.loadNews(mContext, "all", pageIndex, uid);
            }
        });
    }

    PublicWelfareHolder.TopicClickCallback topicClickCallback = new PublicWelfareHolder.TopicClickCallback() {
        @Override
        public void topicClick(String topic) {
            Toast.makeText(mContext, "点击话题:" + topic, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void detailClick(String feed_id, int pos) {

        }

        @Override
        public void topicDiggClick(String feed_id) {
            // Sends a like for the feed with the user field inherited from BaseFragment; only
            // success is logged, and a no-network result calls showNotNetworkAlertDialog.
            RequestUtils.requestDigg(mContext, feed_id, user, new RequestUtils.OnDiggCallbackListener() {
                @Override
                public void onSuccess(Object response) {
                    LogUtils.eLog("digg activity....." + response.toString());
                }

                @Override
                public void onFailed(Object response) {

                }

                @Override
                public void onNotNetwork() {
                    showNotNetworkAlertDialog();
                }
            });
        }

        @Override
        public void userDetailClick(boolean isGroup, String uid) {

        }

        @Override
        public void contentReportClick(String feedid, String reason_type, String reason) {

        }
    };

}
