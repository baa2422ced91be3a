/*
 * Fetches one page of "digg" notifications with an HTTP GET and parses the reply into the same
 * MsgCommentsResponse type that the comment loader uses. A callback is prepared first. A
 * connectivity check then decides between sending the request and calling onNotNetwork. The uid,
 * token, type and page go as query parameters.
 */
package com.landetec.epwp.module.msg_center.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.config.HttpUrls;
import com.landetec.epwp.entities.MsgCommentsResponse;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.NetWorkUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MsgCenterLoveModelImpl implements MsgCenterLoveModel {
    @Override
    public void loadLoveMsg(Context context, String loadType, int pageIndex, UserBean userBean, final BaseModelImpl.OnBaseCallbackListener callbackListener) {
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                // The body is logged before the try block, so it is recorded even when parsing
                // then fails.
                LogUtils.eLog(response);
                try {
                    MsgCommentsResponse msgCenterResponse = JsonUtils.parseBean(response, MsgCommentsResponse.class);
                    callbackListener.onSuccess(msgCenterResponse);
                } catch (Exception ex) {
                    callbackListener.onFailed(ex.toString());
                }

            }
        };
        // Offline, the listener's onNotNetwork is called synchronously and the callback is
        // discarded.
        if (NetWorkUtils.getNetWorkEnable(context)) {
            Map<String, String> params = new HashMap<>();
            params.put("uid", userBean.getUid());
            params.put("token", userBean.getToken());
            // The type value is fixed here. It is also the only parameter that separates this
            // request from the system-notice request to the same URL.
            params.put("type", "digg");
            OkHttpUtils
                    .getInstance()
                    .get()
                    .url(HttpUrls.NOTIY_MESSAGE_LIST_URL)
                    .params(params)
                    .addParams("page", String.valueOf(pageIndex))
                    .build()
                    .execute(stringCallback);
        } else {
            callbackListener.onNotNetwork();
        }
    }
}
