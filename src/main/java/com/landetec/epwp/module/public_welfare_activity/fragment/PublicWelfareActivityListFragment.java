/*
 * Shows a paged, pull-to-refresh list of welfare activities of one type, fetched through the
 * presenter and shown by the adapter. The type given to newInstance is stored in the arguments,
 * read in onCreate and turned into a request string by getType on each load. onRefresh and
 * onLoadMore both post their request onto the handler, and they share pageIndex and isRefresh with
 * onSuccessView. onSuccessView then replaces or appends the adapter's items and stops load-more
 * once the last page arrives. Tapping a row opens the details screen with that item's weiba_id.
 */
package com.landetec.epwp.module.public_welfare_activity.fragment;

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
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class PublicWelfareActivityListFragment extends BaseFragment implements PublicWelfareActivityView, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, TryAgainRequestCallback {

    private static final String TAG = "PublicWelfareActivityListFragment";
    View rootView;
    private EasyRecyclerView recyclerView;
    private PublicWelfareActivityAdapter adapter;
    PublicWelfareActivityListResponse publicWelfareActivityListResponse;

    private PublicWelfareActivityPresenter publicWelfarePresenter;
    private int mType = 0;
    /**
     * The 1-based page of the latest request; onRefresh resets it to 1 and onLoadMore raises it by
     * one before requesting.
     */
    private int pageIndex = 1;
    /**
     * Created during field initialisation, so it posts to the looper of the thread that builds the
     * fragment.
     */
    private Handler handler = new Handler();
    /**
     * True while a refresh's result is pending, so onSuccessView clears the old rows before adding
     * the first page.
     */
    private boolean isRefresh = false;

    public static PublicWelfareActivityListFragment newInstance(int type) {

        Bundle args = new Bundle();
        PublicWelfareActivityListFragment fragment = new PublicWelfareActivityListFragment();

        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        publicWelfarePresenter = new PublicWelfareActivityPresenterImpl(this);
        // getArguments() is null unless arguments were set, so the fragment must be created
        // through newInstance.
        mType = getArguments().getInt("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is recreated, so initViews and its
        // first onRefresh run only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_public_welfare_activity_list, container, false);
            initViews(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused view may still be attached to its previous container, and the framework throws
        // when a view that already has a parent is added again.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews(View view) {
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PublicWelfareActivityAdapter(mContext);
        recyclerView.setAdapterWithProgress(adapter);
        // Reaching the more footer calls onLoadMore on this fragment.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.eLog("position:" + position);
                Bundle bundle = new Bundle();
                LogUtils.eLog("weiba_id:" + adapter.getItem(position).getWeiba_id());
                // the adapter holds every loaded page, the last response only the latest one
                bundle.putString("WEIBA_ID",adapter.getItem(position).getWeiba_id());
                LogUtils.eLog("WEIBA_ID:" + adapter.getItem(position).getWeiba_id());
                toActivity(PublicWelfareActivityDetailsActivity.class,bundle);
            }
        });
        adapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error footer resumes load-more, which calls onLoadMore again.
                adapter.resumeMore();
            }
        });
        recyclerView.setRefreshListener(this);
        // Requests the first page as soon as the list is set up.
        onRefresh();
    }

    /**
     * Maps the type argument to the request's type value: 0 gives all, 1 gives hot and 3 gives
     * follow, while any other value, including 2, gives an empty string.
     */
    private String getType(int type) {
        String t = "";
        switch (type) {
            case 0:
                t = "all";
                break;
            case 1:
                t = "hot";
                break;
            case 3:
                t = "follow";
                break;
        }
        return t;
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

    }

    @Override
    public void onSuccessView(Object o) {
        publicWelfareActivityListResponse = (PublicWelfareActivityListResponse) o;
        // An unsuccessful response leaves both the list and isRefresh untouched.
        if (publicWelfareActivityListResponse.isSuccess()) {
            if (isRefresh) {
                adapter.clear();
            }
            adapter.addAll(publicWelfareActivityListResponse.getData());
            // Stops load-more once the server's page count is reached; with allpage 3, loading
            // page 3 gives 3 <= 3, so no further page is requested.
            if (publicWelfareActivityListResponse.getAllpage() <= pageIndex) {
                adapter.stopMore();
            }
            isRefresh = false;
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
                // The increment happens when the runnable runs, just before the request for that
                // page is sent.
                pageIndex++;
                isRefresh = false;
                publicWelfarePresenter.loadNews(mContext, getType(mType), pageIndex, null);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The page is reset at once, while isRefresh is set only when the posted request runs, so
        // onSuccessView clears the list for this result.
        pageIndex = 1;
        handler.post(new Runnable() {
            @Override
            public void run() {
                isRefresh = true;
                publicWelfarePresenter.loadNews(mContext, getType(mType), pageIndex, null);
            }
        });

    }

    /**
     * Row callbacks: a topic tap shows a toast with the topic, and a digg tap sends a digg request
     * for the id and logs the result, or calls showNotNetworkAlertDialog when there is no network.
     */
    PublicWelfareHolder.TopicClickCallback topicClickCallback = new PublicWelfareHolder.TopicClickCallback() {
        @Override
        public void topicClick(String topic) {
            Toast.makeText(mContext, "点击话题:" + topic, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void topicDiggClick(String id) {
            RequestUtils.requestDigg(mContext, id,user, new RequestUtils.OnDiggCallbackListener() {
                @Override
                public void onSuccess(Object o) {
                    LogUtils.eLog("digg activity....." + o.toString());
                }

                @Override
                public void onFailed(Object o) {
                }

                @Override
                public void onNotNetwork() {
                    showNotNetworkAlertDialog();
                }
            });
        }

        @Override
        public void detailClick(String feed_id,int pos) {

        }

        @Override
        public void userDetailClick(boolean isGroup, String uid) {

        }

        @Override
        public void contentReportClick(String feedid, String type, String content) {
        }
    };

}
