// Stand-in for the okhttputils library's RequestCall: sends a built request through
// OkHttpUtils' client and answers the callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    /**
     * Always 0 in this stub, unlike okhttputils, where the id set on the builder is passed back to
     * every callback.
     */
    private final int id = 0;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** A failed call, a non-2xx answer or a failure while reading it goes to onError. */
    public void execute(final Callback callback) {
        // No onBefore or onAfter calls here, unlike okhttputils, which calls them around each
        // request.
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Call call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                sendFail(utils, call, e, callback);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendFail(utils, call, new IOException("request failed, response code is: " + response.code()), callback);
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, id);
                    utils.getDelivery().post(new Runnable() {
                        @Override
                        @SuppressWarnings("unchecked")
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    sendFail(utils, call, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendFail(OkHttpUtils utils, final Call call, final Exception e, final Callback callback) {
        utils.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
