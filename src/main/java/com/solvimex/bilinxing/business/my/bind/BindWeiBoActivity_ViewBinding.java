/*
 * Looks up the title bar, icon, bind button and two text views by id under a root view and assigns
 * them to the activity's fields. Clicks on the button are forwarded to the activity's
 * onViewClicked. unbind reverses both, nulling the fields and removing the listener, so the fields
 * are valid only between construction and unbind.
 */
package com.solvimex.bilinxing.business.my.bind;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;

public class BindWeiBoActivity_ViewBinding implements Unbinder {
  private BindWeiBoActivity target;

  private View tvBdWbView;

  public BindWeiBoActivity_ViewBinding(BindWeiBoActivity target) {
    // Without an explicit root the window's decor view is searched, which requires the layout to
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  public BindWeiBoActivity_ViewBinding(final BindWeiBoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.imgWbIcon = Utils.findRequiredViewAsType(source, R.id.img_wb_icon, "field 'imgWbIcon'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_bd_wb, "field 'tvBdWb' and method 'onViewClicked'");
    target.tvBdWb = Utils.castView(view, R.id.tv_bd_wb, "field 'tvBdWb'", Button.class);
    tvBdWbView = view;
    // The debouncing listener drops clicks that arrive too close together, so the bind or unbind
    // request is not started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
      target.tv_type=Utils.findRequiredViewAsType(source,R.id.tv_type,"field 'tv_type'",TextView.class);
      target.tv_type2=Utils.findRequiredViewAsType(source,R.id.tv_type2,"field 'tv_type2'",TextView.class);
  }

  @Override
  public void unbind() {
    BindWeiBoActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imgWbIcon = null;
    target.tvBdWb = null;
      target.tv_type=null;
      target.tv_type2=null;

    tvBdWbView.setOnClickListener(null);
    tvBdWbView = null;
  }
}
