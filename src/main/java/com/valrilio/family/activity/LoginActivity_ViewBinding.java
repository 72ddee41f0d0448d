/*
 * Connects LoginActivity to its layout. Each field is looked up by id under a root view, cast to
 * its widget type and assigned. The sign-in button, code label and back icon get debounced click
 * listeners that call the activity's onClick. Those three views are kept so unbind can detach
 * their listeners later.
 */
package com.valrilio.family.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilio.family.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View bntNextListenerView;

  private View txGetCodeListenerView;

  private View imgTopLeftListenerView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the whole content tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout missing any of these views fails at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.bnt_next, "field 'bntNext' and method 'onClick'");
    target.bntNext = Utils.castView(view, R.id.bnt_next, "field 'bntNext'", Button.class);
    bntNextListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_get_code, "field 'txGetCode' and method 'onClick'");
    target.txGetCode = Utils.castView(view, R.id.tx_get_code, "field 'txGetCode'", TextView.class);
    txGetCodeListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.linSerno = Utils.findRequiredViewAsType(source, R.id.lin_serno, "field 'linSerno'", LinearLayout.class);
    target.editSerno = Utils.findRequiredViewAsType(source, R.id.edit_serno, "field 'editSerno'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_top_left, "method 'onClick'");
    imgTopLeftListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bntNext = null;
    target.txGetCode = null;
    target.editCode = null;
    target.editPhone = null;
    target.linSerno = null;
    target.editSerno = null;

    // Removing the listeners stops these views from holding the activity through them.
    bntNextListenerView.setOnClickListener(null);
    bntNextListenerView = null;
    txGetCodeListenerView.setOnClickListener(null);
    txGetCodeListenerView = null;
    imgTopLeftListenerView.setOnClickListener(null);
    imgTopLeftListenerView = null;
  }
}
