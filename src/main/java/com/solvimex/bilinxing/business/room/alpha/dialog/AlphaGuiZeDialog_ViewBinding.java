/*
 * Generated ButterKnife binder that assigns the dialog's tvContent from the source view and sets
 * it back to null on unbind. A second unbind call throws.
 */
package com.solvimex.bilinxing.business.room.alpha.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class AlphaGuiZeDialog_ViewBinding implements Unbinder {
  private AlphaGuiZeDialog target;

  public AlphaGuiZeDialog_ViewBinding(AlphaGuiZeDialog target, View source) {
    this.target = target;

    // Throws if tv_content is missing from source or is not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared before the dialog's field is reset.
    AlphaGuiZeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
