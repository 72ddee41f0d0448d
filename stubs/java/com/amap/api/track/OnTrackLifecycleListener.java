// Stand-in for the AMap track SDK's OnTrackLifecycleListener: answers about the track service
// and location gathering, each with a status code and a message.
package com.amap.api.track;

public interface OnTrackLifecycleListener {
    void onBindServiceCallback(int status, String msg);

    void onStartTrackCallback(int status, String msg);

    void onStopTrackCallback(int status, String msg);

    void onStartGatherCallback(int status, String msg);

    void onStopGatherCallback(int status, String msg);
}
