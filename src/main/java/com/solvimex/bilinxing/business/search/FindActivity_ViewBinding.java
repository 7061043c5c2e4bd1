/*
 * Wires the search screen's views into a FindActivity after its layout is inflated, and detaches
 * them again. The constructor looks up each view by id and stores it in the activity's fields. It
 * also gives the two text buttons debounced click listeners. unbind reverses all of this and may
 * be called only once, after which the activity's view fields are null.
 */
package com.solvimex.bilinxing.business.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.FlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FindActivity_ViewBinding implements Unbinder {
  private FindActivity target;

  private View tvQdClickView;

  private View tvQkClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public FindActivity_ViewBinding(FindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindActivity_ViewBinding(final FindActivity target, View source) {
    this.target = target;

    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
    View view;
    // Kept as a plain View so the same instance can be cast into the field and also remembered,
    // letting unbind clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_qd, "field 'tvQd' and method 'onViewClicked'");
    target.tvQd = Utils.castView(view, R.id.tv_qd, "field 'tvQd'", TextView.class);
    tvQdClickView = view;
    // Repeated clicks in quick succession are ignored. Both buttons route to the same
    // onViewClicked, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flow'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_qk, "field 'tvQk' and method 'onViewClicked'");
    target.tvQk = Utils.castView(view, R.id.tv_qk, "field 'tvQk'", TextView.class);
    tvQkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlQk = Utils.findRequiredViewAsType(source, R.id.rl_qk, "field 'rlQk'", RelativeLayout.class);
    target.rlInc = Utils.findRequiredViewAsType(source, R.id.rl_inc, "field 'rlInc'", LinearLayout.class);
    target.magTitle = Utils.findRequiredViewAsType(source, R.id.mag_title, "field 'magTitle'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FindActivity target = this.target;
    // Clearing target first makes any second call throw instead of nulling the fields and
    // listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed = null;
    target.tvQd = null;
    target.flow = null;
    target.tvQk = null;
    target.rlQk = null;
    target.rlInc = null;
    target.magTitle = null;
    target.vp = null;

    tvQdClickView.setOnClickListener(null);
    tvQdClickView = null;
    tvQkClickView.setOnClickListener(null);
    tvQkClickView = null;
  }
}
