/*
 * Wires BindPhoneActivity's annotated view fields and its click handler to views in the layout,
 * and undoes that in unbind. The one-argument constructor searches the activity's decor view, and
 * each lookup must find a view of the right type or ButterKnife throws, naming the field.
 */
package com.solvimex.bilinxing.business.my.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View mIvCView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.imgPhoneIcon = Utils.findRequiredViewAsType(source, R.id.img_phone_icon, "field 'imgPhoneIcon'", ImageView.class);
    target.bangdingiPhone = Utils.findRequiredViewAsType(source, R.id.bangding_iphone, "field 'bangdingiPhone'", TextView.class);
    target.bindPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone, "field 'bindPhone'", TextView.class);
    target.bangText = Utils.findRequiredViewAsType(source, R.id.bang_text, "field 'bangText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_c, "field 'mIvC' and method 'onViewClicked'");
    target.mIvC = Utils.castView(view, R.id.iv_c, "field 'mIvC'", TextView.class);
    // Kept so unbind can still detach the listener after the field on target is cleared.
    mIvCView = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one has been
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // unbind may run only once; target is cleared right after this check, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoneIcon = null;
    target.bangdingiPhone = null;
    target.bindPhone = null;
    target.bangText = null;
    target.mIvC = null;

    mIvCView.setOnClickListener(null);
    mIvCView = null;
  }
}
