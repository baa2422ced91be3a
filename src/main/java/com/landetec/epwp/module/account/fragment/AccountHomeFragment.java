/*
 * Shows one user's account home: the feed post and the welfare activity returned for the uid
 * passed in the fragment arguments. Creating the view inflates the layout once, binds the widgets
 * and starts a refresh. Each refresh calls requestData, which hands the parsed post to setData and
 * the activity to setActivityData. setData fills the post card, turns #topic# markers into
 * clickable spans and wires the share, like, report, avatar and image clicks. Those clicks go
 * through the topicClickCallback and imagePreviewClickCallback fields, which open other screens or
 * send requests through RequestUtils. The feedEntity field is shared by setData, the click
 * handlers and showDigList, which marks the post as liked when the current user appears in its
 * like list.
 */
package com.landetec.epwp.module.account.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.landetec.epwp.app.R;
import com.landetec.epwp.base.fragment.BaseFragment;
import com.landetec.epwp.entities.AccountHomeResponse;
import com.landetec.epwp.entities.DiggListResponse;
import com.landetec.epwp.entities.FeedsResponse;
import com.landetec.epwp.entities.OptionResponse;
import com.landetec.epwp.entities.PublicWelfareActivityListResponse;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.module.account.ui.UserProfileActivity;
import com.landetec.epwp.module.home.MainActivity;
import com.landetec.epwp.module.home.adapter.ImgGridViewAdapter;
import com.landetec.epwp.module.home.adapter.PublicWelfareHolder;
import com.landetec.epwp.module.home.fragment.PublicWelfareDetailsActivity;
import com.landetec.epwp.module.image.ImageActivity;
import com.landetec.epwp.module.welfare_union.ui.WelfareUnionDetailsActivity;
import com.landetec.epwp.utils.DigAnimationUtils;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.ReportUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.utils.ShareUtils;
import com.landetec.epwp.utils.SharedPreferencesUtil;
import com.landetec.epwp.utils.StringUtils;
import com.landetec.epwp.utils.TimeFormatUtil;
import com.landetec.epwp.utils.TimeUtils;
import com.landetec.epwp.widgets.CircleImageView;
import com.landetec.epwp.widgets.MyGridView;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;
import com.landetec.epwp.widgets.multiactiontextview.InputObject;
import com.landetec.epwp.widgets.multiactiontextview.MultiActionTextView;
import com.landetec.epwp.widgets.multiactiontextview.MultiActionTextviewClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own pull-to-refresh listener, so a swipe and the first load both go through
 * onRefresh.
 */
public class AccountHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    MyMultiActionClickListener myMultiActionClickListener;
    TextView tv_time_line;
    PhotoView civ_content_one;
    CircleImageView cimg_avatar;
    CircleImageView civ_share;
    TextView tv_nickname;
    TextView tv_report;
    TextView htv_content;
    TextView tv_place;
    TextView tv_day_comment_count;
    TextView tv_day_like_count;
    TextView tv_share_title;
    TextView tv_share_content;
    MyGridView gv_content_image_more;
    SwipeRefreshLayout swipe_refresh_layout;
    ImageView iv_indetity_logo;
    ImageView iv_compassion_status;
    public View view_share;
    public View lv_comment_share, lv_comment_like, lv_comment_count;
    ImgGridViewAdapter imgGridViewAdapter;
    View activity_view, feed_view;

    ImageLoader imageLoader;


    public TextView tv_activity_title,tv_personage_help_address,
            tv_personage_help_event_time, tv_personage_help_event_sponsor,
            tv_personage_help_event_amount;
    public ImageView iv_personage_help_pic;
    /**
     * Filled from the "uid" argument in onCreateView before the first request, and sent with every
     * user-data request.
     */
    String uid = "";


    /**
     * Scratch state for topic parsing in setData: the builder being styled, the current matcher,
     * the marker pattern, the pending span bounds and the span object being built. The pattern is
     * compiled in initViews, so setData depends on initViews having run first.
     */
    SpannableStringBuilder ssb;
    Matcher m;
    Pattern p;
    int startTagIndex = 0;
    int endTagIndex = 0;
    InputObject textClick;

    /**
     * Declares the four actions a post can raise, each keyed by a topic, feed or user id. The
     * handlers this fragment installs below use PublicWelfareHolder's callback type instead.
     */
    public interface TopicClickCallback {
        void topicClick(String vid);

        void topicDiggClick(String feed_id);

        void userDetailClick(String uid);

        void contentReportClick(String feedid, String type, String content);
    }

    /**
     * Stores usid under "uid", the key onCreateView reads back. The fragment therefore expects to
     * be built through this factory.
     */
    public static AccountHomeFragment newInstance(String usid) {
        AccountHomeFragment homeFragment = new AccountHomeFragment();
        Bundle args = new Bundle();
        args.putString("uid", usid);
        homeFragment.setArguments(args);
        return homeFragment;
    }

    /**
     * Cached across onCreateView calls, so the views, listeners and loaded data survive when the
     * fragment's view is requested again.
     */
    View rootView;

    /**
     * 防止重复加载数据
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call reads the arguments, inflates the layout and triggers the load.
        // Later calls reuse the cached tree without requesting data again.
        if (rootView == null) {
            uid = getArguments().getString("uid");
            rootView = inflater.inflate(R.layout.fragment_account_home, container, false);
            initViews(rootView);
        }
        // A View can have only one parent. The cached tree is detached from its previous container
        // so the caller can attach it again without an IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * 初始化View
     */
    private void initViews(View view) {
        // Binds every widget, prepares the topic pattern and click listener, then starts the first
        // load. Its last three steps must stay last, because the load uses the widgets bound
        // above.
        swipe_refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);

        feed_view = view.findViewById(R.id.feed_view);
        iv_indetity_logo = (ImageView) view.findViewById(R.id.iv_indetity_logo);
        cimg_avatar = (CircleImageView) view.findViewById(R.id.cimg_avatar);
        civ_share = (CircleImageView) view.findViewById(R.id.civ_share);
        civ_content_one = (PhotoView) view.findViewById(R.id.civ_content_one);
        tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
        tv_time_line = (TextView) view.findViewById(R.id.tv_time_line);
        tv_report = (TextView) view.findViewById(R.id.tv_report);
        tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
        htv_content = (TextView) view.findViewById(R.id.htv_content);
        tv_share_title = (TextView) view.findViewById(R.id.tv_share_title);
        tv_share_content = (TextView) view.findViewById(R.id.tv_share_content);
        lv_comment_share = view.findViewById(R.id.lv_comment_share);
        lv_comment_like = view.findViewById(R.id.lv_comment_like);
        tv_place = (TextView) view.findViewById(R.id.tv_place);
        tv_day_like_count = (TextView) view.findViewById(R.id.tv_day_like_count);
        iv_compassion_status = (ImageView) view.findViewById(R.id.iv_compassion_status);
        tv_day_comment_count = (TextView) view.findViewById(R.id.tv_day_comment_count);
        view_share = view.findViewById(R.id.view_share);
        gv_content_image_more = (MyGridView) view.findViewById(R.id.gv_content_image_more);

        imageLoader = ImageLoader.getInstance();
        // Matches each run of '#' characters as one marker. For "a#b#" there are two matches, at
        // indexes 1 and 3.
        p = Pattern.compile("#+");
        myMultiActionClickListener = new MyMultiActionClickListener();

        activity_view = view.findViewById(R.id.activity_view);
        tv_activity_title= (TextView) view.findViewById(R.id.tv_activity_title);
        tv_personage_help_address= (TextView) view.findViewById(R.id.tv_personage_help_event_address);
        tv_personage_help_event_time= (TextView) view.findViewById(R.id.tv_personage_help_event_time);
        tv_personage_help_event_sponsor= (TextView) view.findViewById(R.id.tv_personage_help_event_sponsor);
        tv_personage_help_address= (TextView) view.findViewById(R.id.tv_personage_help_address);
        tv_personage_help_event_amount= (TextView) view.findViewById(R.id.tv_personage_help_event_amount);
        iv_personage_help_pic = (ImageView) view.findViewById(R.id.iv_personage_help_pic);
        swipe_refresh_layout.setOnRefreshListener(this);
        // Shows the spinner before the first request. Every requestData callback clears it again.
        swipe_refresh_layout.setRefreshing(true);
        onRefresh();
    }


    /**
     * Fetches the account data for uid. Success, failure and no-network all stop the spinner, so
     * it never stays on after a response.
     */
    private void requestData() {
        RequestUtils.requestUserListData(mContext,uid, new RequestUtils.OnUserListCallbackListener() {
            @Override
            public void onSuccess(Object response) {
                swipe_refresh_layout.setRefreshing(false);
                LogUtils.eLog("AccountHomeFragment requestUserListData:" + response.toString());
                AccountHomeResponse accountHomeResponse = JsonUtils.parseBean(response.toString(), AccountHomeResponse.class);
                // A response that parses but reports failure changes nothing on screen.
                if (accountHomeResponse.isSuccess()) {
                    // The post is drawn only when it exists and has a feed id. Otherwise feed_view
                    // keeps whatever visibility the layout gives it.
                    if(accountHomeResponse.getData().getFeed()!=null&&accountHomeResponse.getData().getFeed().getFeed_id()!=null){
                        setData(accountHomeResponse.getData().getFeed());
                    }
                    // The activity is drawn only when it has a weiba id, the same pattern as the
                    // post above.
                    if(accountHomeResponse.getData().getSuccour()!=null&&accountHomeResponse.getData().getSuccour().getWeiba_id()!=null){
                        setActivityData(accountHomeResponse.getData().getSuccour());
                    }
                }
            }

            @Override
            public void onFailed(Object response) {
                swipe_refresh_layout.setRefreshing(false);
            }

            @Override
            public void onNotNetwork() {
                swipe_refresh_layout.setRefreshing(false);
            }
        });


    }

    /**
     * Fills the activity card from the entity and makes it visible. A null entity leaves the card
     * untouched.
     */
    public void setActivityData(PublicWelfareActivityListResponse.DataEntity entity){
        if(entity!=null){
            activity_view.setVisibility(View.VISIBLE);
            LogUtils.eLog("title:"+entity.getWeiba_name());
            LogUtils.eLog("address:"+entity.getAddress());
            tv_activity_title.setText(entity.getWeiba_name());
            String time = getContext().getResources().getString(R.string.activity_time);
            // Start and end times come as seconds and are turned into milliseconds for TimeUtils.
            // A null value becomes "0", the epoch; for example 1500000000 becomes 1500000000000.
            String startTime = TimeUtils.getTime(Long.parseLong(entity.getStarttime()!=null?entity.getStarttime().toString():"0")*1000L);
            String endTime = TimeUtils.getTime(Long.parseLong(entity.getEndtime()!=null?entity.getEndtime().toString():"0")*1000L);
            // The activity_time resource is a format string with two slots, filled with the start
            // and then the end time.
            tv_personage_help_event_time.setText(String.format(time,startTime,endTime));
            tv_personage_help_event_sponsor.setText(String.format(getContext().getResources().getString(R.string.activity_sponsor),entity.getSponsor()));
            tv_personage_help_address.setText(String.format(getContext().getResources().getString(R.string.activity_address),entity.getAddress()));
            // A null person count shows a fixed fallback label instead of a number.
            tv_personage_help_event_amount.setText(String.format(getContext().getResources().getString(R.string.activity_amount),entity.getPerson_count()!=null?entity.getPerson_count():"不限"));
            imageLoader.displayImage(entity.getAvatar_url(),iv_personage_help_pic, ImageLoaderUtils.getGrayDisplayImageOptions());
        }
    }

    /**
     * Binds one feed post to the card. The entity is kept in the feedEntity field for the click
     * handlers and showDigList. For a signed-in user the like list is fetched, so the like state
     * can be corrected once the list arrives.
     */
    public void setData(final FeedsResponse.FeedEntity feedEntity){
        if(feedEntity!=null){
            this.feedEntity = feedEntity;
            if(isLogin()){
                showDigList(feedEntity.getFeed_id());
            }
            feed_view.setVisibility(View.VISIBLE);
            LogUtils.eLog("热门公益活动展示");
            // Users in group 6 are shown by company name with the identity badge. Everyone else is
            // shown by user name with the badge hidden.
            if (feedEntity.usergroup_id == 6) {
                iv_indetity_logo.setVisibility(View.VISIBLE);
                tv_nickname.setText(feedEntity.company!=null?feedEntity.company:"");
                if (feedEntity.user_verified_category_id == 5) {
                    iv_indetity_logo.setImageResource(R.mipmap.rz_icon);
                } else {
                    iv_indetity_logo.setImageResource(R.mipmap.rz_icon);
                }
            } else {
                tv_nickname.setText(feedEntity.getUname());
                iv_indetity_logo.setVisibility(View.GONE);
            }
            LogUtils.eLog("avatar:" + feedEntity.getUser_avatar());
            imageLoader.displayImage(feedEntity.getUser_avatar(), cimg_avatar, ImageLoaderUtils.getLogoDisplayImageOptions());
            //avatar
            cimg_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same group-6 test decides whether the avatar opens the organisation
                    // screen or the personal profile.
                    topicClickCallback.userDetailClick(feedEntity.usergroup_id == 6, feedEntity.getUid());
                }
            });
            // Shows the publish time as an interval from now, or nothing when it is missing.
            tv_time_line.setText(feedEntity.getPublish_time()!=null?TimeFormatUtil.getInterval(feedEntity.getPublish_time()):"");
            if (!StringUtils.isBlank(feedEntity.getFeed_content())) {
                m = p.matcher(feedEntity.getFeed_content());
                ssb = new SpannableStringBuilder(feedEntity.getFeed_content());
                // Counts the '#' markers found so far. Odd counts open a topic and even counts
                // close it, so an unpaired final marker produces no span.
                int i = 1;

                // every pair of '#' marks encloses a clickable topic
                while (m.find()) {
                    if (i % 2 != 0) {

                        // Index of the opening '#', which is included in the clickable span.
                        startTagIndex = m.start();
                    } else {
                        // One past the closing '#', so the span covers both markers. For "hi
                        // #tree# ok" the matches are at 3 and 8, giving the span [3, 9), which is
                        // "#tree#".
                        endTagIndex = m.start() + 1;
                        textClick = new InputObject();

                        textClick.setStartSpan(startTagIndex);
                        textClick.setEndSpan(endTagIndex);
                        textClick.setStringBuilder(ssb);
                        textClick.setMultiActionTextviewClickListener(myMultiActionClickListener);
                        // The topic text lies strictly between the markers. In the example above,
                        // substring(4, 8) gives "tree". A run such as "##" counts as one marker,
                        // starting at its first character.
                        textClick.setOperationStr(ssb.toString().substring((startTagIndex + 1), (endTagIndex - 1)));
                        MultiActionTextView.addActionOnTextViewWithoutLink(textClick);

                    }

                    i++;
                }
                // Applies every registered span to htv_content and draws the topics in orange.
                MultiActionTextView.setSpannableText(htv_content, ssb, Color.parseColor("#ff8201"));
            }

            // Share reads from static fields on ShareUtils, so they are set just before
            // customShare. The first attached image, if there is one, becomes the share picture.
            lv_comment_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtils.title = feedEntity.getFeed_content();
                    ShareUtils.text = feedEntity.getFeed_content();
                    if (feedEntity.getAttach() != null && feedEntity.getAttach().getPath().size() > 0) {
                        ShareUtils.image = new UMImage(mActivity, feedEntity.getAttach().getPath().get(0));
                    }
                    ShareUtils.customShare(mActivity);
                }
            });

            tv_day_like_count.setText(feedEntity.getDigg_count());
            // Liked posts show a pink count and the filled heart; other posts show a grey count
            // and the outline heart.
            if (feedEntity.is_zan()) {
                tv_day_like_count.setTextColor(Color.parseColor("#E14C73"));
                iv_compassion_status.setImageResource(R.mipmap.love_down_icon);
            } else {
                tv_day_like_count.setTextColor(Color.parseColor("#727272"));
                iv_compassion_status.setImageResource(R.mipmap.love_normal_icon);
            }
            // Sends the like request first, which also redirects to sign-in when logged out. The
            // card is then toggled at once, without waiting for the server, but only when the
            // stored user has a positive numeric uid.
            lv_comment_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    topicClickCallback.topicDiggClick(feedEntity.getFeed_id());
                    //更新点赞UI
                    user = (UserBean) SharedPreferencesUtil.getObjectFromShare(mActivity, "user", "user");
                    if (user != null && !StringUtils.isBlank(user.getUid()) && (Integer.parseInt(user.getUid()) > 0)) {
                        if (feedEntity.is_zan()) {
                            feedEntity.setIs_zan(false);
                            iv_compassion_status.setImageResource(R.mipmap.love_normal_icon);
                            // The shown count and the stored count move together. For example, a
                            // liked post at "12" becomes unliked at "11", and liking again gives
                            // "12".
                            tv_day_like_count.setText(String.valueOf(Integer.parseInt(feedEntity.getDigg_count()) - 1));
                            feedEntity.setDigg_count(String.valueOf(Integer.parseInt(feedEntity.getDigg_count()) - 1));
                        } else {
                            feedEntity.setIs_zan(true);
                            tv_day_like_count.setText(String.valueOf(Integer.parseInt(feedEntity.getDigg_count()) + 1));
                            iv_compassion_status.setImageResource(R.mipmap.love_down_icon);
                            feedEntity.setDigg_count(String.valueOf(Integer.parseInt(feedEntity.getDigg_count()) + 1));

                        }
                        // Plays the scale animation on the heart after either toggle.
                        DigAnimationUtils.diggAnimationScaleBig(getContext(), iv_compassion_status);
                    }

                }
            });

            tv_day_comment_count.setText(feedEntity.getComment_count());

            // With no address, the place line is hidden instead of left blank.
            if (feedEntity.getAddress() != null) {
                tv_place.setText(feedEntity.getAddress().toString());
            } else {
                tv_place.setVisibility(View.GONE);
            }
            // A reshared post also shows the original author's name, text and avatar in the
            // embedded share view.
            if (feedEntity.getFeed_data() != null && feedEntity.getFeed_data().getSourceInfo() != null) {
                view_share.setVisibility(View.VISIBLE);
                tv_share_title.setText(feedEntity.getFeed_data().getSourceInfo().getUname());
                tv_share_content.setText(feedEntity.getFeed_data().getSourceInfo().getFeed_content());
                imageLoader.displayImage(feedEntity.getFeed_data().getSourceInfo().getAvatar_middle(), civ_share, ImageLoaderUtils.getLogoDisplayImageOptions());

            } else {
                view_share.setVisibility(View.GONE);
            }
            // Signed-in users pick a reason in the report dialog, and its id and name are
            // forwarded to contentReportClick. Signed-out users are sent to sign-in, passing the
            // UserProfileActivity class name.
            tv_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLogin()) {
                        ReportUtils.showReportDialog(mActivity, new ReportUtils.ReportCallback() {
                            @Override
                            public void reportById(String id, String name) {
                                topicClickCallback.contentReportClick(feedEntity.getFeed_id(), id, name);
                            }

                            @Override
                            public void reportSuccess() {

                            }
                        });
                    } else {
                        toSignIn(UserProfileActivity.class.getName());
                    }

                }
            });

            // Exactly one image uses the single zoomable view. Zero or several images use the grid
            // branch, and no attachment hides both views.
            if (feedEntity.getAttach() != null) {
                if (feedEntity.getAttach().getPath().size() == 1) {
                    LogUtils.eLog("one pic path:" + feedEntity.getAttach().getPath().get(0));
                    civ_content_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the preview at index 0 with the one-element path list.
                            imagePreviewClickCallback.imageView(feedEntity.getAttach().getPath().toArray(new String[1]), 0);
                        }
                    });
                    gv_content_image_more.setVisibility(View.GONE);
                    civ_content_one.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(feedEntity.getAttach().getPath().get(0), civ_content_one, ImageLoaderUtils.getGrayDisplayImageOptions());
                } else {
                    gv_content_image_more.setVisibility(View.VISIBLE);
                    civ_content_one.setVisibility(View.GONE);
                    // A new adapter is built on each bind, so the grid always shows this post's
                    // paths.
                    imgGridViewAdapter = new ImgGridViewAdapter(mActivity);
                    gv_content_image_more.setAdapter(imgGridViewAdapter);
                    imgGridViewAdapter.setPaths(feedEntity.getAttach().getPath());
                    imgGridViewAdapter.notifyDataSetChanged();
                    gv_content_image_more.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The array is rebuilt from the post's current list at click time, and
                            // the tapped grid position becomes the starting image in the preview.
                            int size = feedEntity.getAttach().getPath().size();
                            String[] imgs = feedEntity.getAttach().getPath().toArray(new String[size]);
                            imagePreviewClickCallback.imageView(imgs, position);
                        }
                    });
                }

            } else {
                gv_content_image_more.setVisibility(View.GONE);
                civ_content_one.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 页面点击事件处理
     */
    public class MyMultiActionClickListener implements MultiActionTextviewClickListener {

        /**
         * Receives taps on topic spans. operationStr holds the topic text without its '#' markers,
         * and it is forwarded to topicClickCallback.topicClick.
         */
        @Override
        public void onTextClick(InputObject inputObject) {
            String operationStr = inputObject.getOperationStr();
            //当前操作的command
            topicClickCallback.topicClick(operationStr);
            LogUtils.eLog("operationStr:" + operationStr);
        }
    }

    /**
     * Opens the full-screen viewer with the paths under "imgs" and the start index under "pos".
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
     * The post most recently bound by setData. It is null until then, and it is read by the click
     * handlers and by showDigList.
     */
    FeedsResponse.FeedEntity feedEntity = null;
    /**
     * Routes the post's actions to screens and requests.
     */
    PublicWelfareHolder.TopicClickCallback topicClickCallback = new PublicWelfareHolder.TopicClickCallback() {
        @Override
        public void topicClick(String vid) {

        }

        @Override
        public void detailClick(String feed_id, int feedPos) {
            LogUtils.eLog("detailClick....");
            Bundle bundle=new Bundle();
            bundle.putSerializable("FEED_ID",feedEntity.getFeed_id());
            toActivity(PublicWelfareDetailsActivity.class,bundle);
        }

        @Override
        public void topicDiggClick(String feed_id) {
            //请求点赞数据
            LogUtils.eLog("feed_id:" + feed_id);
            if (isLogin()) {
                RequestUtils.requestDigg(mContext, feed_id, user,  new RequestUtils.OnDiggCallbackListener() {
                    @Override
                    public void onSuccess(Object response) {
                        LogUtils.eLog("digg response:" + response.toString());
                    }

                    @Override
                    public void onFailed(Object response) {

                    }

                    @Override
                    public void onNotNetwork() {

                    }
                });
            } else {
                toSignIn(MainActivity.class.getName());
            }

        }

        @Override
        public void userDetailClick(boolean isGroup, String uid) {
            //如果是机构用户，点击跳转到机构详情
            LogUtils.eLog("uid:" + uid);
            Bundle bundle = new Bundle();
            bundle.putString("uid", uid);
            toActivity(isGroup ? WelfareUnionDetailsActivity.class : UserProfileActivity.class, bundle);
        }

        @Override
        public void contentReportClick(String feedid, String type, String content) {
            if (isLogin()) {
                // The reason goes to the server as "type:content"; for example type "2" and name
                // "spam" are sent as "2:spam".
                RequestUtils.requestReportContent(mActivity, feedid, type + ":" + content, user, new RequestUtils.OnUserFollowCallbackListener() {
                    @Override
                    public void onSuccess(Object response) {
                        LogUtils.eLog("requestReportContent:" + response.toString());
                        // A reply that cannot be parsed shows the failure message. A parsed reply
                        // that is not a success shows the server's own message.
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

                    }
                });
            } else {
                toSignIn(MainActivity.class.getName());
            }
        }

    };



    /**
     * Each refresh repeats the full request, and setData rebinds every listener on the card.
     */
    @Override
    public void onRefresh() {
        requestData();
    }
    /**
     * Fetches the users who liked feedId. When an entry matches both the current user's uid and
     * feedEntity's feed id, the post is marked as liked and the heart and count colour are
     * redrawn.
     */
    private void showDigList(String feedId) {
        RequestUtils.requestDiggList(mContext, feedId,user , new RequestUtils.OnDiggListCallbackListener() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.eLog("AccountHomeFragment requestDiggList response:" + response.toString());
                // Any parsing or lookup error is swallowed, so the like state stays as setData
                // drew it.
                try {
                    DiggListResponse diggListResponse = JsonUtils.parseBean(response.toString(), DiggListResponse.class);
                    if (diggListResponse.isSuccess()) {
                        for (DiggListResponse.DataEntity dataEntity : diggListResponse.getData()) {
                            LogUtils.eLog("已点赞:id" + dataEntity.getFeed_id() + "--" + feedEntity.getFeed_content());

                            if (user != null && dataEntity.getUid().equals(user.getUid())) {
                                if (feedEntity.getFeed_id().equals(dataEntity.getFeed_id()) ) {
                                    // The flag is set just before it is tested, so a matching
                                    // entry always draws the liked style.
                                    feedEntity.setIs_zan(true);
                                    if (feedEntity.is_zan()) {
                                        tv_day_like_count.setTextColor(Color.parseColor("#E14C73"));
                                        iv_compassion_status.setImageResource(R.mipmap.love_down_icon);

                                    } else {
                                        tv_day_like_count.setTextColor(Color.parseColor("#727272"));
                                        iv_compassion_status.setImageResource(R.mipmap.love_normal_icon);
                                    }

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
}
