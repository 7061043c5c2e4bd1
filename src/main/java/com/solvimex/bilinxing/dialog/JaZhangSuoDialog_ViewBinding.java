/*
 * Connects a JaZhangSuoDialog to its title text, message text and two button texts. The
 * constructor looks each view up by id in the given source view and stores it on the target.
 * unbind sets those fields to null and forgets the target. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class JaZhangSuoDialog_ViewBinding implements Unbinder {
  private JaZhangSuoDialog target;

  public JaZhangSuoDialog_ViewBinding(JaZhangSuoDialog target, View source) {
    this.target = target;

    target.titleJz = Utils.findRequiredViewAsType(source, R.id.title_jz, "field 'titleJz'", TextView.class);
    target.contentJz = Utils.findRequiredViewAsType(source, R.id.content_jz, "field 'contentJz'", TextView.class);
    target.tvY = Utils.findRequiredViewAsType(source, R.id.tv_y, "field 'tvY'", TextView.class);
    target.tvN = Utils.findRequiredViewAsType(source, R.id.tv_n, "field 'tvN'", TextView.class);
  }

  @Override
  public void unbind() {
    JaZhangSuoDialog target = this.target;
    // A null target means unbind already ran, so a second call is reported instead of being
    // silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleJz = null;
    target.contentJz = null;
    target.tvY = null;
    target.tvN = null;
  }
}
