/*
 * Fetches one welfare activity's details with a GET request that carries weiba_id, after first
 * checking that a network is available. Without a network the listener gets onNotNetwork and no
 * request is sent. A transport error reaches onFailed with the exception text.
 */
package com.landetec.epwp.module.public_welfare_activity.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.config.HttpUrls;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.NetWorkUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PublicWelfareActivityDetailsModelImpl implements PublicWelfareActivityDetailsModel {

    @Override
    public void loadPublicWelfareActivityDetails(Context context, String weiba_id, final BaseModelImpl.OnBaseCallbackListener baseCallbackListener) {
        // A new callback is built on each call and captures the listener that receives the
        // outcome.
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                baseCallbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                // The reply body is only written to the log, and onFailed runs only if that
                // logging throws.
                try{
                    LogUtils.eLog(response);
                }
                catch (Exception e){
                    baseCallbackListener.onFailed(e.toString());
                }

            }
        };

        if(NetWorkUtils.getNetWorkEnable(context)){
            OkHttpUtils
                    .get()
                    .url(HttpUrls.WEIBA_WELFARE_DETAIL_URL)
                    .addParams("weiba_id", weiba_id)
                    .build()
                    .execute(stringCallback);
        }
        else {
            baseCallbackListener.onNotNetwork();
        }

    }
}
