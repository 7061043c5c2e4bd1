/*
 * Binds NoticeEditActivity's tvPublish, ed and tvCount fields to views found by id, and clears
 * them on unbind.
 */
package com.solvimex.bilinxing.business.room;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class NoticeEditActivity_ViewBinding implements Unbinder {
  private NoticeEditActivity target;

  public NoticeEditActivity_ViewBinding(NoticeEditActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeEditActivity_ViewBinding(NoticeEditActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if an id is absent or the view has another
    // type, so all three views must exist.
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tvPublish, "field 'tvPublish'", TextView.class);
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeEditActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPublish = null;
    target.ed = null;
    target.tvCount = null;
  }
}
