/*
 * Shows one help-center post and its paged comments, and lets the user like, report, share,
 * comment, reply, apply and bind a phone number by SMS code. onCreate binds views, reads FEED_ID
 * and calls onRefresh, which resets paging and fires the detail request and the first comment-page
 * request together. A successful detail response fills feedEntity, and setData draws the post and
 * wires its click handlers from it. Paging shares pageIndex and isRefresh between onRefresh,
 * onLoadMore and listCommentRequest. Replies share to_uid and to_comment_id through the one
 * comment popup, and the SMS countdown shares sec, timer and the two handlers.
 */
package com.landetec.epwp.module.offer_help;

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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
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
 * Acts as the swipe-refresh listener, the comment adapter's load-more listener, the click listener
 * for the apply button and the applicant-count row, and the reply callback that comment rows call.
 */
public class HelpCenterDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, View.OnClickListener, CommentsHolder.ReplyCallback {
    public static final String TAG = "HelpCenterDetailsActivity";
    @Bind(R.id.iv_help_details_new_back)
    ImageView iv_help_details_new_back;
    ImageView iv_help_details_new_pic;

    /**
     * Kept after each detail load; sendCommentRequest does nothing while it is still null, so
     * comments cannot be sent before the first detail response arrives.
     */
    PublicWelfareDetailsResponse publicWelfareDetailsResponse;
    NestedScrollView main_scroll_view;

    CircleImageView iv_help_details_new_head;
    ConvenientBanner vp_offer_help_details_pic;
    TextView tv_help_details_new_content;
    TextView tv_help_details_like_count;
    TextView tv_help_details_comment_count;
    LinearLayout help_details_new_like;
    @Bind(R.id.help_details_new_comment)
    View help_details_new_comment;
    LinearLayout help_details_new_share;
    EasyRecyclerView help_details_new_comment_list;
    ImageView iv_help_details_compassion_status;
    CommentsAdapter commentsAdapter;

    TextView tv_help_details_new_title;
    TextView tv_help_details_new_name;
    TextView tv_help_details_new_disclose;
    TextView tv_help_details_new_send_time;
    @Bind(R.id.tv_offer_help_details_apply)
    TextView tv_offer_help_details_apply;
    @Bind(R.id.tv_come_comment)
    TextView tv_come_comment;
    TextView tv_help_details_new_title_publish;
    TextView tv_help_details_new_apply_count;
    TextView tv_audit_user;
    LinearLayout offer_help_apply_num;
    ImageView iv_indetity_logo;
    private MyMultiActionClickListener myMultiActionClickListener;

    SpannableStringBuilder ssb;
    InputObject textClick;
    TopicClickCallback topicClickCallback;

    PopupWindow commentPopupWindow;
    View comment_layout;
    EditText edit_help_dtails_comment_input;
    Button btn_help_details_comment_send;
    Button btn_register_getmsg;

    /**
     * Stays null until a detail response reports success; setData draws nothing while it is null.
     */
    PublicWelfareDetailsResponse.FeedEntity feedEntity = null;
    /**
     * Created on the main thread with the activity, so runnables posted by onRefresh and
     * onLoadMore run on the UI thread.
     */
    protected Handler handler = new Handler();
    ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Filled from the FEED_ID intent extra in onCreate, so it holds null when the extra is absent;
     * every request on this screen is keyed by it.
     */
    String feed_id = "";
    /**
     * Span bounds of the most recent "#" pair found by setData, kept as fields between loop
     * iterations so a closing match can pair with the opening one.
     */
    int startTagIndex = 0, endTagIndex = 0;
    /**
     * Set by onRefresh and cleared only after a successful comment page, so the next successful
     * page first empties the adapter.
     */
    private boolean isRefresh = false;
    /**
     * One-based comment page number; advanced before a load-more request and stepped back when a
     * request fails.
     */
    private int pageIndex = 1;

    String reply_uid = null;
    String reply_nickname = null;
    boolean isReply = false;
    /**
     * Set by replyClick and sent with every later comment; nothing here clears them after a send,
     * so the last chosen reply target stays in effect.
     */
    String to_uid = null;
    String to_comment_id = null;

    /**
     * The "#+" pattern is compiled once in initViews; m holds the matcher for the current content
     * inside setData.
     */
    Pattern p;
    Matcher m;

    /**
     * Handles like, profile, report and topic actions raised by the post's views and by topic
     * spans in its text.
     */
    TopicClickCallback mTopicClickCallback = new TopicClickCallback() {
        @Override
        public void topicClick(String topic) {
        }

        @Override
        public void topicDiggClick(String id) {
            LogUtils.eLog("feed_id:" + id);
            if (isLogin()) {
                // The request result is only logged; the like icon and count are updated locally
                // by the like click handler.
                RequestUtils.requestDigg(mContext, id, user, new RequestUtils.OnDiggCallbackListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        LogUtils.eLog("digg response:" + obj.toString());
                    }

                    @Override
                    public void onFailed(Object obj) {

                    }

                    @Override
                    public void onNotNetwork() {
                        showNetworkErrorAlertDialog();
                    }
                });
            } else {
                toSignIn(HelpCenterDetailsActivity.class.getName(), false);
            }

        }

        @Override
        public void userDetailClick(String uid) {
            LogUtils.eLog("uid:" + uid);
            Bundle b = new Bundle();
            b.putString("uid", uid);
            toActivity(UserProfileActivity.class, b, false);
        }

        @Override
        public void contentReportClick(String feedid, String type, String content) {
            if (isLogin()) {
                // The reason is sent as one string, the report type id and its text joined by a
                // colon.
                RequestUtils.requestReportContent(mActivity, feedid, type + ":" + content, user, new RequestUtils.OnUserFollowCallbackListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        LogUtils.eLog("requestReportContent:" + obj.toString());
                        try {
                            OptionResponse optionResponse = JsonUtils.parseBean(obj.toString(), OptionResponse.class);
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
                    public void onFailed(Object obj) {
                        new SVProgressHUD(mActivity).showSuccessWithStatus("举报提交失败");
                    }

                    @Override
                    public void onNotNetwork() {
                        showNetworkErrorAlertDialog();
                    }
                });
            } else {
                toSignIn(HelpCenterDetailsActivity.class.getName(), false);
            }
        }


    };
    /**
     * Set after a successful apply and checked before showing the apply dialog; it lasts only for
     * this activity instance.
     */
    boolean isApply = false;
    /**
     * Seconds left in the SMS-code countdown; set back to 60 before each countdown starts.
     */
    int sec = 60;
    /**
     * Phone number typed in the bind dialog, saved on dismiss so the field is filled again the
     * next time the dialog opens.
     */
    String phone = "";
    /**
     * One Timer is reused for every countdown; each countdown replaces timerTask.
     */
    Timer timer;
    TimerTask timerTask;
    TimestampResponse timestampResponse;

    /**
     * Created on the main thread, so its handleMessage runs on the UI thread even though the Timer
     * thread sends the messages; it shows the seconds remaining on the code button.
     */
    Handler codeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            btn_register_getmsg.setText(sec + " S");
        }

    };

    /**
     * Restores the code button to its enabled, ready-to-request state once the countdown reaches
     * zero.
     */
    Handler codeInitHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            btn_register_getmsg.setEnabled(true);
            btn_register_getmsg.setBackgroundResource(R.mipmap.findpwd_getmsg_btn);
            btn_register_getmsg.setText(getString(R.string.get_sms_code));
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_help_details);
        // Must come before initViews, which sets a listener on tv_offer_help_details_apply, a
        // field filled only by the binder.
        ButterKnife.bind(this);
        LogUtils.eLog(TAG);
        feed_id = getIntent().getStringExtra("FEED_ID");
        initViews();
        // Runs after feed_id and the views are ready, because both requests it posts read feed_id
        // and write to those views.
        onRefresh();
    }

    /**
     * Reached through the binder's debouncing listener on the back icon.
     */
    @OnClick(R.id.iv_help_details_new_back)
    void close() {
        closeActivity();
    }


    /**
     * Looks up every view, sets up the comment list and its load-more, error and empty footers,
     * and builds the comment popup once for reuse. It must run before onRefresh, since the posted
     * requests use svProgressHUD and commentsAdapter.
     */
    private void initViews() {
        tv_help_details_new_title = (TextView) findViewById(R.id.tv_help_details_new_title);
        tv_help_details_new_title_publish = (TextView) findViewById(R.id.tv_help_details_new_title_publish);
        iv_help_details_new_back = (ImageView) findViewById(R.id.iv_help_details_new_back);
        offer_help_apply_num = (LinearLayout) findViewById(R.id.offer_help_apply_num);
        offer_help_apply_num.setOnClickListener(this);
        tv_help_details_new_apply_count = (TextView) findViewById(R.id.tv_help_details_new_apply_num);
        tv_help_details_new_title.setText("帮扶正文");
        tv_offer_help_details_apply.setOnClickListener(this);
        iv_help_details_new_back.setImageResource(R.mipmap.nav_back_icon);
        iv_indetity_logo = (ImageView) findViewById(R.id.iv_indetity_logo);

        tv_audit_user = (TextView) findViewById(R.id.tv_audit_user);

        iv_help_details_new_head = (CircleImageView) findViewById(R.id.iv_help_details_new_head);
        tv_help_details_new_name = (TextView) findViewById(R.id.tv_help_details_new_name);
        tv_help_details_new_send_time = (TextView) findViewById(R.id.tv_help_details_new_send_time);
        iv_help_details_new_pic = (ImageView) findViewById(R.id.iv_help_details_new_pic);
        vp_offer_help_details_pic = (ConvenientBanner) findViewById(R.id.vp_offer_help_details_pic);
        // Focus is kept off the banner and the comment list and given to the scroll view, both
        // here and again at the end of setData.
        vp_offer_help_details_pic.setFocusable(false);
        tv_help_details_new_content = (TextView) findViewById(R.id.tv_help_details_new_content);
        tv_help_details_new_disclose = (TextView) findViewById(R.id.tv_help_details_new_disclose);
        help_details_new_share = (LinearLayout) findViewById(R.id.help_details_new_share);
        help_details_new_like = (LinearLayout) findViewById(R.id.help_details_new_like);
        help_details_new_comment = (LinearLayout) findViewById(R.id.help_details_new_comment);
        tv_help_details_like_count = (TextView) findViewById(R.id.tv_help_details_like_count);
        tv_help_details_comment_count = (TextView) findViewById(R.id.tv_help_details_comment_count);
        iv_help_details_compassion_status = (ImageView) findViewById(R.id.iv_help_details_compassion_status);
        help_details_new_comment_list = (EasyRecyclerView) findViewById(R.id.help_details_new_comment_list);
        main_scroll_view = (NestedScrollView) findViewById(R.id.main_scroll_view);

        svProgressHUD = new SVProgressHUD(mActivity);
        // The adapter receives this activity as its reply callback, so tapping reply on a row ends
        // in replyClick.
        commentsAdapter = new CommentsAdapter(mContext, this, isReply);

        topicClickCallback = mTopicClickCallback;
        myMultiActionClickListener = new MyMultiActionClickListener();
        // Matches runs of one or more "#" characters; setData pairs the runs to find topic tags.
        p = Pattern.compile("#+");

        help_details_new_comment_list.setAdapter(commentsAdapter);
        help_details_new_comment_list.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST));
        help_details_new_comment_list.setLayoutManager(new LinearLayoutManager(mContext));
        help_details_new_comment_list.setAdapterWithProgress(commentsAdapter);
        help_details_new_comment_list.setFocusable(false);
        main_scroll_view.setFocusable(true);
        main_scroll_view.smoothScrollBy(0, 0);
        // When the list reaches the footer, the adapter calls onLoadMore on this activity.
        commentsAdapter.setMore(R.layout.view_more, this);
        commentsAdapter.setNoMore(R.layout.view_nomore);
        commentsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.eLog("position:" + position);
            }
        });
        // The error footer appears after pauseMore in listCommentRequest; tapping it resumes
        // loading, which asks for the page that was stepped back.
        commentsAdapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentsAdapter.resumeMore();
            }
        });


        // Inflated once; new comments and replies share this popup and its input field.
        comment_layout = getLayoutInflater().inflate(
                R.layout.popup_comment_layout, null);
        commentPopupWindow = CustomPopupWindow.initCustomPopupWindow(mActivity, comment_layout);

        edit_help_dtails_comment_input = (EditText) comment_layout.findViewById(R.id.edit_comment_input);
        btn_help_details_comment_send = (Button) comment_layout.findViewById(R.id.btn_comment_send);
        btn_help_details_comment_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    sendCommentRequest();
                } else {
                    toSignIn(HelpCenterDetailsActivity.class.getName(), false);
                }
            }
        });
    }

    /**
     * The progress HUD is dismissed whatever the answer.
     */
    private void publicWelfareDetailRequest() {
        svProgressHUD.showWithStatus("正在加载...");
        RequestUtils.requestPublicWelfareDetail(mContext, feed_id, new RequestUtils.OnWelfareDetailCallbackListener() {
            @Override
            public void onSuccess(Object obj) {
                // The HUD is dismissed first so it closes even if the parsing below throws.
                svProgressHUD.dismiss();
                LogUtils.eLog("requestPublicWelfareDetail:" + obj.toString());
                publicWelfareDetailsResponse = JsonUtils.parseBean(obj.toString(), PublicWelfareDetailsResponse.class);
                // A failed response leaves feedEntity as it was, so the post keeps its previous
                // contents.
                if (publicWelfareDetailsResponse.isSuccess()) {
                    feedEntity = publicWelfareDetailsResponse.getData();
                    setData();
                }
                // Runs after setData so the like icon and count colour it sets apply to views that
                // are already filled.
                if (isLogin()) {
                    showDigList();
                }
            }

            @Override
            public void onFailed(Object obj) {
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
     * Draws the post from feedEntity and re-attaches all its click handlers; it runs again after
     * each successful detail load, including the reload after posting a comment.
     */
    public void setData() {
        if (feedEntity != null) {
            imageLoader.displayImage(feedEntity.getUser_avatar(), iv_help_details_new_head, ImageLoaderUtils.getLogoDisplayImageOptions());
            iv_help_details_new_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    topicClickCallback.userDetailClick(feedEntity.getUid());
                }
            });
            tv_help_details_new_send_time.setText(TimeFormatUtil.getInterval(feedEntity.getPublish_time()));
            tv_help_details_comment_count.setText(feedEntity.getComment_count());
            // A null apply count is shown as "0", and the applicant-count click refuses to open
            // the list while that text is "0".
            if (feedEntity.getApply_count() == null) {
                tv_help_details_new_apply_count.setText("0");
            } else {
                tv_help_details_new_apply_count.setText(feedEntity.getApply_count());
            }
            // Accounts in user group 6 show the company name and the identity logo; any other
            // account shows its user name, or nothing when that is blank.
            if (feedEntity.usergroup_id != null && feedEntity.usergroup_id == 6) {
                iv_indetity_logo.setVisibility(View.VISIBLE);
                tv_help_details_new_name.setText(feedEntity.company != null ? feedEntity.company : "");
                if (feedEntity.user_verified_category_id != null && feedEntity.user_verified_category_id == 5)
                    iv_indetity_logo.setImageResource(R.mipmap.rz_icon);
                else
                    iv_indetity_logo.setImageResource(R.mipmap.rz_icon);
            } else {
                iv_indetity_logo.setVisibility(View.GONE);
                if (feedEntity.getUname() != null && !StringUtils.isBlank(feedEntity.getUname().toString())) {
                    tv_help_details_new_name.setText(feedEntity.getUname().toString());
                } else {
                    tv_help_details_new_name.setText("");
                }
            }
            // The audit line is hidden when no auditor is given.
            if (feedEntity.getAudit_user() != null) {
                tv_audit_user.setVisibility(View.VISIBLE);
                tv_audit_user.setText("由" + feedEntity.getAudit_user() + "审核通过");
            } else {
                tv_audit_user.setVisibility(View.GONE);
            }
            // Example: content "#abc# hi" gives matches at 0 and 4. The first sets start 0, and
            // the second sets end 5 and yields the topic "#abc#". Only the last pair's text is
            // removed from what is shown, so " hi" is displayed. An unpaired trailing "#" only
            // moves the start index.
            if (!StringUtils.isBlank(feedEntity.getFeed_content())) {
                m = p.matcher(feedEntity.getFeed_content());
                ssb = new SpannableStringBuilder(feedEntity.getFeed_content());
                int count = 1;
                // odd "#" matches open a topic, even ones close it
                while (m.find()) {
                    if (count % 2 != 0)
                        startTagIndex = m.start();
                    else
                    {
                        // Adding 1 to the closing match's start puts the first closing "#" inside
                        // the topic span.
                        endTagIndex = m.start() + 1;
                        textClick = new InputObject();
                        textClick.setStartSpan(startTagIndex);
                        textClick.setEndSpan(endTagIndex);
                        textClick.setStringBuilder(ssb);
                        textClick.setMultiActionTextviewClickListener(myMultiActionClickListener);
                        // The topic string is cut from the builder, which holds the unmodified
                        // content, so the indexes match it.
                        textClick.setOperationStr(ssb.toString().substring(startTagIndex, endTagIndex));
                        MultiActionTextView.addActionOnTextViewWithoutLink(textClick);
                    }
                    count++;
                }
                // The text view receives a plain string, not ssb, so the spans added to the
                // builder are not part of what is shown.
                tv_help_details_new_content.setText(textClick != null
                        ? feedEntity.getFeed_content().replace(textClick.getOperationStr(), "")
                        : feedEntity.getFeed_content());
            }
            help_details_new_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ShareUtils holds static fields; title and text are both the post content,
                    // and the image is the first attachment when one exists.
                    ShareUtils.title = feedEntity.getFeed_content();
                    ShareUtils.text = feedEntity.getFeed_content();
                    if (feedEntity.getAttach() != null && feedEntity.getAttach().getPath().size() > 0)
                        ShareUtils.image = new UMImage(mActivity, feedEntity.getAttach().getPath().get(0));
                    ShareUtils.customShare(mActivity);
                }
            });
            tv_help_details_like_count.setText(feedEntity.getDigg_count());
            help_details_new_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The server request goes through topicDiggClick, which checks login itself;
                    // the local toggle below runs only for a stored user whose uid parses to a
                    // positive number.
                    topicClickCallback.topicDiggClick(feedEntity.getFeed_id());
                    // The user is re-read from shared preferences so a sign-in made from this
                    // screen is seen.
                    user = (UserBean) SharedPreferencesUtil.getObjectFromShare(mActivity, "user", "user");
                    if (user != null && !StringUtils.isBlank(user.getUid()) && Integer.parseInt(user.getUid()) > 0) {
                        if (feedEntity.is_zan()) {
                            feedEntity.setIs_zan(false);
                            iv_help_details_compassion_status.setImageResource(R.mipmap.love_normal_icon);
                            tv_help_details_like_count.setTextColor(Color.parseColor("#727272"));
                            // Example: a count of "12" that is already liked becomes "11" in grey.
                            // An unliked count of "12" becomes "13" in pink. Integer.parseInt
                            // throws on a non-numeric count or uid.
                            tv_help_details_like_count.setText(String.valueOf(Integer.parseInt(feedEntity.getDigg_count()) - 1));
                            feedEntity.setDigg_count(String.valueOf(Integer.parseInt(feedEntity.getDigg_count()) - 1));
                        } else {
                            feedEntity.setIs_zan(true);
                            tv_help_details_like_count.setTextColor(Color.parseColor("#E14C73"));
                            tv_help_details_like_count.setText(String.valueOf(Integer.parseInt(feedEntity.getDigg_count()) + 1));
                            iv_help_details_compassion_status.setImageResource(R.mipmap.love_down_icon);
                            feedEntity.setDigg_count(String.valueOf(Integer.parseInt(feedEntity.getDigg_count()) + 1));
                        }
                        DigAnimationUtils.diggAnimationScaleBig(mContext, iv_help_details_compassion_status);
                    }
                }
            });
            tv_help_details_new_disclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLogin()) {
                        // The report dialog returns the chosen reason id and text, which are
                        // forwarded with this post's feed id; on success the shared alertView is
                        // dismissed.
                        ReportUtils.showReportDialog(mActivity, new ReportUtils.ReportCallback() {
                            @Override
                            public void reportById(String id, String content) {
                                topicClickCallback.contentReportClick(feedEntity.getFeed_id(), id, content);
                            }

                            @Override
                            public void reportSuccess() {
                                alertView.dismiss();
                            }
                        });
                    } else {
                        toSignIn(HelpCenterDetailsActivity.class.getName(), false);
                    }
                }
            });
            if (feedEntity.getAttach() != null) {
                // Exactly one attachment uses the single image view; any other count, zero
                // included, uses the banner and hides the single image.
                if (feedEntity.getAttach().getPath().size() == 1) {
                    LogUtils.eLog("one pic path:" + feedEntity.getAttach().getPath().get(0));
                    iv_help_details_new_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ImageActivity.class);
                            // The whole path list is passed to the image viewer, opened at
                            // position 0.
                            intent.putExtra("imgs", feedEntity.getAttach().getPath().toArray(new String[1]));
                            intent.putExtra("pos", 0);
                            startActivity(intent);
                        }
                    });
                    vp_offer_help_details_pic.setVisibility(View.GONE);
                    iv_help_details_new_pic.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(feedEntity.getAttach().getPath().get(0), iv_help_details_new_pic, ImageLoaderUtils.getGrayDisplayImageOptions());
                } else {
                    vp_offer_help_details_pic.setVisibility(View.VISIBLE);
                    iv_help_details_new_pic.setVisibility(View.GONE);
                    List<String> networkImage = new ArrayList<>();
                    for (int i = 0; i < feedEntity.getAttach().getPath().size(); i++) {
                        networkImage.add(feedEntity.getAttach().getPath().get(i));
                    }
                    // The banner pages are built from a copy of the attachment paths; each tap
                    // opens the image viewer with the full list.
                    vp_offer_help_details_pic.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                        @Override
                        public NetworkImageHolderView createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, networkImage).setPageIndicator(new int[]{R.mipmap.dot_white, R.mipmap.dot_orange}).setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(mContext, ImageActivity.class);
                            intent.putExtra("imgs", feedEntity.getAttach().getPath().toArray(new String[1]));
                            intent.putExtra("pos", 0);
                            startActivity(intent);
                        }
                    });

                }
            } else {
                vp_offer_help_details_pic.setVisibility(View.GONE);
                iv_help_details_new_pic.setVisibility(View.GONE);
            }
            // Both the comment button and the prompt shown for an empty list open the shared popup
            // at the bottom, only when it is not already showing.
            help_details_new_comment.setOnClickListener(new View.OnClickListener() {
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
            main_scroll_view.setFocusable(true);
            main_scroll_view.smoothScrollBy(0, 0);

        }
    }

    /**
     * Loads one page of comments for feed_id. On a refresh the adapter is emptied first, then the
     * page is appended. Load-more stops once the server's page count is reached, and the list is
     * swapped for the prompt when no comments exist.
     */
    private void listCommentRequest(String page, String r_id) {
        RequestUtils.requestPublicWelfareCommentsList(mContext, feed_id, null, page, r_id, new RequestUtils.OnWelfareDetailCommentCallbackListener() {
            @Override
            public void onSuccess(Object obj) {
                LogUtils.eLog("listCommentRequest:" + obj.toString());
                CommentsResponse commentsResponse = JsonUtils.parseBean(obj.toString(), CommentsResponse.class);
                if (commentsResponse.isSuccess()) {
                    LogUtils.eLog("listCommentRequest getAllpage:" + commentsResponse.getAllpage());
                    LogUtils.eLog("listCommentRequest pageIndex:" + pageIndex);
                    if (isRefresh) {
                        commentsAdapter.clear();
                    }
                    if (commentsResponse.getData().size() > 0) {
                        commentsAdapter.addAll(commentsResponse.getData());
                    }
                    // Example: with allpage 3, pageIndex 3 stops load-more while pageIndex 2 does
                    // not. An allpage of 0 never stops it.
                    if (commentsResponse.getAllpage() > 0 && commentsResponse.getAllpage() <= pageIndex) {
                        commentsAdapter.stopMore();
                    }
                    if (commentsAdapter.getCount() == 0) {
                        help_details_new_comment_list.setVisibility(View.GONE);
                        tv_come_comment.setVisibility(View.VISIBLE);
                    } else {
                        help_details_new_comment_list.setVisibility(View.VISIBLE);
                    }
                    // Cleared only on success, so after a failed refresh the next successful page
                    // still empties the adapter.
                    isRefresh = false;

                }
            }

            @Override
            public void onFailed(Object obj) {
                // The error footer ends the loading; tapping it asks for the same page again.
                pageIndex--;
                commentsAdapter.pauseMore();
            }

            @Override
            public void onNotNetwork() {
                // After a failed first page, pageIndex drops to 0, so the next load-more asks for
                // page 1 again.
                pageIndex--;
                commentsAdapter.pauseMore();
            }
        });
    }


    /**
     * Called when a topic span in the post text is tapped; passes the topic text, "#" marks
     * included, to the callback.
     */
    public class MyMultiActionClickListener implements MultiActionTextviewClickListener {
        @Override
        public void onTextClick(InputObject operationNode) {
            String operationStr = operationNode.getOperationStr();
            topicClickCallback.topicClick(operationStr);
            LogUtils.eLog("operationStr:" + operationStr);
        }
    }

    /**
     * Actions raised by the post's views, all handled by mTopicClickCallback.
     */
    public interface TopicClickCallback {
        void topicClick(String topic);

        void topicDiggClick(String feed_id);

        void contentReportClick(String feed_id, String type, String content);

        void userDetailClick(String uid);
    }

    /**
     * Sends the input as a new comment or as a reply to the last chosen comment. Blank input,
     * after trimming, shows a notice and sends nothing. The send button is disabled while the
     * request is in flight.
     */
    private void sendCommentRequest() {
        if (publicWelfareDetailsResponse != null) {
            String content = edit_help_dtails_comment_input.getText().toString().trim();

            if (content.equals("")) {
                showInfoToast("评论内容不能为空");
                return;
            } else {
                btn_help_details_comment_send.setEnabled(false);
                btn_help_details_comment_send.setText("正在发送");
                // to_uid and to_comment_id come from the last replyClick and are null when no
                // reply was chosen.
                RequestUtils.requestPublicWelfareCommentsAdd(mContext, publicWelfareDetailsResponse.getData().getFeed_id(), to_uid, content, null, user, isReply, to_comment_id, new RequestUtils.OnWelfareDetailCommentCallbackListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        LogUtils.eLog("sendCommentRequest.." + obj.toString());
                        try {
                            OptionResponse optionResponse = JsonUtils.parseBean(obj.toString(), OptionResponse.class);
                            btn_help_details_comment_send.setEnabled(true);
                            btn_help_details_comment_send.setText("发送");
                            if (optionResponse.isSuccess()) {
                                showSuccessToast("评论成功");
                                edit_help_dtails_comment_input.setText("");
                                // A successful comment reloads the post and the first comment
                                // page, so the counts and the list show the new comment.
                                onRefresh();
                            }
                        } catch (Exception e) {
                            showInfoToast("发送失败");
                        }
                    }

                    @Override
                    public void onFailed(Object obj) {
                        btn_help_details_comment_send.setEnabled(true);
                        btn_help_details_comment_send.setText("发送");
                    }

                    @Override
                    public void onNotNetwork() {
                        btn_help_details_comment_send.setEnabled(true);
                        btn_help_details_comment_send.setText("发送");
                    }
                });

            }
        }
    }

    /**
     * Called by the adapter when the list reaches its load-more footer.
     */
    @Override
    public void onLoadMore() {
        LogUtils.eLog("onLoadMore");
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The page number is advanced before the request and stepped back if the
                // request fails.
                pageIndex++;
                listCommentRequest(String.valueOf(pageIndex), "");
            }
        });
    }

    /**
     * Also used after posting a comment. Both requests are sent together and may finish in either
     * order.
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
     * Fetches the like list for this post and marks it liked when an entry matches both the stored
     * user's uid and this feed id. It only ever turns the like state on, and parse errors leave
     * the icon unchanged.
     */
    private void showDigList() {
        RequestUtils.requestDiggList(mContext, feed_id, user, new RequestUtils.OnDiggListCallbackListener() {
            @Override
            public void onSuccess(Object obj) {
                LogUtils.eLog("requestDiggList response:" + obj.toString());
                try {
                    DiggListResponse diggListResponse = JsonUtils.parseBean(obj.toString(), DiggListResponse.class);
                    if (diggListResponse.isSuccess()) {

                        for (DiggListResponse.DataEntity en : diggListResponse.getData()) {
                            LogUtils.eLog("已点赞:id" + en.getFeed_id() + "--" + feedEntity.getFeed_content());
                            // feedEntity is dereferenced here, so a failed detail load with a
                            // successful like list throws, which the catch below absorbs.
                            if (user != null && en.getUid().equals(user.getUid()) && feedEntity.getFeed_id().equals(en.getFeed_id())) {
                                feedEntity.setIs_zan(true);
                                if (feedEntity.is_zan()) {
                                    tv_help_details_like_count.setTextColor(Color.parseColor("#E14C73"));
                                    iv_help_details_compassion_status.setImageResource(R.mipmap.love_down_icon);
                                } else {
                                    tv_help_details_like_count.setTextColor(Color.parseColor("#727272"));
                                    iv_help_details_compassion_status.setImageResource(R.mipmap.love_normal_icon);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(Object obj) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }

    /**
     * Handles the apply button and the applicant-count row, both registered in initViews.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_help_details_comment_send:
                if (isLogin()) {
                    sendCommentRequest();
                } else {
                    toSignIn(HelpCenterDetailsActivity.class.getName(), false);
                }
                break;
            case R.id.offer_help_apply_num:
                // Opening the applicant list is blocked while the count text is exactly "0", which
                // setData shows when the count is null.
                if (tv_help_details_new_apply_count.getText().equals("0"))
                    ToastUtil.getInstance(mActivity).showToast(getResources().getString(R.string.activity_submit_message_empty));
                else {
                    Bundle bundle = new Bundle();
                    bundle.putString("feed_id", feed_id);
                    toActivity(ApplyListActivity.class, bundle, true);
                }
                break;
            // Apply steps: sign-in if logged out, then the phone-binding dialog if the user has no
            // phone, then a notice if already applied, and otherwise a confirm dialog.
            case R.id.tv_offer_help_details_apply:
                if (isLogin()) {
                    if (user.getPhone() == null || "".equals(user.getPhone())) {
                        //绑定手机号
                        bindPhoneAlertView(v);
                    } else {
                        if (isApply) {
                            ToastUtil.getInstance(mActivity).showToast(getResources().getString(R.string.activity_submit_message_tip));
                            return;
                        } else {

                            View view = getLayoutInflater().inflate(R.layout.confirm_apply_layout, null);
                            TextView tv_title = (TextView) view.findViewById(R.id.tv_confirm_apply_title);
                            TextView tv_content = (TextView) view.findViewById(R.id.tv_confirm_apply_content);
                            tv_title.setText("提示");
                            tv_content.setText(getResources().getString(R.string.apply_msg));
                            // Only position 0 in this dialog sends the apply request.
                            new AlertView(null, null, "取消", new String[]{"确认"}, null, this, AlertView.Style.Alert, new com.landetec.epwp.widgets.ealertview.OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    if (position == 0) {
                                        RequestUtils.requestHelpCenterApply(mContext, feed_id, user, new RequestUtils.OnHelpCenterDetailApplyCallbackListener() {
                                            @Override
                                            public void onSuccess(Object obj) {
                                                LogUtils.eLog("requestHelpCenterApply:" + obj.toString());
                                                try {
                                                    OptionResponse applyResponse = JsonUtils.parseBean(obj.toString(), OptionResponse.class);
                                                    if (applyResponse.isSuccess()) {
                                                        isApply = true;
                                                        // The server's data field is shown as the new
                                                        // applicant count.
                                                        tv_help_details_new_apply_count.setText(applyResponse.getData());
                                                        ToastUtil.getInstance(mActivity).showToast(getResources().getString(R.string.activity_submit_message_success));
                                                    } else {
                                                        ToastUtil.getInstance(mActivity).showToast(getResources().getString(R.string.activity_submit_message_tip));
                                                    }
                                                } catch (Exception e) {
                                                    ToastUtil.getInstance(mActivity).showToast(getResources().getString(R.string.activity_submit_message_failed));
                                                }
                                            }

                                            @Override
                                            public void onFailed(Object obj) {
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
                        }
                    }
                } else {
                    toSignIn(HelpCenterDetailsActivity.class.getName(), false);
                }
                break;
        }
    }


    /**
     * Shows a dialog for binding a phone number before applying. The code button checks the
     * number, fetches a timestamp, requests an SMS code with it and starts the countdown. Confirm
     * checks that both fields are filled and sends the bind request; on success the stored user is
     * replaced, and the user must tap apply again.
     */
    public void bindPhoneAlertView(View v) {
        View setting_phone_layout = getLayoutInflater().inflate(R.layout.setting_phone_layout, null);
        final EditText et_phone = (EditText) setting_phone_layout.findViewById(R.id.et_phone);
        final EditText et_msg_number = (EditText) setting_phone_layout.findViewById(R.id.et_msg_number);
        final TextView text_title = (TextView) setting_phone_layout.findViewById(me.everything.R.id.text);
        text_title.setText("您的账户还未绑定手机号,无法报名");
        et_phone.setHint("输入您的手机号");
        btn_register_getmsg = (Button) setting_phone_layout.findViewById(R.id.btn_findpwd_getmsg);
        final TextView msg_tv = (TextView) setting_phone_layout.findViewById(R.id.msg_tv);
        // Refills the number typed last time, saved by the dismiss listener below.
        et_phone.setText(phone);
        // Stored in the shared alertView field so the bind callback can dismiss this dialog.
        alertView = new AlertView(null, null, "取消", new String[]{"确认"}, null, this, AlertView.Style.Alert, new com.landetec.epwp.widgets.ealertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Confirm with an empty phone or code shows a notice and keeps the dialog open;
                // other positions fall through to the final branch, which only logs.
                if (position == 0 && et_phone.getText().toString().trim().equals("")) {
                    new SVProgressHUD(mContext).showInfoWithStatus("请输入手机号");

                } else if (position == 0 && et_msg_number.getText().toString().trim().equals("")) {
                    new SVProgressHUD(mContext).showInfoWithStatus("请输入验证码");

                } else {
                    if (position == 0 && !et_phone.getText().toString().trim().equals("") && !et_msg_number.getText().toString().trim().equals("")) {

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et_phone.getWindowToken(), 0);

                        RequestUtils.requestBindPhone(mContext, et_phone.getText().toString(), et_msg_number.getText().toString(), user, new RequestUtils.OnBindPhoneListener() {
                            @Override
                            public void onSuccess(Object o) {
                                // The dialog closes as soon as the server answers, whether or not
                                // binding succeeded.
                                alertView.dismiss();
                                LogUtils.eLog("requestBindPhone onSuccess:" + o.toString());
                                try {
                                    LoginResponse loginResponse = JsonUtils.parseBean(o.toString(), LoginResponse.class);

                                    if (loginResponse.isSuccess()) {
                                        showSuccessToast("绑定成功,请继续报名");
                                        // The returned user replaces the current one in memory and
                                        // in shared preferences, so the next apply tap sees the
                                        // bound phone.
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
        btn_register_getmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msg_tv.setVisibility(View.VISIBLE);
                // Errors are shown in the dialog's message line; a number that passes
                // Utils.isMobileNO hides it and starts the requests.
                if (et_phone.getText().toString().equals("")) {
                    msg_tv.setText("请输入手机号");
                } else if (!et_phone.getText().toString().equals("") && !Utils.isMobileNO(et_phone.getText().toString())) {
                    msg_tv.setText("手机号格式有误");
                } else {
                    msg_tv.setVisibility(View.GONE);
                    final SVProgressHUD svProgressHUD = new SVProgressHUD(mContext);
                    svProgressHUD.showWithStatus("正在请求...");
                    RequestUtils.requestGetTimestamp(mContext, new RequestUtils.OnTimestampCallbackListener() {
                        @Override
                        public void onSuccess(Object obj) {
                            LogUtils.eLog("requestGetTimestamp:" + obj.toString());
                            timestampResponse = JsonUtils.parseBean(obj.toString(), TimestampResponse.class);
                            if (timestampResponse.isSuccess()) {
                                // The SMS request needs the timestamp from the first request, so
                                // the two calls are chained.
                                RequestUtils.requestSmsCode(mContext, et_phone.getText().toString(), Constant.CODE_BIND_PHONE, timestampResponse.getData(), new RequestUtils.OnSmsCodeCallbackListener() {
                                    @Override
                                    public void onSuccess(Object obj) {
                                        LogUtils.eLog("requestSmsCode:" + obj.toString());
                                        svProgressHUD.dismiss();
                                        try {
                                            OptionResponse optionResponse = JsonUtils.parseBean(obj.toString(), OptionResponse.class);
                                            if (optionResponse.isSuccess()) {
                                                // The countdown starts only after the server reports
                                                // the code was sent.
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
                                    public void onFailed(Object obj) {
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
                        public void onFailed(Object obj) {
                            LogUtils.eLog("requestGetTimestamp onFailed:" + obj.toString());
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
        // Not cancelable, so the dialog closes only through its buttons or a bind response.
        alertView.setCancelable(false);
        alertView.show();
    }


    /**
     * Counts down once per second on the Timer thread, starting immediately, so the button reads
     * "59 S" at once. Views are updated only through the two handlers. onDestroy cancels the timer.
     */
    private void startCodeTimer() {
        btn_register_getmsg.setEnabled(false);
        // Cancelling the previous task keeps two tasks from decrementing sec together when codes
        // are requested again.
        if (timerTask != null) {
            timerTask.cancel();
        }
        // The timer is created on first use and then reused.
        if (timer == null) {
            timer = new Timer();
        }
        timerTask = new TimerTask() {

            @Override
            public void run() {
                // sec never goes below 0. When it reaches 0, the reset handler re-enables the
                // button and the task ends.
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
        // Zero delay and a 1000 ms period: the first tick runs at once and moves sec from 60 to
        // 59.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Called by a comment row's reply action; stores the target comment and user for the next send
     * and shows the shared popup with a reply hint.
     */
    @Override
    public void replyClick(String comment_id, String uname, String uid) {
        to_comment_id = comment_id;
        to_uid = uid;
        edit_help_dtails_comment_input.setHint("回复" + uname + ":");
        if (commentPopupWindow != null && !commentPopupWindow.isShowing()) {
            commentPopupWindow.showAtLocation(comment_layout, Gravity.BOTTOM, 0, 0);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The banner turns pages every 3000 ms while the screen is visible and stops in onPause.
        vp_offer_help_details_pic.startTurning(3000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        vp_offer_help_details_pic.stopTurning();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Timer.cancel discards every scheduled task and ends the timer's thread, so no
            // countdown messages arrive after the activity is gone.
            timer.cancel();
        }
    }
}
