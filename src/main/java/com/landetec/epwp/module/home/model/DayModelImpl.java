/*
 * Fetches day data with an HTTP GET when a network is available, parses the JSON body into a
 * DayDetailResponse and reports success, failure or no network to the caller's listener.
 */
package com.landetec.epwp.module.home.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.config.HttpUrls;
import com.landetec.epwp.entities.DayDetailResponse;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.NetWorkUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class DayModelImpl implements DayModel {

    @Override
    public void loadDayData(Context contenxt, final BaseModelImpl.OnBaseCallbackListener callbackListener) {

        // Transport errors and parsed bodies both end at the listener, so a caller only has to
        // handle its three methods.
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.eLog("loadDayData success:" + response);
                try {
                    DayDetailResponse dayDetailResponse = JsonUtils.parseBean(response, DayDetailResponse.class);
                    // Dereferences getData(), so a body with no data object throws here, before
                    // onSuccess is called.
                    LogUtils.dLog("DayData:" + dayDetailResponse.getData().getIntro());
                    callbackListener.onSuccess(dayDetailResponse);
                } catch (Exception e) {
                    // A missing or unparsable response reaches the listener as a failure.
                    callbackListener.onFailed(e.toString());
                }
            }
        };

        // The request is sent only when a network is reported; otherwise onNotNetwork is called
        // synchronously within this call and no StringCallback method runs.
        if (NetWorkUtils.getNetWorkEnable(contenxt)) {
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
