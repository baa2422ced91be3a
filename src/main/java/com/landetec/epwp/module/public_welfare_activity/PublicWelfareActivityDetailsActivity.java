/*
 * Shows one public welfare activity, chosen by the WEIBA_ID extra, with its detail, a paged
 * comment list, a sign-up button, a like toggle, a comment and reply popup, and a phone-binding
 * dialog with an SMS-code countdown. onCreate binds views, builds the widgets in initViews and
 * calls onRefresh, which posts requestDetail and the first comment page. A successful detail fills
 * the screen through initData and, for a logged-in user, loads the like list. weiBaDetailResponse
 * holds the loaded detail and gates sending comments and liking. pageIndex and isRefresh are
 * shared by onRefresh, onLoadMore and the comment callback, and replyClick sets the to_ fields
 * that sendCommentRequest reads.
 */
package com.landetec.epwp.module.public_welfare_activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;
import com.landetec.epwp.config.Constant;
import com.landetec.epwp.entities.CommentsResponse;
import com.landetec.epwp.entities.LoginResponse;
import com.landetec.epwp.entities.OptionResponse;
import com.landetec.epwp.entities.TimestampResponse;
import com.landetec.epwp.entities.WeiBaDetailResponse;
import com.landetec.epwp.entities.WeibaDiggListResponse;
import com.landetec.epwp.module.home.MainActivity;
import com.landetec.epwp.module.home.adapter.CommentsAdapter;
import com.landetec.epwp.module.home.adapter.CommentsHolder;
import com.landetec.epwp.module.home.fragment.PublicWelfareDetailsActivity;
import com.landetec.epwp.utils.DigAnimationUtils;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.utils.ShareUtils;
import com.landetec.epwp.utils.SharedPreferencesUtil;
import com.landetec.epwp.utils.TimeUtils;
import com.landetec.epwp.utils.ToastUtil;
import com.landetec.epwp.utils.Utils;
import com.landetec.epwp.widgets.CustomPopupWindow;
import com.landetec.epwp.widgets.DividerItemDecoration;
import com.landetec.epwp.widgets.ealertview.AlertView;
import com.landetec.epwp.widgets.ealertview.OnDismissListener;
import com.landetec.epwp.widgets.ealertview.OnItemClickListener;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公益活动详情
 */
public class PublicWelfareActivityDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, Html.ImageGetter, CommentsHolder.ReplyCallback {

    /**
     * ButterKnife.bind in onCreate fills these through the $$ViewBinder class; they are null
     * before that call and again after its unbind.
     */
    @Bind(R.id.iv_event_detail_pic)
    ImageView iv_event_detail_pic;
    @Bind(R.id.tv_event_detail_num)
    TextView tv_event_detail_num;
    @Bind(R.id.tv_event_detail_num_all)
    TextView tv_event_detail_num_all;
    @Bind(R.id.tv_event_details_apply)
    TextView tv_event_details_apply;
    @Bind(R.id.tv_event_detail_time)
    TextView tv_event_detail_time;
    @Bind(R.id.tv_event_detail_organizer_name)
    TextView tv_event_detail_organizer_name;
    @Bind(R.id.tv_event_detail_implementation_name)
    TextView tv_event_detail_implementation_name;
    @Bind(R.id.tv_event_detail_eventcontent_content)
    TextView tv_event_detail_eventcontent_content;
    @Bind(R.id.tv_event_detail_type)
    TextView tv_event_detail_type;
    /**
     * Holds the comment list; its layout id is lv_event_detail_comment, which does not match the
     * field name.
     */
    @Bind(R.id.lv_event_detail_comment)
    EasyRecyclerView recycle_view;
    @Bind(R.id.tv_help_details_num)
    TextView tv_help_details_num;
    /**
     * Only a click target, so kept as a plain View; initData sets its share listener once a detail
     * has loaded.
     */
    @Bind(R.id.lv_comment_share)
            View lv_comment_share;
    @Bind(R.id.event_details_webview)
    WebView event_details_webview;
    @Bind(R.id.help_detaitls_love)
    View help_detaitls_love;
    /**
     * Heart icon of the like toggle, switched between the normal and pressed images by
     * showWeibaDigList and webDigRequestClick.
     */
    @Bind(R.id.iv_help_details_compassion_status)/*喜爱*/
            ImageView iv_help_details_compassion_status;
    @Bind(R.id.tv_help_details_love)
    TextView tv_help_details_love;
    /**
     * Outer scroll view; initData sets it visible once a detail has loaded.
     */
    @Bind(R.id.main_view)
    NestedScrollView main_view;

    /**
     * The comment popup, its input and its send button are built once in initViews and serve both
     * plain comments and replies.
     */
    View comment_layout;
    PopupWindow commentPopupWindow;
    EditText edit_comment_input;
    Button btn_comment_send;
    /**
     * Set from the WEIBA_ID extra in onCreate and passed to every request. getStringExtra gives
     * null when the extra is missing, and that null then goes into each request.
     */
    String weiba_id = "";
    /**
     * Null until requestDetail parses a response; initData, sendCommentRequest and
     * webDigRequestClick do nothing while it is null.
     */
    WeiBaDetailResponse weiBaDetailResponse = null;
    CommentsAdapter commentsAdapter;
    /**
     * True from onRefresh until the next successful comment page, so that page replaces the list
     * instead of appending to it.
     */
    private boolean isRefresh = false;
    /**
     * One-based page of comments; onRefresh resets it to 1, and onLoadMore adds one before each
     * request.
     */
    private int pageIndex = 1;
    RelativeLayout event_apply_list;
    Pattern p;
    Matcher m;
    /**
     * Set only after a successful sign-up on this screen and never read from the server, so a new
     * instance starts false again.
     */
    boolean isApply = false;
    /**
     * Optional reply_uid extra. When present it turns on reply mode and is sent as the filter with
     * every comment page request.
     */
    String reply_uid = null;
    boolean isReply = false;
    /**
     * Reply target set by replyClick; null until a comment's reply is chosen, and no name prefix
     * is added on send while to_uname is null.
     */
    String to_uid = null;
    String to_comment_id = null;
    String to_uname = null;
    /**
     * Created with the activity on the main thread. onRefresh and onLoadMore post their work to
     * it, so their requests start on a later pass of the main loop rather than inside the caller.
     */
    protected Handler handler = new Handler();

    /**
     * Bound by the view binder to the iv_main_sliding click.
     */
    @OnClick(R.id.iv_main_sliding)
    void close() {
        closeActivity();
    }

    /**
     * Order matters here. setContentView runs before ButterKnife.bind so the ids exist, and bind
     * runs before initViews, which uses the bound views. onRefresh comes last because
     * requestDetail needs the progress view created in initViews, and the Timer must exist before
     * any countdown starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_details);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        weiba_id = intent.getStringExtra("WEIBA_ID");
        reply_uid = intent.getStringExtra("reply_uid");
        // Reply mode depends only on the extra being present; an empty string still turns it on.
        if (reply_uid != null) {
            isReply = true;
        }
        // One Timer serves the whole screen: startCodeTimer schedules on it and onDestroy cancels
        // it.
        timer = new Timer();
        initTitleViews();
        initViews();
        onRefresh();
    }

    private void initViews() {
        tv_title_title.setText("活动详情");
        iv_title_left.setImageResource(R.mipmap.nav_back_icon);

        // Checks run in order. A user who is not logged in goes to sign-in, and a null or empty
        // phone opens the bind-phone dialog. An earlier sign-up on this screen only shows a toast;
        // otherwise a confirm dialog asks before sending the request.
        tv_event_details_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    if (user.getPhone() != null && !"".equals(user.getPhone())) {
                        if (!isApply) {
                            final View view = getLayoutInflater().inflate(R.layout.confirm_apply_layout, null);
                            TextView tv_title = (TextView) view.findViewById(R.id.tv_confirm_apply_title);
                            TextView tv_content = (TextView) view.findViewById(R.id.tv_confirm_apply_content);
                            tv_title.setText("提示");
                            tv_content.setText(getResources().getString(R.string.activity_msg));
                            // The dialog shows the inflated confirm layout as its body; only a
                            // click reported as position 0 sends the sign-up request.
                            new AlertView(null, null, "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    if (position == 0) {
                                        RequestUtils.requestWeiBaApply(mContext, weiba_id, user, new RequestUtils.OnWeiBaDetailApplyCallbackListener() {
                                            @Override
                                            public void onSuccess(Object o) {
                                                LogUtils.eLog("requestWeiBaApply:" + o.toString());
                                                try {
                                                    OptionResponse applyResponse = JsonUtils.parseBean(o.toString(), OptionResponse.class);
                                                    // Any unsuccessful but parsed reply is shown as the
                                                    // already-applied toast, whatever the server's
                                                    // reason. A parse error gives the failure toast and
                                                    // leaves isApply false.
                                                    if (applyResponse.isSuccess()) {
                                                        isApply = true;
                                                        ToastUtil.getInstance(mActivity).showToast("恭喜您，报名成功!");
                                                    } else {
                                                        ToastUtil.getInstance(mActivity).showToast("您已经报名，请勿重复报名");
                                                    }
                                                } catch (Exception e) {
                                                    ToastUtil.getInstance(mActivity).showToast("报名失败");
                                                }
                                            }

                                            @Override
                                            public void onFailed(Object o) {
                                                ToastUtil.getInstance(mActivity).showToast("报名失败");
                                            }

                                            @Override
                                            public void onNotNetwork() {
                                                // Only a missing network shows the shared error
                                                // dialog; other failures just toast.
                                                showNetworkErrorAlertDialog();
                                            }

                                        });
                                    }
                                }
                            }).addExtView(view).setCancelable(true).show();
                        } else {
                            ToastUtil.getInstance(mActivity).showToast("您已经报名，请勿重复报名");
                        }
                    } else {
                        bindPhoneAlertView(v);
                    }
                } else {
                    toSignIn(PublicWelfareActivityDetailsActivity.class.getName(), false);
                }
            }
        });
        // Must exist before requestDetail runs, because that method shows and dismisses it.
        svProgressHUD = new SVProgressHUD(mContext);

        // Settings for the intro HTML loaded in initData; text is decoded as UTF-8 to match the
        // MIME type passed to loadData.
        WebSettings webSettings = event_details_webview.getSettings();
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultFixedFontSize(14);
        webSettings.setDefaultTextEncodingName("UTF-8");
        event_details_webview.setFocusable(false);


        // isReply is fixed at construction, so the adapter's reply mode follows the extra read in
        // onCreate for the screen's whole life.
        commentsAdapter = new CommentsAdapter(mContext, this, isReply);
        recycle_view.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST));
        recycle_view.setLayoutManager(new LinearLayoutManager(mContext));
        // Shows the list's progress view until the first data arrives.
        recycle_view.setAdapterWithProgress(commentsAdapter);
        recycle_view.setFocusable(false);
        // Registers this activity as the load-more listener, so reaching the more footer calls
        // onLoadMore; stopMore later shows the no-more footer instead.
        commentsAdapter.setMore(R.layout.view_more, this);
        commentsAdapter.setNoMore(R.layout.view_nomore);
        commentsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.eLog("position:" + position);
            }
        });
        // Tapping the error footer calls resumeMore, which retries the load-more step.
        commentsAdapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentsAdapter.resumeMore();
            }
        });
        comment_layout = getLayoutInflater().inflate(R.layout.popup_comment_layout, null);
        // The same window is shown by showCommentPopup and by replyClick, both anchored to its own
        // layout at the bottom.
        commentPopupWindow = CustomPopupWindow.initCustomPopupWindow(mActivity, comment_layout);
        edit_comment_input = (EditText) comment_layout.findViewById(R.id.edit_comment_input);
        btn_comment_send = (Button) comment_layout.findViewById(R.id.btn_comment_send);
        // Login is checked at tap time, since the user may sign in after the popup was built.
        btn_comment_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    sendCommentRequest();
                } else {
                    toSignIn(PublicWelfareDetailsActivity.class.getName(), false);
                }
            }
        });
        /*匹配图片*/
        p = Pattern.compile("<img +");

        // Found by findViewById rather than bound. It opens the sign-up list, passing the id under
        // the lowercase key weiba_id.
        event_apply_list = (RelativeLayout) findViewById(R.id.event_apply_list);
        event_apply_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("weiba_id", weiba_id);
                LogUtils.eLog("weiba_id:" + weiba_id);
                toActivity(EventApplyListActivity.class, bundle, true);
            }
        });
    }

    /**
     * Bound to the comment button. Showing is skipped while the popup is already up, so repeated
     * taps do not stack it.
     */
    @OnClick(R.id.help_detaitls_comment)
    void showCommentPopup() {
        if (commentPopupWindow != null && !commentPopupWindow.isShowing()) {
            commentPopupWindow.showAtLocation(comment_layout, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Called only after a successful detail parse. It assumes getData is non-null and fills every
     * section from that one entity.
     */
    private void initData() {
        if (weiBaDetailResponse != null) {
            main_view.setVisibility(View.VISIBLE);
            // Final so the share listener below can capture this entity.
            final WeiBaDetailResponse.DataEntity entity = weiBaDetailResponse.getData();

            tv_event_detail_type.setText(entity.getWeiba_name());
            tv_event_detail_eventcontent_content.setText(entity.getNotify() != null ? entity.getNotify() : "");

            //把内容改为能够适应webview
            StringBuffer ssb = new StringBuffer(entity.getIntro());
            // Each <img gets a full-width style so pictures fit the web view, e.g. <img
            // src="a.png"> becomes <img style="width:100%;" src="a.png">.
            event_details_webview.loadData(ssb.toString().replace("<img", "<img style=\"width:100%;\"")
                    , "text/html; charset=UTF-8", null);

            // Sponsor and organizer fall back to a not-set label when null.
            tv_event_detail_organizer_name.setText(entity.getSponsor() != null ? entity.getSponsor().toString() : "未设置");
            tv_event_detail_implementation_name.setText(entity.getOrganizer() != null ? entity.getOrganizer().toString() : "未设置");
            // Counts arrive as strings and are set directly, with the total after a slash, e.g. 12
            // and /30.
            tv_event_detail_num.setText(entity.getFollower_count());
            tv_event_detail_num_all.setText("/" + entity.getPerson_count());
            //判断报名人数是否已满
            if ((Integer.parseInt(entity.getFollower_count() != null ? entity.getFollower_count() : "0")) >= (Integer.parseInt(entity.getPerson_count() != null ? entity.getPerson_count() : "0"))) {
                // setClickable(false) keeps touches from reaching the apply listener set in
                // initViews; the else branch makes it clickable again on a later refresh.
                tv_event_details_apply.setClickable(false);
                tv_event_details_apply.setText("报名人数已满");
                tv_event_details_apply.setBackgroundColor(Color.parseColor("#8f8f8f"));
            } else {
                tv_event_details_apply.setClickable(true);
                tv_event_details_apply.setText("我要报名");
                tv_event_details_apply.setBackgroundColor(Color.parseColor("#ff8201"));
            }
            tv_help_details_num.setText(entity.getThread_count());
            tv_help_details_love.setText(entity.getDigg_count() != null ? entity.getDigg_count() : "0");
            // Start and end times arrive in seconds and are multiplied by 1000 for milliseconds,
            // e.g. "1500000000" becomes 1500000000000; a null time becomes 0.
            String startTime = TimeUtils.getTime(Long.parseLong(entity.getStarttime() != null ? entity.getStarttime().toString() : "0") * 1000);
            String endTime = TimeUtils.getTime(Long.parseLong(entity.getEndtime() != null ? entity.getEndtime().toString() : "0") * 1000);
            tv_event_detail_time.setText(startTime + "-" + endTime);
            // The avatar is loaded asynchronously by the image loader with the gray display
            // options.
            ImageLoader.getInstance().displayImage(entity.getAvatar_url(),
                    iv_event_detail_pic,
                    ImageLoaderUtils.getGrayDisplayImageOptions());

            // Replaced on every successful load, so sharing uses the latest entity. ShareUtils
            // takes its title, text and image from static fields, which must be set before
            // customShare.
            lv_comment_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtils.title = entity.getWeiba_name();
                    ShareUtils.text = entity.getNotify();
                    ShareUtils.image = new UMImage(mActivity, entity.getAvatar_middle());
                    ShareUtils.customShare(mActivity);
                    ShareUtils.setRepeatCallback(new ShareUtils.RepeatCallback() {
                        @Override
                        public void repeatClick() {
                            svProgressHUD.showInfoWithStatus("公益活动暂不支持站内转发");
                        }
                    });
                }
            });

            main_view.smoothScrollBy(0, 0);
        }
    }


    /**
     * Every callback dismisses the progress view. A response that parses but is not successful
     * shows a toast and closes the screen; a parse error is only logged, leaving the screen as it
     * was.
     */
    private void requestDetail() {
        svProgressHUD.showWithStatus("正在请求...");
        RequestUtils.requestWeiBaDetail(mContext, weiba_id, new RequestUtils.OnWeiBaDetailCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("requestWeiBaDetail:" + o.toString());
                svProgressHUD.dismiss();

                try {
                    weiBaDetailResponse = JsonUtils.parseBean(o.toString(), WeiBaDetailResponse.class);
                    if (weiBaDetailResponse.isSuccess()) {
                        initData();
                        // The like list is per user, so it is fetched only when logged in.
                        if (isLogin()) {
                            showWeibaDigList();
                        }
                    } else {
                        // The server's message is used when present, with a fallback text
                        // otherwise.
                        ToastUtil.getInstance(mActivity).showToast(weiBaDetailResponse.message != null ? weiBaDetailResponse.message : "数据不存在");
                        closeActivity();
                    }
                } catch (Exception e) {
                    // initData runs inside this try, so an exception while filling views also
                    // lands here, leaving the remaining views unset.
                    LogUtils.eLog("Exception:" + e.toString());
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
     * Runs when the adapter reaches its more footer. The page is advanced inside the posted task
     * and then requested with the same reply_uid filter.
     */
    @Override
    public void onLoadMore() {
        LogUtils.eLog("onLoadMore");
        handler.post(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                listCommentRequest(String.valueOf(pageIndex), reply_uid);
            }
        });
    }

    /**
     * Reloads both the detail and the first comment page; isRefresh makes the next successful page
     * clear the adapter first. Called from onCreate and after a comment is sent.
     */
    @Override
    public void onRefresh() {
        LogUtils.eLog("onRefresh");
        handler.post(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                isRefresh = true;
                requestDetail();
                listCommentRequest(String.valueOf(pageIndex), reply_uid);
            }
        });
    }

    /**
     * rid is the reply_uid filter and may be null. On success the page is appended, after a clear
     * on refresh. Loading stops once allpage is positive and not above pageIndex, and the list is
     * hidden when it holds no comments. Failures change nothing.
     */
    private void listCommentRequest(String page, String rid) {
        RequestUtils.requestPublicWelfareCommentsList(mContext, weiba_id, "", page, rid, new RequestUtils.OnWelfareDetailCommentCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("listCommentRequest:" + o.toString());
                CommentsResponse commentsResponse = JsonUtils.parseBean(o.toString(), CommentsResponse.class);
                if (commentsResponse.isSuccess()) {
                    LogUtils.eLog("listCommentRequest getAllpage:" + commentsResponse.getAllpage());
                    LogUtils.eLog("listCommentRequest pageIndex:" + pageIndex);
                    if (isRefresh) {
                        commentsAdapter.clear();
                    }
                    if (commentsResponse.getData().size() > 0) {
                        commentsAdapter.addAll(commentsResponse.getData());
                    }
                    // With allpage 3, pages 1 and 2 keep the more footer and page 3 stops it; an
                    // allpage of 0 never stops it.
                    if (commentsResponse.getAllpage() > 0 && commentsResponse.getAllpage() <= pageIndex) {
                        commentsAdapter.stopMore();
                    }
                    // Hides the whole list rather than showing an empty one, and shows it again
                    // once comments arrive.
                    if (commentsAdapter.getCount() == 0) {
                        recycle_view.setVisibility(View.GONE);
                    } else {
                        recycle_view.setVisibility(View.VISIBLE);
                    }
                    isRefresh = false;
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

    /*发送评论*/
    private void sendCommentRequest() {
        // Nothing happens until the detail has loaded, since the request uses its weiba id.
        if (weiBaDetailResponse != null) {
            String content = edit_comment_input.getText().toString().trim();
            if (content.equals("")) {
                showInfoToast("评论内容不能为空");
            } else {
                if (isReply && to_uname != null) {
                    // In reply mode the target's name is prefixed, e.g. to_uname X and text hi
                    // give 回复X:hi.
                    content = "回复" + to_uname + ":" + content;
                }
                // The button stays disabled while the request is in flight, and each callback
                // restores it, so a second tap cannot send twice.
                btn_comment_send.setEnabled(false);
                btn_comment_send.setText("正在发送");
                // Uses the weiba id from the loaded detail, plus to_uid, to_comment_id and
                // isReply, which are the parts that make this a reply.
                RequestUtils.requestPublicWelfareCommentsAdd(mContext, weiBaDetailResponse.getData().getWeiba_id(), to_uid, content, "weiba", user, isReply, to_comment_id, new RequestUtils.OnWelfareDetailCommentCallbackListener() {
                    @Override
                    public void onSuccess(Object o) {
                        LogUtils.eLog("sendCommentRequest.." + o.toString());
                        btn_comment_send.setEnabled(true);
                        btn_comment_send.setText("发送");
                        try {
                            OptionResponse optionResponse = JsonUtils.parseBean(o.toString(), OptionResponse.class);
                            if (optionResponse.isSuccess()) {
                                showSuccessToast("评论成功");
                                edit_comment_input.setText("");
                                // Clears the input and reloads the detail and comments, so the new
                                // comment shows on page 1.
                                onRefresh();
                            }
                        } catch (Exception e) {
                            // Only a parse error toasts; an unsuccessful but parsed result leaves
                            // the input text in place without a message.
                            showInfoToast("发送失败");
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

    /*查看某条喜欢列表*/
    private void showWeibaDigList() {
        RequestUtils.requestWeibaDiggList(mContext, weiba_id, user, new RequestUtils.OnWeibaDiggListCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("requestWeibaDiggList response:" + o.toString());
                try {
                    WeibaDiggListResponse diggListResponse = JsonUtils.parseBean(o.toString(), WeibaDiggListResponse.class);
                    if (diggListResponse.isSuccess()) {
                        for (WeibaDiggListResponse.DataEntity entity : diggListResponse.getData()) {
                            LogUtils.eLog("已点赞:id" + entity.getWeiba_id() + "--" + weiBaDetailResponse.getData().getWeiba_name());
                            // Both ids must match; entries for other activities or users are only
                            // logged.
                            if (user != null && entity.getUid().equals(user.getUid()) && weiBaDetailResponse.getData().getWeiba_id().equals(entity.getWeiba_id())) {
                                weiBaDetailResponse.getData().setIs_zan(true);
                                if (weiBaDetailResponse.getData().is_zan()) {
                                    tv_help_details_love.setTextColor(Color.parseColor("#E14C73"));
                                    iv_help_details_compassion_status.setImageResource(R.mipmap.love_down_icon);
                                } else {
                                    tv_help_details_love.setTextColor(Color.parseColor("#727272"));
                                    iv_help_details_compassion_status.setImageResource(R.mipmap.love_normal_icon);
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

    /**
     * Kept as a field because the countdown Handlers update it; each bindPhoneAlertView call
     * points it at that dialog's button.
     */
    Button btn_register_getmsg;

    /*绑定手机号*/
    public void bindPhoneAlertView(View v) {
        View setting_phone_layout = getLayoutInflater().inflate(R.layout.setting_phone_layout, null);
        final EditText et_phone = (EditText) setting_phone_layout.findViewById(R.id.et_phone);
        final EditText et_msg_number = (EditText) setting_phone_layout.findViewById(R.id.et_msg_number);
        TextView textView = (TextView) setting_phone_layout.findViewById(R.id.text);
        textView.setText("您的账户还未绑定手机号,无法报名");
        et_phone.setHint("输入您的手机号");
        btn_register_getmsg = (Button) setting_phone_layout.findViewById(R.id.btn_findpwd_getmsg);
        final TextView msg_tv = (TextView) setting_phone_layout.findViewById(R.id.msg_tv);
        et_phone.setText(phone);
        alertView = new AlertView(null, null, "取消", new String[]{"确认"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // An empty phone is reported before an empty code. A position other than 0 skips
                // both checks and the request and is only logged.
                if (position == 0 && et_phone.getText().toString().trim().equals("")) {
                    new SVProgressHUD(mContext).showInfoWithStatus("请输入手机号");
                } else if (position == 0 && et_msg_number.getText().toString().trim().equals("")) {
                    new SVProgressHUD(mContext).showInfoWithStatus("请输入验证码");
                } else {
                    if (position == 0 && !et_phone.getText().toString().trim().equals("") && !et_msg_number.getText().toString().trim().equals("")) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et_phone.getWindowToken(), 0); //强制隐藏键盘

                        RequestUtils.requestBindPhone(mContext, et_phone.getText().toString(), et_msg_number.getText().toString(), user, new RequestUtils.OnBindPhoneListener() {
                            @Override
                            public void onSuccess(Object o) {
                                // The dialog closes on every onSuccess callback, before the body
                                // is parsed, so a refused bind also closes it and then shows the
                                // server's message.
                                alertView.dismiss();
                                LogUtils.eLog("requestBindPhone onSuccess:" + o.toString());
                                try {
                                    LoginResponse loginResponse = JsonUtils.parseBean(o.toString(), LoginResponse.class);
                                    if (loginResponse.isSuccess()) {
                                        showSuccessToast("绑定成功,请继续报名");
                                        // The new user replaces the field and the stored copy
                                        // under file and key user.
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
                                LogUtils.eLog("requestBindPhone onFailed: " + o.toString());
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
        // Validates the phone into msg_tv first. A valid number hides msg_tv and fetches a
        // timestamp, whose data is passed to the SMS code request, so the two calls must run in
        // that order. A sent code starts the 60-second countdown.
        btn_register_getmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msg_tv.setVisibility(View.VISIBLE);
                if (et_phone.getText().toString().equals("")) {
                    msg_tv.setText("请输入手机号");
                } else if (!et_phone.getText().toString().equals("") && !Utils.isMobileNO(et_phone.getText().toString())) {
                    msg_tv.setText("手机号格式有误");
                } else {
                    msg_tv.setVisibility(View.GONE);
                    // A local HUD that shadows the screen's svProgressHUD, so this request's
                    // progress view is shown and dismissed on its own.
                    final SVProgressHUD svProgressHUD = new SVProgressHUD(mContext);
                    svProgressHUD.showWithStatus("正在请求...");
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
                                                // sec is reset before the timer starts, so a second
                                                // request restarts the countdown from 60.
                                                sec = 60;
                                                startCodeTimer();
                                                showSuccessToast(getResources().getString(R.string.get_sms_code_success));
                                            } else {
                                                // A refusal shows the server's message and leaves
                                                // the button enabled.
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
                                // An unsuccessful timestamp response only closes the progress
                                // view; no code is requested.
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
                        }
                    });
                }
            }
        });
        // Saves the typed number, so reopening the dialog fills it in again.
        alertView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                phone = et_phone.getText().toString();
            }
        });
        // The phone layout becomes the dialog body before it is shown.
        alertView.addExtView(setting_phone_layout);
        alertView.setCancelable(false);
        alertView.show();
    }

    /**
     * Seconds left on the countdown, written by the timer thread and read by codeHandler on the
     * main thread.
     */
    int sec = 60;
    TimerTask timerTask;
    String phone = "";
    TimestampResponse timestampResponse;
    Timer timer;
    /**
     * Shows the remaining seconds, e.g. sec 45 reads "45 S". sec is read when the message is
     * handled, so the label can show a later value than the tick that sent it.
     */
    Handler codeHandler = new Handler() {
        public void handleMessage(Message msg) { //是主线程要执行的，也就是ui要相应做UI更改的
            btn_register_getmsg.setText(sec + " S");
        }
    };
    /**
     * Ends the countdown by enabling the button and restoring its background and get-code label.
     */
    Handler codeInitHandler = new Handler() {
        public void handleMessage(Message msg) { //是主线程要执行的，也就是ui要相应做UI更改的
            btn_register_getmsg.setEnabled(true);
            btn_register_getmsg.setBackgroundResource(R.mipmap.findpwd_getmsg_btn);
            btn_register_getmsg.setText(getString(R.string.get_sms_code));
        }
    };

    /**
     * Runs once per second on the Timer's background thread, so the button is changed only through
     * the Handlers, which were created on the main thread. The first tick fires at once: with sec
     * at 60 the label reads "59 S" straight away and reaches 0 after about 60 seconds. Once sec is
     * 0 the task keeps firing and re-sends the reset message each second. The next call cancels
     * the old task before scheduling a new one; onDestroy cancels the timer.
     */
    private void startCodeTimer() {
        // Only codeInitHandler enables the button again, once sec reaches 0.
        btn_register_getmsg.setEnabled(false);
        // Cancelling the old task keeps two tasks from decrementing sec together.
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            public void run() {
                if (sec > 0) {
                    sec--;
                    codeHandler.sendEmptyMessage(0);
                }
                if (sec == 0) {
                    codeInitHandler.sendEmptyMessage(0);
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Stops the countdown. A cancelled Timer accepts no new tasks, so the timer is not reused
     * after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    /**
     * Html.ImageGetter callback. It ignores source and returns a LevelListDrawable holding the
     * gray_bg placeholder at level 0, sized to the placeholder's intrinsic width and height.
     */
    @Override
    public Drawable getDrawable(String source) {
        LevelListDrawable d = new LevelListDrawable();
        Drawable empty = getResources().getDrawable(R.drawable.gray_bg);
        d.addLevel(0, 0, empty);
        d.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());
        return d;
    }

    /*点赞*/
    public void webDigRequestClick(View v) {
        if (isLogin()) {
            // Ignored until the detail has loaded, as sending a comment is.
            if (weiBaDetailResponse == null) {
                return;
            }
            // With a digg count of "5", a liked state shows and stores 4, otherwise 6; in both
            // branches the text is set before the stored count.
            if (weiBaDetailResponse.getData().is_zan()) {
                weiBaDetailResponse.getData().setIs_zan(false);
                iv_help_details_compassion_status.setImageResource(R.mipmap.love_normal_icon);
                tv_help_details_love.setTextColor(Color.parseColor("#727272"));
                tv_help_details_love.setText(String.valueOf((Integer.parseInt(weiBaDetailResponse.getData().getDigg_count()) - 1)));
                weiBaDetailResponse.getData().setDigg_count(String.valueOf((Integer.parseInt(weiBaDetailResponse.getData().getDigg_count() != null ? weiBaDetailResponse.getData().getDigg_count() : "0")) - 1));
            } else {
                weiBaDetailResponse.getData().setIs_zan(true);
                tv_help_details_love.setText(String.valueOf((Integer.parseInt(weiBaDetailResponse.getData().getDigg_count() != null ? weiBaDetailResponse.getData().getDigg_count() : "0")) + 1));
                iv_help_details_compassion_status.setImageResource(R.mipmap.love_down_icon);
                tv_help_details_love.setTextColor(Color.parseColor("#E14C73"));
                weiBaDetailResponse.getData().setDigg_count(String.valueOf(Integer.parseInt(weiBaDetailResponse.getData().getDigg_count() != null ? weiBaDetailResponse.getData().getDigg_count() : "0") + 1));
            }
            // Plays the heart scale animation on either toggle.
            DigAnimationUtils.diggAnimationScaleBig(mContext, iv_help_details_compassion_status);
            // The request sends only weiba_id and user, not whether the tap liked or unliked.
            RequestUtils.requestWeiBaDigg(mContext, weiba_id, user, new RequestUtils.OnDiggCallbackListener() {
                @Override
                public void onSuccess(Object o) {
                    LogUtils.eLog("webDigRequest response:" + o.toString());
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
            // This sign-in call names MainActivity as its target.
            toSignIn(MainActivity.class.getName());
        }
    }

    /**
     * Called by CommentsHolder when a comment's reply is tapped. It records the target for
     * sendCommentRequest, shows it in the hint and opens the popup if it is not already showing.
     */
    @Override
    public void replyClick(String comment_id, String uname, String uid) {
        to_comment_id = comment_id;
        to_uid = uid;
        to_uname = uname;
        // e.g. uname X gives the hint 回复X:.
        edit_comment_input.setHint("回复" + uname + ":");
        if (commentPopupWindow != null && !commentPopupWindow.isShowing()) {
            commentPopupWindow.showAtLocation(comment_layout, Gravity.BOTTOM, 0, 0);
        }
    }
}
