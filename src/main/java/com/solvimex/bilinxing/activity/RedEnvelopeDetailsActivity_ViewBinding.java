/*
 * Binds RedEnvelopeDetailsActivity's five annotated views by id and routes clicks on canale,
 * image_nickname and text_nickname to onViewClicked. Clickable views are fetched with
 * findRequiredView and then cast, because the uncast view is kept in a field so its listener can
 * be detached later. The other views use findRequiredViewAsType. A missing id or wrong view type
 * throws, with the described field in the message. unbind clears the fields and listeners once and
 * throws IllegalStateException on any later call.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RedEnvelopeDetailsActivity_ViewBinding implements Unbinder {
  private RedEnvelopeDetailsActivity target;

  /**
   * Clickable views are held here so unbind can remove their listeners.
   */
  private View view7f090103;

  private View view7f090332;

  private View view7f090b8e;

  public RedEnvelopeDetailsActivity_ViewBinding(RedEnvelopeDetailsActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public RedEnvelopeDetailsActivity_ViewBinding(final RedEnvelopeDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.canale, "field 'canale' and method 'onViewClicked'");
    target.canale = Utils.castView(view, R.id.canale, "field 'canale'", TextView.class);
    view7f090103 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. doClick
    // forwards the clicked view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_nickname, "field 'imageNickname' and method 'onViewClicked'");
    target.imageNickname = Utils.castView(view, R.id.image_nickname, "field 'imageNickname'", ImageView.class);
    view7f090332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_nickname, "field 'textNickname' and method 'onViewClicked'");
    target.textNickname = Utils.castView(view, R.id.text_nickname, "field 'textNickname'", TextView.class);
    view7f090b8e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RedEnvelopeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBg = null;
    target.canale = null;
    target.imageNickname = null;
    target.textNickname = null;
    target.recyclerview = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
    view7f090332.setOnClickListener(null);
    view7f090332 = null;
    view7f090b8e.setOnClickListener(null);
    view7f090b8e = null;
  }
}
