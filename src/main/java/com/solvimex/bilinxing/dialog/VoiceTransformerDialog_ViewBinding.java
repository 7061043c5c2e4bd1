/*
 * The constructor finds R.id.recyclerview in the source view and assigns it to the dialog's
 * recyclerView. unbind clears that field and the held target, so a second unbind throws
 * IllegalStateException.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.solvimex.bilinxing.R;

public class VoiceTransformerDialog_ViewBinding implements Unbinder {
  private VoiceTransformerDialog target;

  public VoiceTransformerDialog_ViewBinding(final VoiceTransformerDialog target, View source) {
    this.target = target;

    // Butter Knife throws if the view is missing or has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VoiceTransformerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
