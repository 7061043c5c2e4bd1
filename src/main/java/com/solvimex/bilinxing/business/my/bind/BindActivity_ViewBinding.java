/*
 * Butter Knife binding for BindActivity. The constructor finds each annotated view by id in the
 * root view and writes it to the activity's field. On each of the seven clickable rows it installs
 * a debouncing click listener that forwards to onViewClicked, and it keeps those rows in view2 to
 * view8. unbind clears every bound field, then detaches the listeners from the saved rows, and it
 * can run only once.
 */
package com.solvimex.bilinxing.business.my.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;

public class BindActivity_ViewBinding implements Unbinder {
  private BindActivity target;

  /**
   * These hold the rows that got click listeners, so unbind can still reach them after the
   * activity's own fields are nulled.
   */
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;
  private View view7;
  private View view8;

  public BindActivity_ViewBinding(BindActivity target) {
    // Uses the decor view as the root, so the content view must already be set for the required
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.bindPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone, "field 'bindPhone'", TextView.class);
    target.imgIconx = Utils.findRequiredViewAsType(source, R.id.img_iconx, "field 'imgIconx'", ImageView.class);
    // findRequiredView and castView are separate calls so the raw View can also get the click
    // listener. The description names both the field and the method for the error message if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "field 'rlBindPhone' and method 'onViewClicked'");
    target.rlBindPhone = Utils.castView(view, R.id.rl_bind_phone, "field 'rlBindPhone'", RelativeLayout.class);
    view2 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // released. It then calls doClick, which passes the clicked view to onViewClicked, where the
    // switch on its id picks the row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bindWeixin = Utils.findRequiredViewAsType(source, R.id.bind_weixin, "field 'bindWeixin'", TextView.class);
    target.imgIcons = Utils.findRequiredViewAsType(source, R.id.img_icons, "field 'imgIcons'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_bind_weixin, "field 'rlBindWeixin' and method 'onViewClicked'");
    target.rlBindWeixin = Utils.castView(view, R.id.rl_bind_weixin, "field 'rlBindWeixin'", RelativeLayout.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Line, Facebook and Google rows are wired the same way. The lookups do not depend on each
    // other, so their order differs from the field order in the activity without effect.
    view = Utils.findRequiredView(source, R.id.rl_bind_line, "field 'rl_bind_line' and method 'onViewClicked'");
    target.rl_bind_line = Utils.castView(view, R.id.rl_bind_line, "field 'rl_bind_line'", RelativeLayout.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.title_line = Utils.findRequiredViewAsType(source, R.id.title_line, "field 'title_line'", TextView.class);
    target.bind_line = Utils.findRequiredViewAsType(source, R.id.bind_line, "field 'bind_line'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bind_facebook, "field 'rl_bind_facebook' and method 'onViewClicked'");
    target.rl_bind_facebook = Utils.castView(view, R.id.rl_bind_facebook, "field 'rl_bind_facebook'", RelativeLayout.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.title_facebook = Utils.findRequiredViewAsType(source, R.id.title_facebook, "field 'title_facebook'", TextView.class);
    target.bind_facebook = Utils.findRequiredViewAsType(source, R.id.bind_facebook, "field 'bind_facebook'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bind_google, "field 'rl_bind_google' and method 'onViewClicked'");
    target.rl_bind_google = Utils.castView(view, R.id.rl_bind_google, "field 'rl_bind_google'", RelativeLayout.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.title_google = Utils.findRequiredViewAsType(source, R.id.title_google, "field 'title_google'", TextView.class);
    target.bind_google = Utils.findRequiredViewAsType(source, R.id.bind_google, "field 'bind_google'", TextView.class);
    target.bindQq = Utils.findRequiredViewAsType(source, R.id.bind_qq, "field 'bindQq'", TextView.class);
    target.imgIconz = Utils.findRequiredViewAsType(source, R.id.img_iconz, "field 'imgIconz'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_bind_qq, "field 'rlBindQq' and method 'onViewClicked'");
    target.rlBindQq = Utils.castView(view, R.id.rl_bind_qq, "field 'rlBindQq'", RelativeLayout.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bindWeibo = Utils.findRequiredViewAsType(source, R.id.bind_weibo, "field 'bindWeibo'", TextView.class);
    target.imgIconf = Utils.findRequiredViewAsType(source, R.id.img_iconf, "field 'imgIconf'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_bind_weibo, "field 'rlBindWeibo' and method 'onViewClicked'");
    target.rlBindWeibo = Utils.castView(view, R.id.rl_bind_weibo, "field 'rlBindWeibo'", RelativeLayout.class);
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindActivity target = this.target;
    // A second call throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.bindPhone = null;
    target.imgIconx = null;
    target.rlBindPhone = null;
    target.bindWeixin = null;
    target.imgIcons = null;
    target.rlBindWeixin = null;
    target.rl_bind_line = null;
    target.title_line = null;
    target.bind_line = null;
    target.rl_bind_facebook = null;
    target.title_facebook = null;
    target.bind_facebook = null;
    target.rl_bind_google = null;
    target.title_google = null;
    target.bind_google = null;
    target.bindQq = null;
    target.imgIconz = null;
    target.rlBindQq = null;
    target.bindWeibo = null;
    target.imgIconf = null;
    target.rlBindWeibo = null;

    // Each saved row loses its listener and is then dropped from this binding, so no listener
    // keeps referring to the activity.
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
  }
}
