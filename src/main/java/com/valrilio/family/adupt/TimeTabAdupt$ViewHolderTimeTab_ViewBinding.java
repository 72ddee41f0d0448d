/*
 * Fills the twenty-four view fields of TimeTabAdupt.ViewHolderTimeTab from one row view, and
 * clears them again later. ButterKnife.bind, called from the holder's constructor, finds this
 * class by the holder's class name plus the _ViewBinding suffix and runs its constructor. That
 * constructor resolves each id inside the given source view. The fields form eight groups of a
 * class-name text, a teacher-name text and a container: the unsuffixed group plus groups 1 to 7,
 * which the adapter fills by week. unbind undoes the constructor and may run only once per
 * binding.
 */
package com.valrilio.family.adupt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrilio.family.R;

public class TimeTabAdupt$ViewHolderTimeTab_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder so unbind can reach it; a null target marks this binding as already
   * cleared.
   */
  private TimeTabAdupt.ViewHolderTimeTab target;

  /**
   * Each lookup searches only within source, so every id must belong to the inflated row layout.
   * The quoted field description goes into the exception ButterKnife throws when an id is missing
   * or the found view has another type, and that exception aborts the whole binding.
   */
  public TimeTabAdupt$ViewHolderTimeTab_ViewBinding(TimeTabAdupt.ViewHolderTimeTab target,
      View source) {
    this.target = target;

    target.txClassName = Utils.findRequiredViewAsType(source, R.id.tx_class_name, "field 'txClassName'", TextView.class);
    target.txTeacherName = Utils.findRequiredViewAsType(source, R.id.tx_teacher_name, "field 'txTeacherName'", TextView.class);
    target.linTab = Utils.findRequiredViewAsType(source, R.id.lin_tab, "field 'linTab'", LinearLayout.class);
    target.txClassName1 = Utils.findRequiredViewAsType(source, R.id.tx_class_name1, "field 'txClassName1'", TextView.class);
    target.txTeacherName1 = Utils.findRequiredViewAsType(source, R.id.tx_teacher_name1, "field 'txTeacherName1'", TextView.class);
    target.linTab1 = Utils.findRequiredViewAsType(source, R.id.lin_tab1, "field 'linTab1'", LinearLayout.class);
    target.txClassName2 = Utils.findRequiredViewAsType(source, R.id.tx_class_name2, "field 'txClassName2'", TextView.class);
    target.txTeacherName2 = Utils.findRequiredViewAsType(source, R.id.tx_teacher_name2, "field 'txTeacherName2'", TextView.class);
    target.linTab2 = Utils.findRequiredViewAsType(source, R.id.lin_tab2, "field 'linTab2'", LinearLayout.class);
    target.txClassName3 = Utils.findRequiredViewAsType(source, R.id.tx_class_name3, "field 'txClassName3'", TextView.class);
    target.txTeacherName3 = Utils.findRequiredViewAsType(source, R.id.tx_teacher_name3, "field 'txTeacherName3'", TextView.class);
    target.linTab3 = Utils.findRequiredViewAsType(source, R.id.lin_tab3, "field 'linTab3'", LinearLayout.class);
    target.txClassName4 = Utils.findRequiredViewAsType(source, R.id.tx_class_name4, "field 'txClassName4'", TextView.class);
    target.txTeacherName4 = Utils.findRequiredViewAsType(source, R.id.tx_teacher_name4, "field 'txTeacherName4'", TextView.class);
    target.linTab4 = Utils.findRequiredViewAsType(source, R.id.lin_tab4, "field 'linTab4'", LinearLayout.class);
    target.txClassName5 = Utils.findRequiredViewAsType(source, R.id.tx_class_name5, "field 'txClassName5'", TextView.class);
    target.txTeacherName5 = Utils.findRequiredViewAsType(source, R.id.tx_teacher_name5, "field 'txTeacherName5'", TextView.class);
    target.linTab5 = Utils.findRequiredViewAsType(source, R.id.lin_tab5, "field 'linTab5'", LinearLayout.class);
    target.txClassName6 = Utils.findRequiredViewAsType(source, R.id.tx_class_name6, "field 'txClassName6'", TextView.class);
    target.txTeacherName6 = Utils.findRequiredViewAsType(source, R.id.tx_teacher_name6, "field 'txTeacherName6'", TextView.class);
    target.linTab6 = Utils.findRequiredViewAsType(source, R.id.lin_tab6, "field 'linTab6'", LinearLayout.class);
    target.txClassName7 = Utils.findRequiredViewAsType(source, R.id.tx_class_name7, "field 'txClassName7'", TextView.class);
    target.txTeacherName7 = Utils.findRequiredViewAsType(source, R.id.tx_teacher_name7, "field 'txTeacherName7'", TextView.class);
    target.linTab7 = Utils.findRequiredViewAsType(source, R.id.lin_tab7, "field 'linTab7'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the holder can still be emptied
    // after this binding forgets it; a second call finds null and throws.
    TimeTabAdupt.ViewHolderTimeTab target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every view field of the holder is null, so any code that touches
    // them after unbind fails with a NullPointerException.
    target.txClassName = null;
    target.txTeacherName = null;
    target.linTab = null;
    target.txClassName1 = null;
    target.txTeacherName1 = null;
    target.linTab1 = null;
    target.txClassName2 = null;
    target.txTeacherName2 = null;
    target.linTab2 = null;
    target.txClassName3 = null;
    target.txTeacherName3 = null;
    target.linTab3 = null;
    target.txClassName4 = null;
    target.txTeacherName4 = null;
    target.linTab4 = null;
    target.txClassName5 = null;
    target.txTeacherName5 = null;
    target.linTab5 = null;
    target.txClassName6 = null;
    target.txTeacherName6 = null;
    target.linTab6 = null;
    target.txClassName7 = null;
    target.txTeacherName7 = null;
    target.linTab7 = null;
  }
}
