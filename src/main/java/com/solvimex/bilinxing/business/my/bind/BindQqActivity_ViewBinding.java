/*
 * Looks up the title bar, icon, bind button and two text views by id under a root view and stores
 * them on the activity's fields. It also routes the button's clicks to the activity's
 * onViewClicked. unbind later nulls those fields and detaches the listener, so the fields are
 * usable only between the two calls.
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

public class BindQqActivity_ViewBinding implements Unbinder {
  private BindQqActivity target;

  private View tvBdQqView;

  public BindQqActivity_ViewBinding(BindQqActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindQqActivity_ViewBinding(final BindQqActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.imgQqIcon = Utils.findRequiredViewAsType(source, R.id.img_qq_icon, "field 'imgQqIcon'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_bd_qq, "field 'tvBdQq' and method 'onViewClicked'");
    target.tvBdQq = Utils.castView(view, R.id.tv_bd_qq, "field 'tvBdQq'", Button.class);
    // The button view is kept here so unbind can still remove its click listener after the
    // target's field is cleared.
    tvBdQqView = view;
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
    BindQqActivity target = this.target;
    // A second unbind call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imgQqIcon = null;
    target.tvBdQq = null;
      target.tv_type=null;
      target.tv_type2=null;

    tvBdQqView.setOnClickListener(null);
    tvBdQqView = null;
  }
}
