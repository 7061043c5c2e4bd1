/*
 * Binds nine views of JiaZhangWjmmActivity by ID from a source view, and routes clicks on btn_yes
 * and rl_gzh to its onViewClicked with the clicked view. Lookups run in a fixed order and each one
 * is required, so a missing or mistyped view makes the constructor fail before later fields are
 * set. unbind nulls every bound field and detaches both click listeners. It clears the target
 * reference first, so a repeated unbind throws.
 */
package com.solvimex.bilinxing.business.my.youngpersonmodel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class JiaZhangWjmmActivity_ViewBinding implements Unbinder {
  private JiaZhangWjmmActivity target;

  /**
   * Saved click targets: unbind needs them because the matching fields on the target are nulled
   * before the listeners are removed.
   */
  private View btnYesView;

  private View rlGzhView;

  public JiaZhangWjmmActivity_ViewBinding(JiaZhangWjmmActivity target) {
    // Searches the activity's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public JiaZhangWjmmActivity_ViewBinding(final JiaZhangWjmmActivity target, View source) {
    this.target = target;

    View view;
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.editJzMm = Utils.findRequiredViewAsType(source, R.id.edit_jz_mm, "field 'editJzMm'", EditText.class);
    target.tvH = Utils.findRequiredViewAsType(source, R.id.tv_h, "field 'tvH'", TextView.class);
    target.tvMmcw = Utils.findRequiredViewAsType(source, R.id.tv_mmcw, "field 'tvMmcw'", TextView.class);
    // findRequiredView fails if the ID is absent, and castView fails if the view is not a Button.
    // The message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", Button.class);
    btnYesView = view;
    // A debounced listener that forwards the clicked view, so onViewClicked can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSr = Utils.findRequiredViewAsType(source, R.id.rl_sr, "field 'rlSr'", RelativeLayout.class);
    target.tvGzh = Utils.findRequiredViewAsType(source, R.id.tv_gzh, "field 'tvGzh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_gzh, "field 'rlGzh' and method 'onViewClicked'");
    // rl_gzh is cast to LinearLayout, which has to match the view type in the layout or binding
    // fails.
    target.rlGzh = Utils.castView(view, R.id.rl_gzh, "field 'rlGzh'", LinearLayout.class);
    rlGzhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMmcw = Utils.findRequiredViewAsType(source, R.id.rl_mmcw, "field 'rlMmcw'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    JiaZhangWjmmActivity target = this.target;
    // A second call throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShow = null;
    target.editJzMm = null;
    target.tvH = null;
    target.tvMmcw = null;
    target.btnYes = null;
    target.rlSr = null;
    target.tvGzh = null;
    target.rlGzh = null;
    target.rlMmcw = null;

    btnYesView.setOnClickListener(null);
    btnYesView = null;
    rlGzhView.setOnClickListener(null);
    rlGzhView = null;
  }
}
