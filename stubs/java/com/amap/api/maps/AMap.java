// Stand-in for the AMap map SDK's AMap: keeps the camera zoom, markers, lines, location style and
// controls it is given (nothing is drawn). With my-location enabled it follows the device's GPS
// through LocationManager and hands each fix to the OnMyLocationChangeListener.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private static final long LOCATION_INTERVAL_MS = 1000;

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final LocationManager locationManager;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private float zoom;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private boolean locating;
    private OnMyLocationChangeListener onMyLocationChangeListener;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (onMyLocationChangeListener != null) {
                onMyLocationChangeListener.onMyLocationChange(location);
            }
        }
    };

    AMap(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void moveCamera(CameraUpdate update) {
        zoom = update.zoom;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            startLocation();
        } else {
            stopLocation();
        }
    }

    /** Also called on resume, so locating starts once the permission has been granted. */
    void startLocation() {
        if (!myLocationEnabled || locating || locationManager == null) {
            return;
        }
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, LOCATION_INTERVAL_MS, 0,
                    locationListener, Looper.getMainLooper());
            locating = true;
        } catch (SecurityException | IllegalArgumentException e) {
            // No location permission yet, or no GPS on the device: no fixes for now.
        }
    }

    void stopLocation() {
        if (locating) {
            locationManager.removeUpdates(locationListener);
            locating = false;
        }
    }
}
