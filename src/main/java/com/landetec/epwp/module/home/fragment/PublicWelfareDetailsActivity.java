/*
 * Shows a single welfare feed post with its comment list, and lets the user like, share, report
 * and comment on it or reply to comments. onCreate reads FEED_ID, pos and reply_uid from the
 * intent, builds the views and calls onRefresh, which posts a detail request and a request for
 * comment page 1 through the main-thread handler. The detail callback stores feedEntity, fills the
 * header through setData and, for a logged-in user, requests the like list to mark the post as
 * liked. Comment pages are appended until the server's page count is reached, and sending a
 * comment reloads everything. Leaving with a positive pos hands the post's like and comment state
 * back to MainActivity.
 */
package com.landetec.epwp.module.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;
import com.landetec.epwp.entities.CommentsResponse;
import com.landetec.epwp.entities.DiggListResponse;
import com.landetec.epwp.entities.FeedsResponse;
import com.landetec.epwp.entities.OptionResponse;
import com.landetec.epwp.entities.PublicWelfareDetailsResponse;
import com.landetec.epwp.entities.RepeatContentEntity;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.module.account.ui.ContentReleaseActivity;
import com.landetec.epwp.module.account.ui.RepeatContentActivity;
import com.landetec.epwp.module.account.ui.UserProfileActivity;
import com.landetec.epwp.module.home.MainActivity;
import com.landetec.epwp.module.home.adapter.CommentsAdapter;
import com.landetec.epwp.module.home.adapter.CommentsHolder;
import com.landetec.epwp.module.home.adapter.ImgGridViewAdapter;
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
import com.landetec.epwp.widgets.CircleImageView;
import com.landetec.epwp.widgets.CustomPopupWindow;
import com.landetec.epwp.widgets.DividerItemDecoration;
import com.landetec.epwp.widgets.MyGridView;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;
import com.landetec.epwp.widgets.multiactiontextview.InputObject;
import com.landetec.epwp.widgets.multiactiontextview.MultiActionTextView;
import com.landetec.epwp.widgets.multiactiontextview.MultiActionTextviewClickListener;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PublicWelfareDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, CommentsHolder.ReplyCallback {

    /**
     * Assigned mTopicClickCallback in initViews. The avatar, like and report handlers in setData
     * and MyMultiActionClickListener all go through this field, so it must be set before setData
     * runs.
     */
    TopicClickCallback topicClickCallback;
    @Bind(R.id.iv_indetity_logo)
    ImageView iv_indetity_logo;
    public TextView tv_nickname;
    public TextView tv_time_line;
    public TextView htv_content;
    public PhotoView civ_content_one;
    @Bind(R.id.tv_audit_user)
    TextView tv_audit_user;
    public View lv_comment_share;
    public View lv_comment_like;
    public TextView tv_place;
    public TextView tv_day_like_count;
    public ImageView iv_compassion_status;
    public TextView tv_day_comment_count;
    @Bind(R.id.tv_come_comment)
    TextView tv_come_comment;

    public View view_share;
    public CircleImageView civ_share;
    public TextView tv_share_title;
    public TextView tv_share_content;
    public TextView tv_report;
    @Bind(R.id.lv_comment_count)
    View lv_comment_count;
    @Bind(R.id.recycle_view)
    EasyRecyclerView recycle_view;
    public CircleImageView cimg_avatar;
    @Bind(R.id.main_view)
    NestedScrollView nestedScrollView;

    MyGridView gv_content_image_more;
    CommentsAdapter commentsAdapter;

    /**
     * Start and end of the topic span that setData is currently building as it walks the '#'
     * matches. They are fields, so their values remain after each setData call.
     */
    int startTagIndex = 0, endTagIndex = 0;
    InputObject textClick;
    SpannableStringBuilder ssb;
    Matcher m;
    Pattern p;
    private MyMultiActionClickListener myMultiActionClickListener;
    PopupWindow commentPopupWindow;
    View comment_layout;
    EditText edit_comment_input;
    Button btn_comment_send;

    /**
     * Post id taken from the FEED_ID extra; it is sent with the detail, comment list and like list
     * requests.
     */
    String feed_id="";
    /**
     * Last parsed detail response. sendCommentRequest does nothing while this is null, so a
     * comment can only be sent once a detail response has been parsed.
     */
    PublicWelfareDetailsResponse publicWelfareDetailsResponse = null;

    /**
     * While isRefresh is true, the next successful comment response clears the adapter before
     * adding rows. pageIndex is the 1-based number of the last page requested.
     */
    private boolean isRefresh = false;
    private int pageIndex = 1;

    ImgGridViewAdapter imgGridViewAdapter;
    PublicWelfareDetailsResponse.FeedEntity feedEntity = null;


    /**
     * List position from the pos extra, -1 when the extra is absent. backRefresh returns data to
     * MainActivity only when the value is above 0.
     */
    int pos;
    /**
     * A non-null reply_uid from the intent puts the screen in reply mode through isReply. It is
     * passed to every comment list request as rid.
     */
    String reply_uid=null;
    boolean isReply=false;

    /**
     * Reply target, filled by replyClick from a comment row. All three stay null until then, and a
     * plain comment is sent with null targets.
     */
    String to_uid = null;
    String to_comment_id = null;
    String to_uname = null;

    @OnClick(R.id.iv_main_publish)
    void contentClick() {
        toActivity(ContentReleaseActivity.class, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_welfare_details);
        ButterKnife.bind(this);
        // Swipe-back is turned off, so leaving by gesture cannot skip backRefresh.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        Intent intent=getIntent();
        feed_id=intent.getStringExtra("FEED_ID");
        pos=intent.getIntExtra("pos",-1);
        reply_uid=intent.getStringExtra("reply_uid");
        // isReply is fixed here, before initViews passes it to CommentsAdapter.
        if(reply_uid!=null){
            isReply=true;
        }
        initTitleViews();
        initViews();
        // The views must exist before onRefresh, because its callbacks write into them.
        onRefresh();
    }

    /**
     * 获取公益话题详情
     */
    private void publicWelfareDetailRequest() {
        // The HUD created in initViews is shown here. Each of the three callbacks dismisses it.
        svProgressHUD.showWithStatus("正在加载...");
        RequestUtils.requestPublicWelfareDetail(mContext,feed_id, new RequestUtils.OnWelfareDetailCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                svProgressHUD.dismiss();
                // A parse failure or an exception thrown in setData is caught and logged, which
                // leaves the header as it was. The like list is still requested after the catch.
                try{
                 LogUtils.eLog("requestPublicWelfareDetail:"+o.toString());
                 publicWelfareDetailsResponse = JsonUtils.parseBean(o.toString(), PublicWelfareDetailsResponse.class);
                 if(publicWelfareDetailsResponse.isSuccess()){
                     feedEntity= publicWelfareDetailsResponse.getData();
                     setData();
                 }
             }catch (Exception e){
                 LogUtils.eLog("requestPublicWelfareDetail error:"+e.toString());
                }

                // showDigList reads feedEntity, which was just assigned when the response
                // succeeded.
                if(isLogin()){
                    showDigList();
                }
            }

            @Override
            public void onFailed(Object o) {
                svProgressHUD.dismiss();
            }

            @Override
            public void onNotNetwork() {
                svProgressHUD.dismiss();
                showNetworkErrorAlertDialog();
            }
        });
    }

    /**
     * Handles the four post actions started from this screen. topicClick has an empty body, so a
     * tap on a topic span only produces the log line in MyMultiActionClickListener.
     */
    TopicClickCallback mTopicClickCallback = new TopicClickCallback() {
        @Override
        public void topicClick(String topic) {

        }

        @Override
        public void topicDiggClick(String id) {
            LogUtils.eLog("feed_id:"+id);
            if(isLogin()){
                // Sends the like toggle to the server and only logs the reply. The on-screen count
                // and icon are changed separately by the like click listener in setData.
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
                        showNetworkErrorAlertDialog();
                    }
                });
            }else{
                toSignIn(PublicWelfareDetailsActivity.class.getName());
            }

        }

        @Override
        public void userDetailClick(boolean isGroup,String uid) {
            LogUtils.eLog("uid:"+uid);
            Bundle bundle = new Bundle();
            bundle.putString("uid", uid);
            // Group accounts (usergroup_id 6 in setData) open WelfareUnionDetailsActivity and all
            // others open UserProfileActivity, with the uid in the bundle either way.
            toActivity(isGroup?WelfareUnionDetailsActivity.class:UserProfileActivity.class, bundle, false);
        }

        @Override
        public void contentReportClick(String feedid,String type,String content) {
         if(isLogin()){
             // The report text joins type and content with a colon. For example, type "2" and
             // content "spam" are sent as "2:spam".
             RequestUtils.requestReportContent(mActivity,feedid,type+":"+content,user, new RequestUtils.OnUserFollowCallbackListener() {

                 @Override
                 public void onSuccess(Object response) {
                     LogUtils.eLog("requestReportContent:"+response.toString());
                     try{
                         OptionResponse optionResponse=JsonUtils.parseBean(response.toString(),OptionResponse.class);
                         if(optionResponse.isSuccess()){
                             new SVProgressHUD(mActivity).showSuccessWithStatus("举报提交成功");
                         }else{
                             // A response that parses but is not successful shows the server's
                             // message. A parse exception shows the failure text instead.
                             new SVProgressHUD(mActivity).showSuccessWithStatus(optionResponse.getMessage());
                         }
                     }catch (Exception e){
                         new SVProgressHUD(mActivity).showSuccessWithStatus("举报提交失败");
                     }
                 }

                 @Override
                 public void onFailed(Object response) {
                     new SVProgressHUD(mActivity).showSuccessWithStatus("举报提交失败");
                 }

                 @Override
                 public void onNotNetwork() {
                     showNetworkErrorAlertDialog();
                 }
             });
         }else{
             toSignIn(PublicWelfareDetailsActivity.class.getName());
         }
        }
    };

    /**
     * Created on the main thread when the activity is constructed, so work posted by onRefresh and
     * onLoadMore runs on the UI thread after the current message finishes.
     */
    protected Handler handler = new Handler();

    @OnClick(R.id.iv_main_sliding)
    void close(){
        backRefresh();
    }

    /**
     * A pos above 0 returns to MainActivity with isSend. Once the detail has loaded, it also
     * passes a FeedsResponse.FeedEntity with the current like flag, like and comment counts, feed
     * id and position. For pos -1 or 0 the page simply closes.
     */
    private void backRefresh(){
        if(pos>0){
            Bundle bundle = new Bundle();
            // If feedEntity never loaded, isSend is false and the bundle carries no data entry.
            if(feedEntity!=null){
                bundle.putBoolean("isSend", true);
                // The counts copied here include changes made on this screen, because the like
                // handler writes its new count and flag back into feedEntity.
                FeedsResponse.FeedEntity mfeedEntity=new FeedsResponse.FeedEntity();
                mfeedEntity.setIs_zan(feedEntity.is_zan());
                mfeedEntity.setDigg_count(feedEntity.getDigg_count());
                mfeedEntity.setComment_count(feedEntity.getComment_count());
                mfeedEntity.setFeed_id(feedEntity.getFeed_id());
                mfeedEntity.setPosition(pos);
                bundle.putSerializable("data", mfeedEntity);
            }else{
                bundle.putBoolean("isSend", false);
            }
            backActivity(MainActivity.class, bundle);
            // finish runs after backActivity so this page does not remain behind MainActivity.
            finish();
        }else{
            closeActivity();
        }
    }

    @Override
    public void onBackPressed() {
        backRefresh();
    }

    private void initViews() {
        tv_title_title.setText("公益圈");
        // The adapter receives this activity as its ReplyCallback, so replyClick is called when a
        // comment row asks to reply.
        commentsAdapter = new CommentsAdapter(mContext,this,isReply);
        recycle_view.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST));
        recycle_view.setLayoutManager(new LinearLayoutManager(mContext));
        recycle_view.setAdapterWithProgress(commentsAdapter);
        recycle_view.setFocusable(false);
        // The view_more footer calls onLoadMore when more pages may follow. The view_nomore footer
        // replaces it once stopMore is called.
        commentsAdapter.setMore(R.layout.view_more, this);
        commentsAdapter.setNoMore(R.layout.view_nomore);
        commentsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.eLog("position:" + position);
            }
        });
        // Tapping the error footer calls resumeMore, which lets loading of the next page continue.
        commentsAdapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentsAdapter.resumeMore();
            }
        });
        // The HUD is created here, before onRefresh posts publicWelfareDetailRequest, which shows
        // it.
        svProgressHUD = new SVProgressHUD(mContext);
        topicClickCallback = mTopicClickCallback;


        iv_title_left.setImageResource(R.mipmap.nav_back_icon);
        iv_title_right.setVisibility(View.VISIBLE);



        // Views without @Bind are looked up here by id. setData uses all of them, so it can only
        // run after initViews.
        cimg_avatar = (CircleImageView) findViewById(R.id.cimg_avatar);
        civ_share = (CircleImageView) findViewById(R.id.civ_share);
        civ_content_one = (PhotoView) findViewById(R.id.civ_content_one);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_time_line = (TextView) findViewById(R.id.tv_time_line);
        tv_report = (TextView) findViewById(R.id.tv_report);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        htv_content = (TextView) findViewById(R.id.htv_content);
        tv_share_title = (TextView) findViewById(R.id.tv_share_title);
        tv_share_content = (TextView) findViewById(R.id.tv_share_content);
        lv_comment_share = findViewById(R.id.lv_comment_share);
        lv_comment_like = findViewById(R.id.lv_comment_like);
        tv_place = (TextView) findViewById(R.id.tv_place);
        tv_day_like_count = (TextView) findViewById(R.id.tv_day_like_count);
        iv_compassion_status = (ImageView) findViewById(R.id.iv_compassion_status);
        tv_day_comment_count = (TextView) findViewById(R.id.tv_day_comment_count);
        view_share = findViewById(R.id.view_share);
        gv_content_image_more = (MyGridView) findViewById(R.id.gv_content_image_more);
        gv_content_image_more.setFocusable(false);
        imgGridViewAdapter = new ImgGridViewAdapter(this);

        /**
         * 话题
         */
         p = Pattern.compile("#+");
         myMultiActionClickListener = new MyMultiActionClickListener();

        //初始化评论窗口
        comment_layout = getLayoutInflater().inflate(R.layout.popup_comment_layout, null);
        commentPopupWindow = CustomPopupWindow.initCustomPopupWindow(mActivity, comment_layout);
        edit_comment_input = (EditText) comment_layout.findViewById(R.id.edit_comment_input);
        btn_comment_send = (Button) comment_layout.findViewById(R.id.btn_comment_send);
        btn_comment_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends to the current reply target, or with null targets when no reply has been
                // chosen.
                if(isLogin())
                    sendCommentRequest(to_uid, to_comment_id);
                else
                    toSignIn(PublicWelfareDetailsActivity.class.getName());
            }
        });

    }

    /**
     * Fills the header from feedEntity and sets click handlers on the avatar, share, like, report,
     * images and comment entry points. Nothing happens while feedEntity is null. The handlers read
     * feedEntity when tapped, so they see later changes to that field.
     */
    public void setData() {
        if(feedEntity!=null){
            nestedScrollView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(feedEntity.getUser_avatar(), cimg_avatar, ImageLoaderUtils.getLogoDisplayImageOptions());
            cimg_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // usergroup_id is a boxed Integer. The null check prevents unboxing a missing
                    // value, and a null group is treated as a personal account.
                    if (feedEntity.usergroup_id!=null){
                        topicClickCallback.userDetailClick(feedEntity.usergroup_id==6?true:false,feedEntity.getUid());
                    }else{
                        topicClickCallback.userDetailClick(false,feedEntity.getUid());
                    }
                }
            });
            // Group accounts show the identity badge and the company name in place of the user
            // name, with an empty name when company is null.
            if (feedEntity.usergroup_id != null && feedEntity.usergroup_id == 6) {
                iv_indetity_logo.setVisibility(View.VISIBLE);
                tv_nickname.setText(feedEntity.company!=null?feedEntity.company:"");
                if (feedEntity.user_verified_category_id != null && feedEntity.user_verified_category_id == 5) {
                    iv_indetity_logo.setImageResource(R.mipmap.rz_icon);
                } else {
                    iv_indetity_logo.setImageResource(R.mipmap.rz_icon);
                }
            } else {
                iv_indetity_logo.setVisibility(View.GONE);
                if(feedEntity.getUname()!=null && !StringUtils.isBlank(feedEntity.getUname().toString())){
                    tv_nickname.setText(feedEntity.getUname().toString());
                }else{
                    tv_nickname.setText("");
                }
            }
            if (feedEntity.getAudit_user() != null) {
                tv_audit_user.setVisibility(View.GONE);
            } else {
                tv_audit_user.setVisibility(View.GONE);
            }
            tv_time_line.setText(TimeFormatUtil.getInterval(feedEntity.getPublish_time()));

           /**
             * 话题
             */
            if(!StringUtils.isBlank(feedEntity.getFeed_content())){
                // Odd-numbered matches open a topic and even-numbered ones close it. For
                // "a#tree#b", the '#' at index 1 sets startTagIndex to 1 and the '#' at 6 sets
                // endTagIndex to 7. The span therefore covers "#tree#", and operationStr is
                // substring(2, 6), which is "tree".
                m = p.matcher(feedEntity.getFeed_content());
                ssb = new SpannableStringBuilder(feedEntity.getFeed_content());
                // Counting starts at 1. A final unpaired '#' only sets startTagIndex and gets no
                // click action.
                int matcherCount = 1;
                while (m.find()) {
                    if (matcherCount % 2 != 0) {
                        startTagIndex = m.start();
                    } else {
                        //这里endTag+1的意义在于,SpannableString的结束点的位置是一个区间,包头不包尾.
                        //如果单纯用endTag,最后一个字符始终是不会被改变颜色的.
                        endTagIndex = m.start() + 1;
                        textClick = new InputObject();
                        textClick.setStartSpan(startTagIndex);
                        textClick.setEndSpan(endTagIndex);
                        textClick.setStringBuilder(ssb);
                        textClick.setMultiActionTextviewClickListener(myMultiActionClickListener);
                        textClick.setOperationStr(ssb.toString().substring(startTagIndex + 1, endTagIndex - 1));
                        // Each closed pair adds a clickable span on the shared ssb that reports to
                        // myMultiActionClickListener.
                        MultiActionTextView.addActionOnTextViewWithoutLink(textClick);
                    }
                    matcherCount++;
                }

                // All spans are applied to htv_content in one call after the loop. Blank content
                // skips this block, so htv_content keeps whatever text it had before.
                MultiActionTextView.setSpannableText(htv_content, ssb, Color.parseColor("#ff8201"));
            }



            lv_comment_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ShareUtils keeps the share data in static fields, so they are set just
                    // before customShare is called.
                    ShareUtils.title = feedEntity.getFeed_content();
                    ShareUtils.text = feedEntity.getFeed_content();
                    if (feedEntity.getAttach() != null && feedEntity.getAttach().getPath().size() > 0) {
                        ShareUtils.image = new UMImage(mActivity, feedEntity.getAttach().getPath().get(0));
                    } else {
                        ShareUtils.image = null;
                    }
                    ShareUtils.customShare(mActivity);
                    // The repost entity uses the first image or, for a post without images, the
                    // author avatar. Its title is "@" plus the user name and its app_name is
                    // "public".
                    ShareUtils.setRepeatCallback(new ShareUtils.RepeatCallback() {
                        @Override
                        public void repeatClick() {
                            RepeatContentEntity repeatContentEntity = new RepeatContentEntity();
                            repeatContentEntity.id = feedEntity.getFeed_id();
                            repeatContentEntity.app_name = "public";
                            repeatContentEntity.img_url = feedEntity.getAttach() != null && feedEntity.getAttach().getPath().size() > 0 ? feedEntity.getAttach().getPath().get(0) : feedEntity.getUser_avatar();
                            repeatContentEntity.repeat_content = feedEntity.getFeed_content();
                            repeatContentEntity.repeat_title = "@" + feedEntity.getUname();
                            Intent intent = new Intent(mActivity, RepeatContentActivity.class);
                            intent.putExtra("data", repeatContentEntity);
                            mActivity.startActivity(intent);
                        }
                    });
                }
            });
            // Counts arrive as strings. The like handler parses them with Integer.parseInt.
            tv_day_like_count.setText(feedEntity.getDigg_count());

            lv_comment_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The server request goes out first and checks login on its own. The local
                    // toggle below runs only when the stored user has a uid that parses to a
                    // number above 0.
                    topicClickCallback.topicDiggClick(feedEntity.getFeed_id());
                    user = (UserBean) SharedPreferencesUtil.getObjectFromShare(mActivity, "user", "user");
                    if (user != null && !StringUtils.isBlank(user.getUid()) && Integer.parseInt(user.getUid()) > 0) {
                        // Example: with is_zan true and a count of "12", the flag becomes false,
                        // the normal icon shows and "11" is written both to the label and to
                        // feedEntity. A post not yet liked gets +1 instead. The stored value is
                        // what backRefresh returns.
                        if (feedEntity.is_zan()) {
                            feedEntity.setIs_zan(false);
                            iv_compassion_status.setImageResource(R.mipmap.love_normal_icon);
                            tv_day_like_count.setTextColor(Color.parseColor("#727272"));
                            tv_day_like_count.setText(String.valueOf(Integer.parseInt(feedEntity.getDigg_count()) - 1));
                            feedEntity.setDigg_count(String.valueOf(Integer.parseInt(feedEntity.getDigg_count()) - 1));
                        } else {
                            feedEntity.setIs_zan(true);
                            tv_day_like_count.setTextColor(Color.parseColor("#E14C73"));
                            tv_day_like_count.setText(String.valueOf(Integer.parseInt(feedEntity.getDigg_count()) + 1));
                            iv_compassion_status.setImageResource(R.mipmap.love_down_icon);
                            feedEntity.setDigg_count(String.valueOf(Integer.parseInt(feedEntity.getDigg_count()) + 1));
                        }
                        DigAnimationUtils.diggAnimationScaleBig(mContext, iv_compassion_status);
                    }
                }
            });
            tv_day_comment_count.setText(feedEntity.getComment_count());

            // A null address hides tv_place.
            if (feedEntity.getAddress() != null) {
                tv_place.setText(feedEntity.getAddress().toString());
            } else {
                tv_place.setVisibility(View.GONE);
            }

            // When the post has source info, its source user (parsed as HTML), content and avatar
            // are shown in view_share. Otherwise view_share is hidden.
            if (feedEntity.getFeed_data().getSourceInfo() != null) {
                view_share.setVisibility(View.VISIBLE);
                tv_share_title.setText(Html.fromHtml(feedEntity.getFeed_data().getSourceInfo().getSource_user()!=null?feedEntity.getFeed_data().getSourceInfo().getSource_user():""));
                tv_share_content.setText(feedEntity.getFeed_data().getSourceInfo().getSource_content());
                ImageLoader.getInstance().displayImage(feedEntity.getFeed_data().getSourceInfo().getUser_avatar(),
                        civ_share, ImageLoaderUtils.getLogoDisplayImageOptions());
            } else {
                view_share.setVisibility(View.GONE);
            }

            tv_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isLogin()){
                        // reportById passes the chosen type and text, together with this feed id,
                        // to contentReportClick. reportSuccess dismisses alertView.
                        ReportUtils.showReportDialog(mActivity, new ReportUtils.ReportCallback() {
                            @Override
                            public void reportById(String type,String content) {
                                topicClickCallback.contentReportClick(feedEntity.getFeed_id(),type,content);
                            }

                            @Override
                            public void reportSuccess() {
                                alertView.dismiss();
                            }
                        });
                    }else{
                        toSignIn(PublicWelfareDetailsActivity.class.getName());
                    }
                }
            });
            if (feedEntity.getAttach() != null) {
                // A single image is shown in the PhotoView. Any other count, including zero, uses
                // the grid.
                if (feedEntity.getAttach().getPath().size() == 1) {
                    LogUtils.eLog("one pic path:" + feedEntity.getAttach().getPath().get(0));
                    civ_content_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ImageActivity.class);
                            // The one-slot array exactly fits the single path, and pos 0 opens it
                            // in ImageActivity.
                            intent.putExtra("imgs", feedEntity.getAttach().getPath().toArray(new String[1]));
                            intent.putExtra("pos", 0);
                            startActivity(intent);

                        }
                    });

                    gv_content_image_more.setVisibility(View.GONE);
                    civ_content_one.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(feedEntity.getAttach().getPath().get(0), civ_content_one, ImageLoaderUtils.getGrayDisplayImageOptions());
                } else {
                    gv_content_image_more.setVisibility(View.VISIBLE);
                    civ_content_one.setVisibility(View.GONE);
                    LogUtils.eLog("attach size:" + feedEntity.getAttach().getPath().size());
                    // The grid adapter is attached only here, and its paths are replaced on every
                    // setData call.
                    gv_content_image_more.setAdapter(imgGridViewAdapter);
                    imgGridViewAdapter.setPaths(feedEntity.getAttach().getPath());
                    imgGridViewAdapter.notifyDataSetChanged();
                    gv_content_image_more.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            int size = feedEntity.getAttach().getPath().size();
                            // ImageActivity receives the full path list with the tapped grid index
                            // as pos.
                            String[] imgs = feedEntity.getAttach().getPath().toArray(new String[size]);
                            Intent intent = new Intent(mContext, ImageActivity.class);
                            intent.putExtra("imgs", imgs);
                            intent.putExtra("pos", position);
                            startActivity(intent);

                        }
                    });
                }
            } else {
                gv_content_image_more.setVisibility(View.GONE);
                civ_content_one.setVisibility(View.GONE);
            }

            // Both the comment-count area and tv_come_comment open the same popup at the bottom,
            // and only when it is not already showing.
            lv_comment_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.eLog("lv_comment_count click....");
                    if (commentPopupWindow != null && !commentPopupWindow.isShowing()) {
                        commentPopupWindow.showAtLocation(comment_layout, Gravity.BOTTOM, 0, 0);
                    }
                }
            });

            tv_come_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentPopupWindow != null && !commentPopupWindow.isShowing()) {
                        commentPopupWindow.showAtLocation(comment_layout, Gravity.BOTTOM, 0, 0);
                    }
                }
            });
            // setData runs again after each refresh, so the view scrolls back to the top after
            // every fill.
            nestedScrollView.scrollTo(0,0);
        }
    }

    @Override
    public void onLoadMore() {
        LogUtils.eLog("onLoadMore");
        handler.post(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                listCommentRequest(String.valueOf(pageIndex),reply_uid);
            }
        });
    }

    @Override
    public void onRefresh() {
        LogUtils.eLog("onRefresh");
        handler.post(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                isRefresh = true;
                publicWelfareDetailRequest();
                listCommentRequest(String.valueOf(pageIndex),reply_uid);
            }
        });
    }

    /**
     * 评论列表
     */
    private void listCommentRequest(String page,String rid) {
        RequestUtils.requestPublicWelfareCommentsList(mContext,feed_id,null,page,rid,new RequestUtils.OnWelfareDetailCommentCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("listCommentRequest:"+o.toString());
                CommentsResponse commentsResponse = JsonUtils.parseBean(o.toString(), CommentsResponse.class);
                if(commentsResponse.isSuccess()){
                    LogUtils.eLog("listCommentRequest getAllpage:" + commentsResponse.getAllpage());
                    LogUtils.eLog("listCommentRequest pageIndex:" + pageIndex);
                    // isRefresh is cleared only after a successful response, so if a refresh
                    // fails, the next success still clears the list.
                    if (isRefresh)
                        commentsAdapter.clear();
                    if (commentsResponse.getData().size() > 0)
                        commentsAdapter.addAll(commentsResponse.getData());
                    // Example: with allpage 3, loading stops once pageIndex reaches 3. An allpage
                    // of 0 never stops loading from here.
                    if (commentsResponse.getAllpage() > 0 && commentsResponse.getAllpage() <= pageIndex) {
                        commentsAdapter.stopMore();
                    }
                   // An empty list hides the recycler and shows tv_come_comment. tv_come_comment
                   // is made visible here and never hidden in this method.
                   if(commentsAdapter.getCount()==0){
                       recycle_view.setVisibility(View.GONE);
                       tv_come_comment.setVisibility(View.VISIBLE);
                   }else{
                       recycle_view.setVisibility(View.VISIBLE);
                   }
                    isRefresh = false;
                }
            }

            @Override
            public void onFailed(Object o) {
                LogUtils.eLog("listCommentRequest onFailed:"+o.toString());
            }

            @Override
            public void onNotNetwork() {

            }
        });
    }

    /**
     * 发送评论
     */
    private  void sendCommentRequest(String to_uid,String to_comment_id) {
        // The feed id comes from the detail response. Input is trimmed first, so text made only of
        // whitespace is refused.
        if (publicWelfareDetailsResponse != null) {
            String content = edit_comment_input.getText().toString().trim();
            if (content.equals("")) {
                showInfoToast("评论内容不能为空");
            } else {
                // In reply mode with a chosen target, the content gets the same "回复" + name + ":"
                // prefix that replyClick puts in the input hint.
                if(isReply&&to_uname!=null){
                    content="回复"+to_uname+":"+content;
                }
                // The button stays disabled while the request is open, and each callback enables
                // it again, so the same comment cannot be sent twice at once.
                btn_comment_send.setEnabled(false);
                btn_comment_send.setText("正在发送");

                RequestUtils.requestPublicWelfareCommentsAdd(mContext,publicWelfareDetailsResponse.getData().getFeed_id(),to_uid,content,null,user,isReply,to_comment_id,new RequestUtils.OnWelfareDetailCommentCallbackListener() {
                    @Override
                    public void onSuccess(Object o) {
                        LogUtils.eLog("sendCommentRequest.." +o.toString());
                        OptionResponse optionResponse = JsonUtils.parseBean(o.toString(), OptionResponse.class);
                        btn_comment_send.setEnabled(true);
                        btn_comment_send.setText("发送");
                        // On success the input is cleared and onRefresh reloads the detail and
                        // comments from page 1. The reply target fields are left as they are.
                        if(optionResponse.isSuccess()){
                            showSuccessToast("评论成功");
                            edit_comment_input.setText("");
                            onRefresh();
                        }
                    }

                    @Override
                    public void onFailed(Object o) {
                        btn_comment_send.setEnabled(true);
                        btn_comment_send.setText("发送");
                    }

                    @Override
                    public void onNotNetwork() {
                        btn_comment_send.setEnabled(true);
                        btn_comment_send.setText("发送");
                    }
                });
            }
        }
    }

    /**
     * Fetches the user's like list and sets is_zan to true, with the liked colour and icon, when
     * an entry matches both the stored user's uid and this feed id. Any exception is caught and
     * ignored, which leaves the like views unchanged.
     */
    private void showDigList() {
        RequestUtils.requestDiggList(mContext,feed_id,user,new RequestUtils.OnDiggListCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("requestDiggList response:"+o.toString());
                try{
                    DiggListResponse diggListResponse=JsonUtils.parseBean(o.toString(),DiggListResponse.class);
                    if(diggListResponse.isSuccess()){
                        for (DiggListResponse.DataEntity entity:diggListResponse.getData()){
                            LogUtils.eLog("已点赞:id"+entity.getFeed_id()+"--"+feedEntity.getFeed_content());
                            if(user!=null&&entity.getUid().equals(user.getUid())
                                    &&feedEntity.getFeed_id().equals(entity.getFeed_id())){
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
                }catch (Exception e){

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


   /**
    * Sends the text of a tapped topic span, without its '#' marks, to
    * topicClickCallback.topicClick.
    */
   public class MyMultiActionClickListener implements MultiActionTextviewClickListener {
        @Override
        public void onTextClick(InputObject inputObject) {
            String operationStr = inputObject.getOperationStr();
            topicClickCallback.topicClick(operationStr);
            LogUtils.eLog("operationStr:" + operationStr);
        }
    }

    @Override
    public void replyClick(String comment_id, String uname, String uid) {
        this.to_uname = uname;
        this.to_comment_id = comment_id;
        this.to_uid = uid;
        edit_comment_input.setHint("回复"+uname+":");
        if (commentPopupWindow != null && !commentPopupWindow.isShowing()) {
            commentPopupWindow.showAtLocation(comment_layout, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Actions raised from the post header. Within this activity, mTopicClickCallback is the
     * implementation used.
     */
    public interface TopicClickCallback {
        void topicClick(String topic);

        void topicDiggClick(String id);

        void userDetailClick(boolean isGroup,String uid);

        void contentReportClick(String feedid,String type,String content);
    }
}
