/*
 * Connects the password screen's field, eye icon and submit button to the activity, and routes
 * clicks on the icon and the button to onViewClicked. Both use DebouncingOnClickListener, so a
 * click arriving right after another is dropped. unbind undoes all of this once.
 */
package com.solvimex.bilinxing.business.room.setpassword;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RoomPassWordActivity_ViewBinding implements Unbinder {
  private RoomPassWordActivity target;

  /**
   * Kept so unbind can remove the eye icon's listener. The next field does the same for the submit
   * button.
   */
  private View view7f0904d2;

  private View view7f090d7b;

  @UiThread
  public RoomPassWordActivity_ViewBinding(RoomPassWordActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomPassWordActivity_ViewBinding(final RoomPassWordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, naming the field in the message, if the id
    // is absent or has the wrong type.
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0904d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bc, "field 'tvBc' and method 'onViewClicked'");
    target.tvBc = Utils.castView(view, R.id.tv_bc, "field 'tvBc'", TextView.class);
    view7f090d7b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPassWordActivity target = this.target;
    // A second unbind call throws instead of silently passing, because target has already been
    // cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed = null;
    target.ivClose = null;
    target.tvBc = null;

    // Removing the listeners stops late clicks from reaching an activity whose fields are now
    // null.
    view7f0904d2.setOnClickListener(null);
    view7f0904d2 = null;
    view7f090d7b.setOnClickListener(null);
    view7f090d7b = null;
  }
}
