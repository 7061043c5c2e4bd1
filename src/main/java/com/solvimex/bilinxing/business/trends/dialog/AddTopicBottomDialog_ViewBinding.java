/*
 * ButterKnife binding for AddTopicBottomDialog: the constructor looks up each view by id in the
 * inflated layout and assigns it to the matching field, and unbind clears those fields again.
 */
package com.solvimex.bilinxing.business.trends.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class AddTopicBottomDialog_ViewBinding implements Unbinder {
  private AddTopicBottomDialog target;

  public AddTopicBottomDialog_ViewBinding(AddTopicBottomDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is missing from the layout or the view
    // has another type, so layout edits must keep these ids and types.
    target.rlCancel = Utils.findRequiredViewAsType(source, R.id.rlCancel, "field 'rlCancel'", RelativeLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvAlreadyTopic = Utils.findRequiredViewAsType(source, R.id.tvAlreadyTopic, "field 'tvAlreadyTopic'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.rvSelected = Utils.findRequiredViewAsType(source, R.id.rvSelected, "field 'rvSelected'", RecyclerView.class);
    target.rvHotTopic = Utils.findRequiredViewAsType(source, R.id.rvHotTopic, "field 'rvHotTopic'", RecyclerView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    AddTopicBottomDialog target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the views once it is unbound.
    target.rlCancel = null;
    target.tvCancel = null;
    target.tvAlreadyTopic = null;
    target.tvDesc = null;
    target.rvSelected = null;
    target.rvHotTopic = null;
    target.tvConfirm = null;
  }
}
