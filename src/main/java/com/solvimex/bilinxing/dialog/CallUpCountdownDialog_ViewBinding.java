/*
 * Binds the four text views of CallUpCountdownDialog by id from the inflated layout and routes
 * taps on both buttons to its onViewClicked, then undoes all of this in unbind. The two button
 * views are kept in fields so that unbind can remove their listeners. Each Utils.findRequired call
 * throws when its id is absent, naming the field in the message. unbind works only once, because a
 * second call finds target already cleared and throws.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class CallUpCountdownDialog_ViewBinding implements Unbinder {
  private CallUpCountdownDialog target;

  private View tvZClickView;
  private View tvYClickView;

  public CallUpCountdownDialog_ViewBinding(CallUpCountdownDialog target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    View view;
    // A single lookup serves both the field and the click handler; the view is cast for the field
    // and kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.tv_z, "field 'tvZ' and method 'onViewClicked'");
    target.tvZ = Utils.castView(view, R.id.tv_z, "field 'tvZ'", TextView.class);
    tvZClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before an earlier click has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_y, "field 'tvY' and method 'onViewClicked'");
    target.tvY = Utils.castView(view, R.id.tv_y, "field 'tvY'", TextView.class);
    tvYClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CallUpCountdownDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.tvZ = null;
    target.tvY = null;

    // Removing the listeners drops the anonymous classes' hold on the dialog, which they reach
    // through the captured target.
    tvZClickView.setOnClickListener(null);
    tvZClickView = null;
    tvYClickView.setOnClickListener(null);
    tvYClickView = null;
  }
}
