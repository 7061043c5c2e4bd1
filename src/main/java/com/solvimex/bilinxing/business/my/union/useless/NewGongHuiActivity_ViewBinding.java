/*
 * Connects NewGongHuiActivity to its views. iv_chose is stored into the ivChose field and also
 * gets a click listener. tv_qy_gh_cj, tv_gr_gh_cj and tv_ghxy only get listeners. All four
 * listeners are debouncing and forward to onViewClicked. Each clicked view is kept in its own
 * field, so unbind can clear ivChose and every listener, and a second unbind throws.
 */
package com.solvimex.bilinxing.business.my.union.useless;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class NewGongHuiActivity_ViewBinding implements Unbinder {
  private NewGongHuiActivity target;

  /**
   * Each of these four fields holds one clicked view, assigned in the constructor, so that unbind
   * can remove its listener.
   */
  private View view2131297486;

  private View view2131299902;

  private View view2131300181;

  private View view2131299879;

  public NewGongHuiActivity_ViewBinding(NewGongHuiActivity target) {
    // Searches for the views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewGongHuiActivity_ViewBinding(final NewGongHuiActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. castView then requires iv_chose to be a
    // CheckBox, or binding fails.
    view = Utils.findRequiredView(source, R.id.iv_chose, "field 'ivChose' and method 'onViewClicked'");
    target.ivChose = Utils.castView(view, R.id.iv_chose, "field 'ivChose'", CheckBox.class);
    view2131297486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qy_gh_cj, "method 'onViewClicked'");
    view2131300181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gr_gh_cj, "method 'onViewClicked'");
    view2131299902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ghxy, "method 'onViewClicked'");
    view2131299879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewGongHuiActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChose = null;

    // Every listener set in the constructor is removed here, so these views no longer call back
    // into the activity.
    view2131297486.setOnClickListener(null);
    view2131297486 = null;
    view2131300181.setOnClickListener(null);
    view2131300181 = null;
    view2131299902.setOnClickListener(null);
    view2131299902 = null;
    view2131299879.setOnClickListener(null);
    view2131299879 = null;
  }
}
