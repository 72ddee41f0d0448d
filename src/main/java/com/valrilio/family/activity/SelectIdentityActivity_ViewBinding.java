/*
 * Connects SelectIdentityActivity's next button and radio group fields to views found by id, and
 * routes clicks on the next button and top-left image to the activity's onClick. A missing or
 * wrongly typed id fails at bind time with the quoted description. unbind nulls the fields and
 * removes both listeners, and may be called only once.
 */
package com.valrilio.family.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilio.family.R;

public class SelectIdentityActivity_ViewBinding implements Unbinder {
  private SelectIdentityActivity target;

  /**
   * Kept so unbind can detach this button's listener.
   */
  private View bntNextView;

  private View imgTopLeftView;

  public SelectIdentityActivity_ViewBinding(SelectIdentityActivity target) {
    // Looks every id up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectIdentityActivity_ViewBinding(final SelectIdentityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bnt_next, "field 'bntNext' and method 'onClick'");
    target.bntNext = Utils.castView(view, R.id.bnt_next, "field 'bntNext'", Button.class);
    bntNextView = view;
    // The debouncing listener ignores a repeat click arriving while the previous one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'group'", RadioGroup.class);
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
    SelectIdentityActivity target = this.target;
    // target is cleared next, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bntNext = null;
    target.group = null;

    // Detaching listeners stops the views from keeping the activity reachable.
    bntNextView.setOnClickListener(null);
    bntNextView = null;
    imgTopLeftView.setOnClickListener(null);
    imgTopLeftView = null;
  }
}
