/*
 * Binds the track-service screen's views into the activity's fields and sends clicks from seven
 * views to the activity's single onClick method. Six of these views are also stored in fields. The
 * constructor looks up every view and throws on the first missing or mistyped one, so the content
 * view must be set before it runs. The binding keeps its own references to the clicked views.
 * unbind can then detach their listeners after it clears the activity's fields.
 */
package com.valrilio.family.gaodemap.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.valrilio.family.R;

public class TrackServiceActivity_ViewBinding implements Unbinder {
  private TrackServiceActivity target;

  /**
   * The seven View fields below hold only the views that got click listeners, so unbind can remove
   * those listeners later.
   */
  private View activityTrackServiceMapView;

  private View imgMapView;

  private View imgStartView;

  private View imgPauseView;

  private View imgContinueView;

  private View imgOverView;

  private View imgTopLeftView;

  /**
   * Uses the window's decor view as the search root, which covers the whole inflated window.
   */
  public TrackServiceActivity_ViewBinding(TrackServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrackServiceActivity_ViewBinding(final TrackServiceActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets are found as plain Views first, because the
    // listener is set on the View. castView then checks the type and throws if it is not a
    // TextureMapView.
    view = Utils.findRequiredView(source, R.id.activity_track_service_map, "field 'mapView' and method 'onClick'");
    target.mapView = Utils.castView(view, R.id.activity_track_service_map, "field 'mapView'", TextureMapView.class);
    activityTrackServiceMapView = view;
    // Debouncing drops clicks that arrive before the previous click has finished dispatching.
    // Every listener passes the clicked view to the same onClick, so that method must branch on
    // which view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_map, "field 'imgMap' and method 'onClick'");
    target.imgMap = Utils.castView(view, R.id.img_map, "field 'imgMap'", ImageView.class);
    imgMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_start, "field 'imgStart' and method 'onClick'");
    target.imgStart = Utils.castView(view, R.id.img_start, "field 'imgStart'", ImageView.class);
    imgStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pause, "field 'imgPause' and method 'onClick'");
    target.imgPause = Utils.castView(view, R.id.img_pause, "field 'imgPause'", ImageView.class);
    imgPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_continue, "field 'imgContinue' and method 'onClick'");
    target.imgContinue = Utils.castView(view, R.id.img_continue, "field 'imgContinue'", ImageView.class);
    imgContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_over, "field 'imgOver' and method 'onClick'");
    target.imgOver = Utils.castView(view, R.id.img_over, "field 'imgOver'", ImageView.class);
    imgOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here on are fields only, with no listener, so the binding keeps no reference
    // to them and unbind simply nulls them on the activity.
    target.linLayout = Utils.findRequiredViewAsType(source, R.id.lin_layout, "field 'linLayout'", LinearLayout.class);
    target.txTemp01 = Utils.findRequiredViewAsType(source, R.id.tx_temp01, "field 'txTemp01'", TextView.class);
    target.txTemp02 = Utils.findRequiredViewAsType(source, R.id.tx_temp02, "field 'txTemp02'", TextView.class);
    target.txTemp03 = Utils.findRequiredViewAsType(source, R.id.tx_temp03, "field 'txTemp03'", TextView.class);
    // The lookup id and the field name differ here; the field is filled from the img_temp10 view.
    target.imgTemp11 = Utils.findRequiredViewAsType(source, R.id.img_temp10, "field 'imgTemp11'", ImageView.class);
    target.tx_temp11 = Utils.findRequiredViewAsType(source, R.id.tx_temp11, "field 'tx_temp11'", TextView.class);
    target.tx_temp12 = Utils.findRequiredViewAsType(source, R.id.tx_temp12, "field 'tx_temp12'", TextView.class);
    target.txTemp13 = Utils.findRequiredViewAsType(source, R.id.tx_temp13, "field 'txTemp13'", TextView.class);
    target.txMapTime = Utils.findRequiredViewAsType(source, R.id.tx_map_time, "field 'txMapTime'", TextView.class);
    target.txMapDistace = Utils.findRequiredViewAsType(source, R.id.tx_map_distance, "field 'txMapDistace'", TextView.class);
    target.linMap = Utils.findRequiredViewAsType(source, R.id.lin_map, "field 'linMap'", LinearLayout.class);
    // The top-left image is bound only for its click and is not stored in any activity field.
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
    TrackServiceActivity target = this.target;
    // Calling unbind twice fails, because the stored target is set to null before any other work
    // is done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from reaching views whose layout may already be
    // gone.
    target.mapView = null;
    target.imgMap = null;
    target.imgStart = null;
    target.imgPause = null;
    target.imgContinue = null;
    target.imgOver = null;
    target.linLayout = null;
    target.txTemp01 = null;
    target.txTemp02 = null;
    target.txTemp03 = null;
    target.imgTemp11 = null;
    target.tx_temp11 = null;
    target.tx_temp12 = null;
    target.txTemp13 = null;
    target.txMapTime = null;
    target.txMapDistace = null;
    target.linMap = null;

    // Each listener is detached before its reference is dropped; without this, the views would
    // keep the activity reachable through the captured target.
    activityTrackServiceMapView.setOnClickListener(null);
    activityTrackServiceMapView = null;
    imgMapView.setOnClickListener(null);
    imgMapView = null;
    imgStartView.setOnClickListener(null);
    imgStartView = null;
    imgPauseView.setOnClickListener(null);
    imgPauseView = null;
    imgContinueView.setOnClickListener(null);
    imgContinueView = null;
    imgOverView.setOnClickListener(null);
    imgOverView = null;
    imgTopLeftView.setOnClickListener(null);
    imgTopLeftView = null;
  }
}
