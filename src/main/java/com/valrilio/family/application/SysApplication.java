package com.valrilio.family.application;

import android.app.Application;
import android.text.TextUtils;

import com.valrilio.family.constants.Constants;
import com.valrilio.family.http.OkHttpManager;
import com.valrilio.family.utils.PreferenceUtils;

/**
 * The app's Application: gives code without a Context (PreferenceUtils, toasts from OkHttp
 * callbacks) the application context.
 */
public class SysApplication extends Application {
    private static SysApplication instance;

    public static SysApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // SelectSchoolActivity switches Constants.HOST to the chosen school's server and stores it
        // as "host_path"; after a restart a logged-in user must reach that server again.
        String hostPath = PreferenceUtils.getString("host_path");
        if (!TextUtils.isEmpty(hostPath)) {
            Constants.HOST = hostPath;
        }
        // Builds the configured OkHttpClient (timeouts, logging, DNS) before any request, so the
        // static OkHttpManager calls do not fall back to a default client.
        OkHttpManager.getInstance();
    }
}
