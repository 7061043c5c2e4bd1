/*
 * Binds MyMusicFragment's group and recyclerview fields to views under the given root, and routes
 * tv_add clicks to onViewClicked through a DebouncingOnClickListener. unbind clears those fields
 * and the listener. It can run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.solvimex.bilinxing.business.room.music;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class MyMusicFragment_ViewBinding implements Unbinder {
  private MyMusicFragment target;

  private View tvAddView;

  public MyMusicFragment_ViewBinding(final MyMusicFragment target, View source) {
    this.target = target;

    View view;
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The tv_add view is kept in tvAddView only so that unbind can detach its listener; the
    // fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyMusicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group = null;
    target.recyclerview = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
