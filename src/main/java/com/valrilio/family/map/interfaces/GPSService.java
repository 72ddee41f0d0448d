package com.valrilio.family.map.interfaces;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

/**
 * Reads the position from the GPS provider of LocationManager and hands each fix to the callback.
 * With isOnce the service stops after the first fix. When GPS is off, or no fix arrives within the
 * time set by setOutTime, it stops and reports ERROR_CLOSE or ERROR_OUTTIME to failCallBack.
 */
public class GPSService {
    private final IGPSCallback callback;
    private final boolean isOnce;
    private final Handler handler;
    private LocationManager locationManager;
    private boolean isRun = false;
    /** Seconds to wait for the first fix. */
    private int outTime = 60;

    private final Runnable outTimeTask = new Runnable() {
        @Override
        public void run() {
            stop();
            callback.failCallBack(IGPSCallback.ERROR_OUTTIME);
        }
    };

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            handler.removeCallbacks(outTimeTask);
            if (isOnce) {
                stop();
            }
            callback.gpsCallback(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
            stop();
            callback.failCallBack(IGPSCallback.ERROR_CLOSE);
        }
    };

    public GPSService(IGPSCallback callback, Context context, boolean isOnce) {
        this.callback = callback;
        this.isOnce = isOnce;
        // Fixes and the time-out are delivered on the main thread.
        this.handler = new Handler(context.getMainLooper());
    }

    public void setOutTime(int seconds) {
        this.outTime = seconds;
    }

    public boolean getIsRun() {
        return isRun;
    }

    public void start(Context context) {
        if (isRun) {
            return;
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            callback.failCallBack(IGPSCallback.ERROR_CLOSE);
            return;
        }
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, locationListener, handler.getLooper());
        } catch (SecurityException e) {
            // The location permission has not been granted.
            callback.failCallBack(e.getMessage());
            return;
        }
        isRun = true;
        handler.postDelayed(outTimeTask, outTime * 1000L);
    }

    public void stop() {
        handler.removeCallbacks(outTimeTask);
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        isRun = false;
    }
}
