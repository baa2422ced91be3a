/*
 * Implements the good-works model with an OkHttp StringCallback that turns the server reply into a
 * listener call. A transport error goes to onFailed. A response body is parsed into a
 * DoGoodWorksBean and passed to onSuccess.
 */
package com.landetec.epwp.module.dogoodworks.model;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.entities.DoGoodWorksBean;
import com.landetec.epwp.utils.JsonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class DoGoodWorksModelImpl implements DoGoodWorksModel {
    @Override
    public void getSendData(String content, String imgs, final BaseModelImpl.OnBaseCallbackListener onBaseCallbackListener) {

        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // The listener gets the exception's toString text, which holds the exception class
                // name followed by its message.
                onBaseCallbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {

                // JsonUtils.parseBean maps the JSON response text onto DoGoodWorksBean, and the
                // parsed bean is passed to onSuccess as it comes back.
                DoGoodWorksBean doGoodWorksBean = JsonUtils.parseBean(response, DoGoodWorksBean.class);
                onBaseCallbackListener.onSuccess(doGoodWorksBean);
            }
        };


    }
}
