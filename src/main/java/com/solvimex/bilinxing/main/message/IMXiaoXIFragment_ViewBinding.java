/*
 * Binds the conversation page's message `RecyclerView` and its `SmartRefreshLayout` by id, and
 * clears both fields when unbound.
 */
package com.solvimex.bilinxing.main.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IMXiaoXIFragment_ViewBinding implements Unbinder {
  private IMXiaoXIFragment target;

  public IMXiaoXIFragment_ViewBinding(IMXiaoXIFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, when the binding is created, rather
    // than failing later in use.
    target.rv_message = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rv_message'", RecyclerView.class);
    target.srl_message = Utils.findRequiredViewAsType(source, R.id.srl_message, "field 'srl_message'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IMXiaoXIFragment target = this.target;
    // `target` is cleared before the fields, so a repeated `unbind` call throws instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_message = null;
    target.srl_message = null;
  }
}
