/*
 * Sends one profile change to the server, choosing the endpoint and parameter name by flag. Flag 0
 * sends an avatar as a base64 field to the avatar endpoint; flags 1, 2 and 3 send a name, sex or
 * intro to the settings endpoint. Every request carries uid and token from the user bean. The
 * shared callback returns the raw response string, or the exception text, together with the
 * original flag.
 */
package com.landetec.epwp.module.account.model;

import android.content.Context;

import com.landetec.epwp.config.HttpUrls;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.NetWorkUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class EditProfileModelImpl implements EditProfileModel {
    @Override
    public void editProfile(Context context, final int flag, String userinfo, UserBean userBean,
                            final OnEditProfileCallbackListener onEditProfileCallbackListener) {
        // The captured flag lets one listener shared by all edit kinds tell which request replied;
        // the response is passed on as the unparsed string.
        StringCallback editUserinfoCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                onEditProfileCallbackListener.onEditFailed(e.toString(), flag);
            }

            @Override
            public void onResponse(String response) {
                onEditProfileCallbackListener.onEditSuccess(response, flag);
            }
        };
        // With no network only onNotNetwork fires, and it carries no flag.
        if (NetWorkUtils.getNetWorkEnable(context)){
            if (flag == 0){//base64
                Map<String, String> params = new HashMap<>();
                params.put("uid", userBean.getUid());
                params.put("base64", userinfo);
                params.put("token", userBean.getToken());
                // Only the avatar post sets its own connect, write and read timeouts, since its
                // body is a whole base64 image.
                OkHttpUtils.post()
                        .url(HttpUrls.USER_AVATAR_EDIT)
                        .params(params)
                        .build()
                        .connTimeOut(100000)
                        .writeTimeOut(100000)
                        .readTimeOut(100000)
                        .execute(editUserinfoCallback);
            }
            // Flags 1 to 3 differ only in the parameter key (uname, sex or intro); the checks are
            // separate ifs, but a flag can match at most one of them.
            if (flag == 1){//nick
                Map<String, String> params = new HashMap<>();
                params.put("uid", userBean.getUid());
                params.put("uname", userinfo);
                params.put("token", userBean.getToken());
                LogUtils.eLog("edit nickname:" + userinfo);
                OkHttpUtils.post()
                        .url(HttpUrls.SETTINGS_URL)
                        .params(params)
                        .build()
                        .execute(editUserinfoCallback);
            }
            if (flag == 2){//gender
                Map<String, String> params = new HashMap<>();
                params.put("uid", userBean.getUid());
                params.put("sex", userinfo);
                params.put("token", userBean.getToken());
                OkHttpUtils.post()
                        .url(HttpUrls.SETTINGS_URL)
                        .params(params)
                        .build()
                        .execute(editUserinfoCallback);
            }

            if (flag == 3){//intro
                Map<String, String> params = new HashMap<>();
                params.put("uid", userBean.getUid());
                params.put("intro", userinfo);
                params.put("token", userBean.getToken());
                OkHttpUtils.post()
                        .url(HttpUrls.SETTINGS_URL)
                        .params(params)
                        .build()
                        .execute(editUserinfoCallback);
            }
        }else {
            onEditProfileCallbackListener.onNotNetwork();
        }
    }

    /**
     * Success and failure carry the flag of the request they answer; onNotNetwork does not.
     */
    public interface OnEditProfileCallbackListener{
        void onEditSuccess(Object object, int flag);
        void onEditFailed(Object object, int flag);
        void onNotNetwork();
    }
}
