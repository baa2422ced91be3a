/*
 * Shows one kind of public welfare feed (all, hot, category or followed, picked by the "type"
 * argument) as a paged list with pull-to-refresh. Page requests go out through the presenter, and
 * successful answers come back to onSuccessView. Each answer is cached in SharedPreferences under
 * a type-based key and merged into the adapter by refreshData, which then fetches the user's like
 * list to mark liked rows. pageIndex, isRefresh, q and user are shared by the refresh, load-more
 * and answer paths; onRefresh resets pageIndex at once but sends its request later through the
 * Handler. The category type also builds a TabLayout, and the selected tab's text becomes the
 * query.
 */
package com.landetec.epwp.module.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.TryAgainRequestCallback;
import com.landetec.epwp.base.fragment.BaseFragment;
import com.landetec.epwp.entities.DiggListResponse;
import com.landetec.epwp.entities.FeedCategoryResponse;
import com.landetec.epwp.entities.FeedsResponse;
import com.landetec.epwp.entities.OptionResponse;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.module.account.ui.UserProfileActivity;
import com.landetec.epwp.module.home.MainActivity;
import com.landetec.epwp.module.home.adapter.PublicWelfareAdapter;
import com.landetec.epwp.module.home.adapter.PublicWelfareHolder;
import com.landetec.epwp.module.home.presenter.PublicWelfarePresenter;
import com.landetec.epwp.module.home.presenter.PublicWelfarePresenterImpl;
import com.landetec.epwp.module.home.view.PublicWelfareView;
import com.landetec.epwp.module.image.ImageActivity;
import com.landetec.epwp.module.welfare_union.ui.WelfareUnionDetailsActivity;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.utils.SharedPreferencesUtil;
import com.landetec.epwp.widgets.DividerItemDecoration;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * PublicWelfareListFragment公益圈页面预览列表
 */
public class PublicWelfareListFragment extends BaseFragment implements PublicWelfareView,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, TryAgainRequestCallback {
    private static final String TAG = "PublicWelfareListFragment";
    private int mType = 0;//type 0:全部关注 ，1:最热，2:分类，3:已关注
    private PublicWelfarePresenter publicWelfarePresenter;
    private PublicWelfareAdapter adapter;
    private EasyRecyclerView recyclerView;
    /**
     * 方法回调
     */
    DayFragment.OnActionBarOptionListener onActionBarOptionListener;
    /**
     * Shown only for type 2; each tab is one category name, and selecting one sets q and reloads
     * the list.
     */
    TabLayout categroy_tablayout;
    /**
     * 1-based page number of the latest request; onRefresh sets it back to 1 and onLoadMore raises
     * it before asking for the next page.
     */
    private int pageIndex = 1;
    private Handler handler = new Handler();
    /**
     * Set when a page 1 request goes out and cleared after an answer is merged, so refreshData
     * knows to drop the old rows first.
     */
    private boolean isRefresh = false;
    /**
     * Last feed answer, from the cache or the network; showDiggList reads its page number and
     * items to find adapter positions.
     */
    FeedsResponse feedsResponse;
    /**
     * Assumed server page size, used only to turn a page number into an adapter position in
     * showDiggList.
     */
    int pageSize = 10;
    /**
     * Query passed to loadNews; it stays empty except for type 2, where it holds the selected
     * tab's text.
     */
    String q = "";

    /**
     * Puts the type into the arguments for onCreate to read back; a fragment built without
     * newInstance has null arguments, and onCreate then fails.
     */
    public static PublicWelfareListFragment newInstance(int type) {
        Bundle args = new Bundle();
        PublicWelfareListFragment fragment = new PublicWelfareListFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement the listener; the cast fails at attach time rather
            // than on first use, with a message naming the activity.
            onActionBarOptionListener = (DayFragment.OnActionBarOptionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement OnActionBarOptionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter reports back through the PublicWelfareView methods this fragment
        // implements.
        publicWelfarePresenter = new PublicWelfarePresenterImpl(this);
        mType = getArguments().getInt("type");
    }

    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once and then kept, so rows and listeners survive
        // when the fragment's view is created again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_public_welfare_list, container, false);
            initViews(rootView);
        }
        // A reused view may still sit in its old container; it is detached first, because a view
        // that has a parent cannot be added to another one.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews(View view) {
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.recycle_view);
        // Draws a light grey divider of height 1 between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, new ColorDrawable(Color.parseColor("#d5d5d5")));
        dividerItemDecoration.setHeight(1);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading pauses while the list is dragged or flinging and resumes once it
                // stops, so decoding does not compete with scrolling.
                if (ImageLoader.getInstance() != null) {
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            ImageLoader.getInstance().resume();
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            ImageLoader.getInstance().pause();
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            ImageLoader.getInstance().pause();
                            break;
                    }
                }
            }
        });
        // The adapter receives both click callbacks defined below; setAdapterWithProgress shows
        // the progress view until data arrives.
        recyclerView.setAdapterWithProgress(adapter = new PublicWelfareAdapter(mContext, topicClickCallback, getActivity(), imagePreviewClickCallback, false, null));
        // When the load-more footer comes into view, the adapter calls onLoadMore on this
        // fragment; the no-more layout is what stopMore shows.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.eLog("----pos:" + position);
                Bundle bundle = new Bundle();
                // The id is stored as Serializable here, but detailClick stores it as a String;
                // both use the key FEED_ID.
                bundle.putSerializable("FEED_ID", adapter.getItem(position).getFeed_id());
                bundle.putInt("pos", position);
                toActivity(PublicWelfareDetailsActivity.class, bundle);
            }
        });
        // Tapping the error footer resumes load-more, so the failed page can be asked for again.
        adapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });
        recyclerView.setRefreshListener(this);

        categroy_tablayout = (TabLayout) view.findViewById(R.id.categroy_tablayout);
        categroy_tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.eLog("tab:" + tab.getText().toString());
                // Switching categories drops the old rows, stores the tab text as the query and
                // reloads from page 1.
                adapter.clear();
                q = tab.getText().toString();
                recyclerView.showProgress();
                onRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Type 2 shows cached categories at once and then fetches fresh ones; its feed loads when
        // a tab is selected or on resume. The followed type with no user shows a login prompt
        // instead, and every other type loads page 1.
        if (mType == 2) {
            categroy_tablayout.setVisibility(View.VISIBLE);
            feedCategoryResponse = (FeedCategoryResponse) SharedPreferencesUtil.getObjectFromShare(mContext, "feed_category", "feed_category");
            if (feedCategoryResponse != null) {
                initCategroyData();
            }
            requestCategoryList();
        } else if (mType == 3 && user == null) {//关注且未登陆
            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setText("登录后才能查看已关注的动态哦");
            recyclerView.setEmptyView(textView);
            recyclerView.showEmpty();
        } else {
            onRefresh();
        }
        // Any cached answer for this type is shown right away while the network request is
        // pending. Type 2 maps to an empty type string, so its key is just "_data" and all
        // categories share it.
        feedsResponse = (FeedsResponse) SharedPreferencesUtil.getObjectFromShare(mContext, getType(mType) + "_data", getType(mType) + "_data");
        if (feedsResponse != null) {
            refreshData();
        }
    }

    /**
     * type 0:全部关注 ，1:最热，2:分类，3:已关注
     */
    private String getType(int type) {
        // Maps a type to the string sent to the server and used in cache keys: 1 gives "hot" and
        // the key "hot_data". Type 2 and any value outside 0 to 3 give an empty string.
        String t = "";
        switch (type) {
            case 0:
                t = "all";
                break;
            case 1:
                t = "hot";
                break;
            case 2:
                t = "";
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
        // After an error the followed type only stops load-more. Other types stop it and then
        // resume it, which re-enables loading another page.
        if (mType == 3) {
            adapter.stopMore();
        } else {
            adapter.stopMore();
            adapter.resumeMore();
        }
    }


    @Override
    public void onSuccessView(Object o) {
        LogUtils.eLog(getType(mType) + "-on success....");
        // For type 2, categories are fetched here if neither the cache nor an earlier request has
        // supplied them.
        if (mType == 2 && feedCategoryResponse == null) {//分类
            categroy_tablayout.setVisibility(View.VISIBLE);
            requestCategoryList();
        }
        // The answer is cast without a check, so the presenter must pass a FeedsResponse. Whatever
        // page arrives overwrites the cache, so after a load-more the cache holds that later page
        // rather than page 1.
        feedsResponse = (FeedsResponse) o;
        SharedPreferencesUtil.saveObjectToShare(mContext, getType(mType) + "_data", getType(mType) + "_data", feedsResponse);
        refreshData();
    }

    private void refreshData() {
        if (feedsResponse != null) {
            if (feedsResponse.isSuccess()) {
                // A page 1 answer always replaces the list: initViews and onResume both ask for
                // page 1 before either answer arrives, and only the first still finds isRefresh set.
                if (isRefresh || feedsResponse.getPage() == 1) {
                    adapter.clear();
                }
                // An empty page stops load-more and shows the empty view.
                if (feedsResponse.getData() != null && feedsResponse.getData().size() > 0) {
                    adapter.addAll(feedsResponse.getData());
                } else {
                    adapter.stopMore();
                    LogUtils.eLog("no data.....");
                    recyclerView.showEmpty();
                }
                // Load-more ends once the last page is reached: with allpage 3, the answer for
                // pageIndex 3 stops it, and allpage 0 stops it at once.
                if (feedsResponse.getAllpage() <= pageIndex) {
                    adapter.stopMore();
                }
                isRefresh = false;
                // Liked state is fetched only for a logged-in user, after this answer's rows are
                // in the adapter, because it marks items of this answer.
                if (isLogin()) {
                    showDiggList();
                }
            } else {
                // An unsuccessful answer stops load-more and shows the empty view without clearing
                // the adapter.
                adapter.stopMore();
                recyclerView.showEmpty();
            }
        }
    }

    @Override
    public void showNotNetworkAlertDialog() {

    }

    @Override
    public void onLoadMore() {
        // Posted to the Handler, so the request starts after the adapter's load-more callback has
        // returned; pageIndex is raised inside the posted code.
        handler.post(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                // Later pages carry the token as onRefresh() does.
                publicWelfarePresenter.loadNews(mContext, PublicWelfareListFragment.this.getType(mType), q, pageIndex, user != null ? user.getToken() : null, null);
            }
        });

    }

    @Override
    public void onRefresh() {
        // pageIndex is reset at once, while the user lookup and the request run later on the
        // Handler.
        pageIndex = 1;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The user is read again from SharedPreferences on every refresh, so signing in or
                // out takes effect on the next refresh.
                user = (UserBean) SharedPreferencesUtil.getObjectFromShare(mActivity, "user", "user");
                if (mType == 3 && user == null) {//关注且未登陆
                    LogUtils.eLog("-----current not login...onRefresh-" + mType);
                    // Without a user the followed list is cleared and replaced by a login prompt,
                    // and no request is sent.
                    adapter.stopMore();
                    adapter.clear();
                    TextView textView = new TextView(mContext);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText("登录后才能查看已关注的动态哦");
                    recyclerView.setEmptyView(textView);
                    recyclerView.showEmpty();
                } else {
                    LogUtils.eLog("-----current  login...onRefresh-" + mType);
                    // isRefresh makes refreshData clear the old rows; stopMore halts load-more
                    // until the answer arrives.
                    isRefresh = true;
                    adapter.stopMore();
                    publicWelfarePresenter.loadNews(mContext, getType(mType), q, pageIndex, user != null ? user.getToken() : null, null);
                }

            }
        });

    }

    /**
     * 供外部调用直接更新对应的数据，无须再次请求网络
     *
     * @param entity
     */
    public void refreshData(FeedsResponse.FeedEntity entity) {
        // With a valid position, only the like flag and counts of that row are copied from the
        // entity and the row is redrawn, with no request. A position past the end is clamped to
        // getItemCount() - 1: if the count is 10, position 12 becomes 9.
        if (entity != null && entity.getPosition() >= 0) {
            if (entity.getPosition() >= adapter.getItemCount()) {
                entity.setPosition(adapter.getItemCount() - 1);
            }
            LogUtils.eLog("直接更新对应的数据，无须再次请求网络");
            FeedsResponse.FeedEntity sourceEntity = adapter.getItem(entity.getPosition());
            sourceEntity.setIs_zan(entity.is_zan());
            sourceEntity.setDigg_count(entity.getDigg_count());
            sourceEntity.setComment_count(entity.getComment_count());
            adapter.notifyItemChanged(entity.getPosition());
        } else {
            // A null entity or a negative position reloads instead. The user is read again, the
            // login prompt is shown for the followed type with no user, and page 1 is then
            // requested in either case.
            user = (UserBean) SharedPreferencesUtil.getObjectFromShare(mActivity, "user", "user");
            if (mType == 3 && user == null) {//关注且未登陆
                LogUtils.eLog("-----current not login...onRefresh-" + mType);
                adapter.stopMore();
                adapter.clear();
                TextView textView = new TextView(mContext);
                textView.setGravity(Gravity.CENTER);
                textView.setText("登录后才能查看已关注的动态哦");
                recyclerView.setEmptyView(textView);
                recyclerView.showEmpty();
            }
            pageIndex = 1;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    isRefresh = true;
                    adapter.stopMore();
                    publicWelfarePresenter.loadNews(mContext, getType(mType), q, pageIndex, user != null ? user.getToken() : null, null);
                }
            });
        }

    }

    /**
     * Handles clicks inside a row: details, like, author and report. Like and report need a
     * logged-in user; otherwise they call toSignIn with MainActivity's class name.
     */
    PublicWelfareHolder.TopicClickCallback topicClickCallback = new PublicWelfareHolder.TopicClickCallback() {
        @Override
        public void topicClick(String topic) {

        }

        @Override
        public void detailClick(String feed_id, int pos) {
            Bundle bundle = new Bundle();
            bundle.putString("FEED_ID", feed_id);
            bundle.putInt("pos", pos);
            toActivity(PublicWelfareDetailsActivity.class, bundle);
        }

        @Override
        public void topicDiggClick(String id) {
            LogUtils.eLog("feed_id:" + id);
            if (isLogin()) {
                // The digg answer is only logged; the row's like state is not changed here.
                RequestUtils.requestDigg(mContext, id, user, new RequestUtils.OnDiggCallbackListener() {
                    @Override
                    public void onSuccess(Object o) {
                        LogUtils.eLog("digg response:" + o.toString());
                    }

                    @Override
                    public void onFailed(Object o) {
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
            // A group opens the union details screen; anything else opens the user's profile.
            toActivity(isGroup ? WelfareUnionDetailsActivity.class : UserProfileActivity.class, bundle);
        }

        @Override
        public void contentReportClick(String feedid, String type, String content) {
            if (isLogin()) {
                // The report reason is the type and content joined by a colon, so "ad" and "spam
                // link" become "ad:spam link".
                RequestUtils.requestReportContent(mActivity, feedid, type + ":" + content, user, new RequestUtils.OnUserFollowCallbackListener() {
                    @Override
                    public void onSuccess(Object o) {
                        LogUtils.eLog("requestReportContent:" + o.toString());
                        try {
                            // Success shows a fixed message, and an unsuccessful answer shows the
                            // server's message. An answer that cannot be parsed falls back to the
                            // failure text. All three use the HUD's success style.
                            OptionResponse optionResponse = JsonUtils.parseBean(o.toString(), OptionResponse.class);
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
                    public void onFailed(Object o) {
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
     * Asks for the liked feeds and marks the matching rows of the last answer as liked.
     */
    private void showDiggList() {
        RequestUtils.requestDiggList(mContext, null, user, new RequestUtils.OnDiggListCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("requestDiggList response:" + o.toString());
                // Parse errors and any other exception are swallowed, and the rows stay as they
                // were.
                try {
                    DiggListResponse diggListResponse = JsonUtils.parseBean(o.toString(), DiggListResponse.class);
                    if (diggListResponse.isSuccess()) {
                        for (DiggListResponse.DataEntity entity : diggListResponse.getData()) {
                            // Only entries that belong to the current user are applied.
                            if (user != null && entity.getUid().equals(user.getUid())) {
                                // adapter position of the first item of the current page
                                int pos = pageSize * (feedsResponse.getPage() - 1) + 0;
                                // With page 3 and pageSize 10, the scan starts at position 20, and
                                // pos rises by one for each item of that page, matched or not.
                                for (FeedsResponse.FeedEntity feedEntity : feedsResponse.getData()) {
                                    if (feedEntity.getFeed_id().equals(entity.getFeed_id())) {
                                        feedEntity.setIs_zan(true);
                                        LogUtils.eLog(pos + "已点赞:id" + entity.getFeed_id() + "--" + feedEntity.getFeed_content());
                                        // The entity is passed as a payload, so only that row is
                                        // rebound.
                                        adapter.notifyItemChanged(pos, feedEntity);
                                    }
                                    pos++;
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailed(Object o) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }


    ImageActivity.ImagePreviewClickCallback imagePreviewClickCallback = new ImageActivity.ImagePreviewClickCallback() {
        @Override
        public void imageView(String[] imgs, int pos) {
            // Opens the full-screen viewer with the post's images and the index of the tapped one.
            Intent intent = new Intent(mContext, ImageActivity.class);
            intent.putExtra("imgs", imgs);
            intent.putExtra("pos", pos);
            startActivity(intent);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, which also reads the user again after coming back from
        // sign-in or details.
        onRefresh();
    }

    /**
     * Categories from the cache or the network; null means none yet, and onSuccessView checks this
     * before fetching.
     */
    FeedCategoryResponse feedCategoryResponse = null;

    private void requestCategoryList() {
        // Fetched categories replace the cache and rebuild the tabs. A failed request changes
        // nothing, and parse errors are ignored.
        RequestUtils.requestFeedCategory(mContext, new RequestUtils.OnFeedCategoryListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("requestCategoryList response:" + o.toString());
                try {
                    feedCategoryResponse = JsonUtils.parseBean(o.toString(), FeedCategoryResponse.class);
                    SharedPreferencesUtil.saveObjectToShare(mContext, "feed_category", "feed_category", feedCategoryResponse);
                    initCategroyData();
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailed(Object o) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }

    private void initCategroyData() {
        // Tabs are rebuilt from scratch, and an unsuccessful answer leaves the bar empty. Adding
        // the first tab selects it, which runs the tab listener and loads that category.
        categroy_tablayout.removeAllTabs();
        if (feedCategoryResponse != null && feedCategoryResponse.isSuccess()) {
            List<FeedCategoryResponse.DataEntity> list = feedCategoryResponse.getData();
            for (int i = 0; i < feedCategoryResponse.getData().size(); i++) {
                categroy_tablayout.addTab(categroy_tablayout.newTab().setText(list.get(i).getTopic_name()));
            }
        }
    }

}
