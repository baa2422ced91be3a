/*
 * Sends the username and password as form parameters in an HTTP POST to the login endpoint and
 * reports the outcome through the listener. Without a network connection, no request is made and
 * only onNotNetwork is called. A transport error passes the exception text to onFailed. A response
 * body is parsed into a LoginResponse for onSuccess, and a parse failure sends a fixed message to
 * onFailed.
 */
package com.landetec.epwp.module.login.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.config.HttpUrls;
import com.landetec.epwp.entities.LoginResponse;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.NetWorkUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LoginModelImpl implements LoginModel {

    @Override
    public void login(Context context, String username, String password, final BaseModelImpl.OnBaseCallbackListener onBaseCallbackListener) {
         LogUtils.eLog("login request....");
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                onBaseCallbackListener.onFailed(e.toString());
                LogUtils.eLog("onlogin error:网络异常");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.eLog("onlogin success");
                try {
                    // onSuccess runs inside the try, so an exception it throws is also caught and
                    // reported through onFailed.
                    LoginResponse loginResponse = JsonUtils.parseBean(response, LoginResponse.class);
                    onBaseCallbackListener.onSuccess(loginResponse);
                } catch (Exception e) {
                    onBaseCallbackListener.onFailed("接口异常");
                }
            }
        };
        // The check comes before the request is built, so an offline call reaches onNotNetwork at
        // once and neither callback above runs.
        if (NetWorkUtils.getNetWorkEnable(context)) {
            OkHttpUtils
                    .post()
                    .url(HttpUrls.LOGIN_URL)
                    .addParams("username", username)
                    .addParams("password", password)
                    .build()
                    .execute(stringCallback);
        } else {
            onBaseCallbackListener.onNotNetwork();
        }
    }
}
