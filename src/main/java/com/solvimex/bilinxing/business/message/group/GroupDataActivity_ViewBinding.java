/*
 * Binds ten clickable views of a GroupDataActivity layout to the activity's single onViewClicked
 * handler, which must tell the clicks apart by view id. The constructor looks up each view by id
 * from a root view and attaches a debouncing listener that forwards the click to the target. Each
 * view is also kept in a field so that unbind can later detach its listener. Binding must happen
 * after the layout is in place, because every lookup is required, and unbind may run only once.
 */
package com.solvimex.bilinxing.business.message.group;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class GroupDataActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks bindings as already released.
   */
  private GroupDataActivity target;

  /**
   * This and the other View fields exist only so unbind can reach the same views and remove their
   * listeners.
   */
  private View view7f09008e;

  private View view7f09007a;

  private View view7f0902ee;

  private View view7f090078;

  private View view7f0901b7;

  private View view7f090104;

  private View view7f090972;

  private View view7f090669;

  private View view7f090be0;

  private View view7f0902eb;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public GroupDataActivity_ViewBinding(GroupDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredView throws if an id is absent from source, so a layout missing any of these
   * ten ids fails here rather than on a later click.
   */
  public GroupDataActivity_ViewBinding(final GroupDataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f09008e = view;
    // The debouncing listener drops repeat clicks that arrive before its debounce resets, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_members, "method 'onViewClicked'");
    view7f09007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_message_image, "method 'onViewClicked'");
    view7f0902ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allBanned, "method 'onViewClicked'");
    view7f090078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearChat, "method 'onViewClicked'");
    view7f0901b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view7f090104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_rl, "method 'onViewClicked'");
    view7f090972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jubao_ll, "method 'onViewClicked'");
    view7f090669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuichu, "method 'onViewClicked'");
    view7f090be0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_manager_ll, "method 'onViewClicked'");
    view7f0902eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws instead of silently doing nothing, because target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the listeners are removed, which also lets the activity be collected once the
    // views let go of their listeners.
    target = null;

    view7f09008e.setOnClickListener(null);
    view7f09008e = null;
    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
    view7f0902ee.setOnClickListener(null);
    view7f0902ee = null;
    view7f090078.setOnClickListener(null);
    view7f090078 = null;
    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f090972.setOnClickListener(null);
    view7f090972 = null;
    view7f090669.setOnClickListener(null);
    view7f090669 = null;
    view7f090be0.setOnClickListener(null);
    view7f090be0 = null;
    view7f0902eb.setOnClickListener(null);
    view7f0902eb = null;
  }
}
