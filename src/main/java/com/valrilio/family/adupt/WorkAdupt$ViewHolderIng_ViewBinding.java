/*
 * Binds and releases the views of an in-progress row holder. The constructor finds twelve views in
 * the row by id and assigns them to the package-private fields of WorkAdupt.ViewHolderIng.
 * unbind() clears those fields again. ButterKnife.bind in the holder's constructor creates this
 * object once per holder.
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

public class WorkAdupt$ViewHolderIng_ViewBinding implements Unbinder {
  /**
   * Target holder; null after unbind(), which is how a repeated unbind is detected.
   */
  private WorkAdupt.ViewHolderIng target;

  public WorkAdupt$ViewHolderIng_ViewBinding(WorkAdupt.ViewHolderIng target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from item_work_state_ing
    // or the view has a different class. The ids must match the @BindView ids on ViewHolderIng.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.relLeft = Utils.findRequiredViewAsType(source, R.id.rel_left, "field 'relLeft'", RelativeLayout.class);
    target.txScore = Utils.findRequiredViewAsType(source, R.id.tx_score, "field 'txScore'", TextView.class);
    target.txTeacherName = Utils.findRequiredViewAsType(source, R.id.tx_teacher_name, "field 'txTeacherName'", TextView.class);
    target.linScore = Utils.findRequiredViewAsType(source, R.id.lin_score, "field 'linScore'", LinearLayout.class);
    target.txEndTime = Utils.findRequiredViewAsType(source, R.id.tx_end_time, "field 'txEndTime'", TextView.class);
    // Button that onBindViewHolder wires to the adapter's click callback for this row.
    target.idBntDoWork = Utils.findRequiredViewAsType(source, R.id.id_bnt_do_work, "field 'idBntDoWork'", Button.class);
    target.relItem = Utils.findRequiredViewAsType(source, R.id.rel_item, "field 'relItem'", RelativeLayout.class);
    target.imgDate = Utils.findRequiredViewAsType(source, R.id.img_date, "field 'imgDate'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.txWorkName = Utils.findRequiredViewAsType(source, R.id.tx_work_name, "field 'txWorkName'", TextView.class);
    target.txScoreName = Utils.findRequiredViewAsType(source, R.id.tx_score_name, "field 'txScoreName'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkAdupt.ViewHolderIng target = this.target;
    // Reached when unbind() runs twice, since the first run nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field that is set in the constructor is nulled here, so the two lists must change
    // together.
    target.imgAvatar = null;
    target.relLeft = null;
    target.txScore = null;
    target.txTeacherName = null;
    target.linScore = null;
    target.txEndTime = null;
    target.idBntDoWork = null;
    target.relItem = null;
    target.imgDate = null;
    target.rootView = null;
    target.txWorkName = null;
    target.txScoreName = null;
  }
}
