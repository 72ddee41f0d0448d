/*
 * Binds seven views of a not-started course row to MyClassAdupt.ViewHolderWeikaishi and releases
 * them on unbind. Unlike the other two row bindings it looks up no root_view. This fits the
 * adapter, which sets no click listener on these rows.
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

public class MyClassAdupt$ViewHolderWeikaishi_ViewBinding implements Unbinder {
  private MyClassAdupt.ViewHolderWeikaishi target;

  @UiThread
  public MyClassAdupt$ViewHolderWeikaishi_ViewBinding(MyClassAdupt.ViewHolderWeikaishi target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from item_my_class_state_weikaishi or holds a
    // different view type. Holder creation therefore fails at once rather than leaving a field
    // null.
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
    MyClassAdupt.ViewHolderWeikaishi target = this.target;
    // The first unbind cleared target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linTime = null;
    target.txTeacherName = null;
    target.linTeacherName = null;
    target.img = null;
    target.relItem = null;
    target.txClassTime = null;
    target.txBarTime = null;
  }
}
