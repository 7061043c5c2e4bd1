/*
 * Connects AnonymousChatActivity to its layout. The constructor looks up eleven views into the
 * activity's fields and puts a click handler on eleven views, and each handler forwards to the
 * activity's onViewClicked with the tapped view. unbind undoes both halves by clearing the fields
 * and the listeners, and it may run only once per binding. The one-argument constructor searches
 * the window's decor view, so the activity's content must already be set when it runs.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.opensource.svgaplayer.SVGAImageView;
import com.solvimex.bilinxing.R;

public class AnonymousChatActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. A null value marks the binding as already
   * undone.
   */
  private AnonymousChatActivity target;

  /**
   * view1 to view11 keep each view that got a click listener, so that unbind can detach exactly
   * those listeners.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  private View view9;

  private View view10;

  private View view11;

  /**
   * The decor view is the search root, so every id below must exist somewhere in the activity's
   * window.
   */
  public AnonymousChatActivity_ViewBinding(AnonymousChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is searched under source. A missing id, or a view of the wrong class, makes Utils
   * throw an IllegalStateException naming the quoted field or method, and binding stops at that
   * point.
   */
  public AnonymousChatActivity_ViewBinding(AnonymousChatActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recyclerviewOnline = Utils.findRequiredViewAsType(source, R.id.recyclerview_online, "field 'recyclerviewOnline'", RecyclerView.class);
    target.ivMkf = Utils.findRequiredViewAsType(source, R.id.iv_mkf, "field 'ivMkf'", ImageView.class);
    target.ivSy = Utils.findRequiredViewAsType(source, R.id.iv_sy, "field 'ivSy'", ImageView.class);
    target.ivJd = Utils.findRequiredViewAsType(source, R.id.iv_jd, "field 'ivJd'", ImageView.class);
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
    target.rlFs = Utils.findRequiredViewAsType(source, R.id.rl_fs, "field 'rlFs'", RelativeLayout.class);
    target.recyclerviewMess = Utils.findRequiredViewAsType(source, R.id.recyclerview_mess, "field 'recyclerviewMess'", RecyclerView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", SVGAImageView.class);
    target.flMy = Utils.findRequiredViewAsType(source, R.id.fl_my, "field 'flMy'", FrameLayout.class);
    target.ivNewMess = Utils.findRequiredViewAsType(source, R.id.iv_new_mess, "field 'ivNewMess'", ImageView.class);
    // iv_back, iv_jd, iv_mkf and iv_sy are looked up a second time for their listeners. Both
    // lookups return the same view, so the field and the click source agree.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view1 = view;
    // DebouncingOnClickListener drops any click that arrives before the re-enable it posts to the
    // view has run. Quick repeated taps therefore reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven handlers call the same method with the tapped view, so onViewClicked must
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jd, "method 'onViewClicked'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mkf, "method 'onViewClicked'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sy, "method 'onViewClicked'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From tv_fs on, the clicked views have no field in the activity. view5 to view11 are the only
    // references kept to them.
    view = Utils.findRequiredView(source, R.id.tv_fs, "method 'onViewClicked'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lw, "method 'onViewClicked'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mess, "method 'onViewClicked'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_room, "method 'onViewClicked'");
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_bullet, "method 'onViewClicked'");
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bq, "method 'onViewClicked'");
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sound_trans, "method 'onViewClicked'");
    view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After this call neither the activity's fields nor the listeners point back to the activity.
   */
  @Override
  public void unbind() {
    AnonymousChatActivity target = this.target;
    // A second call finds target already null and throws, instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the other fields, so an exception later in this method still leaves
    // the binding marked as undone.
    this.target = null;

    target.ivBack = null;
    target.recyclerviewOnline = null;
    target.ivMkf = null;
    target.ivSy = null;
    target.ivJd = null;
    target.ed = null;
    target.rlFs = null;
    target.recyclerviewMess = null;
    target.ivBg = null;
    target.flMy = null;
    target.ivNewMess = null;
    // Each listener is set to null before its reference is dropped. Dropping only the reference
    // would leave the view holding the listener, and through it the activity.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
  }
}
