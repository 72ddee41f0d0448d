/*
 * Binds and releases the views of a state-1 row holder. The constructor finds eleven views in the
 * row by id and writes them into WorkAdupt.ViewHolderWeiwancheng. unbind() nulls them.
 * ButterKnife.bind in that holder's constructor creates one instance per holder.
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

public class WorkAdupt$ViewHolderWeiwancheng_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind() sets it to null, and a second unbind() then throws.
   */
  private WorkAdupt.ViewHolderWeiwancheng target;

  public WorkAdupt$ViewHolderWeiwancheng_ViewBinding(WorkAdupt.ViewHolderWeiwancheng target,
      View source) {
    this.target = target;

    // A missing id or a wrong view class makes the lookup throw, with the quoted field name in the
    // error.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.relLeft = Utils.findRequiredViewAsType(source, R.id.rel_left, "field 'relLeft'", RelativeLayout.class);
    target.txScoreData = Utils.findRequiredViewAsType(source, R.id.tx_score_data, "field 'txScoreData'", TextView.class);
    target.txTeacherName = Utils.findRequiredViewAsType(source, R.id.tx_teacher_name, "field 'txTeacherName'", TextView.class);
    target.linScore = Utils.findRequiredViewAsType(source, R.id.lin_score, "field 'linScore'", LinearLayout.class);
    target.txEndTime = Utils.findRequiredViewAsType(source, R.id.tx_end_time, "field 'txEndTime'", TextView.class);
    target.relItem = Utils.findRequiredViewAsType(source, R.id.rel_item, "field 'relItem'", RelativeLayout.class);
    // This holder's image uses the id img_data, while the in-progress holder binds img_date.
    target.imgData = Utils.findRequiredViewAsType(source, R.id.img_data, "field 'imgData'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.txWorkName = Utils.findRequiredViewAsType(source, R.id.tx_work_name, "field 'txWorkName'", TextView.class);
    target.txScoreName = Utils.findRequiredViewAsType(source, R.id.tx_score_name, "field 'txScoreName'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkAdupt.ViewHolderWeiwancheng target = this.target;
    // Only reached if unbind() was already called on this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulls mirror the constructor's assignments one for one.
    target.imgAvatar = null;
    target.relLeft = null;
    target.txScoreData = null;
    target.txTeacherName = null;
    target.linScore = null;
    target.txEndTime = null;
    target.relItem = null;
    target.imgData = null;
    target.rootView = null;
    target.txWorkName = null;
    target.txScoreName = null;
  }
}
