/*
 * Sends the sign-up and SMS-code requests over HTTP once a network is found; without one, it calls
 * the listener's onNotNetwork and sends nothing. Both calls build a parameter map, turn the
 * timestamp into a key k by RSA public-key encryption and hand a StringCallback to OkHttpUtils.
 * Sign-up posts form fields with k in the query string and passes the raw response text on, while
 * the SMS-code request is a GET whose response is parsed before delivery. Errors reach the
 * listener as the exception's string form.
 */
package com.landetec.epwp.module.register.model;

import android.content.Context;

import com.landetec.epwp.config.HttpUrls;
import com.landetec.epwp.entities.OptionResponse;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.NetWorkUtils;
import com.landetec.epwp.utils.RsaUtils;
import com.umeng.socialize.utils.DeviceConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RegisterModelImpl implements RegisterModel {
    @Override
    public void register(final Context context, String nickname, String username, String password, String smscode,
                         final long timestamp, final OnRegisterCallbackListener onRegisterCallbackListener) {

        LogUtils.eLog("register request....");

        // The callback is built up front but used only when a network is present; onError forwards
        // the exception text and onResponse the unparsed body.
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.eLog("register response error:" + e.toString());
                onRegisterCallbackListener.onRegisterFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.eLog("register response:" + response);
                onRegisterCallbackListener.onRegisterSuccess(response);
            }
        };

        if (NetWorkUtils.getNetWorkEnable(context)) {
            Map<String, String> params = new HashMap<>();
            // uname is left out entirely when no nickname is given, while the other three fields
            // are always added.
            if (nickname != null){
                params.put("uname", nickname);
            }
            params.put("username", username);
            params.put("password", password);
            params.put("scode", smscode);
            // For timestamp 1000 the plain key is 1000 followed by @ and the fixed suffix, and it
            // is encrypted next.
            String k = timestamp + "@YOUR_APP_SALT";
            try {
                // Encoded as UTF-8 because k is joined into the URL by hand below rather than
                // passed through params.
                k = URLEncoder.encode(RsaUtils.encryptByPublic(k), "UTF-8");
            } catch (Exception e) {
            }

            for (String p : params.keySet()) {
                // Logs each field, printing *** in place of the password value.
                LogUtils.eLog(p + "-" + ("password".equals(p) ? "***" : params.get(p)));
            }
            String url = HttpUrls.REGISTER_URL + "?" + "k=" + k;

            OkHttpUtils.post().url(url).params(params).build().execute(callback);
        } else {
            onRegisterCallbackListener.onNotNetwork();
        }

    }

    @Override
    public void getcode(final Context context, String phone, int type, final long timestamp, final OnGetSmsCodeCallbackListener onGetSmsCodeCallbackListener) {
        LogUtils.eLog("get code request....");

        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                onGetSmsCodeCallbackListener.onSmsCodeFailed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.eLog("get code response...." + response);
                // The raw response is parsed into OptionResponse before the listener receives it.
                OptionResponse getCodeResponse = JsonUtils.parseBean(response, OptionResponse.class);
                onGetSmsCodeCallbackListener.onSmsCodeSuccess(getCodeResponse);
            }
        };

        if (NetWorkUtils.getNetWorkEnable(context)) {
            Map<String, String> params = new HashMap<>();
            params.put("phone", phone);
            // type is sent as its decimal string, so 2 becomes "2".
            params.put("type", String.valueOf(type));
            // smi carries the device id reported by the Umeng DeviceConfig helper.
            params.put("smi", DeviceConfig.getDeviceId(context));

            String k = timestamp + "@YOUR_APP_SALT";
            try {
                k = RsaUtils.encryptByPublic(k);
            } catch (Exception e) {
            }
            // Here k travels as a GET parameter, which the GET builder encodes, instead of being
            // appended to the URL by hand.
            params.put("k", k);
            LogUtils.eLog("requestSmsCode :params" + k);
            OkHttpUtils.get().url(HttpUrls.SEND_SMS_CODE_URL).params(params).build().execute(callback);
        } else {
            onGetSmsCodeCallbackListener.onNotNetwork();
        }

    }

    /**
     * register reports through one of these: onNotNetwork when offline, otherwise onRegisterFailed
     * or onRegisterSuccess from the HTTP callback.
     */
    public interface OnRegisterCallbackListener {

        void onRegisterSuccess(Object response);

        void onRegisterFailed(Object msg);

        void onNotNetwork();
    }

    public interface OnGetSmsCodeCallbackListener {

        void onSmsCodeSuccess(Object response);

        void onSmsCodeFailed(Object msg);

        void onNotNetwork();
    }
}
