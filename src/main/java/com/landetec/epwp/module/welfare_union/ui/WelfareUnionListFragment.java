/*
 * One tab's paged list of organisations for a single type. The type entity arrives in the "data"
 * argument. initViews builds the adapter with more, no-more and error footers, then calls
 * onRefresh to load page 1, while reaching the more footer calls onLoadMore for the next page.
 * Both post their request to the handler. requestData's reply clears the adapter when isRefresh is
 * set, appends the page, and stops the footer at the last page; failures step pageIndex back and
 * pause loading. Tapping a row opens WelfareUnionDetailsActivity with that row's entity.
 */
package com.landetec.epwp.module.welfare_union.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.fragment.BaseFragment;
import com.landetec.epwp.entities.GroupListResponse;
import com.landetec.epwp.entities.InsTypeResponse;
import com.landetec.epwp.module.welfare_union.adapter.WelfareUnionAdapter;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.widgets.DividerItemDecoration;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class WelfareUnionListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    WelfareUnionAdapter adapter;

    @Bind(R.id.lv_welfare_union)
    EasyRecyclerView lv_welfare_union;
    View rootView;
    InsTypeResponse.DataEntity typeEntity;
    private boolean isRefresh = false;
    GroupListResponse groupListResponse;
    int pageSize = 10;
    /**
     * Pages are 1-based. onRefresh resets this to 1, onLoadMore advances it by one, and a failed
     * request steps it back, so that the error footer's retry asks for the same page.
     */
    int pageIndex = 1;
    GroupListResponse.DataEntity dataEntity;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {

            // Without arguments typeEntity stays null, and onRefresh and onLoadMore then send no
            // request.
            typeEntity  = (InsTypeResponse.DataEntity) getArguments().getSerializable("data");
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is kept across view recreation, so coming back to this page reuses the
        // list and its loaded data instead of reloading.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_welfare_union, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        // A kept view may still be attached to its old container; detaching it first avoids the
        // error Android raises when a view that already has a parent is added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }



    private void initViews() {
        adapter = new WelfareUnionAdapter(mContext);
        lv_welfare_union.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST));
        lv_welfare_union.setLayoutManager(new LinearLayoutManager(mContext));
        // setAdapterWithProgress shows a progress view until the adapter receives data.
        lv_welfare_union.setAdapterWithProgress(adapter);
        // Reaching this footer while more-loading is active calls this fragment's onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(int position) {
                LogUtils.eLog("position:"+position);
                Bundle bundle = new Bundle();
                // the adapter holds the items of every loaded page
                dataEntity = adapter.getItem(position);
                bundle.putSerializable("data",dataEntity);
                toActivity(WelfareUnionDetailsActivity.class,bundle);
            }
        });
        // Tapping the error footer shown after pauseMore calls resumeMore, which starts the
        // load-more request again.
        adapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });

        // First load, requesting page 1 for this type.
        onRefresh();
    }


    @Override
    public void onLoadMore() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Incremented before the request, e.g. 1 to 2 on the first scroll to the end;
                // every failure path decrements it back to 1.
                pageIndex++;
                isRefresh = false;
                if(typeEntity!=null){
                    requestData(typeEntity.getUser_verified_category_id());
                }
            }
        });
    }
    @Override
    public void onRefresh() {
        // The page resets at once, but isRefresh is set only inside the posted runnable, just
        // before the request.
        pageIndex = 1;
        handler.post(new Runnable() {
            @Override
            public void run() {
                isRefresh = true;
                if(typeEntity!=null){
                    requestData(typeEntity.getUser_verified_category_id());
                }

            }
        });
    }

    private void requestData(String id) {
        // The page number is sent as a string; the callback reads pageIndex and isRefresh as they
        // are when the reply arrives, not as they were when it was sent.
        RequestUtils.requestUnionList(mContext, String.valueOf(pageIndex), id,new RequestUtils.OnUnionListCallbackListener() {
            @Override
            public void onSuccess(Object obj) {

                LogUtils.eLog("requestUnionList:"+obj.toString());
                try {
                    groupListResponse = JsonUtils.parseBean(obj.toString(),GroupListResponse.class);
                    if(groupListResponse.isSuccess() && groupListResponse.getData()!=null){
                        // The old rows are cleared only after a successful reply, so a failed
                        // refresh keeps them on screen.
                        if(isRefresh){
                            adapter.clear();
                        }
                        // An empty page stops more-loading and adds nothing; otherwise the page is
                        // appended after any rows already held.
                        if(groupListResponse.getData().size()>0){
                            adapter.addAll(groupListResponse.getData());
                        }else{
                            adapter.stopMore();
                            LogUtils.eLog("no data.....");
                        }
                        // Example: with allpage 3, loading page 3 gives 3 <= 3, so the footer
                        // stops and page 4 is never requested.
                        if(groupListResponse.getAllpage()<=pageIndex){
                            adapter.stopMore();
                        }
                        // Reset here so the next load-more appends instead of clearing.
                        isRefresh = false;
                    }else{
                        // A false success flag or null data ends paging for this list and keeps
                        // pageIndex as it is.
                        adapter.stopMore();
                    }
                }catch (Exception e){
                    // A parse error is handled like a network failure: the page number is restored
                    // and the footer is paused so that a retry asks for the same page.
                    pageIndex--;
                    adapter.pauseMore();
                }
            }

            @Override
            public void onFailed(Object obj) {
                // Server failure: restore the page number and show the error footer for a retry.
                pageIndex--;
                adapter.pauseMore();
            }

            @Override
            public void onNotNetwork() {
                // No network: handled the same way as a server failure.
                pageIndex--;
                adapter.pauseMore();
            }
        });
    }
}
