/*
 * Connects SelectSchoolActivity's views to its fields. Each required view is looked up in the
 * source view and cast to the field's type. Clicks on the four clickable views are routed to the
 * activity's single onClick, which branches on view id. References to those views are kept so
 * unbind can detach their listeners and null the activity's fields. unbind works once; a second
 * call throws.
 */
package com.valrilio.family.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilio.family.R;

public class SelectSchoolActivity_ViewBinding implements Unbinder {
  private SelectSchoolActivity target;

  private View txServerAgreementView;

  private View txPolicyView;

  private View bntNextView;

  private View txSchoolNameView;

  public SelectSchoolActivity_ViewBinding(SelectSchoolActivity target) {
    // Searches the window's decor view, so setContentView must have run first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SelectSchoolActivity_ViewBinding(final SelectSchoolActivity target, View source) {
    this.target = target;

    View view;
    // The checkbox has no click handler here, so only its field is assigned and no view reference
    // is kept.
    target.boxPolicy = Utils.findRequiredViewAsType(source, R.id.box_policy, "field 'boxPolicy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tx_server_agreement, "field 'txServerAgreement' and method 'onClick'");
    target.txServerAgreement = Utils.castView(view, R.id.tx_server_agreement, "field 'txServerAgreement'", TextView.class);
    txServerAgreementView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before passing the view on to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_policy, "field 'txPolicy' and method 'onClick'");
    target.txPolicy = Utils.castView(view, R.id.tx_policy, "field 'txPolicy'", TextView.class);
    txPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bnt_next, "field 'bntNext' and method 'onClick'");
    target.bntNext = Utils.castView(view, R.id.bnt_next, "field 'bntNext'", Button.class);
    bntNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_school_name, "field 'txSchoolName' and method 'onClick'");
    target.txSchoolName = Utils.castView(view, R.id.tx_school_name, "field 'txSchoolName'", TextView.class);
    txSchoolNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectSchoolActivity target = this.target;
    // A second unbind throws. SelectSchoolActivity avoids this by nulling its unbinder after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boxPolicy = null;
    target.txServerAgreement = null;
    target.txPolicy = null;
    target.bntNext = null;
    target.txSchoolName = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    txServerAgreementView.setOnClickListener(null);
    txServerAgreementView = null;
    txPolicyView.setOnClickListener(null);
    txPolicyView = null;
    bntNextView.setOnClickListener(null);
    bntNextView = null;
    txSchoolNameView.setOnClickListener(null);
    txSchoolNameView = null;
  }
}
