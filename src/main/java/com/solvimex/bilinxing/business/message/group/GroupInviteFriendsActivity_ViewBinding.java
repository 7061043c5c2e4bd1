/*
 * Binds the invite-friends screen's views into the activity's fields and sends clicks on the back
 * and invite-members views to its onViewClicked. The constructor looks up each view under a root
 * view, so it must run after the layout is set. unbind reverses this once, clearing the fields and
 * detaching both click listeners.
 */
package com.solvimex.bilinxing.business.message.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class GroupInviteFriendsActivity_ViewBinding implements Unbinder {
  private GroupInviteFriendsActivity target;

  private View view7f09008e;

  private View view7f0903a9;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public GroupInviteFriendsActivity_ViewBinding(GroupInviteFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupInviteFriendsActivity_ViewBinding(final GroupInviteFriendsActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is not found, with the quoted text naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Kept only so that unbind can later detach this listener.
    view7f09008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leftTitle = Utils.findRequiredViewAsType(source, R.id.left_title, "field 'leftTitle'", TextView.class);
    target.inviteRecy = Utils.findRequiredViewAsType(source, R.id.invite_recy, "field 'inviteRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.invaiteMembers, "field 'invaiteMembers' and method 'onViewClicked'");
    target.invaiteMembers = Utils.castView(view, R.id.invaiteMembers, "field 'invaiteMembers'", TextView.class);
    view7f0903a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupInviteFriendsActivity target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.leftTitle = null;
    target.inviteRecy = null;
    target.invaiteMembers = null;

    view7f09008e.setOnClickListener(null);
    view7f09008e = null;
    view7f0903a9.setOnClickListener(null);
    view7f0903a9 = null;
  }
}
