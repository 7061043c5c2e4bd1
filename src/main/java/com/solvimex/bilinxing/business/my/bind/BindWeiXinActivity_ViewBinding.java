/*
 * Connects BindWeiXinActivity to its layout. The constructors find the title bar, icon and three
 * text views by id, store them in the activity's fields and put a debounced click listener on the
 * button that calls onViewClicked. unbind reverses this once, nulling the fields and the listener,
 * and throws if called again.
 */
package com.solvimex.bilinxing.business.my.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;

public class BindWeiXinActivity_ViewBinding implements Unbinder {
  private BindWeiXinActivity target;

  private View tvBdWeixinView;

  public BindWeiXinActivity_ViewBinding(BindWeiXinActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BindWeiXinActivity_ViewBinding(final BindWeiXinActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.imgWeixinIcon = Utils.findRequiredViewAsType(source, R.id.img_weixin_icon, "field 'imgWeixinIcon'", ImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_type2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tv_type2'", TextView.class);
    // Kept as a plain View so it can be cast for the field and also remembered for clearing its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_bd_weixin, "field 'tvBdWeixin' and method 'onViewClicked'");
    target.tvBdWeixin = Utils.castView(view, R.id.tv_bd_weixin, "field 'tvBdWeixin'", TextView.class);
    tvBdWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BindWeiXinActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imgWeixinIcon = null;
    target.tv_type = null;
    target.tv_type2 = null;
    target.tvBdWeixin = null;

    tvBdWeixinView.setOnClickListener(null);
    tvBdWeixinView = null;
  }
}
