/*
 * Binds RadioMicDialog's title text, clear text and list to its fields by id, and clears them
 * again in unbind; no click handlers are attached here.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RadioMicDialog_ViewBinding implements Unbinder {
  private RadioMicDialog target;

  @UiThread
  public RadioMicDialog_ViewBinding(RadioMicDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has a different type, so
    // a layout change fails as soon as the dialog binds.
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", TextView.class);
    target.clearTv = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'clearTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioMicDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.clearTv = null;
    target.recyclerView = null;
  }
}
