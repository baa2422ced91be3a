/*
 * Shows one user's feeds as a paged list with refresh, load-more, likes, reports, image preview
 * and deletion of one's own posts. Paging works like the activity list: refresh and load-more post
 * requests to a presenter, and onSuccessView replaces or appends items. It also keeps the latest
 * page in feedsResponse. After each successful page, if someone is signed in, showDiggList fetches
 * that user's likes and marks the matching feeds on the stored page by computing their adapter
 * positions from pageSize. Delete controls appear only when the viewed uid matches the stored
 * signed-in user, and removeFeed asks for confirmation before removing an item locally and on the
 * server.
 */
package com.landetec.epwp.module.account.fragment;

import android.content.Intent;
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
import com.landetec.epwp.entities.DiggListResponse;
import com.landetec.epwp.entities.FeedsResponse;
import com.landetec.epwp.entities.OptionResponse;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.module.account.ui.UserProfileActivity;
import com.landetec.epwp.module.home.MainActivity;
import com.landetec.epwp.module.home.adapter.PublicWelfareAdapter;
import com.landetec.epwp.module.home.adapter.PublicWelfareHolder;
import com.landetec.epwp.module.home.fragment.DayFragment;
import com.landetec.epwp.module.home.fragment.PublicWelfareDetailsActivity;
import com.landetec.epwp.module.home.presenter.PublicWelfarePresenter;
import com.landetec.epwp.module.home.presenter.PublicWelfarePresenterImpl;
import com.landetec.epwp.module.home.view.PublicWelfareView;
import com.landetec.epwp.module.image.ImageActivity;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.utils.SharedPreferencesUtil;
import com.landetec.epwp.widgets.DividerItemDecoration;
import com.landetec.epwp.widgets.ealertview.AlertView;
import com.landetec.epwp.widgets.ealertview.OnItemClickListener;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Also serves as the adapter's FeedRemoveCallback, so delete taps on a feed row arrive in
 * removeFeed.
 */
public class AccountFeedsFragment extends BaseFragment implements PublicWelfareView, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, TryAgainRequestCallback, PublicWelfareHolder.FeedRemoveCallback {
    private static final String TAG = "AccountFeedsFragment";

    private PublicWelfarePresenter publicWelfarePresenter;
    private EasyRecyclerView recyclerView;
    private PublicWelfareAdapter adapter;
    /**
     * One-based number of the page most recently requested; raised in onLoadMore before each
     * request and reset to 1 by onRefresh.
     */
    private int pageIndex = 1;
    private Handler handler = new Handler();
    /**
     * Set just before a page-1 request so the next successful response clears the list first;
     * cleared after each successful page.
     */
    private boolean isRefresh = false;
    View rootView;
    DayFragment.OnActionBarOptionListener onActionBarOptionListener;
    /**
     * Read from the arguments in onCreate and sent with every feed request.
     */
    String uid = "";

    public static AccountFeedsFragment newInstance(String _uid) {
        AccountFeedsFragment fragment = new AccountFeedsFragment();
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
        publicWelfarePresenter = new PublicWelfarePresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_account_feeds, container, false);
            initViews(rootView);
        }
        // A reused rootView may still hang on a previous container; it is detached because a view
        // with a parent cannot be added again.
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
        // The signed-in user saved in shared preferences under "user"; it may be null when nobody
        // has signed in.
        UserBean tempUser = (UserBean) SharedPreferencesUtil.getObjectFromShare(mActivity, "user", "user");
        boolean isShowDel = false;
        // Delete is enabled only when uid is not empty and equals the stored user's uid; for
        // example, uid "" gives false even for a signed-in user.
        if (!"".equals(uid) && (tempUser != null && tempUser.getUid().equals(uid))) {
            isShowDel = true;
        }
        // The callback fields passed here are instance initializers, so they are already set when
        // initViews runs from onCreateView.
        recyclerView.setAdapterWithProgress(adapter = new PublicWelfareAdapter(mContext, topicClickCallback, getActivity(), imagePreviewClickCallback, isShowDel, this));
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives the clicked feed's id under "FEED_ID".
                bundle.putSerializable("FEED_ID", adapter.getItem(position).getFeed_id());
                toActivity(PublicWelfareDetailsActivity.class, bundle);
            }
        });
        // Tapping the error footer resumes load-more, which calls onLoadMore again.
        adapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });
        recyclerView.setRefreshListener(this);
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

    }

    /**
     * The most recent successful page; showDiggList reads it when its own response arrives, so it
     * scans whichever page was stored last.
     */
    FeedsResponse feedsResponse;

    @Override
    public void onSuccessView(Object data) {
        feedsResponse = (FeedsResponse) data;
        if (feedsResponse.isSuccess()) {
            if (isRefresh) {
                adapter.clear();
            }
            adapter.addAll(feedsResponse.getData());
            // Example: with allpage 2, the response to the page-2 request meets 2 <= 2 and
            // switches to the no-more footer.
            if (feedsResponse.getAllpage() <= pageIndex)
                adapter.stopMore();
            isRefresh = false;

            // Likes are fetched after every successful page, and only when isLogin reports a
            // signed-in user.
            if (isLogin()) {
                showDiggList();
            }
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
                // The increment happens inside the posted task, so the page number changes only
                // when the request is sent.
                pageIndex++;
                publicWelfarePresenter.loadNews(mContext, "all", "", pageIndex, null, uid);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The page resets at once, while isRefresh is set in the posted task right before the
        // request.
        pageIndex = 1;
        handler.post(new Runnable() {
            @Override
            public void run() {
                isRefresh = true;
                LogUtils.eLog("AccountFeedsFragment--uid:" + uid);
                publicWelfarePresenter.loadNews(mContext, "all", "", pageIndex, null, uid);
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
            LogUtils.eLog("feed_id:" + feed_id);
            // Signed-out users are sent to sign-in with MainActivity's class name instead of
            // sending the like.
            if (isLogin()) {
                RequestUtils.requestDigg(mContext, feed_id, user, new RequestUtils.OnDiggCallbackListener() {
                    @Override
                    public void onSuccess(Object response) {
                        LogUtils.eLog("digg response:" + response.toString());
                    }

                    @Override
                    public void onFailed(Object response) {

                    }

                    @Override
                    public void onNotNetwork() {
                        showNotNetworkAlertDialog();
                    }
                });
            } else {
                toSignIn(MainActivity.class.getName());
            }
        }

        @Override
        public void userDetailClick(boolean isGroup, String uid) {
            LogUtils.eLog("uid:" + uid);
            Bundle bundle = new Bundle();
            bundle.putString("uid", uid);
            toActivity(UserProfileActivity.class, bundle);
        }

        @Override
        public void contentReportClick(String feedid, String reason_type, String reason) {
            if (isLogin()) {
                // Type and reason are sent as one string, for example type "2" and reason "spam"
                // become "2:spam".
                RequestUtils.requestReportContent(mActivity, feedid, reason_type + ":" + reason, user, new RequestUtils.OnUserFollowCallbackListener() {
                    @Override
                    public void onSuccess(Object response) {
                        LogUtils.eLog("requestReportContent:" + response.toString());
                        // A successful reply shows the fixed confirmation, a refused one shows the
                        // server's message, and a reply that cannot be parsed shows the failure
                        // text.
                        try {
                            OptionResponse optionResponse = JsonUtils.parseBean(response.toString(), OptionResponse.class);
                            if (optionResponse.isSuccess()) {
                                new SVProgressHUD(mActivity).showSuccessWithStatus("举报提交成功");
                            } else {
                                new SVProgressHUD(mActivity).showSuccessWithStatus(optionResponse.getMessage());
                            }
                        } catch (Exception e) {
                            new SVProgressHUD(mActivity).showSuccessWithStatus("举报提交失败");
                        }
                    }

                    @Override
                    public void onFailed(Object response) {
                        new SVProgressHUD(mActivity).showSuccessWithStatus("举报提交失败");
                    }

                    @Override
                    public void onNotNetwork() {
                        showNotNetworkAlertDialog();
                    }
                });
            } else {
                toSignIn(MainActivity.class.getName());
            }
        }
    };

    /**
     * Opens the image viewer with the image list under "imgs" and the tapped index under "pos".
     */
    ImageActivity.ImagePreviewClickCallback imagePreviewClickCallback = new ImageActivity.ImagePreviewClickCallback() {
        @Override
        public void imageView(String[] imgs, int pos) {
            Intent intent = new Intent(mContext, ImageActivity.class);
            intent.putExtra("imgs", imgs);
            intent.putExtra("pos", pos);
            startActivity(intent);
        }
    };

    /**
     * Used only to turn a page number into adapter positions in showDiggList; the positions are
     * right only if every earlier page held exactly this many items.
     */
    int pageSize = 10;

    private void showDiggList() {
        // Asks for the like list of the signed-in user, passing null as the second argument.
        RequestUtils.requestDiggList(mContext, null, user, new RequestUtils.OnDiggListCallbackListener() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.eLog("requestDiggList response:" + response.toString());
                try {
                    DiggListResponse diggListResponse = JsonUtils.parseBean(response.toString(), DiggListResponse.class);
                    if (diggListResponse.isSuccess()) {
                        for (DiggListResponse.DataEntity dataEntity : diggListResponse.getData()) {
                            // Only likes recorded for the current user's uid are applied; other
                            // entries are skipped.
                            if (user != null && dataEntity.getUid().equals(user.getUid())) {
                                // adapter position of the first feed on the current page
                                int pos = pageSize * (feedsResponse.getPage() - 1) + 0;
                                // Example: page 3 with pageSize 10 starts pos at 20, so the third
                                // feed of that page is updated at position 22.
                                for (FeedsResponse.FeedEntity feedEntity : feedsResponse.getData()) {
                                    if (feedEntity.getFeed_id().equals(dataEntity.getFeed_id())) {
                                        feedEntity.setIs_zan(true);
                                        LogUtils.eLog(pos + "已点赞:id" + dataEntity.getFeed_id());
                                        // The feed itself is passed as the payload, so the adapter
                                        // can apply a partial update to that row.
                                        adapter.notifyItemChanged(pos, feedEntity);
                                    }
                                    // pos advances for every feed, matched or not, so it stays
                                    // aligned with the page's order.
                                    pos++;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(Object response) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void removeFeed(int pos, String feed_id, UserBean _user) {
        new AlertView("提示", "确定删除这条内容?", "取消", new String[]{"确定"}, null, mActivity, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position > -1) {
                    // The row is removed before the server call, so the list does not wait on the
                    // network, and a failed delete does not put the row back.
                    adapter.remove(pos);
                    // Uses the user object handed in by the adapter rather than the inherited user
                    // field.
                    RequestUtils.requestDeleteFeed(getContext(), feed_id, _user, new RequestUtils.OnFeedDelCallbackListener() {
                        @Override
                        public void onSuccess(Object response) {
                            LogUtils.eLog("requestDeleteFeed:" + response.toString());
                            try {
                                OptionResponse optionResponse = JsonUtils.parseBean(response.toString(), OptionResponse.class);
                                if (optionResponse.isSuccess()) {
                                    LogUtils.eLog("delete feed success...");
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onFailed(Object response) {

                        }

                        @Override
                        public void onNotNetwork() {

                        }
                    });
                }
            }
        }).show();

    }
}
