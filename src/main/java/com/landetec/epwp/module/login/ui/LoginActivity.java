/*
 * Drives the login screen, with two routes to the same end. Typed credentials are checked and
 * passed, with the password MD5-hashed, to a LoginPresenter that reports back through the
 * LoginView methods here. Third-party sign-in for QQ, SINA and WEIXIN runs as a callback chain: a
 * click handler starts doOauthVerify, umAuthListener hands the token and id to
 * getOauthLoginUserInfo, which fetches the platform profile, then a server timestamp, then calls
 * requestOpenLogin. On success both routes call setTag, save the user data under "user" and call
 * returnActivity; loadingProgressHUD and timestampResponse are shared by these callbacks.
 */
package com.landetec.epwp.module.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;
import com.landetec.epwp.config.HttpUrls;
import com.landetec.epwp.entities.LoginResponse;
import com.landetec.epwp.entities.QQLoginResponse;
import com.landetec.epwp.entities.SinaLoginResponse;
import com.landetec.epwp.entities.TimestampResponse;
import com.landetec.epwp.entities.WXLoginResponse;
import com.landetec.epwp.module.account.ui.FindPasswordActivity;
import com.landetec.epwp.module.login.presenter.LoginPresenter;
import com.landetec.epwp.module.login.presenter.LoginPresenterImpl;
import com.landetec.epwp.module.login.view.LoginView;
import com.landetec.epwp.module.register.ui.RegisterActivity;
import com.landetec.epwp.utils.DigestUtils;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.NetWorkUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.utils.SharedPreferencesUtil;
import com.landetec.epwp.utils.ToastUtil;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.Call;

public class LoginActivity extends BaseActivity implements LoginView {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null until that call.
     */
    @Bind(R.id.main_view)
    ScrollView main_view;

    @Bind(R.id.ed_username)
    EditText ed_username;
    @Bind(R.id.ed_password)
    EditText ed_password;


    @Bind(R.id.btn_login_login)
    Button btn_login_login;

    /**
     * Created in onCreate with this activity as its LoginView, so presenter results arrive in
     * onSuccessView and the dialog methods below.
     */
    LoginPresenter loginPresenter;
    /**
     * Shown by showProgressDialog and by each third-party click handler, and dismissed by
     * hideProgressDialog, by the auth error and cancel callbacks and by the profile request
     * callback. It only exists after onCreate.
     */
    SVProgressHUD loadingProgressHUD;
    /**
     * Built in the constructor and passed to every doOauthVerify call, so all three platforms
     * share one result handler.
     */
    UMAuthListener umAuthListener;
    /**
     * Wired by the view binder to the exit icon; closes the screen through the inherited
     * closeActivity.
     */
    @OnClick(R.id.iv_login_exit)
    void close(){
        closeActivity();
    }
    /**
     * Overwritten by each timestamp response in getOauthLoginUserInfo and read straight after, so
     * only the latest request's value is kept.
     */
    TimestampResponse timestampResponse;

    /**
     * The listener is built before onCreate, but it reads loadingProgressHUD only when a callback
     * fires. That happens after a click handler has already called doOauthVerify.
     */
    public LoginActivity() {
        umAuthListener = new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                String access_token;
                String openid;
                // Logs each key the platform returned; the value lookups below depend on these key
                // names.
                for (String key : data.keySet()) {
                    LogUtils.eLog("key---" + key);
                }

                // Each platform sends its user id under a different key: SINA uses "uid", while
                // WEIXIN and QQ use "openid". Only QQ passes a consumer key, because only the QQ
                // branch of getOauthLoginUserInfo sends an oauth_consumer_key parameter. The
                // others pass an empty string that their branches never read.
                if (share_media.name().equals("SINA")) {
                    getOauthLoginUserInfo(share_media,data.get("access_token"),data.get("uid"),"");
                }

                if (share_media.name().equals("WEIXIN")) {
                    getOauthLoginUserInfo(share_media,data.get("access_token"),data.get("openid"),"");
                }

                if (share_media.name().equals("QQ")) {
                    LogUtils.eLog("usid:" + data.get("usid"));
                    LogUtils.eLog("appid:" + data.get("openid"));

                    access_token = data.get("access_token");
                    openid = data.get("openid");
                    getOauthLoginUserInfo(share_media,access_token,openid,"YOUR_QQ_APP_ID");
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                // Failure and cancellation both hide the HUD shown by the click handler and show a
                // toast, so the screen is usable again. Neither one starts a profile request.
                loadingProgressHUD.dismiss();
                ToastUtil.getInstance(mActivity).showToast("授权失败");
                LogUtils.eLog(share_media.name() + "----" + action + "---" + throwable.getMessage().toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                loadingProgressHUD.dismiss();
                ToastUtil.getInstance(mActivity).showToast("取消授权");
                LogUtils.eLog(share_media.name() + "----" + action + "---");
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, since the bound views are looked up in the
        // layout set here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_login);
        ButterKnife.bind(this);

        // Needs main_view from the bind call above, so it cannot move before it.
        OverScrollDecoratorHelper.setUpOverScroll(main_view);

        loadingProgressHUD = new SVProgressHUD(mContext);
        loginPresenter = new LoginPresenterImpl(this);
        // returnActivity and isNext are inherited fields read from the launching intent; isNext
        // defaults to true when the extra is absent.
        returnActivity = getIntent().getStringExtra("returnActivity");
        isNext = getIntent().getBooleanExtra("isNext", true);
    }

    @OnClick(R.id.btn_login_login)
    void doLogin() {
        // Only exact emptiness is rejected, so a username or password made of spaces passes this
        // check. The first empty field gets a toast and focus, and no request is sent.
        if (ed_username.getText().toString().equals("")) {
            showInfoToast(getResources().getString(R.string.val_username));
            ed_username.requestFocus();
            return;
        } else if (ed_password.getText().toString().equals("")) {
            showInfoToast(getResources().getString(R.string.val_password));
            ed_password.requestFocus();
            return;
        }

        // The password reaches the presenter only as an MD5 digest from DigestUtils; the username
        // is sent as typed.
        loginPresenter.login(mContext, ed_username.getText().toString(), DigestUtils.md5(ed_password.getText().toString()));
    }

    @OnClick(R.id.tv_login_register)
    void doRegisterClick() {
        toActivity(RegisterActivity.class,false);
    }

    @OnClick(R.id.tv_login_forgetpaw)
    void doFindPasswordClick() {
        toActivity(FindPasswordActivity.class,false);
    }

    /**
     * Called by the presenter with its result object, which must be a LoginResponse or the cast
     * fails. When isSuccess is false, it only shows a toast and leaves the screen open. On success
     * it registers the uid with setTag, saves the user data and runs returnActivity.
     */
    @Override
    public void onSuccessView(Object obj) {
        LoginResponse loginResponse = (LoginResponse) obj;
        if (!loginResponse.isSuccess()) {
            ToastUtil.getInstance(mActivity).showToast(getResources().getString(R.string.error_login));
        } else {
            ToastUtil.getInstance(mActivity).showToast(getResources().getString(R.string.success_login));

            setTag(loginResponse.getData().getUid());

            SharedPreferencesUtil.saveObjectToShare(mContext, "user", "user", loginResponse.getData());

            returnActivity();
        }
    }

    @Override
    public void showProgressDialog() {
        loadingProgressHUD.showWithStatus("正在登录...", SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
    }

    @Override
    public void hideProgressDialog() {
        loadingProgressHUD.dismiss();
    }

    /**
     * The message is only logged; the user sees the generic request_failed string.
     */
    @Override
    public void showErrorDialog(String msg) {
        LogUtils.eLog("error:" + msg);
        showServerErrorAlertDialog(getResources().getString(R.string.request_failed), this);
    }

    @Override
    public void showNotNetworkAlertDialog() {
        showNetworkErrorAlertDialog();
    }

    /**
     * Retries by calling doLogin again, so the empty-field checks and the hashing run on whatever
     * the fields hold now.
     */
    @Override
    public void doTryAgain() {
        doLogin();
    }

    @OnClick(R.id.content_view)
    void closeInputWindow() {
        LogUtils.eLog("closeInputWindow...");
        // Both fields' window tokens are passed because either field may hold the soft keyboard; a
        // click on content_view outside them dismisses it.
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ed_username.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(ed_password.getWindowToken(), 0);
    }

    @OnClick(R.id.iv_login_qq)
    void qqLoginClick() {
        // The HUD is shown before authorization starts. It is dismissed later in umAuthListener's
        // error or cancel callbacks or in the profile request's callback.
        loadingProgressHUD.showWithStatus("正在授权中...");
        SHARE_MEDIA platform = SHARE_MEDIA.QQ;
        mShareAPI.doOauthVerify(mActivity, platform, umAuthListener);
    }

    @OnClick(R.id.iv_login_weibo)
    void sinaLoginClick() {
        loadingProgressHUD.showWithStatus("正在授权中...");
        SHARE_MEDIA platform = SHARE_MEDIA.SINA;

        // Logs the caller of the SINA handler before authorizing; it does not affect the flow.
        LogUtils.eLog("redirect url:" + mShareAPI.getHandler(platform).getCaller());

        mShareAPI.doOauthVerify(mActivity, platform, umAuthListener);
    }

    @OnClick(R.id.iv_login_weixin)
    void weixinLoginClick() {
        WXLoginResponse wxLoginResponse = (WXLoginResponse) SharedPreferencesUtil.getObjectFromShare(mContext,"wx","wx");
        loadingProgressHUD.showWithStatus("正在授权中...");
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
        mShareAPI.doOauthVerify(mActivity, platform, umAuthListener);
    }

    /**
     * Each activity result is forwarded to mShareAPI after the superclass handles it, so the share
     * API gets the results of screens it started during authorization.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取授权用户信息
     *
     * @param share_media
     */
    private void getOauthLoginUserInfo(final SHARE_MEDIA share_media, String access_token, final String openid,final String oauth_consumer_key) {
        // One callback serves all three platforms: onResponse branches on share_media's name, the
        // same way the request is chosen at the bottom of this method. Any transport failure
        // dismisses the HUD and shows a toast.
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                loadingProgressHUD.dismiss();
                LogUtils.eLog("getWXUserInfo onError response:" + e.toString());
                ToastUtil.getInstance(mActivity).showToast("获取用户信息失败");
            }

            @Override
            public void onResponse(String response) {
                // The HUD is hidden as soon as the profile arrives, so the timestamp and
                // open-login requests that follow run without it.
                loadingProgressHUD.dismiss();

                if (share_media.name().equals("WEIXIN")) {
                    final WXLoginResponse wxLoginResponse = JsonUtils.parseBean(response, WXLoginResponse.class);
                    // A WEIXIN profile counts as valid only with a non-empty openid. A valid
                    // profile is saved under the "wx" key before the timestamp request.
                    if (wxLoginResponse.getOpenid() == null||"".equals(wxLoginResponse.getOpenid())){
                        ToastUtil.getInstance(mActivity).showToast("获取用户信息失败");
                    } else {
                        SharedPreferencesUtil.saveObjectToShare(mContext,"wx","wx",wxLoginResponse);
                        // Open login needs a server timestamp, so the timestamp is fetched first.
                        // requestOpenLogin is called only when that response's isSuccess is true;
                        // otherwise the chain ends without a message.
                        RequestUtils.requestGetTimestamp(mContext, new RequestUtils.OnTimestampCallbackListener() {
                            @Override
                            public void onSuccess(Object obj) {
                                timestampResponse = JsonUtils.parseBean(obj.toString(),TimestampResponse.class);
                                if (timestampResponse.isSuccess()) {
                                    // Gender is mapped to the server's codes: a WEIXIN sex of 1
                                    // sends "2", and any other value, such as 0 or 2, sends "1".
                                    RequestUtils.requestOpenLogin(mContext, wxLoginResponse.getOpenid(),
                                            "weixin", wxLoginResponse.getNickname(), wxLoginResponse.getHeadimgurl(),
                                            wxLoginResponse.getSex() == 1 ? "2" : "1", null, timestampResponse.getData(),
                                            new RequestUtils.OnOpenLoginCallbackListener() {
                                                @Override
                                                public void onSuccess(Object obj) {
                                                    LogUtils.eLog("weixin login response:" + obj.toString());
                                                    LoginResponse loginResponse = JsonUtils.parseBean(obj.toString(), LoginResponse.class);
                                                    if (!loginResponse.isSuccess()) {
                                                        ToastUtil.getInstance(mActivity).showToast(getResources().getString(R.string.error_login));
                                                    } else {
                                                        // A successful open login finishes the same way as
                                                        // onSuccessView: setTag, a toast, the data saved
                                                        // under "user", then returnActivity.
                                                        setTag(loginResponse.getData().getUid());
                                                        ToastUtil.getInstance(mActivity).showToast(getResources().getString(R.string.success_login));
                                                        SharedPreferencesUtil.saveObjectToShare(mContext, "user", "user", loginResponse.getData());

                                                        returnActivity();
                                                    }
                                                }

                                                @Override
                                                public void onFailed(Object obj) {

                                                }

                                                @Override
                                                public void onNotNetwork() {
                                                    showNotNetworkAlertDialog();
                                                }
                                            });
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
                    LogUtils.eLog("getWXUserInfo content response:" + response);
                }
                // A QQ profile is valid only when ret is 0. The openid from authorization is
                // copied onto it with setOpen_id before saving under "qq", and that value is what
                // requestOpenLogin sends.
                if (share_media.name().equals("QQ")) {
                    final QQLoginResponse qqLoginResponse = JsonUtils.parseBean(response,QQLoginResponse.class);
                    if (qqLoginResponse == null ||qqLoginResponse.getRet() != 0){
                        ToastUtil.getInstance(mActivity).showToast("获取用户信息失败");
                    } else {
                        qqLoginResponse.setOpen_id(openid);
                        SharedPreferencesUtil.saveObjectToShare(mContext,"qq","qq",qqLoginResponse);

                        RequestUtils.requestGetTimestamp(mContext, new RequestUtils.OnTimestampCallbackListener() {
                            @Override
                            public void onSuccess(Object obj) {
                                timestampResponse = JsonUtils.parseBean(obj.toString(),TimestampResponse.class);
                                if (timestampResponse.isSuccess()) {
                                    // Gender is "2" only when getGender equals the literal shown,
                                    // and "1" for any other text.
                                    RequestUtils.requestOpenLogin(mContext, qqLoginResponse.getOpen_id(),
                                            "qq", qqLoginResponse.getNickname(), qqLoginResponse.getFigureurl(),
                                            qqLoginResponse.getGender().equals("男") ? "2" : "1", null, timestampResponse.getData(),
                                            new RequestUtils.OnOpenLoginCallbackListener() {
                                                @Override
                                                public void onSuccess(Object obj) {
                                                    LogUtils.eLog("qq login response:" + obj.toString());
                                                    LoginResponse loginResponse = JsonUtils.parseBean(obj.toString(), LoginResponse.class);
                                                    if (!loginResponse.isSuccess()) {
                                                        // On a failed open login this branch reports through
                                                        // the HUD's info status instead of a toast.
                                                        loadingProgressHUD.showInfoWithStatus(getResources().getString(R.string.error_login));
                                                    } else {
                                                        setTag(loginResponse.getData().getUid());
                                                        ToastUtil.getInstance(mActivity).showToast(getResources().getString(R.string.success_login));
                                                        SharedPreferencesUtil.saveObjectToShare(mContext, "user", "user", loginResponse.getData());

                                                        returnActivity();
                                                    }
                                                }

                                                @Override
                                                public void onFailed(Object obj) {

                                                }

                                                @Override
                                                public void onNotNetwork() {
                                                    showNotNetworkAlertDialog();
                                                }
                                            });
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
                    LogUtils.eLog("getQQUserInfo content response:" + response);
                }
                // A SINA profile is valid when parsing returns an object with no error field. Its
                // numeric id is sent as a string through String.valueOf, and a gender of "m" maps
                // to "2", anything else to "1".
                if (share_media.name().equals("SINA")) {
                    LogUtils.eLog("getSinaUserInfo content response:" + response);
                    final SinaLoginResponse sinaLoginResponse = JsonUtils.parseBean(response,SinaLoginResponse.class);
                    if (sinaLoginResponse == null || sinaLoginResponse.getError() != null){
                        ToastUtil.getInstance(mActivity).showToast("获取用户信息失败");
                    } else {
                        RequestUtils.requestGetTimestamp(mContext, new RequestUtils.OnTimestampCallbackListener() {
                            @Override
                            public void onSuccess(Object obj) {
                                LogUtils.eLog("requestGetTimestamp response:" + obj.toString());
                                timestampResponse = JsonUtils.parseBean(obj.toString(),TimestampResponse.class);
                                if (timestampResponse.isSuccess()) {
                                    RequestUtils.requestOpenLogin(mContext,
                                            String.valueOf(sinaLoginResponse.getId()), "qq", sinaLoginResponse.getName(),
                                            sinaLoginResponse.getProfile_image_url(), sinaLoginResponse.getGender().equals("m")
                                                    ? "2" : "1", null, timestampResponse.getData(), new RequestUtils.OnOpenLoginCallbackListener() {
                                                @Override
                                                public void onSuccess(Object obj) {
                                                    LogUtils.eLog("sina login response:" + obj.toString());

                                                    LoginResponse loginResponse = JsonUtils.parseBean(obj.toString(), LoginResponse.class);
                                                    if (!loginResponse.isSuccess()) {
                                                        ToastUtil.getInstance(mActivity).showToast(getResources().getString(R.string.error_login));
                                                    } else {
                                                        setTag(loginResponse.getData().getUid());
                                                        ToastUtil.getInstance(mActivity).showToast(getResources().getString(R.string.success_login));
                                                        SharedPreferencesUtil.saveObjectToShare(mContext, "user", "user", loginResponse.getData());

                                                        returnActivity();
                                                    }
                                                }

                                                @Override
                                                public void onFailed(Object obj) {

                                                }

                                                @Override
                                                public void onNotNetwork() {
                                                    showNotNetworkAlertDialog();
                                                }
                                            });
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
                    LogUtils.eLog("getSinaUserInfo content response:" +response);
                }
            }
        };

        // The network is checked once before any request. Without a connection the no-network
        // dialog is shown and no profile request is made.
        if (NetWorkUtils.getNetWorkEnable(mContext)) {
            if (share_media.name().equals("WEIXIN")) {
                // The WEIXIN and SINA requests send the token plus the id under their own key
                // names; the QQ request also sends the consumer key and format=json. Each is a GET
                // whose response goes to stringCallback above.
                Map<String, String> params = new HashMap<>();
                params.put("access_token", access_token);
                params.put("openid", openid);
                OkHttpUtils
                        .get()
                        .url(HttpUrls.WX_GetUserInfo)
                        .params(params)
                        .build()
                        .execute(stringCallback);
            }
            if (share_media.name().equals("SINA")) {
                Map<String, String> params = new HashMap<>();
                params.put("access_token", access_token);
                params.put("uid", openid);
                OkHttpUtils
                        .get()
                        .url(HttpUrls.SINA_GetUserInfo)
                        .params(params)
                        .build()
                        .execute(stringCallback);
            }

            if (share_media.name().equals("QQ")) {
                Map<String, String> params = new HashMap<>();
                params.put("access_token", access_token);
                params.put("oauth_consumer_key", oauth_consumer_key);
                params.put("openid", openid);
                params.put("format", "json");
                OkHttpUtils
                        .get()
                        .url(HttpUrls.QQ_GetUserInfo)
                        .params(params)
                        .build()
                        .execute(stringCallback);
            }

        } else {
            showNotNetworkAlertDialog();
        }
    }

    /**
     * Registers the uid with JPush both as the alias and as the only tag in a new one-element set.
     */
    private void setTag(String uid){
        Set<String> set = new HashSet<>();
        set.add(uid);
        JPushInterface.setAliasAndTags(mContext,uid,set,new TagAliasCallback() {
            @Override
            public void gotResult(int code, String s, Set<String> set) {
                LogUtils.eLog("setAliasAndTags------"+"Set tag and code:"+code);
                // Only code 0 records push_status as true. Other codes are only logged and nothing
                // is saved, so any value stored earlier stays as it was.
                switch (code){
                    case 0:
                        SharedPreferencesUtil.getInstance(mContext).saveBooleanToShare("push_status",true);
                        break;

                }
            }
        });
    }
}
