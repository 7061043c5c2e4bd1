/*
 * Connects RecieveOrderDialog's view fields and click handling to its inflated layout. Each lookup
 * is required and throws if the id is absent or the view has the wrong type. The head, close,
 * cancel and confirm views all send clicks to the single onViewClicked method through
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears the fields and
 * listeners and may run only once.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

public class RecieveOrderDialog_ViewBinding implements Unbinder {
  private RecieveOrderDialog target;

  /**
   * Kept only so unbind can remove the click listeners it attached.
   */
  private View viewIvHead;
  private View viewIvClose;
  private View viewTvCancel;
  private View viewTvConfirm;

  public RecieveOrderDialog_ViewBinding(RecieveOrderDialog target, View source) {
    this.target = target;

    View view;
    target.tvCd = Utils.findRequiredViewAsType(source, R.id.tv_cd, "field 'tvCd'", TextView.class);
    // The head view is both assigned to a field and given a click listener, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.amv = Utils.findRequiredViewAsType(source, R.id.amv, "field 'amv'", NewAgeMoneyView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    // The close, cancel and confirm views are not stored on the dialog; they only receive
    // listeners.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecieveOrderDialog target = this.target;
    // A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's fields are null, which is why the accept callback checks group and
    // tv2 before using them.
    target.tvCd = null;
    target.ivHead = null;
    target.tvName = null;
    target.amv = null;
    target.tvContent = null;
    target.group = null;
    target.tv2 = null;

    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
