/*
 * Binds VoiceChatHeatActivity's layout views to its fields and wires click handling onto eighteen
 * of those views, all routed to the single method onViewClicked. The constructor looks up every
 * view under a root view, casts each one to its declared widget type, and stores it on the
 * activity. Eighteen views get a debounced click listener, and each of those views is also kept in
 * a field of this object so the listener can be detached later. unbind() reverses all of this
 * once: it nulls the activity's view fields and removes every listener. After that the instance
 * cannot be used again.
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
import com.solvimex.bilinxing.widget.ChatUserHeadHeatItemView;
import com.solvimex.bilinxing.widget.PKView;
import com.solvimex.bilinxing.widget.RoomItemGIftTangchu;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * The Unbinder contract lets the owner release all bindings through one call to unbind(). The
 * activity keeps the returned instance and calls that method when its views are no longer needed.
 */
public class VoiceChatHeatActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity that was bound. It is non-null from construction until unbind() runs, and
   * unbind() uses null here to detect a second call.
   */
  private VoiceChatHeatActivity target;

  /**
   * Each of these eighteen fields holds a view that had a click listener attached. Only these
   * references let unbind() detach the listeners, because eight of the views (ll_zc through
   * iv_to_bullet) are never stored on the activity.
   */
  private View rlYdClickView;
  private View ivBaocClickView;
  private View ivSettingYdClickView;
  private View ivZdlYdClickView;
  private View ivNewMessClickView;
  private View tvXdZbClickView;
  private View tvXdKsdjsClickView;
  private View tvXdGbxdClickView;
  private View ivHostClickView;
  private View llHotOwnerClickView;
  private View llZcClickView;
  private View ivZcClickView;
  private View tvFsClickView;
  private View ivJdClickView;
  private View ivHeartInfoFixClickView;
  private View ivSendImageClickView;
  private View llHotClickView;
  private View ivToBulletClickView;

  /**
   * Binding from the activity alone searches the window's decor view, so the whole content
   * hierarchy is searched. This means setContentView must already have run, or every required
   * lookup fails.
   */
  public VoiceChatHeatActivity_ViewBinding(VoiceChatHeatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs all lookups in one fixed order against source. If any required id is absent or has the
   * wrong type, an exception is thrown partway through: fields assigned before that point stay
   * set, and no Unbinder is returned.
   */
  public VoiceChatHeatActivity_ViewBinding(final VoiceChatHeatActivity target, View source) {
    this.target = target;

    // One local variable is reused for each click-bound view. Its value is copied into a dedicated
    // field right after lookup, so reuse loses nothing.
    View view;
    // Fails with an exception if rl_yd is not under source. The description string is put into
    // that error so the missing binding can be named.
    view = Utils.findRequiredView(source, R.id.rl_yd, "field 'rl_yd' and method 'onViewClicked'");
    // Casts the view found above to the declared type, failing if the layout's widget is a
    // different class. The same view object is then also kept for listener removal.
    target.rl_yd = Utils.castView(view, R.id.rl_yd, "field 'rl_yd'", RelativeLayout.class);
    rlYdClickView = view;
    // DebouncingOnClickListener turns repeated taps into a single doClick. It disables clicks
    // after one is handled and re-enables them with a task posted to the view, and that enabled
    // flag is shared by every such listener. As a result, a second tap on any bound view before
    // the posted task runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener here forwards to the same onViewClicked, passing the clicked view. The
        // activity therefore has to tell the eighteen sources apart, for example by view id.
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType combines the lookup and the checked cast in one step. It is used for
    // views that need a field but no click handling.
    target.iv_xd_d_fix = Utils.findRequiredViewAsType(source, R.id.iv_xd_d_fix, "field 'iv_xd_d_fix'", ImageView.class);
    // The four tc fields bind tc_1 to tc_4 as RoomItemGIftTangchu instances. The resource ids use
    // underscores while the field names drop them.
    target.tc1 = Utils.findRequiredViewAsType(source, R.id.tc_1, "field 'tc1'", RoomItemGIftTangchu.class);
    target.tc2 = Utils.findRequiredViewAsType(source, R.id.tc_2, "field 'tc2'", RoomItemGIftTangchu.class);
    target.tc3 = Utils.findRequiredViewAsType(source, R.id.tc_3, "field 'tc3'", RoomItemGIftTangchu.class);
    target.tc4 = Utils.findRequiredViewAsType(source, R.id.tc_4, "field 'tc4'", RoomItemGIftTangchu.class);
    target.nbGSongN = Utils.findRequiredViewAsType(source, R.id.nb_g_song_n, "field 'nbGSongN'", TextView.class);
    target.nbGShouN = Utils.findRequiredViewAsType(source, R.id.nb_g_shou_n, "field 'nbGShouN'", TextView.class);
    target.nvGIv = Utils.findRequiredViewAsType(source, R.id.nv_g_iv, "field 'nvGIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_baoc, "field 'iv_baoc' and method 'onViewClicked'");
    target.iv_baoc = Utils.castView(view, R.id.iv_baoc, "field 'iv_baoc'", ImageView.class);
    ivBaocClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.nbNum = Utils.findRequiredViewAsType(source, R.id.nb_num, "field 'nbNum'", TextView.class);
    target.rlNib = Utils.findRequiredViewAsType(source, R.id.rl_nib, "field 'rlNib'", RelativeLayout.class);
    // Eight ChatUserHeadHeatItemView slots, chat_user_1 to chat_user_8, are bound one by one.
    // Adding a slot needs a matching layout id, a field on the activity, and a null-out line in
    // unbind().
    target.chatUser1 = Utils.findRequiredViewAsType(source, R.id.chat_user_1, "field 'chatUser1'", ChatUserHeadHeatItemView.class);
    target.chatUser2 = Utils.findRequiredViewAsType(source, R.id.chat_user_2, "field 'chatUser2'", ChatUserHeadHeatItemView.class);
    target.chatUser3 = Utils.findRequiredViewAsType(source, R.id.chat_user_3, "field 'chatUser3'", ChatUserHeadHeatItemView.class);
    target.chatUser4 = Utils.findRequiredViewAsType(source, R.id.chat_user_4, "field 'chatUser4'", ChatUserHeadHeatItemView.class);
    target.chatUser5 = Utils.findRequiredViewAsType(source, R.id.chat_user_5, "field 'chatUser5'", ChatUserHeadHeatItemView.class);
    target.chatUser6 = Utils.findRequiredViewAsType(source, R.id.chat_user_6, "field 'chatUser6'", ChatUserHeadHeatItemView.class);
    target.chatUser7 = Utils.findRequiredViewAsType(source, R.id.chat_user_7, "field 'chatUser7'", ChatUserHeadHeatItemView.class);
    target.chatUser8 = Utils.findRequiredViewAsType(source, R.id.chat_user_8, "field 'chatUser8'", ChatUserHeadHeatItemView.class);
    target.llLwTc = Utils.findRequiredViewAsType(source, R.id.ll_lw_tc, "field 'llLwTc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_setting_yd, "field 'ivSettingYd' and method 'onViewClicked'");
    target.ivSettingYd = Utils.castView(view, R.id.iv_setting_yd, "field 'ivSettingYd'", ImageView.class);
    ivSettingYdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zdl_yd, "field 'ivZdlYd' and method 'onViewClicked'");
    target.ivZdlYd = Utils.castView(view, R.id.iv_zdl_yd, "field 'ivZdlYd'", ImageView.class);
    ivZdlYdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The cast target must match the widget in the layout: here the field is an SVGAImageView, not
    // a plain ImageView.
    target.ivBj = Utils.findRequiredViewAsType(source, R.id.iv_bj, "field 'ivBj'", SVGAImageView.class);
    target.srvImage = Utils.findRequiredViewAsType(source, R.id.srv_image, "field 'srvImage'", RecyclerView.class);
    target.rlGbx = Utils.findRequiredViewAsType(source, R.id.rl_gbx, "field 'rlGbx'", RelativeLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.ivGifts = Utils.findRequiredViewAsType(source, R.id.iv_gifts, "field 'ivGifts'", ImageView.class);
    target.ivUsGbx = Utils.findRequiredViewAsType(source, R.id.iv_us_gbx, "field 'ivUsGbx'", ImageView.class);
    target.gbxIv = Utils.findRequiredViewAsType(source, R.id.gbx_iv, "field 'gbxIv'", ImageView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_new_mess, "field 'ivNewMess' and method 'onViewClicked'");
    target.ivNewMess = Utils.castView(view, R.id.iv_new_mess, "field 'ivNewMess'", ImageView.class);
    ivNewMessClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.usName = Utils.findRequiredViewAsType(source, R.id.us_name, "field 'usName'", TextView.class);
    target.tvMes = Utils.findRequiredViewAsType(source, R.id.tv_mes, "field 'tvMes'", TextView.class);
    target.rlGift = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'rlGift'", RelativeLayout.class);
    target.rlDj = Utils.findRequiredViewAsType(source, R.id.rl_dj, "field 'rlDj'", RelativeLayout.class);
    target.tvNameAdd = Utils.findRequiredViewAsType(source, R.id.tv_name_add, "field 'tvNameAdd'", TextView.class);
    // rl_dj2 is bound as a ConstraintLayout even though its neighbors rl_dj and rl_dj3 are
    // RelativeLayouts. Changing the layout tag for this id requires changing this class argument
    // too, or the cast fails.
    target.rlDj2 = Utils.findRequiredViewAsType(source, R.id.rl_dj2, "field 'rlDj2'", ConstraintLayout.class);
    target.ivAddUser = Utils.findRequiredViewAsType(source, R.id.iv_add_user, "field 'ivAddUser'", ImageView.class);
    target.rlDj3 = Utils.findRequiredViewAsType(source, R.id.rl_dj3, "field 'rlDj3'", RelativeLayout.class);
    target.tvNameAdd2 = Utils.findRequiredViewAsType(source, R.id.tv_name_add2, "field 'tvNameAdd2'", TextView.class);
    target.ivXd1 = Utils.findRequiredViewAsType(source, R.id.iv_xd_1, "field 'ivXd1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_xd_zb, "field 'tvXdZb' and method 'onViewClicked'");
    target.tvXdZb = Utils.castView(view, R.id.tv_xd_zb, "field 'tvXdZb'", TextView.class);
    tvXdZbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivXd2 = Utils.findRequiredViewAsType(source, R.id.iv_xd_2, "field 'ivXd2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_xd_ksdjs, "field 'tvXdKsdjs' and method 'onViewClicked'");
    target.tvXdKsdjs = Utils.castView(view, R.id.tv_xd_ksdjs, "field 'tvXdKsdjs'", TextView.class);
    tvXdKsdjsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHeartGoFix = Utils.findRequiredViewAsType(source, R.id.tv_heart_go_fix, "field 'tvHeartGoFix'", TextView.class);
    target.ivXd3 = Utils.findRequiredViewAsType(source, R.id.iv_xd_3, "field 'ivXd3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_xd_gbxd, "field 'tvXdGbxd' and method 'onViewClicked'");
    target.tvXdGbxd = Utils.castView(view, R.id.tv_xd_gbxd, "field 'tvXdGbxd'", TextView.class);
    tvXdGbxdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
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
    target.bzp = Utils.findRequiredViewAsType(source, R.id.bzp, "field 'bzp'", BaisZPan.class);
    // The field name mPkview does not follow the id pk_view. The binding depends only on the id
    // passed here and the field assigned, not on naming.
    target.mPkview = Utils.findRequiredViewAsType(source, R.id.pk_view, "field 'mPkview'", PKView.class);
    target.ivLevelNum = Utils.findRequiredViewAsType(source, R.id.iv_level_num, "field 'ivLevelNum'", ImageView.class);
    // ivSvgaCar is typed as FrameLayout despite its prefix, so the layout must declare a
    // FrameLayout under iv_svga_car.
    target.ivSvgaCar = Utils.findRequiredViewAsType(source, R.id.iv_svga_car, "field 'ivSvgaCar'", FrameLayout.class);
    target.flCar = Utils.findRequiredViewAsType(source, R.id.fl_car, "field 'flCar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_host, "field 'ivHost' and method 'onViewClicked'");
    target.ivHost = Utils.castView(view, R.id.iv_host, "field 'ivHost'", ImageView.class);
    ivHostClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot_owner, "field 'llHotOwner' and method 'onViewClicked'");
    target.llHotOwner = Utils.castView(view, R.id.ll_hot_owner, "field 'llHotOwner'", LinearLayout.class);
    llHotOwnerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHotOwner = Utils.findRequiredViewAsType(source, R.id.tv_hot_owner, "field 'tvHotOwner'", TextView.class);
    // From here on, the views are bound for clicks only. The description omits a field, nothing is
    // assigned on the activity, and the view is kept solely in this object's field.
    view = Utils.findRequiredView(source, R.id.ll_zc, "method 'onViewClicked'");
    llZcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zc, "method 'onViewClicked'");
    ivZcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fs, "method 'onViewClicked'");
    tvFsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jd, "method 'onViewClicked'");
    ivJdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_heart_info_fix, "method 'onViewClicked'");
    ivHeartInfoFixClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_image, "method 'onViewClicked'");
    ivSendImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot, "method 'onViewClicked'");
    llHotClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This is the last of the eighteen listeners. Every view that gets a listener in this
    // constructor must also be detached in unbind(), otherwise the listener, which captures
    // target, keeps the activity reachable from that view.
    view = Utils.findRequiredView(source, R.id.iv_to_bullet, "method 'onViewClicked'");
    ivToBulletClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * unbind() may be called only once per instance. A second call throws IllegalStateException
   * because target has already been cleared.
   */
  @Override
  public void unbind() {
    // The activity is copied to a local first so this.target can be nulled right away. The rest of
    // the method then works through the local copy.
    VoiceChatHeatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the sixty-four view fields assigned on the activity in the constructor. The eight
    // click-only views were never stored there, so they have no line in this list.
    target.rl_yd = null;
    target.iv_xd_d_fix = null;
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
    target.tvHeartGoFix = null;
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
    target.bzp = null;
    target.mPkview = null;
    target.ivLevelNum = null;
    target.ivSvgaCar = null;
    target.flCar = null;
    target.ivHost = null;
    target.llHotOwner = null;
    target.tvHotOwner = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener and its captured
    // activity reference. Nulling the field afterwards releases this object's own hold on the
    // view.
    rlYdClickView.setOnClickListener(null);
    rlYdClickView = null;
    ivBaocClickView.setOnClickListener(null);
    ivBaocClickView = null;
    ivSettingYdClickView.setOnClickListener(null);
    ivSettingYdClickView = null;
    ivZdlYdClickView.setOnClickListener(null);
    ivZdlYdClickView = null;
    ivNewMessClickView.setOnClickListener(null);
    ivNewMessClickView = null;
    tvXdZbClickView.setOnClickListener(null);
    tvXdZbClickView = null;
    tvXdKsdjsClickView.setOnClickListener(null);
    tvXdKsdjsClickView = null;
    tvXdGbxdClickView.setOnClickListener(null);
    tvXdGbxdClickView = null;
    ivHostClickView.setOnClickListener(null);
    ivHostClickView = null;
    llHotOwnerClickView.setOnClickListener(null);
    llHotOwnerClickView = null;
    llZcClickView.setOnClickListener(null);
    llZcClickView = null;
    ivZcClickView.setOnClickListener(null);
    ivZcClickView = null;
    tvFsClickView.setOnClickListener(null);
    tvFsClickView = null;
    ivJdClickView.setOnClickListener(null);
    ivJdClickView = null;
    ivHeartInfoFixClickView.setOnClickListener(null);
    ivHeartInfoFixClickView = null;
    ivSendImageClickView.setOnClickListener(null);
    ivSendImageClickView = null;
    llHotClickView.setOnClickListener(null);
    llHotClickView = null;
    // After this line every click-view field is null and target is null. No further clicks reach
    // onViewClicked through these bindings.
    ivToBulletClickView.setOnClickListener(null);
    ivToBulletClickView = null;
  }
}
