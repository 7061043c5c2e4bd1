/*
 * Binds the member-card screen's fourteen views into the activity's fields and sends clicks on
 * back, exitTv, exitGl and user_Rl to its single onViewClicked. The constructor must run once the
 * layout is in place. unbind clears every field and detaches the four listeners, and may be called
 * only once.
 */
package com.solvimex.bilinxing.business.message.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class GroupMembercardActivity_ViewBinding implements Unbinder {
  private GroupMembercardActivity target;

  /**
   * These four view fields hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View view7f09008e;

  private View view7f090274;

  private View view7f090273;

  private View view7f091077;

  /**
   * Looks up views under the window's decor view, so setContentView must already have run.
   */
  public GroupMembercardActivity_ViewBinding(GroupMembercardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing from source and names the field in the message. A
   * layout that lacks any of these views therefore fails here instead of later with a null field.
   */
  public GroupMembercardActivity_ViewBinding(final GroupMembercardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f09008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leftTitle = Utils.findRequiredViewAsType(source, R.id.left_title, "field 'leftTitle'", TextView.class);
    target.canael = Utils.findRequiredViewAsType(source, R.id.canael, "field 'canael'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.membersImage = Utils.findRequiredViewAsType(source, R.id.membersImage, "field 'membersImage'", ImageView.class);
    target.membersLabel = Utils.findRequiredViewAsType(source, R.id.membersLabel, "field 'membersLabel'", TextView.class);
    target.memberName = Utils.findRequiredViewAsType(source, R.id.memberName, "field 'memberName'", TextView.class);
    target.memberAge = Utils.findRequiredViewAsType(source, R.id.memberAge, "field 'memberAge'", TextView.class);
    target.memberCf = Utils.findRequiredViewAsType(source, R.id.memberCf, "field 'memberCf'", TextView.class);
    target.memberMl = Utils.findRequiredViewAsType(source, R.id.memberMl, "field 'memberMl'", TextView.class);
    target.addGroupTime = Utils.findRequiredViewAsType(source, R.id.addGroupTime, "field 'addGroupTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exitTv, "field 'exitTv' and method 'onViewClicked'");
    target.exitTv = Utils.castView(view, R.id.exitTv, "field 'exitTv'", TextView.class);
    view7f090274 = view;
    // As with every listener here, debouncing drops clicks that land before the previous click's
    // re-enable runs, so a fast double tap sends only one kick request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exitGl, "field 'exitGl' and method 'onViewClicked'");
    target.exitGl = Utils.castView(view, R.id.exitGl, "field 'exitGl'", TextView.class);
    view7f090273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The user_Rl view is bound to the userRl field; the id and the field name differ.
    view = Utils.findRequiredView(source, R.id.user_Rl, "field 'userRl' and method 'onViewClicked'");
    target.userRl = Utils.castView(view, R.id.user_Rl, "field 'userRl'", RelativeLayout.class);
    view7f091077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupMembercardActivity target = this.target;
    // Fails on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.leftTitle = null;
    target.canael = null;
    target.rightImage = null;
    target.membersImage = null;
    target.membersLabel = null;
    target.memberName = null;
    target.memberAge = null;
    target.memberCf = null;
    target.memberMl = null;
    target.addGroupTime = null;
    target.exitTv = null;
    target.exitGl = null;
    target.userRl = null;

    // Removing each listener drops the reference to the activity that the listener captured.
    view7f09008e.setOnClickListener(null);
    view7f09008e = null;
    view7f090274.setOnClickListener(null);
    view7f090274 = null;
    view7f090273.setOnClickListener(null);
    view7f090273 = null;
    view7f091077.setOnClickListener(null);
    view7f091077 = null;
  }
}
