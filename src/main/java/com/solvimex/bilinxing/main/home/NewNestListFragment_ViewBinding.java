/*
 * Binds the views of a NewNestListFragment layout into the fragment's fields and wires three
 * clickable views to its single onViewClicked handler. The constructor looks up each view by id in
 * the given root and assigns it. The three click targets are also kept here so unbind can detach
 * their listeners. unbind nulls every bound field on the fragment and removes the listeners; a
 * second call throws.
 */
package com.solvimex.bilinxing.main.home;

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

public class NewNestListFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private NewNestListFragment target;

  /**
   * Kept so unbind can still reach the view after the fragment's own field has been nulled.
   */
  private View ivChooseView;

  private View tvMoreView;

  private View ivTypeDeleteView;

  public NewNestListFragment_ViewBinding(final NewNestListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerviewOnline = Utils.findRequiredViewAsType(source, R.id.recyclerview_online, "field 'recyclerviewOnline'", RecyclerView.class);
    target.recyclerviewType = Utils.findRequiredViewAsType(source, R.id.recyclerviewType, "field 'recyclerviewType'", RecyclerView.class);
    target.recyclerViewDiscovery = Utils.findRequiredViewAsType(source, R.id.recyclerview_discovery, "field 'recyclerViewDiscovery'", RecyclerView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // The lookup throws if the id is absent from source; the description names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_choose, "field 'ivChoose' and method 'onViewClicked'");
    target.ivChoose = Utils.castView(view, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    ivChooseView = view;
    // The debouncing listener drops a click that follows another too closely. All three listeners
    // pass the clicked view on, so onViewClicked can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // tv_more and iv_type_delete are bound only for clicks and get no field on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_type_delete, "method 'onViewClicked'");
    ivTypeDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewNestListFragment target = this.target;
    // Nulling this.target before anything else makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewOnline = null;
    target.recyclerviewType = null;
    target.recyclerViewDiscovery = null;
    target.llType = null;
    target.tvType = null;
    target.ivChoose = null;
    target.srl = null;
    target.recyclerview = null;

    // Detaching the listeners drops their references to the fragment, so a view that outlives it
    // cannot call back into it.
    ivChooseView.setOnClickListener(null);
    ivChooseView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    ivTypeDeleteView.setOnClickListener(null);
    ivTypeDeleteView = null;
  }
}
