package com.valrilio.family.gaodemap.util;

import com.amap.api.track.OnTrackLifecycleListener;

/**
 * OnTrackLifecycleListener with empty callbacks, so a caller overrides only the ones it needs.
 */
public class SimpleOnTrackLifecycleListener implements OnTrackLifecycleListener {

    @Override
    public void onBindServiceCallback(int status, String msg) {
    }

    @Override
    public void onStartTrackCallback(int status, String msg) {
    }

    @Override
    public void onStopTrackCallback(int status, String msg) {
    }

    @Override
    public void onStartGatherCallback(int status, String msg) {
    }

    @Override
    public void onStopGatherCallback(int status, String msg) {
    }
}
