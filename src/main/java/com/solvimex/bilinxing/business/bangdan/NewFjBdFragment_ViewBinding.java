/*
 * Attaches the three layout views of a NewFjBdFragment to its fields, and unbind clears them
 * again.
 */
package com.solvimex.bilinxing.business.bangdan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewFjBdFragment_ViewBinding implements Unbinder {
  private NewFjBdFragment target;

  public NewFjBdFragment_ViewBinding(NewFjBdFragment target, View source) {
    this.target = target;

    // Each lookup requires the view id to be present in source with the given type; the quoted
    // field text describes the field if the lookup fails.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.headerFJCell = Utils.findRequiredViewAsType(source, R.id.headerFJCell, "field 'headerFJCell'", HeaderFJCell.class);
  }

  @Override
  public void unbind() {
    NewFjBdFragment target = this.target;
    // A second unbind fails, because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rcv = null;
    target.headerFJCell = null;
  }
}
