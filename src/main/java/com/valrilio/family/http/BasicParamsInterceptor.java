/*
 * Adds fixed values to every outgoing OkHttp request. The values are collected through the nested
 * Builder, which is the only way to create an instance, and then read by intercept on each call.
 * Header entries replace any header of the same name. Query entries are appended to the url.
 * Params are appended to the url for GET. For POST, params are appended only when the body is a
 * FormBody; for other methods and bodies they are not sent.
 */
package com.valrilio.family.http;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds fixed parameters to every request: header lines ("name:value"), query parameters on the
 * url, and params, which go into a form body (POST with FormBody) or, for GET, into the query.
 */
public class BasicParamsInterceptor implements Interceptor {
    /**
     * LinkedHashMaps keep the order in which entries were added. Adding the same key again
     * replaces its value rather than sending it twice.
     */
    private final Map<String, String> paramsMap = new LinkedHashMap<>();
    private final Map<String, String> queryParamsMap = new LinkedHashMap<>();
    private final Map<String, String> headerMap = new LinkedHashMap<>();

    private BasicParamsInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            // header() replaces an existing header with this name instead of adding a second one.
            requestBuilder.header(entry.getKey(), entry.getValue());
        }
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        for (Map.Entry<String, String> entry : queryParamsMap.entrySet()) {
            // addQueryParameter appends, so a name already present in the url ends up in the query
            // twice.
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        if ("GET".equals(request.method())) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        } else if ("POST".equals(request.method()) && request.body() instanceof FormBody && !paramsMap.isEmpty()) {
            // The body is rebuilt because a FormBody cannot be changed in place. The existing
            // pairs are copied in their encoded form so they are not encoded a second time; the
            // params are then encoded by add().
            FormBody oldBody = (FormBody) request.body();
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            for (int i = 0; i < oldBody.size(); i++) {
                bodyBuilder.addEncoded(oldBody.encodedName(i), oldBody.encodedValue(i));
            }
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                bodyBuilder.add(entry.getKey(), entry.getValue());
            }
            requestBuilder.post(bodyBuilder.build());
        }
        requestBuilder.url(urlBuilder.build());
        return chain.proceed(requestBuilder.build());
    }

    public static class Builder {
        private final BasicParamsInterceptor interceptor = new BasicParamsInterceptor();

        public Builder addParam(String key, String value) {
            interceptor.paramsMap.put(key, value);
            return this;
        }

        public Builder addQueryParam(String key, String value) {
            interceptor.queryParamsMap.put(key, value);
            return this;
        }

        /** A "name:value" line; a line without ':' is ignored. */
        public Builder addHeaderLine(String headerLine) {
            int index = headerLine.indexOf(":");
            // index > 0 also skips a line that starts with ':', which would give an empty name.
            // For example, "Accept: text/html" is stored as "Accept" → "text/html".
            if (index > 0) {
                interceptor.headerMap.put(headerLine.substring(0, index).trim(), headerLine.substring(index + 1).trim());
            }
            return this;
        }

        public BasicParamsInterceptor build() {
            return interceptor;
        }
    }
}
