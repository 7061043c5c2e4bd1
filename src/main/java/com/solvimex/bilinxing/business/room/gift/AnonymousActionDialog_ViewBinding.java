/*
 * Butter Knife binder that wires AnonymousActionDialog to its inflated layout. The constructor
 * looks up the three annotated views and stores them in the dialog's fields. It also finds the
 * four clickable views and routes their clicks through debouncing listeners to onViewClicked.
 * References to those views are kept so that unbind can remove their listeners. unbind may run
 * only once, because a second call throws.
 */
package com.solvimex.bilinxing.business.room.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class AnonymousActionDialog_ViewBinding implements Unbinder {
  private AnonymousActionDialog target;

  private View tvRemove;

  private View ivSendImage;

  private View ivSlove;

  private View ivFriend;

  public AnonymousActionDialog_ViewBinding(AnonymousActionDialog target, View source) {
    this.target = target;

    // The findRequired helpers throw if the id is missing or the view has the wrong type, and the
    // error names the field or method given here.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerviewAction = Utils.findRequiredViewAsType(source, R.id.recyclerview_action, "field 'recyclerviewAction'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_remove, "method 'onViewClicked'");
    tvRemove = view;
    // DebouncingOnClickListener drops a rapid repeat click before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_image, "method 'onViewClicked'");
    ivSendImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_slove, "method 'onViewClicked'");
    ivSlove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_friend, "method 'onViewClicked'");
    ivFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnonymousActionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check above.
    this.target = null;

    target.ivHead = null;
    target.tvTitle = null;
    target.recyclerviewAction = null;

    // Removing the listeners stops the views from holding references back to the dialog.
    tvRemove.setOnClickListener(null);
    tvRemove = null;
    ivSendImage.setOnClickListener(null);
    ivSendImage = null;
    ivSlove.setOnClickListener(null);
    ivSlove = null;
    ivFriend.setOnClickListener(null);
    ivFriend = null;
  }
}
