/*
 * Binds the views of a ButterKnife-style activity layout to the fields of a GameChatActivity and
 * wires its click handling. The constructor looks up each view by resource id under a root view
 * and casts it to the field's declared type. For fifteen clickable views it attaches a
 * DebouncingOnClickListener that forwards to the activity's single onViewClicked(View) method, and
 * keeps each of those views in a field of its own. unbind() reverses all of this: it nulls the
 * activity's view fields, detaches every listener and drops its own references, and it can succeed
 * only once per instance.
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
import com.solvimex.bilinxing.widget.ChatGameUserHeadItemView;
import com.solvimex.bilinxing.widget.RoomItemGIftTangchu;
import com.opensource.svgaplayer.SVGAImageView;

public class GameChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set by the constructor and cleared by unbind(), so null
   * here means the bindings are already gone.
   */
  private GameChatActivity target;

  /**
   * Views that carry a click listener are also held in fields like this one. unbind() needs them
   * to detach the listener after the activity's matching field has been nulled, or when the
   * activity has no field for that view at all.
   */
  private View rlYdView;

  private View ivBaocView;

  private View ivSettingYdView;

  private View ivZdlYdView;

  private View ivNewMessView;

  private View tvXdZbView;

  private View tvXdKsdjsView;

  private View tvXdGbxdView;

  private View shrinkageImageView;

  private View chatAnView;

  private View ivGiftAllView;

  private View ivZcView;

  private View tvFsView;

  private View ivJdView;

  private View ivToBulletView;

  public GameChatActivity_ViewBinding(GameChatActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window. It only works after the activity's content view is set; otherwise the first required
    // lookup fails and throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the lookups in a fixed order and stops at the first failure. Any id missing from the
   * layout, or any view of an unexpected type, throws IllegalStateException and leaves the
   * activity only partly bound.
   */
  public GameChatActivity_ViewBinding(final GameChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string, naming both the field
    // and the handler, is only used to build that exception's message.
    view = Utils.findRequiredView(source, R.id.rl_yd, "field 'rl_yd' and method 'onViewClicked'");
    // castView checks the found view against the field type and throws IllegalStateException
    // instead of a raw ClassCastException when the layout holds a different class.
    target.rl_yd = Utils.castView(view, R.id.rl_yd, "field 'rl_yd'", RelativeLayout.class);
    rlYdView = view;
    // Every clickable view gets its own listener, but all of them call the same onViewClicked, so
    // the activity must tell the sources apart by the clicked view, for example by its id.
    // DebouncingOnClickListener drops clicks that follow another debounced click too quickly, so a
    // fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType folds the lookup and the type check of the two calls above into one.
    // It is used for views that only need a field and no listener.
    target.iv_xd_d = Utils.findRequiredViewAsType(source, R.id.iv_xd_d, "field 'iv_xd_d'", ImageView.class);
    // The four tc views share the same custom widget type. Each id must resolve to that class or
    // one of its subclasses.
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
    // Eight head-item views are bound one by one to chatUser1 through chatUser8. Adding a ninth
    // slot means a new id, a new field, a new line here and a matching null in unbind().
    target.chatUser1 = Utils.findRequiredViewAsType(source, R.id.chat_user_1, "field 'chatUser1'", ChatGameUserHeadItemView.class);
    target.chatUser2 = Utils.findRequiredViewAsType(source, R.id.chat_user_2, "field 'chatUser2'", ChatGameUserHeadItemView.class);
    target.chatUser3 = Utils.findRequiredViewAsType(source, R.id.chat_user_3, "field 'chatUser3'", ChatGameUserHeadItemView.class);
    target.chatUser4 = Utils.findRequiredViewAsType(source, R.id.chat_user_4, "field 'chatUser4'", ChatGameUserHeadItemView.class);
    target.chatUser5 = Utils.findRequiredViewAsType(source, R.id.chat_user_5, "field 'chatUser5'", ChatGameUserHeadItemView.class);
    target.chatUser6 = Utils.findRequiredViewAsType(source, R.id.chat_user_6, "field 'chatUser6'", ChatGameUserHeadItemView.class);
    target.chatUser7 = Utils.findRequiredViewAsType(source, R.id.chat_user_7, "field 'chatUser7'", ChatGameUserHeadItemView.class);
    target.chatUser8 = Utils.findRequiredViewAsType(source, R.id.chat_user_8, "field 'chatUser8'", ChatGameUserHeadItemView.class);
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
    // ivBj must be an SVGAImageView in the layout, not a plain ImageView, or the cast check
    // throws.
    target.ivBj = Utils.findRequiredViewAsType(source, R.id.iv_bj, "field 'ivBj'", SVGAImageView.class);
    target.srvImage = Utils.findRequiredViewAsType(source, R.id.srv_image, "field 'srvImage'", RecyclerView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.ivGifts = Utils.findRequiredViewAsType(source, R.id.iv_gifts, "field 'ivGifts'", ImageView.class);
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
    // Unlike rlDj and rlDj3, rlDj2 is checked as a ConstraintLayout. Changing its container type
    // in the layout requires changing the field type and this class together.
    target.rlDj2 = Utils.findRequiredViewAsType(source, R.id.rl_dj2, "field 'rlDj2'", ConstraintLayout.class);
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
    target.ivAddUser = Utils.findRequiredViewAsType(source, R.id.iv_add_user, "field 'ivAddUser'", ImageView.class);
    target.ivLevelNum = Utils.findRequiredViewAsType(source, R.id.iv_level_num, "field 'ivLevelNum'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.shrinkage_image, "field 'shrinkageImage' and method 'onViewClicked'");
    target.shrinkageImage = Utils.castView(view, R.id.shrinkage_image, "field 'shrinkageImage'", ImageView.class);
    shrinkageImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_an, "field 'chatAn' and method 'onViewClicked'");
    target.chatAn = Utils.castView(view, R.id.chat_an, "field 'chatAn'", ImageView.class);
    chatAnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerRl = Utils.findRequiredViewAsType(source, R.id.recycler_rl, "field 'recyclerRl'", RelativeLayout.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.loadingImage = Utils.findRequiredViewAsType(source, R.id.loading_image, "field 'loadingImage'", ImageView.class);
    target.loadingll = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'loadingll'", LinearLayout.class);
    // Although its name mentions svga, ivSvgaCar is checked as a FrameLayout, so the layout must
    // declare a FrameLayout or a subclass of it under this id.
    target.ivSvgaCar = Utils.findRequiredViewAsType(source, R.id.iv_svga_car, "field 'ivSvgaCar'", FrameLayout.class);
    target.flCar = Utils.findRequiredViewAsType(source, R.id.fl_car, "field 'flCar'", FrameLayout.class);
    // From here on, the views are bound only for clicks: the activity has no field for them, so
    // the field here is the only reference that lets unbind() detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_gift_all, "method 'onViewClicked'");
    ivGiftAllView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_to_bullet, "method 'onViewClicked'");
    ivToBulletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still reaches
    // the activity.
    GameChatActivity target = this.target;
    // A second unbind() on the same instance lands here, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means this binding no longer holds the activity, even if a later
    // step throws.
    this.target = null;

    // Nulling each view field lets the activity drop its view references. Every field assigned in
    // the constructor has a matching line here, and a field added there but not here keeps its
    // view alive after unbinding.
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
    target.ivAddUser = null;
    target.ivLevelNum = null;
    target.shrinkageImage = null;
    target.chatAn = null;
    target.recyclerRl = null;
    target.backLl = null;
    target.loadingImage = null;
    target.loadingll = null;
    target.ivSvgaCar = null;
    target.flCar = null;

    // Each anonymous listener captured the activity through the final target parameter. Setting
    // the listener to null breaks that link, so a view that outlives the activity no longer keeps
    // it reachable. The view field is then nulled, so a second attempt cannot reach the view
    // anyway.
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
    shrinkageImageView.setOnClickListener(null);
    shrinkageImageView = null;
    chatAnView.setOnClickListener(null);
    chatAnView = null;
    // These five views exist only in this class's own fields. Their listeners have to be removed
    // here, since nothing in the activity refers to them.
    ivGiftAllView.setOnClickListener(null);
    ivGiftAllView = null;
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
