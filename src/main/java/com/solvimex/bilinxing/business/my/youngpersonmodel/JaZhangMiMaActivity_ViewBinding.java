/*
 * Assigns JaZhangMiMaActivity's annotated fields to views found by ID in a source view, and routes
 * clicks on the next button to onViewClicked. unbind reverses both steps. Every lookup is
 * required, so a missing ID or a wrong view type fails at bind time.
 */
package com.solvimex.bilinxing.business.my.youngpersonmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.VerificationCodeView;

public class JaZhangMiMaActivity_ViewBinding implements Unbinder {
  private JaZhangMiMaActivity target;

  private View tvXiayibuView;

  public JaZhangMiMaActivity_ViewBinding(JaZhangMiMaActivity target) {
    // With no source given, the activity's window decor view is searched, so binding must happen
    // after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public JaZhangMiMaActivity_ViewBinding(final JaZhangMiMaActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_xiayibu, "field 'tvXiayibu' and method 'onViewClicked'");
    target.tvXiayibu = Utils.castView(view, R.id.tv_xiayibu, "field 'tvXiayibu'", TextView.class);
    // Kept so unbind can detach the listener after the target's field has been nulled.
    tvXiayibuView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.verificationcodeview = Utils.findRequiredViewAsType(source, R.id.verificationcodeview, "field 'verificationcodeview'", VerificationCodeView.class);
  }

  @Override
  public void unbind() {
    JaZhangMiMaActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvShow = null;
    target.tvXiayibu = null;
    target.verificationcodeview = null;

    tvXiayibuView.setOnClickListener(null);
    tvXiayibuView = null;
  }
}
