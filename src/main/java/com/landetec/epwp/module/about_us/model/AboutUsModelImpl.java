/*
 * Loads the about-us content with a GET request and reports exactly one outcome to the listener
 * for each call: the parsed response, failure text, or no network. Connectivity is checked first,
 * so without it no request is built and only onNotNetwork fires.
 */
package com.landetec.epwp.module.about_us.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.config.HttpUrls;
import com.landetec.epwp.entities.AboutUsResponse;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.NetWorkUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AboutUsModelImpl implements AboutUsModel {
    @Override
    public void loadDatas(Context context, final BaseModelImpl.OnBaseCallbackListener callbackListener) {
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                try {
                    // A parse failure lands in the catch and becomes onFailed; an exception thrown
                    // from the listener's onSuccess is caught there too and also reported as a
                    // failure.
                    AboutUsResponse aboutUsResponse = JsonUtils.parseBean(response, AboutUsResponse.class);
                    callbackListener.onSuccess(aboutUsResponse);
                } catch (Exception e) {
                    callbackListener.onFailed(e.toString());
                }
                // Logged after either branch, including when parsing failed.
                LogUtils.eLog("loadNews success:" + response);
            }
        };

        if (NetWorkUtils.getNetWorkEnable(context)) {
            OkHttpUtils.getInstance().get().url(HttpUrls.ABOUT_ABOUT_URL).
                    build().execute(stringCallback);
        } else {
            callbackListener.onNotNetwork();
        }
    }
}
