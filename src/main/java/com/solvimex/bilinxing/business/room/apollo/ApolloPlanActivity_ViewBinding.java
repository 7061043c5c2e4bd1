/*
 * Connects thirteen views of an ApolloPlanActivity layout to the activity's single onViewClicked
 * handler, so a click on any of them reaches that method with the clicked view as argument. The
 * constructor looks up each view by id, keeps it in its own field and attaches a debouncing click
 * listener. unbind later detaches each listener and drops the references. The binding must be
 * created after the activity's layout is in place, because a missing view makes the lookup fail,
 * and unbind may run only once.
 */
package com.solvimex.bilinxing.business.room.apollo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class ApolloPlanActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives clicks. It is set to null by unbind, and that null is how a second
   * unbind is detected.
   */
  private ApolloPlanActivity target;

  /**
   * Each of the following View fields holds one bound view, only so that unbind can clear its
   * listener. None of them is written back into the activity.
   */
  private View view7f0802b6;

  private View view7f080312;

  private View view7f080432;

  private View view7f0802c1;

  private View view7f08009a;

  private View view7f08009d;

  private View view7f0800c0;

  private View view7f0802cd;

  private View view7f0802ca;

  private View view7f0802c4;

  private View view7f080404;

  private View view7f080405;

  private View view7f0802c6;

  /**
   * Uses the window's decor view as the lookup root, so views anywhere in the activity's content
   * are found. Call it only after the content view has been set.
   */
  public ApolloPlanActivity_ViewBinding(ApolloPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Every lookup is required: Utils.findRequiredView throws
   * an IllegalStateException naming the view when the id is absent under source, so a layout
   * lacking any of these ids fails here rather than on a later click. The quoted text argument
   * only feeds that error message.
   */
  public ApolloPlanActivity_ViewBinding(final ApolloPlanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'onViewClicked'");
    view7f0802b6 = view;
    // DebouncingOnClickListener suppresses a click that follows another in quick succession, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen listeners forward to the same method, so the handler must tell the buttons
        // apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f080312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSwitch, "method 'onViewClicked'");
    view7f080432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
    view7f0802c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_1, "method 'onViewClicked'");
    view7f08009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_10, "method 'onViewClicked'");
    view7f08009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_100, "method 'onViewClicked'");
    view7f0800c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jackpot, "method 'onViewClicked'");
    view7f0802cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onViewClicked'");
    view7f0802ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_daily_list, "method 'onViewClicked'");
    view7f0802c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_box, "method 'onViewClicked'");
    view7f080404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv1, "method 'onViewClicked'");
    view7f080405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last binding. A view added to the layout needs a field, a block like this one
    // and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.tv_ball_num, "method 'onViewClicked'");
    view7f0802c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call. target is cleared before anything else, so the guard still fires if
    // a later line fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class that holds target, so the views no longer
    // keep the activity reachable.
    view7f0802b6.setOnClickListener(null);
    view7f0802b6 = null;
    view7f080312.setOnClickListener(null);
    view7f080312 = null;
    view7f080432.setOnClickListener(null);
    view7f080432 = null;
    view7f0802c1.setOnClickListener(null);
    view7f0802c1 = null;
    view7f08009a.setOnClickListener(null);
    view7f08009a = null;
    view7f08009d.setOnClickListener(null);
    view7f08009d = null;
    view7f0800c0.setOnClickListener(null);
    view7f0800c0 = null;
    view7f0802cd.setOnClickListener(null);
    view7f0802cd = null;
    view7f0802ca.setOnClickListener(null);
    view7f0802ca = null;
    view7f0802c4.setOnClickListener(null);
    view7f0802c4 = null;
    view7f080404.setOnClickListener(null);
    view7f080404 = null;
    view7f080405.setOnClickListener(null);
    view7f080405 = null;
    view7f0802c6.setOnClickListener(null);
    view7f0802c6 = null;
  }
}
