/*
 * Looks up the RadioStationActivity's views by resource id under a root view, writes 48 of them
 * into the activity's fields, and sends clicks on 14 views to the activity's single onViewClicked
 * method. Eight clicked views are also activity fields; the other six get only a listener. The
 * constructor does every lookup in layout-independent order and stops at the first missing or
 * wrongly typed view. unbind is the one teardown call: it nulls all 48 activity fields, then
 * strips the 14 listeners through the view references kept here, and throws if called again.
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
import com.solvimex.bilinxing.widget.ChatRadioStationHeadItemView;
import com.solvimex.bilinxing.widget.RoomItemGIftTangchu;
import com.opensource.svgaplayer.SVGAImageView;

public class RadioStationActivity_ViewBinding implements Unbinder {
  private RadioStationActivity target;

  /**
   * These fields keep each clicked view reachable after the activity's fields are nulled, because
   * unbind removes listeners only through them.
   */
  private View rlYdClick;

  private View ivSettingYdClick;

  private View ivZdlYdClick;

  private View ivNewMessClick;

  private View tvXdZbClick;

  private View tvXdKsdjsClick;

  private View tvXdGbxdClick;

  private View tvHtClick;

  /**
   * From this field on, the views have no field in the activity, so this reference is the only
   * handle unbind has on them.
   */
  private View llZcClick;

  private View ivZcClick;

  private View tvFsClick;

  private View ivJdClick;

  private View ivSendImageClick;

  private View ivToBulletClick;

  /**
   * The decor view is the lookup root, so the activity must have set its content view first, or
   * the first required lookup throws.
   */
  public RadioStationActivity_ViewBinding(RadioStationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RadioStationActivity_ViewBinding(final RadioStationActivity target, View source) {
    this.target = target;

    // Lookups run one after another; if one throws, fields and listeners set before it stay in
    // place while no binding is returned to call unbind on.
    View view;
    // One lookup feeds both the rl_yd field and its click listener; a failure message names both
    // uses.
    view = Utils.findRequiredView(source, R.id.rl_yd, "field 'rl_yd' and method 'onViewClicked'");
    target.rl_yd = Utils.castView(view, R.id.rl_yd, "field 'rl_yd'", RelativeLayout.class);
    rlYdClick = view;
    // Every listener forwards the clicked view itself, so onViewClicked must branch on the view's
    // id; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    // Binding needs the view at tc_1 to be a RoomItemGIftTangchu or a subclass; any other class
    // makes the cast fail with an IllegalStateException. The same holds for tc_2 to tc_4.
    target.tc1 = Utils.findRequiredViewAsType(source, R.id.tc_1, "field 'tc1'", RoomItemGIftTangchu.class);
    target.tc2 = Utils.findRequiredViewAsType(source, R.id.tc_2, "field 'tc2'", RoomItemGIftTangchu.class);
    target.tc3 = Utils.findRequiredViewAsType(source, R.id.tc_3, "field 'tc3'", RoomItemGIftTangchu.class);
    target.tc4 = Utils.findRequiredViewAsType(source, R.id.tc_4, "field 'tc4'", RoomItemGIftTangchu.class);
    target.nbGSongN = Utils.findRequiredViewAsType(source, R.id.nb_g_song_n, "field 'nbGSongN'", TextView.class);
    target.nbGShouN = Utils.findRequiredViewAsType(source, R.id.nb_g_shou_n, "field 'nbGShouN'", TextView.class);
    target.nvGIv = Utils.findRequiredViewAsType(source, R.id.nv_g_iv, "field 'nvGIv'", ImageView.class);
    target.nbNum = Utils.findRequiredViewAsType(source, R.id.nb_num, "field 'nbNum'", TextView.class);
    target.rlNib = Utils.findRequiredViewAsType(source, R.id.rl_nib, "field 'rlNib'", RelativeLayout.class);
    // The eight head item views are bound by eight separate ids; adding a slot needs a new id, an
    // activity field, this lookup and a matching null in unbind.
    target.chatUser1 = Utils.findRequiredViewAsType(source, R.id.chat_user_1, "field 'chatUser1'", ChatRadioStationHeadItemView.class);
    target.chatUser2 = Utils.findRequiredViewAsType(source, R.id.chat_user_2, "field 'chatUser2'", ChatRadioStationHeadItemView.class);
    target.chatUser3 = Utils.findRequiredViewAsType(source, R.id.chat_user_3, "field 'chatUser3'", ChatRadioStationHeadItemView.class);
    target.chatUser4 = Utils.findRequiredViewAsType(source, R.id.chat_user_4, "field 'chatUser4'", ChatRadioStationHeadItemView.class);
    target.chatUser5 = Utils.findRequiredViewAsType(source, R.id.chat_user_5, "field 'chatUser5'", ChatRadioStationHeadItemView.class);
    target.chatUser6 = Utils.findRequiredViewAsType(source, R.id.chat_user_6, "field 'chatUser6'", ChatRadioStationHeadItemView.class);
    target.chatUser7 = Utils.findRequiredViewAsType(source, R.id.chat_user_7, "field 'chatUser7'", ChatRadioStationHeadItemView.class);
    target.chatUser8 = Utils.findRequiredViewAsType(source, R.id.chat_user_8, "field 'chatUser8'", ChatRadioStationHeadItemView.class);
    target.llLwTc = Utils.findRequiredViewAsType(source, R.id.ll_lw_tc, "field 'llLwTc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_setting_yd, "field 'ivSettingYd' and method 'onViewClicked'");
    target.ivSettingYd = Utils.castView(view, R.id.iv_setting_yd, "field 'ivSettingYd'", ImageView.class);
    ivSettingYdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zdl_yd, "field 'ivZdlYd' and method 'onViewClicked'");
    target.ivZdlYd = Utils.castView(view, R.id.iv_zdl_yd, "field 'ivZdlYd'", ImageView.class);
    ivZdlYdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout element at iv_bj must be an SVGAImageView, because the field is typed to that
    // class.
    target.ivBj = Utils.findRequiredViewAsType(source, R.id.iv_bj, "field 'ivBj'", SVGAImageView.class);
    target.srvImage = Utils.findRequiredViewAsType(source, R.id.srv_image, "field 'srvImage'", RecyclerView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.ivGifts = Utils.findRequiredViewAsType(source, R.id.iv_gifts, "field 'ivGifts'", ImageView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_new_mess, "field 'ivNewMess' and method 'onViewClicked'");
    target.ivNewMess = Utils.castView(view, R.id.iv_new_mess, "field 'ivNewMess'", ImageView.class);
    ivNewMessClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.usName = Utils.findRequiredViewAsType(source, R.id.us_name, "field 'usName'", TextView.class);
    target.tvMes = Utils.findRequiredViewAsType(source, R.id.tv_mes, "field 'tvMes'", TextView.class);
    target.rlGift = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'rlGift'", RelativeLayout.class);
    target.rlDj = Utils.findRequiredViewAsType(source, R.id.rl_dj, "field 'rlDj'", RelativeLayout.class);
    target.tvNameAdd = Utils.findRequiredViewAsType(source, R.id.tv_name_add, "field 'tvNameAdd'", TextView.class);
    // rlDj2 is a ConstraintLayout while rlDj and rlDj3 are RelativeLayouts; changing the container
    // in the layout means changing the field type here and in the activity.
    target.rlDj2 = Utils.findRequiredViewAsType(source, R.id.rl_dj2, "field 'rlDj2'", ConstraintLayout.class);
    target.ivAddUser = Utils.findRequiredViewAsType(source, R.id.iv_add_user, "field 'ivAddUser'", ImageView.class);
    target.rlDj3 = Utils.findRequiredViewAsType(source, R.id.rl_dj3, "field 'rlDj3'", RelativeLayout.class);
    target.tvNameAdd2 = Utils.findRequiredViewAsType(source, R.id.tv_name_add2, "field 'tvNameAdd2'", TextView.class);
    target.ivXd1 = Utils.findRequiredViewAsType(source, R.id.iv_xd_1, "field 'ivXd1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_xd_zb, "field 'tvXdZb' and method 'onViewClicked'");
    target.tvXdZb = Utils.castView(view, R.id.tv_xd_zb, "field 'tvXdZb'", TextView.class);
    tvXdZbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivXd2 = Utils.findRequiredViewAsType(source, R.id.iv_xd_2, "field 'ivXd2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_xd_ksdjs, "field 'tvXdKsdjs' and method 'onViewClicked'");
    target.tvXdKsdjs = Utils.castView(view, R.id.tv_xd_ksdjs, "field 'tvXdKsdjs'", TextView.class);
    tvXdKsdjsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivXd3 = Utils.findRequiredViewAsType(source, R.id.iv_xd_3, "field 'ivXd3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_xd_gbxd, "field 'tvXdGbxd' and method 'onViewClicked'");
    target.tvXdGbxd = Utils.castView(view, R.id.tv_xd_gbxd, "field 'tvXdGbxd'", TextView.class);
    tvXdGbxdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ht, "field 'tvHt' and method 'onViewClicked'");
    target.tvHt = Utils.castView(view, R.id.tv_ht, "field 'tvHt'", TextView.class);
    tvHtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivXd4 = Utils.findRequiredViewAsType(source, R.id.iv_xd_4, "field 'ivXd4'", ImageView.class);
    target.ivLevelNum = Utils.findRequiredViewAsType(source, R.id.iv_level_num, "field 'ivLevelNum'", ImageView.class);
    // ivSvgaCar is typed as a FrameLayout, so the element at iv_svga_car must be a FrameLayout or
    // a subclass.
    target.ivSvgaCar = Utils.findRequiredViewAsType(source, R.id.iv_svga_car, "field 'ivSvgaCar'", FrameLayout.class);
    target.flCar = Utils.findRequiredViewAsType(source, R.id.fl_car, "field 'flCar'", FrameLayout.class);
    // From here on a lookup only attaches a listener; the description names just the method, so a
    // missing id reports that method.
    view = Utils.findRequiredView(source, R.id.ll_zc, "method 'onViewClicked'");
    llZcClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zc, "method 'onViewClicked'");
    ivZcClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fs, "method 'onViewClicked'");
    tvFsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jd, "method 'onViewClicked'");
    ivJdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_image, "method 'onViewClicked'");
    ivSendImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_bullet, "method 'onViewClicked'");
    ivToBulletClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target and clears it first, so a second unbind hits the null check and throws
    // before touching any view.
    RadioStationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's fields read null, so activity code that runs after
    // unbind gets null instead of a view.
    target.rl_yd = null;
    target.rl_main = null;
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
    target.fl = null;
    target.ivGifts = null;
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
    target.tvHt = null;
    target.ivXd4 = null;
    target.ivLevelNum = null;
    target.ivSvgaCar = null;
    target.flCar = null;

    // Listeners are removed through the references kept here for all 14 clicked views, including
    // the six that have no activity field, and each reference is then cleared.
    rlYdClick.setOnClickListener(null);
    rlYdClick = null;
    ivSettingYdClick.setOnClickListener(null);
    ivSettingYdClick = null;
    ivZdlYdClick.setOnClickListener(null);
    ivZdlYdClick = null;
    ivNewMessClick.setOnClickListener(null);
    ivNewMessClick = null;
    tvXdZbClick.setOnClickListener(null);
    tvXdZbClick = null;
    tvXdKsdjsClick.setOnClickListener(null);
    tvXdKsdjsClick = null;
    tvXdGbxdClick.setOnClickListener(null);
    tvXdGbxdClick = null;
    tvHtClick.setOnClickListener(null);
    tvHtClick = null;
    llZcClick.setOnClickListener(null);
    llZcClick = null;
    ivZcClick.setOnClickListener(null);
    ivZcClick = null;
    tvFsClick.setOnClickListener(null);
    tvFsClick = null;
    ivJdClick.setOnClickListener(null);
    ivJdClick = null;
    ivSendImageClick.setOnClickListener(null);
    ivSendImageClick = null;
    ivToBulletClick.setOnClickListener(null);
    ivToBulletClick = null;
  }
}
