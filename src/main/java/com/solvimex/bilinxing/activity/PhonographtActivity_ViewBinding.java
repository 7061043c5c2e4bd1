/*
 * Attaches the list, refresh layout and two RelativeLayouts of PhonographtActivity to its fields.
 * It wires three views, one of them a field, to the activity's onClick through debounced
 * listeners. unbind drops those fields and listeners so the old view hierarchy no longer points
 * back at the activity.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class PhonographtActivity_ViewBinding implements Unbinder {
  private PhonographtActivity target;

  /**
   * Saves a view that has a listener so unbind can detach it; view96 and view125 serve the same
   * purpose.
   */
  private View view736;

  private View view96;

  private View view125;

  public PhonographtActivity_ViewBinding(PhonographtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhonographtActivity_ViewBinding(final PhonographtActivity target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.commentsRl = Utils.findRequiredViewAsType(source, R.id.comments_rl, "field 'commentsRl'", RelativeLayout.class);
    // This view is both stored in commentsHomeRl and wired to onClick, so its lookup message names
    // both uses.
    view = Utils.findRequiredView(source, R.id.comments_home_rl, "field 'commentsHomeRl' and method 'onClick'");
    target.commentsHomeRl = Utils.castView(view, R.id.comments_home_rl, "field 'commentsHomeRl'", RelativeLayout.class);
    view736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and iv_fb2 views exist only for their clicks, and the activity holds no field for
    // them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view96 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fb2, "method 'onClick'");
    view125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhonographtActivity target = this.target;
    // Running unbind a second time fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.srl = null;
    target.commentsRl = null;
    target.commentsHomeRl = null;

    // Removing each listener breaks the link from the view to the activity captured inside it.
    view736.setOnClickListener(null);
    view736 = null;
    view96.setOnClickListener(null);
    view96 = null;
    view125.setOnClickListener(null);
    view125 = null;
  }
}
