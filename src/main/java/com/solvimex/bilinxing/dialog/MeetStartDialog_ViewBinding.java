/*
 * Binds MeetStartDialog's background panel and close icon both as fields and as click sources
 * routed to its onViewClicked. unbind undoes both and may be called only once.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class MeetStartDialog_ViewBinding implements Unbinder {
  private MeetStartDialog target;

  /**
   * Kept so that unbind can detach the listener, since the dialog's constraintLayout field is
   * cleared separately.
   */
  private View clBgClickView;

  private View ivCloseClickView;

  public MeetStartDialog_ViewBinding(MeetStartDialog target, View source) {
    this.target = target;

    View view;
    // Each view is found once and then cast, so the field and the listener share the same
    // instance. If the view is missing or has another type, ButterKnife throws with the
    // description given here.
    view = Utils.findRequiredView(source, R.id.cl_bg, "field 'constraintLayout' and method 'onViewClicked'");
    target.constraintLayout = Utils.castView(view, R.id.cl_bg, "field 'constraintLayout'", ConstraintLayout.class);
    clBgClickView = view;
    // Debouncing drops a click that follows right after another, so a fast double tap on the panel
    // opens the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.iv_close, "field 'closeIv'", ImageView.class);
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetStartDialog target = this.target;
    // target was set to null by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayout = null;
    target.closeIv = null;

    // Removing the listeners drops the anonymous listeners' reference back to the dialog.
    clBgClickView.setOnClickListener(null);
    clBgClickView = null;
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
  }
}
