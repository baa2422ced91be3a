/*
 * Shows one help request with its author, text, pictures, likes, applicants and paged comments,
 * and handles liking, sharing, reporting, commenting, replying and applying. onCreate reads the
 * feed id and an optional reply marker, binds views, wires listeners in initViews, then calls
 * onRefresh, which posts a detail request and a first comment page request. A parsed, successful
 * detail fills feedEntity and runs setData; for a signed-in user, showDigList then marks an
 * earlier like. pageIndex and isRefresh carry paging state between onRefresh, onLoadMore and the
 * comment callbacks. Applying needs a bound phone; without one, bindPhoneAlertView collects a
 * number and an SMS code, and startCodeTimer paces the code button.
 */
package com.landetec.epwp.module.i_want_to_help;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;
import com.landetec.epwp.config.Constant;
import com.landetec.epwp.entities.CommentsResponse;
import com.landetec.epwp.entities.DiggListResponse;
import com.landetec.epwp.entities.LoginResponse;
import com.landetec.epwp.entities.OptionResponse;
import com.landetec.epwp.entities.PublicWelfareDetailsResponse;
import com.landetec.epwp.entities.TimestampResponse;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.module.account.ui.UserProfileActivity;
import com.landetec.epwp.module.home.adapter.CommentsAdapter;
import com.landetec.epwp.module.home.adapter.CommentsHolder;
import com.landetec.epwp.module.image.ImageActivity;
import com.landetec.epwp.module.offer_help.ui.ApplyListActivity;
import com.landetec.epwp.utils.DigAnimationUtils;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.NetworkImageHolderView;
import com.landetec.epwp.utils.ReportUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.utils.ShareUtils;
import com.landetec.epwp.utils.SharedPreferencesUtil;
import com.landetec.epwp.utils.StringUtils;
import com.landetec.epwp.utils.TimeFormatUtil;
import com.landetec.epwp.utils.ToastUtil;
import com.landetec.epwp.utils.Utils;
import com.landetec.epwp.widgets.CircleImageView;
import com.landetec.epwp.widgets.CustomPopupWindow;
import com.landetec.epwp.widgets.DividerItemDecoration;
import com.landetec.epwp.widgets.ealertview.AlertView;
import com.landetec.epwp.widgets.ealertview.OnDismissListener;
import com.landetec.epwp.widgets.ealertview.OnItemClickListener;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;
import com.landetec.epwp.widgets.multiactiontextview.InputObject;
import com.landetec.epwp.widgets.multiactiontextview.MultiActionTextView;
import com.landetec.epwp.widgets.multiactiontextview.MultiActionTextviewClickListener;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the pull-to-refresh listener, the comment list's load-more listener and the reply
 * callback. initViews hands this activity, together with the reply flag, to CommentsAdapter when
 * it constructs the adapter.
 */
public class IWantToHelpDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, CommentsHolder.ReplyCallback {
    public static  final String TAG = IWantToHelpDetailsActivity.class.getSimpleName();
    /**
     * Starts empty but onCreate overwrites it with the FEED_ID extra, which is null when the extra
     * is absent. The detail, comment, like-list and apply requests all use it.
     */
    String feed_id = "";
    /**
     * Assigned as soon as a detail body parses, before its success flag is checked.
     * sendCommentRequest sends nothing while this is still null.
     */
    PublicWelfareDetailsResponse iWantToHelpDetailsResponse;
    /**
     * Set only from a successful detail response. setData draws nothing while it is null, and the
     * like, share, picture and report listeners read it when clicked, so they see the latest
     * refresh.
     */
    PublicWelfareDetailsResponse.FeedEntity feedEntity = null;
    PublicWelfareDetailsResponse.FeedEntity.AttachEntity attachEntity = null;
    /**
     * Only a successful apply made on this screen sets it. The detail response never does, so each
     * new activity starts as not applied.
     */
    boolean isApply = false;//false未报名，ture已经报名

    @Bind(R.id.iv_for_help_details_head)
    CircleImageView iv_for_help_details_head;
    @Bind(R.id.tv_for_help_details_name)
    TextView tv_for_help_details_name;
    @Bind(R.id.tv_for_help_details_send_time)
    TextView tv_for_help_details_send_time;
    @Bind(R.id.tv_for_help_details_disclose)
    TextView tv_for_help_details_disclose;
    @Bind(R.id.for_help_details_scroll_view)
    NestedScrollView for_help_details_scroll_view;
    @Bind(R.id.for_help_details_comment)
    LinearLayout for_help_details_comment;
    @Bind(R.id.tv_for_help_details_comment_count)
    TextView tv_for_help_details_comment_count;
    @Bind(R.id.for_help_details_comment_list)
    EasyRecyclerView for_help_comment_list;

    @Bind(R.id.iv_for_help_details_back)
    ImageView iv_back;
    @Bind(R.id.tv_for_help_details_title)
    TextView tv_title;

    @Bind(R.id.for_help_details_like)
    LinearLayout for_help_details_like;
    @Bind(R.id.tv_for_help_details_like_count)
    TextView tv_for_help_details_like_count;

    @Bind(R.id.iv_for_help_details_pic)
    ImageView iv_for_help_details_pic;//图片 当只有一张图片的时候
    @Bind(R.id.tv_for_help_details_title_publish)
    TextView tv_for_help_details_title_publish;//标题

    @Bind(R.id.for_help_apply_num)
    LinearLayout for_help_apply_num;
    @Bind(R.id.tv_want_help_details_apply_num)
    TextView tv_want_help_details_apply_num;
    @Bind(R.id.tv_come_comment)
    TextView tv_come_comment;
    @Bind(R.id.tv_i_want_to_help_details_apply)
    TextView tv_i_want_to_help_details_apply;//报名
    @Bind(R.id.for_help_details_share)
    LinearLayout for_help_details_share;//分享

    @Bind(R.id.tv_for_help_details_content)
    TextView tv_for_help_details_content;//内容
    @Bind(R.id.iv_for_help_details_compassion_status)
    ImageView iv_for_help_details_compassion_status;//点赞状态变化
    @Bind(R.id.vp_for_help_details_pic)
    ConvenientBanner vp_for_help_details_pic;//图片 图片显示数量大于1的时候
    @Bind(R.id.iv_indetity_logo)
    ImageView iv_indetity_logo;
    @Bind(R.id.tv_audit_user)
    TextView tv_audit_user;


    /**
     * Created once in initViews around comment_layout and then reused. The comment bar, the
     * comment prompt and replyClick each show it only when it is not already showing.
     */
    PopupWindow commentPopupWindow;//弹出popupwindow
    View comment_layout;
    EditText edit_comment_input;
    Button btn_comment_send;

    CommentsAdapter commentsAdapter;

    /**
     * Index of the opening # run of the pair that setData is currently matching. It is a field so
     * it survives between passes of the match loop.
     */
    int startTagIndex = 0;
    /**
     * Exclusive end of the pair: the start of the closing # run plus one, so only the first # of
     * that run is included.
     */
    int endTagIndex = 0;
    SpannableStringBuilder ssb;
    /**
     * Compiled in initViews as #+, so a run of several # counts as one match; ##a## gives two
     * matches, not four.
     */
    Pattern pattern;//创建Pattern
    Matcher matcher;//创建Matcher对象

    /**
     * Holds the last #-pair span built by setData and decides which text gets stripped. As a field
     * it keeps its value across refreshes, including when new content has no pair.
     */
    InputObject textClick;
    private MyMultiActionClickListener myMultiActionClickListener;
    TopicClickCallback topicClickCallback;

    /**
     * Cleared before each refill in setData, so a refresh does not add the same URLs to the banner
     * a second time.
     */
    List<String> networkImage = new ArrayList<>();

    /**
     * True from onRefresh until the next successful comment page, telling that callback to clear
     * the list before adding. A failed page leaves it true, so the next success also clears.
     */
    private boolean isRefresh = false;
    /**
     * One-based number of the comment page last requested. onRefresh resets it to 1, onLoadMore
     * moves it forward and the failure callbacks move it back.
     */
    private int pageIndex = 1;

    /**
     * Built during construction on the main thread, so the runnables posted to it also run there,
     * after the current message finishes.
     */
    protected Handler handler = new Handler();

    /**
     * Bound to the back icon through the view binder's debounced listener.
     */
    @OnClick(R.id.iv_for_help_details_back)
    void close() {
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_help_details);
        // Must come after setContentView, which supplies the views, and before initViews, which
        // dereferences the bound fields.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        feed_id = intent.getStringExtra("FEED_ID");//微求助 ID
        // Only whether this extra is present matters: any non-null value turns on reply mode. It
        // must be set before initViews, which passes isReply to the adapter's constructor.
        reply_uid = intent.getStringExtra("reply_uid");
        if (reply_uid != null) {
            isReply = true;
        }
        LogUtils.eLog("feed_id:" + feed_id);
        initViews();
        // Starts the first load of the detail and the comments. The work is posted, so it runs
        // after onCreate returns.
        onRefresh();

    }

    /**
     * Shows the progress view and asks for the detail. On a parsed success it fills feedEntity and
     * calls setData. Parse errors are swallowed and leave the screen as it was. The like lookup
     * runs after setData, so its highlight is applied after the views are filled.
     */
    private void publicWelfareDetailRequest() {
        // svProgressHUD is the instance initViews creates. This method only runs from a posted
        // onRefresh, so initViews has already created it.
        svProgressHUD.showWithStatus("正在加载...");
        RequestUtils.requestPublicWelfareDetail(mContext, feed_id, new RequestUtils.OnWelfareDetailCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                svProgressHUD.dismiss();
                try {
                    LogUtils.eLog("requestPublicWelfareDetail:" + o.toString());
                    iWantToHelpDetailsResponse = JsonUtils.parseBean(o.toString(), PublicWelfareDetailsResponse.class);
                    if (iWantToHelpDetailsResponse.isSuccess()) {
                        feedEntity = iWantToHelpDetailsResponse.getData();
                        attachEntity = feedEntity.getAttach();
                        setData();
                    }
                } catch (Exception e) {

                }
                // Checked after the try block, so the like lookup is sent even when the body
                // failed to parse or reported failure.
                if (isLogin()) {
                    showDigList();
                }
            }

            @Override
            public void onFailed(Object o) {
                svProgressHUD.dismiss();
                showInfoToast("加载失败");
            }

            @Override
            public void onNotNetwork() {
                svProgressHUD.dismiss();
                showNetworkErrorAlertDialog();
            }
        });
    }

    /**
     * Wires every listener that does not depend on loaded data, and builds the comment adapter,
     * the popup and the banner settings. setData later adds the listeners that read feedEntity.
     */
    private void initViews() {
        for_help_details_scroll_view.smoothScrollBy(0, 0);
        iv_back.setImageResource(R.mipmap.nav_back_icon);
        tv_title.setText("求助正文");
        // Applying passes three gates in order: sign-in, a non-empty phone on user, then isApply.
        // Without sign-in the user is sent to sign in, without a phone the bind dialog opens, and
        // a repeat apply only shows a tip.
        tv_i_want_to_help_details_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isLogin()){
                    if(user.getPhone()!=null&&!"".equals(user.getPhone())){
                        if (isApply == false) {
                            View view = getLayoutInflater().inflate(R.layout.confirm_apply_layout, null);
                            TextView tv_confirm_apply_title = (TextView) view.findViewById(R.id.tv_confirm_apply_title);
                            TextView tv_confirm_apply_content = (TextView) view.findViewById(R.id.tv_confirm_apply_content);
                            tv_confirm_apply_title.setText("提示");
                            tv_confirm_apply_content.setText(getResources().getString(R.string.help_msg));
                            new AlertView(null, null, "取消", new String[]{"确定"}, null, mActivity, AlertView.Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    // Only position 0 sends the apply request; any other position
                                    // does nothing here.
                                    if (position == 0) {
                                        RequestUtils.requestHelpCenterApply(mContext, feed_id, user, new RequestUtils.OnHelpCenterDetailApplyCallbackListener() {
                                            @Override
                                            public void onSuccess(Object o) {
                                                LogUtils.eLog("requestHelpCenterApply:" + o.toString());
                                                try {
                                                    OptionResponse applyResponse = JsonUtils.parseBean(o.toString(), OptionResponse.class);
                                                    if(applyResponse.isSuccess()){
                                                        isApply = true;
                                                        // The count shown is replaced with the string the
                                                        // server returns in data, not incremented locally.
                                                        tv_want_help_details_apply_num.setText(applyResponse.getData());
                                                        ToastUtil.getInstance(mActivity).showToast(getResources().getString(R.string.activity_submit_message_success));
                                                    }else{
                                                        ToastUtil.getInstance(mActivity).showToast(getResources().getString(R.string.activity_submit_message_tip));
                                                    }
                                                } catch (Exception e) {
                                                    ToastUtil.getInstance(mActivity).showToast(getResources().getString(R.string.activity_submit_message_failed));
                                                }
                                            }

                                            @Override
                                            public void onFailed(Object o) {
                                                ToastUtil.getInstance(mActivity).showToast(getResources().getString(R.string.activity_submit_message_failed));
                                            }

                                            @Override
                                            public void onNotNetwork() {
                                                showNetworkErrorAlertDialog();
                                            }
                                        });
                                    }
                                }
                            }).addExtView(view).setCancelable(true).show();
                        } else {
                            ToastUtil.getInstance(mActivity).showToast(getResources().getString(R.string.activity_submit_message_tip));
                        }
                    }else{
                        bindPhoneAlertView(v);
                    }
                }else{
                    toSignIn(IWantToHelpDetailsActivity.class.getName(), false);
                }

            }
        });
        // isReply is passed by value once here, so changing the field later does not reach the
        // adapter.
        commentsAdapter = new CommentsAdapter(mContext, this, isReply);
        for_help_comment_list.setAdapter(commentsAdapter);
        for_help_comment_list.setFocusable(false);
        for_help_details_scroll_view.setFocusable(true);
        // Created before any request shows it; publicWelfareDetailRequest relies on this instance.
        svProgressHUD = new SVProgressHUD(mContext);
        for_help_comment_list.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST));
        for_help_comment_list.setLayoutManager(new LinearLayoutManager(mContext));
        for_help_comment_list.setAdapterWithProgress(commentsAdapter);

        topicClickCallback = mTopicClickCallback;
        pattern = Pattern.compile("#+");
        myMultiActionClickListener = new MyMultiActionClickListener();

        for_help_comment_list.setFocusable(false);
        // Passing this makes the activity the load-more listener: when the more footer comes into
        // view the adapter calls onLoadMore, which asks for the next page.
        commentsAdapter.setMore(R.layout.view_more, this);
        // Shown after listCommentRequest calls stopMore on the last page.
        commentsAdapter.setNoMore(R.layout.view_nomore);
        commentsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.eLog("position:" + position);
            }
        });

        // Tapping the error footer calls resumeMore, the counterpart of the pauseMore calls in the
        // failure callbacks.
        commentsAdapter.setError(R.layout.view_error).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commentsAdapter.resumeMore();
                    }
                });

        // Inflated once. The input field and the send button come from this same view, so the
        // popup and these fields refer to the same widgets.
        comment_layout = getLayoutInflater().inflate(R.layout.popup_comment_layout, null);
        commentPopupWindow = CustomPopupWindow.initCustomPopupWindow(mActivity, comment_layout);
        edit_comment_input = (EditText) comment_layout.findViewById(R.id.edit_comment_input);
        btn_comment_send = (Button) comment_layout.findViewById(R.id.btn_comment_send);
        // Sends to to_uid and to_comment_id, which stay null until replyClick sets them, so an
        // ordinary comment passes nulls.
        btn_comment_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isLogin()){
                    sendCommentRequest(to_uid, to_comment_id);
                }else{
                    toSignIn(IWantToHelpDetailsActivity.class.getName(),false);
                }

            }
        });

        //申请人数
        for_help_apply_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count text is compared with "0", which setData writes when the server sends
                // no count. Any other text opens ApplyListActivity for this feed.
                if (tv_want_help_details_apply_num.getText().equals("0")) {
                    ToastUtil.getInstance(mActivity).showToast(getResources().getString(R.string.activity_submit_message_empty));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("feed_id", feed_id);
                    toActivity(ApplyListActivity.class, bundle, true);
                }
            }
        });
        vp_for_help_details_pic.setFocusable(false);
    }

    /**
     * Fills every view from feedEntity and attaches the listeners that read it. Each refresh runs
     * it again, replacing the earlier texts and listeners. When feedEntity is null nothing changes
     * at all.
     */
    public void setData() {

        if (feedEntity != null) {
            // A missing count is shown as "0", so the applicant click handler has a known value to
            // compare against.
            if (feedEntity.getApply_count() == null) {
                tv_want_help_details_apply_num.setText("0");
            } else {
                tv_want_help_details_apply_num.setText(feedEntity.getApply_count());
            }
            ImageLoader.getInstance().displayImage(feedEntity.getUser_avatar(), iv_for_help_details_head, ImageLoaderUtils.getLogoDisplayImageOptions());

            // Goes through the topic callback, which opens UserProfileActivity with the author's
            // uid.
            iv_for_help_details_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    topicClickCallback.userDetailClick(feedEntity.getUid());//跳到个人详细页面
                }
            });
            tv_for_help_details_send_time.setText(TimeFormatUtil.getInterval(feedEntity.getPublish_time()));
            // The null checks come first because these are boxed Integer fields; comparing a null
            // one with == 6 would throw while unboxing.
            if (feedEntity.usergroup_id!=null&&feedEntity.usergroup_id==6) {// 企业标示
                iv_indetity_logo.setVisibility(View.VISIBLE);
                tv_for_help_details_name.setText(feedEntity.company!=null?feedEntity.company:"");
                if (feedEntity.user_verified_category_id!=null&&feedEntity.user_verified_category_id == 5) {//带小v
                    iv_indetity_logo.setImageResource(R.mipmap.rz_icon);
                } else {
                    iv_indetity_logo.setImageResource(R.mipmap.rz_icon);
                }
            } else {
                iv_indetity_logo.setVisibility(View.GONE);
                // A null or blank name clears the text, so a refresh never leaves an earlier name
                // showing.
                if(feedEntity.getUname()!=null&&!StringUtils.isBlank(feedEntity.getUname().toString())){
                    tv_for_help_details_name.setText(feedEntity.getUname().toString());
                }else{
                    tv_for_help_details_name.setText("");
                }
            }
            // With no auditor the line is hidden; otherwise the auditor's name is placed inside a
            // fixed sentence.
            if (feedEntity.getAudit_user() != null) {
                tv_audit_user.setVisibility(View.VISIBLE);
                tv_audit_user.setText("由" + feedEntity.getAudit_user() + "审核通过");
            } else {
                tv_audit_user.setVisibility(View.GONE);
            }
            tv_for_help_details_comment_count.setText(feedEntity.getComment_count());
            // #分段
            if (!StringUtils.isBlank(feedEntity.getFeed_content())) {
                // Blank content skips this block and leaves the content view untouched. Matches
                // are taken in pairs: odd-numbered ones mark a start and even-numbered ones close
                // a pair and build a span. For "#topic#rest" the matches are at 0 and 6, so start
                // is 0, end is 7 and the pair text is "#topic#".
                matcher = pattern.matcher(feedEntity.getFeed_content());
                ssb = new SpannableStringBuilder(feedEntity.getFeed_content());
                int i = 1;
                while (matcher.find()) {
                    // With an odd count of # runs, the last run is left as an unclosed start that
                    // builds nothing.
                    if (i % 2 != 0) {
                        startTagIndex = matcher.start();
                    } else {
                        endTagIndex = matcher.start() + 1;
                        // A new InputObject replaces textClick for each pair, so after the loop it
                        // holds only the last pair.
                        textClick = new InputObject();
                        textClick.setStartSpan(startTagIndex);//设置开始标记
                        textClick.setEndSpan(endTagIndex);//设置结束标记
                        textClick.setStringBuilder(ssb);//文本
                        textClick.setMultiActionTextviewClickListener(myMultiActionClickListener);//操作返回
                        textClick.setOperationStr(ssb.toString().substring(startTagIndex, endTagIndex));
                        MultiActionTextView.addActionOnTextViewWithoutLink(textClick);
                    }
                    i++;
                }
                if (textClick != null) {
                    // Only the last pair's text is removed, and it is removed everywhere it
                    // occurs. For "#a#x#b#y" the pairs are "#a#" and "#b#", so the view shows
                    // "#a#xy"; for "#topic#rest" it shows "rest".
                    tv_for_help_details_content.setText(feedEntity.getFeed_content().replace(textClick.getOperationStr(), ""));//不加入#分段内容
                } else {
                    tv_for_help_details_content.setText(feedEntity.getFeed_content());
                }
            }
            for_help_details_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ShareUtils is configured through static fields that customShare reads. The
                    // first attached path, when there is one, becomes the share image.
                    ShareUtils.title = feedEntity.getFeed_content();
                    ShareUtils.text = feedEntity.getFeed_content();
                    if (feedEntity.getAttach() != null && feedEntity.getAttach().getPath().size() > 0) {
                        ShareUtils.image = new UMImage(mActivity, feedEntity.getAttach().getPath().get(0));
                    }
                    ShareUtils.customShare(mActivity);
                }
            });
            tv_for_help_details_like_count.setText(feedEntity.getDigg_count());
            for_help_details_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback sends the request first and does its own sign-in check. The
                    // local toggle below runs only when the stored user has a positive numeric
                    // uid.
                    topicClickCallback.topicDiggClick(feedEntity.getFeed_id());
                    // Reloads the user from shared preferences, where the phone binding saves an
                    // updated user, so this check sees the latest saved account.
                    user =(UserBean) SharedPreferencesUtil.getObjectFromShare(mActivity, "user", "user");
                    // Integer.parseInt throws on a non-numeric uid, and the same holds for the
                    // like count parsed below.
                    if (user != null && !StringUtils.isBlank(user.getUid()) && Integer.parseInt(user.getUid()) > 0) {
                        // Toggles the local state without waiting for the server. From a count of
                        // "12", liking shows "13" in red and stores "13"; unliking from "13" goes
                        // back to "12" in grey.
                        if (feedEntity.is_zan()) {
                            feedEntity.setIs_zan(false);
                            iv_for_help_details_compassion_status.setImageResource(R.mipmap.love_normal_icon);
                            tv_for_help_details_like_count.setTextColor(Color.parseColor("#727272"));
                            tv_for_help_details_like_count.setText(String.valueOf(Integer.parseInt(feedEntity.getDigg_count()) - 1));
                            feedEntity.setDigg_count(String.valueOf(Integer.parseInt(feedEntity.getDigg_count()) - 1));
                        } else {
                            feedEntity.setIs_zan(true);
                            tv_for_help_details_like_count.setTextColor(Color.parseColor("#E14C73"));
                            tv_for_help_details_like_count.setText(String.valueOf(Integer.parseInt(feedEntity.getDigg_count()) + 1));
                            iv_for_help_details_compassion_status.setImageResource(R.mipmap.love_down_icon);
                            feedEntity.setDigg_count(String.valueOf(Integer.parseInt(feedEntity.getDigg_count()) + 1));
                        }
                        DigAnimationUtils.diggAnimationScaleBig(mContext, iv_for_help_details_compassion_status);
                    }
                }
            });
            // Exactly one path uses the single image view. Any other number of paths, zero
            // included, goes to the banner.
            if (feedEntity.getAttach() != null) {
                if (feedEntity.getAttach().getPath().size() == 1) {
                    LogUtils.eLog("one pic path:" + feedEntity.getAttach().getPath().get(0));
                    iv_for_help_details_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ImageActivity.class);
                            // Opens the full-size viewer with the path list as an array, starting
                            // at index 0.
                            intent.putExtra("imgs", feedEntity.getAttach().getPath().toArray(new String[1]));
                            intent.putExtra("pos", 0);
                            startActivity(intent);
                        }
                    });
                    vp_for_help_details_pic.setVisibility(View.GONE);
                    iv_for_help_details_pic.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(feedEntity.getAttach().getPath().get(0), iv_for_help_details_pic, ImageLoaderUtils.getGrayDisplayImageOptions());

                } else {
                    vp_for_help_details_pic.setVisibility(View.VISIBLE);
                    iv_for_help_details_pic.setVisibility(View.GONE);
                    LogUtils.eLog("attach size:" + feedEntity.getAttach().getPath().size());
                    networkImage.clear();
                    for (int i = 0; i < feedEntity.getAttach().getPath().size(); i++) {
                        networkImage.add(feedEntity.getAttach().getPath().get(i));
                    }
                    // Pages come from networkImage, one NetworkImageHolderView each. A click opens
                    // the full-size viewer on all paths at the tapped position.
                    vp_for_help_details_pic.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                        @Override
                        public NetworkImageHolderView createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, networkImage).setPageIndicator(new int[]{R.mipmap.dot_white, R.mipmap.dot_orange}).
                            setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    //跳转到查看大图
                                    Intent intent = new Intent(mContext, ImageActivity.class);
                                    intent.putExtra("imgs", feedEntity.getAttach().getPath().toArray(new String[1]));
                                    intent.putExtra("pos", position);
                                    startActivity(intent);
                                }
                            });
                }
            } else {
                // With no attachment, both picture views are hidden.
                vp_for_help_details_pic.setVisibility(View.GONE);
                iv_for_help_details_pic.setVisibility(View.GONE);
            }
            tv_for_help_details_disclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reporting needs sign-in. The dialog's chosen type and text go to
                    // contentReportClick, and reportSuccess dismisses the AlertView held in the
                    // alertView field.
                    if(isLogin()) {
                        ReportUtils.showReportDialog(mActivity, new ReportUtils.ReportCallback() {
                            @Override
                            public void reportById(String type, String content) {
                                topicClickCallback.contentReportClick(feedEntity.getFeed_id(), type, content);
                            }

                            @Override
                            public void reportSuccess() {
                                alertView.dismiss();
                            }
                        });
                    }else{
                        toSignIn(IWantToHelpDetailsActivity.class.getName(),false);
                    }
                }
            });
            // The comment bar and the comment prompt below open the same popup. The isShowing
            // check keeps a second tap from showing it again.
            for_help_details_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            for_help_details_scroll_view.setFocusable(true);
            for_help_details_scroll_view.smoothScrollBy(0, 0);
        }
    }

    /**
     * Fetches the feed's like list. When an entry has the current user's uid and this feed's id,
     * it marks feedEntity as liked and paints the heart and count in the liked colours. It only
     * ever turns the like on, never off, and ignores failures and parse errors.
     */
    private void showDigList() {
        RequestUtils.requestDiggList(mContext, feed_id, user, new RequestUtils.OnDiggListCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("requestDiggList response:" + o.toString());
                try {
                    DiggListResponse diggListResponse = JsonUtils.parseBean(o.toString(), DiggListResponse.class);
                    if (diggListResponse.isSuccess()) {
                        for (DiggListResponse.DataEntity entity : diggListResponse.getData()) {
                            LogUtils.eLog("已点赞:id" + entity.getFeed_id() +"--" + feedEntity.getFeed_content());
                            if (user != null) {
                                // Both ids are compared as strings, so they must match exactly.
                                if (entity.getUid().equals(user.getUid()) && feedEntity.getFeed_id().equals(entity.getFeed_id())) {
                                    feedEntity.setIs_zan(true);
                                    if (feedEntity.is_zan()) {
                                        tv_for_help_details_like_count.setTextColor(Color.parseColor("#E14C73"));
                                        iv_for_help_details_compassion_status.setImageResource(R.mipmap.love_down_icon);
                                    } else {
                                        tv_for_help_details_like_count.setTextColor(Color.parseColor("#727272"));
                                        iv_for_help_details_compassion_status.setImageResource(R.mipmap.love_normal_icon);
                                    }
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

    @Override
    public void onLoadMore() {
        // Posting defers the page change and the request until the current message has finished.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // pageIndex is advanced before the request is sent, and it is rolled back if the
                // request fails.
                pageIndex++;
                listCommentRequest(String.valueOf(pageIndex), "");
            }
        });
    }

    /**
     * Also called after a comment is sent. Resets paging and requests the detail and page 1
     * together; isRefresh makes the comment callback clear the old list before adding.
     */
    @Override
    public void onRefresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                isRefresh = true;
                publicWelfareDetailRequest();
                listCommentRequest(String.valueOf(pageIndex), "");
            }
        });
    }

    /**
     * Requests one comment page. The callbacks read pageIndex and isRefresh when the response
     * arrives, not when the request was made. Callers in this class always pass an empty r_id.
     */
    private void listCommentRequest(String page, String r_id) {
        //加载评论列表
        RequestUtils.requestPublicWelfareCommentsList(mContext, feed_id, null, page, r_id, new RequestUtils.OnWelfareDetailCommentCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("listCommentRequest:" + o.toString());
                CommentsResponse commentsResponse = JsonUtils.parseBean(o.toString(), CommentsResponse.class);
                if (commentsResponse.isSuccess()) {
                    //获取总页码
                    LogUtils.eLog("listCommentRequest getAllpage:" + commentsResponse.getAllpage());
                    LogUtils.eLog("listCommentRequest pageIndex:" + pageIndex);
                    if (isRefresh) {
                        // Clearing only on a refresh lets load-more pages append to the list.
                        commentsAdapter.clear();
                    }
                    if (commentsResponse.getData().size() > 0) {
                        commentsAdapter.addAll(commentsResponse.getData());
                    }
                    // Stops load-more once the last page is reached. With allpage 3, responses for
                    // page 3 or later stop it; an allpage of 0 never stops it here.
                    if (commentsResponse.getAllpage() > 0 && commentsResponse.getAllpage() <= pageIndex) {
                        commentsAdapter.stopMore();
                    }
                    // An empty list is hidden and the comment prompt is shown in its place.
                    if (commentsAdapter.getCount() == 0) {
                        for_help_comment_list.setVisibility(View.GONE);
                        tv_come_comment.setVisibility(View.VISIBLE);
                    } else {
                        for_help_comment_list.setVisibility(View.VISIBLE);
                    }
                    isRefresh = false;
                }
            }

            @Override
            public void onFailed(Object o) {
                // The error footer ends the loading; tapping it asks for the same page again.
                pageIndex--;
                commentsAdapter.pauseMore();
            }

            @Override
            public void onNotNetwork() {
                // The no-network case rolls the page back in the same way and also shows the
                // network dialog.
                pageIndex--;
                commentsAdapter.pauseMore();
                showNetworkErrorAlertDialog();
            }
        });
    }

    /**
     * Needs a parsed detail response and takes its feed id from there rather than from feed_id.
     * The text is trimmed, and an empty result only shows a tip. The send button is disabled while
     * the request runs and every callback enables it again, so two sends cannot overlap.
     */
    private void sendCommentRequest(String to_uid, String to_comment_id) {
        if (iWantToHelpDetailsResponse != null) {
            String content = edit_comment_input.getText().toString().trim();
            if (content.equals("")) {
                showInfoToast("评论内容不能为空");
            } else {
                // isReply comes only from the reply_uid extra, not from replyClick. The reply
                // prefix is therefore added only in that mode, and only after a reply target with
                // a name has been picked.
                if (isReply) {
                    if (to_uname != null) {
                        content = "回复" + to_uname + ":" + content;
                    }
                }
                btn_comment_send.setEnabled(false);
                btn_comment_send.setText("正在发送");
                RequestUtils.requestPublicWelfareCommentsAdd(mContext, iWantToHelpDetailsResponse.getData().getFeed_id(), to_uid, content, null, user, isReply, to_comment_id, new RequestUtils.OnWelfareDetailCommentCallbackListener() {
                    @Override
                    public void onSuccess(Object o) {
                        LogUtils.eLog("sendCommentRequest.." + o.toString());
                        OptionResponse optionResponse = JsonUtils.parseBean(o.toString(), OptionResponse.class);
                        btn_comment_send.setEnabled(true);
                        btn_comment_send.setText("发送");
                        if (optionResponse.isSuccess()) {
                            showSuccessToast("评论成功");
                            edit_comment_input.setText("");
                            // On success the input is cleared and the whole screen reloads from
                            // page 1, so the new comment appears through the normal list load.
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
     * Filled by the timestamp request; its data is passed on to the SMS code request.
     */
    TimestampResponse timestampResponse;
    Timer timer;
    TimerTask timerTask;
    /**
     * Seconds left on the resend countdown. The timer thread writes it and codeHandler reads it on
     * the main thread. It is reset to 60 after each successful SMS request.
     */
    int sec = 60;
    /**
     * Holds the number typed in the bind dialog when that dialog is dismissed, so the next dialog
     * opens pre-filled with it.
     */
    String phone = "";
    /**
     * Points at the code button of the most recently built bind dialog; the timer handlers update
     * whichever button this holds.
     */
    Button btn_register_getmsg;


    /**
     * 绑定手机号弹窗
     *
     * @param v
     */
    public void bindPhoneAlertView(View v) {
        // Builds a fresh dialog on each call and stores it in alertView, so the bind callback can
        // dismiss it. The confirm button binds the phone and the code button fetches an SMS code.
        View setting_phone_layout = getLayoutInflater().inflate(R.layout.setting_phone_layout, null);
        final EditText et_phone = (EditText) setting_phone_layout.findViewById(R.id.et_phone);
        final EditText et_msg_number = (EditText) setting_phone_layout.findViewById(R.id.et_msg_number);
        TextView msg=(TextView)setting_phone_layout.findViewById(me.everything.R.id.text);
        msg.setText("您的账户还未绑定手机号,无法报名");
        et_phone.setHint("输入您的手机号");
        btn_register_getmsg = (Button) setting_phone_layout.findViewById(R.id.btn_findpwd_getmsg);
        final TextView msg_tv = (TextView) setting_phone_layout.findViewById(R.id.msg_tv);

        et_phone.setText(phone);

        alertView = new AlertView(null, null, "取消", new String[]{"确认"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 0 checks the phone first and then the code, showing a tip for the first
                // empty one; other positions only log.
                if (position == 0 && et_phone.getText().toString().trim().equals("")) {
                    new SVProgressHUD(mContext).showInfoWithStatus("请输入手机号");
                } else if (position == 0 && et_msg_number.getText().toString().trim().equals("")) {
                    new SVProgressHUD(mContext).showInfoWithStatus("请输入验证码");
                } else {
                    if (position == 0 && !et_phone.getText().toString().trim().equals("") && !et_msg_number.getText().toString().trim().equals("")) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et_phone.getWindowToken(), 0);
                        // On success the returned user replaces user and is saved under the user
                        // key, so the next apply tap and the like click see the bound phone. The
                        // dialog closes on any success callback, even when the body reports
                        // failure.
                        RequestUtils.requestBindPhone(mContext, et_phone.getText().toString(), et_msg_number.getText().toString(), user, new RequestUtils.OnBindPhoneListener() {
                            @Override
                            public void onSuccess(Object o) {
                                alertView.dismiss();
                                LogUtils.eLog("requestBindPhone onSuccess:" + o.toString());
                                try {
                                    LoginResponse loginResponse = JsonUtils.parseBean(o.toString(), LoginResponse.class);
                                    if (loginResponse.isSuccess()) {
                                        showSuccessToast("绑定成功,请继续报名");
                                        user = loginResponse.getData();
                                        SharedPreferencesUtil.saveObjectToShare(mContext, "user", "user", user);
                                    } else {
                                        showInfoToast(loginResponse.getMessage());
                                    }
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onFailed(Object o) {
                                LogUtils.eLog("requestBindPhone onFailed: "+o.toString() );
                            }

                            @Override
                            public void onNotNetwork() {
                                showNetworkErrorAlertDialog();
                            }
                        });
                    }
                    LogUtils.eLog("position:" + position);
                }
            }
        });
        btn_register_getmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msg_tv.setVisibility(View.VISIBLE);
                // Problems are shown inline in msg_tv rather than as toasts; the tip is hidden
                // once the number passes Utils.isMobileNO.
                if (et_phone.getText().toString().equals("")) {
                    msg_tv.setText("请输入手机号");
                } else if (!et_phone.getText().toString().equals("") && !Utils.isMobileNO(et_phone.getText().toString())) {
                    msg_tv.setText("手机号格式有误");
                } else {
                    msg_tv.setVisibility(View.GONE);
                    final SVProgressHUD svProgressHUD = new SVProgressHUD(mContext);
                    svProgressHUD.showWithStatus("正在请求...");
                        // Two requests run in sequence: first a timestamp, whose data goes into
                        // the SMS request. The progress view is dismissed on each callback path of
                        // the chain.
                        RequestUtils.requestGetTimestamp(mContext, new RequestUtils.OnTimestampCallbackListener() {
                        @Override
                        public void onSuccess(Object o) {
                            LogUtils.eLog("requestGetTimestamp:" + o.toString());
                            timestampResponse = JsonUtils.parseBean(o.toString(), TimestampResponse.class);
                            if (timestampResponse.isSuccess()) {
                                RequestUtils.requestSmsCode(mContext, et_phone.getText().toString(), Constant.CODE_BIND_PHONE, timestampResponse.getData(), new RequestUtils.OnSmsCodeCallbackListener() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        LogUtils.eLog("requestSmsCode:" + o.toString());
                                        svProgressHUD.dismiss();
                                        try {
                                            OptionResponse optionResponse = JsonUtils.parseBean(o.toString(), OptionResponse.class);
                                            if (optionResponse.isSuccess()) {
                                                // The countdown restarts from 60 only after the
                                                // server accepts the SMS request.
                                                sec = 60;
                                                startCodeTimer();
                                                showSuccessToast(getResources().getString(R.string.get_sms_code_success));
                                            } else {
                                                showInfoToast(optionResponse.getMessage());
                                            }
                                        } catch (Exception e) {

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
                            } else {
                                svProgressHUD.dismiss();
                            }
                        }

                        @Override
                        public void onFailed(Object o) {
                            LogUtils.eLog("requestGetTimestamp onFailed:" + o.toString());
                            svProgressHUD.dismiss();
                        }

                        @Override
                        public void onNotNetwork() {
                            svProgressHUD.dismiss();
                            showNetworkErrorAlertDialog();
                        }
                    });
                }
            }
        });
        alertView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                phone = et_phone.getText().toString();
            }
        });
        alertView.addExtView(setting_phone_layout);
        alertView.setCancelable(false);
        alertView.show();
    }

    /**
     * Both handlers are created with the activity on the main thread, so the timer thread can hand
     * them work that touches the button. This one reads sec when the message is handled, which may
     * already be lower than when the message was sent.
     */
    Handler codeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            btn_register_getmsg.setText(sec + " S");
        }
    };
    /**
     * Restores the button once sec reaches 0: it is enabled again, with its normal background and
     * label.
     */
    Handler codeInitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            btn_register_getmsg.setEnabled(true);
            btn_register_getmsg.setBackgroundResource(R.mipmap.findpwd_getmsg_btn);
            btn_register_getmsg.setText(getString(R.string.get_sms_code));
        }
    };

    /**
     * Any earlier task is cancelled so two tasks never decrement sec together; the Timer itself is
     * reused until onDestroy cancels it. The task runs at once and then every 1000 ms. From sec 60
     * the button first shows "59 S" and is re-enabled about 59 s later, when sec reaches 0 and the
     * task ends.
     */
    private void startCodeTimer() {
        // Disabled before the timer starts, so a second tap cannot request another code during the
        // countdown; codeInitHandler enables it again.
        btn_register_getmsg.setEnabled(false);
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer == null) {
            timer = new Timer();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The sec > 0 guard keeps sec from going negative. A task that starts at 0 skips
                // the decrement and resets the button on its first run.
                if (sec > 0) {
                    sec--;
                    codeHandler.sendEmptyMessage(0);
                }
                if (sec == 0) {
                    codeInitHandler.sendEmptyMessage(0);
                    cancel();
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }


    /**
     * Reply target set by replyClick and read when a comment is sent. Nothing clears it, so later
     * comments keep going to the last chosen target.
     */
    String to_comment_id = null;
    String to_uid = null;
    String to_uname = null;
    /**
     * Fixed in onCreate from the reply_uid extra.
     */
    boolean isReply = false;
    String reply_uid = null;


    /**
     * Called from comment rows, since initViews hands this activity to CommentsAdapter. It stores
     * the target and opens the input with a reply hint.
     */
    @Override
    public void replyClick(String comment_id, String uname, String uid) {
        to_comment_id = comment_id;
        to_uid = uid;
        to_uname = uname;
        edit_comment_input.setHint("回复" + uname + ":");
        if (commentPopupWindow != null && !commentPopupWindow.isShowing()) {
            commentPopupWindow.showAtLocation(comment_layout, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * The only TopicClickCallback here; it is created with the activity, and initViews copies it
     * into topicClickCallback. topicClick does nothing, so a tapped # span only logs its text.
     */
    TopicClickCallback mTopicClickCallback = new TopicClickCallback() {
        @Override
        public void topicClick(String topic) {
        }


        @Override
        public void topicDiggClick(String id) {
            // The like request is sent only for a signed-in user. Its reply is only logged, and
            // the local toggle in setData is not adjusted from it.
            if (isLogin()) {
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
            } else {
                toSignIn(IWantToHelpDetailsActivity.class.getName(), false);
            }
        }

        @Override
        public void userDetailClick(String uid) {
            LogUtils.eLog("uid:" + uid);
            Bundle bundle = new Bundle();
            bundle.putString("uid", uid);
            toActivity(UserProfileActivity.class, bundle, false);

        }

        @Override
        public void contentReportClick(String feedid, String type, String content) {
            if (isLogin()) {
                // Type and text are joined as type:content in one field of the report request.
                RequestUtils.requestReportContent(mActivity, feedid, type + ":" + content, user, new RequestUtils.OnUserFollowCallbackListener() {
                    @Override
                    public void onSuccess(Object o) {
                        LogUtils.eLog("requestReportContent:" + o.toString());
                        try {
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
                        showNetworkErrorAlertDialog();
                    }
                });
            } else {
                toSignIn(IWantToHelpDetailsActivity.class.getName(), false);
            }
        }
    };

    /**
     * Receives clicks on the # spans built in setData and forwards the span's pair text to
     * topicClickCallback.
     */
    public class MyMultiActionClickListener implements MultiActionTextviewClickListener {//文本
        public MyMultiActionClickListener() {
        }

        /**
         * Click of region span.
         */
        @Override
        public void onTextClick(InputObject inputObject) {
            String operationStr = inputObject.getOperationStr();
            topicClickCallback.topicClick(operationStr);
            LogUtils.eLog("operationStr:" + operationStr);
        }
    }

    /**
     * Routes the screen's actions through one object, which the click handlers in setData and the
     * span listener share.
     */
    public interface TopicClickCallback {
        void topicClick(String topic);

        void topicDiggClick(String id);

        void userDetailClick(String id);

        void contentReportClick(String feedid, String type, String content);
    }

    /**
     * The banner pages every 3000 ms only while the activity is in the foreground; onPause stops
     * it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //开始轮播
        vp_for_help_details_pic.startTurning(3000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //停止轮播
        vp_for_help_details_pic.stopTurning();

    }

    /**
     * Cancelling the Timer ends its thread along with any countdown task, so sec stops changing
     * once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
