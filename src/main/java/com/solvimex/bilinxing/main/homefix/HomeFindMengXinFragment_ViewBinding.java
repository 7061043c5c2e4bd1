/*
 * Attaches the RecyclerView with id rvHomeFindXindong to a HomeFindMengXinFragment and detaches it
 * in unbind. The lookup throws if that view is missing or is not a RecyclerView, and a second
 * unbind throws because the target is already cleared.
 */
package com.solvimex.bilinxing.main.homefix;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class HomeFindMengXinFragment_ViewBinding implements Unbinder {
  private HomeFindMengXinFragment target;

  public HomeFindMengXinFragment_ViewBinding(HomeFindMengXinFragment target, View source) {
    this.target = target;

    target.rvHomeFindXindong = Utils.findRequiredViewAsType(source, R.id.rvHomeFindXindong, "field 'rvHomeFindXindong'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFindMengXinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomeFindXindong = null;
  }
}
