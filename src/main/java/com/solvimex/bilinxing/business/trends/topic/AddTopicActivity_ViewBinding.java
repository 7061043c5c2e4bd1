/*
 * Connects AddTopicActivity's two tag-group fields to their views by id and clears them again.
 * Both lookups are required, so a missing view or a wrong type fails at bind time. unbind can
 * succeed only once, and a second call throws IllegalStateException.
 */
package com.solvimex.bilinxing.business.trends.topic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ui.TagViewGroup;

public class AddTopicActivity_ViewBinding implements Unbinder {
  private AddTopicActivity target;

  public AddTopicActivity_ViewBinding(AddTopicActivity target) {
    // Uses the window's decor view as the source, so binding must happen after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AddTopicActivity_ViewBinding(AddTopicActivity target, View source) {
    this.target = target;

    target.chosenTG = Utils.findRequiredViewAsType(source, R.id.tag_group_choose, "field 'chosenTG'", TagViewGroup.class);
    target.hotTG = Utils.findRequiredViewAsType(source, R.id.tag_group_hot, "field 'hotTG'", TagViewGroup.class);
  }

  @Override
  public void unbind() {
    AddTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call throw.
    this.target = null;

    target.chosenTG = null;
    target.hotTG = null;
  }
}
