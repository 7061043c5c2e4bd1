/*
 * Finds five views of the room bill detail screen under a root view, stores them in the activity's
 * fields, and nulls those fields again on unbind. Each lookup throws if its id is missing or the
 * view has another type, so the layout must hold all five.
 */
package com.solvimex.bilinxing.business.my.union.unionconsume;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.CanSetNoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RoomBillDetailActivity_ViewBinding implements Unbinder {
  private RoomBillDetailActivity target;

  public RoomBillDetailActivity_ViewBinding(RoomBillDetailActivity target) {
    // The window's decor view is the root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public RoomBillDetailActivity_ViewBinding(RoomBillDetailActivity target, View source) {
    this.target = target;

    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tvReport, "field 'tvReport'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.rvBillContent = Utils.findRequiredViewAsType(source, R.id.rvBillContent, "field 'rvBillContent'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CanSetNoScrollViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    RoomBillDetailActivity target = this.target;
    // Target is cleared on the first unbind, so a second call throws here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReport = null;
    target.tvTime = null;
    target.rvBillContent = null;
    target.viewPager = null;
    target.magicIndicator = null;
  }
}
