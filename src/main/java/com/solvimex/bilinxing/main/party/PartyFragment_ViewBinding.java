/*
 * Fills PartyFragment's view fields from the inflated layout by id, failing at once if a required
 * view is missing or has the wrong type. Clicks on tvSearch, ivMyRoom and ivClose are routed to
 * onViewClicked. Those three views are kept so unbind can detach their listeners, and unbind
 * clears every bound field and works only once.
 */
package com.solvimex.bilinxing.main.party;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.main.cell.BannerCell;
import com.solvimex.bilinxing.widget.CanSetNoScrollViewPager;

public class PartyFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and serves as the guard that allows only one unbind.
   */
  private PartyFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View tvSearchView;
  private View ivMyRoomView;
  private View ivCloseView;

  public PartyFragment_ViewBinding(final PartyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws using this description if the id is missing, and castView checks
    // that the view has the field's type.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMyRoom, "field 'ivMyRoom' and method 'onViewClicked'");
    target.ivMyRoom = Utils.castView(view, R.id.ivMyRoom, "field 'ivMyRoom'", ImageView.class);
    ivMyRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.rlViewFilpper = Utils.findRequiredViewAsType(source, R.id.rlViewFilpper, "field 'rlViewFilpper'", RelativeLayout.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cellBanner = Utils.findRequiredViewAsType(source, R.id.cellBanner, "field 'cellBanner'", BannerCell.class);
    target.tabLayoutParty = Utils.findRequiredViewAsType(source, R.id.tabLayoutParty, "field 'tabLayoutParty'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CanSetNoScrollViewPager.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.llRootView, "field 'llRootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PartyFragment target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment no longer holds references to its views, and any later access to
    // them throws NullPointerException.
    target.tvSearch = null;
    target.ivMyRoom = null;
    target.srl = null;
    target.appBarLayout = null;
    target.rlViewFilpper = null;
    target.viewFlipper = null;
    target.ivClose = null;
    target.cellBanner = null;
    target.tabLayoutParty = null;
    target.viewPager = null;
    target.llRootView = null;

    // Clearing the listeners stops the views from holding the fragment through the anonymous click
    // classes.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivMyRoomView.setOnClickListener(null);
    ivMyRoomView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
