/*
 * Connects the activity's five view fields to the views with matching ids under a root view, and
 * sets the fields back to null on unbind.
 */
package com.solvimex.bilinxing.business.report;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.ScroRecyView;

public class jubaoActivity_ViewBinding implements Unbinder {
  private jubaoActivity target;

  /**
   * Uses the window's decor view as the root to search.
   */
  public jubaoActivity_ViewBinding(jubaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public jubaoActivity_ViewBinding(jubaoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has a different type, naming
    // the field in the message.
    target.src = Utils.findRequiredViewAsType(source, R.id.src, "field 'src'", ScroRecyView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tv_jb = Utils.findRequiredViewAsType(source, R.id.tv_jb, "field 'tv_jb'", TextView.class);
  }

  @Override
  public void unbind() {
    jubaoActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.src = null;
    target.rvPic = null;
    target.ed = null;
    target.tvCount = null;
    target.tv_jb = null;
  }
}
