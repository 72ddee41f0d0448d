/*
 * Connects the views of one AlarmAdupt.ViewHolder row and later disconnects them. The constructor
 * looks up each child of the row view by id and stores it in the matching holder field. Each
 * lookup fails with a message naming the field if the view is missing or has another type. unbind
 * clears those fields along with the stored target and may run only once.
 */
package com.valrilio.family.adupt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrilio.family.R;

public class AlarmAdupt$ViewHolder_ViewBinding implements Unbinder {
  private AlarmAdupt.ViewHolder target;

  /**
   * Each findRequiredViewAsType call throws, quoting the given field description, when the id is
   * absent from source or the view cannot be cast to the requested class, so the layout must
   * contain all twelve ids.
   */
  public AlarmAdupt$ViewHolder_ViewBinding(AlarmAdupt.ViewHolder target, View source) {
    this.target = target;

    target.txTime = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'txTime'", TextView.class);
    target.txName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txName'", TextView.class);
    target.txGrade = Utils.findRequiredViewAsType(source, R.id.tx_grade, "field 'txGrade'", TextView.class);
    target.txLooker = Utils.findRequiredViewAsType(source, R.id.tx_looker, "field 'txLooker'", TextView.class);
    target.txXinlv = Utils.findRequiredViewAsType(source, R.id.tx_xinlv, "field 'txXinlv'", TextView.class);
    target.txSos = Utils.findRequiredViewAsType(source, R.id.tx_sos, "field 'txSos'", TextView.class);
    target.linWarn = Utils.findRequiredViewAsType(source, R.id.lin_warn, "field 'linWarn'", LinearLayout.class);
    target.linXinlv = Utils.findRequiredViewAsType(source, R.id.lin_xinlv, "field 'linXinlv'", LinearLayout.class);
    target.imgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imgTag'", ImageView.class);
    target.relItem = Utils.findRequiredViewAsType(source, R.id.rel_item, "field 'relItem'", RelativeLayout.class);
    target.txXinLvWarn = Utils.findRequiredViewAsType(source, R.id.tx_xinlv_warn, "field 'txXinLvWarn'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AlarmAdupt.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.txTime = null;
    target.txName = null;
    target.txGrade = null;
    target.txLooker = null;
    target.txXinlv = null;
    target.txSos = null;
    target.linWarn = null;
    target.linXinlv = null;
    target.imgTag = null;
    target.relItem = null;
    target.txXinLvWarn = null;
    target.rootView = null;
  }
}
