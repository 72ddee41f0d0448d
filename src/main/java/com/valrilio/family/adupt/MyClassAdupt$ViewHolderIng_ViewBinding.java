/*
 * Binds the eight views of an in-progress course row to MyClassAdupt.ViewHolderIng and releases
 * them on unbind. It matches the ended-row binding except that it has no rel_look_detail lookup.
 * The constructor runs from ButterKnife.bind inside the holder's constructor, and unbind clears
 * exactly the fields it set.
 */
package com.valrilio.family.adupt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrilio.family.R;

public class MyClassAdupt$ViewHolderIng_ViewBinding implements Unbinder {
  private MyClassAdupt.ViewHolderIng target;

  @UiThread
  public MyClassAdupt$ViewHolderIng_ViewBinding(MyClassAdupt.ViewHolderIng target, View source) {
    this.target = target;

    // onBindViewHolder attaches the row click listener to root_view, so the in-progress layout
    // must provide it. A missing id or a wrong view type makes this lookup throw while the holder
    // is being created.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.linTime = Utils.findRequiredViewAsType(source, R.id.lin_time, "field 'linTime'", LinearLayout.class);
    target.txTeacherName = Utils.findRequiredViewAsType(source, R.id.tx_teacher_name, "field 'txTeacherName'", TextView.class);
    target.linTeacherName = Utils.findRequiredViewAsType(source, R.id.lin_teacher_name, "field 'linTeacherName'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.relItem = Utils.findRequiredViewAsType(source, R.id.rel_item, "field 'relItem'", RelativeLayout.class);
    target.txClassTime = Utils.findRequiredViewAsType(source, R.id.tx_class_time, "field 'txClassTime'", TextView.class);
    target.txBarTime = Utils.findRequiredViewAsType(source, R.id.tx_bar_time, "field 'txBarTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassAdupt.ViewHolderIng target = this.target;
    // this.target is cleared before the fields, so any later unbind call fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.linTime = null;
    target.txTeacherName = null;
    target.linTeacherName = null;
    target.img = null;
    target.relItem = null;
    target.txClassTime = null;
    target.txBarTime = null;
  }
}
