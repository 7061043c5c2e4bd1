/*
 * Binds the list and srl fields of AudioProfileActivity to their views by id and clears them again
 * on unbind.
 */
package com.solvimex.bilinxing.business.other;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class AudioProfileActivity_ViewBinding implements Unbinder {
  private AudioProfileActivity target;

  @UiThread
  public AudioProfileActivity_ViewBinding(AudioProfileActivity target) {
    // With no source view given, the views are looked up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioProfileActivity_ViewBinding(AudioProfileActivity target, View source) {
    this.target = target;

    // Throws with a message naming the field if the id is missing or the view has the wrong type.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AudioProfileActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.srl = null;
  }
}
