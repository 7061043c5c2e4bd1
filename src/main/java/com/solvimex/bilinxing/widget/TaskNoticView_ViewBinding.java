/*
 * Binds the three text fields of TaskNoticView by id and nulls them on unbind. The one-argument
 * constructor uses the view as its own source, as ButterKnife.bind(this) in the view's constructor
 * does.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class TaskNoticView_ViewBinding implements Unbinder {
  private TaskNoticView target;

  public TaskNoticView_ViewBinding(TaskNoticView target) {
    this(target, target);
  }

  public TaskNoticView_ViewBinding(TaskNoticView target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMes = Utils.findRequiredViewAsType(source, R.id.tv_mes, "field 'tvMes'", TextView.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskNoticView target = this.target;
    // unbind runs once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMes = null;
    target.tvGo = null;
  }
}
