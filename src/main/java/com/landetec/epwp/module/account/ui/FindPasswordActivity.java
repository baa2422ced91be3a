/*
 * Runs a two-step password reset for an account name. The get-code tap fetches a server timestamp
 * and passes its data into an SMS code request for that account. On success the account field is
 * locked, the new-password fields and reset button appear, and a 60-second countdown disables the
 * get-code button. The reset tap validates the new password pair and the SMS code, then sends the
 * account, code and an MD5 digest of the password, and closes on success. A Timer thread drives
 * the countdown through two Handlers that touch the button on the UI thread, and getCodeOption
 * decides what doTryAgain repeats.
 */
package com.landetec.epwp.module.account.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;
import com.landetec.epwp.config.Constant;
import com.landetec.epwp.entities.LoginResponse;
import com.landetec.epwp.entities.OptionResponse;
import com.landetec.epwp.entities.TimestampResponse;
import com.landetec.epwp.utils.DigestUtils;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.utils.ToastUtil;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;

import java.util.Timer;
import java.util.TimerTask;

public class FindPasswordActivity extends BaseActivity {

    @Bind(R.id.et_findpwd)
    EditText et_findpwd;
    @Bind(R.id.et_msg_number)
    EditText et_msg_number;
    @Bind(R.id.btn_findpwd_getmsg)
    Button btn_findpwd_getmsg;
    @Bind(R.id.btn_findpwd_submit)
    Button btn_findpwd_submit;


    @Bind(R.id.et_new_confirm_pwd)
    EditText et_new_confirm_pwd;
    @Bind(R.id.et_new_pwd)
    EditText et_new_pwd;
    @Bind(R.id.btn_setting_pwd_submit)
    Button btn_setting_pwd_submit;

    /**
     * Holds the last parsed timestamp reply; its data goes into the SMS code request.
     */
    TimestampResponse timestampResponse;
    SVProgressHUD svProgressHUD;
    /**
     * A single Timer for the activity, created in onCreate and cancelled in onDestroy; each
     * countdown schedules a fresh TimerTask on it.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * Seconds left on the countdown. The timer thread decrements it and codeHandler reads it on
     * the UI thread; it is reset to 60 before each countdown starts.
     */
    int sec = 60;
    /**
     * Set true by doGetSmsCode when the account name is non-empty, and set false once the
     * timestamp request succeeds; doTryAgain branches on it.
     */
    boolean getCodeOption = true;   //接收验证码[True]  忘记密码发送[False]

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_find_pwd);
        ButterKnife.bind(this);
        svProgressHUD = new SVProgressHUD(mContext);
        // startCodeTimer schedules on this Timer. A java.util.Timer that has been cancelled in
        // onDestroy throws IllegalStateException on any further schedule call.
        timer = new Timer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer stops the countdown task, so it no longer posts to the handlers
        // after the activity is gone.
        timer.cancel();
    }

    /**
     * Cancels any earlier task before scheduling, so only one countdown decrements sec at a time.
     */
    private void startCodeTimer() {
        btn_findpwd_getmsg.setEnabled(false);
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The run that takes sec from 1 to 0 posts "0 S" and then the reset message,
                // because the zero check follows the decrement in the same run.
                if (sec > 0) {
                    sec--;
                    codeHandler.sendEmptyMessage(0);
                }
                if (sec == 0) {
                    codeInitHandler.sendEmptyMessage(0);
                }
            }
        };
        // The delay is 0, so the first tick happens at once. Starting from 60 the button shows "59
        // S" right away and reaches 0 about 59 seconds later.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * These no-argument Handlers attach to the thread that builds the activity. That lets the
     * timer thread change the button only by posting messages to them.
     */
    Handler codeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            btn_findpwd_getmsg.setText(sec + " S");
        }
    };
    /**
     * Restores the get-code button to enabled, with its original background and label.
     */
    Handler codeInitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            btn_findpwd_getmsg.setEnabled(true);
            btn_findpwd_getmsg.setBackgroundResource(R.mipmap.findpwd_getmsg_btn);
            btn_findpwd_getmsg.setText(getString(R.string.get_sms_code));
        }
    };

    //发送验证码
    @OnClick(R.id.btn_findpwd_getmsg)
    void doGetSmsCode(){
        // Only an exactly empty string is rejected; a name of spaces passes.
        if (et_findpwd.getText().toString().equals("")) {
            showInfoToast(getResources().getString(R.string.val_username));
            et_findpwd.requestFocus();
        } else {
            // No request is sent here. The binder calls doFindPasswordClick right after this on
            // the same tap, so an empty name shows the toast twice.
            getCodeOption = true;

        }
    }

    @OnClick(R.id.btn_findpwd_getmsg)
    void doFindPasswordClick() {
        if (et_findpwd.getText().toString().equals("")) {
            showInfoToast(getResources().getString(R.string.val_username));
            et_findpwd.requestFocus();
        } else {
            svProgressHUD.showWithStatus("正在获取短信验证码...");
            RequestUtils.requestGetTimestamp(mContext, new RequestUtils.OnTimestampCallbackListener() {
                @Override
                public void onSuccess(Object timestampResult) {
                    // Cleared as soon as the timestamp call succeeds, so a later doTryAgain
                    // repeats the whole timestamp and SMS request.
                    getCodeOption = false;
                    timestampResponse = JsonUtils.parseBean(timestampResult.toString(), TimestampResponse.class);
                    if (timestampResponse.isSuccess()) {
                        // Constant.CODE_FIND_PWD marks the SMS request as a password-reset code,
                        // and the timestamp reply's data is sent with it.
                        RequestUtils.requestSmsCode(mContext, et_findpwd.getText().toString(), Constant.CODE_FIND_PWD, timestampResponse.getData(), new RequestUtils.OnSmsCodeCallbackListener() {
                            @Override
                            public void onSuccess(Object smsResult) {
                                LogUtils.eLog("requestSmsCode:" + smsResult.toString());
                                svProgressHUD.dismiss();
                                OptionResponse optionResponse = JsonUtils.parseBean(smsResult.toString(), OptionResponse.class);
                                if (optionResponse.isSuccess()) {
                                    svProgressHUD.showSuccessWithStatus(getResources().getString(R.string.get_sms_code_success));
                                    // Locking the account field keeps the name the code was sent
                                    // to the same as the name onSubmitClick submits.
                                    et_findpwd.setEnabled(false);
                                    et_new_pwd.setVisibility(View.VISIBLE);
                                    et_new_confirm_pwd.setVisibility(View.VISIBLE);
                                    btn_setting_pwd_submit.setVisibility(View.VISIBLE);
                                    btn_findpwd_submit.setVisibility(View.GONE);
                                    // Resetting sec before startCodeTimer makes a second
                                    // successful request count down from 60 again.
                                    sec = 60;
                                    startCodeTimer();
                                } else {
                                    svProgressHUD.showInfoWithStatus(optionResponse.getMessage());
                                }
                            }

                            @Override
                            public void onFailed(Object smsResult) {
                                svProgressHUD.dismiss();
                            }

                            @Override
                            public void onNotNetwork() {
                                svProgressHUD.dismiss();
                                showNetworkErrorAlertDialog();
                            }
                        });
                    } else {
                        svProgressHUD.showInfoWithStatus(getResources().getString(R.string.request_sms_failed));
                    }
                }

                @Override
                public void onFailed(Object timestampResult) {
                    svProgressHUD.dismiss();
                    showServerErrorAlertDialog(getResources().getString(R.string.request_sms_failed), FindPasswordActivity.this);
                }

                @Override
                public void onNotNetwork() {
                    svProgressHUD.dismiss();
                    showNetworkErrorAlertDialog();
                }
            });
        }
    }

    /**
     * When getCodeOption is true this only repeats the validation in doGetSmsCode. When it is
     * false it reissues the full timestamp and SMS request.
     */
    @Override
    public void doTryAgain() {
        LogUtils.eLog("find pwd doTryAgain:");
        if(getCodeOption){
            doGetSmsCode();
        }else{
            doFindPasswordClick();
        }
    }

    @OnClick(R.id.content_view)
    void closeInputWindow() {
        LogUtils.eLog("closeInputWindow...");
        // Hides the keyboard for the account and SMS code fields only; the new-password fields are
        // not passed here.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_findpwd.getWindowToken(), 0); //强制隐藏键盘
        imm.hideSoftInputFromWindow(et_msg_number.getWindowToken(), 0); //强制隐藏键盘
    }

    @OnClick(R.id.iv_getpwd_back)
    void onBackClick() {
        closeActivity();
    }

    /**
     * 重置密码提交
     */
    @OnClick(R.id.btn_setting_pwd_submit)
    void onSubmitClick() {
        // The checks run in order: new password, confirmation, match, then SMS code. The first
        // failure shows its toast and focuses that field, so each tap gives at most one message.
        if (et_new_pwd.getText().toString().equals("")) {
            showInfoToast(getResources().getString(R.string.val_password));
            et_new_pwd.requestFocus();
        } else {
            if (et_new_confirm_pwd.getText().toString().equals("")) {
                showInfoToast(getResources().getString(R.string.val_confirm_password));
                et_new_confirm_pwd.requestFocus();
            } else {
                if (!et_new_pwd.getText().toString().trim().equals(et_new_confirm_pwd.getText().toString())) {
                    showInfoToast(getResources().getString(R.string.register_confirm_error));
                    // On a mismatch the confirmation is cleared and refocused, and the new
                    // password is kept.
                    et_new_confirm_pwd.setText("");
                    et_new_confirm_pwd.requestFocus();
                } else {
                    if (et_msg_number.getText().toString().equals("")) {
                        showInfoToast(getResources().getString(R.string.register_smscode_error));
                        et_msg_number.requestFocus();
                    } else {
                        svProgressHUD.showWithStatus("正在请求...");
                        // Sends the locked account name, the typed SMS code and the MD5 digest of
                        // the confirmation entry, which has already passed the match check.
                        RequestUtils.requestSeetingFindPwd(mContext, et_findpwd.getText().toString(), et_msg_number.getText().toString(),
                                DigestUtils.md5(et_new_confirm_pwd.getText().toString()),
                                new RequestUtils.OnPasswordInitCallbackListener() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        LogUtils.eLog("requestSeetingFindPwd:" + result.toString());
                                        LoginResponse loginResponse = JsonUtils.parseBean(result.toString(),LoginResponse.class);
                                        // A failure reply shows the server's message under the
                                        // BlackCancel mask. Success shows a toast and closes the
                                        // activity.
                                        if(!loginResponse.isSuccess()){
                                            svProgressHUD.showInfoWithStatus(loginResponse.getMessage(), SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
                                        }else{
                                            ToastUtil.getInstance(mActivity).showToast("恭喜您，密码重置成功");
                                            closeActivity();
                                        }
                                    }
                                    @Override
                                    public void onFailed(Object result) {
                                        // The error status replaces the spinner here, so no
                                        // separate dismiss is called.
                                        svProgressHUD.showErrorWithStatus(getResources().getString(R.string.request_failed));
                                    }
                                    @Override
                                    public void onNotNetwork() {
                                        svProgressHUD.dismiss();
                                        showNetworkErrorAlertDialog();
                                    }
                                });
                    }
                }
            }
        }
    }
}
