/*
 * Shows a paged list of help requests and opens a request's details on tap. onCreate builds the
 * presenter with this fragment as its view. The cached root view is wired once by initViews, which
 * sets up the adapter's more, no-more and error footers and starts the first refresh. onRefresh
 * and onLoadMore ask the presenter for a page. The presenter answers through onSuccessView,
 * showErrorDialog or showNotNetworkAlertDialog, and failures step pageIndex back and pause loading
 * so the error footer appears. pageIndex and isRefresh are the state these calls share.
 */
package com.landetec.epwp.module.i_want_to_help.fragment;

import android.os.Bundle;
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
import com.landetec.epwp.module.i_want_to_help.IWantToHelpDetailsActivity;
import com.landetec.epwp.module.i_want_to_help.adapter.WantToHelpAdapter;
import com.landetec.epwp.module.i_want_to_help.presenter.IWantToHelpPresenter;
import com.landetec.epwp.module.i_want_to_help.presenter.IWantToHelpPresenterImpl;
import com.landetec.epwp.module.i_want_to_help.view.IWantToHelpView;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.widgets.DividerItemDecoration;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * @Description: 求助中心
 */
public class IWantToHelpListFragment extends BaseFragment implements IWantToHelpView,SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener,TryAgainRequestCallback {

    public final static String TAG = "HelpCenterListFragment";
    private IWantToHelpPresenter iWantToHelpPresenter;
    FeedsResponse forHelpListResponse;
    private EasyRecyclerView recyclerView;
    private WantToHelpAdapter wantToHelpAdapter;
    View rootView;
    /**
     * 当前页; a failed request steps it back, so the error footer's retry asks for the same page.
     */
    private  int pageIndex = 1;

    /**
     * 是否刷新数据，是则清空Adapter数据
     */
    private boolean isRefresh = false;

    int pageSize = 10;
    /**
     * @param type 列表类型：0全部  1分类
     */
    public static IWantToHelpListFragment newInstance(int type) {
        Bundle args = new Bundle();
        IWantToHelpListFragment fragment = new IWantToHelpListFragment();
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }
    int mType=0;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iWantToHelpPresenter=new IWantToHelpPresenterImpl(this);
        // getArguments() returns null unless the fragment was built through newInstance, so this
        // line needs that factory.
        mType=getArguments().getInt("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_help_center_list, container, false);
            initViews(rootView);
        }
        // rootView is kept across view recreation and may still sit in the previous container.
        // Android throws if a view with a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews(View view) {

        recyclerView = (EasyRecyclerView) view.findViewById(R.id.recycle_view_help_center);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapterWithProgress(wantToHelpAdapter = new WantToHelpAdapter(mContext));
        // Registers this fragment as the load-more listener, so reaching the more footer calls
        // onLoadMore.
        wantToHelpAdapter.setMore(R.layout.view_more, this);
        wantToHelpAdapter.setNoMore(R.layout.view_nomore);
        wantToHelpAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.eLog("position:" + position);
                Bundle bundle=new Bundle();
                // The details screen receives the tapped entry's id under the key FEED_ID.
                bundle.putString("FEED_ID",wantToHelpAdapter.getItem(position).getFeed_id()) ;
                toActivity(IWantToHelpDetailsActivity.class,bundle);
            }
        });
        // resumeMore restarts loading, which calls onLoadMore and raises pageIndex back to the
        // page that failed. For example, page 3 fails, pageIndex drops to 2, and a tap asks for 3
        // again.
        wantToHelpAdapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wantToHelpAdapter.resumeMore();
            }
        });

        recyclerView.setRefreshListener(this);
        // The first page is requested as soon as the views exist, without waiting for a pull
        // gesture.
        onRefresh();
    }

    /**
     * 获得请求的列表类型
     *
     * @param type 列表类型：0全部  1分类
     */
    private String getType(int type) {
        // 0 maps to "all" and 1 to "category"; any other value leaves the empty string.
        String t = "";
        switch (type) {
            case 0: {
                t = "all";
            }
            break;
            case 1: {
                t = "category";
            }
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
        // The error footer ends the loading; tapping it asks for the same page again.
        pageIndex--;
        wantToHelpAdapter.pauseMore();
    }

    @Override
    public void onSuccessView(Object o) {
        // The cast assumes the presenter always hands over a FeedsResponse.
        forHelpListResponse=(FeedsResponse)o;
        if(forHelpListResponse.isSuccess()){
            if(isRefresh){
                // Old rows are cleared only when a refresh response succeeds, so they stay visible
                // while it loads and after it fails.
                wantToHelpAdapter.clear();
            }
            if(forHelpListResponse.getData()!=null&&forHelpListResponse.getData().size()>0) {
                wantToHelpAdapter.addAll(forHelpListResponse.getData());
            }else {
                wantToHelpAdapter.stopMore();
                // An empty later page keeps the rows already shown.
                if (wantToHelpAdapter.getCount() == 0) recyclerView.showEmpty();
            }
            // For example, with allpage 3 and pageIndex 3, loading stops. An allpage of 0 also
            // stops it at once.
            if(forHelpListResponse.getAllpage()<=pageIndex){
                wantToHelpAdapter.stopMore();
            }
            // Cleared so that later pages append instead of replacing the list.
            isRefresh=false;
        }else {
            // A response that reports no success is handled like a network failure: same page
            // again, error footer shown.
            pageIndex--;
            wantToHelpAdapter.pauseMore();
        }
    }

    @Override
    public void showNotNetworkAlertDialog() {
        pageIndex--;
        wantToHelpAdapter.pauseMore();
    }

    @Override
    public void onRefresh() {
        LogUtils.eLog("onRefresh");
        // The page is reset here, but isRefresh is only set inside the posted task, right before
        // the request.
        pageIndex = 1;
        handler.post(new Runnable() {
            @Override
            public void run() {
                isRefresh=true;
              // The fixed text is sent as the q query, with the list type taken from the creation
              // argument.
              iWantToHelpPresenter.loadNews(mContext,getType(mType),"求助中心",pageIndex);
            }
        });
    }

    @Override
    public void onLoadMore() {
        LogUtils.eLog("onLoadMore");
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The increment happens inside the task, just before the request, so a retry
                // through resumeMore raises the page again after the failure path lowered it.
                pageIndex++;
                iWantToHelpPresenter.loadNews(mContext,getType(mType),"求助中心",pageIndex);
            }
        });
    }



    @Override
    public void doTryAgain() {

    }
}
