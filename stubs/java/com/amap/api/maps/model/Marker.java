// Stand-in for the AMap map SDK's Marker: a marker placed on the map, from its options.
package com.amap.api.maps.model;

public class Marker {
    private final LatLng position;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
    }
}
