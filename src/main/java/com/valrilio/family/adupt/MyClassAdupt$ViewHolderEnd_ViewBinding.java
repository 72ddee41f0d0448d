/*
 * Binds the nine views of an ended-course row to the fields of MyClassAdupt.ViewHolderEnd and
 * later releases them. The constructor looks up each view by id under the source view, and unbind
 * clears the same set of fields. One instance is created per holder, when ButterKnife.bind runs in
 * that holder's constructor.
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

public class MyClassAdupt$ViewHolderEnd_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null so that a second unbind
   * call can be detected.
   */
  private MyClassAdupt.ViewHolderEnd target;

  @UiThread
  public MyClassAdupt$ViewHolderEnd_ViewBinding(MyClassAdupt.ViewHolderEnd target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not a
    // RelativeLayout, so the layout must contain every id listed here. The quoted field name goes
    // into that exception's message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.lookDetail = Utils.findRequiredViewAsType(source, R.id.rel_look_detail, "field 'lookDetail'", RelativeLayout.class);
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
    MyClassAdupt.ViewHolderEnd target = this.target;
    // A binding can be released only once. A repeat call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.lookDetail = null;
    target.linTime = null;
    target.txTeacherName = null;
    target.linTeacherName = null;
    target.img = null;
    target.relItem = null;
    target.txClassTime = null;
    target.txBarTime = null;
  }
}
