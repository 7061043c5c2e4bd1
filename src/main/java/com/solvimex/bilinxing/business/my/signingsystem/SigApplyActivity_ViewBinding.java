/*
 * Fills SigApplyActivity's bound view fields from a source view and routes clicks on both tab
 * layouts, ll_1 and ll_2, to onViewClicked. unbind reverses this: it nulls every field and
 * detaches both click listeners. Calling unbind a second time throws. The one-argument constructor
 * searches the window's decor view, so the activity's content view must already be set.
 */
package com.solvimex.bilinxing.business.my.signingsystem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SigApplyActivity_ViewBinding implements Unbinder {
  private SigApplyActivity target;

  /**
   * Keeps the clickable views so unbind can detach their listeners even after the target's fields
   * have been nulled.
   */
  private View ll1ClickView;

  private View ll2ClickView;

  public SigApplyActivity_ViewBinding(SigApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SigApplyActivity_ViewBinding(final SigApplyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTi1 = Utils.findRequiredViewAsType(source, R.id.tv_ti_1, "field 'tvTi1'", TextView.class);
    target.ivTi1 = Utils.findRequiredViewAsType(source, R.id.iv_ti_1, "field 'ivTi1'", ImageView.class);
    // Throws if the view is missing. castView then checks that it is a LinearLayout, and the
    // description string names the field and method in any error message.
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = Utils.castView(view, R.id.ll_1, "field 'll1'", LinearLayout.class);
    ll1ClickView = view;
    // DebouncingOnClickListener filters rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTi2 = Utils.findRequiredViewAsType(source, R.id.tv_ti_2, "field 'tvTi2'", TextView.class);
    target.ivTi2 = Utils.findRequiredViewAsType(source, R.id.iv_ti_2, "field 'ivTi2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = Utils.castView(view, R.id.ll_2, "field 'll2'", LinearLayout.class);
    ll2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SigApplyActivity target = this.target;
    // Clearing target before nulling the fields makes any later unbind call fail fast instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTi1 = null;
    target.ivTi1 = null;
    target.ll1 = null;
    target.tvTi2 = null;
    target.ivTi2 = null;
    target.ll2 = null;
    target.list = null;
    target.srl = null;

    // Uses the saved views, because target.ll1 and target.ll2 are already null at this point.
    ll1ClickView.setOnClickListener(null);
    ll1ClickView = null;
    ll2ClickView.setOnClickListener(null);
    ll2ClickView = null;
  }
}
