/*
 * Binds the views of the EmplyChatActivity window to that activity's fields and sends clicks on 18
 * of those views to the activity's single onViewClicked(View) handler. The constructor looks up
 * each id under a root view, checks its type, stores it in the matching target field and, for
 * clickable views, attaches a listener and keeps the view in one of this binding's own fields.
 * unbind() undoes both: it nulls every target field it set, then detaches each stored listener and
 * drops the stored view. The binding should be built after the activity's content view is in
 * place, and unbind() may be called only once, because the target reference is the state both
 * methods share.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.BaisZPan;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.PKView;
import com.solvimex.bilinxing.widget.RoomItemGIftTangchu;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * One instance belongs to one activity. It keeps the target plus one reference per clickable view,
 * because unbind() needs those views again to remove their listeners, even for views that have no
 * field on the target.
 */
public class EmplyChatActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() reads null here as the sign that the
   * bindings were already cleared.
   */
  private EmplyChatActivity target;

  /**
   * Each of these 18 fields holds a view only so unbind() can call setOnClickListener(null) on it
   * later; the constructor fills every one, so unbind() can dereference them without null checks.
   */
  private View rlYdView;
  private View ivSyView;
  private View ivBaocView;
  private View ivSettingYdView;
  private View ivZdlYdView;
  private View ivZcView;
  private View ivNewMessView;
  private View tvXdZbView;
  private View tvXdKsdjsView;
  private View tvXdGbxdView;
  private View ivHostView;
  private View llHotOwnerView;
  private View llZcView;
  private View tvFsView;
  private View ivJdView;
  private View ivSendImageView;
  private View llHotView;
  private View ivToBulletView;

  /**
   * Uses the window's decor view as the search root, so ids are matched across the whole window,
   * including the content view. If setContentView has not run yet, the first required lookup fails
   * and the constructor throws.
   */
  public EmplyChatActivity_ViewBinding(EmplyChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils.findRequiredView or findRequiredViewAsType call throws an IllegalStateException
   * when the id is absent under source. The quoted description string only feeds that error
   * message, naming the field and, where present, the handler it was meant to bind.
   */
  public EmplyChatActivity_ViewBinding(final EmplyChatActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: it is assigned, cast into the target field and copied into
    // the matching binding field before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_yd, "field 'rl_yd' and method 'onViewClicked'");
    // castView checks the found view's class; if rl_yd were not a RelativeLayout, binding stops
    // here with an exception quoting "field 'rl_yd'" instead of failing later at first use.
    target.rl_yd = Utils.castView(view, R.id.rl_yd, "field 'rl_yd'", RelativeLayout.class);
    rlYdView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the last accepted
    // click has been reset on the main thread. A rapid double tap on any bound view therefore
    // reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All 18 listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by v.getId(); a new clickable id needs a branch there as well as a
        // listener here.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sy, "field 'ivSy' and method 'onViewClicked'");
    target.ivSy = Utils.castView(view, R.id.iv_sy, "field 'ivSy'", ImageView.class);
    ivSyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are only read or changed by the activity, and never clicked through this binding,
    // are looked up and cast in one step. They are not stored in this class because unbind() has
    // no listener to remove from them.
    target.iv_xd_d = Utils.findRequiredViewAsType(source, R.id.iv_xd_d, "field 'iv_xd_d'", ImageView.class);
    // Four RoomItemGIftTangchu views, tc_1 to tc_4, each get their own field, so code that walks
    // them has to name tc1 to tc4 one by one.
    target.tc1 = Utils.findRequiredViewAsType(source, R.id.tc_1, "field 'tc1'", RoomItemGIftTangchu.class);
    target.tc2 = Utils.findRequiredViewAsType(source, R.id.tc_2, "field 'tc2'", RoomItemGIftTangchu.class);
    target.tc3 = Utils.findRequiredViewAsType(source, R.id.tc_3, "field 'tc3'", RoomItemGIftTangchu.class);
    target.tc4 = Utils.findRequiredViewAsType(source, R.id.tc_4, "field 'tc4'", RoomItemGIftTangchu.class);
    target.nbGSongN = Utils.findRequiredViewAsType(source, R.id.nb_g_song_n, "field 'nbGSongN'", TextView.class);
    target.nbGShouN = Utils.findRequiredViewAsType(source, R.id.nb_g_shou_n, "field 'nbGShouN'", TextView.class);
    target.nvGIv = Utils.findRequiredViewAsType(source, R.id.nv_g_iv, "field 'nvGIv'", ImageView.class);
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
    // Eight ChatUserHeadItemView slots are bound in id order, chat_user_1 to chatUser1 through
    // chat_user_8 to chatUser8; a layout with fewer than eight of these ids makes the constructor
    // throw.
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
    // ivBj is typed as the svgaplayer SVGAImageView, so the view with id iv_bj must be that class
    // or a subclass, or castView rejects it.
    target.ivBj = Utils.findRequiredViewAsType(source, R.id.iv_bj, "field 'ivBj'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_zc, "field 'ivZc' and method 'onViewClicked'");
    // The id iv_zc is bound both as the ivZc field, typed as the app's UserHeadImageView, and as a
    // click source kept in ivZcView.
    target.ivZc = Utils.castView(view, R.id.iv_zc, "field 'ivZc'", UserHeadImageView.class);
    ivZcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZcName = Utils.findRequiredViewAsType(source, R.id.tv_zc_name, "field 'tvZcName'", TextView.class);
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
    target.rlDj2 = Utils.findRequiredViewAsType(source, R.id.rl_dj2, "field 'rlDj2'", RelativeLayout.class);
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
    // Field and id names differ here: iv_v goes to ivhostV and ll_name goes to llHost, which is
    // typed RelativeLayout. Renaming either side needs the pairing below kept in step.
    target.ivhostV = Utils.findRequiredViewAsType(source, R.id.iv_v, "field 'ivhostV'", ImageView.class);
    target.llHost = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llHost'", RelativeLayout.class);
    // bzp and mPkview are custom widgets, BaisZPan and PKView. Only their presence and class are
    // checked here; nothing in this binding configures them.
    target.bzp = Utils.findRequiredViewAsType(source, R.id.bzp, "field 'bzp'", BaisZPan.class);
    target.mPkview = Utils.findRequiredViewAsType(source, R.id.pk_view, "field 'mPkview'", PKView.class);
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
    // ll_zc, tv_fs, iv_jd, iv_send_image, ll_hot and iv_to_bullet get click listeners but no
    // target field. The binding field is the only reference this class holds to each of them, and
    // it is what lets unbind() detach them.
    view = Utils.findRequiredView(source, R.id.ll_zc, "method 'onViewClicked'");
    llZcView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_send_image, "method 'onViewClicked'");
    ivSendImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot, "method 'onViewClicked'");
    llHotView = view;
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
   * Calling unbind() a second time throws IllegalStateException instead of doing nothing, so the
   * owner must make sure it runs exactly once, typically when the activity is being destroyed.
   */
  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the rest of the method can still
    // reach the activity after this.target no longer does.
    EmplyChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first is what makes any later call hit the check above, even if an
    // exception stops this method partway through.
    this.target = null;

    // Nulls each of the 64 target fields set in the constructor. After this, activity code that
    // still touches a bound view field gets a NullPointerException, so such code must not run
    // after unbind().
    target.rl_yd = null;
    target.ivSy = null;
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
    target.ivZc = null;
    target.tvZcName = null;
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
    target.mPkview = null;
    target.ivHost = null;
    target.llHotOwner = null;
    target.tvHotOwner = null;

    // Each anonymous listener holds the target, so leaving one attached would keep the activity
    // reachable through its view. Setting the listener to null and then dropping the stored view
    // removes that link for all 18 click sources, including the six with no target field.
    rlYdView.setOnClickListener(null);
    rlYdView = null;
    ivSyView.setOnClickListener(null);
    ivSyView = null;
    ivBaocView.setOnClickListener(null);
    ivBaocView = null;
    ivSettingYdView.setOnClickListener(null);
    ivSettingYdView = null;
    ivZdlYdView.setOnClickListener(null);
    ivZdlYdView = null;
    ivZcView.setOnClickListener(null);
    ivZcView = null;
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
    llZcView.setOnClickListener(null);
    llZcView = null;
    tvFsView.setOnClickListener(null);
    tvFsView = null;
    ivJdView.setOnClickListener(null);
    ivJdView = null;
    ivSendImageView.setOnClickListener(null);
    ivSendImageView = null;
    llHotView.setOnClickListener(null);
    llHotView = null;
    ivToBulletView.setOnClickListener(null);
    ivToBulletView = null;
  }
}
