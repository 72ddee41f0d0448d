/*
 * Binds the views of WaringFragmentItem1 from an inflated layout and sends clicks on its two radio
 * buttons to its onClick. The constructor looks up each required view and throws if an id is
 * missing or has the wrong type. It also keeps the two radio views so that unbind can detach their
 * click listeners. unbind then clears every bound field and may be called only once.
 */
package com.valrilio.family.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilio.family.R;
import com.valrilio.family.view.progressbar.DYLoadingView;

public class WaringFragmentItem1_ViewBinding implements Unbinder {
  private WaringFragmentItem1 target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View radio01View;

  private View radio02View;

  public WaringFragmentItem1_ViewBinding(final WaringFragmentItem1 target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.radio_01, "field 'radio01' and method 'onClick'");
    target.radio01 = Utils.castView(view, R.id.radio_01, "field 'radio01'", RadioButton.class);
    radio01View = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_02, "field 'radio02' and method 'onClick'");
    target.radio02 = Utils.castView(view, R.id.radio_02, "field 'radio02'", RadioButton.class);
    radio02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.linParent = Utils.findRequiredViewAsType(source, R.id.lin_parent, "field 'linParent'", FrameLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'loadingView'", DYLoadingView.class);
  }

  @Override
  public void unbind() {
    WaringFragmentItem1 target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.radio01 = null;
    target.radio02 = null;
    target.radioGroup = null;
    target.linParent = null;
    target.loadingView = null;

    radio01View.setOnClickListener(null);
    radio01View = null;
    radio02View.setOnClickListener(null);
    radio02View = null;
  }
}
