/*
 * Connects a SigningActivity to its layout: the constructor looks up four views by id and stores
 * them in the activity's fields, and routes clicks on tv_type and iv_hyp to the activity's
 * onViewClicked. unbind reverses all of this.
 */
package com.solvimex.bilinxing.business.my.signingsystem;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SigningActivity_ViewBinding implements Unbinder {
  private SigningActivity target;

  private View tvTypeView;

  private View ivHypView;

  /**
   * The window's decor view is the search root, so the activity's layout must already be attached
   * when this runs.
   */
  public SigningActivity_ViewBinding(SigningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SigningActivity_ViewBinding(final SigningActivity target, View source) {
    this.target = target;

    View view;
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding them to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hyp, "field 'ivHyp' and method 'onViewClicked'");
    target.ivHyp = Utils.castView(view, R.id.iv_hyp, "field 'ivHyp'", ImageView.class);
    ivHypView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srv = Utils.findRequiredViewAsType(source, R.id.srv, "field 'srv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SigningActivity target = this.target;
    // target is the only marker that the bindings are live, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed = null;
    target.tvType = null;
    target.ivHyp = null;
    target.srv = null;

    // Clearing the listeners stops later clicks from reaching an activity whose fields are now
    // null.
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    ivHypView.setOnClickListener(null);
    ivHypView = null;
  }
}
