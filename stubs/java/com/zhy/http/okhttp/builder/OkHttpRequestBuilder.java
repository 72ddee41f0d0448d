// Stand-in for the okhttputils library's request builder base: collects url and headers shared
// by the GET, string-POST and PUT/DELETE builders.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected final Headers.Builder headers = new Headers.Builder();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String key, String val) {
        headers.add(key, val);
        return (T) this;
    }

    /** Method and body of the request this builder makes. */
    protected RequestCall build(String method, RequestBody body) {
        Request request = new Request.Builder().url(url).headers(headers.build()).method(method, body).build();
        return new RequestCall(request);
    }

    public abstract RequestCall build();
}
