/*
 * GPS result callback that delivers a Location on success or an error string on failure, and
 * defines three error texts.
 */
package com.valrilio.family.map.interfaces;

import android.location.Location;

public interface IGPSCallback {
    public final static String ERROR_CLOSE = "GPS硬件关闭";
    public final static String ERROR_OUTTIME = "GPS超时退出";
    public final static String ERROR_NO_SIGNAL = "GPS无信号";

    public void gpsCallback(Location location);

    public void failCallBack(String error);
}
