/*
 * Binds JiaZhangSettingActivity's title bar, switch and two row layouts by ID. Clicks on both rows
 * go to the same onViewClicked, which tells them apart by the clicked view passed as p0. unbind
 * clears the fields and both listeners, and may run only once.
 */
package com.solvimex.bilinxing.business.my.youngpersonmodel;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;

public class JiaZhangSettingActivity_ViewBinding implements Unbinder {
  private JiaZhangSettingActivity target;

  private View rlKqView;

  private View rlChongzhiView;

  public JiaZhangSettingActivity_ViewBinding(JiaZhangSettingActivity target) {
    // Defaults the source to the activity's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public JiaZhangSettingActivity_ViewBinding(final JiaZhangSettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
    // Required lookup; the message names the field and method so that a missing view reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.rl_kq, "field 'rlKq' and method 'onViewClicked'");
    target.rlKq = Utils.castView(view, R.id.rl_kq, "field 'rlKq'", RelativeLayout.class);
    rlKqView = view;
    // Passes the clicked view through so onViewClicked can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view is reused; rlKqView already holds the first row, so reassigning it here loses
    // nothing.
    view = Utils.findRequiredView(source, R.id.rl_chongzhi, "field 'rlChongzhi' and method 'onViewClicked'");
    target.rlChongzhi = Utils.castView(view, R.id.rl_chongzhi, "field 'rlChongzhi'", RelativeLayout.class);
    rlChongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JiaZhangSettingActivity target = this.target;
    // Makes a second unbind throw instead of working on fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.switch1 = null;
    target.rlKq = null;
    target.rlChongzhi = null;

    // Listeners are removed through the saved references, because the target fields were nulled
    // above.
    rlKqView.setOnClickListener(null);
    rlKqView = null;
    rlChongzhiView.setOnClickListener(null);
    rlChongzhiView = null;
  }
}
