/*
 * Connects AccountFragment to its layout. The constructor looks up each view by id in the inflated
 * source, casts it and stores it in the fragment's package-private fields. It also attaches click
 * forwarding to the four clickable views and keeps its own references to them. unbind uses those
 * references to detach the listeners, then clears every fragment field and the target.
 * ButterKnife.bind in the fragment constructs this class, and unbind may run only once.
 */
package com.valrilio.family.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilio.family.R;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private AccountFragment target;

  /**
   * Held only so that unbind can remove the click listener from the same view that received it.
   */
  private View relTimeTableView;
  private View bntOutLoginView;
  private View bntChangeView;
  private View relAboutOursView;

  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and the method in that error message.
    view = Utils.findRequiredView(source, R.id.rel_my_timetable, "field 'relTimeTable' and method 'onClick'");
    // castView throws if the found view is not a RelativeLayout, so a change of type in the layout
    // fails at bind time rather than later.
    target.relTimeTable = Utils.castView(view, R.id.rel_my_timetable, "field 'relTimeTable'", RelativeLayout.class);
    relTimeTableView = view;
    // DebouncingOnClickListener ignores rapid repeated taps. Each accepted tap passes its view to
    // the fragment's shared onClick, which dispatches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bnt_out_login, "field 'bntOutLogin' and method 'onClick'");
    target.bntOutLogin = Utils.castView(view, R.id.bnt_out_login, "field 'bntOutLogin'", Button.class);
    bntOutLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling use findRequiredViewAsType, which does the lookup and the cast
    // in one call under the same failure rules.
    target.imgStuHead = Utils.findRequiredViewAsType(source, R.id.img_stu_head, "field 'imgStuHead'", ImageView.class);
    target.txStuClass = Utils.findRequiredViewAsType(source, R.id.tx_stu_class, "field 'txStuClass'", TextView.class);
    target.txStuNo = Utils.findRequiredViewAsType(source, R.id.tx_stu_no, "field 'txStuNo'", TextView.class);
    target.relStudent = Utils.findRequiredViewAsType(source, R.id.rel_student, "field 'relStudent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bnt_change, "field 'bntChange' and method 'onClick'");
    target.bntChange = Utils.castView(view, R.id.bnt_change, "field 'bntChange'", Button.class);
    bntChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relTempFamily = Utils.findRequiredViewAsType(source, R.id.rel_temp_family, "field 'relTempFamily'", RelativeLayout.class);
    target.txAccount = Utils.findRequiredViewAsType(source, R.id.tx_account, "field 'txAccount'", TextView.class);
    target.relFamily = Utils.findRequiredViewAsType(source, R.id.rel_family, "field 'relFamily'", RelativeLayout.class);
    target.relHead = Utils.findRequiredViewAsType(source, R.id.rel_head, "field 'relHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_about_ours, "field 'relAboutOurs' and method 'onClick'");
    target.relAboutOurs = Utils.castView(view, R.id.rel_about_ours, "field 'relAboutOurs'", RelativeLayout.class);
    relAboutOursView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txFamilyName = Utils.findRequiredViewAsType(source, R.id.tx_family_name, "field 'txFamilyName'", TextView.class);
    target.txStuName = Utils.findRequiredViewAsType(source, R.id.tx_stu_name, "field 'txStuName'", TextView.class);
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
    target.txVersion = Utils.findRequiredViewAsType(source, R.id.tx_version, "field 'txVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // A second unbind finds target null and throws instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relTimeTable = null;
    target.bntOutLogin = null;
    target.imgStuHead = null;
    target.txStuClass = null;
    target.txStuNo = null;
    target.relStudent = null;
    target.bntChange = null;
    target.relTempFamily = null;
    target.txAccount = null;
    target.relFamily = null;
    target.relHead = null;
    target.relAboutOurs = null;
    target.txFamilyName = null;
    target.txStuName = null;
    target.imgSex = null;
    target.txVersion = null;

    // Listeners are removed after the fields are cleared; the saved view references make this
    // possible even though the fragment no longer holds those views.
    relTimeTableView.setOnClickListener(null);
    relTimeTableView = null;
    bntOutLoginView.setOnClickListener(null);
    bntOutLoginView = null;
    bntChangeView.setOnClickListener(null);
    bntChangeView = null;
    relAboutOursView.setOnClickListener(null);
    relAboutOursView = null;
  }
}
