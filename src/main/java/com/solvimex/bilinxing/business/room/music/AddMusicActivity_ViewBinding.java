/*
 * Connects AddMusicActivity's fields to views found in a source view, by default the window's
 * decor view, and routes clicks on tv_add to onViewClicked through a debouncing listener. unbind
 * clears those fields and the listener, and calling it a second time throws IllegalStateException.
 */
package com.solvimex.bilinxing.business.room.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class AddMusicActivity_ViewBinding implements Unbinder {
  private AddMusicActivity target;

  private View tvAddView;

  public AddMusicActivity_ViewBinding(AddMusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddMusicActivity_ViewBinding(final AddMusicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from source
    // or the view has another type.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    // The view is kept so unbind can detach its listener after the activity's field has been
    // nulled.
    this.tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddMusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes a repeated unbind fail at the check above.
    this.target = null;

    target.ivBg = null;
    target.recyclerView = null;
    target.tvAdd = null;

    tvAddView.setOnClickListener(null);
    this.tvAddView = null;
  }
}
