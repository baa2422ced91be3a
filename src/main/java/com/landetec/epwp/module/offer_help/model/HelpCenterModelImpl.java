/*
 * Loads one page of the feed list with an HTTP GET to FEED_INDEX_URL, sending type, q and page as
 * query parameters. The body is parsed into a FeedsResponse and passed to onSuccess. Transport
 * errors and parse exceptions go to onFailed as strings, and a reported lack of network leads to
 * onNotNetwork without any request.
 */
package com.landetec.epwp.module.offer_help.model;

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

public class HelpCenterModelImpl implements HelpCenterModel {

    @Override
    public void loadPublicWelfareNews(Context context, final String type, String q, int page, final BaseModelImpl.OnBaseCallbackListener callbackListener) {
        StringCallback callback = new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                // Because onSuccess is inside the try, an exception thrown by the listener is
                // logged and also reported through onFailed.
                try {
                    FeedsResponse helpCenterListResponse = JsonUtils.parseBean(response, FeedsResponse.class);
                    callbackListener.onSuccess(helpCenterListResponse);
                } catch (Exception e) {
                    LogUtils.eLog(e.toString());
                    callbackListener.onFailed(e.toString());
                }
                // The raw response is logged after either outcome, prefixed with the requested
                // type.
                LogUtils.eLog(type + "帮扶中心列表 success:" + response);
            }
        };
        if (NetWorkUtils.getNetWorkEnable(context)) {
            Map<String,String> params=new HashMap<>();
            params.put("type",type);
            params.put("q",q);
            // The page goes out as a decimal string, for example page 2 becomes "2".
            params.put("page",String.valueOf(page));
            OkHttpUtils.get().url(HttpUrls.FEED_INDEX_URL)
                    .params(params)
                    .build()
                    .execute(callback);

        }else{
            callbackListener.onNotNetwork();
        }
    }
}
