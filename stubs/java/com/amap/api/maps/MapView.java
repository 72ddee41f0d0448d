// Stand-in for the AMap map SDK's MapView: a plain FrameLayout (nothing is drawn) holding one
// AMap, which follows the activity's lifecycle: location resumes on onResume and ends on onDestroy.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(getContext());
        }
        return map;
    }

    /** Nothing is restored: the map's state lives in the AMap object. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        if (map != null) {
            map.startLocation();
        }
    }

    /** Location keeps running while paused, so a run is still followed with the screen off. */
    public void onPause() {
    }

    public void onDestroy() {
        if (map != null) {
            map.stopLocation();
        }
    }

    /** Nothing is saved: the map's state lives in the AMap object. */
    public void onSaveInstanceState(Bundle outState) {
    }
}
