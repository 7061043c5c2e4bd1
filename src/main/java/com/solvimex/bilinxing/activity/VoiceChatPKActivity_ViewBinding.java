/*
 * Binds the views of VoiceChatPKActivity's layout into the activity's fields and sends clicks on
 * seventeen of them to the activity's single onViewClicked method, following Butterknife's
 * Unbinder pattern. The constructor searches a source root for each resource id, casts the result
 * to the field's declared type and stores it on the target. For clickable views it also keeps a
 * private reference and attaches a DebouncingOnClickListener. unbind reverses this by nulling
 * every target field it set, detaching each listener and clearing its own references, and it may
 * run only once. The binding must be built after the layout is inflated, or the required lookups
 * fail.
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
import com.solvimex.bilinxing.widget.BaisZPan;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.PKView;
import com.solvimex.bilinxing.widget.RoomItemGIftTangchu;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * The object returned to the activity is this Unbinder, so whoever creates it must keep it and
 * call unbind when the views are no longer wanted.
 */
public class VoiceChatPKActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private VoiceChatPKActivity target;

  /**
   * Each of these private View fields holds a clickable view so unbind can later remove its
   * listener. Seven of them (ll_zc, iv_zc, tv_fs, iv_jd, iv_vs, iv_send_image, iv_to_bullet) have
   * no matching field on the activity, so this class holds the only reference to them.
   */
  private View rlYdView;

  private View ivBaocView;

  private View ivSettingYdView;

  private View ivZdlYdView;

  private View ivNewMessView;

  private View tvXdZbView;

  private View tvXdKsdjsView;

  private View tvXdGbxdView;

  private View ivHostView;

  private View llHotOwnerView;

  private View llZcView;

  private View ivZcView;

  private View tvFsView;

  private View ivJdView;

  private View ivVsView;

  private View ivSendImageView;

  private View ivToBulletView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The activity's content view must already be set, or each required lookup throws.
   */
  public VoiceChatPKActivity_ViewBinding(VoiceChatPKActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source root can be any view containing all the ids below. Fields and listeners are
   * assigned in layout declaration order, and one missing or mistyped view aborts the constructor
   * partway, leaving earlier fields set and later ones null.
   */
  public VoiceChatPKActivity_ViewBinding(final VoiceChatPKActivity target, View source) {
    this.target = target;

    // A single local is reused for every clickable view; its value is copied into the matching
    // private field before being overwritten.
    View view;
    // findRequiredView throws IllegalStateException if the id is absent. The quoted text only
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.rl_yd, "field 'rl_yd' and method 'onViewClicked'");
    // castView checks the found view against the requested class and throws with the same kind of
    // message on a mismatch. The class passed here must therefore match the layout's actual
    // widget.
    target.rl_yd = Utils.castView(view, R.id.rl_yd, "field 'rl_yd'", RelativeLayout.class);
    rlYdView = view;
    // Butterknife's debouncing listener ignores a click that arrives before the re-enable posted
    // after the previous click has run. That flag is shared by all such listeners, so two of these
    // views cannot both fire in one frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same onViewClicked. The activity must branch on
        // v.getId(), and a new clickable id needs a case there as well as a block here.
        target.onViewClicked(v);
      }
    });

    // Views with no click handler use findRequiredViewAsType, which performs the lookup and the
    // cast in one call and keeps no private reference.
    target.iv_xd_d = Utils.findRequiredViewAsType(source, R.id.iv_xd_d, "field 'iv_xd_d'", ImageView.class);

    // Four RoomItemGIftTangchu slots come from consecutive ids tc_1 to tc_4. Each one is a
    // separate field rather than an array, so adding a fifth means a new field, a new line here
    // and a new null in unbind.
    target.tc1 = Utils.findRequiredViewAsType(source, R.id.tc_1, "field 'tc1'", RoomItemGIftTangchu.class);

    target.tc2 = Utils.findRequiredViewAsType(source, R.id.tc_2, "field 'tc2'", RoomItemGIftTangchu.class);

    target.tc3 = Utils.findRequiredViewAsType(source, R.id.tc_3, "field 'tc3'", RoomItemGIftTangchu.class);

    target.tc4 = Utils.findRequiredViewAsType(source, R.id.tc_4, "field 'tc4'", RoomItemGIftTangchu.class);

    target.nbGSongN = Utils.findRequiredViewAsType(source, R.id.nb_g_song_n, "field 'nbGSongN'", TextView.class);

    target.nbGShouN = Utils.findRequiredViewAsType(source, R.id.nb_g_shou_n, "field 'nbGShouN'", TextView.class);

    target.nvGIv = Utils.findRequiredViewAsType(source, R.id.nv_g_iv, "field 'nvGIv'", ImageView.class);

    // Same click pattern as rl_yd: the field is set on the activity and the view is also kept
    // privately for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_baoc, "field 'iv_baoc' and method 'onViewClicked'");
    target.iv_baoc = Utils.castView(view, R.id.iv_baoc, "field 'iv_baoc'", ImageView.class);
    ivBaocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.nbNum = Utils.findRequiredViewAsType(source, R.id.nb_num, "field 'nbNum'", TextView.class);

    target.rlNib = Utils.findRequiredViewAsType(source, R.id.rl_nib, "field 'rlNib'", RelativeLayout.class);

    // Eight ChatUserHeadItemView seats are bound one by one from chat_user_1 to chat_user_8. The
    // count is fixed by these eight lines, not derived from the layout.
    target.chatUser1 = Utils.findRequiredViewAsType(source, R.id.chat_user_1, "field 'chatUser1'", ChatUserHeadItemView.class);

    target.chatUser2 = Utils.findRequiredViewAsType(source, R.id.chat_user_2, "field 'chatUser2'", ChatUserHeadItemView.class);

    target.chatUser3 = Utils.findRequiredViewAsType(source, R.id.chat_user_3, "field 'chatUser3'", ChatUserHeadItemView.class);

    target.chatUser4 = Utils.findRequiredViewAsType(source, R.id.chat_user_4, "field 'chatUser4'", ChatUserHeadItemView.class);

    target.chatUser5 = Utils.findRequiredViewAsType(source, R.id.chat_user_5, "field 'chatUser5'", ChatUserHeadItemView.class);

    target.chatUser6 = Utils.findRequiredViewAsType(source, R.id.chat_user_6, "field 'chatUser6'", ChatUserHeadItemView.class);

    target.chatUser7 = Utils.findRequiredViewAsType(source, R.id.chat_user_7, "field 'chatUser7'", ChatUserHeadItemView.class);

    target.chatUser8 = Utils.findRequiredViewAsType(source, R.id.chat_user_8, "field 'chatUser8'", ChatUserHeadItemView.class);

    target.llLwTc = Utils.findRequiredViewAsType(source, R.id.ll_lw_tc, "field 'llLwTc'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.iv_setting_yd, "field 'ivSettingYd' and method 'onViewClicked'");
    target.ivSettingYd = Utils.castView(view, R.id.iv_setting_yd, "field 'ivSettingYd'", ImageView.class);
    ivSettingYdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_zdl_yd, "field 'ivZdlYd' and method 'onViewClicked'");
    target.ivZdlYd = Utils.castView(view, R.id.iv_zdl_yd, "field 'ivZdlYd'", ImageView.class);
    ivZdlYdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // This is the SVGAImageView widget from the svgaplayer library, so the layout entry for iv_bj
    // must be that exact class for the cast to succeed.
    target.ivBj = Utils.findRequiredViewAsType(source, R.id.iv_bj, "field 'ivBj'", SVGAImageView.class);

    // Only the RecyclerView itself is bound here; its adapter and layout manager must be set by
    // the activity.
    target.srvImage = Utils.findRequiredViewAsType(source, R.id.srv_image, "field 'srvImage'", RecyclerView.class);

    target.rlGbx = Utils.findRequiredViewAsType(source, R.id.rl_gbx, "field 'rlGbx'", RelativeLayout.class);

    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);

    target.ivGifts = Utils.findRequiredViewAsType(source, R.id.iv_gifts, "field 'ivGifts'", ImageView.class);

    target.ivUsGbx = Utils.findRequiredViewAsType(source, R.id.iv_us_gbx, "field 'ivUsGbx'", ImageView.class);

    target.gbxIv = Utils.findRequiredViewAsType(source, R.id.gbx_iv, "field 'gbxIv'", ImageView.class);

    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);

    view = Utils.findRequiredView(source, R.id.iv_new_mess, "field 'ivNewMess' and method 'onViewClicked'");
    target.ivNewMess = Utils.castView(view, R.id.iv_new_mess, "field 'ivNewMess'", ImageView.class);
    ivNewMessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.usName = Utils.findRequiredViewAsType(source, R.id.us_name, "field 'usName'", TextView.class);

    target.tvMes = Utils.findRequiredViewAsType(source, R.id.tv_mes, "field 'tvMes'", TextView.class);

    target.rlGift = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'rlGift'", RelativeLayout.class);

    target.rlDj = Utils.findRequiredViewAsType(source, R.id.rl_dj, "field 'rlDj'", RelativeLayout.class);

    target.tvNameAdd = Utils.findRequiredViewAsType(source, R.id.tv_name_add, "field 'tvNameAdd'", TextView.class);

    // Unlike rl_dj and rl_dj3, which are RelativeLayouts, rl_dj2 is cast to ConstraintLayout.
    // Changing its tag in the layout without changing this class makes castView throw.
    target.rlDj2 = Utils.findRequiredViewAsType(source, R.id.rl_dj2, "field 'rlDj2'", ConstraintLayout.class);

    target.ivAddUser = Utils.findRequiredViewAsType(source, R.id.iv_add_user, "field 'ivAddUser'", ImageView.class);

    target.rlDj3 = Utils.findRequiredViewAsType(source, R.id.rl_dj3, "field 'rlDj3'", RelativeLayout.class);

    target.tvNameAdd2 = Utils.findRequiredViewAsType(source, R.id.tv_name_add2, "field 'tvNameAdd2'", TextView.class);

    target.ivXd1 = Utils.findRequiredViewAsType(source, R.id.iv_xd_1, "field 'ivXd1'", ImageView.class);

    view = Utils.findRequiredView(source, R.id.tv_xd_zb, "field 'tvXdZb' and method 'onViewClicked'");
    target.tvXdZb = Utils.castView(view, R.id.tv_xd_zb, "field 'tvXdZb'", TextView.class);
    tvXdZbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.ivXd2 = Utils.findRequiredViewAsType(source, R.id.iv_xd_2, "field 'ivXd2'", ImageView.class);

    view = Utils.findRequiredView(source, R.id.tv_xd_ksdjs, "field 'tvXdKsdjs' and method 'onViewClicked'");
    target.tvXdKsdjs = Utils.castView(view, R.id.tv_xd_ksdjs, "field 'tvXdKsdjs'", TextView.class);
    tvXdKsdjsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.ivXd3 = Utils.findRequiredViewAsType(source, R.id.iv_xd_3, "field 'ivXd3'", ImageView.class);

    view = Utils.findRequiredView(source, R.id.tv_xd_gbxd, "field 'tvXdGbxd' and method 'onViewClicked'");
    target.tvXdGbxd = Utils.castView(view, R.id.tv_xd_gbxd, "field 'tvXdGbxd'", TextView.class);
    tvXdGbxdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.ivXd4 = Utils.findRequiredViewAsType(source, R.id.iv_xd_4, "field 'ivXd4'", ImageView.class);

    target.llXd = Utils.findRequiredViewAsType(source, R.id.ll_xd, "field 'llXd'", LinearLayout.class);

    target.ivXdZ = Utils.findRequiredViewAsType(source, R.id.iv_xd_z, "field 'ivXdZ'", ImageView.class);

    target.ivXdY = Utils.findRequiredViewAsType(source, R.id.iv_xd_y, "field 'ivXdY'", ImageView.class);

    target.ivXd = Utils.findRequiredViewAsType(source, R.id.iv_xd, "field 'ivXd'", ImageView.class);

    target.iv_xd_bg = Utils.findRequiredViewAsType(source, R.id.iv_xd_bg, "field 'iv_xd_bg'", ImageView.class);

    target.rlXd = Utils.findRequiredViewAsType(source, R.id.rl_xd, "field 'rlXd'", RelativeLayout.class);

    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);

    // The field name and the id differ here: ivhostV is found by iv_v. A search for the field name
    // in the layout will not find it.
    target.ivhostV = Utils.findRequiredViewAsType(source, R.id.iv_v, "field 'ivhostV'", ImageView.class);

    // llHost is read from id ll_name and cast to RelativeLayout, so neither the field prefix nor
    // the id name tells the view's type.
    target.llHost = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llHost'", RelativeLayout.class);

    target.bzp = Utils.findRequiredViewAsType(source, R.id.bzp, "field 'bzp'", BaisZPan.class);

    target.tvRiPkNum = Utils.findRequiredViewAsType(source, R.id.tv_ri_pk_num, "field 'tvRiPkNum'", TextView.class);

    target.tvLePkNum = Utils.findRequiredViewAsType(source, R.id.tv_le_pk_num, "field 'tvLePkNum'", TextView.class);

    target.ivPkJian = Utils.findRequiredViewAsType(source, R.id.iv_pk_jian, "field 'ivPkJian'", ImageView.class);

    target.ivPkFu = Utils.findRequiredViewAsType(source, R.id.iv_pk_fu, "field 'ivPkFu'", ImageView.class);

    target.tvPkCf = Utils.findRequiredViewAsType(source, R.id.tv_pk_cf, "field 'tvPkCf'", TextView.class);

    // mPkview is bound from pk_view as the custom PKView; the activity reaches that widget only
    // through this field.
    target.mPkview = Utils.findRequiredViewAsType(source, R.id.pk_view, "field 'mPkview'", PKView.class);

    target.ivLevelNum = Utils.findRequiredViewAsType(source, R.id.iv_level_num, "field 'ivLevelNum'", ImageView.class);

    target.ivRankCu = Utils.findRequiredViewAsType(source, R.id.iv_rank_cu, "field 'ivRankCu'", ImageView.class);

    target.ivRankAg = Utils.findRequiredViewAsType(source, R.id.iv_rank_ag, "field 'ivRankAg'", ImageView.class);

    target.ivRankAu = Utils.findRequiredViewAsType(source, R.id.iv_rank_au, "field 'ivRankAu'", ImageView.class);

    // Although its id names an svga widget, iv_svga_car is cast to FrameLayout, so the layout must
    // declare a FrameLayout or a subclass of it.
    target.ivSvgaCar = Utils.findRequiredViewAsType(source, R.id.iv_svga_car, "field 'ivSvgaCar'", FrameLayout.class);

    target.flCar = Utils.findRequiredViewAsType(source, R.id.fl_car, "field 'flCar'", FrameLayout.class);

    // iv_host is both a field and a click source. Its sibling iv_v is not clickable through this
    // binding.
    view = Utils.findRequiredView(source, R.id.iv_host, "field 'ivHost' and method 'onViewClicked'");
    target.ivHost = Utils.castView(view, R.id.iv_host, "field 'ivHost'", ImageView.class);
    ivHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_hot_owner, "field 'llHotOwner' and method 'onViewClicked'");
    target.llHotOwner = Utils.castView(view, R.id.ll_hot_owner, "field 'llHotOwner'", LinearLayout.class);
    llHotOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.tvHotOwner = Utils.findRequiredViewAsType(source, R.id.tv_hot_owner, "field 'tvHotOwner'", TextView.class);

    // From here on the views only receive a click listener. The message names no field, so the
    // activity can react to them only inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_zc, "method 'onViewClicked'");
    llZcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_zc, "method 'onViewClicked'");
    ivZcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_fs, "method 'onViewClicked'");
    tvFsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_jd, "method 'onViewClicked'");
    ivJdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_vs, "method 'onViewClicked'");
    ivVsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_send_image, "method 'onViewClicked'");
    ivSendImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_to_bullet, "method 'onViewClicked'");
    ivToBulletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called at most once, after which every listed field on the activity is null and any
   * code still using them will get a NullPointerException.
   */
  @Override
  public void unbind() {
    VoiceChatPKActivity target = this.target;
    // A second call throws IllegalStateException instead of silently repeating the work, because
    // the stored target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so this binding no longer keeps the
    // activity reachable even if a later step throws.
    this.target = null;

    // Each field assigned in the constructor is nulled here in the same order. A field bound above
    // but left out of this list would keep its view reachable from the activity after unbind.
    target.rl_yd = null;
    target.iv_xd_d = null;
    target.tc1 = null;
    target.tc2 = null;
    target.tc3 = null;
    target.tc4 = null;
    target.nbGSongN = null;
    target.nbGShouN = null;
    target.nvGIv = null;
    target.iv_baoc = null;
    target.nbNum = null;
    target.rlNib = null;
    target.chatUser1 = null;
    target.chatUser2 = null;
    target.chatUser3 = null;
    target.chatUser4 = null;
    target.chatUser5 = null;
    target.chatUser6 = null;
    target.chatUser7 = null;
    target.chatUser8 = null;
    target.llLwTc = null;
    target.ivSettingYd = null;
    target.ivZdlYd = null;
    target.ivBj = null;
    target.srvImage = null;
    target.rlGbx = null;
    target.fl = null;
    target.ivGifts = null;
    target.ivUsGbx = null;
    target.gbxIv = null;
    target.ivUser = null;
    target.ivNewMess = null;
    target.usName = null;
    target.tvMes = null;
    target.rlGift = null;
    target.rlDj = null;
    target.tvNameAdd = null;
    target.rlDj2 = null;
    target.ivAddUser = null;
    target.rlDj3 = null;
    target.tvNameAdd2 = null;
    target.ivXd1 = null;
    target.tvXdZb = null;
    target.ivXd2 = null;
    target.tvXdKsdjs = null;
    target.ivXd3 = null;
    target.tvXdGbxd = null;
    target.ivXd4 = null;
    target.llXd = null;
    target.ivXdZ = null;
    target.ivXdY = null;
    target.ivXd = null;
    target.iv_xd_bg = null;
    target.rlXd = null;
    target.rl_main = null;
    target.ivhostV = null;
    target.llHost = null;
    target.bzp = null;
    target.tvRiPkNum = null;
    target.tvLePkNum = null;
    target.ivPkJian = null;
    target.ivPkFu = null;
    target.tvPkCf = null;
    target.mPkview = null;
    target.ivLevelNum = null;
    target.ivRankCu = null;
    target.ivRankAg = null;
    target.ivRankAu = null;
    target.ivSvgaCar = null;
    target.flCar = null;
    target.ivHost = null;
    target.llHotOwner = null;
    target.tvHotOwner = null;

    // The anonymous listeners capture the final target, so while they stay attached each view
    // holds a path back to the activity. Removing them and dropping the private references breaks
    // that path.
    rlYdView.setOnClickListener(null);
    rlYdView = null;
    ivBaocView.setOnClickListener(null);
    ivBaocView = null;
    ivSettingYdView.setOnClickListener(null);
    ivSettingYdView = null;
    ivZdlYdView.setOnClickListener(null);
    ivZdlYdView = null;
    ivNewMessView.setOnClickListener(null);
    ivNewMessView = null;
    tvXdZbView.setOnClickListener(null);
    tvXdZbView = null;
    tvXdKsdjsView.setOnClickListener(null);
    tvXdKsdjsView = null;
    tvXdGbxdView.setOnClickListener(null);
    tvXdGbxdView = null;
    ivHostView.setOnClickListener(null);
    ivHostView = null;
    llHotOwnerView.setOnClickListener(null);
    llHotOwnerView = null;
    // These last seven views were never stored on the activity, so this class is the only place
    // their listeners can be removed.
    llZcView.setOnClickListener(null);
    llZcView = null;
    ivZcView.setOnClickListener(null);
    ivZcView = null;
    tvFsView.setOnClickListener(null);
    tvFsView = null;
    ivJdView.setOnClickListener(null);
    ivJdView = null;
    ivVsView.setOnClickListener(null);
    ivVsView = null;
    ivSendImageView.setOnClickListener(null);
    ivSendImageView = null;
    ivToBulletView.setOnClickListener(null);
    ivToBulletView = null;
  }
}
