/*
 * Finds the track-detail screen's map view, two text views and a layout in a view tree and stores
 * them in the activity's fields. It also routes clicks on the top-left image to the activity's
 * onClick. unbind reverses both steps, and it can be called only once.
 */
package com.valrilio.family.gaodemap.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.valrilio.family.R;

public class TrackDetailActivity_ViewBinding implements Unbinder {
  private TrackDetailActivity target;

  private View imgTopLeftView;

  /**
   * Searches from the window's decor view, so every bound id must already be in the activity's
   * inflated content.
   */
  public TrackDetailActivity_ViewBinding(TrackDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrackDetailActivity_ViewBinding(final TrackDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has another type. The quoted text names
    // the field in that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.activity_track_service_map, "field 'mapView'", TextureMapView.class);
    target.txMapDistace = Utils.findRequiredViewAsType(source, R.id.tx_map_distance, "field 'txMapDistace'", TextView.class);
    target.txMapTime = Utils.findRequiredViewAsType(source, R.id.tx_map_time, "field 'txMapTime'", TextView.class);
    target.linMap = Utils.findRequiredViewAsType(source, R.id.lin_map, "field 'linMap'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_top_left, "method 'onClick'");
    imgTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrackDetailActivity target = this.target;
    // A second call fails here because the target is cleared before any field is.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.txMapDistace = null;
    target.txMapTime = null;
    target.linMap = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    imgTopLeftView.setOnClickListener(null);
    imgTopLeftView = null;
  }
}
