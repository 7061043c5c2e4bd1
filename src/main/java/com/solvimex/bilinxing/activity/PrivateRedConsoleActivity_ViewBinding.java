/*
 * Looks up the ten views PrivateRedConsoleActivity fills, by id, stores them in its fields, and
 * sets them all back to null on unbind. The one-argument constructor uses the activity's decor
 * view as the search root, so it only finds views once the content view is set.
 * findRequiredViewAsType throws when a view is missing or has another type, naming the field in
 * its message. The group field is a ConstraintLayout Group, so changing its visibility changes
 * every view it references at once.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class PrivateRedConsoleActivity_ViewBinding implements Unbinder {
  private PrivateRedConsoleActivity target;

  @UiThread
  public PrivateRedConsoleActivity_ViewBinding(PrivateRedConsoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateRedConsoleActivity_ViewBinding(PrivateRedConsoleActivity target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvReceived = Utils.findRequiredViewAsType(source, R.id.tv_received, "field 'tvReceived'", TextView.class);
    target.ivReceiveHead = Utils.findRequiredViewAsType(source, R.id.iv_receive_head, "field 'ivReceiveHead'", ImageView.class);
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tvReceiveName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
  }

  @Override
  public void unbind() {
    PrivateRedConsoleActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call; after that call the
    // activity's view fields are all null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvReceived = null;
    target.ivReceiveHead = null;
    target.tvReceiveName = null;
    target.tvTime = null;
    target.tvNum = null;
    target.group = null;
  }
}
