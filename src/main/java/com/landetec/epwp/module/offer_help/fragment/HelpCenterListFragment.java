/*
 * Shows a paged, pull-to-refresh list of feeds of one type, loaded through HelpCenterPresenter. A
 * refresh or a load-more posts a request for pageIndex, and the presenter answers through
 * onSuccessView or one of the failure callbacks. A success replaces or appends the rows and
 * decides whether paging stops. A failure steps pageIndex back and pauses the load-more footer.
 * isRefresh tells a success which kind of request it answers, and tapping a row opens
 * HelpCenterDetailsActivity with the feed id.
 */
package com.landetec.epwp.module.offer_help.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.TryAgainRequestCallback;
import com.landetec.epwp.base.fragment.BaseFragment;
import com.landetec.epwp.entities.FeedsResponse;
import com.landetec.epwp.module.offer_help.HelpCenterDetailsActivity;
import com.landetec.epwp.module.offer_help.adapter.HelpCenterAdapter;
import com.landetec.epwp.module.offer_help.presenter.HelpCenterPresenter;
import com.landetec.epwp.module.offer_help.presenter.HelpCenterPresenterImpl;
import com.landetec.epwp.module.offer_help.view.HelpCenterView;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.widgets.DividerItemDecoration;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 帮扶中心的公益跟帮扶信息列表
 */
public class HelpCenterListFragment extends BaseFragment implements HelpCenterView,SwipeRefreshLayout.OnRefreshListener,RecyclerArrayAdapter.OnLoadMoreListener, TryAgainRequestCallback {

    public final static String TAG = "HelpCenterListFragment";
    private HelpCenterAdapter helpCenterAdapter;
    FeedsResponse helpCenterListResponse;
    View rootView;

    /**
     * Page type from the "type" argument; getType maps 0 to "all" and 1 to "category".
     */
    int mType = 0;

    private EasyRecyclerView recyclerView;
    private HelpCenterPresenter helpCenterPresenter;
    /**
     * Pages start at 1. A refresh resets to 1, each load-more adds one before its request, and a
     * failed request takes it back.
     */
    private int pageIndex = 1;
    private Handler handler = new Handler();
    /**
     * Set just before a refresh request is sent and cleared only by a successful response, which
     * then replaces the rows instead of appending them.
     */
    private boolean isRefresh = false;
    int pageSize = 10;

    /**
     * 创建帮扶中心列表Fragment
     */
    public static HelpCenterListFragment newInstance(int type) {
        // The type travels in the arguments bundle and is read back in onCreate.
        Bundle args = new Bundle();
        HelpCenterListFragment fragment = new HelpCenterListFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before onCreateView, because initViews ends by calling
        // onRefresh, which uses it.
        helpCenterPresenter = new HelpCenterPresenterImpl(this);
        mType = getArguments().getInt("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The root view is kept, so views, adapter and the first load are set up only once. A
        // reused root is detached from its old parent, because Android refuses to add a view that
        // still has a parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_help_center_list, container, false);
            initViews(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews(View view) {

        recyclerView = (EasyRecyclerView) view.findViewById(R.id.recycle_view_help_center);

        // 添加item分割
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST));

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The list shows its progress view until the adapter first receives data or is told the
        // list is empty.
        recyclerView.setAdapterWithProgress(helpCenterAdapter = new HelpCenterAdapter(mContext));
        // When the more footer is reached, the adapter calls onLoadMore; the no-more footer
        // appears after stopMore.
        helpCenterAdapter.setMore(R.layout.view_more, this);
        helpCenterAdapter.setNoMore(R.layout.view_nomore);
        helpCenterAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                                         @Override
                                         public void onItemClick(int position) {
                                             LogUtils.eLog("position:" + position);
                                             Bundle bundle = new Bundle();
                                             // The clicked feed's id is passed under "FEED_ID".
                                             bundle.putSerializable("FEED_ID", helpCenterAdapter.getItem(position).getFeed_id());
                                             toActivity(HelpCenterDetailsActivity.class, bundle);
                                         }
                                     }
        );
        helpCenterAdapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpCenterAdapter.resumeMore();
            }
        });
        recyclerView.setRefreshListener(this);
        // The first page is requested as soon as the views exist.
        onRefresh();
    }

    private String getType(int type) {
        String t = "";
        // Any other type gives an empty string.
        switch (type) {
            case 0:
                t = "all";
                break;

            case 1:
                t = "category";
                break;

            default:
                break;
        }

        return t;
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showErrorDialog(String msg) {
        // The error footer ends the loading; tapping it asks for the same page again, so after a
        // failed refresh that is page 1, which still replaces the list.
        pageIndex--;
        helpCenterAdapter.pauseMore();
    }

    @Override
    public void onSuccessView(Object o) {
        helpCenterListResponse = (FeedsResponse) o;
        // A response whose success flag is false is handled like a network failure.
        if (helpCenterListResponse.isSuccess()) {
            if (isRefresh) {
                // Rows are cleared only once the new page has arrived, so the old list stays
                // visible during a refresh.
                helpCenterAdapter.clear();
            }
            if (helpCenterListResponse.getData() != null && helpCenterListResponse.getData().size() > 0) {
                helpCenterAdapter.addAll(helpCenterListResponse.getData());
            } else {
                // An empty page ends paging, and shows the empty view when no rows are shown.
                helpCenterAdapter.stopMore();
                if (helpCenterAdapter.getCount() == 0) recyclerView.showEmpty();
            }
            // Example: with allpage 3, loading page 3 stops paging, while page 2 keeps the more
            // footer.
            if (helpCenterListResponse.getAllpage() <= pageIndex) {
                helpCenterAdapter.stopMore();
            }
            isRefresh = false;
        } else {
            // Steps back so the next load-more asks for the same page.
            pageIndex--;
            helpCenterAdapter.pauseMore();
        }
    }

    @Override
    public void showNotNetworkAlertDialog() {
        // Same rollback as a failed response: pageIndex goes back one and the footer pauses.
        pageIndex--;
        helpCenterAdapter.pauseMore();
    }

    @Override
    public void onRefresh() {
        LogUtils.eLog("onRefresh");
        // Reset at once, while the flag and the request follow on the next message-loop pass.
        pageIndex = 1;
        handler.post(new Runnable() {
            @Override
            public void run() {
                isRefresh = true;
                helpCenterPresenter.loadPublicWelfareDatas(mContext, getType(mType), "帮扶中心", pageIndex);
            }
        });
    }

    @Override
    public void onLoadMore() {
        LogUtils.eLog("onLoadMore");
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The page is bumped inside the posted task, just before the request. Example:
                // after page 1 a load-more asks for 2, and a failure takes it back to 1.
                pageIndex++;
                helpCenterPresenter.loadPublicWelfareDatas(mContext, getType(mType), "帮扶中心", pageIndex);
            }
        });

    }

    @Override
    public void doTryAgain() {

    }
}
