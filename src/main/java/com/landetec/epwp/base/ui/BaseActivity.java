/*
 * Base for the app's activities: it wires shared setup into onCreate and offers navigation, login
 * gating, toasts and alert dialogs. onCreate removes the title, sets up swipe-to-close, loads the
 * saved user and prepares the share API. The swipe helper also needs onPostCreate and onDestroy,
 * and share results arrive through onActivityResult. When the isLogin check fails, the gated
 * toActivity variants hand the target class name to the login screen instead of opening the
 * target. The class implements ShowMessageListener so fragments can route toasts and alerts here
 * by numeric type.
 */
package com.landetec.epwp.base.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.TryAgainRequestCallback;
import com.landetec.epwp.base.fragment.BaseFragment;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.module.home.MainActivity;
import com.landetec.epwp.module.login.ui.LoginActivity;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.SharedPreferencesUtil;
import com.landetec.epwp.utils.StringUtils;
import com.landetec.epwp.utils.ToastUtil;
import com.landetec.epwp.widgets.ealertview.AlertView;
import com.landetec.epwp.widgets.ealertview.OnItemClickListener;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.jude.swipbackhelper.SwipeListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class BaseActivity extends AppCompatActivity implements TryAgainRequestCallback, BaseFragment.ShowMessageListener {
    protected Context mContext;
    protected Activity mActivity;
    protected UserBean user;
    /**
     * Fully qualified class name opened by returnActivity; null or empty sends the user to
     * MainActivity instead.
     */
    protected String returnActivity = "";
    /**
     * When false, returnActivity only closes this activity and ignores the target name.
     */
    protected boolean isNext = true;
    protected UMShareAPI mShareAPI;
    /**
     * Holds the most recent alert built here; onKeyDown checks it to dismiss a showing dialog on
     * back.
     */
    public AlertView alertView;
    protected  SVProgressHUD svProgressHUD;
    //标题
    protected  View title_View;
    protected ImageView iv_title_left;
    protected ImageView iv_title_right;
    protected  TextView tv_title_title;
    protected  TextView tv_title_right;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is added, so this comes ahead of
        // super.onCreate and any setContentView in a subclass.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//移除系统默认标题
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        //适配沉浸式安卓5.0及其以上系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later the window is made fullscreen, which hides the status bar.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        //右滑关闭当前页面
        SwipeBackHelper.onCreate(this);
        // The helper must already be created for this activity, as done on the line above, before
        // its page options can be set.
        initSwipeBackOptions();
        user = (UserBean) SharedPreferencesUtil.getObjectFromShare(mActivity, "user", "user");
        mShareAPI = UMShareAPI.get(this);
        mShareAPI.getHandler(SHARE_MEDIA.SINA).setCaller( "http://sns.whalecloud.com/sina2/callback" );
        //初始化标题
        initTitleViews();



    }


    /**
     * 初始化标题栏
     */
    protected  void initTitleViews(){
        // Finds views only in content that is already set. When title_layout is not found, all
        // four title fields stay null; a subclass can call this again after setContentView.
        title_View= (View) findViewById(R.id.title_layout);
        if(title_View!=null){
            iv_title_left=(ImageView) findViewById(R.id.iv_main_sliding);
            iv_title_right=(ImageView) findViewById(R.id.iv_main_publish);
            tv_title_title=(TextView) findViewById(R.id.tv_main_title);
            tv_title_right=(TextView) findViewById(R.id.tv_main_publish);
            }


    }


    /**
     * All listener callbacks are empty, so swipe progress and closing are handled entirely by the
     * helper.
     */
    private void initSwipeBackOptions() {
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(true)//设置是否可滑动
                .setSwipeEdge(100)//可滑动的范围。px。200表示为左边200px的屏幕
                .setSwipeEdgePercent(0.1f)//可滑动的范围。百分比。0.2表示为左边20%的屏幕
                .setSwipeSensitivity(1f)//对横向滑动手势的敏感程度。0为迟钝 1为敏感
                .setScrimColor(Color.BLACK)//底层阴影颜色
                .setClosePercent(0.8f)//触发关闭Activity百分比
                .setSwipeRelateEnable(true)//是否与下一级activity联动
                .setSwipeRelateOffset(200)//activity联动时的偏移量
                .addListener(new SwipeListener() {
                    @Override
                    public void onScroll(float percent, int px) {//滑动的百分比与距离
                    }

                    @Override
                    public void onEdgeTouch() {//当开始滑动
                    }

                    @Override
                    public void onScrollToClose() {//当滑动关闭
                    }
                });
    }

    /**
     * 当onCreate方法执行完调用
     * 本方法一般不需要重载
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The swipe helper completes its setup here, after onCreate has finished; it needs both
        // calls.
        super.onPostCreate(savedInstanceState);
        //用于右滑关闭Activity
        SwipeBackHelper.onPostCreate(this);
    }

    /**
     * 释放内存
     */
    @Override
    protected void onDestroy() {
        // Pairs with SwipeBackHelper.onCreate to release this activity's page in the helper.
        super.onDestroy();
        //滑动关闭销毁
        SwipeBackHelper.onDestroy(this);
    }

    protected void showProgressToast() {
    }

    protected void closeProgressToast() {
        // Dismisses the progress HUD only if a subclass has assigned one; a null HUD is ignored.
        if (svProgressHUD != null) {
            svProgressHUD.dismiss();
        }
    }

    /**
     * The info, success and error variants show the message the same way, through
     * ToastUtil.getInstance; they differ only in name.
     */
    protected void showErrorToast(String message) {
        ToastUtil.getInstance(mActivity).showToast(message);
    }

    protected void showSuccessToast(String message) {
        ToastUtil.getInstance(mActivity).showToast(message);
    }

    protected void showInfoToast(String message) {
        ToastUtil.getInstance(mActivity).showToast(message);

    }

    /**
     * 网络没连接
     */
    protected void showNetworkErrorAlertDialog() {
        // The dialog is stored in alertView, which onKeyDown checks, so a back press dismisses it
        // instead of acting on the activity.
        alertView = new AlertView(getString(R.string.disconnect_tip), getString(R.string.disconnect_message), getString(R.string.disconnect_setting), null, null,
                mContext, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Only a click reported at AlertView.CANCELPOSITION opens settings; other
                // positions do nothing.
                if (position == AlertView.CANCELPOSITION) {
                    Intent intent;
                    // Above API 10 the public wireless-settings action is used. On API 10 and
                    // below, the settings screen is addressed by explicit package and class name.
                    if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                        intent.setComponent(component);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    // The stored context is this activity, so no new-task flag is needed.
                    mContext.startActivity(intent);
                }
            }
        });
        alertView.setCancelable(false);
        alertView.show();
    }


    /**
     * 服务器错误提示对话框
     *
     * @param message
     * @param callback
     */
    protected void showServerErrorAlertDialog(String message, final TryAgainRequestCallback callback) {
        // callback is called only when the retry button is chosen, after the dialog has been
        // dismissed.
        alertView = new AlertView(getResources().getString(R.string.tip), message, getResources().getString(R.string.request_again),
                null, null, mContext,
                AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == AlertView.CANCELPOSITION) {
                    alertView.dismiss();
                    callback.doTryAgain();
                }
            }
        });
        alertView.setCancelable(false);
        alertView.show();
    }

    //关闭当前Activity
    protected void closeActivity() {
        // finish comes before overridePendingTransition so the fade-out animation applies to this
        // closing activity.
        finish();
        overridePendingTransition(0, R.anim.alpha_right_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Adds the fade-out close animation to the default back behaviour.
        closeActivity();
    }

    /**
     * 去登录
     */
    public void toSignIn(String targetClass) {
        //登录
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("returnActivity", targetClass);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * 去登录
     */
    public void toSignIn(String targetClass, boolean isNext) {
        //登录
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("returnActivity", targetClass);
        // Besides the target, this variant passes the isNext flag, which mirrors the field that
        // returnActivity consults.
        intent.putExtra("isNext", isNext);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * 返回上一级Activity之前的操作（保存数据的回调干这个）
     */
    protected void returnActivity() {
        // With no target, MainActivity starts in a fresh task with NEW_TASK and CLEAR_TASK, which
        // clears every activity in it, and then this one closes with the fade-out.
        if (returnActivity == null || returnActivity.equals("")) {
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            closeActivity();
        } else {
            //登录后直接调向目标预留接口
            try {
                // With isNext false, this activity just closes. With true, the name is resolved
                // reflectively and opened with CLEAR_TOP. An unknown class name is only logged and
                // leaves this activity open.
                if (isNext) {
                    Class<?> target = Class.forName(returnActivity);
                    Intent intent = new Intent(mContext, target);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    closeActivity();
                } else {
                    closeActivity();
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 启动Activity
     *
     * @param target
     */
    protected void toActivity(Class<?> target, boolean isLogin) {
        // The parameter named isLogin does not hide the isLogin() method, because Java resolves
        // method calls apart from variables. When the parameter is true and no valid user is
        // saved, the target's class name goes to the login screen and the target is not opened.
        if (isLogin) {
            if (!isLogin()) {
                toSignIn(target.getName());
            } else {
                startActivity(new Intent(mContext, target));
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        } else {
            startActivity(new Intent(mContext, target));
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }

    /**
     * 启动Activity,可以携带bundle信息
     *
     * @param target
     */
    protected void toActivity(Class<?> target, Bundle b) {
        // Opens the target with no login check and copies every extra from b.
        Intent it = new Intent(mContext, target);
        it.putExtras(b);
        mActivity.startActivity(it);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * 启动Activity,可以携带bundle信息
     *
     * @param target
     */
    protected void backActivity(Class<?> target, Bundle b) {
        // Works like the bundle variant of toActivity but plays the fade-out animation used when
        // going back, and it leaves this activity running.
        Intent it = new Intent(mContext, target);
        it.putExtras(b);
        startActivity(it);
        overridePendingTransition(0, R.anim.alpha_right_out);
    }

    /**
     * 启动Activity,可以携带bundle信息
     *
     * @param target
     */
    protected void toActivity(Class<?> target, Bundle b, boolean isLogin) {
        // In this variant b is copied only when the target is actually opened, never into the
        // login intent.
        if (isLogin) {
            if (!isLogin()) {
                toSignIn(target.getName());
            } else {
                Intent it = new Intent(mContext, target);
                it.putExtras(b);
                startActivity(it);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        } else {
            Intent it = new Intent(mContext, target);
            it.putExtras(b);
            startActivity(it);
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }


    /**
     * Does nothing here; a subclass must override it for a retry to have any effect when it passes
     * itself as the callback.
     */
    @Override
    public void doTryAgain() {

    }

    @Override
    public void showToast(int type, String msg) {
        // Types 1, 2 and 3 map to info, success and error; any other value shows nothing.
        switch (type) {
            case 1:
                showInfoToast(msg);
                break;
            case 2:
                showSuccessToast(msg);
                break;
            case 3:
                showErrorToast(msg);
                break;
        }
    }

    @Override
    public void showAlert(int type, String msg) {
        // Only type 1, the network-error dialog, is handled; other types are ignored.
        switch (type) {
            case 1:
                showNetworkErrorAlertDialog();
                break;
        }
    }
    protected boolean isLogin() {
        boolean flag = false;
        user = (UserBean) SharedPreferencesUtil.getObjectFromShare(mActivity, "user", "user");
        // Reloads user from preferences on every call, so a login saved by another screen is seen.
        // The check passes only for a non-blank uid above zero; for example "7" passes and "0"
        // fails.
        if (user != null && !StringUtils.isBlank(user.getUid()) && Integer.parseInt(user.getUid()) > 0) {
            flag = true;
            LogUtils.eLog(user.getUid() + "已登陆...");
        } else {
            flag = false;
            LogUtils.eLog("未登陆...");
        }
        return flag;
    }
    /**
     * 按返回键，alert对话框消失
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key press, with repeat count 0, is handled while an alert is
        // showing. That press dismisses the dialog and skips super.onKeyDown. Any other key or
        // state goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0 && alertView != null) {
            if (alertView.isShowing()) {
                LogUtils.eLog("onKeyDown.....");
                alertView.dismiss();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 分享 的回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is forwarded to the share API after the normal dispatch, so the share
        // library can deliver its results.
        UMShareAPI.get(this ).onActivityResult( requestCode, resultCode, data);
    }




}
