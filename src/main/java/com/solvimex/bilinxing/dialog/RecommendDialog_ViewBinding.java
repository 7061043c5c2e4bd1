/*
 * Connects RecommendDialog's checkbox, list and row fields to the inflated layout, and sends
 * clicks on the packup view to onViewClicked through DebouncingOnClickListener. Every lookup is
 * required and throws if the id is missing or the type differs. unbind clears the fields and the
 * listener and throws if called a second time.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RecommendDialog_ViewBinding implements Unbinder {
  private RecommendDialog target;

  private View viewPackup;

  public RecommendDialog_ViewBinding(RecommendDialog target, View source) {
    this.target = target;

    View view;
    target.recommendCb = Utils.findRequiredViewAsType(source, R.id.recommend_cb, "field 'recommendCb'", CheckBox.class);
    target.recommendRv = Utils.findRequiredViewAsType(source, R.id.recommend_rv, "field 'recommendRv'", RecyclerView.class);
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_ly, "field 'recommendLayout'", LinearLayout.class);
    // The packup view gets only a listener, and the reference is kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.packup, "method 'onViewClicked'");
    viewPackup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendDialog target = this.target;
    // target is nulled by the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendCb = null;
    target.recommendRv = null;
    target.recommendLayout = null;

    viewPackup.setOnClickListener(null);
    viewPackup = null;
  }
}
