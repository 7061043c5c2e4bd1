/*
 * Binds OpenNestDialog's views and click handlers, and releases them in unbind. The constructor
 * looks up each view by id in source, failing if it is missing, and assigns the dialog's fields.
 * The three clickable views, iv_switch, tv_confirm and tv_change, get a debouncing listener that
 * forwards the clicked view to onViewClicked, which tells them apart by id. These views are also
 * kept here so unbind can detach their listeners. unbind may run once: it clears the target, nulls
 * the dialog's view fields and removes all three listeners.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class OpenNestDialog_ViewBinding implements Unbinder {
  private OpenNestDialog target;

  private View iv_switch;

  private View tv_confirm;

  private View tv_change;

  public OpenNestDialog_ViewBinding(final OpenNestDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'tvTitleNum'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // One lookup serves both the ivSwitch field and its click listener. castView then checks that
    // it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    iv_switch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tv_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_change only needs a click handler, so no dialog field is assigned for it.
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
    tv_change = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenNestDialog target = this.target;
    // Throws if the bindings were already cleared. The target is read into a local first so its
    // fields can still be nulled after this.target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerview = null;
    target.tvTitleNum = null;
    target.et = null;
    target.ivSwitch = null;
    target.tvConfirm = null;

    iv_switch.setOnClickListener(null);
    iv_switch = null;
    tv_confirm.setOnClickListener(null);
    tv_confirm = null;
    tv_change.setOnClickListener(null);
    tv_change = null;
  }
}
