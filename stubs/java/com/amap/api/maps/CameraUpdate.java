// Stand-in for the AMap map SDK's CameraUpdate: a change of the camera, here its zoom level.
package com.amap.api.maps;

public class CameraUpdate {
    final float zoom;

    CameraUpdate(float zoom) {
        this.zoom = zoom;
    }
}
