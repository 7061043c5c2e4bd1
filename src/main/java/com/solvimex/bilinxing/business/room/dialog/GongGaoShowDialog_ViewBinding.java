/*
 * Connects GongGaoShowDialog's close icon and content text view to the source view. Close-icon
 * clicks go to onViewClicked through a debouncing listener. unbind clears both target fields,
 * detaches that listener, and throws if it is called again.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class GongGaoShowDialog_ViewBinding implements Unbinder {
  private GongGaoShowDialog target;

  private View ivCloseView;

  public GongGaoShowDialog_ViewBinding(GongGaoShowDialog target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and method; it appears in the error raised when ivClose is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    // Kept separately so unbind can detach the listener after the target's ivClose field is
    // nulled.
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    GongGaoShowDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvContent = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
