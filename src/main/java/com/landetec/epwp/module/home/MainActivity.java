/*
 * Runs the app's home screen: a navigation drawer whose header shows the signed-in user and whose
 * five-row menu leads to profile, messages, welfare union, about and login or logout, with
 * MainFragment filling the content frame. onCreate binds views, installs the fragment and menu
 * routing, registers the push alias for a signed-in user, asks the server for an app update and
 * applies any intent extras. Sign-in state comes from isLogin and the inherited user field;
 * initUserProfile redraws header and menu from user, and getUserProfile refreshes user from the
 * server, stores it and redraws again. The inherited alertView field is shared between the logout
 * confirmation and the update offer, so each rebuilds it before showing.
 */
package com.landetec.epwp.module.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;
import com.landetec.epwp.config.HttpUrls;
import com.landetec.epwp.entities.AppInfoResponse;
import com.landetec.epwp.entities.FeedsResponse;
import com.landetec.epwp.entities.LoginResponse;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.entities.UserStatisticsResponse;
import com.landetec.epwp.module.about_us.AboutUsActivity;
import com.landetec.epwp.module.account.ui.FansActivity;
import com.landetec.epwp.module.account.ui.ProFileDataActivity;
import com.landetec.epwp.module.account.ui.UserProfileActivity;
import com.landetec.epwp.module.home.adapter.SlideMenuListViewAdapter;
import com.landetec.epwp.module.home.fragment.DayFragment;
import com.landetec.epwp.module.home.fragment.MainFragment;
import com.landetec.epwp.module.home.view.MainView;
import com.landetec.epwp.module.login.ui.LoginActivity;
import com.landetec.epwp.module.msg_center.MessageCenterActivity;
import com.landetec.epwp.module.welfare_union.ui.WelfareUnionActivity;
import com.landetec.epwp.utils.BootStrapUtils;
import com.landetec.epwp.utils.FileUtils;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.utils.SharedPreferencesUtil;
import com.landetec.epwp.utils.StringUtils;
import com.landetec.epwp.utils.ToastUtil;
import com.landetec.epwp.utils.Utils;
import com.landetec.epwp.widgets.CircleImageView;
import com.landetec.epwp.widgets.DownloadDialog;
import com.landetec.epwp.widgets.ealertview.AlertView;
import com.landetec.epwp.widgets.ealertview.OnItemClickListener;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.utils.DeviceConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

/**
 * MainView callbacks are mostly empty here; DayFragment reports action-bar taps through doMain and
 * doOther, and DownloadDialog reports a cancelled download through OnCancleClick.
 */
public class MainActivity extends BaseActivity implements MainView,DayFragment.OnActionBarOptionListener,
        DownloadDialog.DownloadDialogListener {

    /**
     * Found by id in onCreate rather than bound, so it is null until that lookup runs.
     */
    DrawerLayout drawer;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.iv_slide_header_main)
    CircleImageView iv_slide_header_main;
    @Bind(R.id.tv_username_slide_header_main)
    TextView tv_username_slide_header_main;
    @Bind(R.id.tv_personage_heart_num)
    TextView tv_personage_heart_num;
    @Bind(R.id.tv_personage_fans_num)
    TextView tv_personage_fans_num;
    @Bind(R.id.tv_personage_attention_num)
    TextView tv_personage_attention_num;
    @Bind(R.id.iv_slide_header_sex)
    ImageView iv_slide_header_sex;
    @Bind(R.id.iv_indetity_logo)
    ImageView iv_indetity_logo;
    MainFragment mainFragment;
    SlideMenuListViewAdapter menuListViewAdapter;
    /**
     * Anchor view for the first-run guide image; doOther and onDrawerOpened both overwrite it.
     */
    View tipView;
    /**
     * Feed item carried in the launching or newest intent under "data"; may be null.
     */
    FeedsResponse.FeedEntity feedEntity = null;
    DownloadDialog downloadDialog = null;

    /**
     * Last position reported by doOther.
     */
    int c_pos = 0;

    /**
     * Becomes true once an APK for the offered version is found on disk; nothing in this class
     * sets it back to false.
     */
    boolean isDownload = false;

    /**
     * The four fans and attention handlers differ only in the "type" extra; a signed-out user is
     * sent to sign-in with the target class name instead.
     */
    @OnClick(R.id.tv_personage_fans)
    void toFansClick() {
        if (isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("uid", user.getUid());
            bundle.putString("type", "fans");
            toActivity(FansActivity.class, bundle, true);
        } else {
            toSignIn(FansActivity.class.getName());
        }
    }

    @OnClick(R.id.tv_personage_fans_num)
    void toFansNumClick() {
        if (isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("uid", user.getUid());
            bundle.putString("type", "fans");
            toActivity(FansActivity.class, bundle, true);
        } else {
            toSignIn(FansActivity.class.getName());
        }
    }

    @OnClick(R.id.tv_personage_attention)
    void toAttentionClick() {
        if (isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("uid", user.getUid());
            bundle.putString("type", "attention");
            toActivity(FansActivity.class, bundle, true);
        } else {
            toSignIn(FansActivity.class.getName());
        }
    }

    @OnClick(R.id.tv_personage_attention_num)
    void toAttentionNumClick() {
        if (isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("uid", user.getUid());
            bundle.putString("type", "attention");
            toActivity(FansActivity.class, bundle, true);
        } else {
            toSignIn(FansActivity.class.getName());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the required views are not found and
        // binding fails.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(false);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        initAlertView();
        mainFragment = new MainFragment();
        // mainFragment must exist before processExtraData runs at the end of onCreate, which calls
        // its switchPages.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, mainFragment).commit();
        menuListViewAdapter = new SlideMenuListViewAdapter(mActivity);
        lv.setAdapter(menuListViewAdapter);
        // Row positions follow the icon order set in initUserProfile: 0 profile, 1 messages, 2
        // welfare union, 3 about us, 4 logout or login.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 4 changes meaning with state: it opens login when signed out and asks to
                // confirm logout when signed in.
                if (position == 4) {
                    if (!isLogin()) {
                        toActivity(LoginActivity.class, false);
                    } else {
                        showLogoutAlertView();
                    }
                }
                if (position == 0) {
                    if (!isLogin()) {
                        toSignIn(UserProfileActivity.class.getName());
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("uid", user.getUid());
                        toActivity(UserProfileActivity.class, bundle, true);
                    }
                }
                if (position == 1) {
                    if (!isLogin()) {
                        toSignIn(MessageCenterActivity.class.getName());
                    } else {
                        toActivity(MessageCenterActivity.class, true);
                    }

                }
                if (position == 2) {
                    if (!isLogin()) {

                        toSignIn(WelfareUnionActivity.class.getName());
                    } else {
                        toActivity(WelfareUnionActivity.class, false);
                    }
                }
                if (position == 3) {

                    toActivity(AboutUsActivity.class, false);

                }
                // The drawer closes after every row tap, including rows with no action.
                drawer.closeDrawer(Gravity.START);
            }
        });
        isLogin();
        drawer.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Tip flag 3 is stored per app version: for a version string "1.2" the key is
                // "1.2tip3", and a missing key reads as 0, meaning the guide is shown.
                int p_flag = 3;
                int status = SharedPreferencesUtil.getInstance(mContext).getIntFromShare(Utils.getVersion(mContext)+"tip"+p_flag, 0);
                if(status == 0) {
                    // The guide is anchored to the image of the second visible menu row, which
                    // must already be laid out when the drawer opens.
                    tipView = lv.getChildAt(1).findViewById(R.id.img);
                    BootStrapUtils.showBootStrapImage(tipView,mActivity,p_flag,1,null);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        if (isLogin()) {
            Set<String> aliassSet = new HashSet<String>();
            aliassSet.add(user.getUid());

            // The push alias is set to the user id; the callback only logs the result code.
            JPushInterface.setAliasAndTags(mContext,user.getUid(),null, new TagAliasCallback() {
                @Override
                public void gotResult(int code, String s, Set<String> set) {
                    LogUtils.eLog("setAliasAndTags------Set tag and code:"+code);
                }
            });
        }
        checkUpdateAppRequest();

        processExtraData();
    }

    private void initAlertView() {
        // Position 0 is the single confirm button; cancel has its own slot. Confirming stores a
        // null user, reloads user from storage, redraws the header, refreshes the day feed and
        // clears the push alias unless push_status is stored false.
        alertView = new AlertView("提示", "确认退出该账号？", "取消",
                new String[]{"确定"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    SharedPreferencesUtil.saveObjectToShare(mContext, "user", "user", null);
                    user = (UserBean) SharedPreferencesUtil.getObjectFromShare(mActivity, "user", "user");
                    initUserProfile();
                    if (mainFragment.dayFragment != null) {
                        mainFragment.dayFragment.onRefresh();
                    }
                    // Defaults to true here, so the alias is cleared when the flag was never
                    // stored.
                    boolean push_status = SharedPreferencesUtil.getInstance(mContext).getBooleanFromShare("push_status", true);
                    if(push_status)
                    canclePushTag();
                   new SVProgressHUD(mContext).showSuccessWithStatus("账号退出成功");
                }
                LogUtils.eLog("position:" + position);
            }
        });
    }

    private void canclePushTag() {
        // An empty alias detaches the device from the user; only result code 0 records push_status
        // as false, so a failed clear leaves it true and the clearing is tried again later.
        JPushInterface.setAliasAndTags(mContext,"",null, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String s, Set<String> set) {
                LogUtils.eLog("canclePushTag setAliasAndTags------Set tag and code:"+code);
                switch (code) {
                    case 0:
                        SharedPreferencesUtil.getInstance(mContext).saveBooleanToShare("push_status",false);
                        break;

                }
            }
        });
    }

    private void showLogoutAlertView() {
        // The update offer reuses the alertView field; the logout confirm is made again here.
        initAlertView();
        alertView.show();
    }

    /**
     * Redraws the drawer header and menu from user; when signed in it also requests the
     * statistics, which fill the three counters when they arrive.
     */
    private void initUserProfile() {
        if (isLogin()) {
            ImageLoader.getInstance().displayImage(user.getAvatar(), iv_slide_header_main, ImageLoaderUtils.getLogoDisplayImageOptions());
            tv_username_slide_header_main.setClickable(false);
            // Group 6 shows the company name and identity badge instead of the user name.
            if (user.usergroup_id == 6) {// 企业用户
                iv_indetity_logo.setVisibility(View.VISIBLE);
                tv_username_slide_header_main.setText(user.company != null ? user.company : "");
                if(user.user_verified_category_id == 5) {
                    iv_indetity_logo.setImageResource(R.mipmap.rz_icon);
                }else
                iv_indetity_logo.setImageResource(R.mipmap.rz_icon);
            }else {
                iv_indetity_logo.setVisibility(View.GONE);
                if (user.getUname() != null && !StringUtils.isBlank(user.getUname().toString())) {
                    tv_username_slide_header_main.setText(user.getUname().toString());
                } else {
                    tv_username_slide_header_main.setText("");
                }
            }
            iv_slide_header_sex.setVisibility(View.VISIBLE);
            // Sex "1" and "2" pick the two icons; any other value keeps whatever image the view
            // already had.
            if (!StringUtils.isBlank(user.getSex()) && user.getSex().equals("1")) {
                LogUtils.eLog("sex:" + user.getSex());
                iv_slide_header_sex.setImageResource(R.mipmap.girl);
            } else if (!StringUtils.isBlank(user.getSex()) && user.getSex().equals("2")) {
                LogUtils.eLog("sex:" + user.getSex());
                iv_slide_header_sex.setImageResource(R.mipmap.man);
            }


            // Five icons line up with the five menu titles; the last row is the logout row while
            // signed in.
            menuListViewAdapter.setRes(new int[]{R.mipmap.left_personage_center,
                    R.mipmap.left_msg_center, R.mipmap.left_public_alliance, R.mipmap.left_about_us, R.mipmap.left_cancel});
            menuListViewAdapter.setTitles(mActivity.getResources().getStringArray(R.array.left_menu_array_logout));
            RequestUtils.requestUserData(mContext, user, new RequestUtils.OnUserDataCallbackListener() {
                @Override
                public void onSuccess(Object o) {
                    LogUtils.eLog("requestUserData:" + o.toString());
                    try {
                        UserStatisticsResponse userStatisticsResponse = JsonUtils.parseBean(o.toString(), UserStatisticsResponse.class);
                        if (userStatisticsResponse.isSuccess()) {
                           for(UserStatisticsResponse.DataEntity entity:userStatisticsResponse.getData()) {
                                // Only the keys digg_count, follower_count and following_count are
                                // shown; other entries are skipped, and a failed parse leaves the
                                // counters unchanged.
                                if(entity.getKey().equals("digg_count")) {
                                    tv_personage_heart_num.setText(entity.getValue());
                                }
                               if(entity.getKey().equals("follower_count")) {
                                   tv_personage_fans_num.setText(entity.getValue());
                               }
                               if(entity.getKey().equals("following_count")) {
                                   tv_personage_attention_num.setText(entity.getValue());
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
        }else {
            // Signed out: placeholder avatar, name label opens login, badges hidden and counters
            // reset to "0".
            iv_slide_header_main.setImageResource(R.mipmap.normal_user_logo);
            tv_username_slide_header_main.setText("立即登录");
            tv_username_slide_header_main.setClickable(true);
            tv_username_slide_header_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toActivity(LoginActivity.class, false);
                }
            });
            iv_slide_header_sex.setVisibility(View.GONE);
            iv_indetity_logo.setVisibility(View.GONE);
            tv_personage_heart_num.setText("0");
            tv_personage_fans_num.setText("0");
            tv_personage_attention_num.setText("0");
            menuListViewAdapter.setRes(new int[]{R.mipmap.left_personage_center,
                    R.mipmap.left_msg_center, R.mipmap.left_public_alliance, R.mipmap.left_about_us, R.mipmap.left_login_icon});
            menuListViewAdapter.setTitles(mActivity.getResources().getStringArray(R.array.left_menu_array_no_login));

        }
        // Needed after setRes and setTitles so the list redraws with the new icons and titles.
        menuListViewAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The header is first drawn from the stored user, then getUserProfile fetches fresh data
        // and draws it again when the response arrives.
        initUserProfile();
        if (isLogin()) {
            getUserProfile(user);
            if(mainFragment != null) {
                if(mainFragment.dayFragment != null) {
                    try {
                        mainFragment.dayFragment.onRefresh();
                    }catch (Exception e) {
                    }

                }
            }
        }else {
            // Defaults to false here, so a signed-out resume clears the alias only when
            // push_status still records it as active.
            boolean push_status = SharedPreferencesUtil.getInstance(mContext).getBooleanFromShare("push_status", false);
            if(push_status)
            canclePushTag();
        }
        // Paired with JPushInterface.onPause in onPause.
        JPushInterface.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(mContext);
    }

    /**
     * Time of the last back press that showed the exit prompt.
     */
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        // Back first closes an open drawer; otherwise two presses within 2000 ms exit. First press
        // at 10000 ms shows the toast and stores 10000; a press at 11500 (gap 1500) finishes,
        // while one at 12500 (gap 2500) shows the toast again.
        if (keyCoder == KeyEvent.KEYCODE_BACK) {
            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawer(Gravity.START);
                return false;
            } else {
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    ToastUtil.getInstance(mActivity).showToast("再按一次退出程序");
                    mExitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
                return true;
            }
        }

        return super.onKeyDown(keyCoder, event);
    }


    @Override
    public void switchToHomeView() {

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

    @Override
    public void onSuccessView(Object o) {

    }

    @Override
    public void showNotNetworkAlertDialog() {

    }

    /**
     * Called from DayFragment's action bar to open the drawer.
     */
    @Override
    public void doMain(View view) {
        LogUtils.eLog("doMain...");
        drawer.openDrawer(Gravity.START);

    }

    @Override
    public void doOther(View view,int pos) {
        tipView = view;
        c_pos = pos;
    }
    /**
     * On every focus gain, tip flag 0 is checked: not yet shown puts the guide on tipView,
     * otherwise dayFragment shows its own guide, so both tipView and mainFragment.dayFragment are
     * expected to be set by then.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            int p_flag = 0;
            int status = SharedPreferencesUtil.getInstance(this).getIntFromShare(Utils.getVersion(this)+"tip"+p_flag, 0);
            if(status == 0) {
                BootStrapUtils.showBootStrapImage(tipView,this,p_flag,0,null);
            }else{
                mainFragment.dayFragment.showBootstrap();
            }

        }
    }

    /**
     * Opens the profile data editor, going through sign-in first when signed out.
     */
    public void modifiedData(View v) {
        if (!isLogin()) {
            toSignIn(ProFileDataActivity.class.getName());
        } else {
            toActivity(ProFileDataActivity.class, true);
        }

    }


    /**
     * Posts uid and token to the user index endpoint; on a success response it replaces user,
     * writes it back under the "user" key and redraws the header. Errors and unparsable responses
     * are ignored.
     */
    private void getUserProfile(final UserBean userBean) {

        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.eLog("get user detail response:" + response);
                try {
                    LoginResponse loginResponse = JsonUtils.parseBean(response, LoginResponse.class);
                    if (loginResponse.isSuccess()) {
                        user = loginResponse.getData();
                        SharedPreferencesUtil.saveObjectToShare(mContext, "user", "user", user);
                        initUserProfile();
                    }
                } catch (Exception e) {

                }
            }
        };


        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", userBean.getUid());
        params.put("token", userBean.getToken());
        OkHttpUtils
                .post()
                .url(HttpUrls.USER_INDEX_URL)
                .params(params)
                .build()
                .execute(stringCallback);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent in processExtraData return this new intent rather than the one
        // that first launched the activity.
        setIntent(intent);
        processExtraData();
    }

    /**
     * When the intent carries isSend true, the fragment switches to the public welfare page with
     * the feed item from "data"; otherwise nothing changes.
     */
    private void processExtraData() {


        Intent intent = getIntent();
        LogUtils.eLog("processExtraData------");
        boolean isSend = intent.getBooleanExtra("isSend", false);
        feedEntity = (FeedsResponse.FeedEntity) intent.getSerializableExtra("data");
        if (isSend) {

            mainFragment.switchPages(MainFragment.PAGE_PUBLIC_WELFARE, isSend, feedEntity);

        }

    }

    /**
     * A response with non-null data means an update is offered: the data is cached under "update"
     * and the offer dialog is shown. Any failure while parsing or building the dialog is
     * swallowed.
     */
    private void checkUpdateAppRequest() {
        RequestUtils.requestCheckUpdateApp(mContext, new RequestUtils.OnCheckUpdateCallbackListener() {
            @Override
            public void onSuccess(Object o) {

                try {
                    AppInfoResponse appInfoResponse = JsonUtils.parseBean(o.toString(), AppInfoResponse.class);
                    if(appInfoResponse.getData() != null) {
                        SharedPreferencesUtil.saveObjectToShare(mContext, "update", "update", appInfoResponse.getData());
                        showUpdateDialog(appInfoResponse.getData().getFilename(), appInfoResponse.getData().getAndriod_version_id(),
                                appInfoResponse.getData().getVersion(), appInfoResponse.getData().getNotes().toString());
                    }
                } catch (Exception e) {

                }
                LogUtils.eLog("requestCheckUpdateApp:" + o.toString());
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
     * Resolves both paths canonically and checks that the file lies under the save directory, so a
     * name with "../" that climbs out is rejected. The separator is appended so a directory
     * ".../apk2" does not pass as inside ".../apk".
     */
    private static boolean isInsideSavePath(String name) {
        try {
            String base = new File(DownloadDialog.savePath).getCanonicalPath();
            String target = new File(DownloadDialog.savePath + name).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void showUpdateDialog(final String file_name, final String version_id, final String version, String message) {
        // The file on disk is named version plus "-" plus file name, e.g. "2.1" and "app.apk" give
        // "2.1-app.apk".
        if (!isInsideSavePath(version + "-" + file_name)) {
            return;
        }
        long apkSize = FileUtils.getFileSize(DownloadDialog.savePath+version+"-"+file_name);
        // A non-empty file of that name counts as already downloaded, turning the button into
        // install.
        if (apkSize > 0) {
            isDownload = true;
        }
        View view = getLayoutInflater().inflate(R.layout.layout_update_info, null);
        TextView tv_update_info = (TextView) view.findViewById(R.id.tv_update_info);
        tv_update_info.setText(message);
        // Overwrites the shared alertView, which is why the logout path rebuilds its own dialog
        // before showing.
        alertView = new AlertView("新版本:" + version, null, "取消", new String[]{isDownload ? "立即安装" : "立即更新"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    if (isDownload) {
                        // Opens the stored APK with the package-archive MIME type so the system
                        // installer handles it; NEW_TASK is added because the start goes through
                        // mContext.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setDataAndType(Uri.parse("file://" + DownloadDialog.savePath+version + "-" + file_name),
                                "application/vnd.android.package-archive");
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(i);
                    } else {
                        showDownloadDialog(version + "-" + file_name, version_id);
                    }
                }
                // The offer is dismissed after either button.
                alertView.dismiss();

            }
        });
        alertView.addExtView(view);
        alertView.show();

    }

    /**
     * The dialog is created, registered and shown before the download URL is set and the download
     * starts.
     */
    private void showDownloadDialog(String filename, String version_id) {
        downloadDialog = DownloadDialog.createDialog(this, this);
        downloadDialog.registerComponent();
        downloadDialog.show();
        StringBuffer sb = new StringBuffer();
        // Query parameters send the version id, device model, OS release and device id with the
        // download request.
        sb.append("?version_id=" + version_id);
        sb.append("&phone_model=" + Build.MODEL);
        sb.append("&phone_system=" + Build.VERSION.RELEASE);
        sb.append("&phone_imei=" + DeviceConfig.getDeviceId(mContext));
        downloadDialog.apkUrl = HttpUrls.DOWNLOAD_LATEST_URL + sb.toString();
        downloadDialog.downloadApk(filename, version_id);
    }

    @Override
    public void OnCancleClick() {
        // Only shows a toast; isDownload and the cached update data are left as they were.
        ToastUtil.getInstance(mActivity).showToast("已取消更新");
    }
}
