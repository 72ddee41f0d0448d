// Stand-in for the AMap track SDK's TrackParam: which service and terminal a track run is for,
// and the notification shown while the service runs.
package com.amap.api.track;

import android.app.Notification;

public class TrackParam {
    private final long sid;
    private final long tid;
    private Notification notification;

    public TrackParam(long sid, long tid) {
        this.sid = sid;
        this.tid = tid;
    }

    public long getSid() {
        return sid;
    }

    public long getTid() {
        return tid;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }
}
