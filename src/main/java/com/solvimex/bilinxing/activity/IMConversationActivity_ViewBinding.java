/*
 * Wires five views of the conversation screen so that each click, after passing a ButterKnife
 * debouncing listener, calls the activity's one onViewClicked method with the clicked view. The
 * constructor finds each view by id under the given root and keeps a reference to it. unbind later
 * uses those references to detach the listeners, and it may run only once per binding.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class IMConversationActivity_ViewBinding implements Unbinder {
  private IMConversationActivity target;

  private View view7f090535;

  private View view7f09007b;

  private View view7f0907a4;

  private View view7f0902bd;

  private View view7f0901fe;

  public IMConversationActivity_ViewBinding(IMConversationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public IMConversationActivity_ViewBinding(final IMConversationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source, and names the target method
    // in its message, so a missing view fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.iv_heart, "method 'onViewClicked'");
    view7f090535 = view;
    // All five listeners forward to the same method, so onViewClicked has to inspect the view it
    // receives to act differently per view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_members_Rl, "method 'onViewClicked'");
    view7f09007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_Rl, "method 'onViewClicked'");
    view7f0907a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.focus_tv, "method 'onViewClicked'");
    view7f0902bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delted_iv, "method 'onViewClicked'");
    view7f0901fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second call throw instead of reaching view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops that listener's reference to the activity, so the activity can
    // be released even if the views outlive this binding.
    view7f090535.setOnClickListener(null);
    view7f090535 = null;
    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
    view7f0907a4.setOnClickListener(null);
    view7f0907a4 = null;
    view7f0902bd.setOnClickListener(null);
    view7f0902bd = null;
    view7f0901fe.setOnClickListener(null);
    view7f0901fe = null;
  }
}
