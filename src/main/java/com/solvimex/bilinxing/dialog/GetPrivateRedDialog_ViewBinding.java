/*
 * Binds the avatar image and two text views of GetPrivateRedDialog by id, and sends taps on the
 * open image to onViewClicked. That method takes no arguments, so the tapped view is dropped. The
 * open view is kept only so that its listener can be removed later. unbind clears the fields and
 * the listener, and it throws if it is called twice.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class GetPrivateRedDialog_ViewBinding implements Unbinder {
  private GetPrivateRedDialog target;

  private View ivOpenView;

  public GetPrivateRedDialog_ViewBinding(GetPrivateRedDialog target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_open, "method 'onViewClicked'");
    ivOpenView = view;
    // Debouncing ignores a tap that arrives before an earlier one has been handled, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GetPrivateRedDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvTitle = null;

    // Removing the listener releases the anonymous class's hold on the dialog.
    ivOpenView.setOnClickListener(null);
    ivOpenView = null;
  }
}
