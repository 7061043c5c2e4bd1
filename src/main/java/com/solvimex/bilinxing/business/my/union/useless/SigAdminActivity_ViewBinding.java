/*
 * Connects a SigAdminActivity to its layout. Each required view is looked up by id in the source
 * view, cast, and stored in the activity's fields. The two clickable views also get debounced
 * listeners that forward to the activity's onViewClicked. unbind reverses this by nulling the
 * fields and detaching the listeners, and can succeed only once per binding.
 */
package com.solvimex.bilinxing.business.my.union.useless;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SigAdminActivity_ViewBinding implements Unbinder {
  private SigAdminActivity target;

  /**
   * Kept only so unbind can detach the click listener later; the same view also goes into the
   * activity's ivRed field.
   */
  private View ivRedView;

  /**
   * Same role as ivRedView, for the view stored in rlSq.
   */
  private View rlSqView;

  public SigAdminActivity_ViewBinding(SigAdminActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SigAdminActivity_ViewBinding(final SigAdminActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_red, "field 'ivRed' and method 'onViewClicked'");
    target.ivRed = Utils.castView(view, R.id.iv_red, "field 'ivRed'", ImageView.class);
    ivRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sq, "field 'rlSq' and method 'onViewClicked'");
    target.rlSq = Utils.castView(view, R.id.rl_sq, "field 'rlSq'", RelativeLayout.class);
    rlSqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SigAdminActivity target = this.target;
    // The target is cleared before the fields, so a second unbind reaches this check and throws
    // instead of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRed = null;
    target.rlSq = null;
    target.ed = null;
    target.list = null;
    target.srl = null;

    ivRedView.setOnClickListener(null);
    ivRedView = null;
    rlSqView.setOnClickListener(null);
    rlSqView = null;
  }
}
