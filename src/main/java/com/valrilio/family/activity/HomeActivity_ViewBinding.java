/*
 * Connects HomeActivity's four @BindView fields to views from a layout and clears them again on
 * unbind. The one-argument constructor looks the views up in the activity's window decor view, and
 * the two-argument one in any given root view.
 */
package com.valrilio.family.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrilio.family.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or has another type, so a
    // layout that drops one of these ids fails at binding time.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'mLlContent'", FrameLayout.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_button1, "field 'radioButton1'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radio_button3, "field 'radioButton3'", RadioButton.class);
    target.mainTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mainTab'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind call throws, because the target reference is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContent = null;
    target.radioButton1 = null;
    target.radioButton3 = null;
    target.mainTab = null;
  }
}
