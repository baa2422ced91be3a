// Replacement for the com.zhy.http.okhttp library: the GET/POST request builders the app chains, run on one shared okhttp3 client, callbacks delivered on the main thread.
package com.zhy.http.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpUtils instance;
    private final OkHttpClient client;
    private String lastProxy;

    private OkHttpUtils() {
        // Idle connections are dropped after a few seconds, so a stopped server is not reused.
        client = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 5, TimeUnit.SECONDS))
                .retryOnConnectionFailure(true)
                .build();
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    /** Cancels every queued or running request built with this tag; they report nothing. */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    /** The shared client; pooled connections are dropped when the JVM's http proxy setting changes. */
    synchronized OkHttpClient client() {
        String proxy = System.getProperty("http.proxyHost") + ":" + System.getProperty("http.proxyPort");
        if (lastProxy != null && !lastProxy.equals(proxy)) {
            client.connectionPool().evictAll();
        }
        lastProxy = proxy;
        return client;
    }
}
