/*
 * Binds CaiDanActivity to its layout. It looks up tv_c, tv_q and ll into the activity's fields and
 * routes clicks on tv_c, tv_q and txt_caidan_info to onViewClicked through debouncing listeners.
 * unbind undoes this exactly once, clearing the fields and the listeners, and a second call throws
 * IllegalStateException.
 */
package com.solvimex.bilinxing.business.my.helpandfeedback;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class CaiDanActivity_ViewBinding implements Unbinder {
  private CaiDanActivity target;

  private View tvCView;

  private View tvQView;

  private View txtCaidanInfoView;

  public CaiDanActivity_ViewBinding(CaiDanActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CaiDanActivity_ViewBinding(final CaiDanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_c, "field 'tvC' and method 'onViewClicked'");
    target.tvC = Utils.castView(view, R.id.tv_c, "field 'tvC'", TextView.class);
    // Each clickable view is kept in a private field so unbind can detach its listener later.
    tvCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_q, "field 'tvQ' and method 'onViewClicked'");
    target.tvQ = Utils.castView(view, R.id.tv_q, "field 'tvQ'", TextView.class);
    tvQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // txt_caidan_info gets only a click listener. The activity has no bound field for it.
    view = Utils.findRequiredView(source, R.id.txt_caidan_info, "method 'onViewClicked'");
    txtCaidanInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CaiDanActivity target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvC = null;
    target.tvQ = null;
    target.ll = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    tvCView.setOnClickListener(null);
    tvCView = null;
    tvQView.setOnClickListener(null);
    tvQView = null;
    txtCaidanInfoView.setOnClickListener(null);
    txtCaidanInfoView = null;
  }
}
