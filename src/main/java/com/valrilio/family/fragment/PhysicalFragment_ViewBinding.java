/*
 * Connects PhysicalFragment's seventeen view fields to an inflated layout and clears them again.
 * The constructor looks up each id with findRequiredViewAsType, which fails if the id is missing
 * or the view has another type, so the layout must contain every one of them. unbind sets the same
 * fields back to null and may be called only once.
 */
package com.valrilio.family.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrilio.family.R;

public class PhysicalFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks this binding as cleared.
   */
  private PhysicalFragment target;

  public PhysicalFragment_ViewBinding(PhysicalFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.txCsXinlv = Utils.findRequiredViewAsType(source, R.id.tx_cs_xinlv, "field 'txCsXinlv'", TextView.class);
    target.txPjXinlv = Utils.findRequiredViewAsType(source, R.id.tx_pj_xinlv, "field 'txPjXinlv'", TextView.class);
    target.txZuidaXinlv = Utils.findRequiredViewAsType(source, R.id.tx_zuida_xinlv, "field 'txZuidaXinlv'", TextView.class);
    target.txStep = Utils.findRequiredViewAsType(source, R.id.tx_step, "field 'txStep'", TextView.class);
    target.linSteps = Utils.findRequiredViewAsType(source, R.id.lin_steps, "field 'linSteps'", LinearLayout.class);
    target.txKal = Utils.findRequiredViewAsType(source, R.id.tx_kal, "field 'txKal'", TextView.class);
    target.linKal = Utils.findRequiredViewAsType(source, R.id.lin_kal, "field 'linKal'", LinearLayout.class);
    target.txXinlv = Utils.findRequiredViewAsType(source, R.id.tx_xinlv, "field 'txXinlv'", TextView.class);
    target.linXinlv = Utils.findRequiredViewAsType(source, R.id.lin_xinlv, "field 'linXinlv'", LinearLayout.class);
    target.customBarChart1 = Utils.findRequiredViewAsType(source, R.id.customBarChart1, "field 'customBarChart1'", LinearLayout.class);
    target.tempText = Utils.findRequiredViewAsType(source, R.id.temp_text, "field 'tempText'", TextView.class);
    target.linChart = Utils.findRequiredViewAsType(source, R.id.lin_chart, "field 'linChart'", LinearLayout.class);
    target.horizontal = Utils.findRequiredViewAsType(source, R.id.horizontal, "field 'horizontal'", HorizontalScrollView.class);
    target.txXinlvLow = Utils.findRequiredViewAsType(source, R.id.tx_xinlv_low, "field 'txXinlvLow'", TextView.class);
    target.linLowXinlv = Utils.findRequiredViewAsType(source, R.id.lin_low_xinlv, "field 'linLowXinlv'", LinearLayout.class);
    target.txXinlvHight = Utils.findRequiredViewAsType(source, R.id.tx_xinlv_hight, "field 'txXinlvHight'", TextView.class);
    target.linHightXinlv = Utils.findRequiredViewAsType(source, R.id.lin_hight_xinlv, "field 'linHightXinlv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhysicalFragment target = this.target;
    // A second call to unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer refers to the fragment.
    this.target = null;

    target.txCsXinlv = null;
    target.txPjXinlv = null;
    target.txZuidaXinlv = null;
    target.txStep = null;
    target.linSteps = null;
    target.txKal = null;
    target.linKal = null;
    target.txXinlv = null;
    target.linXinlv = null;
    target.customBarChart1 = null;
    target.tempText = null;
    target.linChart = null;
    target.horizontal = null;
    target.txXinlvLow = null;
    target.linLowXinlv = null;
    target.txXinlvHight = null;
    target.linHightXinlv = null;
  }
}
