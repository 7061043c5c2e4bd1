/*
 * Connects RadioStationTopicShowEditDialog to its inflated layout. It looks up six views by id and
 * assigns them to the dialog's fields. It attaches debounced click listeners to iv_close, tv_yes
 * and tv_no, and each of these forwards to onViewClicked. unbind undoes all of this, and it may be
 * called only once.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RadioStationTopicShowEditDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private RadioStationTopicShowEditDialog target;

  /**
   * Kept only so unbind can detach the listener; the same holds for the two fields below.
   */
  private View ivCloseView;

  private View tvYesView;

  private View tvNoView;

  public RadioStationTopicShowEditDialog_ViewBinding(RadioStationTopicShowEditDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is not in source; the message names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener swallows rapid repeat taps, so one burst of clicks reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Finds and casts in one step, throwing if the view is missing or not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yes, "field 'tvYes' and method 'onViewClicked'");
    target.tvYes = Utils.castView(view, R.id.tv_yes, "field 'tvYes'", TextView.class);
    tvYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no, "field 'tvNo' and method 'onViewClicked'");
    target.tvNo = Utils.castView(view, R.id.tv_no, "field 'tvNo'", TextView.class);
    tvNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll gets no listener; it is only shown or hidden by bindView.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled.
    RadioStationTopicShowEditDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields is what lets its null checks, such as the one on tvContent,
    // detect a closed dialog.
    target.ivClose = null;
    target.tvContent = null;
    target.title = null;
    target.tvYes = null;
    target.tvNo = null;
    target.ll = null;

    // Removing the listeners stops the views from keeping a reference back to the dialog.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvYesView.setOnClickListener(null);
    tvYesView = null;
    tvNoView.setOnClickListener(null);
    tvNoView = null;
  }
}
