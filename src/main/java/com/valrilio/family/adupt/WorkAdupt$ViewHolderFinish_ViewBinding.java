/*
 * Binds and releases the views of a finished-state row holder. The constructor looks up fifteen
 * views in the inflated row by resource id and writes each one into the matching package-private
 * field of WorkAdupt.ViewHolderFinish. unbind() nulls the same fields. ButterKnife.bind in the
 * holder's constructor creates this object, so the lookups run once per created holder rather than
 * once per bind.
 */
package com.valrilio.family.adupt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrilio.family.R;

public class WorkAdupt$ViewHolderFinish_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills; unbind() sets it to null, and that null is the sign
   * that unbinding already happened.
   */
  private WorkAdupt.ViewHolderFinish target;

  /**
   * source is the root view of the inflated row, and every id below must be found beneath it.
   */
  public WorkAdupt$ViewHolderFinish_ViewBinding(WorkAdupt.ViewHolderFinish target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view is not of
    // the given class, and the quoted text names the field in that error. A field added to
    // ViewHolderFinish needs a line here and a matching null in unbind().
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.txScore = Utils.findRequiredViewAsType(source, R.id.tx_score, "field 'txScore'", TextView.class);
    target.txTeacherName = Utils.findRequiredViewAsType(source, R.id.tx_teacher_name, "field 'txTeacherName'", TextView.class);
    target.txTempTime = Utils.findRequiredViewAsType(source, R.id.tx_temp_time, "field 'txTempTime'", TextView.class);
    target.txEndTime = Utils.findRequiredViewAsType(source, R.id.tx_end_time, "field 'txEndTime'", TextView.class);
    target.bntPlay = Utils.findRequiredViewAsType(source, R.id.bnt_play, "field 'bntPlay'", Button.class);
    target.bntMap = Utils.findRequiredViewAsType(source, R.id.bnt_map, "field 'bntMap'", Button.class);
    target.linContent = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'linContent'", LinearLayout.class);
    target.txFinishTime = Utils.findRequiredViewAsType(source, R.id.tx_finish_time, "field 'txFinishTime'", TextView.class);
    target.txComment = Utils.findRequiredViewAsType(source, R.id.tx_comment, "field 'txComment'", TextView.class);
    target.relItem = Utils.findRequiredViewAsType(source, R.id.rel_item, "field 'relItem'", RelativeLayout.class);
    target.txScoreResult = Utils.findRequiredViewAsType(source, R.id.tx_score_result, "field 'txScoreResult'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.txWorkName = Utils.findRequiredViewAsType(source, R.id.tx_work_name, "field 'txWorkName'", TextView.class);
    target.txScoreName = Utils.findRequiredViewAsType(source, R.id.tx_score_name, "field 'txScoreName'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkAdupt.ViewHolderFinish target = this.target;
    // A second call on the same instance ends here, because the first call cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call trips the guard above.
    this.target = null;

    // After this the holder no longer keeps the row's views reachable through these fields.
    target.imgAvatar = null;
    target.txScore = null;
    target.txTeacherName = null;
    target.txTempTime = null;
    target.txEndTime = null;
    target.bntPlay = null;
    target.bntMap = null;
    target.linContent = null;
    target.txFinishTime = null;
    target.txComment = null;
    target.relItem = null;
    target.txScoreResult = null;
    target.rootView = null;
    target.txWorkName = null;
    target.txScoreName = null;
  }
}
