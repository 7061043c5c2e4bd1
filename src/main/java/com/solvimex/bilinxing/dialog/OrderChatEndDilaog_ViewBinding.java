/*
 * Binds the order-end dialog's seven view fields and routes taps on the follow label, close icon
 * and chat label to its single onViewClicked, passing the tapped view so the handler can switch on
 * its id. Each clicked view is kept so unbind can detach its listener after clearing the fields.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;
import com.youth.banner.Banner;

public class OrderChatEndDilaog_ViewBinding implements Unbinder {
  private OrderChatEndDilaog target;

  /**
   * One field per clicked view, each used only to remove its listener in unbind.
   */
  private View view7f090e18;

  private View view7f0904d2;

  private View view7f090d9a;

  @UiThread
  public OrderChatEndDilaog_ViewBinding(final OrderChatEndDilaog target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'llDot'", LinearLayout.class);
    target.amv = Utils.findRequiredViewAsType(source, R.id.amv, "field 'amv'", NewAgeMoneyView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // The follow label is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view7f090e18 = view;
    // The debouncing listener drops a repeat click that arrives while an earlier one is still
    // being handled, so a double tap cannot send two follow requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The close icon and chat label are bound only for clicks and get no field in the dialog.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f0904d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onViewClicked'");
    view7f090d9a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderChatEndDilaog target = this.target;
    // A cleared target marks the binding as spent, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.llDot = null;
    target.amv = null;
    target.tvName = null;
    target.tv = null;
    target.tvFollow = null;
    target.recyclerView = null;

    // Listeners are removed so these views no longer call into the dialog once its fields are
    // null.
    view7f090e18.setOnClickListener(null);
    view7f090e18 = null;
    view7f0904d2.setOnClickListener(null);
    view7f0904d2 = null;
    view7f090d9a.setOnClickListener(null);
    view7f090d9a = null;
  }
}
