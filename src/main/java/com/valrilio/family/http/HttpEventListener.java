/*
 * Times each OkHttp call from its start to its end or failure and logs the url with the elapsed
 * milliseconds.
 */
package com.valrilio.family.http;

import com.valrilio.family.utils.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Logs how long each call takes, and why it failed.
 */
public class HttpEventListener extends EventListener {
    public static final Factory FACTORY = new Factory() {
        @Override
        public EventListener create(Call call) {
            // A new listener is made for each call, so each call keeps its own start time.
            return new HttpEventListener();
        }
    };

    private long callStartNanos;

    @Override
    public void callStart(Call call) {
        callStartNanos = System.nanoTime();
    }

    @Override
    public void callEnd(Call call) {
        LogUtils.logInfo("HttpEventListener", call.request().url() + " done in " + elapsedMillis() + " ms");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        LogUtils.logInfo("HttpEventListener", call.request().url() + " failed after " + elapsedMillis() + " ms: " + ioe);
    }

    private long elapsedMillis() {
        // Nanoseconds are converted to whole milliseconds, with the rest cut off: 2_700_000 ns
        // gives 2 ms.
        return (System.nanoTime() - callStartNanos) / 1_000_000;
    }
}
