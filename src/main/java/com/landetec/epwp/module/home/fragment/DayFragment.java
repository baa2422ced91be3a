/*
 * Shows a daily topic page: it first renders the last response cached in shared preferences, then
 * asks the presenter for fresh data, and each presenter callback either renders through initData
 * or stops the refresh spinner. When the response has an audio URL, a worker thread builds a
 * MediaPlayer, and the completion callback posts duration setup to the main thread and starts
 * playback. A single Timer then runs a tick task each second that messages audioInitHandler to
 * redraw the countdown and progress bar. isPlaying records whether audio should run, so onPause
 * and onResume can stop and restart it. Like and share actions edit the held response in place and
 * call request helpers.
 */
package com.landetec.epwp.module.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.landetec.epwp.app.R;
import com.landetec.epwp.base.TryAgainRequestCallback;
import com.landetec.epwp.base.fragment.BaseFragment;
import com.landetec.epwp.entities.DayDetailResponse;
import com.landetec.epwp.entities.WeibaDiggListResponse;
import com.landetec.epwp.module.account.ui.DayContentReleaseActivity;
import com.landetec.epwp.module.home.MainActivity;
import com.landetec.epwp.module.home.presenter.DayPresenter;
import com.landetec.epwp.module.home.presenter.DayPresenterImpl;
import com.landetec.epwp.module.home.view.DayView;
import com.landetec.epwp.module.image.ImageActivity;
import com.landetec.epwp.module.public_welfare_activity.PublicWelfareActivityDetailsActivity;
import com.landetec.epwp.service.AudioService;
import com.landetec.epwp.utils.BootStrapUtils;
import com.landetec.epwp.utils.DigAnimationUtils;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.utils.ShareUtils;
import com.landetec.epwp.utils.SharedPreferencesUtil;
import com.landetec.epwp.utils.StringUtils;
import com.landetec.epwp.utils.TimeUtils;
import com.landetec.epwp.utils.Utils;
import com.landetec.epwp.widgets.ReportDialog;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * DayFragment
 */
public class DayFragment extends BaseFragment implements DayView,
        SwipeRefreshLayout.OnRefreshListener, TryAgainRequestCallback, AudioService.InitMediaPlayerCallback, Html.ImageGetter, View.OnClickListener {
    /**
     * OnActionBarOptionListener
     */
    OnActionBarOptionListener onActionBarOptionListener;

    ReportDialog reportDialog = null;

    /**
     * Inflated once and reused by later onCreateView calls, so views and listeners survive the
     * fragment's view being recreated.
     */
    View rootView;
    View audio_view;
    View bar_view;
    ScrollView main_view;

    SwipeRefreshLayout swipe_refresh_layout;
    ImageView iv_main_sliding;
    ImageView iv_xs;
    TextView hv_topic_content;  //简介
    /**
     * Its maximum is audioSeconds and its progress is sec, so the bar fills as the tick task
     * counts up.
     */
    RoundCornerProgressBar audioRoundCornerProgressBar;
    TextView tv_topic_autio_time;
    ImageLoader imageLoader;
    TextView tv_dig_count;
    ImageView iv_help_details_compassion_status;
    ImageView sd_imageview_topic;
    TextView tv_day;
    TextView tv_year_month;
    LinearLayout lv_comment_count;
    TextView tv_day_comment_count;
    LinearLayout lv_comment_share;
    LinearLayout lv_comment_like;
    ImageView iv_main_publish;

    DayPresenter dayPresenter;


    /**
     * 是否刷新
     */
    boolean onRefresh = false;
    /**
     * Cleared after the first successful render in initData.
     */
    boolean isFirstLoad = true;
    /**
     * Means playback is wanted; play() does nothing while this is false, even if a player exists.
     */
    boolean isPlaying=false;
    /**
     * Length of the audio as used for the label and progress maximum; sec counts the ticks elapsed
     * toward it.
     */
    long audioSeconds=0;
    long sec=0;
    /**
     * Set once a player has been requested, so re-rendering after a refresh does not build a
     * second player for the same audio.
     */
    boolean isInitPlayer=false;

    /**
     * Points at this fragment and is called from the worker thread and the completion listener.
     */
    AudioService.InitMediaPlayerCallback initMediaPlayerCallback;




    /**
     * Assigned on the worker thread in initMediaPlayer and read on the main thread, so it stays
     * null until creation finishes.
     */
    MediaPlayer player;
    /**
     * One Timer for the fragment's life; play() schedules a new task on it each time.
     */
    Timer audioTimer ;
    TimerTask timerTask ;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement the listener; any other host fails at attach with a
        // ClassCastException that names it.
        try {
            onActionBarOptionListener = (OnActionBarOptionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement OnActionBarOptionListener");
        }

    }

    /**
     * Holds the response last rendered, from the cache or the presenter; it is null until one
     * exists, which the click handlers check.
     */
    DayDetailResponse dayDetailResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dayPresenter = new DayPresenterImpl(this);
        imageLoader = ImageLoader.getInstance();
        initMediaPlayerCallback = this;
        // Created once here because play() needs it and may run many times.
        audioTimer = new Timer(); // 实例化Timer类
    }


    //初始化录音文件
    public void initMediaPlayer(Context context, final String audioUrl){
            // MediaPlayer.create prepares the stream synchronously, so it runs off the UI thread;
            // both callbacks fire away from the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    player = MediaPlayer.create(mContext, Uri.parse(audioUrl)) ;
                    // If create returns null, no callback fires, so no duration is shown and,
                    // because isInitPlayer is already set, no further player is built.
                    if(null != player) {
                        player.setLooping(false);
                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // Fires at the natural end of the audio so the counter and tick
                                // task are reset.
                                initMediaPlayerCallback.playover();
                            }
                        });
                        initMediaPlayerCallback.initMediaPlayerComplete();
                    }
                }
            }).start();

    }



    public void stop() {
        if (player!=null){

            // Rewinds, stops and then prepares again, because a stopped MediaPlayer must be
            // prepared before it can be started. Failures are only printed.
            player.seekTo(0);
            player.stop();
            try {
                player.prepare();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

    public void pause() {
        // Acts only while audio is sounding; it cancels the tick task but keeps sec, so a later
        // play() continues the countdown.
        if (player != null
                && player.isPlaying()) {
            player.pause();
            if (timerTask != null) {
                timerTask.cancel();
            }
        }
    }
    public void play() {
        // Needs isPlaying set, a player, and audio not already running, so repeated calls cannot
        // stack tasks.
        if(isPlaying&&player != null
                && !player.isPlaying()) {
            player.start();
            // Any earlier task is cancelled so that only one task ticks at a time.
            if (timerTask != null) {
                timerTask.cancel();
            }
            timerTask=new TimerTask() {
                @Override
                public void run() {
                    // Counts up while playing and under the length, and otherwise only redraws.
                    // With audioSeconds 3, sec goes 0, 1, 2, 3 and then stays at 3.
                    if(player != null && player.isPlaying()&&audioSeconds>sec){
                        audioInitHandler.sendEmptyMessage(0);
                        sec++;
                    }else {
                        audioInitHandler.sendEmptyMessage(0);
                    }
                    LogUtils.eLog("sec:"+sec);

                }
            };

            // No delay and a one-second period, so the first tick runs at once.
            audioTimer.schedule(timerTask,0,1000);

        }
    }
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so ticks
     * from the Timer thread touch views on that thread.
     */
    Handler audioInitHandler = new Handler() {
        /**
         * 接收消息处理消息
         */
        @Override
        public void handleMessage(Message msg) {
            // Shows the remaining seconds followed by two apostrophes: audioSeconds 60 and sec 15
            // give "45''".
            tv_topic_autio_time.setText( (audioSeconds-sec) + "''");
            audioRoundCornerProgressBar.setProgress(sec);

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and wiring happen only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_day, container, false);
            initViews(rootView);
        }

        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A View can have only one parent, so the reused root is detached before it is returned
        // and attached again.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Binds the views, sets their listeners, shows any cached response and then requests fresh
     * data, in that order.
     */
    private void initViews(final View view) {
        audioRoundCornerProgressBar= (RoundCornerProgressBar) view.findViewById(R.id.audio_progressbar);

        audioRoundCornerProgressBar.setProgressColor(Color.parseColor("#ff8201"));
        audioRoundCornerProgressBar.setBackgroundColor(Color.parseColor("#ffffff"));
        audioRoundCornerProgressBar.setProgressBackgroundColor(Color.parseColor("#FFD4D2D2"));
        audioRoundCornerProgressBar.setRadius(15); // 转角


        iv_main_sliding = (ImageView) view.findViewById(R.id.iv_main_sliding);
        iv_xs = (ImageView) view.findViewById(R.id.iv_xs);
        lv_comment_count = (LinearLayout) view.findViewById(R.id.lv_comment_count);
        lv_comment_count.setOnClickListener(this);

        hv_topic_content = (TextView) view.findViewById(R.id.hv_topic_content);
        tv_day_comment_count = (TextView) view.findViewById(R.id.tv_day_comment_count);
        tv_topic_autio_time = (TextView) view.findViewById(R.id.tv_topic_autio_time);
        lv_comment_share = (LinearLayout) view.findViewById(R.id.lv_comment_share);
        lv_comment_share.setOnClickListener(this);

        lv_comment_like = (LinearLayout) view.findViewById(R.id.lv_comment_like);
        lv_comment_like.setOnClickListener(this);

        iv_help_details_compassion_status = (ImageView) view.findViewById(R.id.iv_help_details_compassion_status);
        tv_dig_count = (TextView) view.findViewById(R.id.tv_dig_count);
        tv_year_month = (TextView) view.findViewById(R.id.tv_year_month);
        tv_day = (TextView) view.findViewById(R.id.tv_day);
        audio_view=view.findViewById(R.id.audio_view);
        audio_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until the player exists. Otherwise they toggle between pause
                // and play and set isPlaying to match.
                if (player!=null){
                    if(player.isPlaying()){
                        isPlaying=false;
                        pause();

                        LogUtils.eLog("暂停播放");
                    }else{
                        isPlaying=true;
                        play();
                        LogUtils.eLog("开始播放");
                    }
                }
            }
        });
        main_view = (ScrollView) view.findViewById(R.id.main_view);
        sd_imageview_topic = (ImageView) view.findViewById(R.id.sd_imageview_topic);

        hv_topic_content.setFocusable(false);
        //回弹效果
        OverScrollDecoratorHelper.setUpOverScroll(main_view);
        swipe_refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipe_refresh_layout.setOnRefreshListener(this);

        bar_view = view.findViewById(R.id.bar_view);


        iv_main_sliding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passed to the host activity through the listener captured in onAttach.
                onActionBarOptionListener.doMain(v);
            }
        });

        iv_xs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users not logged in go to sign-in with the release screen's class name as the
                // target; others open it directly.
                if(!isLogin()) {
                    toSignIn(DayContentReleaseActivity.class.getName());
                }else{
                    toActivity(DayContentReleaseActivity.class);
                }
            }
        });

        // Reads the response cached under store "day" and key "day" by initData, so the last
        // content appears before the network answers.
        dayDetailResponse=(DayDetailResponse) SharedPreferencesUtil.getObjectFromShare(mContext,"day","day");
        if(dayDetailResponse!=null) {
            initData();
        }
        // Fresh data is requested whether or not a cached copy was shown.
        dayPresenter.loadDayData(mContext);

    }

    @Override
    public void showProgressDialog() {
        if (onRefresh && isFirstLoad) {
        }
    }




    /**
     * 设置头像 初始化
     */
    private void initUserProfile() {
        // Removes the avatar URL from the memory and disk caches before display, so the image is
        // fetched again rather than served stale.
        if (isLogin()) {
            ImageLoader.getInstance().getMemoryCache().remove(user.getAvatar());
            ImageLoader.getInstance().getDiskCache().remove(user.getAvatar());
            ImageLoader.getInstance().displayImage(user.getAvatar(), iv_main_sliding);
        } else {
            iv_main_sliding.setImageResource(R.mipmap.main_sliding_icon);
        }
    }

    @Override
    public void hideProgressDialog() {
    }

    @Override
    public void showErrorDialog(String msg) {
        if (isFirstLoad) {
            isFirstLoad = true;
        }

        // Ends a pull-to-refresh after an error so the spinner does not keep running.
        onRefresh = false;
        if (swipe_refresh_layout != null && swipe_refresh_layout.isRefreshing()) {
            swipe_refresh_layout.setRefreshing(false);
        }
    }



    /**
     * Renders dayDetailResponse; it must be non-null. The response is written back to the cache
     * before the success check, so the stored copy is always the last one rendered.
     */
    private  void initData(){
        iv_xs.setVisibility(View.VISIBLE);//气泡提示
        onRefresh = false;
        swipe_refresh_layout.setRefreshing(false);
        //缓存本地
        SharedPreferencesUtil.saveObjectToShare(mContext,"day","day",dayDetailResponse);

        if(dayDetailResponse.isSuccess()){

            // The like icon is set from the server's like list when logged in; otherwise it shows
            // the default icon.
            if (isLogin()){
                //检查是否点赞过，若有则初始化数据
                showWeibaDigList(dayDetailResponse.getData().getWeiba_id());
            }else
                iv_help_details_compassion_status.setImageResource(R.mipmap.love_normal_icon);

            isFirstLoad = false;
            main_view.setFocusable(false);
            main_view.scrollTo(0, 0);
            //HTML爬标签
            hv_topic_content.setText(Html.fromHtml(dayDetailResponse.getData().getIntro().replace("<p>", "").replace("</p>", "<br>")));
            tv_day_comment_count.setText(dayDetailResponse.getData().getThread_count());
            tv_dig_count.setText(dayDetailResponse.getData().getDigg_count());

            imageLoader.displayImage(dayDetailResponse.getData().getAvatar_url().toString(), sd_imageview_topic, ImageLoaderUtils.getGrayDisplayImageOptions());
            // Opens the image viewer with a one-element array holding this picture, starting at
            // index 0.
            sd_imageview_topic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ImageActivity.class);
                    String imgs[] ={dayDetailResponse.getData().getAvatar_url().toString()};
                    intent.putExtra("imgs", imgs);
                    intent.putExtra("pos", 0);
                    startActivity(intent);
                }
            });


            // The date is split on "-" and read as year, month and day at indexes 0, 1 and 2, so
            // it needs at least three parts.
            String dateStr[]=dayDetailResponse.getData().getLamp_date().toString().split("-");
            tv_day.setText(dateStr[2]+"日");
            tv_year_month.setText(dateStr[0]+"年"+dateStr[1]+"月");


            //检测是否有音频
            if(dayDetailResponse.getData().getAudio()!=null&&!StringUtils.isBlank(dayDetailResponse.getData().getAudio().toString())&&player==null&&!isInitPlayer){
                initMediaPlayer(mContext,dayDetailResponse.getData().getAudio().toString());
                isInitPlayer=true;
            }

        }

    }

    @Override
    public void onSuccessView(Object o) {

        // The presenter's result is cast directly, and the intro is logged before rendering.
        dayDetailResponse = (DayDetailResponse) o;

        LogUtils.dLog("DayFragment:" + dayDetailResponse.getData().getIntro());

        initData();

    }

    @Override
    public void initMediaPlayerComplete() {
        // Runs on the worker thread; the setup is posted to handler so the views change on the
        // main thread, and it is skipped if the views do not exist yet.
        if (tv_topic_autio_time!=null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtils.eLog("音频时长:" + player.getDuration());
                    // The value from TimeUtils.formatSecDuring of the player's duration drives the
                    // label, the progress maximum and the tick limit.
                    audioSeconds= TimeUtils.formatSecDuring(player.getDuration());
                    tv_topic_autio_time.setText(audioSeconds + "''");
                    audioRoundCornerProgressBar.setMax(audioSeconds);
                    audioRoundCornerProgressBar.setProgress(0);
                    // Playback starts automatically once the audio is ready.
                    isPlaying=true;
                    play();
                }
            });
        }


    }

    @Override
    public void playover() {
        // Clears the wish to play at once, then resets the counter and stops ticking on the main
        // thread, so the next play() counts from zero.
        isPlaying=false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                sec=0;
                if (timerTask != null) {
                    timerTask.cancel();
                }

            }
        });

    }

    @Override
    public void showNotNetworkAlertDialog() {
        // Only stops the refresh spinner.
        if (swipe_refresh_layout != null && swipe_refresh_layout.isRefreshing()) {
            swipe_refresh_layout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Marks a user-started refresh, which initData clears after the next render.
        onRefresh = true;
        dayPresenter.loadDayData(mContext);
        LogUtils.eLog("onRefresh success");
    }

    @Override
    public void doTryAgain() {
        dayPresenter.loadDayData(mContext);
    }

    @Override
    public void onDestroy() {
        // Stops and releases the player and drops the reference, so later play or pause calls find
        // no player.
        if (player!=null){
            player.stop();
            player.release();
            player=null;

        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // If playing, it pauses but keeps isPlaying true, so onResume restarts the audio;
        // otherwise it clears the flag.
        if(isPlaying&&player != null){
            pause();
            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });

        }else{
            isPlaying=false;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only audio that was playing when the fragment paused.
        if(isPlaying&&player != null){
            play();
            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });

        }
    }






    /**
     * ActionBarOption事件回调接口
     */
    public static interface OnActionBarOptionListener {
        /**
         * Called when the top-left icon is tapped.
         */
        public void doMain(View mainView);

        public void doOther(View mainView, int function_type);
    }

    @Override
    public void onClick(View view) {
        // Clicks are sent by view identity; each action needs a loaded response.
        if(view==lv_comment_share){

            if(dayDetailResponse!=null){

                // The share content is passed through static fields on ShareUtils, which must be
                // set before customShare opens the share panel.
                ShareUtils.title=dayDetailResponse.getData().getWeiba_name();
                ShareUtils.text=dayDetailResponse.getData().getIntro();
                if (dayDetailResponse.getData().getAvatar_url()!=null) {
                    ShareUtils.image = new UMImage(mActivity, dayDetailResponse.getData().getAvatar_big());
                }
                ShareUtils.customShare(mActivity);

                ShareUtils.setRepeatCallback(new ShareUtils.RepeatCallback() {
                    @Override
                    public void repeatClick() {
                        // Shown when the share panel's in-app repost option is chosen.
                        new SVProgressHUD(mContext).showInfoWithStatus("公益活动暂不支持站内转发");
                    }
                });
            }
        }

        if(view==lv_comment_like){

            if (dayDetailResponse!=null){
                // Toggles the like for the current topic id.
                webDigRequestClick(dayDetailResponse.getData().getWeiba_id());
            }

        }
        if (view==lv_comment_count){
            if(dayDetailResponse!=null){
                Bundle bundle=new Bundle();
                // The detail screen receives the topic id under the key "WEIBA_ID".
                bundle.putString("WEIBA_ID",dayDetailResponse.getData().getWeiba_id());
                toActivity(PublicWelfareActivityDetailsActivity.class,bundle);
            }

        }

        if (view==iv_main_publish){
           Toast.makeText(mActivity,"this is report dialog...",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Drawable getDrawable(String source) {

        // Returns a level-0 placeholder sized to gray_bg for any source, so inline images take up
        // space without being loaded.
        LevelListDrawable drawable = new LevelListDrawable();
        Drawable empty = getResources().getDrawable(R.drawable.gray_bg);
        drawable.addLevel(0, 0, empty);

        drawable.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());

        return drawable;
    }

    /**
     * 点赞
     */
    public void webDigRequestClick(String weiba_id) {
        // The like is toggled locally before the request is sent: a count of "12" becomes "13"
        // when liking and "11" when unliking. The count is parsed as an int, with null treated as
        // "0" in the stored value.
        if (isLogin()) {

            if(dayDetailResponse.getData().is_zan()){
                dayDetailResponse.getData().setIs_zan(false);
                iv_help_details_compassion_status.setImageResource(R.mipmap.love_normal_icon);
                tv_dig_count.setTextColor(Color.parseColor("#727272"));
                tv_dig_count.setText(String.valueOf(Integer.parseInt(dayDetailResponse.getData().getDigg_count())-1));
                dayDetailResponse.getData().setDigg_count(String.valueOf(Integer.parseInt(dayDetailResponse.getData().getDigg_count()!=null?dayDetailResponse.getData().getDigg_count():"0")-1));

            }else{
                dayDetailResponse.getData().setIs_zan(true);
                tv_dig_count.setText(String.valueOf(Integer.parseInt(dayDetailResponse.getData().getDigg_count()!=null?dayDetailResponse.getData().getDigg_count():"0")+1));
                tv_dig_count.setTextColor(Color.parseColor("#E14C73"));
                iv_help_details_compassion_status.setImageResource(R.mipmap.love_down_icon);
                dayDetailResponse.getData().setDigg_count(String.valueOf(Integer.parseInt(dayDetailResponse.getData().getDigg_count()!=null?dayDetailResponse.getData().getDigg_count():"0")+1));
            }

            //点赞动画
            DigAnimationUtils.diggAnimationScaleBig(mContext, iv_help_details_compassion_status);

            // The toggle is sent to the server; success is only logged, and having no network
            // stops the spinner.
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
                    showNotNetworkAlertDialog();
                }
            });
        } else {
            // Users not logged in are sent to sign-in with MainActivity as the return target.
            toSignIn(MainActivity.class.getName());
        }

    }
/**
     * 获取点赞用户列表
     */
    private void showWeibaDigList(final String weiba_id) {
        // Asks for the topic's like list and sets the liked state when an entry matches both the
        // current user's uid and this topic's id.
        RequestUtils.requestWeibaDiggList(mContext, weiba_id, user, new RequestUtils.OnWeibaDiggListCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("requestWeibaDiggList response:" + o.toString());

                try {
                    // Any exception while parsing or matching is caught and dropped, which leaves
                    // the icon unchanged.
                    WeibaDiggListResponse diggListResponse = JsonUtils.parseBean(o.toString(), WeibaDiggListResponse.class);
                    if (diggListResponse.isSuccess()) {
                        for (WeibaDiggListResponse.DataEntity entity : diggListResponse.getData()) {
                            LogUtils.eLog("已点赞:id" + entity.getWeiba_id()+"--"+ dayDetailResponse.getData().getWeiba_name());
                            if (user!=null&&entity.getUid().equals(user.getUid()) && dayDetailResponse.getData().getWeiba_id().equals(entity.getWeiba_id())) {
                                dayDetailResponse.getData().setIs_zan(true);
                                if(dayDetailResponse.getData().is_zan()){
                                    iv_help_details_compassion_status.setImageResource(R.mipmap.love_down_icon);
                                }else{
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
    public void showBootstrap(){
        // The flag selects the guide image and also forms the preference key: version "V" gives
        // key "Vtip4". The image is shown only while that stored value is 0.
        int p_flag=4;
        if(iv_xs!=null&& SharedPreferencesUtil.getInstance(mContext).getIntFromShare(Utils.getVersion(mContext)+"tip"+p_flag,0)==0){
        BootStrapUtils.showBootStrapImage( iv_xs,  mActivity,  p_flag,  4, null);
        }
    }



}
