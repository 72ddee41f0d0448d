/*
 * Binds six views of WaringFragment from an inflated layout and throws during construction if any
 * required id is missing or has the wrong type. No click listeners are set, so unbind only clears
 * the bound fields and the target reference, and a second call to unbind throws.
 */
package com.valrilio.family.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valrilio.family.R;
import com.valrilio.family.view.progressbar.DYLoadingView;

public class WaringFragment_ViewBinding implements Unbinder {
  private WaringFragment target;

  public WaringFragment_ViewBinding(WaringFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.relNoData = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'relNoData'", RelativeLayout.class);
    target.linParent = Utils.findRequiredViewAsType(source, R.id.lin_parent, "field 'linParent'", FrameLayout.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", DYLoadingView.class);
  }

  @Override
  public void unbind() {
    WaringFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.listView = null;
    target.smartRefresh = null;
    target.imgNoData = null;
    target.relNoData = null;
    target.linParent = null;
    target.viewLoading = null;
  }
}
