/*
 * Connects a HomeFindFragment to the views in its inflated layout and later detaches them. The
 * constructor looks up each of ten view ids under source and stores the typed view in the matching
 * target field. unbind clears the same ten fields along with the stored target, and it can succeed
 * only once per binding.
 */
package com.solvimex.bilinxing.main.homefix;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.main.cell.BannerCell;
import com.solvimex.bilinxing.main.cell.BroadCastMakeFriendsCell;
import com.solvimex.bilinxing.main.cell.FastEnterRoomCell;
import com.solvimex.bilinxing.widget.CanSetNoScrollViewPager;

public class HomeFindFragment_ViewBinding implements Unbinder {
  private HomeFindFragment target;

  /**
   * Each lookup throws an exception whose message names the field if the id is absent from source
   * or the view is not of the requested class. The layout must therefore contain all ten ids, each
   * with a matching view type.
   */
  public HomeFindFragment_ViewBinding(HomeFindFragment target, View source) {
    this.target = target;

    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.cellFastEnterRoom = Utils.findRequiredViewAsType(source, R.id.cellFastEnterRoom, "field 'cellFastEnterRoom'", FastEnterRoomCell.class);
    target.cellBanner = Utils.findRequiredViewAsType(source, R.id.cellBanner, "field 'cellBanner'", BannerCell.class);
    target.cellBroadCastMakeFriends = Utils.findRequiredViewAsType(source, R.id.cellBroadCastMakeFriends, "field 'cellBroadCastMakeFriends'", BroadCastMakeFriendsCell.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CanSetNoScrollViewPager.class);
    target.llTabMany = Utils.findRequiredViewAsType(source, R.id.llTabMany, "field 'llTabMany'", LinearLayout.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tvTab1, "field 'tvTab1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tvTab2, "field 'tvTab2'", TextView.class);
    target.tvTab0 = Utils.findRequiredViewAsType(source, R.id.tvTab0, "field 'tvTab0'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFindFragment target = this.target;
    // this.target is cleared before the fields are, so a second unbind call finds it null and
    // throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.appBarLayout = null;
    target.cellFastEnterRoom = null;
    target.cellBanner = null;
    target.cellBroadCastMakeFriends = null;
    target.viewPager = null;
    target.llTabMany = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab0 = null;
  }
}
