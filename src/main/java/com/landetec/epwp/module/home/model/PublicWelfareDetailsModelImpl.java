/*
 * Requests one feed's details by feed_id, parses the JSON into a PublicWelfareDetailsResponse and
 * reports success or failure to the listener; the request is sent without a network check.
 */
package com.landetec.epwp.module.home.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.config.HttpUrls;
import com.landetec.epwp.entities.PublicWelfareDetailsResponse;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PublicWelfareDetailsModelImpl implements PublicWelfareDetailsModel {

    @Override
    public void loadPublicWelfareDetails(Context context, String feed_id, final BaseModelImpl.OnBaseCallbackListener onBaseCallbackListener) {
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                onBaseCallbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                try {
                    LogUtils.eLog(response);
                    PublicWelfareDetailsResponse publicWelfareDetailsResponse = JsonUtils.parseBean(response,
                            PublicWelfareDetailsResponse.class);
                    // Reading the feed id dereferences getData(), so a body without data throws
                    // into the catch and is reported as a failure, not a success.
                    LogUtils.eLog(publicWelfareDetailsResponse.getData().getFeed_id());
                    onBaseCallbackListener.onSuccess(publicWelfareDetailsResponse);
                } catch (Exception e) {
                    onBaseCallbackListener.onFailed(e.toString());
                }
            }
        };
        OkHttpUtils.getInstance();
        // feed_id is sent as a query parameter, and a request goes out on every call.
        OkHttpUtils.get().url(HttpUrls.FEED_DETAIL_URL).addParams("feed_id", feed_id).build()
                .execute(stringCallback);
    }
}
