/*
 * Binds the room-manager screen's views into a RoomManagerActivity and routes every clickable row
 * to the activity's single onViewClicked(View). The constructor looks each id up under a root
 * view, stores typed references in the activity's fields, and remembers each clickable view in a
 * private holder. unbind() later clears the activity's fields and detaches those listeners.
 * Binding must happen after the activity's layout is in place, and unbind() may run only once per
 * binding.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;

public class RoomManagerActivity_ViewBinding implements Unbinder {
  private RoomManagerActivity target;

  /**
   * Each holder keeps a clickable view so unbind() can detach its listener; the ones for
   * rl_room_type, rl_room_gg and rl_room_consortium are the only references to those views,
   * because the activity has no field for them.
   */
  private View rlRoomBtView;

  private View rlRoomBjView;

  private View rlRoomHmdView;

  private View rlRoomGlyView;

  private View rlRoomImgView;

  private View rlRoomJjView;

  private View rlRemoveUserView;

  private View rlRoomTypeOpenView;

  private View rlRoomMicroOrderView;

  private View rlRoomBlackListView;

  private View rlRoomTypeView;

  private View rlRoomGgView;

  private View rlRoomConsortiumView;

  @UiThread
  public RoomManagerActivity_ViewBinding(RoomManagerActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomManagerActivity_ViewBinding(final RoomManagerActivity target, View source) {
    // The target is kept so unbind() can null the same activity's fields later and can tell
    // whether it already ran.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the description string, if the
    // id is absent under source or the view is not of the requested class, so a layout change
    // shows up here rather than as a later NullPointerException.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.imgIcons = Utils.findRequiredViewAsType(source, R.id.img_icons, "field 'imgIcons'", ImageView.class);
    View view;
    // For views that are both fields and click targets, the view is found once as a plain View,
    // then cast for the field, and the untyped reference is stored in the holder for unbind().
    view = Utils.findRequiredView(source, R.id.rl_room_bt, "field 'rlRoomBt' and method 'onViewClicked'");
    target.rlRoomBt = Utils.castView(view, R.id.rl_room_bt, "field 'rlRoomBt'", RelativeLayout.class);
    rlRoomBtView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it on the next main-thread pass, so a second tap on any of these rows before then
    // is dropped rather than calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row reports to the same method, so the activity must tell the rows apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_room_bj, "field 'rlRoomBj' and method 'onViewClicked'");
    target.rlRoomBj = Utils.castView(view, R.id.rl_room_bj, "field 'rlRoomBj'", RelativeLayout.class);
    rlRoomBjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_room_hmd, "field 'rlRoomHmd' and method 'onViewClicked'");
    target.rlRoomHmd = Utils.castView(view, R.id.rl_room_hmd, "field 'rlRoomHmd'", RelativeLayout.class);
    rlRoomHmdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_room_gly, "field 'rlRoomGly' and method 'onViewClicked'");
    target.rlRoomGly = Utils.castView(view, R.id.rl_room_gly, "field 'rlRoomGly'", RelativeLayout.class);
    rlRoomGlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_room_img, "field 'rlRoomImg' and method 'onViewClicked'");
    // This row is cast to ConstraintLayout, not RelativeLayout like the other rows; the activity
    // field's type must match or the cast throws.
    target.rlRoomImg = Utils.castView(view, R.id.rl_room_img, "field 'rlRoomImg'", ConstraintLayout.class);
    rlRoomImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.imgface = Utils.findRequiredViewAsType(source, R.id.imgface, "field 'imgface'", ImageView.class);
    target.tvDtTypes = Utils.findRequiredViewAsType(source, R.id.tv_dt_types, "field 'tvDtTypes'", TextView.class);
    target.tvRoomJj = Utils.findRequiredViewAsType(source, R.id.tv_room_jj, "field 'tvRoomJj'", TextView.class);
    target.tvRoomGG = Utils.findRequiredViewAsType(source, R.id.tv_room_gg, "field 'tvRoomGG'", TextView.class);
    target.tv_room_type_name = Utils.findRequiredViewAsType(source, R.id.tv_room_type_name, "field 'tv_room_type_name'", TextView.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
    target.tvRoomActType = Utils.findRequiredViewAsType(source, R.id.tv_room_act_type, "field 'tvRoomActType'", TextView.class);
    // The id rl_room_jj fills the field rlTag while its holder is named rlRoomJjView; renaming
    // either side means keeping this mapping in step.
    view = Utils.findRequiredView(source, R.id.rl_room_jj, "field 'rlTag' and method 'onViewClicked'");
    target.rlTag = Utils.castView(view, R.id.rl_room_jj, "field 'rlTag'", RelativeLayout.class);
    rlRoomJjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_remove_user, "field 'rlRemoveUser' and method 'onViewClicked'");
    target.rlRemoveUser = Utils.castView(view, R.id.rl_remove_user, "field 'rlRemoveUser'", RelativeLayout.class);
    rlRemoveUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_room_type_open, "field 'rlRoomTypeOpen' and method 'onViewClicked'");
    target.rlRoomTypeOpen = Utils.castView(view, R.id.rl_room_type_open, "field 'rlRoomTypeOpen'", RelativeLayout.class);
    rlRoomTypeOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRoomMicroOrder = Utils.findRequiredViewAsType(source, R.id.tv_room_micro_order, "field 'tvRoomMicroOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_room_micro_order, "field 'rlRoomMicroOrder' and method 'onViewClicked'");
    target.rlRoomMicroOrder = Utils.castView(view, R.id.rl_room_micro_order, "field 'rlRoomMicroOrder'", RelativeLayout.class);
    rlRoomMicroOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_room_blackList, "field 'rl_room_blackList' and method 'onViewClicked'");
    target.rl_room_blackList = Utils.castView(view, R.id.rl_room_blackList, "field 'rl_room_blackList'", RelativeLayout.class);
    rlRoomBlackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last three views get only a click listener and no activity field, so the activity can
    // reach them only through the clicked View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_room_type, "method 'onViewClicked'");
    rlRoomTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_room_gg, "method 'onViewClicked'");
    rlRoomGgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_room_consortium, "method 'onViewClicked'");
    rlRoomConsortiumView = view;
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
    RoomManagerActivity target = this.target;
    // A second call fails fast because target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its own reference to the activity even if a
    // later step throws.
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected while the activity object
    // is still referenced elsewhere.
    target.titleBar = null;
    target.tvRoomName = null;
    target.imgIcons = null;
    target.rlRoomBt = null;
    target.rlRoomBj = null;
    target.rlRoomHmd = null;
    target.rlRoomGly = null;
    target.rlRoomImg = null;
    target.img = null;
    target.imgface = null;
    target.tvDtTypes = null;
    target.tvRoomJj = null;
    target.tvRoomGG = null;
    target.tv_room_type_name = null;
    target.tvReview = null;
    target.tvRoomActType = null;
    target.rlTag = null;
    target.rlRemoveUser = null;
    target.rlRoomTypeOpen = null;
    target.tvRoomMicroOrder = null;
    target.rlRoomMicroOrder = null;
    target.rl_room_blackList = null;

    // Each anonymous listener captures the activity as target, so removing it stops a retained
    // view from keeping the activity alive; every holder must be non-null here, which holds only
    // when the constructor completed.
    rlRoomBtView.setOnClickListener(null);
    rlRoomBtView = null;
    rlRoomBjView.setOnClickListener(null);
    rlRoomBjView = null;
    rlRoomHmdView.setOnClickListener(null);
    rlRoomHmdView = null;
    rlRoomGlyView.setOnClickListener(null);
    rlRoomGlyView = null;
    rlRoomImgView.setOnClickListener(null);
    rlRoomImgView = null;
    rlRoomJjView.setOnClickListener(null);
    rlRoomJjView = null;
    rlRemoveUserView.setOnClickListener(null);
    rlRemoveUserView = null;
    rlRoomTypeOpenView.setOnClickListener(null);
    rlRoomTypeOpenView = null;
    rlRoomMicroOrderView.setOnClickListener(null);
    rlRoomMicroOrderView = null;
    rlRoomBlackListView.setOnClickListener(null);
    rlRoomBlackListView = null;
    rlRoomTypeView.setOnClickListener(null);
    rlRoomTypeView = null;
    rlRoomGgView.setOnClickListener(null);
    rlRoomGgView = null;
    rlRoomConsortiumView.setOnClickListener(null);
    rlRoomConsortiumView = null;
  }
}
