/*
 * Binds SelectStudengActivity's grid and Next button to its fields and forwards debounced clicks
 * on Next and on the top-left image to the activity's onClick. The image gets a click listener but
 * no field. unbind clears fields and listeners once; a second call throws.
 */
package com.valrilio.family.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilio.family.R;
import com.valrilio.family.view.MyGraidViewWithLIne;

public class SelectStudengActivity_ViewBinding implements Unbinder {
  private SelectStudengActivity target;

  private View bntNextView;

  private View imgTopLeftView;

  public SelectStudengActivity_ViewBinding(SelectStudengActivity target) {
    // Looks views up in the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectStudengActivity_ViewBinding(final SelectStudengActivity target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGraidViewWithLIne.class);
    view = Utils.findRequiredView(source, R.id.bnt_next, "field 'bntNext' and method 'onClick'");
    target.bntNext = Utils.castView(view, R.id.bnt_next, "field 'bntNext'", Button.class);
    bntNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_top_left is required in the layout but has no field, so only its view reference is kept
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.img_top_left, "method 'onClick'");
    imgTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectStudengActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.bntNext = null;

    bntNextView.setOnClickListener(null);
    bntNextView = null;
    // Both click listeners are detached and their references dropped after the fields are cleared.
    imgTopLeftView.setOnClickListener(null);
    imgTopLeftView = null;
  }
}
