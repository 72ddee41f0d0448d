/*
 * Connects MyTimeTableActivity's annotated fields to views found by id under a source view, and
 * sends clicks on the reload button and the top-left image to the activity's onClick. Lookups fail
 * at bind time when an id is missing or has the wrong type, and the quoted description names the
 * field or method in that error. unbind reverses everything and may run only once.
 */
package com.valrilio.family.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilio.family.R;
import com.valrilio.family.view.progressbar.DYLoadingView;
import com.valrilio.family.weekcalendarview.WeekCalendarView;

public class MyTimeTableActivity_ViewBinding implements Unbinder {
  private MyTimeTableActivity target;

  /**
   * Kept so unbind can detach this button's listener.
   */
  private View bntReloadView;

  private View imgTopLeftView;

  public MyTimeTableActivity_ViewBinding(MyTimeTableActivity target) {
    // Uses the window's decor view as the root under which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public MyTimeTableActivity_ViewBinding(final MyTimeTableActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bnt_reload, "field 'bntReload' and method 'onClick'");
    target.bntReload = Utils.castView(view, R.id.bnt_reload, "field 'bntReload'", Button.class);
    bntReloadView = view;
    // The debouncing listener drops a repeat click that arrives while the previous one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linErrorPager = Utils.findRequiredViewAsType(source, R.id.lin_error_pager, "field 'linErrorPager'", LinearLayout.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", DYLoadingView.class);
    target.weekCalendar = Utils.findRequiredViewAsType(source, R.id.weekCalendarView, "field 'weekCalendar'", WeekCalendarView.class);
    target.txYear = Utils.findRequiredViewAsType(source, R.id.tx_year, "field 'txYear'", TextView.class);
    target.txMonth = Utils.findRequiredViewAsType(source, R.id.tx_month, "field 'txMonth'", TextView.class);
    // This image has no field, only the click route, so only its listener is stored.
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
    MyTimeTableActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.bntReload = null;
    target.linErrorPager = null;
    target.viewLoading = null;
    target.weekCalendar = null;
    target.txYear = null;
    target.txMonth = null;

    // Removing the listeners stops the views from holding the activity after unbinding.
    bntReloadView.setOnClickListener(null);
    bntReloadView = null;
    imgTopLeftView.setOnClickListener(null);
    imgTopLeftView = null;
  }
}
