/*
 * Sends a help message as a form POST and reports the outcome through the listener. When the
 * network is available, it builds uid, feed_content, token and one attach_id entry per attachment,
 * then posts them. The StringCallback turns the reply into an OptionResponse for onSuccess, or
 * passes the exception text to onFailed. Without a network nothing is sent, and only onNotNetwork
 * is called.
 */
package com.landetec.epwp.module.send_for_help.model;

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

public class SendHelpMessageModelImpl implements SendHelpMessageModel {
    @Override
    public void sendContent(Context context, String title, String content, List<UploadData> uploadDatas, UserBean userBean, final BaseModelImpl.OnBaseCallbackListener callbackListener) {
        final StringCallback callback = new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                callbackListener.onFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.eLog("send content response:" + response);
                // Whatever parseBean returns is passed straight to onSuccess.
                OptionResponse commentReleaseResponse = JsonUtils.parseBean(response, OptionResponse.class);
                callbackListener.onSuccess(commentReleaseResponse);
            }
        };

        if (NetWorkUtils.getNetWorkEnable(context)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("uid", userBean.getUid());
            params.put("feed_content", content);
            params.put("token", userBean.getToken());

            // Removes the last entry from the caller's own list, so the list is one shorter after
            // this call. With three entries, only the first two become attach_id parameters. An
            // empty list is left alone.
            if (uploadDatas.size() > 0) {
                uploadDatas.remove(uploadDatas.size() - 1);
            }

            for (UploadData data : uploadDatas) {
                // Blank ids are skipped. A repeated id maps to the same key, so it is sent only
                // once.
                if (!StringUtils.isBlank(data.id))
                    params.put("attach_id[" + data.id + "]", data.id);
            }


            OkHttpUtils.post().url(HttpUrls.FEED_POST_SENG_HELP_MSG).params(params).build().execute(callback);

        } else {
            callbackListener.onNotNetwork();
        }
    }
}
