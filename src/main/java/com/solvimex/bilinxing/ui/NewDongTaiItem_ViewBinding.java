/*
 * Butter Knife view binding for NewDongTaiItem. The constructor resolves each view by id under
 * source, stores it in the matching target field, and gives ten clickable views a debouncing
 * listener that forwards to target.onViewClicked. Those ten views are also kept in the click
 * fields so unbind can later detach their listeners. unbind clears all 28 target fields and may
 * run only once per binding.
 */
package com.solvimex.bilinxing.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.ChildViewPager;
import com.solvimex.bilinxing.widget.FoldTextView;
import com.solvimex.bilinxing.widget.JZVideoPlayerStandardLoopVideo;
import com.solvimex.bilinxing.widget.ScroRecyView;

public class NewDongTaiItem_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first by unbind; null marks the binding as released.
   */
  private NewDongTaiItem target;

  /**
   * This and the following click fields hold the views given listeners, only so unbind can remove
   * them.
   */
  private View clickUs;

  private View clickDz1;

  private View clickDz2;

  private View clickDz3;

  private View clickFx;

  private View clickPl;

  private View clickXh;

  private View clickRenNum;

  private View clickMore;

  private View clickRlPl;

  /**
   * source must contain every id looked up here; views are bound in a fixed order and the first
   * missing or mistyped one throws, leaving the fields bound before it already set.
   */
  public NewDongTaiItem_ViewBinding(NewDongTaiItem target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and appears in the exception message when
    // the id is not found.
    view = Utils.findRequiredView(source, R.id.iv_us, "field 'ivUs' and method 'onViewClicked'");
    target.ivUs = Utils.castView(view, R.id.iv_us, "field 'ivUs'", ImageView.class);
    clickUs = view;
    // The anonymous listener captures target, so the view keeps the item reachable until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same handler, which receives the clicked view so it can tell
        // them apart.
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and type-checked in one call.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMes = Utils.findRequiredViewAsType(source, R.id.tv_mes, "field 'tvMes'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ChildViewPager.class);
    target.jzvPlayer = Utils.findRequiredViewAsType(source, R.id.jzv_player, "field 'jzvPlayer'", JZVideoPlayerStandardLoopVideo.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    // ivDz1, ivDz2 and ivDz3 follow the same find, cast, remember and listen steps as ivUs.
    view = Utils.findRequiredView(source, R.id.iv_dz_1, "field 'ivDz1' and method 'onViewClicked'");
    target.ivDz1 = Utils.castView(view, R.id.iv_dz_1, "field 'ivDz1'", ImageView.class);
    clickDz1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dz_2, "field 'ivDz2' and method 'onViewClicked'");
    target.ivDz2 = Utils.castView(view, R.id.iv_dz_2, "field 'ivDz2'", ImageView.class);
    clickDz2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dz_3, "field 'ivDz3' and method 'onViewClicked'");
    target.ivDz3 = Utils.castView(view, R.id.iv_dz_3, "field 'ivDz3'", ImageView.class);
    clickDz3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fx, "field 'ivFx' and method 'onViewClicked'");
    target.ivFx = Utils.castView(view, R.id.iv_fx, "field 'ivFx'", ImageView.class);
    clickFx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pl, "field 'ivPl' and method 'onViewClicked'");
    target.ivPl = Utils.castView(view, R.id.iv_pl, "field 'ivPl'", ImageView.class);
    clickPl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xh, "field 'ivXh' and method 'onViewClicked'");
    target.ivXh = Utils.castView(view, R.id.iv_xh, "field 'ivXh'", ImageView.class);
    clickXh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.expTv = Utils.findRequiredViewAsType(source, R.id.exp_tv, "field 'expTv'", FoldTextView.class);
    target.tvPlNum = Utils.findRequiredViewAsType(source, R.id.tv_pl_num, "field 'tvPlNum'", TextView.class);
    target.srv = Utils.findRequiredViewAsType(source, R.id.srv, "field 'srv'", ScroRecyView.class);
    target.tagViewgroup = Utils.findRequiredViewAsType(source, R.id.tag_viewgroup, "field 'tagViewgroup'", ScroRecyView.class);
    target.ivDtTj = Utils.findRequiredViewAsType(source, R.id.iv_dt_tj, "field 'ivDtTj'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // A TextView rather than an image, also routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_ren_num, "field 'tvRenNum' and method 'onViewClicked'");
    target.tvRenNum = Utils.castView(view, R.id.tv_ren_num, "field 'tvRenNum'", TextView.class);
    clickRenNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFmVideo = Utils.findRequiredViewAsType(source, R.id.iv_fm_video, "field 'ivFmVideo'", ImageView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.ivFmVoice = Utils.findRequiredViewAsType(source, R.id.iv_fm_voice, "field 'ivFmVoice'", ImageView.class);
    target.ivVoicePlay = Utils.findRequiredViewAsType(source, R.id.iv_voice_play, "field 'ivVoicePlay'", ImageView.class);
    target.ivVoicePlay2 = Utils.findRequiredViewAsType(source, R.id.iv_voice_play_2, "field 'ivVoicePlay2'", ImageView.class);
    target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    clickMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHx = Utils.findRequiredViewAsType(source, R.id.iv_hx, "field 'ivHx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pl, "field 'rlPl' and method 'onViewClicked'");
    // Stored as a plain View without castView, so no type check is made for rl_pl.
    target.rlPl = view;
    clickRlPl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Call once; a second call throws IllegalStateException from the guard below.
   */
  @Override
  public void unbind() {
    NewDongTaiItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the guard.
    this.target = null;

    // Nulls all 28 bound fields so the item drops its view references.
    target.ivUs = null;
    target.tvName = null;
    target.tvMes = null;
    target.vp = null;
    target.jzvPlayer = null;
    target.llSelect = null;
    target.ivDz1 = null;
    target.ivDz2 = null;
    target.ivDz3 = null;
    target.ivFx = null;
    target.ivPl = null;
    target.ivXh = null;
    target.expTv = null;
    target.tvPlNum = null;
    target.srv = null;
    target.tagViewgroup = null;
    target.ivDtTj = null;
    target.rl = null;
    target.tvRenNum = null;
    target.ivFmVideo = null;
    target.rlVideo = null;
    target.ivFmVoice = null;
    target.ivVoicePlay = null;
    target.ivVoicePlay2 = null;
    target.rlVoice = null;
    target.ivMore = null;
    target.ivHx = null;
    target.rlPl = null;

    // Removing each listener breaks the view-to-target link held by the captured anonymous class;
    // the click fields are then nulled.
    clickUs.setOnClickListener(null);
    clickUs = null;
    clickDz1.setOnClickListener(null);
    clickDz1 = null;
    clickDz2.setOnClickListener(null);
    clickDz2 = null;
    clickDz3.setOnClickListener(null);
    clickDz3 = null;
    clickFx.setOnClickListener(null);
    clickFx = null;
    clickPl.setOnClickListener(null);
    clickPl = null;
    clickXh.setOnClickListener(null);
    clickXh = null;
    clickRenNum.setOnClickListener(null);
    clickRenNum = null;
    clickMore.setOnClickListener(null);
    clickMore = null;
    clickRlPl.setOnClickListener(null);
    clickRlPl = null;
  }
}
