/*
 * Shows a pull-to-refresh, load-more list of feed items in an EasyRecyclerView, and opens a
 * details screen for a tapped item. The view is inflated and wired once, then reused each time the
 * fragment shows. onRefresh and onLoadMore only update the shared paging state: pageIndex and
 * isRefresh. onSuccessView reads that state when a presenter result arrives. On a refresh it
 * replaces the list, otherwise it appends, and it stops load-more once the response's page count
 * is reached.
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
import com.landetec.epwp.entities.HelpCenterNewListResponse;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.module.offer_help.adapter.HelpCenterNewAdapter;
import com.landetec.epwp.module.offer_help.presenter.HelpCenterPresenter;
import com.landetec.epwp.module.offer_help.presenter.HelpCenterPresenterImpl;
import com.landetec.epwp.module.offer_help.ui.OfferHelpDetailsActivity;
import com.landetec.epwp.module.offer_help.view.HelpCenterView;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.SharedPreferencesUtil;
import com.landetec.epwp.widgets.DividerItemDecoration;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 公益资讯列表fragment
 */
public class HelpCenterNewListFragment extends BaseFragment implements HelpCenterView,
        SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener,
        TryAgainRequestCallback {

    public static final String TAG = "HelpCenterNewListFragment";
    private EasyRecyclerView recyclerView_new;
    private HelpCenterNewAdapter helpCenterNewAdapter;
    UserBean userBean;
    int pType = 1;//默认信息列表类型
    /**
     * 1-based page counter: onRefresh sets it to 1, onLoadMore increments it, and onSuccessView
     * compares it with the response's getAllpage().
     */
    private int pageIndex = 1;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * posted runnables run later on that thread, after the current callback returns.
     */
    private Handler handler = new Handler();
    /**
     * While true, the next successful response replaces the adapter's items instead of appending;
     * it is cleared only after such a response.
     */
    private boolean isRefresh = false;

    private HelpCenterPresenter helpCenterPresenter;
    View rootView;

    HelpCenterNewListResponse helpCenterNewListResponse;


    /**
     * Stores type in the arguments under the key "type".
     */
    public static HelpCenterNewListFragment newInstance(int type) {
        Bundle args = new Bundle();
        HelpCenterNewListFragment fragment = new HelpCenterNewListFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the user object saved in shared preferences under "user"/"user" and casts it; a
        // stored object of another class would throw ClassCastException here.
        userBean = (UserBean) SharedPreferencesUtil.getObjectFromShare(mContext, "user", "user");
        // The presenter gets this fragment as its view, so model results come back through
        // onSuccessView, showErrorDialog and showNotNetworkAlertDialog.
        helpCenterPresenter = new HelpCenterPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caching rootView means initViews, and with it the adapter setup and the first onRefresh,
        // runs once per fragment instance, not on every view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_help_center_new_list, container, false);
            initViews(rootView);
        }
        // A cached view may still be attached to its previous container; detaching it avoids
        // Android's "child already has a parent" IllegalStateException when it is added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    private void initViews(View view) {
        recyclerView_new = (EasyRecyclerView) view.findViewById(R.id.recycle_view_help_center_new);
        recyclerView_new.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST));
        recyclerView_new.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView_new.setAdapterWithProgress(helpCenterNewAdapter = new HelpCenterNewAdapter(mContext));
        // Registers this fragment as the load-more listener behind the footer layout; the no-more
        // layout replaces it after stopMore.
        helpCenterNewAdapter.setMore(R.layout.view_more, this);
        helpCenterNewAdapter.setNoMore(R.layout.view_nomore);
        helpCenterNewAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.eLog("position:" + position);
                Bundle bundle = new Bundle();
                // The item's feed id goes to the details activity under "FEED_ID"; position
                // indexes the adapter's current items.
                bundle.putString("FEED_ID", helpCenterNewAdapter.getItem(position).getFeed_id());
                toActivity(OfferHelpDetailsActivity.class, bundle);
            }
        });
        // Tapping the error footer calls resumeMore, which lets load-more run again.
        helpCenterNewAdapter.setError(R.layout.view_error)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helpCenterNewAdapter.resumeMore();
                    }
                });
        recyclerView_new.setRefreshListener(this);
        // Puts the fragment in refresh mode with pageIndex 1, so the first successful response
        // fills an empty list.
        onRefresh();

    }

    /**
     * Maps 0 to "news" and 1 to "all"; any other value, such as 2, returns the empty string.
     */
    private String getType(int type) {
        String t = "";
        switch (type) {
            case 0:
                t = "news";
                break;
            case 1:
                t = "all";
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

    }

    @Override
    public void onSuccessView(Object o) {
        // Casts without checking, so any other result type throws ClassCastException here.
        helpCenterNewListResponse = (HelpCenterNewListResponse) o;
        if (helpCenterNewListResponse.getData() != null && !helpCenterNewListResponse.getData().isEmpty())
            LogUtils.dLog("Fragment" + helpCenterNewListResponse.getData().get(0).getUname());
        // A response whose isSuccess() is false leaves the items, the isRefresh flag and the
        // load-more state unchanged.
        if (helpCenterNewListResponse.isSuccess()) {
            if (isRefresh) helpCenterNewAdapter.clear();

            // After appending, the footer stops when getAllpage() <= pageIndex: with 3 pages,
            // pageIndex 3 shows the no-more view, while pageIndex 2 keeps loading.
            helpCenterNewAdapter.addAll(helpCenterNewListResponse.getData());

            //设置是否继续加载
            if (helpCenterNewListResponse.getAllpage() <= pageIndex) helpCenterNewAdapter.stopMore();

            // Cleared only after a successful response, so a refresh whose response fails stays in
            // replace mode for the next success.
            isRefresh = false;
        }
    }

    @Override
    public void showNotNetworkAlertDialog() {

    }

    @Override
    public void onRefresh() {
        LogUtils.eLog("onRefresh");
        // pageIndex resets at once, while isRefresh is posted and only becomes true after this
        // callback finishes.
        pageIndex = 1;
        handler.post(new Runnable() {
            @Override
            public void run() {
                isRefresh = true;
            }
        });
    }

    @Override
    public void onLoadMore() {
        LogUtils.eLog("onLoadMore");
        // The increment is posted, so pageIndex still holds the old page until this callback has
        // returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
            }
        });
    }

    @Override
    public void doTryAgain() {

    }
}
