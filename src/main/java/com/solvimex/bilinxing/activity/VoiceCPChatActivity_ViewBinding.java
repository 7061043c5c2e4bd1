/*
 * Binds the views of a voice chat room screen into fields of VoiceCPChatActivity and sends clicks
 * from ten views to one onViewClicked handler. The constructor finds each view by resource id,
 * type-checks it into an activity field, and for clickable views attaches a debouncing listener
 * and keeps a private reference. unbind runs once: it clears the activity's 37 view fields, then
 * removes and drops all ten listeners, and a second call throws. The Java field types here must
 * match the element types in the layout, or binding fails at construction.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.RoomItemGIftTangchu;
import com.opensource.svgaplayer.SVGAImageView;

public class VoiceCPChatActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private VoiceCPChatActivity target;

  /**
   * Ten clickable views kept for unbind; four of them (rl_yd, setting, zdl, new message) also have
   * activity fields, while the other six are click-only.
   */
  private View rlYdView;
  private View ivSettingYdView;
  private View ivZdlYdView;
  private View ivNewMessView;
  private View ivGiftAllView;
  private View llZcView;
  private View ivZcView;
  private View tvFsView;
  private View ivJdView;
  private View ivToBulletView;

  public VoiceCPChatActivity_ViewBinding(VoiceCPChatActivity target) {
    // The decor view is the lookup root, so this constructor only works after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public VoiceCPChatActivity_ViewBinding(final VoiceCPChatActivity target, View source) {
    this.target = target;

    View view;
    // The description quotes the underscored field name rl_yd, so error messages for this view
    // name that field.
    view = Utils.findRequiredView(source, R.id.rl_yd, "field 'rl_yd' and method 'onViewClicked'");
    target.rl_yd = Utils.castView(view, R.id.rl_yd, "field 'rl_yd'", RelativeLayout.class);
    rlYdView = view;
    // The debouncing listener drops a click that arrives before an earlier debounced click is
    // re-enabled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Four views of the same RoomItemGIftTangchu type; field numbers follow ids tc_1 to tc_4.
    target.tc1 = Utils.findRequiredViewAsType(source, R.id.tc_1, "field 'tc1'", RoomItemGIftTangchu.class);
    target.tc2 = Utils.findRequiredViewAsType(source, R.id.tc_2, "field 'tc2'", RoomItemGIftTangchu.class);
    target.tc3 = Utils.findRequiredViewAsType(source, R.id.tc_3, "field 'tc3'", RoomItemGIftTangchu.class);
    target.tc4 = Utils.findRequiredViewAsType(source, R.id.tc_4, "field 'tc4'", RoomItemGIftTangchu.class);
    target.nbGSongN = Utils.findRequiredViewAsType(source, R.id.nb_g_song_n, "field 'nbGSongN'", TextView.class);
    target.nbGShouN = Utils.findRequiredViewAsType(source, R.id.nb_g_shou_n, "field 'nbGShouN'", TextView.class);
    target.nvGIv = Utils.findRequiredViewAsType(source, R.id.nv_g_iv, "field 'nvGIv'", ImageView.class);
    target.nbNum = Utils.findRequiredViewAsType(source, R.id.nb_num, "field 'nbNum'", TextView.class);
    target.rlNib = Utils.findRequiredViewAsType(source, R.id.rl_nib, "field 'rlNib'", RelativeLayout.class);
    // Three ChatUserHeadItemView slots, numbered in step with their ids.
    target.chatUser1 = Utils.findRequiredViewAsType(source, R.id.chat_user_1, "field 'chatUser1'", ChatUserHeadItemView.class);
    target.chatUser2 = Utils.findRequiredViewAsType(source, R.id.chat_user_2, "field 'chatUser2'", ChatUserHeadItemView.class);
    target.chatUser3 = Utils.findRequiredViewAsType(source, R.id.chat_user_3, "field 'chatUser3'", ChatUserHeadItemView.class);
    target.llLwTc = Utils.findRequiredViewAsType(source, R.id.ll_lw_tc, "field 'llLwTc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_setting_yd, "field 'ivSettingYd' and method 'onViewClicked'");
    target.ivSettingYd = Utils.castView(view, R.id.iv_setting_yd, "field 'ivSettingYd'", ImageView.class);
    ivSettingYdView = view;
    // Like every listener in this class, this one calls the shared onViewClicked, which must tell
    // the source apart from the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zdl_yd, "field 'ivZdlYd' and method 'onViewClicked'");
    target.ivZdlYd = Utils.castView(view, R.id.iv_zdl_yd, "field 'ivZdlYd'", ImageView.class);
    ivZdlYdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as SVGAImageView from the SVGA player library; castView throws if the layout element
    // has another type.
    target.ivBj = Utils.findRequiredViewAsType(source, R.id.iv_bj, "field 'ivBj'", SVGAImageView.class);
    target.srvImage = Utils.findRequiredViewAsType(source, R.id.srv_image, "field 'srvImage'", RecyclerView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.ivGifts = Utils.findRequiredViewAsType(source, R.id.iv_gifts, "field 'ivGifts'", ImageView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.usName = Utils.findRequiredViewAsType(source, R.id.us_name, "field 'usName'", TextView.class);
    target.tvMes = Utils.findRequiredViewAsType(source, R.id.tv_mes, "field 'tvMes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_new_mess, "field 'ivNewMess' and method 'onViewClicked'");
    target.ivNewMess = Utils.castView(view, R.id.iv_new_mess, "field 'ivNewMess'", ImageView.class);
    ivNewMessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlGift = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'rlGift'", RelativeLayout.class);
    target.rlDj = Utils.findRequiredViewAsType(source, R.id.rl_dj, "field 'rlDj'", RelativeLayout.class);
    target.flCp = Utils.findRequiredViewAsType(source, R.id.fl_cp, "field 'flCp'", FrameLayout.class);
    target.tvNameAdd = Utils.findRequiredViewAsType(source, R.id.tv_name_add, "field 'tvNameAdd'", TextView.class);
    // Typed as ConstraintLayout, unlike rlDj and rlDj3, so changing this element in the layout
    // needs the matching type change here.
    target.rlDj2 = Utils.findRequiredViewAsType(source, R.id.rl_dj2, "field 'rlDj2'", ConstraintLayout.class);
    target.rlDj3 = Utils.findRequiredViewAsType(source, R.id.rl_dj3, "field 'rlDj3'", RelativeLayout.class);
    target.ivAddUser = Utils.findRequiredViewAsType(source, R.id.iv_add_user, "field 'ivAddUser'", ImageView.class);
    target.tvNameAdd2 = Utils.findRequiredViewAsType(source, R.id.tv_name_add2, "field 'tvNameAdd2'", TextView.class);
    // Field names here do not follow the ids: ivhostV comes from iv_v and llHost from ll_name, so
    // search by id when tracing them.
    target.ivhostV = Utils.findRequiredViewAsType(source, R.id.iv_v, "field 'ivhostV'", ImageView.class);
    target.llHost = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llHost'", RelativeLayout.class);
    target.ivLevelNum = Utils.findRequiredViewAsType(source, R.id.iv_level_num, "field 'ivLevelNum'", ImageView.class);
    // Despite its name, ivSvgaCar is bound as a FrameLayout, not an SVGA view.
    target.ivSvgaCar = Utils.findRequiredViewAsType(source, R.id.iv_svga_car, "field 'ivSvgaCar'", FrameLayout.class);
    target.flCar = Utils.findRequiredViewAsType(source, R.id.fl_car, "field 'flCar'", FrameLayout.class);
    // The remaining six views are bound for clicks only and have no activity field.
    view = Utils.findRequiredView(source, R.id.iv_gift_all, "method 'onViewClicked'");
    ivGiftAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_zc and iv_zc have separate listeners but reach the same handler.
    view = Utils.findRequiredView(source, R.id.ll_zc, "method 'onViewClicked'");
    llZcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zc, "method 'onViewClicked'");
    ivZcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fs, "method 'onViewClicked'");
    tvFsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jd, "method 'onViewClicked'");
    ivJdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_bullet, "method 'onViewClicked'");
    ivToBulletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceCPChatActivity target = this.target;
    // A second unbind throws IllegalStateException rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails at the check above.
    this.target = null;

    // Nulls all 37 view fields on the activity, so code that runs after unbind sees null for each
    // one.
    target.rl_yd = null;
    target.tc1 = null;
    target.tc2 = null;
    target.tc3 = null;
    target.tc4 = null;
    target.nbGSongN = null;
    target.nbGShouN = null;
    target.nvGIv = null;
    target.nbNum = null;
    target.rlNib = null;
    target.chatUser1 = null;
    target.chatUser2 = null;
    target.chatUser3 = null;
    target.llLwTc = null;
    target.ivSettingYd = null;
    target.ivZdlYd = null;
    target.ivBj = null;
    target.srvImage = null;
    target.fl = null;
    target.ivGifts = null;
    target.ivUser = null;
    target.usName = null;
    target.tvMes = null;
    target.ivNewMess = null;
    target.rlGift = null;
    target.rlDj = null;
    target.flCp = null;
    target.tvNameAdd = null;
    target.rlDj2 = null;
    target.rlDj3 = null;
    target.ivAddUser = null;
    target.tvNameAdd2 = null;
    target.ivhostV = null;
    target.llHost = null;
    target.ivLevelNum = null;
    target.ivSvgaCar = null;
    target.flCar = null;

    // All ten listeners capture target, so each is detached before its view reference is dropped.
    rlYdView.setOnClickListener(null);
    rlYdView = null;
    ivSettingYdView.setOnClickListener(null);
    ivSettingYdView = null;
    ivZdlYdView.setOnClickListener(null);
    ivZdlYdView = null;
    ivNewMessView.setOnClickListener(null);
    ivNewMessView = null;
    ivGiftAllView.setOnClickListener(null);
    ivGiftAllView = null;
    llZcView.setOnClickListener(null);
    llZcView = null;
    ivZcView.setOnClickListener(null);
    ivZcView = null;
    tvFsView.setOnClickListener(null);
    tvFsView = null;
    ivJdView.setOnClickListener(null);
    ivJdView = null;
    ivToBulletView.setOnClickListener(null);
    ivToBulletView = null;
  }
}
