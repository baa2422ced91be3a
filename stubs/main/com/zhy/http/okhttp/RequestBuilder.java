// Replacement for the com.zhy.http.okhttp library: collects url, tag and parameters of one GET (query string) or POST (form body) request.
package com.zhy.http.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class RequestBuilder {
    private final boolean post;
    private String url;
    private Object tag;
    private final Map<String, String> params = new LinkedHashMap<>();

    RequestBuilder(boolean post) {
        this.post = post;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Merges the map into the parameters already added, unlike the library, whose params(Map)
     * replaces the builder's parameters with the given map.
     */
    public RequestBuilder params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public RequestBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder().tag(tag);
        // Parameters without a value are not sent.
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) form.add(e.getKey(), e.getValue());
            }
            builder.url(url).post(form.build());
        } else {
            HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) httpUrl.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(httpUrl.build()).get();
        }
        return new RequestCall(builder.build());
    }
}
