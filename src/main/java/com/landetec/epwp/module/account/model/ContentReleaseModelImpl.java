/*
 * Posts a feed entry. It first checks connectivity, then builds form parameters from the user, the
 * text and the upload list, and sends them with OkHttpUtils. The result is routed to a single
 * OnBaseCallbackListener. With no network it calls onNotNetwork and sends nothing; otherwise the
 * request callback later reports through onSuccess or onFailed.
 */
package com.landetec.epwp.module.account.model;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.config.HttpUrls;
import com.landetec.epwp.entities.OptionResponse;
import com.landetec.epwp.entities.UploadData;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.NetWorkUtils;
import com.landetec.epwp.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ContentReleaseModelImpl implements ContentReleaseModel{
    @Override
    public void sendContent(Context context, String content, List<UploadData> uploadDatas, UserBean userBean,
                            final BaseModelImpl.OnBaseCallbackListener callbackListener) {
        // Failures pass only the exception text on; a reply is parsed into a
        // OptionResponse and handed over as it is.
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.eLog("send content response:" + response);
                OptionResponse commentReleaseResponse = JsonUtils.parseBean(response,
                        OptionResponse.class);
                callbackListener.onSuccess(commentReleaseResponse);
            }
        };
        // Connectivity is checked before any parameter is built, so with no network the upload
        // list is left untouched.
        if (NetWorkUtils.getNetWorkEnable(context)){
            Map<String, String> params = new HashMap<>();
            params.put("uid", userBean.getUid());
            params.put("feed_content", content);
            params.put("token", userBean.getToken());
            // This removes from the caller's own list, so that list shrinks by one on each call;
            // for example, three entries leave two ids posted. The size check keeps an empty list
            // from reaching remove(-1).
            if (uploadDatas.size() > 0){
                //drop the last entry before collecting attachment ids
                uploadDatas.remove(uploadDatas.size() - 1);
            }
            for (UploadData uploadData : uploadDatas){
                // Blank ids are skipped. Each id becomes its own key, so id 42 yields
                // attach_id[42] mapped to 42, and a repeated id collapses into one map entry.
                if (!StringUtils.isBlank(uploadData.id))
                    params.put("attach_id[" + uploadData.id + "]", uploadData.id);
            }
            OkHttpUtils.post()
                    .url(HttpUrls.FEED_POST_URL)
                    .params(params)
                    .build()
                    .execute(stringCallback);
        }else {
            callbackListener.onNotNetwork();
        }

    }
}
