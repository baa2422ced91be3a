/*
 * Fetches one page of comment notifications with an HTTP GET and turns the JSON reply into a
 * MsgCommentsResponse for the listener. The callback is built first. A network check then either
 * sends the request or reports that there is no network. The request carries the user's uid and
 * token, a fixed type of "comment" and the page number.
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

public class MsgCenterCommentModelImpl implements MsgCenterCommentModel {
    @Override
    public void loadNewComments(Context context, UserBean userBean, int pageIndex, final BaseModelImpl.OnBaseCallbackListener onBaseCallbackListener) {
        // Transport errors, and any exception thrown while parsing or inside the listener's
        // onSuccess, all reach onFailed as the exception's text.
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                onBaseCallbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                try {
                    LogUtils.eLog(response);
                    onBaseCallbackListener.onSuccess(JsonUtils.parseBean(response, MsgCommentsResponse.class));
                } catch (Exception e) {
                    onBaseCallbackListener.onFailed(e.toString());
                }
            }
        };
        // When offline, no request is sent and onNotNetwork runs synchronously inside this call,
        // so the callback above is never used.
        if (NetWorkUtils.getNetWorkEnable(context)) {
            Map<String, String> params = new HashMap<>();
            // A null userBean throws a NullPointerException here, and only on the online path.
            params.put("uid", userBean.getUid());
            params.put("token", userBean.getToken());
            params.put("type", "comment");
            OkHttpUtils
                    .getInstance()
                    .get()
                    .url(HttpUrls.COMMENT_INDEX_URL)
                    .params(params)
                    .addParams("page", String.valueOf(pageIndex))
                    .build()
                    .execute(stringCallback);
        } else {
            onBaseCallbackListener.onNotNetwork();
        }


    }
}
