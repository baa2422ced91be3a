/*
 * Loads one page of system notices from the notification list endpoint and parses the JSON into a
 * SystemMessageResponse for the listener. It builds a callback, checks connectivity, and then
 * either issues a GET with uid, token, type and page or reports no network. The same URL serves
 * the "digg" loader, and only the type value tells the two requests apart.
 */
package com.landetec.epwp.module.msg_center.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.config.HttpUrls;
import com.landetec.epwp.entities.SystemMessageResponse;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.NetWorkUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MsgCenterSystemModelImpl implements MsgCenterSystemModel {

    @Override
    public void loadNews(Context context, String type, int page, UserBean userBean, final BaseModelImpl.OnBaseCallbackListener callbackListener) {
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                // The labelled log comes before parsing, so malformed bodies still show up in the
                // log.
                LogUtils.eLog("system message center response:" + response);
                try {
                    SystemMessageResponse msgCenterResponse = JsonUtils.parseBean(response, SystemMessageResponse.class);
                    callbackListener.onSuccess(msgCenterResponse);
                } catch (Exception ex) {
                    callbackListener.onFailed(ex.toString());
                }

            }
        };
        // Without a network, onNotNetwork fires synchronously in this call and no request is made.
        if (NetWorkUtils.getNetWorkEnable(context)) {
            Map<String, String> params = new HashMap<>();
            params.put("uid", userBean.getUid());
            params.put("token", userBean.getToken());
            // The type sent to the server is fixed to this value, whatever type the caller passes
            // in.
            params.put("type", "sys_notify");
            OkHttpUtils
                    .getInstance()
                    .get()
                    .url(HttpUrls.NOTIY_MESSAGE_LIST_URL)
                    .params(params)
                    .addParams("page", String.valueOf(page))
                    .build()
                    .execute(stringCallback);
        } else {
            callbackListener.onNotNetwork();
        }
    }
}
