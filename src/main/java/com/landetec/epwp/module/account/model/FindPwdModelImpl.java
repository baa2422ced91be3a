/*
 * Runs two independent requests. findpwd posts the mobile number as username together with the
 * code, and getcode fetches a code for a phone number with a GET. Each first checks connectivity
 * and, without it, calls only the listener's onNotNetwork. Replies are parsed from JSON, into a
 * LoginResponse for findpwd and an OptionResponse for getcode, and handed to the listener; errors
 * go to its failure method.
 */
package com.landetec.epwp.module.account.model;

import android.content.Context;

import com.landetec.epwp.config.HttpUrls;
import com.landetec.epwp.entities.OptionResponse;
import com.landetec.epwp.entities.LoginResponse;
import com.landetec.epwp.module.register.model.RegisterModelImpl;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.NetWorkUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FindPwdModelImpl implements FindPwdModel {
    @Override
    public void findpwd(Context context, String mobile, String scode,
                        final OnFindPwdCallbackListener onFindPwdCallbackListener) {
        LogUtils.eLog("register request....");
        // Failures pass the exception object itself, not its text as getcode does; a reply is
        // parsed into a LoginResponse.
        StringCallback findpwdCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                onFindPwdCallbackListener.onFindPwdFailed(e);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.eLog("register response:" + response);
                LoginResponse findPwdResponse = JsonUtils.parseBean(response, LoginResponse.class);
                onFindPwdCallbackListener.onFindPwdSuccess(findPwdResponse);
            }
        };
        // The mobile number goes out under the key username and the code under scode; without
        // network no request is made.
        if (NetWorkUtils.getNetWorkEnable(context)){
            OkHttpUtils.post()
                    .url(HttpUrls.REGISTER_URL)
                    .addParams("username", mobile)
                    .addParams("scode", scode)
                    .build()
                    .execute(findpwdCallback);
        }else {
            onFindPwdCallbackListener.onNotNetwork();
        }
    }

    /**
     * Reports through the register module's SMS-code listener type, so any presenter implementing
     * that interface can be the target.
     */
    @Override
    public void getcode(Context context, String mobile, final RegisterModelImpl.OnGetSmsCodeCallbackListener onGetSmsCodeCallbackListener) {
        LogUtils.eLog("get code request....---------");
        // Errors reach the listener as exception text; a reply is parsed into a OptionResponse.
        StringCallback getCodeCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.eLog("get code error...." + e.toString());
                onGetSmsCodeCallbackListener.onSmsCodeFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.eLog("get code response...." + response);
                OptionResponse getCodeResponse = JsonUtils.parseBean(response, OptionResponse.class);
                onGetSmsCodeCallbackListener.onSmsCodeSuccess(getCodeResponse);
            }
        };
        if (NetWorkUtils.getNetWorkEnable(context)){
            // Sent as a GET, so phone travels as a query parameter, not as a form field as in
            // findpwd.
            OkHttpUtils.get()
                    .url(HttpUrls.SEND_SMS_CODE_URL)
                    .addParams("phone", mobile)
                    .build()
                    .execute(getCodeCallback);
        }else {
            onGetSmsCodeCallbackListener.onNotNetwork();
        }
    }

    /**
     * onFindPwdFailed receives the raw exception object, so callers call toString themselves to
     * display it.
     */
    public interface OnFindPwdCallbackListener{
        void onFindPwdSuccess(Object object);
        void onFindPwdFailed(Object object);
        void onNotNetwork();
    }
}
