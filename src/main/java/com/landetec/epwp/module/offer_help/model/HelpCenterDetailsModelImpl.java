/*
 * Fetches one detail record with an HTTP GET to WEIBA_WELFARE_DETAIL_URL, passing weiba_id as a
 * query parameter. The body is parsed into a WeiBaDetailResponse and handed to onSuccess.
 * Transport errors and parse exceptions both reach onFailed as the exception's string. When
 * NetWorkUtils reports no network, onNotNetwork is called and no request is sent.
 */
package com.landetec.epwp.module.offer_help.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.config.HttpUrls;
import com.landetec.epwp.entities.WeiBaDetailResponse;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.NetWorkUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class HelpCenterDetailsModelImpl implements HelpCenterDetailsModel {

    @Override
    public void loadHelpCenterDetails(Context context, String weiba_id, final BaseModelImpl.OnBaseCallbackListener onBaseCallbackListener) {
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                onBaseCallbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                try {
                    LogUtils.eLog(response);
                    WeiBaDetailResponse helpCenterDetailsResponse = JsonUtils.parseBean(response, WeiBaDetailResponse.class);
                    onBaseCallbackListener.onSuccess(helpCenterDetailsResponse);
                } catch (Exception e) {
                    onBaseCallbackListener.onFailed(e.toString());
                }
            }
        };

        if(NetWorkUtils.getNetWorkEnable(context)){
            OkHttpUtils.get().url(HttpUrls.WEIBA_WELFARE_DETAIL_URL)
                    .addParams("weiba_id",weiba_id)
                    .build()
                    .execute(stringCallback);
        }else{
            onBaseCallbackListener.onNotNetwork();
        }

    }

}
