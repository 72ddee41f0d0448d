/*
 * Looks up seven views by id in the inflated source, casts each one and stores it in
 * MyCourseFragment's fields; unbind clears them and the target. No click listeners are attached
 * here. The error-page layout and the refresh layout are not bound here either; the fragment finds
 * those itself.
 */
package com.valrilio.family.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrilio.family.R;
import com.valrilio.family.view.progressbar.DYLoadingView;
import com.valrilio.family.weekcalendarview.WeekCalendarView;

public class MyCourseFragment_ViewBinding implements Unbinder {
  private MyCourseFragment target;

  public MyCourseFragment_ViewBinding(MyCourseFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.txName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txName'", TextView.class);
    target.txYear = Utils.findRequiredViewAsType(source, R.id.tx_year, "field 'txYear'", TextView.class);
    target.txMonth = Utils.findRequiredViewAsType(source, R.id.tx_month, "field 'txMonth'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'loadingView'", DYLoadingView.class);
    target.stubErrorPager = Utils.findRequiredViewAsType(source, R.id.stub_error_page, "field 'stubErrorPager'", ViewStub.class);
    target.weekCalendar = Utils.findRequiredViewAsType(source, R.id.weekCalendarView, "field 'weekCalendar'", WeekCalendarView.class);
  }

  @Override
  public void unbind() {
    MyCourseFragment target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txName = null;
    target.txYear = null;
    target.txMonth = null;
    target.listView = null;
    target.loadingView = null;
    target.stubErrorPager = null;
    target.weekCalendar = null;
  }
}
