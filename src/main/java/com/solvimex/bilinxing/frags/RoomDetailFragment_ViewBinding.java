/*
 * Connects RoomDetailFragment's annotated fields and its onViewClicked handler to the views under
 * a given root. The constructor looks up each id under source and casts the view into the matching
 * field. For the five clickable ids, it also keeps the view in a private field and attaches a
 * listener that forwards to onViewClicked. unbind reverses this: it nulls the fragment's fields,
 * removes the listeners and drops the kept views, and it may run only once per binding.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RoomDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how a second unbind is detected.
   */
  private RoomDetailFragment target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners. iv_tipoff,
   * iv_collect and iv_share have no field in the fragment.
   */
  private View ivHostView;

  private View ivGuildView;

  private View tipoffView;

  private View collectView;

  private View shareView;

  public RoomDetailFragment_ViewBinding(final RoomDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source, and the description string
    // names the field or method in that error. castView likewise throws if the view is not the
    // expected class.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvId = Utils.castView(view, R.id.tv_id, "field 'tvId'", TextView.class);
    // iv_host is both a field and a click target, so the same view is stored, cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_host, "field 'ivHost' and method 'onViewClicked'");
    target.ivHost = Utils.castView(view, R.id.iv_host, "field 'ivHost'", ImageView.class);
    ivHostView = view;
    // DebouncingOnClickListener drops further clicks on any view that uses it until the main
    // thread has handled the previous click. A fast double tap therefore reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_host, "field 'tvHost'");
    target.tvHost = Utils.castView(view, R.id.tv_host, "field 'tvHost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_host_id, "field 'tvHostId'");
    target.tvHostId = Utils.castView(view, R.id.tv_host_id, "field 'tvHostId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_guild, "field 'ivGuild' and method 'onViewClicked'");
    target.ivGuild = Utils.castView(view, R.id.iv_guild, "field 'ivGuild'", ImageView.class);
    ivGuildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guild, "field 'tvGuild'");
    target.tvGuild = Utils.castView(view, R.id.tv_guild, "field 'tvGuild'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_guild_id, "field 'tvGuildId'");
    target.tvGuildId = Utils.castView(view, R.id.tv_guild_id, "field 'tvGuildId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_guild, "field 'groupGuild'");
    target.groupGuild = Utils.castView(view, R.id.group_guild, "field 'groupGuild'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    // These three ids are click targets only, so nothing is written into the fragment for them.
    view = Utils.findRequiredView(source, R.id.iv_tipoff, "method 'onViewClicked'");
    tipoffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "method 'onViewClicked'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomDetailFragment target = this.target;
    // A second call throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer refers to the fragment.
    this.target = null;

    target.ivPhoto = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvId = null;
    target.ivHost = null;
    target.tvHost = null;
    target.tvHostId = null;
    target.ivGuild = null;
    target.tvGuild = null;
    target.tvGuildId = null;
    target.tvNotice = null;
    target.groupGuild = null;
    target.tvCollect = null;

    // Each anonymous listener captures the fragment, so removing it keeps the view from holding
    // the fragment.
    ivHostView.setOnClickListener(null);
    ivHostView = null;
    ivGuildView.setOnClickListener(null);
    ivGuildView = null;
    tipoffView.setOnClickListener(null);
    tipoffView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
