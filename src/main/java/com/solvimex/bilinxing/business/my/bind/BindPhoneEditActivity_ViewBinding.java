/*
 * Binds BindPhoneEditActivity's title bar, masked-number text, password field and confirm button,
 * and routes confirm clicks to onViewClicked. Lookups use the decor view when only the activity is
 * given and throw if a view is missing or of the wrong type. unbind clears every bound field and
 * the listener, and may run once.
 */
package com.solvimex.bilinxing.business.my.bind;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;

public class BindPhoneEditActivity_ViewBinding implements Unbinder {
  private BindPhoneEditActivity target;

  private View userBindPhoneSureView;

  public BindPhoneEditActivity_ViewBinding(BindPhoneEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneEditActivity_ViewBinding(final BindPhoneEditActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvBindPhoneJsj = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_jsj, "field 'tvBindPhoneJsj'", TextView.class);
    target.etBindPhoneMm = Utils.findRequiredViewAsType(source, R.id.et_bind_phone_mm, "field 'etBindPhoneMm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.user_bind_phone_sure, "field 'userBindPhoneSure' and method 'onViewClicked'");
    target.userBindPhoneSure = Utils.castView(view, R.id.user_bind_phone_sure, "field 'userBindPhoneSure'", Button.class);
    // Held so unbind can remove the click listener after the field on target is nulled.
    userBindPhoneSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through because onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneEditActivity target = this.target;
    // A second unbind throws here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvBindPhoneJsj = null;
    target.etBindPhoneMm = null;
    target.userBindPhoneSure = null;

    userBindPhoneSureView.setOnClickListener(null);
    userBindPhoneSureView = null;
  }
}
