/*
 * Binds views from the activity's layout to fields of OpenLineRoomActivity, sends clicks from nine
 * views to its single onViewClicked, and undoes both in unbind. The constructor looks up each view
 * by id under the source view, which the one-argument form takes from the window's decor view. It
 * casts each view to the field's declared type, so a missing or wrongly typed view makes the
 * ButterKnife Utils call throw during construction. Views that get a click handler are also kept
 * in private fields so unbind can detach their listeners. unbind clears everything once; a second
 * call throws IllegalStateException.
 */
package com.solvimex.bilinxing.business.room;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.ScroRecyView;

public class OpenLineRoomActivity_ViewBinding implements Unbinder {
  private OpenLineRoomActivity target;

  /**
   * These hold the views that have a click listener, so unbind can remove it. tv_tj, tv_lj and
   * iv_close are held only here, because the target has no field for them.
   */
  private View roomFaceClickView;
  private View zypmClickView;
  private View paimxClickView;
  private View putongFixClickView;
  private View xindongFixClickView;
  private View pkmosFixClickView;
  private View tjClickView;
  private View ljClickView;
  private View closeClickView;

  @UiThread
  public OpenLineRoomActivity_ViewBinding(OpenLineRoomActivity target) {
    // Every id lookup starts from the decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenLineRoomActivity_ViewBinding(final OpenLineRoomActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception text if the id is missing. findRequiredView
    // followed by castView keeps the raw view, so one lookup both fills the field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_room_face, "field 'ivRoomFace' and method 'onViewClicked'");
    target.ivRoomFace = Utils.castView(view, R.id.iv_room_face, "field 'ivRoomFace'", ImageView.class);
    roomFaceClickView = view;
    // Each handler passes the clicked view to the one onViewClicked method, which has to tell the
    // views apart itself. ButterKnife's debouncing listener drops a click that arrives while an
    // earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; it is used for the views
    // that have no click handler.
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_very, "field 'tvVerify'", TextView.class);
    target.tvRoomFaceButton = Utils.findRequiredViewAsType(source, R.id.tv_room_face_button, "field 'tvRoomFaceButton'", TextView.class);
    target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'tvRoomTitle'", TextView.class);
    target.srv = Utils.findRequiredViewAsType(source, R.id.srv_chose_type, "field 'srv'", ScroRecyView.class);
    view = Utils.findRequiredView(source, R.id.tv_zypm, "field 'tvZypm' and method 'onViewClicked'");
    target.tvZypm = Utils.castView(view, R.id.tv_zypm, "field 'tvZypm'", TextView.class);
    zypmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paimx, "field 'tvPaimx' and method 'onViewClicked'");
    target.tvPaimx = Utils.castView(view, R.id.tv_paimx, "field 'tvPaimx'", TextView.class);
    paimxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llXd = Utils.findRequiredViewAsType(source, R.id.ll_xd, "field 'llXd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_putong_fix, "field 'tv_putong_fix' and method 'onViewClicked'");
    target.tv_putong_fix = Utils.castView(view, R.id.tv_putong_fix, "field 'tv_putong_fix'", TextView.class);
    putongFixClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xindong_fix, "field 'tv_xindong_fix' and method 'onViewClicked'");
    target.tv_xindong_fix = Utils.castView(view, R.id.tv_xindong_fix, "field 'tv_xindong_fix'", TextView.class);
    xindongFixClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pkmos_fix, "field 'tv_pkmos_fix' and method 'onViewClicked'");
    target.tv_pkmos_fix = Utils.castView(view, R.id.tv_pkmos_fix, "field 'tv_pkmos_fix'", TextView.class);
    pkmosFixClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edBt = Utils.findRequiredViewAsType(source, R.id.ed_bt, "field 'edBt'", EditText.class);
    target.edJs = Utils.findRequiredViewAsType(source, R.id.ed_js, "field 'edJs'", EditText.class);
    target.edGg = Utils.findRequiredViewAsType(source, R.id.ed_gg, "field 'edGg'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.rlKong = Utils.findRequiredViewAsType(source, R.id.rl_kong, "field 'rlKong'", RelativeLayout.class);
    target.rlKong2 = Utils.findRequiredViewAsType(source, R.id.rl_kong2, "field 'rlKong2'", RelativeLayout.class);
    // These three views get only a click handler and are never assigned to a target field.
    view = Utils.findRequiredView(source, R.id.tv_tj, "method 'onViewClicked'");
    tjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lj, "method 'onViewClicked'");
    ljClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local first, so the fields can still be cleared after this.target is
    // set to null.
    OpenLineRoomActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // this.target is nulled before anything else, which makes any later unbind fail at the null
    // check above.
    this.target = null;

    // After this the activity holds no references to the bound views.
    target.ivRoomFace = null;
    target.tvVerify = null;
    target.tvRoomFaceButton = null;
    target.tvRoomTitle = null;
    target.srv = null;
    target.tvZypm = null;
    target.tvPaimx = null;
    target.llXd = null;
    target.tv_putong_fix = null;
    target.tv_xindong_fix = null;
    target.tv_pkmos_fix = null;
    target.edBt = null;
    target.edJs = null;
    target.edGg = null;
    target.tvCount = null;
    target.rlKong = null;
    target.rlKong2 = null;

    // Each listener is removed because the anonymous handler keeps a reference to the target.
    roomFaceClickView.setOnClickListener(null);
    roomFaceClickView = null;
    zypmClickView.setOnClickListener(null);
    zypmClickView = null;
    paimxClickView.setOnClickListener(null);
    paimxClickView = null;
    putongFixClickView.setOnClickListener(null);
    putongFixClickView = null;
    xindongFixClickView.setOnClickListener(null);
    xindongFixClickView = null;
    pkmosFixClickView.setOnClickListener(null);
    pkmosFixClickView = null;
    tjClickView.setOnClickListener(null);
    tjClickView = null;
    ljClickView.setOnClickListener(null);
    ljClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
