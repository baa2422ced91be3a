/*
 * Lists initiators in a pull-to-refresh EasyRecyclerView and opens a detail screen when one is
 * tapped. initViews sets up the adapter with tap, error and refresh listeners, then calls
 * onRefresh, which posts a request. The request callback parses the JSON and fills the adapter, or
 * turns the progress_view panel into a message. The isRefresh flag is set before each refresh
 * request and cleared after a successful parse, and it decides whether old rows are removed first.
 */
package com.landetec.epwp.module.about_us.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.fragment.BaseFragment;
import com.landetec.epwp.entities.InitiatorListResponse;
import com.landetec.epwp.module.about_us.adapter.InitiatorAdapter;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.widgets.DividerItemDecoration;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class InitiatorFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {
    @Bind(R.id.initiator_list)
    EasyRecyclerView initiator_list;
    InitiatorAdapter adapter;
    InitiatorListResponse initiatorListResponse;
    int pageIndex = 1;
    @Bind(R.id.progress_view)
    View progress_view;
    @Bind(R.id.tvMsg)
    TextView tvMsg;
    @Bind(R.id.circleProgressBar)
    CircleProgressBar progressBar;
    @Bind(R.id.empty_tv)
    TextView empty_tv;

    /**
     * True while a refresh's response is pending; a successful response with data clears the
     * adapter only when this is set.
     */
    boolean isRefresh = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_initiator, container, false);
        // Binding comes before initViews because initViews uses initiator_list at once.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        adapter = new InitiatorAdapter(mContext);
        initiator_list.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST));
        initiator_list.setLayoutManager(new LinearLayoutManager(mContext));
        // setAdapterWithProgress shows the list's progress view until the adapter gets data.
        initiator_list.setAdapterWithProgress(adapter);
        // This footer is shown once stopMore is called, at the end of the data.
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Reads from the adapter, which holds the rows shown even when a later refresh
                // fails. "headPic" is put only when the image is non-null, which the detail
                // screen checks for.
                if (adapter.getItem(position).getHeadeimg() != null)
                    bundle.putString("headPic", adapter.getItem(position).getHeadeimg().toString());
                bundle.putString("name", adapter.getItem(position).getName());
                bundle.putString("summary", adapter.getItem(position).getIntroduction());
                bundle.putString("sort", adapter.getItem(position).getSort());
                toActivity(InitiatorDetailsActivity.class, bundle);
            }
        });

        // Sets the error footer; tapping it calls resumeMore on the adapter.
        adapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                adapter.resumeMore();
            }
        });
        initiator_list.setRefreshListener(this);
        // Starts the first load as soon as the list is set up, so the initial fill takes the same
        // path as a pull-to-refresh.
        onRefresh();
    }

    private void requestInitiatorData() {
        RequestUtils.requestInitiator(mContext, new RequestUtils.OnInitiatorCallbackListener() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.eLog(response.toString());
                // The loading panel is hidden on every success callback, even if parsing then
                // fails; onParseError shows it again with a message.
                progress_view.setVisibility(View.GONE);
                try {
                    initiatorListResponse = JsonUtils.parseBean(response.toString(), InitiatorListResponse.class);
                    if (initiatorListResponse.isSuccess() && initiatorListResponse.getData() != null) {
                        // On a refresh, the old rows are removed just before the new ones are
                        // added, so they stay visible while the request runs.
                        if (isRefresh)
                            adapter.clear();
                        // An empty data list adds nothing and shows the no-more footer; for
                        // example, a refresh that returns zero items leaves the list empty with
                        // that footer.
                        if (initiatorListResponse.getData().size() > 0) {
                            adapter.addAll(initiatorListResponse.getData());
                        } else {
                            adapter.stopMore();
                        }
                        // Cleared only here, so after a failed, unsuccessful or unparsable
                        // response isRefresh stays set, and the next success still clears the
                        // list.
                        isRefresh = false;
                    } else {
                        // A false isSuccess or null data also stops further loading, without
                        // touching the existing rows.
                        adapter.stopMore();
                    }
                } catch (Exception e) {
                    // Any exception thrown while parsing or filling the adapter is reported as a
                    // parse error.
                    onParseError("数据解析异常");
                }
            }

            // Declared without @Override and called only from the catch above; unlike onFailed, it
            // gives tvMsg no retry click.
            public void onParseError(String msg) {
                progress_view.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                tvMsg.setText(msg);
            }

            @Override
            public void onFailed(Object response) {
                progress_view.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                tvMsg.setText("加载失败,点击重试");
                // The message becomes a retry button: a tap shows the spinner and loading text
                // again and repeats the request with a new callback.
                tvMsg.setClickable(true);
                tvMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Made unclickable first, so further taps while the retry runs do not
                        // start more requests.
                        tvMsg.setClickable(false);
                        tvMsg.setText("正在努力加载...");
                        progressBar.setVisibility(View.VISIBLE);
                        requestInitiatorData();
                    }
                });
            }

            @Override
            public void onNotNetwork() {
                // Shows the network message with the spinner hidden; unlike onFailed, it sets no
                // click handler of its own.
                progress_view.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                tvMsg.setText("网络异常");
            }
        });
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // The request is posted to the base fragment's handler, so it runs on a later turn of the
        // message loop rather than inside onRefresh; isRefresh is set in the same runnable just
        // before the request.
        handler.post(new Runnable() {
            @Override
            public void run() {
                isRefresh = true;
                requestInitiatorData();
            }
        });
    }

    @Override
    public void onLoadMore() {
    }
}
