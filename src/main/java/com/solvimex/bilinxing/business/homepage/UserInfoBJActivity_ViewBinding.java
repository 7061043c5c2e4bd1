/*
 * Connects a UserInfoBJActivity to its layout through ButterKnife. The constructor looks up twelve
 * views by resource ID into the activity's fields and attaches a click listener to nine views,
 * each forwarding the clicked view to target.onViewClicked. unbind undoes both steps. iv_close_cp
 * and rl_qgzt each get a field and a listener. The binding needs the layout to exist before it is
 * built, and unbind may run only once.
 */
package com.solvimex.bilinxing.business.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.ScroRecyView;

public class UserInfoBJActivity_ViewBinding implements Unbinder {
  /**
   * target stays set for the binding's life. unbind nulls it, and a second unbind uses that null
   * to detect that the bindings are already gone.
   */
  private UserInfoBJActivity target;

  /**
   * view1 to view9 keep the nine clicked views, in order iv_close_cp, rl_nic, rl_csrq, rl_qgzt,
   * rl_xx, rl_grqm, rl_zy, rl_jx and rl_yyue. Only these are kept because only their listeners
   * must be removed in unbind.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  private View view9;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   * Otherwise every required lookup fails.
   */
  public UserInfoBJActivity_ViewBinding(UserInfoBJActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If an ID is missing from source or a view has another class,
   * ButterKnife throws an exception whose message uses the description string, such as "field
   * 'tvNic'". Fields assigned before that point stay assigned.
   */
  public UserInfoBJActivity_ViewBinding(UserInfoBJActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts, so R.id.title must be a TitleBar and R.id.scrrview a
    // ScroRecyView, or the lookup throws.
    target.iv_close_cp = Utils.findRequiredViewAsType(source, R.id.iv_close_cp, "field 'iv_close_cp'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.scrrview = Utils.findRequiredViewAsType(source, R.id.scrrview, "field 'scrrview'", ScroRecyView.class);
    target.rlQgzt = Utils.findRequiredViewAsType(source, R.id.rl_qgzt, "field 'rlQgzt'", RelativeLayout.class);
    target.tvNic = Utils.findRequiredViewAsType(source, R.id.tv_nic, "field 'tvNic'", TextView.class);
    target.tvCsrq = Utils.findRequiredViewAsType(source, R.id.tv_csrq, "field 'tvCsrq'", TextView.class);
    target.tvGrqm = Utils.findRequiredViewAsType(source, R.id.tv_grqm, "field 'tvGrqm'", TextView.class);
    target.tvJx = Utils.findRequiredViewAsType(source, R.id.tv_jx, "field 'tvJx'", TextView.class);
    target.tvZy = Utils.findRequiredViewAsType(source, R.id.tv_zy, "field 'tvZy'", TextView.class);
    target.tvXx = Utils.findRequiredViewAsType(source, R.id.tv_xx, "field 'tvXx'", TextView.class);
    target.tvQgzt = Utils.findRequiredViewAsType(source, R.id.tv_qgzt, "field 'tvQgzt'", TextView.class);
    target.tvYyue = Utils.findRequiredViewAsType(source, R.id.tv_yyue, "field 'tvYyue'", TextView.class);
    // iv_close_cp is looked up again without a type because the listener only needs a View. The
    // same object ends up in both target.iv_close_cp and view1.
    view = Utils.findRequiredView(source, R.id.iv_close_cp, "method 'onViewClicked'");
    view1 = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable it posted after
    // the previous click has run. That flag is shared by all its instances, so two rows tapped at
    // once fire only the first. Every listener passes its View, so onViewClicked must tell the
    // nine apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nic, "method 'onViewClicked'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_csrq, "method 'onViewClicked'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view4 and target.rlQgzt refer to the same RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_qgzt, "method 'onViewClicked'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xx, "method 'onViewClicked'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_grqm, "method 'onViewClicked'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zy, "method 'onViewClicked'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jx, "method 'onViewClicked'");
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yyue, "method 'onViewClicked'");
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is nulled, so the rest of the method can still
    // clear the activity's fields. A second call finds the field null and throws
    // IllegalStateException.
    UserInfoBJActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads these fields gets null instead of the views.
    target.iv_close_cp = null;
    target.title = null;
    target.scrrview = null;
    target.rlQgzt = null;
    target.tvNic = null;
    target.tvCsrq = null;
    target.tvGrqm = null;
    target.tvJx = null;
    target.tvZy = null;
    target.tvXx = null;
    target.tvQgzt = null;
    target.tvYyue = null;
    // Removing each listener drops the anonymous object that captured target, so the views no
    // longer reach the activity. Nulling viewN lets this binding release the views as well.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
  }
}
