/*
 * Sends the welfare activity list and detail requests as OkHttp GETs and turns each JSON reply
 * into a response entity for the listener. Each method first checks network availability and
 * reports onNotNetwork, sending nothing, when no network is available. Replies are parsed with
 * JsonUtils and passed to onSuccess, while transport errors and parse failures both reach onFailed
 * as text.
 */
package com.landetec.epwp.module.public_welfare_activity.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.config.HttpUrls;
import com.landetec.epwp.entities.DayDetailResponse;
import com.landetec.epwp.entities.PublicWelfareActivityListResponse;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.NetWorkUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PublicWelfareActivityModelImpl implements PublicWelfareActivityModel {
    @Override
    public void loadNews(Context context, final String type, int page, final BaseModelImpl.OnBaseCallbackListener callbackListener,String uid) {
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                // If parsing or the listener's onSuccess throws, the same reply is reported
                // through onFailed; the raw reply is logged after either outcome.
                try {
                    PublicWelfareActivityListResponse publicWelfareActivityListResponse = JsonUtils.parseBean(response,PublicWelfareActivityListResponse.class);
                    callbackListener.onSuccess(publicWelfareActivityListResponse);
                }
                catch (Exception e){
                    callbackListener.onFailed(e.toString());
                }
                LogUtils.eLog(type + "activity list success:" + response);
            }
        };
        if(NetWorkUtils.getNetWorkEnable(context)){
            Map<String,String> params = new HashMap<String,String>();
            // uid is added only when it is non-null and non-empty, and otherwise the request
            // carries no uid.
            if(uid != null && !uid.equals("")){
                params.put("uid",uid);
            }
            //公益活动列表接口cid=5
            params.put("cid","5");
            params.put("type", type);
            // The page is sent as decimal text, so page 2 becomes "2".
            params.put("page", String.valueOf(page));
            OkHttpUtils.get().url(HttpUrls.WEIBA_GLIST_URL).params(params).build().execute(callback);
        }else {
            callbackListener.onNotNetwork();
        }
    }

    @Override
    public void loadNewsDetail(Context context, final BaseModelImpl.OnBaseCallbackListener callbackListener) {
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                // As in loadNews, a failure in parsing or in the success handler reaches onFailed.
                try {
                    DayDetailResponse dayDetailResponse = JsonUtils.parseBean(response, DayDetailResponse.class);
                    callbackListener.onSuccess(dayDetailResponse);
                }
                catch (Exception e){
                    callbackListener.onFailed(e.toString());
                }
                LogUtils.eLog("loadNews success:" + response);
            }
        };
        if(NetWorkUtils.getNetWorkEnable(context)){
            OkHttpUtils.getInstance();
            // The detail request sends no parameters, and its reply is parsed as a
            // DayDetailResponse.
            OkHttpUtils.get().url(HttpUrls.WEIBA_INFO_URL).build().execute(callback);
        }else {
            callbackListener.onNotNetwork();
        }
    }
}
