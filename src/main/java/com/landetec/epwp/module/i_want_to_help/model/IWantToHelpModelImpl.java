/*
 * Fetches one page of the help feed. It sends a GET to FEED_INDEX_URL with q, type and page
 * parameters, parses the JSON reply into a FeedsResponse, and reports back through the callback
 * listener. A transport error, a parse error or an exception thrown by onSuccess all reach
 * onFailed. When the device has no connection, onNotNetwork is called and no request is sent.
 */
package com.landetec.epwp.module.i_want_to_help.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.config.HttpUrls;
import com.landetec.epwp.entities.FeedsResponse;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.NetWorkUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class IWantToHelpModelImpl implements IWantToHelpModel{
    @Override
    public void loadNews(final Context context, final String type, String q, int page, final BaseModelImpl.OnBaseCallbackListener callbackListener) {
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // e.toString() passes on the exception's class name together with its message.
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {

                try {
                    FeedsResponse forHelpListResponse = JsonUtils.parseBean(response, FeedsResponse.class);
                    // The first item is logged only when there is one, so an empty page reaches
                    // onSuccess. Exceptions thrown by onSuccess end in onFailed.
                    if (forHelpListResponse.getData() != null && !forHelpListResponse.getData().isEmpty())
                        LogUtils.eLog(forHelpListResponse.getData().get(0).getUname());
                    callbackListener.onSuccess(forHelpListResponse);
                } catch (Exception e) {
                    callbackListener.onFailed(e.toString());
                }
                // The raw response is logged whether parsing succeeded or not.
                LogUtils.eLog(type + "求助中心列表 success:" + response);
            }
        };
        // The connectivity check comes first, so an offline call returns through onNotNetwork
        // without touching the HTTP client.
        if (NetWorkUtils.getNetWorkEnable(context)) {
            //网络连接正常
            Map<String, String> params = new HashMap<String, String>();
            params.put("q", q);
            params.put("type", type);
            // The page number is sent as its decimal text, for example 3 becomes "3".
            params.put("page", String.valueOf(page));
            OkHttpUtils
                    .get()
                    .url(HttpUrls.FEED_INDEX_URL)
                    .params(params)
                    .build()
                    .execute(stringCallback);

        } else {
            //网络未连接
            //没有网络
            callbackListener.onNotNetwork();
        }
    }
}
