/*
 * Loads the public welfare feed list and a detail record over HTTP GET. Each method builds a
 * StringCallback that parses the body into a response entity and forwards it to the listener. It
 * then sends the request only if a network is available and calls onNotNetwork otherwise. loadNews
 * builds its query from optional filters, while loadNewsDetail takes no parameters and reads the
 * same endpoint as the day data loader.
 */
package com.landetec.epwp.module.home.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.config.HttpUrls;
import com.landetec.epwp.entities.DayDetailResponse;
import com.landetec.epwp.entities.FeedsResponse;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.NetWorkUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PublicWelfareModelImpl implements PublicWelfareModel {

    @Override
    public void loadNews(Context context, final String type, String q, int page,
                         final BaseModelImpl.OnBaseCallbackListener callbackListener, String token, String uid) {

        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                try {
                    callbackListener.onSuccess(JsonUtils.parseBean(response, FeedsResponse.class));
                } catch (Exception e) {
                    callbackListener.onFailed(e.toString());
                    LogUtils.eLog(type + "公益圈列表 parse error:" + e.toString());
                }
                // Runs after either branch above, so the raw response is logged even when parsing
                // failed and onFailed was already called.
                LogUtils.eLog(type + "公益圈列表 success:" + response);
            }
        };
        if (NetWorkUtils.getNetWorkEnable(context)) {
            Map<String, String> listParams = new HashMap<>();
            // The token is optional: null and empty values are both left out of the query.
            if (token != null && !token.equals("")) {
                listParams.put("token", token);
            }

            // type takes precedence: q is sent only when type is empty, and an empty q is dropped.
            // Example: type "t" with q "abc" sends type=t only; type "" with q "abc" sends q=abc.
            if (!type.equals("")) {
                listParams.put("type", type);
            } else {
                if (!"".equals(q)) {
                    listParams.put("q", q);
                }
            }
            // uid is sent whenever it is non-null, even when empty, unlike the token.
            if (uid != null) {
                listParams.put("uid", uid);
            }

            // page is always sent as its decimal string. Example: type "", q "abc", page 2, token
            // null and uid "7" give q=abc, uid=7, page=2.
            listParams.put("page", String.valueOf(page));

            OkHttpUtils.get()
                    .url(HttpUrls.FEED_INDEX_URL)
                    .params(listParams)
                    .build()
                    .execute(stringCallback);
        } else {
            callbackListener.onNotNetwork();
        }
    }

    @Override
    public void loadNewsDetail(Context context, final BaseModelImpl.OnBaseCallbackListener callbackListener) {
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {

                // The parsed DayDetailResponse goes straight to onSuccess, with no check of its
                // contents.
                callbackListener.onSuccess(JsonUtils.parseBean(response, DayDetailResponse.class));
                LogUtils.eLog("loadNews success:" + response);
            }
        };

        if (NetWorkUtils.getNetWorkEnable(context)) {
            OkHttpUtils.getInstance();
            OkHttpUtils.get()
                    .url(HttpUrls.WEIBA_INFO_URL)
                    .build()
                    .execute(stringCallback);
        } else {
            callbackListener.onNotNetwork();
        }
    }
}
