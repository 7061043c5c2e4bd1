/*
 * Binds a YuLanDia to its view: it fills the dialog's iv field and sends clicks on one other view
 * to onViewClicked through a debouncing listener. unbind undoes both and nulls its target, so a
 * second call throws.
 */
package com.solvimex.bilinxing.business.my.mall;

import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.solvimex.bilinxing.R;

public class YuLanDia_ViewBinding implements Unbinder {
  private YuLanDia target;

  private View view1;

  public YuLanDia_ViewBinding(final YuLanDia target, View source) {
    this.target = target;

    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, 2131297490, "method 'onViewClicked'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    YuLanDia target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    // Removing the listener drops its captured reference to the dialog.
    view1.setOnClickListener(null);
    view1 = null;
  }
}
