/*
 * Binds LoginSucessActivity's next button by id, casts it to Button and routes its debounced
 * clicks to the activity's onClick. unbind clears the field and the listener, and throws if called
 * a second time.
 */
package com.valrilio.family.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilio.family.R;

public class LoginSucessActivity_ViewBinding implements Unbinder {
  private LoginSucessActivity target;

  private View bntNextListenerView;

  public LoginSucessActivity_ViewBinding(LoginSucessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginSucessActivity_ViewBinding(final LoginSucessActivity target, View source) {
    this.target = target;

    View view;
    // The one view is both a bound field and a click target, so it is fetched once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.bnt_next, "field 'bntNext' and method 'onClick'");
    target.bntNext = Utils.castView(view, R.id.bnt_next, "field 'bntNext'", Button.class);
    bntNextListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginSucessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bntNext = null;

    bntNextListenerView.setOnClickListener(null);
    bntNextListenerView = null;
  }
}
