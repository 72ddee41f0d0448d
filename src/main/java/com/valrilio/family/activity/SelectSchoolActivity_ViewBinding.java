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

  private View view2131297029;

  private View view2131297018;

  private View view2131296363;

  private View view2131297023;

  public SelectSchoolActivity_ViewBinding(SelectSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectSchoolActivity_ViewBinding(final SelectSchoolActivity target, View source) {
    this.target = target;

    View view;
    target.boxPolicy = Utils.findRequiredViewAsType(source, R.id.box_policy, "field 'boxPolicy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tx_server_agreement, "field 'txServerAgreement' and method 'onClick'");
    target.txServerAgreement = Utils.castView(view, R.id.tx_server_agreement, "field 'txServerAgreement'", TextView.class);
    view2131297029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_policy, "field 'txPolicy' and method 'onClick'");
    target.txPolicy = Utils.castView(view, R.id.tx_policy, "field 'txPolicy'", TextView.class);
    view2131297018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bnt_next, "field 'bntNext' and method 'onClick'");
    target.bntNext = Utils.castView(view, R.id.bnt_next, "field 'bntNext'", Button.class);
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_school_name, "field 'txSchoolName' and method 'onClick'");
    target.txSchoolName = Utils.castView(view, R.id.tx_school_name, "field 'txSchoolName'", TextView.class);
    view2131297023 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boxPolicy = null;
    target.txServerAgreement = null;
    target.txPolicy = null;
    target.bntNext = null;
    target.txSchoolName = null;

    view2131297029.setOnClickListener(null);
    view2131297029 = null;
    view2131297018.setOnClickListener(null);
    view2131297018 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
  }
}
