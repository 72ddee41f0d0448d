/*
 * Connects ClassDetailActivity to its layout. It copies each bound view, looked up by id in a
 * source view, into the matching field, and wires img_top_left to target.onClick through a
 * debounced listener. unbind nulls those fields and removes the listener, and it may run only
 * once.
 */
package com.valrilio.family.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilio.family.R;

public class ClassDetailActivity_ViewBinding implements Unbinder {
  private ClassDetailActivity target;

  private View imgTopLeftView;

  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
    // The window's decor view is the source, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDetailActivity_ViewBinding(final ClassDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.txName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txName'", TextView.class);
    target.txClassName = Utils.findRequiredViewAsType(source, R.id.tx_class_name, "field 'txClassName'", TextView.class);
    target.txLocation = Utils.findRequiredViewAsType(source, R.id.tx_location, "field 'txLocation'", TextView.class);
    target.txGrade = Utils.findRequiredViewAsType(source, R.id.tx_grade, "field 'txGrade'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.lin01 = Utils.findRequiredViewAsType(source, R.id.lin_01, "field 'lin01'", LinearLayout.class);
    target.idTime = Utils.findRequiredViewAsType(source, R.id.id_time, "field 'idTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_top_left, "method 'onClick'");
    imgTopLeftView = view;
    // A debounced listener ignores rapid repeat clicks, so a double tap does not call finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.viewpager = null;
    target.imgAvatar = null;
    target.txName = null;
    target.txClassName = null;
    target.txLocation = null;
    target.txGrade = null;
    target.rootView = null;
    target.lin01 = null;
    target.idTime = null;

    // Removing the listener drops the view's reference to the activity.
    imgTopLeftView.setOnClickListener(null);
    imgTopLeftView = null;
  }
}
